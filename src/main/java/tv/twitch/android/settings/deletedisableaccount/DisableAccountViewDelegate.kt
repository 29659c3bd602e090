/*
 * Sets up the shared delete-or-disable account layout for disabling. It fills the title, labels
 * and button with disable-specific text, hides the footnote and turns the description's help_url
 * annotation into a tappable link. Button and link taps are pushed as events for the presenter,
 * and render shows the state's username.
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

class DisableAccountViewDelegate(context: Context, root: View) :
    DeleteOrDisableAccountViewDelegate(context, root) {
    init {
        pageTitle.text = context.getString(R.string.disable_account)
        accountLabel.text = context.getString(R.string.account_to_disable_label)
        // The span keyed help_url becomes a link whose tap pushes ShowContactSupport, leaving the
        // presenter to open the support page.
        description.text = annotationSpanHelper.createAnnotatedSpannable(
            R.string.disable_account_description,
            mapOf(
                "help_url" to AnnotationSpanArgType.URLSpan { pushEvent(Event.ShowContactSupport) }
            )
        )
        // Without LinkMovementMethod, taps on the span would not reach its click handler.
        description.movementMethod = LinkMovementMethod.getInstance()
        footnote.visibility = View.GONE
        reasonLabel.text = context.getString(R.string.disable_account_reason)
        button.text = context.getString(R.string.disable_account)
        button.setOnClickListener {
            // The reason is read at click time, so an empty input is sent as an empty string.
            pushEvent(Event.DisableAccountPressed(reasonInput.inputText.toString()))
        }
    }

    override fun render(state: DeleteOrDisableAccountPresenter.State) {
        // The username goes into the hint rather than the text, so it shows only while the field
        // is empty.
        account.hint = state.username
    }

    sealed class Event : ViewDelegateEvent {
        data class DisableAccountPressed(val reason: String) : Event()
        object ShowContactSupport : Event()
    }

    companion object {
        fun create(layoutInflater: LayoutInflater, group: ViewGroup?): DisableAccountViewDelegate {
            // With attachToRoot set to false, the caller decides where the inflated view is added.
            val root = layoutInflater.inflate(SettingsR.layout.delete_or_disable_account_screen, group, false)
            val context = layoutInflater.context
            return DisableAccountViewDelegate(context, root)
        }
    }
}
