/*
 * Launches the two layout-driven activities and checks the positions and sizes of their views,
 * along with the static state that main's creation sets up. Expected values are pixel positions on
 * the test device's default screen.
 */
package ir.velvetor.absoft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    @Test
    public void mainOpensWithTheMenuLaidOutByItsScript() {
        main a = Robolectric.buildActivity(main.class).setup().get();
        // The toolbar is 56 pixels tall, and txtmid spans 112 to 208, a width of 96.
        assertEquals(56, a.findViewById(R.id.toolbar).getHeight());
        View mid = a.findViewById(R.id.txtmid);
        assertEquals(112, mid.getLeft());
        assertEquals(208, mid.getRight());
        View copy = a.findViewById(R.id.btn_copy);
        // The share button starts 3 pixels right of the copy button's right edge.
        assertEquals(copy.getRight() + 3, a.findViewById(R.id.btn_txt_share).getLeft());
        // The text scroll view must be placed inside pnl_matn, not in the root.
        assertSame(a.findViewById(R.id.pnl_matn), a.findViewById(R.id.sv_matn).getParent());
        assertSame(a, main._objmain);
        assertEquals(true, main._jsontest);
        assertNotNull(tasks._samimbold.getObject());
        assertNotNull(main._pr);
        assertNotNull(main._aria);
    }

    @Test
    public void showmatnOpensWithItsLayout() {
        Activity a = Robolectric.buildActivity(showmatn.class).setup().get();
        // The sv_panel top sits 14 pixels below the toolbar's bottom edge, at 70, and its bottom
        // edge is at 422.
        assertEquals(56, a.findViewById(R.id.toolbar).getBottom());
        assertEquals(56 + 14, a.findViewById(R.id.sv_panel).getTop());
        assertEquals(422, a.findViewById(R.id.sv_panel).getBottom());
    }
}
