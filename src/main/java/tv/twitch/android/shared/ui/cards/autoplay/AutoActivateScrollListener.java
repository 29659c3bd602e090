package tv.twitch.android.shared.ui.cards.autoplay;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.Flowable;

import tv.twitch.android.core.mvp.presenter.StateObserver;
import tv.twitch.android.util.Optional;

/**
 * Scroll listener implementation that manages a single active view.
 * Activation occurs by default as the user scrolls; in manual mode the active view is only
 * deactivated once it leaves the screen. You can also lock the activation on a specific
 * view, this is useful for client side activation.
 */
public abstract class AutoActivateScrollListener extends RecyclerView.OnScrollListener {

    private final StateObserver<Optional<View>> activeViewObserver = new StateObserver<>();

    public enum SnapBehavior {
        None,
        Fullscreen
    }

    public enum ActivationMode {
        Scroll,
        Manual
    }

    private ActivationMode mActivationMode = ActivationMode.Scroll;

    private boolean mLockView = false; // Can't autoactivate until this is reset.
    private boolean mIsSmoothScrolling = false; // True if in the middle of a smooth scroll. This avoids
    // changing the activated view in the middle of a smooth scroll.
    private SnapBehavior mHorizontalSnapBehavior = SnapBehavior.None;
    private SnapBehavior mVerticalSnapBehavior = SnapBehavior.None;

    private OrientationHelper mHorizontalOrientationHelper = null;
    private OrientationHelper mVerticalOrientationHelper = null;
    private View mLastActivatedView = null;
    private RecyclerView mRecyclerView = null;
    private LinearSnapHelper mLinearSnapHelper = new LinearSnapHelper();

    private RecyclerView.OnFlingListener mOnFlingListener = new RecyclerView.OnFlingListener() {

        @Override
        public boolean onFling(int velocityX, int velocityY) {
            final LinearLayoutManager layoutManager = getLayoutManager();
            if (layoutManager == null) {
                return false;
            }
            final SnapBehavior snapBehaviorForActiveOrientation = getSnapBehaviorForOrientation();
            if (snapBehaviorForActiveOrientation == null ||
                    snapBehaviorForActiveOrientation == SnapBehavior.None) {
                return false;
            }

            final float activeFlingVector = layoutManager.canScrollHorizontally() ?
                    velocityX : velocityY;
            // Slow flings are left to the default handling; returning false lets RecyclerView
            // fling normally.
            if (Math.abs(activeFlingVector) < mRecyclerView.getMinFlingVelocity()) {
                return false;
            }

            switch (snapBehaviorForActiveOrientation) {
                case Fullscreen:
                    int flingToPosition = layoutManager.findFirstVisibleItemPosition();
                    final int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                    // Positive velocity moves toward later items, so the fling targets the last
                    // visible item; otherwise it returns to the first visible one. Either way only
                    // one page moves per fling.
                    if (activeFlingVector > 0) {
                        flingToPosition = lastVisiblePosition;
                    }
                    if (flingToPosition != RecyclerView.NO_POSITION) {
                        mRecyclerView.smoothScrollToPosition(flingToPosition);
                    }
                    break;
            }

            // Returning true consumes the fling so RecyclerView does not also apply its own fling.
            return true;
        }
    };

    /**
     * Internal helper to cleanup variables used and remove internal listeners
     */
    private void cleanup() {
        mHorizontalOrientationHelper = null;
        mVerticalOrientationHelper = null;
        // A fresh snap helper replaces the old one, so no cached layout state carries over to
        // the next RecyclerView.
        mLinearSnapHelper = new LinearSnapHelper();
        if (mRecyclerView != null) {
            mRecyclerView.removeOnScrollListener(this);
            // Only clears the fling listener if it is still ours, so a listener set later by other
            // code is not removed.
            if (mRecyclerView.getOnFlingListener() == mOnFlingListener) {
                mRecyclerView.setOnFlingListener(null);
            }
        }
    }

    /**
     * Helper method to make the currently active view inactive if it is off screen
     */
    private void deactivateActiveViewIfOffscreen() {
        if (mLastActivatedView != null && !shouldChildBeActiveView(mLastActivatedView)) {
            clearActivatedView();
        }
    }

    /**
     * Internal helper method to find the activatable child whose midpoint is closest to the
     * center of the visible area.
     * @return The central view or null if no central view could be found
     */
    private View findCenterView() {
        final LinearLayoutManager layoutManager = getLayoutManager();
        if (layoutManager == null) {
            return null;
        }
        //noinspection ConstantConditions
        final int childCount = getLayoutManager().getChildCount();
        if (childCount == 0) {
            return null;
        }

        int centerOffset;
        final OrientationHelper orientationHelper = getOrientationHelper();

        // With clipToPadding the center is taken inside the padding; otherwise it is half the full
        // extent, including padding.
        if (getLayoutManager().getClipToPadding()) {
            centerOffset = orientationHelper.getStartAfterPadding() + orientationHelper.getTotalSpace()/2;
        } else {
            centerOffset = orientationHelper.getEnd()/2;
        }

        int minLayoutDistance = Integer.MAX_VALUE;
        View closestView = null;
        for (int idx = 0; idx < childCount; ++idx) { //Grab the first item in range, that may be activated
            final View child = getLayoutManager().getChildAt(idx);
            // Passes 0 as the position regardless of the child's real adapter position.
            if (canActivateView(child, 0)) {
                //Calculate the distance from the center
                final int midpoint = orientationHelper.getDecoratedStart(child) +
                        orientationHelper.getDecoratedMeasurement(child)/2;
                // Strict less-than keeps the earliest child on ties, so the first of two equally
                // centered views wins.
                final int dist = Math.abs(midpoint - centerOffset);
                if (dist < minLayoutDistance) {
                    minLayoutDistance = dist;
                    closestView = child;
                }
            }
        }
        return closestView;
    }

    /**
     * @return An orientation helper that deals with horizontal scrolling
     */
    private OrientationHelper getHorizontalHelper() {
        if (getLayoutManager() != null && mHorizontalOrientationHelper == null) {
            mHorizontalOrientationHelper =
                    OrientationHelper.createOrientationHelper(getLayoutManager(),
                            RecyclerView.HORIZONTAL);
        }
        return mHorizontalOrientationHelper;
    }

    /**
     * @return Return our stored LinearLayoutManager, or returns null if one has not been found.
     */
    private LinearLayoutManager getLayoutManager() {
        // Any layout manager that is not a LinearLayoutManager counts as absent, which turns off
        // scroll activation and snapping.
        return mRecyclerView.getLayoutManager() instanceof LinearLayoutManager ?
                (LinearLayoutManager) mRecyclerView.getLayoutManager() : null;
    }

    /**
     * @return Returns an orientation helper that deals with the scrolling in the current orientation
     * or, null if no layout manager exists
     */
    private OrientationHelper getOrientationHelper() {
        if (getLayoutManager() == null) {
            return null;
        }
        OrientationHelper activeHelper = null;
        if (getLayoutManager().canScrollHorizontally()) {
            activeHelper =  getHorizontalHelper();
        } else if (getLayoutManager().canScrollVertically()) {
            activeHelper = getVerticalHelper();
        }
        return activeHelper;
    }

    /**
     * Uses the horizontal setting when the layout scrolls horizontally and the vertical one
     * otherwise; with no scrollable axis snapping is off.
     */
    private SnapBehavior getSnapBehaviorForOrientation() {
        if (getLayoutManager() == null) {
            return SnapBehavior.None;
        }
        SnapBehavior activeSnapBehavior = SnapBehavior.None;
        if (getLayoutManager().canScrollHorizontally()) {
            activeSnapBehavior = mHorizontalSnapBehavior;
        } else if (getLayoutManager().canScrollVertically()) {
            activeSnapBehavior = mVerticalSnapBehavior;
        }
        return activeSnapBehavior;
    }

    /**
     * @return An orientation helper that deals with vertical scrolling
     */
    private OrientationHelper getVerticalHelper() {
        if (getLayoutManager() != null && mVerticalOrientationHelper == null) {
            mVerticalOrientationHelper = OrientationHelper.createOrientationHelper(getLayoutManager(),
                            RecyclerView.VERTICAL);
        }
        return mVerticalOrientationHelper;
    }

    private void setLastActivatedView(View view) {
        mLastActivatedView = view;
        final Optional<View> activatedView = view != null ? Optional.of(view) : Optional.empty();
        // Every change, including clearing, is pushed to observers as an Optional, never as null.
        activeViewObserver.pushState(activatedView);
    }

    /**
     * @param view The view to determine if it should be active
     * @return True if the view should be activated. This occurs if the view lies within the visible
     * area and more than 85% of it is visible
     */
    private boolean shouldChildBeActiveView(View view) {
        // Assumes a LinearLayoutManager scrolling on some axis is attached; otherwise the helper
        // is null.
        final OrientationHelper orientationHelper = getOrientationHelper();

        final int windowStart = orientationHelper.getStartAfterPadding();
        final int windowEnd = orientationHelper.getEndAfterPadding();

        final int childStart = orientationHelper.getDecoratedStart(view);
        final int childEnd = orientationHelper.getDecoratedEnd(view);
        final float childHeight = childEnd - childStart;

        //See if the child is out of bounds
        if (childEnd > windowEnd && (childEnd - windowEnd)/childHeight >= 0.25f) { //Too far off screen the wrong way
            return false;
        }

        // Measures visibility against 0, not against windowStart, so padding at the start is not
        // counted as hidden. A 400px child starting at -40 gives (360 - 0)/400 = 0.9, which
        // passes; starting at -80 gives 0.8, which fails.
        final float childVisiblePercent = (childEnd - Math.max(0, childStart))/childHeight;
        // The child must overlap the window on both sides and be more than 85% visible; exactly
        // 0.85 is rejected.
        return childStart < windowEnd && childEnd > windowStart && !(childVisiblePercent <= 0.85f);
    }

    private void snapToTargetView() {
        if (getLayoutManager() == null || mLinearSnapHelper == null) {
            return;
        }

        View snapTarget = mLinearSnapHelper.findSnapView(getLayoutManager());
        if (snapTarget == null) {
            return;
        }

        int[] snapDistance = mLinearSnapHelper.calculateDistanceToFinalSnap(getLayoutManager(),
                snapTarget);
        // Skips a zero-length scroll so an already aligned view does not trigger more scroll
        // callbacks.
        if (snapDistance[0] != 0 || snapDistance[1] != 0) {
            mRecyclerView.smoothScrollBy(snapDistance[0], snapDistance[1]);
        }
    }

    /**
     * Activates the specified view and all other unspecified views are deactivated.
     * @param view The view to activate.
     * @param lock If you lock, Autoscroll will not be able to activate other views. So, calling this
     *             method in the declarative style should set this flag to false, whereas calling it from
     *             an interaction may mean you want to stick with only the specified view
     * @param smoothScroll Set to true to smooth scroll to view
     * @return True, if the view was activated. Otherwise false.
     */
    public boolean activateView(View view, boolean lock, boolean smoothScroll) {
        if (mRecyclerView == null) {
            return false;
        }
        // Re-activating the current view only updates the lock; it does not call commitActivation
        // again or scroll.
        if (mLastActivatedView == view) {
            mLockView = lock;
            return true;
        }

        final boolean canChangeActivation;
        // Computed before clearActivatedView so the position refers to the requested view.
        final int activePos = mRecyclerView.getChildLayoutPosition(view);
        // getChildLayoutPosition gives NO_POSITION for views not laid out in this RecyclerView, so
        // such views are rejected before the subclass is consulted.
        if (activePos != RecyclerView.NO_POSITION && canActivateView(view, activePos)) {
            // The old view is deactivated before commitActivation runs, so if the commit fails
            // nothing remains active.
            clearActivatedView();
            canChangeActivation = commitActivation(view, activePos);
        } else {
            canChangeActivation = false;
        }

        if (canChangeActivation) {
            mLockView = lock;
            setLastActivatedView(view);
            if (smoothScroll) {
                // Suppresses handleScroll during the programmatic scroll so passing views do not
                // steal activation; onScrollStateChanged resets it once the scroll leaves
                // SETTLING.
                mIsSmoothScrolling = true;
                mRecyclerView.smoothScrollToPosition(activePos);
            }
        }
        return canChangeActivation;
    }

    /**
     * Override this. Return true if you can activate the associated view. If the view cannot be activated, then {@link #deactivateView} does not need to be run.
     * @param view The view to activate
     * @param position The position of the view
     * @return True if the view can be activated, otherwise false.
     */
    public abstract boolean canActivateView(View view, int position);

    protected abstract boolean commitActivation(View view, int position);

    /**
     * Deactivates the currently active view, and free any resources held on to by that view.
     * No need to run this if {@link #canActivateView} fails on the associated view.
     */
    public void clearActivatedView() {
        if (mLastActivatedView != null) {
            deactivateView(mLastActivatedView);
            // Publishes an empty Optional so observers see that nothing is active.
            setLastActivatedView(null);
            mLockView = false;
        }
    }

    /**
     * You must call this yourself after creating this scroller.
     * You must call {@link #onDestroyView} to properly cleanup
     * @param recyclerView An active recyclerview with a LinearLayoutManager attached to it
     */
    public void configureWithRecyclerView(RecyclerView recyclerView) {
        // Reconfiguring detaches from the old RecyclerView first, so this listener is never
        // registered on two views.
        if (mRecyclerView != null) {
            cleanup();
        }
        mRecyclerView = recyclerView;
        if (mRecyclerView != null) {
            mRecyclerView.addOnScrollListener(this);
            mRecyclerView.setOnFlingListener(mOnFlingListener);
        }
    }

    /**
     * @return The current active view that this scrollers attached a view to, or null if there
     * is no active view
     */
    public View getActivatedView() {
        return mLastActivatedView;
    }

    public Flowable<Optional<View>> getActivatedViewObserver() {
        return activeViewObserver.stateObserver();
    }

    /**
     * Performs the event handling for {@link #onScrolled}. This method will check the scroll state
     * and automatically activate/deactivate views as needed. It does not need to be called directly
     * if {@link #configureWithRecyclerView(RecyclerView)} has already been called.
     */
    protected void handleScroll() {
        if (mRecyclerView == null || getLayoutManager() == null) {
            return;
        }
        // A locked view keeps activation while it stays on screen; once it scrolls off,
        // clearActivatedView also drops the lock and normal activation resumes in the same pass.
        if (mLockView && mLastActivatedView != null) {
            deactivateActiveViewIfOffscreen();
            if (mLastActivatedView != null) {
                return;
            }
        }
        if (mActivationMode == ActivationMode.Scroll) {
            // Searches for the first activatable view. Start from the top
            int firstPos = getLayoutManager().findFirstVisibleItemPosition();
            int lastPos = getLayoutManager().findLastVisibleItemPosition();

            // If we're at the very top, the first activatable item has precedence; otherwise, it does not.
            boolean hasSnappedToTop = false;
            // At the very top of the list the first activatable visible item wins over the
            // centered one, so the top card plays even when it is not nearest the center.
            if (firstPos == 0) {
                for (int idx = firstPos; idx <= lastPos; ++idx) {
                    final View topViewCandidate = getLayoutManager().findViewByPosition(idx);
                    // Only the first activatable item is tried; if it is not visible enough or
                    // refuses activation, the loop stops and the center search below decides
                    // instead.
                    if (canActivateView(topViewCandidate, idx)) {
                        hasSnappedToTop = shouldChildBeActiveView(topViewCandidate) &&
                            activateView(topViewCandidate, false, false);
                        break;
                    }
                }
            }

            if (!hasSnappedToTop) { //Search for the best center candidate
                final View centerView = findCenterView();
                // activateView returns true without changes when the center view is already
                // active, so steady scrolling over the same view does not restart it.
                if (centerView != null && activateView(centerView, false, false)) {
                    return;
                }
                // Reached when no center candidate exists or it could not be activated; the
                // previous view is deactivated rather than left running.
                clearActivatedView(); // Nothing new to autoplay
            }
        } else if (mActivationMode == ActivationMode.Manual) {
            // In manual mode nothing is activated here; the active view is only dropped once it is
            // no longer visible enough.
            deactivateActiveViewIfOffscreen();
        }
    }

    /**
     * Frees any resources held on to by this autoscroller, and clears any state left over.
     */
    public void onDestroyView() {
        // The RecyclerView is nulled before clearActivatedView, so deactivateView still runs for
        // the last view but no scroll or snap follows.
        cleanup();
        mRecyclerView = null;
        clearActivatedView();
    }
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        // Any state other than SETTLING ends the programmatic scroll, including a user drag that
        // interrupts it.
        if (newState != RecyclerView.SCROLL_STATE_SETTLING) {
            mIsSmoothScrolling = false;
        }

        // Snapping is only started once scrolling has fully stopped; the resulting smooth scroll
        // raises further scroll events that re-run activation.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            SnapBehavior snapBehavior = getSnapBehaviorForOrientation();
            if (snapBehavior != SnapBehavior.None) {
                snapToTargetView();
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (!mIsSmoothScrolling) {
            handleScroll();
        }
    }

    /**
     * Deactivates the currently active view, but leaves any resources behind. It is generally good
     * practice to setup hooks for various states to free up resources, but keep the expensive
     * objects alive. Then, use {@link #clearActivatedView()} to remove all the leftover resources.
     * @param view The view to deactivate
     */
    public abstract void deactivateView(View view);

    public void setActivationMode(ActivationMode mode) {
        // Switching mode does not re-evaluate the current view; the next scroll event applies the
        // new mode.
        if (mActivationMode == mode) {
            return;
        }
        mActivationMode = mode;
    }

    /**
     * Snap the horizontal scrolling.
     * Use {@link SnapBehavior#None} to disable snapping on horizontal scrolling
     * @param snapBehavior The snap behavior for horizontal scrolling
     */
    public void setHorizontalSnapBehavior(SnapBehavior snapBehavior) {
        mHorizontalSnapBehavior = snapBehavior;
    }

    /**
     * Snap the vertical scrolling.
     * Use {@link SnapBehavior#None} to disable snapping on vertical scrolling
     * @param snapBehavior The snap behavior for vertical scrolling
     */
    public void setVerticalSnapBehavior(SnapBehavior snapBehavior) {
        mVerticalSnapBehavior = snapBehavior;
    }
}
