/*
 * Shows the commerce debug settings as a bottom sheet and connects it to an injected
 * CommerceDebugPresenter. The presenter is registered for lifecycle events in onCreate, and each
 * onCreateView builds a fresh CommerceDebugViewDelegate, attaches it, and returns its content
 * view.
 */
package tv.twitch.android.shared.commerce.debug

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.fragments.DialogDismissDelegate
import tv.twitch.android.core.fragments.bottomsheet.DaggerBottomSheetDialogFragment
import tv.twitch.android.routing.routers.IFragmentRouter

class CommerceDebugDialogFragment : DaggerBottomSheetDialogFragment(), DialogDismissDelegate {

    @Inject lateinit var presenter: CommerceDebugPresenter

    companion object {
        fun show(fragmentRouter: IFragmentRouter, activity: FragmentActivity) {
            // Callers open the dialog through the router with the fixed tag "CommerceDebugDialog"
            // instead of showing a new instance themselves.
            fragmentRouter.removeAndShowFragment(activity, CommerceDebugDialogFragment(), "CommerceDebugDialog")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        registerForLifecycleEvents(presenter)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // cloneInContext binds the inflater to the host activity's context, so the delegate's
        // views are inflated with that context.
        val clonedInflater = inflater.cloneInContext(activity)
        val viewDelegate = CommerceDebugViewDelegate(clonedInflater, container)
        presenter.attach(viewDelegate)
        return viewDelegate.contentView
    }
}
