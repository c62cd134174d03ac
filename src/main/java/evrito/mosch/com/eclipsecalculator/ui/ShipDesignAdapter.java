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

/**
 * One row per ShipGroup, showing its quantity and the stats of its ship design.
 */
public final class ShipDesignAdapter extends ArrayAdapter<ShipGroup> {
    public ShipDesignAdapter(Context paramContext, ArrayList<ShipGroup> paramArrayList) {
        super(paramContext, R.layout.ship_design_info, paramArrayList);
    }

    @Override
    public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
        ShipGroup localShipGroup = getItem(paramInt);
        // A recycled row is reused as is. A new row is inflated without attaching, and the list
        // attaches it.
        if (paramView == null)
            paramView = LayoutInflater.from(getContext()).inflate(R.layout.ship_design_info, paramViewGroup, false);
        TextView localTextView1 = (TextView) paramView.findViewById(R.id.design_name);
        TextView localTextView2 = (TextView) paramView.findViewById(R.id.quantity);
        TextView localTextView3 = (TextView) paramView.findViewById(R.id.initiative);
        TextView localTextView4 = (TextView) paramView.findViewById(R.id.hull);
        TextView localTextView5 = (TextView) paramView.findViewById(R.id.computer);
        TextView localTextView6 = (TextView) paramView.findViewById(R.id.shield);
        TextView localTextView7 = (TextView) paramView.findViewById(R.id.weapon_dice);
        TextView localTextView8 = (TextView) paramView.findViewById(R.id.max_damage);
        // A type not matched below leaves the name blank.
        String str1 = "";
        switch (localShipGroup.ship.type) {
            case INTERCEPTOR:
                str1 = "INTERCEPTOR";
                break;
            case CRUISER:
                str1 = "CRUISER";
                break;
            case DREADNOUGHT:
                str1 = "DREADNOUGHT";
                break;
            // This type is shown as two words.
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

        localTextView1.setText(str1);
        // Quantity comes from the group. Every other field is read from the single ship design.
        localTextView2.setText(Integer.toString(localShipGroup.count));
        localTextView3.setText(Integer.toString(localShipGroup.ship.shield));
        localTextView4.setText(Integer.toString(localShipGroup.ship.hull));
        localTextView5.setText(Integer.toString(localShipGroup.ship.targeting));
        localTextView6.setText(Integer.toString(localShipGroup.ship.shield));
        // Dice count and damage sum are computed from the ship on every bind.
        localTextView7.setText(Integer.toString(localShipGroup.ship.countDice()));
        localTextView8.setText(Integer.toString(localShipGroup.ship.sumDamage()));
        return paramView;
    }
}
