/*
 * Draws one name color swatch and reports a tap on it as a NameColorSelected event. On each bind
 * the image is tinted with the parsed hex, marked activated when selected, and given a click
 * listener for this item.
 */
package tv.twitch.android.shared.chat.settings.identity

import android.content.res.ColorStateList
import android.graphics.Color
import android.widget.ImageView
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.RecyclerView
import tv.twitch.android.core.adapters.AbstractTwitchRecyclerViewHolder
import tv.twitch.android.core.adapters.RecyclerAdapterItem
import tv.twitch.android.core.adapters.ViewHolderGenerator
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.shared.chat.settings.R

class NameColorGridRecyclerAdapterItem(
    private val colorName: String?,
    private val colorHex: String,
    private val isSelected: Boolean,
    private val eventDispatcher: EventDispatcher<ChatIdentityUpdateEvent>
) : RecyclerAdapterItem {

    class NameColorGridViewHolder(val view: ImageView) : AbstractTwitchRecyclerViewHolder(view)

    /**
     * Color.parseColor throws on strings it cannot read, such as "#12" or "blue1". The null this
     * returns makes bind fall back to a transparent tint.
     */
    private fun safeParseColor(color: String): Int? {
        return try {
            Color.parseColor(color)
        } catch (e: Exception) {
            null
        }
    }

    override fun bindToViewHolder(viewHolder: RecyclerView.ViewHolder) {
        (viewHolder as? NameColorGridViewHolder)?.view?.run {
            ImageViewCompat.setImageTintList(
                this,
                ColorStateList.valueOf(safeParseColor(colorHex) ?: Color.TRANSPARENT)
            )
            isActivated = isSelected
            // Setting the listener on every bind replaces the previous item's listener on a reused
            // holder.
            setOnClickListener {
                eventDispatcher.pushEvent(
                    ChatIdentityUpdateEvent.NameColorSelected(
                        colorName,
                        colorHex
                    )
                )
            }
        }
    }

    override fun getViewHolderResId(): Int {
        return R.layout.name_color_grid_item
    }

    override fun nestedItem(): RecyclerAdapterItem {
        return super.nestedItem()
    }

    override fun newViewHolderGenerator(): ViewHolderGenerator {
        // The layout's root view must be an ImageView, or this cast throws.
        return ViewHolderGenerator { NameColorGridViewHolder(it as ImageView) }
    }
}
