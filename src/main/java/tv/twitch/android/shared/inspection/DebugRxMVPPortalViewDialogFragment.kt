/*
 * Shows a debug dialog for portal pages and connects it to the injected presenter. The presenter
 * is registered for lifecycle events in onCreate, and each new view delegate is attached to it in
 * onCreateView. Only the calledSetUrlOnce flag is saved with the instance state. On restore, a
 * state with needsUrlLoad set is pushed so the recreated view loads the URL again.
 */
package tv.twitch.android.shared.inspection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.app.core.WebViewUtil
import tv.twitch.android.core.fragments.DialogDismissDelegate
import tv.twitch.android.core.fragments.TwitchDaggerDialogFragment
import tv.twitch.android.routing.routers.IFragmentRouter
import tv.twitch.android.shared.analytics.availability.AvailabilityTracker
import tv.twitch.android.util.ToastUtil

class DebugRxMVPPortalViewDialogFragment : TwitchDaggerDialogFragment(), DialogDismissDelegate {
    @Inject
    lateinit var availabilityTracker: AvailabilityTracker
    @Inject
    lateinit var presenter: DebugRxMVPPortalViewDialogPresenter
    @Inject
    lateinit var toastUtil: ToastUtil
    @Inject
    lateinit var webViewUtil: WebViewUtil

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter is registered here, before onCreateView attaches a view, so it already
        // gets lifecycle callbacks when the first view delegate arrives.
        registerForLifecycleEvents(presenter)
    }

    companion object {
        fun show(fragmentRouter: IFragmentRouter, activity: FragmentActivity) {
            // A new fragment instance is built on each call and passed to the router under the
            // "DebugPortals" tag.
            fragmentRouter.removeAndShowFragment(
                activity,
                DebugRxMVPPortalViewDialogFragment(),
                "DebugPortals"
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val viewDelegate =
            DebugRxMVPPortalViewDialogViewDelegate(
                this,
                availabilityTracker,
                container,
                webViewUtil
            )
        // A new delegate is built for each view creation, and attaching it lets the presenter
        // render its current state into that view.
        presenter.attach(viewDelegate)
        return viewDelegate.contentView
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The URL and page-state JSON are not saved here because the presenter rereads them from
        // the shared preference file when it is rebuilt.
        outState.putBoolean("calledSetUrlOnce", presenter.lastState.calledSetUrlOnce)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If the flag is missing or false, nothing is pushed and the presenter's initial state
        // stays as it is.
        if (savedInstanceState?.getBoolean("calledSetUrlOnce", false) == true) {
            presenter.pushState(
                presenter.lastState.copy(
                    calledSetUrlOnce = true,
                    needsUrlLoad = true
                )
            )
        }
    }
}
