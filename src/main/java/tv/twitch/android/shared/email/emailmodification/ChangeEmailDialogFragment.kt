/*
 * Shows the add/change email screen in a dialog. Dagger supplies the presenter and span helper.
 * onCreate registers the presenter for lifecycle events, onCreateView builds an
 * EmailModificationViewDelegate and attaches it to the presenter, and onShow stretches the window
 * to full width and height. The presenter's shouldGoBackToVerifyScreen flag decides whether the
 * back key goes to the presenter instead of the dialog's own handling.
 */
package tv.twitch.android.shared.email.emailmodification

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import javax.inject.Inject
import tv.twitch.android.core.fragments.DialogDismissDelegate
import tv.twitch.android.core.fragments.TwitchDaggerDialogFragment
import tv.twitch.android.core.resources.R
import tv.twitch.android.shared.ui.elements.span.ISpanHelper
import tv.twitch.android.util.NullableUtils

class ChangeEmailDialogFragment : TwitchDaggerDialogFragment(), DialogInterface.OnShowListener,
    DialogDismissDelegate {

    @Inject
    lateinit var presenter: ChangeEmailDialogPresenter

    @Inject
    lateinit var twitchUrlSpanHelper: ISpanHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration happens here, before onCreateView attaches a view, so the presenter is
        // registered before it has a view.
        registerForLifecycleEvents(presenter)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnShowListener(this)
        // If the window or its attributes are null, the slide animation is skipped and no error is
        // raised.
        dialog.window?.attributes?.windowAnimations = R.style.SlideLeftDialog
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // The flag is a constructor val, so the key listener is set up only for presenters built
        // with true.
        if (presenter.shouldGoBackToVerifyScreen) {
            dialog.setOnKeyListener { _, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                    presenter.onBackPressed()
                    return@setOnKeyListener true
                } else {
                    return@setOnKeyListener false
                }
            }
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val viewDelegate = EmailModificationViewDelegate(inflater.context, twitchUrlSpanHelper, container)
        // The view delegate is attached each time the view is created, so view events always reach
        // the presenter from the current view.
        presenter.attach(viewDelegate)
        return viewDelegate.contentView
    }

    override fun onShow(di: DialogInterface) {
        // Resizing needs the host activity; while the fragment is detached, onShow does nothing.
        NullableUtils.ifNotNull(activity) {
            resizeDialog(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 0)
        }
    }

    companion object
}
