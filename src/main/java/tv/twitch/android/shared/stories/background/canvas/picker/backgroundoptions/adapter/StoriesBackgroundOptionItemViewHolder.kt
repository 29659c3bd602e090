/*
 * Shows a StoriesBackground in a grid cell's network image and reports taps on the cell. On a
 * click, the holder looks up the item bound to it at that moment and pushes that item's model
 * through the dispatcher. The event therefore carries whatever model was bound most recently, not
 * the one present when the holder was created.
 */
package tv.twitch.android.shared.stories.background.canvas.picker.backgroundoptions.adapter

import android.view.View
import tv.twitch.android.core.adapters.AbstractTwitchRecyclerViewHolder
import tv.twitch.android.core.adapters.RecyclerAdapterItem
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.shared.stories.background.canvas.data.models.StoriesBackground
import tv.twitch.android.shared.stories.background.canvas.picker.R
import tv.twitch.android.shared.ui.elements.image.NetworkImageWidget

class StoriesBackgroundOptionItemViewHolder(
    view: View,
    private val selectedItemDispatcher: EventDispatcher<StoriesBackground>
) : AbstractTwitchRecyclerViewHolder(view) {

    private val backgroundItemContainer: NetworkImageWidget =
        view.findViewById(R.id.background_item_container)

    init {
        itemView.setOnClickListener {
            // When the lookup yields null, the click pushes no event.
            getBindingDataItem(StoriesBackgroundOptionItem::class.java)?.let { item ->
                selectedItemDispatcher.pushEvent(item.model)
            }
        }
    }

    override fun onBindDataItem(item: RecyclerAdapterItem) {
        item.to(StoriesBackgroundOptionItem::class.java)?.model?.applyToNetworkImage(
            view = backgroundItemContainer
        )
    }
}
