/*
 * Renders a dialog header with a title, a dismiss button and an action button, turning taps on the
 * two buttons into events pushed to observers. The title and button label are resolved once at
 * construction, and render only toggles whether the action button is enabled.
 */
package tv.twitch.android.shared.ui.elements.dialog

import android.view.View
import android.widget.TextView
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.strings.StringResource
import tv.twitch.android.shared.ui.elements.R

class HeaderViewDelegate(
    view: View,
    title: StringResource,
    actionButtonLabel: StringResource
) :
    RxViewDelegate<HeaderViewDelegate.State, HeaderViewDelegate.Event>(view) {

    /**
     * Events pushed by this view
     */
    sealed class Event : ViewDelegateEvent {
        object DismissClicked : Event()
        object ActionButtonClicked : Event()
    }

    /**
     * State rendered by this view
     */
    data class State(val isActionButtonEnabled: Boolean) : ViewDelegateState

    private val dismissButton: View = findView(R.id.header_dismiss_button)
    private val headerTitle: TextView = findView(R.id.header_title)
    private val actionButton: TextView = findView(R.id.header_action_button)

    /**
     * The labels are resolved with the view's context here and are not updated afterwards.
     */
    init {
        dismissButton.setOnClickListener { pushEvent(Event.DismissClicked) }
        headerTitle.text = title.getString(context)
        actionButton.text = actionButtonLabel.getString(context)
        actionButton.setOnClickListener { pushEvent(Event.ActionButtonClicked) }
    }

    /**
     * Only enablement changes; a disabled button does not deliver clicks, so ActionButtonClicked
     * is not pushed while disabled.
     */
    override fun render(state: State) {
        actionButton.isEnabled = state.isActionButtonEnabled
    }
}
