/*
 * Binds an icon, a title and a description inside a given root view to a State, and reports taps
 * on the root as InfoMenuItemClicked. Each render sets every view from the state and hides the
 * icon when the state has none.
 */
package tv.twitch.android.shared.ui.menus.infomenu

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.ImageViewCompat
import tv.twitch.android.app.core.setTextAndVisibilityIfValid
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.shared.ui.menus.R

class InfoMenuViewDelegate(root: View) :
    RxViewDelegate<InfoMenuViewDelegate.State, InfoMenuViewDelegate.Event>(root.context, root) {

    init {
        contentView.setOnClickListener {
            pushEvent(Event.InfoMenuItemClicked)
        }
    }

    private val icon = findView<ImageView>(R.id.icon)
    private val title = findView<TextView>(R.id.menu_item_title)
    private val description = findView<TextView>(R.id.menu_item_description)

    override fun render(state: State) {
        icon.setImageDrawable(state.icon)
        icon.visibilityForBoolean(state.icon != null)
        // Tint is only ever cleared here, never applied. With shouldTint true the icon keeps the
        // layout's tint, but after a state with shouldTint false, a later state with true still
        // leaves the tint removed.
        if (state.icon != null && !state.shouldTint) {
            ImageViewCompat.setImageTintList(icon, null)
        }

        title.text = state.title
        description.setTextAndVisibilityIfValid(state.description)
    }

    class State(
        val title: String,
        val icon: Drawable?,
        val description: String?,
        val shouldTint: Boolean = true
    ) : ViewDelegateState {

        /**
         * Value equality over all four fields. The icon is compared with Drawable.equals, so two
         * states match only when their Drawable objects compare equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is State) return false

            if (title != other.title) return false
            if (icon != other.icon) return false
            if (description != other.description) return false
            return shouldTint == other.shouldTint
        }

        override fun hashCode(): Int {
            // Combines the fields in declaration order with multiplier 31, counting null fields as
            // 0, so it stays consistent with equals.
            return ((title.hashCode() * 31 + (icon?.hashCode() ?: 0)) * 31 + (description?.hashCode() ?: 0)) * 31 + shouldTint.hashCode()
        }

        override fun toString(): String {
            return "State(title=$title, icon=$icon, description=$description, shouldTint=$shouldTint)"
        }
    }

    sealed class Event : ViewDelegateEvent {
        object InfoMenuItemClicked : Event()
    }
}
