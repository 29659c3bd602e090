/*
 * Shows the add-email prompt as a full-screen dialog. The fragment builds an
 * EmailModificationViewDelegate, attaches it to the injected presenter and returns that view's
 * content view. The fragment is also the dialog's show listener, so it can stretch the window once
 * the dialog is shown. When the dialog is dismissed, it passes that on to the presenter.
 */
package tv.twitch.android.shared.email.addemailupsell

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import javax.inject.Inject
import tv.twitch.android.core.fragments.DialogDismissDelegate
import tv.twitch.android.core.fragments.TwitchDaggerDialogFragment
import tv.twitch.android.core.resources.R
import tv.twitch.android.shared.email.emailmodification.EmailModificationViewDelegate
import tv.twitch.android.shared.ui.elements.span.ISpanHelper

class AddEmailUpsellDialogFragment : TwitchDaggerDialogFragment(), DialogInterface.OnShowListener,
    DialogDismissDelegate {
    @Inject
    lateinit var presenter: AddEmailUpsellPresenter

    @Inject
    lateinit var twitchUrlSpanHelper: ISpanHelper
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering here lets the presenter get lifecycle callbacks, such as onActive, where the
        // screen view is tracked.
        registerForLifecycleEvents(presenter)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The listener must be set before the dialog shows, or onShow never runs and the dialog
        // keeps its default size.
        dialog.setOnShowListener(this)
        val window = dialog.window
        val windowParams = window?.attributes
        if (windowParams != null) {
            windowParams.windowAnimations = R.style.SlideUpFadeOutDialog
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val context = inflater.context
        val viewDelegate =
            EmailModificationViewDelegate(context, twitchUrlSpanHelper, container)
        presenter.attach(viewDelegate)
        return viewDelegate.contentView
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // This runs for every dismissal, whether from skip, after the email update, or any other
        // way, so each of them leads to onboarding.
        presenter.onDismiss()
    }

    override fun onShow(dialogInterface: DialogInterface) {
        // The resize is skipped when the fragment has no activity.
        if (activity != null) {
            resizeDialog(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT, 0
            )
        }
    }

    companion object
}
