/*
 * Dialog fragment that hosts the creator debug screen through an injected presenter. The presenter
 * is registered for lifecycle events in onCreate and attached to a new view delegate each time the
 * view is created. The companion's show() opens it under a fixed tag through the fragment router.
 */
package tv.twitch.android.shared.creator.debug

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.fragments.DialogDismissDelegate
import tv.twitch.android.core.fragments.TwitchDaggerDialogFragment
import tv.twitch.android.routing.routers.IFragmentRouter

class CreatorDebugDialogFragment : TwitchDaggerDialogFragment(), DialogDismissDelegate {

    @Inject
    lateinit var presenter: CreatorDebugPresenter

    /**
     * The presenter is lateinit, so it must be injected before this runs or the access throws.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerForLifecycleEvents(presenter)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val context = activity
        // A new delegate is built for every view creation, so the presenter is re-attached
        // whenever the dialog's view is recreated.
        val clonedInflater = inflater.cloneInContext(context)
        val viewDelegate = CreatorDebugViewDelegate(clonedInflater, container)
        presenter.attach(viewDelegate)
        return viewDelegate.contentView
    }

    companion object {
        /**
         * A single fixed tag identifies the dialog for the router's remove-and-show call.
         */
        private const val CREATOR_DEBUG_FRAGMENT_TAG = "CreatorDebugDialog"

        fun show(fragmentRouter: IFragmentRouter, activity: FragmentActivity) {
            fragmentRouter.removeAndShowFragment(
                activity,
                CreatorDebugDialogFragment(),
                CREATOR_DEBUG_FRAGMENT_TAG
            )
        }
    }
}
