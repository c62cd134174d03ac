/*
 * Drives the main screen end to end through Screens, which builds MainActivity, opens ship
 * designers from a team page's add buttons, hands the designer's result back and waits for the
 * background battle. Each test starts from a fresh Screens, where page 0 is the first player and
 * page 1 the second. The tests cover the two player tabs, faction rules, designer checks and its
 * energy display, editing rows by click and context menu, and the extras the battle intent
 * carries. answerNumber and longPress answer the dialogs that the list opens, and SLOTS and ROW
 * map indexes to view ids.
 */
package evrito.mosch.com.eclipsecalculator.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import evrito.mosch.com.eclipsecalculator.R;
import evrito.mosch.com.eclipsecalculator.ship.Fleet;
import evrito.mosch.com.eclipsecalculator.ship.Ship;
import evrito.mosch.com.eclipsecalculator.ui.PlayerPagerAdapter;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherStartsMainWithBothPlayerPages() {
        final Context context = RuntimeEnvironment.getApplication();
        // The launcher intent is resolved from the app's package, so this also checks that
        // MainActivity is the entry point.
        final Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
        final MainActivity activity = controller.get();
        final TabLayout tabs = (TabLayout) activity.findViewById(R.id.tab_layout);
        final ViewPager pager = (ViewPager) activity.findViewById(R.id.view_pager);
        assertEquals(2, tabs.getTabCount());
        assertEquals("Player 1", tabs.getTabAt(0).getText().toString());
        assertEquals("Player 2", tabs.getTabAt(1).getText().toString());
        final PlayerPagerAdapter pages = (PlayerPagerAdapter) pager.getAdapter();
        assertEquals(2, pages.getCount());
        assertEquals("Player 1", pages.getPlayer(0).name);
        assertEquals("Player 2", pages.getPlayer(1).name);

        // Tab and pager follow each other both ways; idle flushes the main looper so the tab
        // listener has run before the tab position is read.
        tabs.getTabAt(1).select();
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(0);
        Screens.idle();
        assertEquals(0, tabs.getSelectedTabPosition());

        // a rotation on the second page brings the pages back without asking for new ones
        tabs.getTabAt(1).select();
        // recreate tears down and rebuilds the activity, and the new pager's adapter must still
        // hold both named players.
        controller.recreate();
        Screens.idle();
        final ViewPager restored = (ViewPager) controller.get().findViewById(R.id.view_pager);
        assertEquals("Player 1", ((PlayerPagerAdapter) restored.getAdapter()).getPlayer(0).name);
        assertEquals("Player 2", ((PlayerPagerAdapter) restored.getAdapter()).getPlayer(1).name);
    }

    @Test
    public void npcFactionSwapsAddButtonsAndLocksTargeting() {
        final Screens app = new Screens();
        assertTrue(app.shown(0, R.id.add_interceptor));
        assertFalse(app.shown(0, R.id.add_ancients));
        // Picking "NPC" in the faction spinner hides the player ship-class buttons and shows the
        // ancients and GCDS buttons instead.
        app.faction(0, "NPC");
        assertFalse(app.shown(0, R.id.add_interceptor));
        assertFalse(app.shown(0, R.id.add_starbase));
        assertTrue(app.shown(0, R.id.add_ancients));
        assertTrue(app.shown(0, R.id.add_gcds));
        final Spinner target = app.view(0, R.id.target_method);
        final CheckBox kill = app.view(0, R.id.kill_priority);
        // NPC fleets get fixed targeting: ship size with kill priority on, and both controls are
        // disabled so they cannot be changed.
        assertEquals("Ship size", target.getSelectedItem());
        assertFalse(target.isEnabled());
        assertTrue(kill.isChecked());
        assertFalse(kill.isEnabled());
    }

    @Test
    public void factionChangeWithShipsAsksFirst() {
        final Screens app = new Screens();
        app.addDefault(0, R.id.add_interceptor);
        // With a design already listed, a faction change opens a confirmation dialog instead of
        // switching at once.
        app.faction(0, "Planta");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The negative button puts the spinner back on Terran and keeps the one listed design.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Screens.idle();
        final Spinner faction = app.view(0, R.id.faction);
        assertEquals("Terran", faction.getSelectedItem());
        assertEquals(1, app.list(0).getCount());

        app.faction(0, "NPC");
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Confirming empties the list and the team, and then the NPC button set applies.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle();
        assertEquals(0, app.list(0).getCount());
        assertFalse(app.page(0).team.hasShips());
        assertTrue(app.shown(0, R.id.add_gcds));
        assertFalse(app.shown(0, R.id.add_interceptor));
    }

    @Test
    public void designerAddsAGroupAndHidesItsButton() {
        final Screens app = new Screens();
        app.faction(0, "Planta");
        // The request carries the slot count for the chosen class and faction; here a Planta
        // cruiser asks for 5.
        final Intent request = app.request(0, R.id.add_cruiser).intent;
        assertEquals(5, request.getIntExtra("slots", 0));
        final ShipDesignActivity designer = Screens.designer(request);
        // Expected default part in each of the five slots; the sixth spinner is hidden because
        // only five slots were requested.
        final String[] loadout = {"Ion cannon", "Nuclear drive", "Nuclear source", "Basic hull", "Empty"};
        for (int i = 0; i < 5; i++) {
            assertEquals(loadout[i], ((Spinner) designer.findViewById(SLOTS[i])).getSelectedItem());
        }
        assertFalse(Screens.shown(designer, SLOTS[5]));
        final TextView energy = (TextView) designer.findViewById(R.id.current_power);
        // The default design leaves 3 energy, shown in green; the antimatter cannon in the empty
        // fifth slot drops it by 4 to -1, shown in red.
        assertEquals("3", energy.getText().toString());
        assertEquals(designer.getResources().getColor(R.color.green), energy.getCurrentTextColor());
        Screens.select((Spinner) designer.findViewById(SLOTS[4]), "Antimatter cannon");
        assertEquals("-1", energy.getText().toString());
        assertEquals(designer.getResources().getColor(R.color.red), energy.getCurrentTextColor());
        Screens.select((Spinner) designer.findViewById(SLOTS[4]), "Plasma cannon");
        final NumberPicker quantity = (NumberPicker) designer.findViewById(R.id.quantity);
        // The quantity picker caps the cruiser group at 4.
        assertEquals(4, quantity.getMaxValue());
        quantity.setValue(3);
        app.save(designer, request);

        // Each class holds one group, so its add button hides once a group is saved while other
        // classes stay available.
        assertFalse(app.shown(0, R.id.add_cruiser));
        assertTrue(app.shown(0, R.id.add_interceptor));
        final View row = app.list(0).getAdapter().getView(0, null, app.list(0));
        // Expected text for each ROW id in order: name, quantity, initiative, hull, computer,
        // shield, weapon dice and maximum damage.
        final String[] shown = {"CRUISER", "3", "1", "0", "1", "1", "2", "3"};
        for (int i = 0; i < ROW.length; i++) {
            assertEquals(shown[i], ((TextView) row.findViewById(ROW[i])).getText().toString());
        }
        // A quantity of 3 puts three Ship objects in the team although the list shows one row.
        assertEquals(3, app.page(0).team.ships.size());
    }

    @Test
    public void designerRefusesBadDesignsAndStaysOpen() {
        final Screens app = new Screens();
        final ShipDesignActivity interceptor = Screens.designer(app.request(0, R.id.add_interceptor).intent);
        // With slot 2 emptied the designer refuses the design with a toast instead of finishing.
        Screens.select((Spinner) interceptor.findViewById(R.id.slot_2), "Empty");
        interceptor.findViewById(R.id.add).performClick();
        assertEquals("Ships need a drive.", ShadowToast.getTextOfLatestToast());
        Screens.select((Spinner) interceptor.findViewById(R.id.slot_2), "Nuclear drive");
        // With the drive back but an antimatter cannon in slot 1, the design runs out of energy
        // and is refused as well.
        Screens.select((Spinner) interceptor.findViewById(R.id.slot_1), "Antimatter cannon");
        interceptor.findViewById(R.id.add).performClick();
        assertEquals("Not enough power.", ShadowToast.getTextOfLatestToast());
        // A refused design keeps the designer open so the user can correct it.
        assertFalse(interceptor.isFinishing());

        final ShipDesignActivity starbase = Screens.designer(app.request(0, R.id.add_starbase).intent);
        // A starbase is refused as soon as any slot holds a drive.
        Screens.select((Spinner) starbase.findViewById(R.id.slot_5), "Nuclear drive");
        starbase.findViewById(R.id.add).performClick();
        assertEquals("Star bases cannot have a drive.", ShadowToast.getTextOfLatestToast());
        assertFalse(starbase.isFinishing());
    }

    @Test
    public void tappingADesignReopensItForUpdate() {
        final Screens app = new Screens();
        app.addDefault(0, R.id.add_interceptor);
        final ListView list = app.list(0);
        // Clicking a row starts the designer for a result with the existing design loaded and its
        // button labelled Update.
        list.performItemClick(list.getChildAt(0), 0, 0);
        final Intent request = shadowOf(app.main).getNextStartedActivityForResult().intent;
        final ShipDesignActivity designer = Screens.designer(request);
        assertEquals("Update", ((Button) designer.findViewById(R.id.add)).getText().toString());
        final Spinner fourth = (Spinner) designer.findViewById(R.id.slot_4);
        assertEquals("Empty", fourth.getSelectedItem());
        Screens.select(fourth, "Gauss shield");
        ((NumberPicker) designer.findViewById(R.id.quantity)).setValue(2);
        app.save(designer, request);

        // Updating replaces the group in place: still one row, now two ships, and the Gauss shield
        // shows as shields 1.
        assertEquals(1, list.getCount());
        assertEquals(2, app.page(0).team.ships.size());
        assertEquals(1, app.page(0).team.ships.get(0).shields);
    }

    @Test
    public void npcFleetsTakeAncientsOrOneGcdsWhichCannotBeEdited() {
        final Screens app = new Screens();
        app.faction(0, "NPC");
        // The ancients button opens a number dialog capped at 3; choosing 3 adds three ships and
        // hides the GCDS button.
        app.view(0, R.id.add_ancients).performClick();
        answerNumber(3, 3);
        assertEquals(3, app.page(0).team.ships.size());
        assertFalse(app.shown(0, R.id.add_gcds));
        final ListView list = app.list(0);
        // NPC designs are not opened in the designer; a toast says so instead.
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertEquals("This design cannot be edited.", ShadowToast.getTextOfLatestToast());

        // Context menu item 1 removes the whole group, which brings the ancients button back.
        longPress(list, 1);
        assertEquals(0, list.getCount());
        assertTrue(app.shown(0, R.id.add_ancients));
        app.view(0, R.id.add_gcds).performClick();
        Screens.idle();
        assertEquals(1, list.getCount());
        assertEquals(Ship.ShipType.GCDS, app.page(0).team.ships.get(0).type);
        // Item 0 would change the quantity, which the single GCDS refuses with a toast while its
        // row stays.
        longPress(list, 0);
        assertEquals("There can only be one GCDS.", ShadowToast.getTextOfLatestToast());
        assertEquals(1, list.getCount());
    }

    @Test
    public void contextMenuChangesQuantityAndRemoves() {
        final Screens app = new Screens();
        app.addDefault(0, R.id.add_dreadnought);
        final ListView list = app.list(0);
        // Context menu item 0 opens the quantity dialog, capped at 2 for a dreadnought.
        longPress(list, 0);
        answerNumber(2, 2);
        assertEquals("2", ((TextView) list.getChildAt(0).findViewById(R.id.quantity)).getText().toString());
        assertEquals(2, app.page(0).team.ships.size());

        assertFalse(app.shown(0, R.id.add_dreadnought));
        // Item 1 removes the group; with no ships left the dreadnought button shows again.
        longPress(list, 1);
        assertEquals(0, list.getCount());
        assertFalse(app.page(0).team.hasShips());
        assertTrue(app.shown(0, R.id.add_dreadnought));
    }

    @Test
    public void battleNeedsShipsInBothFleets() throws Exception {
        final Screens app = new Screens();
        app.addDefault(0, R.id.add_interceptor);
        // Clearing the started-activity queue means the null check below sees only what the battle
        // button started; the second player has no ships.
        shadowOf(app.main).clearNextStartedActivities();
        app.main.findViewById(R.id.battle).performClick();
        assertEquals("Both players need ships.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app.main).getNextStartedActivity());
    }

    @Test
    public void battleRunsHundredTrialsWithEachPlayersOptions() throws Exception {
        final Screens app = new Screens();
        app.addDefault(0, R.id.add_interceptor);
        app.addDefault(0, R.id.add_cruiser);
        app.addDefault(1, R.id.add_dreadnought);
        ((EditText) app.view(0, R.id.team_name)).setText("Red");
        Screens.select((Spinner) app.view(1, R.id.target_method), "Highest initiative");
        ((CheckBox) app.view(1, R.id.kill_priority)).setChecked(true);
        final Intent results = app.battle();

        // Without the single battle option the run has 100 trials, and the two win counts add up
        // to exactly that.
        assertEquals(100, results.getIntExtra("trials", 0));
        final ArrayList<Fleet> players = results.getParcelableArrayListExtra("players");
        final Fleet red = players.get(0), blue = players.get(1);
        assertEquals("Red", red.name);
        assertEquals("Player 2", blue.name);
        assertEquals(Fleet.Race.TERRAN, red.race);
        assertEquals(100, red.wins + blue.wins);
        // Each default design saves one ship, so two groups give two ships.
        assertEquals(2, red.ships.size());
        assertTrue(red.reinforcements.isEmpty() && blue.reinforcements.isEmpty());
        for (final Ship ship : red.ships) {
            // The first player kept the default target method and kill priority off, and each of
            // its ships carries those settings.
            assertEquals(Fleet.SortKey.BY_SORT_ORDER, ship.sortKey);
            assertFalse(ship.killPriority);
            // the first player defends unless the menu says otherwise
            assertEquals(1, ship.defender);
        }
        // The second player's choices arrive on its ship as a sort key and a kill priority flag.
        assertEquals(Fleet.SortKey.BY_INITIATIVE, blue.ships.get(0).sortKey);
        assertTrue(blue.ships.get(0).killPriority);
        assertEquals(0, blue.ships.get(0).defender);
        // costOfVictory tallies the cost of the winner's lost ships
        assertEquals(0, blue.costOfVictory);
        // Red's interceptor and cruiser cost 3 + 5 = 8 for a Terran fleet, so each win can add at
        // most 8 to the cost.
        assertTrue(red.costOfVictory <= 8 * red.wins);

        // Cycling the activity through stop and restart must zero the statistics in the same Fleet
        // objects the intent was built from.
        app.controller.pause().stop().restart().start().resume();
        assertEquals(0, red.wins + red.costOfVictory + red.ships.get(0).trials);
    }

    @Test
    public void menuSetsTheDefenderAndASingleBattle() throws Exception {
        final Screens app = new Screens();
        app.addDefault(0, R.id.add_starbase);
        app.addDefault(1, R.id.add_starbase);
        // RoboMenu lets the test build the options menu without a window or action bar.
        final Menu menu = new RoboMenu(app.main);
        app.main.onCreateOptionsMenu(menu);
        assertTrue(menu.findItem(R.id.single_battle).isCheckable());
        // The single battle item is checkable, and selecting it checks it.
        app.main.onOptionsItemSelected(menu.findItem(R.id.single_battle));
        assertTrue(menu.findItem(R.id.single_battle).isChecked());

        // Set defender opens a single-choice dialog with the first player preselected; clicking
        // item 1 picks the second player and closes it.
        app.main.onOptionsItemSelected(menu.findItem(R.id.set_defender));
        final android.support.v7.app.AlertDialog dialog =
                (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(0, dialog.getListView().getCheckedItemPosition());
        shadowOf(dialog.getListView()).performItemClick(1);
        Screens.idle();
        assertFalse(dialog.isShowing());

        final Intent results = app.battle();
        // With single battle checked only one trial runs, and the defender values swap: the first
        // player's ships get 0 and the second's get 1.
        assertEquals(1, results.getIntExtra("trials", 0));
        final ArrayList<Fleet> players = results.getParcelableArrayListExtra("players");
        assertEquals(1, players.get(0).wins + players.get(1).wins);
        assertEquals(0, players.get(0).ships.get(0).defender);
        assertEquals(1, players.get(1).ships.get(0).defender);
    }

    /** Checks the number dialog's maximum, picks a number and presses OK. */
    private static void answerNumber(final int max, final int value) {
        final AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        final NumberPicker number = (NumberPicker) dialog.findViewById(80);
        assertEquals(max, number.getMaxValue());
        number.setValue(value);
        // Idling after OK lets the dialog's handler update the list before the caller checks it.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle();
    }

    /** Long-presses the first row and picks an item of the context menu that opens. */
    private static void longPress(final ListView list, final int item) {
        // Always long-presses the first row; in these tests item 0 of the context menu changes the
        // quantity and item 1 removes the group.
        list.getChildAt(0).performLongClick();
        Screens.idle();
        // The context menu appears as an AlertDialog, so its items are clicked by position.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        Screens.idle();
    }

    /**
     * The designer's eight slot spinners in order, so a slot index picks its spinner.
     */
    private static final int[] SLOTS = {R.id.slot_1, R.id.slot_2, R.id.slot_3, R.id.slot_4, R.id.slot_5, R.id.slot_6,
            R.id.slot_7, R.id.slot_8};
    /**
     * View ids of a design row, in the same order as the expected strings in the designer test.
     */
    private static final int[] ROW = {R.id.design_name, R.id.quantity, R.id.initiative, R.id.hull, R.id.computer,
            R.id.shield, R.id.weapon_dice, R.id.max_damage};
}
