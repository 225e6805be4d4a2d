/*
 * The host's part: builds the views that LS_general names, wraps them by name, lays them out for
 * Robolectric's screen and prints one line a view. Its name keeps it out of the plain test run.
 */
package cafe.main.designerscripts;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Builds a tree of Android views from the VIEWS table, keeps each view's wrapper under its name,
 * and runs LS_layout.LS_general over that map with the screen's pixel size and density. buildViews
 * must come before layOut, because layOut only moves and resizes views that are already attached
 * and placed. The tests and run() share that order. run() also prints each view's final frame in
 * table order.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutExample {
    // Name, left, top, width and height in dp. The views after pnlabout are its children.
    static final String VIEWS = "webview1 0 0 320 480,imageview1 100 20 120 120,imageview2 90 150 140 60,"
            + "labnews 60 220 200 40,labsahamdaran 60 270 200 40,labgallery 60 320 200 40,lababout 60 370 200 40,"
            + "labdate 60 420 200 30,pnlabout 16 40 288 400,labtitlepnlabout 0 0 288 40,labclosepnlabout 248 0 40 40,"
            + "imglogo 200 50 70 70,labcopywrite 20 360 248 30,imgkook 215 130 40 40,labimgmanage 210 180 50 30,"
            + "labimgphone 210 220 50 30,labimgversion 210 260 50 30,labimgyear 210 300 50 30,labccrt 0 330 288 20,"
            + "labkook 0 130 190 40,labmanage 0 180 190 30,labphone 0 220 190 30,labversion 0 260 190 30,"
            + "labyear 0 300 190 30";

    /**
     * Each row's edges are converted from dp to px one by one, so at density 1.5 the row
     * imageview1 100 20 120 120 becomes left 150, top 30, right 330 and bottom 210. A width is
     * round(right) minus round(left), which can differ by one from round(width times density).
     */
    static Map<String, LayoutBuilder.ViewWrapperAndAnchor> buildViews(ViewGroup root) {
        Context context = root.getContext();
        float density = context.getResources().getDisplayMetrics().density;
        Map<String, LayoutBuilder.ViewWrapperAndAnchor> views = new LinkedHashMap<>();
        // The parent changes only when a row creates a FrameLayout, and it never returns to root,
        // so every row after pnlabout is added inside that panel.
        ViewGroup parent = root;
        for (String row : VIEWS.split(",")) {
            String[] cell = row.split(" ");
            String name = cell[0];
            int left = Integer.parseInt(cell[1]), top = Integer.parseInt(cell[2]);
            int right = left + Integer.parseInt(cell[3]), bottom = top + Integer.parseInt(cell[4]);
            // Only the pn prefix yields a FrameLayout, which the parent switch below depends on; a
            // WebView is not a FrameLayout, so it never becomes a parent.
            View view = name.startsWith("webview") ? new WebView(context)
                    : name.startsWith("pn") ? new FrameLayout(context)
                    : name.startsWith("lab") ? new TextView(context) : new ImageView(context);
            parent.addView(view);
            view.layout(Math.round(left * density), Math.round(top * density), Math.round(right * density), Math.round(bottom * density));
            views.put(name, new LayoutBuilder.ViewWrapperAndAnchor(view));
            if (view instanceof FrameLayout) {
                parent = (FrameLayout) view;
            }
        }
        return views;
    }

    /**
     * The script receives the screen width and height in pixels and the density from Robolectric's
     * qualifiers, together with an empty map.
     */
    static void layOut(ViewGroup root, Map<String, LayoutBuilder.ViewWrapperAndAnchor> views) throws Exception {
        DisplayMetrics metrics = root.getResources().getDisplayMetrics();
        LS_layout.LS_general(new BA(), root, new LayoutValues(), new HashMap<>(), views,
                metrics.widthPixels, metrics.heightPixels, metrics.density);
    }

    @Test
    public void run() throws Exception {
        // The screen property overrides the qualifiers and must be set before root is created, so
        // that root's display metrics reflect it.
        RuntimeEnvironment.setQualifiers(System.getProperty("screen", "w480dp-h800dp"));
        FrameLayout root = new FrameLayout(RuntimeEnvironment.getApplication());
        Map<String, LayoutBuilder.ViewWrapperAndAnchor> views = buildViews(root);
        layOut(root, views);
        // The map is a LinkedHashMap, so lines print in the order of the VIEWS table.
        views.forEach((name, wrapper) -> System.out.println(name + " " + wrapper.vw.getLeft() + " "
                + wrapper.vw.getTop() + " " + wrapper.vw.getWidth() + " " + wrapper.vw.getHeight()));
    }
}
