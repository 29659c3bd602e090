/*
 * Shows a bottom-sheet debug dialog that links an injected presenter to a newly inflated view
 * delegate for trying out accent color generation. show replaces any fragment already shown under
 * the same tag. onCreate registers the presenter for lifecycle events, and onCreateView attaches
 * each new view delegate to that presenter.
 */
package tv.twitch.android.catalog.accentcolorgenerator

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.fragments.DialogDismissDelegate
import tv.twitch.android.core.fragments.bottomsheet.DaggerBottomSheetDialogFragment
import tv.twitch.android.routing.routers.IFragmentRouter

class AccentColorDebugDialogFragment : DaggerBottomSheetDialogFragment(), DialogDismissDelegate {
    companion object {
        fun show(fragmentRouter: IFragmentRouter, activity: FragmentActivity) {
            fragmentRouter.removeAndShowFragment(
                activity,
                AccentColorDebugDialogFragment(),
                "CommerceDebugDialog"
            )
        }
    }

    /**
     * Lateinit, so any read before injection has filled it throws.
     */
    @Inject
    lateinit var presenter: AccentColorDebugPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerForLifecycleEvents(presenter)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The inflater is cloned against the host activity's context before the view is built.
        val viewDelegate =
            AccentColorDebugViewDelegate(inflater.cloneInContext(activity), container)
        presenter.attach(viewDelegate)
        return viewDelegate.contentView
    }
}
