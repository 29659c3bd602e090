/*
 * Shows the latency injection settings in a bottom sheet. The injected presenter is tied to the
 * fragment lifecycle in onCreate. Each onCreateView then builds a fresh view delegate and attaches
 * it to that presenter. The fragment passes itself to the view delegate as its dismiss delegate,
 * so pressing save closes the sheet.
 */
package tv.twitch.android.shared.latency.injection

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.fragments.DialogDismissDelegate
import tv.twitch.android.core.fragments.bottomsheet.DaggerBottomSheetDialogFragment
import tv.twitch.android.routing.routers.IFragmentRouter

class LatencyInjectionSettingsFragment : DaggerBottomSheetDialogFragment(), DialogDismissDelegate {
    @Inject
    lateinit var presenter: LatencyInjectionSettingsPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs in onCreate, before any view exists, so the presenter gets lifecycle events
        // from the start.
        registerForLifecycleEvents(presenter)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Passing this as the dismiss delegate lets the view delegate close the sheet after a
        // save.
        val viewDelegate = LatencyInjectionSettingsViewDelegate(inflater, container, this)
        presenter.attach(viewDelegate)
        return viewDelegate.contentView
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismiss()
    }

    companion object {
        fun show(fragmentRouter: IFragmentRouter, activity: FragmentActivity) {
            val fragment = LatencyInjectionSettingsFragment()
            // The fixed tag identifies this sheet to the router.
            fragmentRouter.removeAndShowFragment(activity, fragment, "LatencyInjectionSettings")
        }
    }
}
