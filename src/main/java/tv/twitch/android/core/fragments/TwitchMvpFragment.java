/*
 * A fragment base class that relays Android lifecycle callbacks and visibility changes to a
 * LifecycleEventDispatcher, which switches registered presenters between active and inactive.
 * Visibility comes from the local mIsVisible flag, which is exposed to the dispatcher through
 * getUserVisibleHint as a VisibilityProvider. Every callback except onDestroy is skipped when
 * FragmentRecreation reports that the fragment is about to be recreated. Pause is also skipped
 * when a multi-window-capable fragment stays on screen in multi-window or picture-in-picture mode,
 * or when a subclass opts out through shouldIgnorePause. Presenters receive events only after
 * registerForLifecycleEvents.
 */
package tv.twitch.android.core.fragments;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Build;

import javax.inject.Inject;

import tv.twitch.android.core.mvp.lifecycle.LifecycleEventDispatcher;
import tv.twitch.android.core.mvp.lifecycle.VisibilityProvider;
import tv.twitch.android.core.mvp.presenter.BasePresenter;

/**
 * A base fragment for fragments using the MVP pattern.
 */
public class TwitchMvpFragment extends TwitchFragment {

    /**
     * Read only by shouldStayActiveInMultiWindowMode, and only after the activity, subclass and
     * visibility checks pass. It must be injected before onPause can reach that point.
     */
    @Inject IPictureInPictureSettings mPictureInPictureSettings;

    /**
     * Starts true, so a fragment that never receives a visibility hint counts as visible. Only
     * setUserVisibleHint changes it.
     */
    private boolean mIsVisible = true;

    /**
     * A method reference is evaluated on every call, so the dispatcher always sees the current
     * mIsVisible value rather than a snapshot.
     */
    private final VisibilityProvider mVisibilityProvider = this::getUserVisibleHint;

    /**
     * This field is declared after mVisibilityProvider on purpose: field initializers run in
     * order, so the provider is already non-null when it is passed here.
     */
    private final LifecycleEventDispatcher mDispatcher =
            new LifecycleEventDispatcher(mVisibilityProvider);

    /**
     * If the dispatcher is already ACTIVE, the presenter is activated at once instead of waiting
     * for the next start or resume.
     */
    protected void registerForLifecycleEvents(BasePresenter presenter) {
        mDispatcher.registerForLifecycleEvents(presenter);
    }

    protected void unregisterForLifecycleEvents(BasePresenter presenter) {
        mDispatcher.unregisterForLifecycleEvents(presenter);
    }

    /**
     * Returns true only when an activity is attached, the subclass opted in, the fragment is
     * visible, and either the device is on API 24 or higher in multi-window mode, or native
     * picture-in-picture is used and the activity is in that mode.
     */
    private boolean shouldStayActiveInMultiWindowMode() {
        Activity activity = getActivity();
        return activity != null && supportsMultiWindow() && mVisibilityProvider.isVisible() &&
                ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                        && activity.isInMultiWindowMode())
                        || (mPictureInPictureSettings.usesNativePip()
                        && activity.isInPictureInPictureMode()));
    }

    /**
     * Subclasses override this to return true so their presenters stay active when paused while
     * the app is split-screen or picture-in-picture.
     */
    protected boolean supportsMultiWindow() {
        return false;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // don't call lifecycle events for fragments just before recreation
        if (!FragmentRecreation.isJustBeforeRecreatedFragment(this)) {
            mDispatcher.onConfigurationChanged();
        }
    }

    @Override
    public void onDestroy() {
        // Runs before super and, unlike the other callbacks, is not gated on recreation, so
        // presenters always receive onDestroy.
        mDispatcher.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // don't call lifecycle events for fragments just before recreation
        if (!FragmentRecreation.isJustBeforeRecreatedFragment(this)) {
            // Detaches presenters while the view still exists, before super tears it down.
            mDispatcher.onViewDetached();
        }
        super.onDestroyView();
    }

    @Override
    public boolean getUserVisibleHint() {
        return mIsVisible;
    }

    @Override
    public void onPause() {
        super.onPause();

        // stay visible on multi window mode
        if (!shouldStayActiveInMultiWindowMode()
                // Don't invoke our lifecycle events for fragments just before recreation.
                && !FragmentRecreation.isJustBeforeRecreatedFragment(this)
                && !shouldIgnorePause()) {
            // For example, a visible split-screen fragment with supportsMultiWindow true keeps its
            // presenters active after onPause, because the first condition is false.
            mDispatcher.onPause();
        }
    }

    /**
     * A hook that lets subclasses keep presenters active through onPause. Stop and destroy events
     * are still delivered.
     */
    protected boolean shouldIgnorePause() {
        return false;
    }

    @Override
    public void onPlayerVisibilityTransition(VisibilityTransition transition) {
        super.onPlayerVisibilityTransition(transition);

        // Presenters become active only when the fragment is visible and the player was closed or
        // moved to an overlay. Any other transition, or a hidden fragment, makes them inactive.
        if (mVisibilityProvider.isVisible() && (transition == VisibilityTransition.PLAYER_CLOSED
                || transition == VisibilityTransition.PLAYER_TO_OVERLAY)) {
            mDispatcher.onVisibilityChange(true);
        } else {
            mDispatcher.onVisibilityChange(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // don't call lifecycle events for fragments just before recreation
        if (!FragmentRecreation.isJustBeforeRecreatedFragment(this)) {
            mDispatcher.onResume();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // don't call lifecycle events for fragments just before recreation
        if (!FragmentRecreation.isJustBeforeRecreatedFragment(this)) {
            mDispatcher.onStart();
        }
    }

    @Override
    public void onStop() {
        // don't call lifecycle events for fragments just before recreation
        if (!FragmentRecreation.isJustBeforeRecreatedFragment(this)) {
            // Deactivates presenters before super.onStop runs.
            mDispatcher.onStop();
        }
        super.onStop();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // The flag is stored even before a view exists, so a later onStart or onResume reads the
        // new value. The dispatcher is notified only once the view exists.
        mIsVisible = isVisibleToUser;
        if (getView() != null) {
            mDispatcher.onVisibilityChange(isVisibleToUser);
        }
    }
}
