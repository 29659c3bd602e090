/*
 * A test fragment that logs each framework lifecycle callback into a LifecycleEventTracker and
 * then asks its presenter to re-render, so the screen shows the event log as it grows. Fragments
 * pushed from it receive the same tracker, so a single log covers the whole stack, and each entry
 * carries a tag of the form "MvpLifecycleTest-N". The presenter is registered for MVP events in
 * onCreate and gets its view delegate in onCreateView. Until then, its renders draw nothing.
 */
package tv.twitch.android.feature.viewer.main.debug.lifecycletest

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.fragments.TwitchDaggerFragment
import tv.twitch.android.core.mvp.lifecycle.LifecycleAware
import tv.twitch.android.routing.routers.IFragmentRouter

/**
 * Only the first fragment uses the default tracker. Each pushed fragment receives its parent's
 * tracker.
 */
class MvpLifecycleTestFragment(
    val lifecycleEventTracker: LifecycleEventTracker = LifecycleEventTracker()
) : TwitchDaggerFragment() {
    companion object {
        /**
         * For example, getTag(3) gives "MvpLifecycleTest-3".
         */
        fun getTag(tagNumber: Int) = "MvpLifecycleTest-$tagNumber"

        /**
         * The initial tag uses number 0, which matches the tracker counter's starting value, so
         * pushed fragments start at 1.
         */
        fun getInitialTag() = getTag(0)
    }

    @Inject
    lateinit var fragmentRouter: IFragmentRouter

    @Inject
    lateinit var presenter: MvpLifecycleTestPresenter

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // The callback is recorded before super runs, so any MVP event raised inside super is
        // logged after it.
        lifecycleEventTracker.trackLifecycleEvent(LifecycleAware.LifecycleEvent.FRAGMENT_ON_ACTIVITY_CREATED, tag)
        super.onActivityCreated(savedInstanceState)
        presenter.render()
    }

    override fun onAttach(context: Context) {
        lifecycleEventTracker.trackLifecycleEvent(LifecycleAware.LifecycleEvent.FRAGMENT_ON_ATTACH, tag)
        super.onAttach(context)
        // At this point no view delegate is attached, so this render draws nothing.
        presenter.render()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        lifecycleEventTracker.trackLifecycleEvent(LifecycleAware.LifecycleEvent.FRAGMENT_ON_CONFIGURATION_CHANGED, tag)
        super.onConfigurationChanged(newConfig)
        presenter.render()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        lifecycleEventTracker.trackLifecycleEvent(LifecycleAware.LifecycleEvent.FRAGMENT_ON_CREATE, tag)
        super.onCreate(savedInstanceState)
        // The presenter receives MVP lifecycle events, and logs them, only after this
        // registration.
        registerForLifecycleEvents(presenter)
        presenter.render()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        lifecycleEventTracker.trackLifecycleEvent(LifecycleAware.LifecycleEvent.FRAGMENT_ON_CREATE_VIEW, tag)
        // Each view creation builds a new delegate. attach wires up its listener and renders the
        // current log into it.
        val viewDelegate = MvpLifecycleTestViewDelegate(inflater.context, container)
        presenter.attach(viewDelegate)
        return viewDelegate.contentView
    }

    override fun onDestroy() {
        lifecycleEventTracker.trackLifecycleEvent(LifecycleAware.LifecycleEvent.FRAGMENT_ON_DESTROY, tag)
        super.onDestroy()
    }

    override fun onDestroyView() {
        lifecycleEventTracker.trackLifecycleEvent(LifecycleAware.LifecycleEvent.FRAGMENT_ON_DESTROY_VIEW, tag)
        super.onDestroyView()
    }

    override fun onDetach() {
        lifecycleEventTracker.trackLifecycleEvent(LifecycleAware.LifecycleEvent.FRAGMENT_ON_DETACH, tag)
        super.onDetach()
    }

    override fun onPause() {
        lifecycleEventTracker.trackLifecycleEvent(LifecycleAware.LifecycleEvent.FRAGMENT_ON_PAUSE, tag)
        super.onPause()
        presenter.render()
    }

    override fun onResume() {
        lifecycleEventTracker.trackLifecycleEvent(LifecycleAware.LifecycleEvent.FRAGMENT_ON_RESUME, tag)
        super.onResume()
        setEmptyPageTitle()
        presenter.render()
    }

    override fun onStart() {
        lifecycleEventTracker.trackLifecycleEvent(LifecycleAware.LifecycleEvent.FRAGMENT_ON_START, tag)
        super.onStart()
        presenter.render()
    }

    override fun onStop() {
        lifecycleEventTracker.trackLifecycleEvent(LifecycleAware.LifecycleEvent.FRAGMENT_ON_STOP, tag)
        super.onStop()
        presenter.render()
    }

    fun pushNewFragment(activity: FragmentActivity) {
        // The number comes from the shared tracker, so every push gets a new tag. For example, the
        // second push from anywhere in the stack is "MvpLifecycleTest-2".
        val tag = getTag(lifecycleEventTracker.incrementAndGetTagNumber())
        val fragment = MvpLifecycleTestFragment(lifecycleEventTracker)
        fragmentRouter.addOrReturnToFragment(activity, fragment, tag, fragment.arguments)
    }

    /**
     * The caller's tag is reused as is, so the tag counter does not advance.
     */
    fun pushOrRecreateFragment(activity: FragmentActivity, tag: String) {
        val fragment = MvpLifecycleTestFragment(lifecycleEventTracker)
        fragmentRouter.addOrRecreateFragment(activity, fragment, tag, fragment.arguments)
    }
}
