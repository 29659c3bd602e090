/*
 * Inflates the filtered-text bottom sheet layout and sets its title and confirm-button text from
 * string resources. Taps on the confirm and dismiss buttons become Event objects for the
 * presenter. The delegate holds no state, so render does nothing.
 */
package tv.twitch.android.shared.chat.chatfilters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.shared.ui.elements.R
import tv.twitch.android.core.strings.R as CommonStringR

class ChatFiltersConfirmationViewDelegate private constructor(
    context: Context,
    view: View
) : RxViewDelegate<ViewDelegateState, ChatFiltersConfirmationViewDelegate.Event>(
    context,
    view
) {
    /**
     * Each event is a stateless singleton, and the presenter matches them in a when.
     */
    sealed class Event : ViewDelegateEvent {
        object OnConfirmClicked : Event()
        object OnDismissClicked : Event()
    }

    private val dismissButton: ImageView = view.findViewById(R.id.dismiss_button)
    private val header: TextView = view.findViewById(R.id.header_title)
    /**
     * This id comes from a different resource package than the other two views. If the inflated
     * layout lacks it, findViewById yields null and assigning it to this non-null field throws.
     */
    private val confirmButton: TextView = view.findViewById(tv.twitch.android.shared.ui.menus.R.id.submit_button)

    init {
        header.text = context.getString(CommonStringR.string.chat_filters_confirmation_title)
        confirmButton.text = context.getString(CommonStringR.string.chat_filters_confirmation_button)
        confirmButton.setOnClickListener { pushEvent(Event.OnConfirmClicked) }
        dismissButton.setOnClickListener {
            pushEvent(Event.OnDismissClicked)
        }
    }

    override fun render(state: ViewDelegateState) {
    }

    /**
     * Public entry point that inflates the layout without attaching it to the container; the
     * fragment passes null here.
     */
    constructor(context: Context, container: ViewGroup?) : this(
        context,
        LayoutInflater.from(context)
            .inflate(tv.twitch.android.shared.chat.R.layout.filtered_text_bottom_sheet, container, false)
    )
}
