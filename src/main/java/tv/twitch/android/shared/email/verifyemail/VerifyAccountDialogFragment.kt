/*
 * Shows the verify-account screen as a full-screen, untitled dialog. The injected presenter is
 * registered for lifecycle events in onCreate, given a new view delegate with its toolbar shown in
 * onCreateView, and told when the dialog is dismissed. The fragment also listens for the dialog's
 * own show event so it can resize the window.
 */
package tv.twitch.android.shared.email.verifyemail

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window

import javax.inject.Inject

import tv.twitch.android.core.fragments.DialogDismissDelegate
import tv.twitch.android.core.fragments.TwitchDaggerDialogFragment
import tv.twitch.android.core.resources.R

class VerifyAccountDialogFragment : TwitchDaggerDialogFragment(), DialogDismissDelegate, DialogInterface.OnShowListener {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerForLifecycleEvents(presenter)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Because the fragment is the show listener, onShow runs once the dialog is actually
        // displayed.
        dialog.setOnShowListener(this)
        dialog.window?.attributes?.windowAnimations = R.style.SlideUpFadeOutDialog
        // Android only accepts requestWindowFeature before content is added to the window, which
        // is why it is called here during dialog creation.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    @Inject
    lateinit var presenter: VerifyAccountPresenter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val viewDelegate = VerifyAccountViewDelegate.create(inflater, container)
        presenter.attachViewDelegate(viewDelegate)
        viewDelegate.setToolbarVisibility(true)
        return viewDelegate.contentView
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The presenter is told about the dismissal after the base class has handled it.
        presenter.onDismiss()
    }

    override fun onShow(dialogInterface: DialogInterface) {
        // expand the dialog to fill the screen once it is shown
        activity?.let {
            // The resize is skipped when the fragment is not attached to an activity.
            resizeDialog(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 0)
        }
    }

    companion object
}
