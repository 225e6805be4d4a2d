package cafe.main.designerscripts;

import static org.junit.Assert.assertEquals;

import android.widget.FrameLayout;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Map;

// On a 480 x 800 px screen the stand-in scales every view by 1.18 before the script places it.
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
public class LS_layoutTest {
    private final FrameLayout root = new FrameLayout(RuntimeEnvironment.getApplication());
    private final Map<String, LayoutBuilder.ViewWrapperAndAnchor> views = LayoutExample.buildViews(root);

    private void assertFrame(String name, int left, int top, int width, int height) {
        LayoutBuilder.ViewWrapper vw = views.get(name).vw;
        assertEquals(name, left + " " + top + " " + width + " " + height,
                vw.getLeft() + " " + vw.getTop() + " " + vw.getWidth() + " " + vw.getHeight());
    }

    @Test
    public void laysOutMainScreen() throws Exception {
        LayoutExample.layOut(root, views);
        // Placed after scaling, so the web view is the screen and the rest are centred on their
        // scaled widths.
        assertFrame("webview1", 0, 0, 480, 800);
        assertFrame("imageview1", 169, 24, 142, 142);
        assertFrame("labnews", 122, 260, 236, 47);
        assertFrame("labdate", 122, 745, 236, 35);
    }

    @Test
    public void laysOutAboutPanel() throws Exception {
        LayoutExample.layOut(root, views);
        assertFrame("pnlabout", 24, 47, 432, 472);
        assertFrame("labtitlepnlabout", 0, 0, 432, 47);
        assertFrame("labclosepnlabout", 380, 0, 47, 47);
        assertFrame("imglogo", 329, 59, 83, 83);
        assertFrame("labcopywrite", 20, 417, 392, 35);
        assertFrame("imgkook", 347, 153, 47, 47);
        assertFrame("labimgyear", 341, 354, 59, 35);
        assertFrame("labccrt", 0, 389, 432, 24);
        assertFrame("labkook", 0, 153, 319, 47);
        assertFrame("labyear", 0, 354, 331, 35);
    }

    // At 320 x 480 dp the scale is 1, and hdpi makes the screen 480 px wide.
    @Test
    @Config(qualifiers = "w320dp-h480dp-hdpi")
    public void centresByIntegerDivision() throws Exception {
        views.get("imageview1").vw.setWidth(101);
        views.get("imglogo").vw.setWidth(70);
        views.get("labimgmanage").vw.setWidth(41);
        LayoutExample.layOut(root, views);
        assertEquals(190, views.get("imageview1").vw.getLeft());
        // The logo's left is 432 - 20 - 70 = 342, and 342 + 35 - 41 / 2 = 357, where halves give 356.
        assertEquals(357, views.get("labimgmanage").vw.getLeft());
        assertEquals(347, views.get("labmanage").vw.getWidth());
    }
}
