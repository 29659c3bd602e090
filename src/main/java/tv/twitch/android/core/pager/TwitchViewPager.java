/*
 * Extends ViewPager with switches for swiping: swiping can be turned off entirely, blocked in a
 * strip at the screen's left and right edges, or limited to two-finger gestures. Touch handling
 * checks these flags before handing events to ViewPager, and returns false when ViewPager throws
 * IllegalArgumentException. The pager also drives its own page transformer from onPageScrolled,
 * passing each non-decor child its offset in page widths, and it reduces the widths it passes on
 * resize by the page margin.
 */
package tv.twitch.android.core.pager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class TwitchViewPager extends ViewPager {
    private PageTransformer mPageTransformer;
    private boolean mSwipingEnabled = true;
    private boolean mSwipingFromEdgesEnabled = true;
    private boolean mTwoFingerSwipeEnabled = false;

    public TwitchViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSwipingFromEdgeEnabled(boolean enabled) {
        this.mSwipingFromEdgesEnabled = enabled;
    }

    /**
     * Treats a touch as an edge swipe when its raw X lies within 5% of the display width of either
     * side, on any action except ACTION_UP. On a 1080-pixel-wide display that means below 54 or
     * above 1026.
     */
    private boolean isSwipingFromEdgeLandscape(MotionEvent event) {
        int displayWidth = getResources().getDisplayMetrics().widthPixels;
        return event.getActionMasked() != MotionEvent.ACTION_UP && (event.getRawX() < ((float) displayWidth) * 0.05f || event.getRawX() > ((float) displayWidth) - ((float) displayWidth) * 0.05f);
    }

    public void setTwoFingerSwipeEnabled(boolean enabled) {
        this.mTwoFingerSwipeEnabled = enabled;
    }

    protected void onPageScrolled(int position, float offset, int offsetPixels) {
        super.onPageScrolled(position, offset, offsetPixels);
        fixedPageScrolled();
    }

    protected void fixedPageScrolled() {
        // Each child's position is its left edge minus left padding and scroll, divided by the
        // content width. With no padding, width 1000 and scrollX 1000, a child at left 2000 gets
        // 1.0 and a child at left 1000 gets 0.0.
        int width = (getMeasuredWidth() - getPaddingLeft()) - getPaddingRight();
        if (this.mPageTransformer != null) {
            int scrollX = getScrollX();
            int childCount = getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = getChildAt(i);
                if (!((LayoutParams) child.getLayoutParams()).isDecor) {
                    this.mPageTransformer.transformPage(child, ((float) ((child.getLeft() - getPaddingLeft()) - scrollX)) / ((float) width));
                }
            }
        }
    }

    /**
     * Keeps the transformer here instead of handing it to ViewPager, and fixedPageScrolled applies
     * it; verticalMode is not used.
     */
    public void setPageTransformer(boolean verticalMode, PageTransformer transformer) {
        this.mPageTransformer = transformer;
    }

    public void setSwipingEnabled(boolean enabled) {
        this.mSwipingEnabled = enabled;
    }

    public boolean onInterceptTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        // In two-finger mode, down and up events and single-pointer moves are never intercepted. A
        // pointer-down with two pointers is rewritten as ACTION_DOWN, and a pointer-up with one
        // pointer is rewritten as ACTION_UP, so ViewPager starts and ends its drag on those
        // events.
        if (this.mTwoFingerSwipeEnabled) {
            if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP) {
                return false;
            }
            if (event.getPointerCount() == 1 && action == MotionEvent.ACTION_MOVE) {
                return false;
            }
            if (event.getPointerCount() == 2 && action == MotionEvent.ACTION_POINTER_DOWN) {
                event.setAction(MotionEvent.ACTION_DOWN);
            }
            if (event.getPointerCount() == 1 && action == MotionEvent.ACTION_POINTER_UP) {
                event.setAction(MotionEvent.ACTION_UP);
            }
        }
        // ACTION_UP passes through even when swiping is disabled, so ViewPager still receives the
        // end of a gesture.
        if (this.mSwipingEnabled || event.getActionMasked() == MotionEvent.ACTION_UP) {
            try {
                // Edge touches are refused only when edge swiping is turned off.
                if (isSwipingFromEdgeLandscape(event) && !this.mSwipingFromEdgesEnabled) {
                    return false;
                }
                return super.onInterceptTouchEvent(event);
            } catch (IllegalArgumentException e) {
                return false;
            }
        }
        return false;
    }

    public boolean onTouchEvent(MotionEvent event) {
        if (this.mSwipingEnabled || event.getActionMasked() == MotionEvent.ACTION_UP) {
            // The checks match interception, but here the edge test sits outside the try block, so
            // only ViewPager's own handling is guarded.
            if (isSwipingFromEdgeLandscape(event) && !this.mSwipingFromEdgesEnabled) {
                return false;
            }
            try {
                return super.onTouchEvent(event);
            } catch (IllegalArgumentException e) {
                return false;
            }
        }
        return false;
    }

    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Passes widths reduced by the page margin to ViewPager. For example, a 1080-pixel-wide
        // view with a 40-pixel margin is reported as 1040, and the old width is reduced the same
        // way.
        super.onSizeChanged(w - getPageMargin(), h, oldw - getPageMargin(), oldh);
    }
}
