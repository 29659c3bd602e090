/*
 * Builds the delete-account screen on top of the shared delete-or-disable layout. The init block
 * fills in the fixed delete wording and wires the footnote link and the button to events, and
 * render fills in the text that depends on the username from presenter state. Taps leave this
 * class only as Event values pushed to observers.
 */
package tv.twitch.android.settings.deletedisableaccount

import android.content.Context
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.strings.R
import tv.twitch.android.settings.R as SettingsR
import tv.twitch.android.shared.ui.elements.span.annotation.AnnotationSpanArgType

class DeleteAccountViewDelegate(
    context: Context,
    root: View
) : DeleteOrDisableAccountViewDelegate(context, root) {

    /**
     * Events pushed by this view; DeleteAccountPressed carries the reason text exactly as typed,
     * which may be empty.
     */
    sealed class Event : ViewDelegateEvent {
        data class DeleteAccountPressed(val reason: String) : Event()
        object PrivacyNoticeClicked : Event()
    }

    init {
        pageTitle.text = context.getString(R.string.permanently_delete_account)
        accountLabel.text = context.getString(R.string.account_to_delete_label)
        // The part of the footnote string marked with the PRIVATE_NOTICE_URL annotation becomes a
        // link whose tap pushes PrivacyNoticeClicked rather than opening a URL.
        footnote.text = annotationSpanHelper.createAnnotatedSpannable(
            R.string.delete_account_footnote,
            mapOf(
                PRIVATE_NOTICE_URL to AnnotationSpanArgType.URLSpan { pushEvent(Event.PrivacyNoticeClicked) }
            )
        )
        // Without LinkMovementMethod the TextView does not pass taps to the URL span, so the link
        // would do nothing.
        footnote.movementMethod = LinkMovementMethod.getInstance()
        reasonLabel.text = context.getString(R.string.delete_account_reason)
        button.setOnClickListener {
            // The reason is read at the moment of the tap, so later edits to the field are
            // included.
            pushEvent(Event.DeleteAccountPressed(reasonInput.inputText.toString()))
        }
        button.text = context.getString(R.string.delete_account)
    }

    override fun render(state: DeleteOrDisableAccountPresenter.State) {
        description.text = context.getString(
            R.string.permanently_delete_account_description,
            state.username
        )
        // The account field shows the username only as a hint.
        account.hint = state.username
    }

    companion object {
        private const val PRIVATE_NOTICE_URL = "private_notice_url"

        /**
         * Inflates without attaching to viewGroup, which may be null, and takes the context for
         * strings and spans from the inflater.
         */
        fun create(layoutInflater: LayoutInflater, viewGroup: ViewGroup?): DeleteAccountViewDelegate {
            val root = layoutInflater.inflate(
                SettingsR.layout.delete_or_disable_account_screen,
                viewGroup,
                false
            )
            return DeleteAccountViewDelegate(
                layoutInflater.context,
                root
            )
        }
    }
}
