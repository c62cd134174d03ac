/*
 * Checks onboarding: MainActivity starts Onboarding on its first start but not on later ones, and
 * again from the help menu item, while Onboarding pages through six sections with a row of
 * indicator dots. assertDot compares each dot's background resource with the selected or
 * unselected drawable.
 */
package evrito.mosch.com.eclipsecalculator.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import evrito.mosch.com.eclipsecalculator.R;

@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {
    /**
     * One indicator view per page, with the array index matching the pager position.
     */
    private static final int[] DOTS = {R.id.intro_indicator_0, R.id.intro_indicator_1, R.id.intro_indicator_2,
            R.id.intro_indicator_3, R.id.intro_indicator_4, R.id.intro_indicator_5};

    @Test
    public void shownOnTheFirstStartOnlyAndFromHelp() {
        // Building MainActivity twice in one test shows the difference: the first start opens
        // Onboarding and the second starts nothing.
        final MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(Onboarding.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());
        final MainActivity second = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(shadowOf(second).getNextStartedActivity());
        // The help item opens Onboarding on demand, even after the first start.
        second.onOptionsItemSelected(new RoboMenuItem(R.id.help));
        assertEquals(Onboarding.class.getName(), shadowOf(second).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void nextMovesThroughSixPagesAndFinishCloses() {
        final Onboarding onboarding = Robolectric.buildActivity(Onboarding.class).setup().get();
        final ViewPager pager = (ViewPager) onboarding.findViewById(R.id.container);
        assertEquals(6, pager.getAdapter().getCount());
        assertDot(onboarding, 0);
        onboarding.findViewById(R.id.intro_btn_next).performClick();
        Screens.idle();
        assertEquals(1, pager.getCurrentItem());
        assertDot(onboarding, 1);
        // The pager's child at index 1 is the second page's view, with the "Add ships" label and
        // its image.
        final ImageView image = (ImageView) pager.getChildAt(1).findViewById(R.id.section_image);
        assertEquals("Add ships", ((TextView) pager.getChildAt(1).findViewById(R.id.section_label)).getText().toString());
        assertEquals(R.drawable.ic_add_ships, shadowOf(image.getDrawable()).getCreatedFromResId());
        // Pages 2 to 5: before each press, next is shown and finish hidden; after the loop the
        // pager sits on the last page, index 5.
        for (int page = 2; page < 6; page++) {
            assertTrue(Screens.shown(onboarding, R.id.intro_btn_next));
            assertFalse(Screens.shown(onboarding, R.id.intro_btn_finish));
            onboarding.findViewById(R.id.intro_btn_next).performClick();
            Screens.idle();
        }
        assertDot(onboarding, 5);
        // On the last page next is hidden, and finish closes the activity.
        assertFalse(Screens.shown(onboarding, R.id.intro_btn_next));
        onboarding.findViewById(R.id.intro_btn_finish).performClick();
        assertTrue(onboarding.isFinishing());

        final Onboarding skipped = Robolectric.buildActivity(Onboarding.class).setup().get();
        // Skip closes Onboarding straight from the first page.
        skipped.findViewById(R.id.intro_btn_skip).performClick();
        assertTrue(skipped.isFinishing());
    }

    private static void assertDot(final Onboarding onboarding, final int selected) {
        for (int i = 0; i < DOTS.length; i++) {
            final ImageView dot = (ImageView) onboarding.findViewById(DOTS[i]);
            // getCreatedFromResId tells which drawable resource the background came from.
            assertEquals(i == selected ? R.drawable.indicator_selected : R.drawable.indicator_unselected,
                    shadowOf(dot.getBackground()).getCreatedFromResId());
        }
    }
}
