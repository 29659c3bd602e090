/*
 * Tracks a coarse lifecycle stage and fans lifecycle callbacks out to a set of registered
 * presenters. Start and resume activate presenters only when the visibility provider reports
 * visible. Pause, stop and a hidden visibility change deactivate them. Each activation or
 * deactivation skips presenters that are already in the target state, so repeated calls never fire
 * onActive or onInactive twice in a row. Configuration change, view detach and destroy are
 * forwarded to every presenter unconditionally, and a presenter registered while the stage is
 * ACTIVE is activated at once.
 */
package tv.twitch.android.core.mvp.lifecycle;

import java.util.HashSet;
import java.util.Set;

import tv.twitch.android.core.mvp.presenter.BasePresenter;

/**
 * {@link LifecycleEventDispatcher} dispatches the lifecycle events on the registered
 * {@link tv.twitch.android.core.mvp.presenter.BasePresenter} presenters.
 */
public class LifecycleEventDispatcher {
    private enum LifecycleStage {
        INIT,
        ACTIVE,
        INACTIVE,
        DESTROYED
    }

    /**
     * A set, so registering the same presenter twice has no effect. Iteration order is
     * unspecified.
     */
    private final Set<BasePresenter> mPresenters = new HashSet<>();
    private VisibilityProvider mVisibilityProvider;

    // initial state is INIT
    private LifecycleStage mCurrentLifecycleStage = LifecycleStage.INIT;

    public LifecycleEventDispatcher(VisibilityProvider visibilityProvider) {
        mVisibilityProvider = visibilityProvider;
    }

    private void dispatchOnActive() {
        for (BasePresenter presenter : mPresenters) {
            if (!presenter.isActive()) {
                presenter.onActive();
            }
        }
        // The stage is set to ACTIVE even when no presenters are registered, so presenters added
        // later are activated on registration.
        mCurrentLifecycleStage = LifecycleStage.ACTIVE;
    }

    private void dispatchOnInactive() {
        for (BasePresenter presenter : mPresenters) {
            if (presenter.isActive()) {
                presenter.onInactive();
            }
        }
        mCurrentLifecycleStage = LifecycleStage.INACTIVE;
    }

    public void onConfigurationChanged() {
        for (BasePresenter presenter : mPresenters) {
            presenter.onConfigurationChanged();
        }
    }

    public void onDestroy() {
        for (BasePresenter presenter : mPresenters) {
            presenter.onDestroy();
        }
        // Presenters stay in the set after destroy. The DESTROYED stage only stops new
        // registrations from being auto-activated.
        mCurrentLifecycleStage = LifecycleStage.DESTROYED;
    }

    public void onPause() {
        dispatchOnInactive();
    }

    public void onResume() {
        // If the fragment is hidden at resume, presenters stay inactive until
        // onVisibilityChange(true) arrives.
        if (mVisibilityProvider.isVisible()) {
            dispatchOnActive();
        }
    }

    public void onStart() {
        if (mVisibilityProvider.isVisible()) {
            dispatchOnActive();
        }
    }

    public void onStop() {
        dispatchOnInactive();
    }

    public void onViewDetached() {
        for (BasePresenter presenter : mPresenters) {
            presenter.onViewDetached();
        }
    }

    public void onVisibilityChange(final boolean isVisible) {
        if (isVisible) {
            dispatchOnActive();
        } else {
            dispatchOnInactive();
        }
    }


    public void registerForLifecycleEvents(BasePresenter presenter) {
        mPresenters.add(presenter);
        if (mCurrentLifecycleStage == LifecycleStage.ACTIVE) {
            // This loops over every presenter, but the isActive check means that only the new one,
            // plus any other inactive presenters, receives onActive.
            dispatchOnActive();
        }
    }

    public void unregisterForLifecycleEvents(BasePresenter presenter) {
        mPresenters.remove(presenter);
    }
}
