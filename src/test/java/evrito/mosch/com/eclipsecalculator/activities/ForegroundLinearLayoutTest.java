/*
 * Checks through Screens that a design row on the team page draws nothing over a white background
 * until it is pressed, and that its pressed foreground then covers the whole row. The draw helper
 * paints a row onto a white bitmap so that single pixels can be compared against white.
 */
package evrito.mosch.com.eclipsecalculator.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.design.internal.ForegroundLinearLayout;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import evrito.mosch.com.eclipsecalculator.R;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
/** The team page's design rows are the project's own ForegroundLinearLayout. */
public class ForegroundLinearLayoutTest {

    @Test
    public void pressedRowDrawsItsForegroundOverTheRowBounds() {
        final Screens app = new Screens();
        app.addDefault(0, R.id.add_interceptor);
        final ListView list = app.list(0);
        final ForegroundLinearLayout row = (ForegroundLinearLayout) list.getChildAt(0);
        // Pixel (1, 1) stays white while the row is unpressed, so any colour seen there later
        // comes from the pressed state.
        assertEquals(Color.WHITE, draw(row).getPixel(1, 1));
        row.setPressed(true);
        final Bitmap pressed = draw(row);
        assertNotEquals(Color.WHITE, pressed.getPixel(1, 1));
        // The second pixel sits near the bottom-right corner, so together with (1, 1) it shows the
        // foreground spans the row and not just one corner; the bounds check then requires an
        // exact match with the row size.
        assertNotEquals(Color.WHITE, pressed.getPixel(row.getWidth() - 2, row.getHeight() - 2));
        assertEquals(new Rect(0, 0, row.getWidth(), row.getHeight()), row.getForeground().getBounds());
    }

    private static Bitmap draw(final View row) {
        final Bitmap bitmap = Bitmap.createBitmap(row.getWidth(), row.getHeight(), Bitmap.Config.ARGB_8888);
        // Erasing to white first gives a known background, so a pixel that is still white means
        // the row painted nothing there.
        bitmap.eraseColor(Color.WHITE);
        row.draw(new Canvas(bitmap));
        return bitmap;
    }
}
