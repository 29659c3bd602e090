/*
 * A FrameLayout that hosts the theatre player layout and lets the user drag it: when expanded it
 * is dragged down to dismiss, and when minimized it is swiped sideways to dismiss. Touches go
 * through onInterceptTouchEvent and onTouchEvent into a ViewDragHelper, a tap GestureDetector and
 * a pinch ScaleGestureDetector, which report moves, taps, scales and dismissals to the registered
 * callbacks. The drag offsets mLastTop and mLastLeft are shared between the drag callback,
 * onLayout and the touch filters. minimize and expand switch mIsMinimized, which decides which
 * axis can be dragged.
 */
package tv.twitch.android.feature.theatre.common;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import io.reactivex.Flowable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import tv.twitch.android.app.core.Experience;
import tv.twitch.android.shared.player.LandscapeChatHelper;
import tv.twitch.android.shared.ui.gestures.SwipeGestureListener;
import tv.twitch.android.shared.ui.gestures.TwitchScaleGestureDetector;
import tv.twitch.android.util.NullableUtils;

public class DraggableContainerView extends FrameLayout implements TheatreModeDraggableContainerView {
    private ViewGroup mDraggableView;
    /**
     * Current vertical offset of the draggable view in pixels, written by the drag callback and
     * reapplied in onLayout; a value above zero means the expanded view is partly dragged down.
     */
    public int mLastTop;
    /**
     * Current horizontal offset in pixels; only the minimized view can move sideways, and reaching
     * plus or minus the container width counts as dismissed.
     */
    public int mLastLeft;
    private DraggableContainerCallbacks mCallbacks;
    private ViewDragHelper mDragHelper;
    private GestureDetector mGestureDetector;
    private ScaleGestureDetector mScaleGestureDetector;
    private boolean mIsMinimized;
    private View minimizedOverlayView;
    /**
     * Resolved once in the constructor and used only when shrinking to the mini player.
     */
    private final int bottomMargin;
    private final int rightMargin;
    private LandscapeChatHelper mLandscapeChatHelper;

    public DraggableContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.bottomMargin = getResources().getDimensionPixelSize(tv.twitch.android.core.resources.R.dimen.mini_player_bottom_margin);
        this.rightMargin = getResources().getDimensionPixelSize(tv.twitch.android.core.resources.R.dimen.default_margin_half);
    }

    public DraggableContainerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.bottomMargin = getResources().getDimensionPixelSize(tv.twitch.android.core.resources.R.dimen.mini_player_bottom_margin);
        this.rightMargin = getResources().getDimensionPixelSize(tv.twitch.android.core.resources.R.dimen.default_margin_half);
    }

    /**
     * The full drag distance equals the draggable view's height, and is 0 before that view is
     * found.
     */
    private int getMaxVerticalRange() {
        ViewGroup viewGroup = this.mDraggableView;
        if (viewGroup != null) {
            return viewGroup.getHeight();
        }
        return 0;
    }

    /**
     * Returns 0 in landscape, so isViewUnder is then always false and only a minimized view can
     * start a drag.
     */
    private int getVideoHeight() {
        if (Experience.isPortrait(getContext()) && this.mDraggableView != null) {
            View playerPane = this.mDraggableView.findViewById(tv.twitch.android.feature.theatre.R.id.player_pane);
            if (playerPane != null) {
                return playerPane.getHeight();
            }
            return this.mDraggableView.getHeight();
        }
        return 0;
    }

    private int getVideoWidth() {
        if (this.mDraggableView != null) {
            View videoView = this.mDraggableView.findViewById(tv.twitch.android.feature.theatre.R.id.player_pane);
            View overlayChat = this.mDraggableView.findViewById(tv.twitch.android.feature.theatre.R.id.landscape_chat_container);
            // With overlaid chat, the chat's width is subtracted so touches over the chat do not
            // count as touches on the video.
            int chatWidth = isOverlaidChat() ? overlayChat.getWidth() : 0;
            if (videoView != null) {
                return videoView.getWidth() - chatWidth;
            }
            return this.mDraggableView.getWidth();
        }
        return 0;
    }

    private void expandView() {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        params.bottomMargin = 0;
        params.rightMargin = 0;
    }

    /**
     * The keyboard offset is added to the bottom margin so the mini player sits above an open
     * keyboard.
     */
    private void shrinkView(int keyboardOffset, MiniPlayerSize size) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
        params.width = size.getWidth();
        params.height = size.getHeight();
        params.bottomMargin = this.bottomMargin + keyboardOffset;
        params.rightMargin = this.rightMargin;
        // bottom | end
        params.gravity = 8388693;
    }

    private boolean shouldDismissDown() {
        // Example: with a 1000 px range, releasing at mLastTop 200 or more dismisses downward.
        return ((float) this.mLastTop) >= ((float) getMaxVerticalRange()) * 0.2f;
    }

    private boolean shouldDismissLeft() {
        // Example: with a measured width of 1080, mLastLeft must be -324 or less.
        return ((float) this.mLastLeft) <= ((float) (-getMeasuredWidth())) * 0.3f;
    }

    private boolean shouldDismissRight() {
        return ((float) this.mLastLeft) >= ((float) getMeasuredWidth()) * 0.3f;
    }

    /**
     * Called from onFinishInflate and again on each configuration change, so the view references
     * and the drag helper are rebuilt while the stored offsets are kept.
     */
    private void setupDraggableViews() {
        this.mDraggableView = (ViewGroup) findViewById(tv.twitch.android.feature.theatre.R.id.draggable_layout);
        this.minimizedOverlayView = findViewById(tv.twitch.android.feature.theatre.R.id.minimized_overlay);
        NullableUtils.assertNotNull(this.mDraggableView);
        this.mDragHelper = ViewDragHelper.create(this, 1.0f, new ViewDragHelper.Callback() {
            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                // Sideways movement is allowed only while minimized; an expanded view stays pinned
                // at left 0.
                if (!DraggableContainerView.this.mIsMinimized) {
                    return 0;
                }
                return left;
            }

            @Override
            public int clampViewPositionVertical(View child, int top, int dy) {
                // Damp the drag more the further down the view already is
                float dividedBy = ((float) (DraggableContainerView.this.getMaxVerticalRange() - top)) / ((float) DraggableContainerView.this.getMaxVerticalRange());
                // Example: range 1000, previous top 190, dy 10 gives top 200, dividedBy 0.8 and
                // 200 - 10 * 0.2 = 198, so the view moves 8 px instead of 10.
                int calculatedDy = (int) (((float) top) - (((float) dy) * (1.0f - dividedBy)));
                if (!DraggableContainerView.this.mIsMinimized) {
                    // The result is clamped between 0 and the full range; a minimized view never
                    // moves vertically.
                    return Math.min(Math.max(0, calculatedDy), DraggableContainerView.this.getMaxVerticalRange());
                }
                return 0;
            }

            @Override
            public int getViewHorizontalDragRange(View child) {
                if (DraggableContainerView.this.mIsMinimized) {
                    return DraggableContainerView.this.getMeasuredWidth();
                }
                return 0;
            }

            @Override
            public int getViewVerticalDragRange(View child) {
                if (DraggableContainerView.this.mIsMinimized) {
                    return 0;
                }
                return DraggableContainerView.this.getMaxVerticalRange();
            }

            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                // Only the draggable layout can be captured, so other children never start a drag.
                return child == DraggableContainerView.this.mDraggableView;
            }

            @Override
            public void onViewReleased(View releasedChild, float xvel, float yvel) {
                super.onViewReleased(releasedChild, xvel, yvel);
                if (DraggableContainerView.this.mDragHelper == null) {
                    return;
                }
                // A minimized view is flung off screen only when it moves in that direction and is
                // past 30% of the width; otherwise it settles back to the origin.
                if (DraggableContainerView.this.mIsMinimized) {
                    if (xvel > 0.0f && DraggableContainerView.this.shouldDismissRight()) {
                        DraggableContainerView.this.mDragHelper.settleCapturedViewAt(DraggableContainerView.this.getMeasuredWidth(), 0);
                    } else if (xvel < 0.0f && DraggableContainerView.this.shouldDismissLeft()) {
                        DraggableContainerView.this.mDragHelper.settleCapturedViewAt(-DraggableContainerView.this.getMeasuredWidth(), 0);
                    } else {
                        DraggableContainerView.this.mDragHelper.settleCapturedViewAt(0, 0);
                    }
                } else if (DraggableContainerView.this.shouldDismissDown()) {
                    if (DraggableContainerView.this.mCallbacks != null) {
                        DraggableContainerView.this.mCallbacks.onViewSlidedDown();
                    }
                } else {
                    // Not far enough down, so the view snaps back to the top at its current left.
                    DraggableContainerView.this.mDragHelper.settleCapturedViewAt(releasedChild.getLeft(), 0);
                }
                // Starts the redraw that drives computeScroll and the settle animation.
                DraggableContainerView.this.invalidate();
            }

            @Override
            public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
                super.onViewPositionChanged(changedView, left, top, dx, dy);
                // Stored so that onLayout can restore the position after any layout pass.
                DraggableContainerView.this.mLastTop = top;
                DraggableContainerView.this.mLastLeft = left;
                if (DraggableContainerView.this.mCallbacks != null && !DraggableContainerView.this.mIsMinimized) {
                    // Reports how far down the view is, as a fraction: top 300 of a 1000 px range
                    // gives 0.3.
                    DraggableContainerView.this.mCallbacks.onViewMoved(((float) DraggableContainerView.this.mLastTop) / ((float) DraggableContainerView.this.getMaxVerticalRange()));
                }
            }

            @Override
            public void onViewDragStateChanged(int state) {
                super.onViewDragStateChanged(state);
                if (state == ViewDragHelper.STATE_IDLE && DraggableContainerView.this.mCallbacks != null) {
                    // Runs once the settle has finished, so a view that has fully left either side
                    // is reported as dismissed.
                    if (DraggableContainerView.this.mLastLeft >= DraggableContainerView.this.getMeasuredWidth() || DraggableContainerView.this.mLastLeft <= (-DraggableContainerView.this.getMeasuredWidth())) {
                        DraggableContainerView.this.mCallbacks.onViewDismissed();
                    }
                }
            }
        });
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        ViewDragHelper viewDragHelper = this.mDragHelper;
        // Advances the settle animation by one frame and schedules the next frame until the helper
        // reports it is done.
        if (viewDragHelper != null && viewDragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View view;
        try {
            if (!isEnabled()) {
                return super.onInterceptTouchEvent(ev);
            }
            if (this.mScaleGestureDetector != null) {
                // The scale detector sees every event first, so a pinch in progress can block the
                // drag checks below.
                this.mScaleGestureDetector.onTouchEvent(ev);
            }
            if (handleDrag(ev) || handleClickWhenDraggedDown(ev)) {
                return true;
            }
            // While the minimized overlay is visible, touches reach its children instead of being
            // taken here.
            if ((view = this.minimizedOverlayView) != null && view.getVisibility() == View.VISIBLE) {
                return super.onInterceptTouchEvent(ev);
            }
            // A minimized container claims every remaining touch for itself; any exception during
            // interception lets the event pass through.
            return this.mIsMinimized || super.onInterceptTouchEvent(ev);
        } catch (Exception e) {
            return false;
        }
    }

    private boolean handleDrag(MotionEvent ev) {
        // A drag starts only over the video, or anywhere when minimized, with no pinch in
        // progress, no top-edge swipe in landscape, and only when the helper decides to intercept.
        return (this.mIsMinimized || isViewUnder((int) ev.getX(), (int) ev.getY())) && this.mScaleGestureDetector != null && !this.mScaleGestureDetector.isInProgress() && !isSwipingFromEdgeLandscape(ev) && this.mDragHelper != null && this.mDragHelper.shouldInterceptTouchEvent(ev);
    }

    // Touches near the top screen edge in landscape are left to the system
    private boolean isSwipingFromEdgeLandscape(MotionEvent ev) {
        boolean isLandscape = Experience.isLandscape(getContext());
        // The 5% threshold is measured against the display height.
        int displayHeight = getResources().getDisplayMetrics().heightPixels;
        // Example: on a 1080 px tall display, touches above raw y 54 are excluded; ACTION_UP is
        // never excluded, so a release always reaches the drag helper.
        return isLandscape && ev.getActionMasked() != MotionEvent.ACTION_UP && ev.getRawY() < ((float) displayHeight) * 0.05f;
    }

    private boolean handleClickWhenDraggedDown(MotionEvent ev) {
        // Taps are caught here only while the view is partly dragged down, so that tapping it
        // raises onViewClicked through the gesture detector.
        return this.mLastTop > 0 && isViewUnder((int) ev.getX(), (int) ev.getY()) && this.mScaleGestureDetector != null && !this.mScaleGestureDetector.isInProgress() && this.mGestureDetector != null && this.mGestureDetector.onTouchEvent(ev);
    }

    public boolean isViewUnder(int x, int y) {
        // The hit area starts at the view's current top, which includes the drag offset, and
        // covers the video height and the width left after the chat.
        return this.mDraggableView != null && y >= this.mDraggableView.getTop() && y < this.mDraggableView.getTop() + getVideoHeight() && x >= 0 && x <= getVideoWidth();
    }

    private boolean isOverlaidChat() {
        return this.mLandscapeChatHelper != null && this.mLandscapeChatHelper.isOverlaidChat();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Must run before the detectors are used, because handleDrag and
        // handleClickWhenDraggedDown depend on the drag helper being present.
        setupDraggableViews();
        this.mGestureDetector = new GestureDetector(getContext(), new SwipeGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (DraggableContainerView.this.mCallbacks != null) {
                    DraggableContainerView.this.mCallbacks.onViewClicked();
                    // A tap is consumed only when callbacks are set.
                    return true;
                }
                return false;
            }

            @Override
            public boolean onSwipe(SwipeGestureListener.Direction direction) {
                // Swipes are left unhandled so that drags go to the ViewDragHelper.
                return false;
            }
        });
        this.mScaleGestureDetector = new TwitchScaleGestureDetector(getContext(), new Function1<Float, Unit>() {
            @Override
            public Unit invoke(Float scaleFactor) {
                if (DraggableContainerView.this.mCallbacks == null) {
                    return null;
                }
                // Each pinch step passes its scale factor straight to the callbacks; nothing is
                // applied to the view here.
                DraggableContainerView.this.mCallbacks.onViewScaled(scaleFactor);
                return null;
            }
        });
    }

    @Override
    public void setCallbacks(DraggableContainerCallbacks callbacks) {
        this.mCallbacks = callbacks;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The superclass lays out children at their normal positions, so the saved drag offsets
        // are applied again afterward; otherwise the view would snap back on every layout pass.
        super.onLayout(changed, left, top, right, bottom);
        if (this.mDraggableView != null) {
            this.mDraggableView.offsetTopAndBottom(this.mLastTop);
            this.mDraggableView.offsetLeftAndRight(this.mLastLeft);
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        setupDraggableViews();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            if (!isEnabled()) {
                return super.onTouchEvent(event);
            }
            if (this.mDragHelper != null) {
                // The helper must see every event in order to track the gesture that it
                // intercepted.
                this.mDragHelper.processTouchEvent(event);
            }
            boolean handledByGesture = this.mGestureDetector != null && this.mGestureDetector.onTouchEvent(event);
            // A minimized container consumes every touch, so events do not reach views behind the
            // mini player.
            return this.mIsMinimized || handledByGesture || super.onTouchEvent(event);
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public void minimize(int keyboardOffset, MiniPlayerSize size) {
        // The flag is set before the size changes so the drag callback immediately uses horizontal
        // dragging.
        this.mIsMinimized = true;
        shrinkView(keyboardOffset, size);
    }

    @Override
    public void expand() {
        this.mIsMinimized = false;
        expandView();
    }

    @Override
    public void reset() {
        // Clearing both offsets and then requesting a layout puts the view back at its origin,
        // because onLayout reapplies whatever offsets are stored.
        this.mLastLeft = 0;
        this.mLastTop = 0;
        requestLayout();
    }

    @Override
    public void setMinimizedViewPositionPercentages(int xPercentage, int yPercentage) {
    }

    @Override
    @Deprecated
    public void setLandscapeChatHelper(LandscapeChatHelper landscapeChatHelper) {
        this.mLandscapeChatHelper = landscapeChatHelper;
    }

    @Override
    public Flowable<TheatreModeDraggableContainerView.MinimizedPositionUpdated> minimizedPositionUpdatesObservable() {
        // Emits no position updates and completes right away.
        return Flowable.empty();
    }
}
