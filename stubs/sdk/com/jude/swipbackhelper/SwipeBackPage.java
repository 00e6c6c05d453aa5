// Replacement of SwipeBackHelper's page (com.jude.swipbackhelper.SwipeBackPage), not the real library: wraps the
// window's content in a layout that follows a rightward drag started within the swipe edge and finishes the
// activity when the drag passes a third of the width.
package com.jude.swipbackhelper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A touch that starts within edge pixels of the left side slides the content with the finger once
 * it moves right past the touch slop and more than it moves vertically. Released beyond a third of
 * the width, it finishes the activity; otherwise the content snaps back. The third is fixed, with
 * no setter for it.
 */
public class SwipeBackPage {
    private final Activity activity;
    private boolean enable = true;
    private int edge;
    private SwipeLayout layout;

    SwipeBackPage(Activity activity) {
        this.activity = activity;
        // The default edge is 20 dp converted to pixels, while setSwipeEdge takes pixels as they
        // are.
        this.edge = (int) (20 * activity.getResources().getDisplayMetrics().density);
    }

    public SwipeBackPage setSwipeEdge(int swipeEdge) {
        this.edge = swipeEdge;
        return this;
    }

    public SwipeBackPage setSwipeBackEnable(boolean enable) {
        this.enable = enable;
        return this;
    }

    void attach() {
        if (layout != null) return;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View content = decor.getChildAt(0);
        layout = new SwipeLayout();
        decor.removeView(content);
        layout.addView(content);
        decor.addView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @SuppressLint("ViewConstructor")
    private class SwipeLayout extends FrameLayout {
        private final int touchSlop;
        private float downX, downY;
        private boolean tracking, dragging;

        SwipeLayout() {
            super(activity);
            touchSlop = ViewConfiguration.get(activity).getScaledTouchSlop();
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            if (!enable) return false;
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = ev.getX();
                    downY = ev.getY();
                    tracking = downX <= edge;
                    dragging = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    float dx = ev.getX() - downX, dy = ev.getY() - downY;
                    if (tracking && dx > touchSlop && dx > Math.abs(dy)) dragging = true;
                    break;
                default:
                    tracking = false;
            }
            return dragging;
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            if (!enable || !tracking) return false;
            View content = getChildAt(0);
            float dx = ev.getX() - downX, dy = ev.getY() - downY;
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    if (!dragging && dx > touchSlop && dx > Math.abs(dy)) dragging = true;
                    if (dragging) content.setTranslationX(Math.max(0, dx));
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (dragging && ev.getActionMasked() == MotionEvent.ACTION_UP && dx > getWidth() / 3f) {
                        activity.finish();
                        // The content is not animated off screen here; the activity finishes with
                        // transitions turned off.
                        activity.overridePendingTransition(0, 0);
                    } else {
                        content.setTranslationX(0);
                    }
                    tracking = dragging = false;
                    break;
            }
            return true;
        }
    }
}
