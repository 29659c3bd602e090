/*
 * Shows the experiment debug screen as a full-screen dialog that slides up, with the injected
 * presenter filling all of its content. The steps run in order: onCreate registers the presenter
 * for lifecycle events, onCreateView builds the view delegate and gives it to the presenter, and
 * the list is first filled only when the dialog is shown.
 */
package tv.twitch.android.shared.inspection

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import tv.twitch.android.core.fragments.DialogDismissDelegate
import tv.twitch.android.core.fragments.TwitchDaggerDialogFragment
import tv.twitch.android.core.resources.R
import tv.twitch.android.routing.routers.IFragmentRouter
import javax.inject.Inject

class ExperimentDebugDialogFragment : TwitchDaggerDialogFragment(), DialogInterface.OnShowListener, DialogDismissDelegate {
    @Inject lateinit var presenter: ExperimentDebugPresenter

    private var viewDelegate: ExperimentDebugViewDelegate? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerForLifecycleEvents(presenter)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Sends the dialog's show event to onShow below, which starts the presenter's first
        // refresh.
        dialog.setOnShowListener(this)
        dialog.window?.attributes?.windowAnimations = R.style.SlideUpDialog
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val context = inflater.context
        val viewDelegate = ExperimentDebugViewDelegate.create(context, container)
        // The presenter gets its view and listener before the dialog is shown, so the refresh in
        // onShow has a view to fill.
        presenter.attachViewDelegate(viewDelegate)
        this.viewDelegate = viewDelegate

        return viewDelegate.contentView
    }

    override fun onShow(dialogInterface: DialogInterface) {
        if (activity != null) {
            // The resize is skipped when no activity is attached, but the presenter still
            // refreshes.
            resizeDialog(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.NO_GRAVITY)
        }
        presenter.onShow()
    }

    companion object {
        fun show(fragmentRouter: IFragmentRouter, activity: FragmentActivity) {
            fragmentRouter.removeAndShowFragment(activity, ExperimentDebugDialogFragment(), "ExperimentDebugDialogFragment")
        }
    }
}
