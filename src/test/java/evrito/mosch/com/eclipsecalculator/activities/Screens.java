package evrito.mosch.com.eclipsecalculator.activities;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import evrito.mosch.com.eclipsecalculator.R;
import evrito.mosch.com.eclipsecalculator.ui.PlayerPagerAdapter;

/** Drives the app's screens as a person does: the main screen, its team pages and the designer. */
final class Screens {
    final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    final MainActivity main = controller.get();

    Screens() {
        // the first start also opened the onboarding
        shadowOf(main).clearNextStartedActivities();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    AddTeamFragment page(final int player) {
        final ViewPager pager = (ViewPager) main.findViewById(R.id.view_pager);
        return ((PlayerPagerAdapter) pager.getAdapter()).fragments.get(player);
    }

    <T extends View> T view(final int player, final int id) {
        return (T) page(player).getView().findViewById(id);
    }

    ListView list(final int player) {
        return view(player, R.id.ships);
    }

    static void select(final Spinner spinner, final String label) {
        spinner.setSelection(((ArrayAdapter<CharSequence>) spinner.getAdapter()).getPosition(label));
        idle();
    }

    void faction(final int player, final String faction) {
        select((Spinner) view(player, R.id.faction), faction);
    }

    /** Clicks a view of the page and returns the designer it asked for. */
    ShadowActivity.IntentForResult request(final int player, final int id) {
        ((View) view(player, id)).performClick();
        final ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        assertNotNull(request);
        return request;
    }

    static ShipDesignActivity designer(final Intent intent) {
        final ShipDesignActivity designer = Robolectric.buildActivity(ShipDesignActivity.class, intent).setup().get();
        idle();
        return designer;
    }

    /** Presses the designer's add button and hands its result back to the page, as the app does. */
    void save(final ShipDesignActivity designer, final Intent request) {
        designer.findViewById(R.id.add).performClick();
        shadowOf(main).receiveResult(request, shadowOf(designer).getResultCode(), shadowOf(designer).getResultIntent());
        idle();
    }

    /** Opens the designer from an add button and saves its default design. */
    void addDefault(final int player, final int button) {
        final Intent request = request(player, button).intent;
        save(designer(request), request);
    }

    /** Runs the background battle from the battle button and returns the results screen it started. */
    Intent battle() throws InterruptedException {
        main.findViewById(R.id.battle).performClick();
        for (int i = 0; i < 600; i++) {
            idle();
            final Intent started = shadowOf(main).getNextStartedActivity();
            if (started != null && started.getComponent().getClassName().equals(SimulationResultActivity.class.getName())) {
                return started;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no results screen");
    }

    static boolean shown(final Activity activity, final int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    boolean shown(final int player, final int id) {
        return ((View) view(player, id)).getVisibility() == View.VISIBLE;
    }
}
