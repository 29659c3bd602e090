/*
 * Decides which card in a RecyclerView holds the active live preview, using an inner scroll
 * listener that only activates views tagged with an ActivatableObject and holds back while a
 * player is visible. The activation mode switches between Scroll and Manual based on items per row
 * and low battery. While setActive(true) is in effect, battery events re-run that choice.
 * getActiveActivatableObjectObservable turns activated-view emissions into ActivatableObjects and
 * unwraps nested containers. configureForRecyclerView hands a RecyclerView to the listener and
 * re-applies the mode and snap settings, so it must run before scrolling can drive activation.
 */
package tv.twitch.android.shared.ui.cards.autoplay;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import tv.twitch.android.app.core.BatteryManager;
import tv.twitch.android.core.fragments.TwitchFragment;
import tv.twitch.android.shared.player.visibility.PlayerVisibilityProvider;
import tv.twitch.android.util.Logger;
import tv.twitch.android.util.Optional;

public class LivePreviewController {
    private final BatteryManager mBatteryManager;
    private boolean mCheckBatteryLevel;
    private boolean mCheckPlayerVisibility;
    private RecyclerView mRecyclerView;
    private AutoActivateScrollListener.ActivationMode mActivationMode;
    private final AutoActivateScrollListener.SnapBehavior mVerticalSnapBehavior;
    private AutoActivateScrollListener.SnapBehavior mHorizontalSnapBehavior;
    private final AutoActivateScrollListener mAutoActivateScrollListener;
    private final FragmentActivity mActivity;
    private final PlayerVisibilityProvider mPlayerVisibilityProvider;
    private final CompositeDisposable mDisposables;
    private boolean mShouldDeactivateForPlayerOverlay;
    private int mNumItemsPerRow;

    public interface Listener {

    }

    private class PreviewAutoScrollListener extends AutoActivateScrollListener {

        private PreviewAutoScrollListener() {
        }

        @Override
        public boolean canActivateView(View view, int position) {
            // A view qualifies only when no player is visible (if that check is on) and its tag is
            // an ActivatableObject, so untagged cards such as headers are skipped.
            return  !isPlayerVisible() &&
                    view != null &&
                    view.getTag() instanceof ActivatableObject;
        }

        @Override
        protected boolean commitActivation(View view, int position) {
            return view != null && view.getTag() instanceof ActivatableObject;
        }

        @Override
        public void deactivateView(View view) {
            if (view != null && view.getTag() instanceof ActivatableObject) {
                Listener listener = resolveListener();
            }
        }

        @Override
        protected void handleScroll() {
            // While a player overlay is visible and deactivation for it is enabled, scroll
            // handling is skipped entirely, so the current activation is left as it is.
            if (isPlayerVisible() && mShouldDeactivateForPlayerOverlay) {
                return;
            }
            super.handleScroll();
        }
    }

    @Inject
    public LivePreviewController(FragmentActivity activity, BatteryManager batteryManager, PlayerVisibilityProvider playerVisibilityProvider) {
        mRecyclerView = null;
        mActivationMode = AutoActivateScrollListener.ActivationMode.Scroll;
        // Both snap behaviors start as None; only the horizontal one can be changed later, through
        // setHorizontalSnapBehavior, while the vertical one stays final.
        mVerticalSnapBehavior = mHorizontalSnapBehavior = AutoActivateScrollListener.SnapBehavior.None;
        mNumItemsPerRow = 1;
        mCheckBatteryLevel = true;
        mCheckPlayerVisibility = true;
        mShouldDeactivateForPlayerOverlay = true;
        mAutoActivateScrollListener = new PreviewAutoScrollListener();
        mDisposables = new CompositeDisposable();
        mActivity = activity;
        mBatteryManager = batteryManager;
        mPlayerVisibilityProvider = playerVisibilityProvider;
    }

    private AutoActivateScrollListener.ActivationMode getActivationMode() {
        return mActivationMode;
    }

    private boolean isPlayerVisible() {
        // With mCheckPlayerVisibility false, the player always counts as hidden, so activation
        // never waits on it.
        if (mCheckPlayerVisibility) {
            return mPlayerVisibilityProvider.isPlayerVisible(mActivity);
        }
        return false;
    }

    private Flowable<Optional<ActivatableObject>> mapActivatableFlowable(
            Flowable<Optional<ActivatableObject>> activatableObjectFlowable) {
        // switchMap drops the previous inner stream on each new emission, so a container's own
        // observer stops being followed once a different object becomes active. The recursion
        // unwraps containers nested in containers until it reaches a non-container object. For
        // example, container A holding container B holding item C emits C.
        return activatableObjectFlowable.switchMap(optional -> {
            ActivatableObject obj = optional.get();
            if (obj != null) {
                if (obj instanceof ActivatableContainer) {
                    return mapActivatableFlowable(((ActivatableContainer) obj).activatableObjectObserver());
                } else {
                    return Flowable.just(Optional.of(obj));
                }
            } else {
                // A null object maps to an empty Optional, so subscribers see that nothing is
                // active rather than seeing no emission.
                return Flowable.just(Optional.empty());
            }
        });
    }

    private void registerDeviceStatusListeners() {
        // Battery events only re-evaluate the activation mode while battery checking is on; stream
        // errors are only logged.
        mDisposables.add(mBatteryManager.observeBatteryStatusChanges().subscribe(event -> {
            if (mCheckBatteryLevel) {
                updateActivationModeForConfiguration();
            }
        }, e -> {
            Logger.e("Error receving battery change event");
        }));
    }

    private Listener resolveListener() {
        return null;
    }

    private void setCurrentViewActive(boolean shouldActivate) {
        getActiveView();
    }

    private void unregisterDeviceStatusListeners() {
        // clear() disposes the held subscriptions but keeps the composite usable, so a later
        // setActive(true) can subscribe again.
        mDisposables.clear();
    }

    private void updateActivationModeForConfiguration() {
        // Manual is chosen for any grid with more than one item per row, whatever the battery
        // level. With one item per row, it is chosen only if battery checking is on and the level
        // is low. For example, 2 per row gives Manual; 1 per row with a low battery and checking
        // on gives Manual; 1 per row with checking off gives Scroll.
        if (mNumItemsPerRow != 1 || (mCheckBatteryLevel && mBatteryManager.isBatteryLevelLow())) {
            mActivationMode = AutoActivateScrollListener.ActivationMode.Manual;
        } else {
            mActivationMode = AutoActivateScrollListener.ActivationMode.Scroll;
        }
        mAutoActivateScrollListener.setActivationMode(getActivationMode());
    }

    public void clearActiveView() {
        mAutoActivateScrollListener.clearActivatedView();
    }

    public void configureForRecyclerView(RecyclerView recyclerView, int numItemsPerRow) {
        // The activation is cleared and the listener is removed from the old list first, so the
        // previous list's view doesn't stay active and one listener isn't driven by two lists.
        mAutoActivateScrollListener.clearActivatedView();
        if (mRecyclerView != null) {
            mRecyclerView.removeOnScrollListener(mAutoActivateScrollListener);
        }
        mNumItemsPerRow = numItemsPerRow;
        mRecyclerView = recyclerView;
        // The mode is computed from the new per-row count before the listener is configured with
        // the new RecyclerView.
        updateActivationModeForConfiguration();
        mAutoActivateScrollListener.configureWithRecyclerView(mRecyclerView);
        // The stored snap behaviors are re-applied after reconfiguration, so a horizontal value
        // set earlier carries over to the new list.
        mAutoActivateScrollListener.setHorizontalSnapBehavior(mHorizontalSnapBehavior);
        mAutoActivateScrollListener.setVerticalSnapBehavior(mVerticalSnapBehavior);
    }

    public Flowable<Optional<ActivatableObject>> getActiveActivatableObjectObservable() {
        return mapActivatableFlowable(mAutoActivateScrollListener.getActivatedViewObserver().map(
                optional -> {
                    View view = optional.get();
                    // A view with a null tag, or no activated view at all, becomes an empty
                    // Optional.
                    return (view != null && view.getTag() != null) ?
                        Optional.of(((ActivatableObject) view.getTag())) : Optional.empty();
                }));
    }

    public ActivatableObject getActiveView() {
        View view = mAutoActivateScrollListener.getActivatedView();
        // Returns null when nothing is activated or when the activated view's tag is not an
        // ActivatableObject.
        if (view != null && (view.getTag() != null && (view.getTag() instanceof ActivatableObject))) {
            return (ActivatableObject) view.getTag();
        }
        return null;
    }

    public void onDestroyView() {
        mRecyclerView = null;
        mAutoActivateScrollListener.onDestroyView();
    }

    public void onPlayerVisibilityTransition(TwitchFragment.VisibilityTransition transition) {
        // Activation is re-run only when nothing is active and the mode is Scroll; the transition
        // value itself is not inspected.
        if (getActiveView() == null && getActivationMode() == AutoActivateScrollListener.ActivationMode.Scroll) {
            refresh();
        }
    }

    public void refresh() {
        // This goes through PreviewAutoScrollListener.handleScroll, so it still returns early
        // while a player overlay is visible.
        mAutoActivateScrollListener.handleScroll();
    }

    public void setActive(boolean active) {
        // Activating subscribes to battery events and recomputes the mode; deactivating stops
        // those subscriptions.
        if (active) {
            registerDeviceStatusListeners();
            updateActivationModeForConfiguration();
            if (getActivationMode() == AutoActivateScrollListener.ActivationMode.Scroll) {
                setCurrentViewActive(!isPlayerVisible());
                return;
            }
            return;
        }
        setCurrentViewActive(false);
        unregisterDeviceStatusListeners();
    }

    public void setCheckBatteryLevel(boolean shouldCheckBatteryLevel) {
        // The new value takes effect at the next updateActivationModeForConfiguration call, from
        // configuration, setActive(true) or a battery event.
        mCheckBatteryLevel = shouldCheckBatteryLevel;
    }

    public void setHorizontalSnapBehavior(AutoActivateScrollListener.SnapBehavior snapBehavior) {
        // The value is stored so that a later configureForRecyclerView applies it again to the
        // listener.
        mHorizontalSnapBehavior = snapBehavior;
        mAutoActivateScrollListener.setHorizontalSnapBehavior(snapBehavior);
    }
}
