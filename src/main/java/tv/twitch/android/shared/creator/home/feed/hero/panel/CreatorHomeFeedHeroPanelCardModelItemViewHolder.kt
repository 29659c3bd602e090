/*
 * Renders one hero panel card in a recycler row and reports taps on it. Binding takes the model
 * from a CreatorHomeFeedHeroPanelCardAdapterItem and fills the header, message and icon views. The
 * click listener, set once in init, looks up the bound item when the tap happens rather than
 * keeping a model from construction, and pushes that item's model to the shared dispatcher.
 */
package tv.twitch.android.shared.creator.home.feed.hero.panel

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import tv.twitch.android.core.adapters.AbstractTwitchRecyclerViewHolder
import tv.twitch.android.core.adapters.RecyclerAdapterItem
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher

class CreatorHomeFeedHeroPanelCardModelItemViewHolder(
    view: View,
    private val context: Context,
    private val selectedCardDispatcher: EventDispatcher<CreatorHomeFeedHeroPanelCardModel>
) : AbstractTwitchRecyclerViewHolder(view) {
    private val header: TextView = view.findViewById(R.id.header)
    private val message: TextView = view.findViewById(R.id.message)
    private val icon: ImageView = view.findViewById(R.id.icon)
    private val iconBackground: ImageView = view.findViewById(R.id.icon_background)

    private fun getColor(@ColorRes colorId: Int) = ContextCompat.getColor(context, colorId)

    init {
        itemView.setOnClickListener {
            (getBindingDataItem(CreatorHomeFeedHeroPanelCardAdapterItem::class.java))?.let {
                selectedCardDispatcher.pushEvent(it.model)
            }
        }
    }

    override fun onBindDataItem(item: RecyclerAdapterItem) {
        item.to(CreatorHomeFeedHeroPanelCardAdapterItem::class.java)?.model?.let { model ->
            header.text = model.header
            message.text = model.message
            icon.setImageDrawable(ContextCompat.getDrawable(context, model.iconConfig.iconDrawableResId))
            // Both color ids are optional. A null id skips the tint call, so this bind sets no new
            // color filter on the icon or its background.
            model.iconConfig.iconColorResId?.let {
                icon.setColorFilter(getColor(it))
            }
            model.iconConfig.iconBackgroundColorResId?.let {
                iconBackground.setColorFilter(getColor(it))
            }
        }
    }
}
