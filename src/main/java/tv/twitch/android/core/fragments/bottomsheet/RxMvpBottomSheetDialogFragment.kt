/*
 * Forwards this bottom sheet's lifecycle callbacks to a LifecycleEventDispatcher, so presenters
 * registered through registerForLifecycleEvents follow its start, resume, pause, stop, view
 * detach, configuration and destroy events. Visibility comes from the fragment's userVisibleHint
 * through a VisibilityProvider. Every forwarded callback except onDestroy is skipped when
 * FragmentRecreation reports that the fragment is about to be recreated. Subclasses register their
 * presenters once and rely on this class for all later dispatch.
 */
package tv.twitch.android.core.fragments.bottomsheet

import android.content.res.Configuration
import tv.twitch.android.core.fragments.FragmentRecreation
import tv.twitch.android.core.mvp.lifecycle.LifecycleEventDispatcher
import tv.twitch.android.core.mvp.lifecycle.VisibilityProvider
import tv.twitch.android.core.mvp.presenter.BasePresenter

open class RxMvpBottomSheetDialogFragment : TwitchBottomSheetDialogFragment() {
    /**
     * The lambda reads userVisibleHint on each call, so the dispatcher always sees the current
     * hint rather than a value captured at construction.
     */
    private val visibilityProvider = VisibilityProvider { userVisibleHint }
    private val dispatcher = LifecycleEventDispatcher(visibilityProvider)

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (!FragmentRecreation.isJustBeforeRecreatedFragment(this)) {
            dispatcher.onConfigurationChanged()
        }
    }

    override fun onDestroy() {
        // This call is not gated by the recreation check, so presenters hear about destruction
        // even when the fragment is about to be recreated; it runs before super.onDestroy.
        dispatcher.onDestroy()
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Teardown events such as view detach and stop are dispatched before the super call, while
        // start-side events go after it, so presenters act while the fragment is still in its
        // earlier state.
        if (!FragmentRecreation.isJustBeforeRecreatedFragment(this)) {
            dispatcher.onViewDetached()
        }
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        if (!FragmentRecreation.isJustBeforeRecreatedFragment(this)) {
            dispatcher.onPause()
        }
    }

    override fun onResume() {
        super.onResume()
        if (!FragmentRecreation.isJustBeforeRecreatedFragment(this)) {
            dispatcher.onResume()
        }
    }

    override fun onStart() {
        super.onStart()
        if (!FragmentRecreation.isJustBeforeRecreatedFragment(this)) {
            dispatcher.onStart()
        }
    }

    override fun onStop() {
        if (!FragmentRecreation.isJustBeforeRecreatedFragment(this)) {
            dispatcher.onStop()
        }
        super.onStop()
    }

    protected fun registerForLifecycleEvents(presenter: BasePresenter) {
        dispatcher.registerForLifecycleEvents(presenter)
    }

    override fun setUserVisibleHint(visible: Boolean) {
        super.setUserVisibleHint(visible)
        // A hint set before the view exists is stored by super but not dispatched, so presenters
        // only get visibility changes once a view is attached.
        if (view != null) {
            dispatcher.onVisibilityChange(visible)
        }
    }
}
