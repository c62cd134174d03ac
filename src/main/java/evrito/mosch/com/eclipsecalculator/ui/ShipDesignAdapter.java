/*
 * Renders one list row per ship group, showing the type label, the group's count and its ship's
 * stats. It reuses the recycled row when the list passes one and inflates the design-info layout
 * otherwise. It then fills each text view from the group and its ship.
 */
package evrito.mosch.com.eclipsecalculator.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import evrito.mosch.com.eclipsecalculator.R;
import evrito.mosch.com.eclipsecalculator.ship.ShipGroup;

import java.util.ArrayList;

public final class ShipDesignAdapter extends ArrayAdapter<ShipGroup> {
    public ShipDesignAdapter(Context context, ArrayList<ShipGroup> items) {
        super(context, R.layout.ship_design_info, items);
    }

    @Override
    public final View getView(int position, View row, ViewGroup parent) {
        ShipGroup group = getItem(position);
        // A null row means nothing can be recycled, so a fresh row is inflated without attaching
        // it to the parent, because the list view attaches rows itself.
        if (row == null)
            row = LayoutInflater.from(getContext()).inflate(R.layout.ship_design_info, parent, false);
        TextView nameView = (TextView) row.findViewById(R.id.design_name);
        TextView quantityView = (TextView) row.findViewById(R.id.quantity);
        TextView initiativeView = (TextView) row.findViewById(R.id.initiative);
        TextView hullView = (TextView) row.findViewById(R.id.hull);
        TextView computerView = (TextView) row.findViewById(R.id.computer);
        TextView shieldView = (TextView) row.findViewById(R.id.shield);
        TextView diceView = (TextView) row.findViewById(R.id.weapon_dice);
        TextView damageView = (TextView) row.findViewById(R.id.max_damage);
        // The label starts empty, so a type the switch does not match shows a blank name. The
        // starbase label is spelled with a space.
        String str1 = "";
        switch (group.ship.type) {
            case INTERCEPTOR:
                str1 = "INTERCEPTOR";
                break;
            case CRUISER:
                str1 = "CRUISER";
                break;
            case DREADNOUGHT:
                str1 = "DREADNOUGHT";
                break;
            case STARBASE:
                str1 = "STAR BASE";
                break;
            case ANCIENT:
                str1 = "ANCIENT";
                break;
            case GCDS:
                str1 = "GCDS";
                break;
        }

        nameView.setText(str1);
        quantityView.setText(Integer.toString(group.count));
        initiativeView.setText(Integer.toString(group.ship.initiative));
        hullView.setText(Integer.toString(group.ship.shields));
        computerView.setText(Integer.toString(group.ship.targeting));
        shieldView.setText(Integer.toString(group.ship.initiative));
        // Dice count and summed damage come from the ship's methods each time the row is drawn and
        // are not stored in the adapter.
        diceView.setText(Integer.toString(group.ship.countDice()));
        damageView.setText(Integer.toString(group.ship.sumDamage()));
        return row;
    }
}
