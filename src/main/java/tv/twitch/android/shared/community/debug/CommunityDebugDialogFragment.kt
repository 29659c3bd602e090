/*
 * Shows a community debug bottom sheet whose content is a view delegate driven by an injected
 * presenter. The presenter is registered for lifecycle events in onCreate, before onCreateView
 * attaches it to a newly built delegate. The companion's show hands a new instance to the fragment
 * router under a fixed tag.
 */
package tv.twitch.android.shared.community.debug

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.fragments.DialogDismissDelegate
import tv.twitch.android.core.fragments.bottomsheet.DaggerBottomSheetDialogFragment
import tv.twitch.android.routing.routers.IFragmentRouter

class CommunityDebugDialogFragment : DaggerBottomSheetDialogFragment(), DialogDismissDelegate {

    @Inject lateinit var presenter: CommunityDebugPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerForLifecycleEvents(presenter)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Cloning the inflater with the activity as its context makes the delegate's views inflate
        // against the activity instead of the inflater's original context.
        val dialogInflater = inflater.cloneInContext(activity)
        return CommunityDebugViewDelegate(dialogInflater, container).apply {
            presenter.attach(this)
        }.contentView
    }

    companion object {
        private const val TAG = "CommunityDebugDialog"

        fun show(fragmentRouter: IFragmentRouter, activity: FragmentActivity) {
            fragmentRouter.removeAndShowFragment(
                activity,
                CommunityDebugDialogFragment(),
                TAG
            )
        }
    }
}
