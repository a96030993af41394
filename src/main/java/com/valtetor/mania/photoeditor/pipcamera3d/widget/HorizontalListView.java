/*
 * Fills itself with one child per adapter item, measures each child at its layout width (or at its
 * own width when that is not positive) and at the list's height, and places the children end to
 * end in content coordinates. Scrolling changes the view's scrollX rather than moving the
 * children, and the overridden scrollTo clamps it between 0 and maxScroll, which onLayout
 * recomputes. Every touch goes to a GestureDetector: drags call scrollBy, flings drive the
 * Scroller that computeScroll steps each frame, and taps are mapped back to a child index for
 * performItemClick.
 */
package com.valtetor.mania.photoeditor.pipcamera3d.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

/**
 * Lays every cell of its adapter out in one row, each at its own width and the list's height. The
 * finger scrolls and flings the row sideways, and a tap on a cell goes to the item click listener.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
    public ListAdapter adapter;
    /**
     * This is the greatest allowed scrollX, meaning the total child width minus the view's width
     * and never below zero. It is 0 before the first layout, so scrolls and flings stay at 0 until
     * then.
     */
    public int maxScroll;
    public Scroller scroller;
    public GestureDetector gestureDetector;
    public DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            fillChildren();
        }

        @Override
        public void onInvalidated() {
            fillChildren();
        }
    };

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceX is positive when the finger moves left, which raises scrollX. scrollBy
                // goes through the overridden scrollTo, so the row stops at either end.
                scrollBy((int) distanceX, 0);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // The velocity is negated because a leftward fling has a negative velocityX but
                // must raise scrollX. The bounds 0 and maxScroll keep the fling inside the row,
                // and invalidate starts the computeScroll steps.
                scroller.fling(getScrollX(), 0, (int) -velocityX, 0, 0, maxScroll, 0, 0);
                invalidate();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Converts the touch into content coordinates, where the children are laid out.
                // With scrollX 300, a tap at 50 becomes 350 and hits the cell spanning 300 to 420.
                int x = (int) e.getX() + getScrollX();
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    if (x >= child.getLeft() && x < child.getRight()) {
                        // The child index doubles as the adapter position because fillChildren
                        // adds one child per item, in order.
                        return performItemClick(child, i, adapter.getItemId(i));
                    }
                }
                return true;
            }
        });
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter listAdapter) {
        if (adapter != null) {
            adapter.unregisterDataSetObserver(observer);
        }
        adapter = listAdapter;
        // The new adapter is dereferenced here, so it must not be null. Registering the observer
        // before fillChildren means later data changes rebuild the row as well.
        adapter.registerDataSetObserver(observer);
        fillChildren();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    /**
     * Builds one child per adapter item; called again whenever the adapter's data changes.
     */
    public void fillChildren() {
        // The in-layout variants avoid a layout request per child; a single requestLayout follows
        // the loop.
        removeAllViewsInLayout();
        for (int i = 0; i < adapter.getCount(); i++) {
            View child = adapter.getView(i, null, this);
            LayoutParams params = child.getLayoutParams();
            addViewInLayout(child, -1, params == null ? generateDefaultLayoutParams() : params, true);
        }
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int height = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            int width = getChildAt(i).getLayoutParams().width;
            // A positive layout width is used exactly, so 120 gives a 120px cell. MATCH_PARENT,
            // WRAP_CONTENT or 0 measure unbounded, and the child then picks its own width.
            getChildAt(i).measure(width > 0 ? MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), height);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int x = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(x, 0, x + child.getMeasuredWidth(), child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
        // For example, three 120px cells make x 360, so in a 300px view maxScroll is 60. Cells
        // narrower in total than the view give 0.
        maxScroll = Math.max(0, x - (right - left));
        // Re-clamps the current scroll against the new maxScroll, pulling it back if the row has
        // shrunk.
        scrollTo(getScrollX(), 0);
    }

    /**
     * Keeps the row within its ends.
     */
    @Override
    public void scrollTo(int x, int y) {
        // y is always forced to 0. With maxScroll 60, x 100 becomes 60 and x -5 becomes 0.
        super.scrollTo(Math.max(0, Math.min(x, maxScroll)), 0);
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            postInvalidate();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every event goes to the detector and is reported as handled, so children never receive
        // touches themselves; taps reach them only as item clicks.
        gestureDetector.onTouchEvent(ev);
        return true;
    }
}
