package tv.twitch.android.shared.chat.settings.rowitems

import android.graphics.drawable.Drawable
import android.text.Spanned
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.shared.chat.settings.R
import tv.twitch.android.shared.ui.elements.GlideHelper

class IconRowItemViewDelegate(root: View) : RxViewDelegate<IconRowItemViewDelegate.State, IconRowItemViewDelegate.Event>(
    root.context,
    root
) {
    private val title = findView<TextView>(R.id.menu_item_title)
    private val icon = findView<ImageView>(R.id.icon)

    init {
        // The whole row is the click target, not just the icon.
        contentView.setOnClickListener {
            pushEvent(Event.IconRowItemClicked)
        }
    }

    /**
     * The state object for this simple view delegate.
     *
     * @property title The string of the settings item.
     * @property icon The icon of the settings item with the given title.
     * @property iconDescription The content description for the setting icon.
     */
    data class State(
        val title: CharSequence,
        val icon: Drawable?,
        val iconDescription: String?
    ) : ViewDelegateState

    sealed class Event : ViewDelegateEvent {
        /**
         * User has hit this icon row.
         */
        object IconRowItemClicked : Event()
    }

    /**
     * Null icon or description clears what a recycled view showed before.
     */
    override fun render(state: State) {
        title.text = state.title
        icon.setImageDrawable(state.icon)
        icon.contentDescription = state.iconDescription

        // if the title contains an image span, load that image
        val titleSpanned = state.title as? Spanned
        titleSpanned?.let {
            // Images load asynchronously into the title view after its text is set.
            GlideHelper.loadImagesFromSpanned(context, titleSpanned, title)
        }
    }
}
