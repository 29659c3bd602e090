/*
 * Shows the network stats inspector as a dialog. The static show() asks the fragment router to
 * remove and show a fresh instance under a fixed tag. onCreate registers the injected presenter
 * for lifecycle events. onCreateView then builds the view delegate, attaches it to that presenter
 * and returns its content view. The class also implements DialogDismissDelegate, the interface the
 * presenter calls to close the dialog.
 */
package tv.twitch.android.shared.inspection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.fragments.DialogDismissDelegate
import tv.twitch.android.core.fragments.TwitchDaggerDialogFragment
import tv.twitch.android.routing.routers.IFragmentRouter

class NetworkStatsInspectorDialogFragment : TwitchDaggerDialogFragment(), DialogDismissDelegate {

    @Inject
    lateinit var presenter: NetworkStatsInspectorPresenter

    companion object {
        fun show(fragmentRouter: IFragmentRouter, activity: FragmentActivity) {
            fragmentRouter.removeAndShowFragment(
                activity = activity,
                dialogFragment = NetworkStatsInspectorDialogFragment(),
                fragmentTag = "NetworkStats",
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // presenter is lateinit, so it must be injected by this point, or Kotlin throws
        // UninitializedPropertyAccessException.
        registerForLifecycleEvents(presenter)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val context = inflater.context
        // A new delegate is built on every onCreateView, and the presenter is attached to each one
        // in turn.
        val viewDelegate = NetworkStatsInspectorViewDelegate(context, container)
        presenter.attach(viewDelegate)
        return viewDelegate.contentView
    }
}
