/*
 * Renders one list row per hit-statistics entry, showing the ship type label, accuracy, average
 * roll, critical hits, damage dealt and a lost figure. The flag given at construction decides, for
 * every row, whether the lost figure shows as a whole count or as a two-decimal scaled value. It
 * also decides which label sits beside that figure.
 */
package evrito.mosch.com.eclipsecalculator.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import evrito.mosch.com.eclipsecalculator.R;
import evrito.mosch.com.eclipsecalculator.ship.HitStatistics;

import java.util.ArrayList;

public final class ShipResultAdapter extends ArrayAdapter<HitStatistics> {
    /**
     * Fixed per adapter. True shows the lost value as an integer with the lost label, false as a
     * two-decimal figure with the average-lost label.
     */
    private boolean lostAsCount;

    public ShipResultAdapter(Context context, ArrayList<HitStatistics> items, boolean lostAsCount) {
        super(context, R.layout.ship_result, items);
        this.lostAsCount = lostAsCount;
    }

    /**
     * Multiplies before formatting to two decimals, so 0.4567 with scale 100 becomes "45.67". The
     * default locale decides the decimal separator.
     */
    private static String formatScaled(double value, int scale) {
        return String.format("%.2f", scale * value);
    }

    @Override
    public final View getView(int position, View row, ViewGroup parent) {
        HitStatistics statistics = getItem(position);
        if (row == null)
            row = LayoutInflater.from(getContext()).inflate(R.layout.ship_result, parent, false);
        TextView nameView = (TextView) row.findViewById(R.id.design_name);
        TextView accuracyView = (TextView) row.findViewById(R.id.ship_accuracy);
        TextView averageRollView = (TextView) row.findViewById(R.id.ship_average_roll);
        TextView criticalHitsView = (TextView) row.findViewById(R.id.ship_critical_hits);
        TextView damageView = (TextView) row.findViewById(R.id.damage_dealt);
        TextView lostView = (TextView) row.findViewById(R.id.avg_lost);
        TextView lostLabelView = (TextView) row.findViewById(R.id.lost_label);
        // The ancient label is plural here, unlike in the ship design rows.
        String str = "";
        switch (statistics.shipType) {
            case INTERCEPTOR:
                str = "INTERCEPTOR";
                break;
            case CRUISER:
                str = "CRUISER";
                break;
            case DREADNOUGHT:
                str = "DREADNOUGHT";
                break;
            case STARBASE:
                str = "STAR BASE";
                break;
            case ANCIENT:
                str = "ANCIENTS";
                break;
            case GCDS:
                str = "GCDS";
                break;
        }

        nameView.setText(str);
        accuracyView.setText(getContext().getString(R.string.accuracy_percentage, formatScaled(statistics.getAccuracy(), 100)));
        averageRollView.setText(formatScaled(statistics.getAverageRoll(), 1));
        criticalHitsView.setText(Integer.toString(statistics.criticalHits));
        damageView.setText(Integer.toString(statistics.damage));
        if (this.lostAsCount) {
            // The cast drops any fraction rather than rounding, so 2.9 shows as 2.
            str = Integer.toString((int) statistics.getAverageDamage(1));
        } else {
            str = String.format("%.2f", statistics.getAverageDamage(100));
        }

        lostView.setText(str);
        lostLabelView.setText(this.lostAsCount ? R.string.lost : R.string.average_lost);
        return row;
    }
}
