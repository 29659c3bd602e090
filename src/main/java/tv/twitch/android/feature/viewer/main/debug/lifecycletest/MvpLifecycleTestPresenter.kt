/*
 * Drives the lifecycle test screen. It routes the view's button clicks to fragment pushes and
 * back-stack pops. It also logs MVP lifecycle callbacks into the fragment's shared tracker and
 * re-renders the log after each one. Nothing is drawn until attach supplies a view delegate.
 */
package tv.twitch.android.feature.viewer.main.debug.lifecycletest

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.mvp.lifecycle.LifecycleAware
import tv.twitch.android.core.mvp.presenter.BasePresenter
import tv.twitch.android.routing.routers.IFragmentRouter

class MvpLifecycleTestPresenter @Inject constructor(
    val activity: FragmentActivity,
    val fragment: MvpLifecycleTestFragment,
    val fragmentRouter: IFragmentRouter
) : BasePresenter() {
    /**
     * Stays null until attach is called, and render does nothing while it is null.
     */
    private var viewDelegate: MvpLifecycleTestViewDelegate? = null

    private val listener = object : MvpLifecycleTestViewDelegate.Listener {
        override fun onPushFragmentClicked() {
            // Pushes go through the fragment because it holds the tracker that hands out the new
            // tags.
            fragment.pushNewFragment(activity)
        }

        override fun onPushOrRecreateFragmentClicked(tag: String) {
            fragment.pushOrRecreateFragment(activity, tag)
        }

        override fun onPopFragmentClicked(tag: String, inclusive: Boolean) {
            // The inclusive flag chooses between the two pop-to-tag routes.
            if (inclusive) {
                fragmentRouter.popBackStackToTagInclusive(activity, tag)
            } else {
                fragmentRouter.popBackStackToTag(activity, tag)
            }
        }

        override fun onPopFragmentClicked() {
            // The button with no tag pops the top back-stack entry through the activity's support
            // fragment manager.
            fragmentRouter.popBackStackIgnoringIllegalStateException(activity.supportFragmentManager)
        }
    }

    fun attach(viewDelegate: MvpLifecycleTestViewDelegate) {
        this.viewDelegate = viewDelegate
        // The listener is set before the first render, so the drawn screen can already report
        // clicks.
        viewDelegate.listener = listener
        render()
    }

    override fun onActive() {
        super.onActive()
        // Here super runs before the event is recorded, while the fragment's callbacks record
        // before calling super.
        fragment.lifecycleEventTracker.trackLifecycleEvent(LifecycleAware.LifecycleEvent.MVP_ACTIVE, fragment.tag)
        render()
    }

    override fun onConfigurationChanged() {
        super.onConfigurationChanged()
        fragment.lifecycleEventTracker.trackLifecycleEvent(LifecycleAware.LifecycleEvent.MVP_CONFIGURATION_CHANGED,
            fragment.tag)
        render()
    }

    override fun onDestroy() {
        super.onDestroy()
        fragment.lifecycleEventTracker.trackLifecycleEvent(LifecycleAware.LifecycleEvent.MVP_DESTROY, fragment.tag)
        render()
    }

    override fun onInactive() {
        super.onInactive()
        fragment.lifecycleEventTracker.trackLifecycleEvent(LifecycleAware.LifecycleEvent.MVP_INACTIVE, fragment.tag)
        render()
    }

    override fun onViewDetached() {
        super.onViewDetached()
        fragment.lifecycleEventTracker.trackLifecycleEvent(LifecycleAware.LifecycleEvent.MVP_VIEW_DETACHED,
            fragment.tag)
        render()
    }

    fun render() {
        // The delegate gets the whole tracker and this fragment's tag, so it can show the shared
        // log and mark which fragment is rendering.
        viewDelegate?.render(fragment.lifecycleEventTracker, fragment.tag)
    }
}
