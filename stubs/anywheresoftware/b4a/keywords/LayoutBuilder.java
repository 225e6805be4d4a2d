/*
 * Stand-in for the runtime that loads a designer script: only the members that the script calls.
 * scaleAll scales each view against a 320 x 480 dp phone, moderated by the rate set before.
 */
package anywheresoftware.b4a.keywords;

import android.util.DisplayMetrics;
import android.view.View;

import java.util.Map;

public class LayoutBuilder {
    private static double scaleRate;

    public static void setScaleRate(double rate) {
        scaleRate = rate;
    }

    public static void scaleAll(Map<String, ViewWrapperAndAnchor> views) {
        for (ViewWrapperAndAnchor wrapper : views.values()) {
            ViewWrapper vw = wrapper.vw;
            DisplayMetrics metrics = vw.view.getResources().getDisplayMetrics();
            double screenDp = (metrics.widthPixels + metrics.heightPixels) / metrics.density;
            // Rate 0, or a screen as large as the small phone, gives a scale of 1.
            double scale = 1 + scaleRate * (screenDp / (320 + 480) - 1);
            vw.setLeft((int) Math.round(vw.getLeft() * scale));
            vw.setTop((int) Math.round(vw.getTop() * scale));
            vw.setWidth((int) Math.round(vw.getWidth() * scale));
            vw.setHeight((int) Math.round(vw.getHeight() * scale));
        }
    }

    public static class ViewWrapperAndAnchor {
        public final ViewWrapper vw;

        public ViewWrapperAndAnchor(View view) {
            vw = new ViewWrapper(view);
        }
    }

    // Moving an edge keeps the width or height; setting a width or height keeps the left or top.
    public static class ViewWrapper {
        final View view;

        ViewWrapper(View view) {
            this.view = view;
        }

        public int getLeft() {
            return view.getLeft();
        }

        public int getTop() {
            return view.getTop();
        }

        public int getWidth() {
            return view.getWidth();
        }

        public int getHeight() {
            return view.getHeight();
        }

        public void setLeft(int left) {
            view.setLeftTopRightBottom(left, view.getTop(), left + view.getWidth(), view.getBottom());
        }

        public void setTop(int top) {
            view.setLeftTopRightBottom(view.getLeft(), top, view.getRight(), top + view.getHeight());
        }

        public void setWidth(int width) {
            view.setRight(view.getLeft() + width);
        }

        public void setHeight(int height) {
            view.setBottom(view.getTop() + height);
        }
    }
}
