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

/**
 * One result row per HitStatistics. lostAsCount switches the lost column between a whole number
 * and a two-decimal value.
 */
public final class ShipResultAdapter extends ArrayAdapter<HitStatistics> {
    private boolean lostAsCount;

    public ShipResultAdapter(Context paramContext, ArrayList<HitStatistics> paramArrayList, boolean paramBoolean) {
        super(paramContext, R.layout.ship_result, paramArrayList);
        lostAsCount = paramBoolean;
    }

    /**
     * Scales, then rounds to two decimals in the default locale. For example, 0.4567 with 100
     * gives "45.67", and with 1 it gives "0.46".
     */
    private static String formatScaled(double paramDouble, int paramInt) {
        return String.format("%.2f", new Object[]{Double.valueOf(paramInt * paramDouble)});
    }

    @Override
    public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
        HitStatistics localHitStatistics = getItem(paramInt);
        if (paramView == null)
            paramView = LayoutInflater.from(getContext()).inflate(R.layout.ship_result, paramViewGroup, false);
        TextView localTextView1 = (TextView) paramView.findViewById(R.id.design_name);
        TextView localTextView2 = (TextView) paramView.findViewById(R.id.ship_accuracy);
        TextView localTextView3 = (TextView) paramView.findViewById(R.id.ship_average_roll);
        TextView localTextView4 = (TextView) paramView.findViewById(R.id.ship_critical_hits);
        TextView localTextView5 = (TextView) paramView.findViewById(R.id.damage_dealt);
        TextView localTextView6 = (TextView) paramView.findViewById(R.id.avg_lost);
        TextView localTextView7 = (TextView) paramView.findViewById(R.id.lost_label);
        String str = "";
        switch (localHitStatistics.shipType) {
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

        localTextView1.setText(str);
        // Accuracy is scaled by 100 before it is placed in the percentage string.
        localTextView2.setText(getContext().getString(R.string.accuracy_percentage, formatScaled(localHitStatistics.getAccuracy(), 100)));
        localTextView3.setText(formatScaled(localHitStatistics.getAverageRoll(), 1));
        localTextView4.setText(Integer.toString(localHitStatistics.criticalHits));
        localTextView5.setText(Integer.toString(localHitStatistics.damage));
        if (this.lostAsCount) {
            // The cast truncates toward zero, so 2.9 shows as 2.
            str = Integer.toString((int) localHitStatistics.getAverageDamage(1));
        } else {
            // Uses the same two-decimal, default-locale format as formatScaled.
            str = String.format("%.2f", new Object[]{Double.valueOf(localHitStatistics.getAverageDamage(100))});
        }

        localTextView6.setText(str);
        // The label changes with the value mode so the column heading matches the number shown.
        localTextView7.setText(this.lostAsCount ? R.string.lost : R.string.average_lost);
        return paramView;
    }
}
