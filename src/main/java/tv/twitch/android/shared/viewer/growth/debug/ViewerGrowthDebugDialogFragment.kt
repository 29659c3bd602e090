/*
 * Shows the viewer growth debug bottom sheet and hands its lifecycle and view to an injected
 * ViewerGrowthDebugPresenter. The presenter is registered for lifecycle events in onCreate, before
 * onCreateView attaches a newly built view delegate.
 */
package tv.twitch.android.shared.viewer.growth.debug

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.fragments.DialogDismissDelegate
import tv.twitch.android.core.fragments.bottomsheet.DaggerBottomSheetDialogFragment
import tv.twitch.android.routing.routers.IFragmentRouter

class ViewerGrowthDebugDialogFragment : DaggerBottomSheetDialogFragment(), DialogDismissDelegate {
    @Inject
    lateinit var presenter: ViewerGrowthDebugPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerForLifecycleEvents(presenter)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The view delegate inflates with the activity as its context.
        val contextInflater = inflater.cloneInContext(activity)
        val viewDelegate = ViewerGrowthDebugViewDelegate(contextInflater, container)
        presenter.attach(viewDelegate)
        return viewDelegate.contentView
    }

    companion object {
        fun show(fragmentRouter: IFragmentRouter, activity: FragmentActivity) {
            // Each call creates a new instance and shows it under a fixed tag.
            fragmentRouter.removeAndShowFragment(activity, ViewerGrowthDebugDialogFragment(), "ViewerGrowthDebugDialog")
        }
    }
}
