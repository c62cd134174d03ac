/*
 * Checks what the results screen shows, first for the intent produced by a real battle through
 * Screens and then for a hand-built intent with 50 trials. Expected texts are worked out from the
 * same Fleet objects the intent carries, so the random outcome of the battle doesn't matter.
 */
package evrito.mosch.com.eclipsecalculator.activities;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import evrito.mosch.com.eclipsecalculator.R;
import evrito.mosch.com.eclipsecalculator.ship.Fleet;

@RunWith(RobolectricTestRunner.class)
public class SimulationResultActivityTest {

    @Test
    public void resultsShowWinsCostAndShipStatistics() throws Exception {
        final Screens app = new Screens();
        app.addDefault(0, R.id.add_interceptor);
        app.addDefault(0, R.id.add_starbase);
        app.addDefault(1, R.id.add_cruiser);
        // Player 1 has an interceptor group and a starbase group, and player 2 has a cruiser
        // group.
        final Intent battle = app.battle();
        final Fleet first = battle.<Fleet>getParcelableArrayListExtra("players").get(0);
        final Activity results = Robolectric.buildActivity(SimulationResultActivity.class, battle).setup().get();
        Screens.idle();

        assertEquals("Player 1", text(results, R.id.player_one_name));
        assertEquals("Player 2", text(results, R.id.player_two_name));
        assertEquals(Integer.toString(first.wins), text(results, R.id.player_one_wins));
        assertEquals("Average cost of victory", text(results, R.id.cost_label_one));
        // Cost of victory is shown as the fleet's average, formatted with %.2f.
        assertEquals(String.format("%.2f", first.averageCostOfVictory()), text(results, R.id.player_one_cov));
        final ListView list = (ListView) results.findViewById(R.id.player_one_results_list);
        // One row for each ship class of the first player, in the order the groups were added.
        assertEquals(2, list.getCount());
        final View interceptors = list.getAdapter().getView(0, null, list);
        assertEquals("INTERCEPTOR", text(interceptors, R.id.design_name));
        assertEquals("STAR BASE", text(list.getAdapter().getView(1, null, list), R.id.design_name));
        assertEquals("Average lost", text(interceptors, R.id.lost_label));
        // Accuracy is stored as a fraction and shown times 100, with two decimals and a percent
        // sign.
        assertEquals(String.format("Accuracy: %.2f%%", first.totalsByType().get(0).getAccuracy() * 100),
                text(interceptors, R.id.ship_accuracy));

        // any other number of battles shows its average with decimals too
        final Fleet red = new Fleet("Red"), blue = new Fleet("Blue");
        red.race = blue.race = Fleet.Race.TERRAN;
        red.wins = 4;
        red.costOfVictory = 10;
        final ArrayList<Fleet> players = new ArrayList<>();
        players.add(red);
        players.add(blue);
        // Red has 4 wins and cost 10, so the shown average is 10 / 4 = 2.5, formatted with %.2f.
        final Intent fifty = new Intent().putParcelableArrayListExtra("players", players).putExtra("trials", 50);
        final Activity average = Robolectric.buildActivity(SimulationResultActivity.class, fifty).setup().get();
        assertEquals("Average cost of victory", text(average, R.id.cost_label_one));
        assertEquals(String.format("%.2f", 2.5), text(average, R.id.player_one_cov));
    }

    private static String text(final Activity activity, final int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(final View row, final int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
