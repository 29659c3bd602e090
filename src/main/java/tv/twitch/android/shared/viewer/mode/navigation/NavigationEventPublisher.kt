/*
 * Publishes a NavigationDestinationChangedEvent whenever a fragment in the activity's support
 * FragmentManager resumes, provided it implements DestinationProvider with a non-null destination.
 * A lifecycle observer added in init registers the fragment callbacks at the activity's ON_CREATE
 * and unregisters them at ON_DESTROY. Events travel from the callback through stateObserver to
 * navigationDestinationChangedEvents.
 */
package tv.twitch.android.shared.viewer.mode.navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import io.reactivex.Flowable

import javax.inject.Inject

import tv.twitch.android.core.mvp.presenter.IStateObserver
import tv.twitch.android.core.mvp.presenter.StateObserver
import tv.twitch.android.routing.Destinations
import tv.twitch.android.routing.routers.DestinationProvider

class NavigationEventPublisher @Inject constructor(
        private val activity: FragmentActivity
) {
    data class NavigationDestinationChangedEvent(val destination: Destinations)

    private val stateObserver = StateObserver<NavigationDestinationChangedEvent>()

    /**
     * The handler is given the same stateObserver that navigationDestinationChangedEvents reads,
     * so its pushes reach every subscriber of that stream.
     */
    private val callbackHandler = CallbackHandler(eventDispatcher = stateObserver)

    val navigationDestinationChangedEvents: Flowable<NavigationDestinationChangedEvent>
        get() = stateObserver.stateObserver()

    private val fragmentLifecycleCallbackRegistration = object : LifecycleObserver {
        /**
         * recursive is false, so only fragments added directly to the activity's fragment manager
         * are reported, not child fragments.
         */
        @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
        fun registerForCallbacks() = activity.supportFragmentManager.registerFragmentLifecycleCallbacks(callbackHandler, false)

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun unregisterForCallbacks() = activity.supportFragmentManager.unregisterFragmentLifecycleCallbacks(callbackHandler)
    }

    init {
        // If the activity is already past ON_CREATE when this runs, the lifecycle still delivers
        // ON_CREATE to the new observer, so the callbacks get registered.
        activity.lifecycle.addObserver(fragmentLifecycleCallbackRegistration)
    }

    private class CallbackHandler(private val eventDispatcher: IStateObserver<NavigationDestinationChangedEvent>) : FragmentManager.FragmentLifecycleCallbacks() {
        /**
         * A fragment that is resumed again pushes its destination again, while fragments that are
         * not DestinationProvider or have a null destination push nothing.
         */
        override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
            super.onFragmentResumed(fm, f)
            (f as? DestinationProvider)?.destination?.let { destination ->
                eventDispatcher.pushState(NavigationDestinationChangedEvent(destination))
            }
        }
    }

}
