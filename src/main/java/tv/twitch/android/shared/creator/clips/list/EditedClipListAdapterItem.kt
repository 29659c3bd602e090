/*
 * Represents one edited clip asset as a recycler row that shows the asset's thumbnail and a
 * relative date. Taps are reported as ClipsListEvent.EditedClipClicked, carrying both the clip and
 * the asset. The item is identified by the clip's slug, and its view holder reads back the bound
 * item both when binding and when clicked.
 */
package tv.twitch.android.shared.creator.clips.list

import android.content.Context
import android.view.View
import android.widget.TextView
import tv.twitch.android.core.adapters.AbstractTwitchRecyclerViewHolder
import tv.twitch.android.core.adapters.AdapterItemIdProvider
import tv.twitch.android.core.adapters.ModelRecyclerAdapterItem
import tv.twitch.android.core.adapters.RecyclerAdapterItem
import tv.twitch.android.core.adapters.ViewHolderGenerator
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.models.clips.ClipAsset
import tv.twitch.android.models.clips.ClipModel
import tv.twitch.android.shared.creator.clips.list.models.ClipsListEvent
import tv.twitch.android.shared.ui.cards.R
import tv.twitch.android.shared.ui.elements.image.NetworkImageWidget

class EditedClipListAdapterItem(
    context: Context,
    clip: ClipModel,
    val asset: ClipAsset,
    val eventDispatcher: EventDispatcher<ClipsListEvent>
) : ModelRecyclerAdapterItem<ClipModel>(context, clip), AdapterItemIdProvider {
    /**
     * Taken from the clip rather than the asset, so two items for different assets of one clip
     * share this identifier.
     */
    override val itemIdentifier: String = clip.clipSlugId

    override fun getViewHolderResId(): Int {
        return R.layout.edited_clip_list_row_item
    }

    override fun newViewHolderGenerator(): ViewHolderGenerator {
        return ViewHolderGenerator { view -> EditedClipItemViewHolder(view) }
    }

    class EditedClipItemViewHolder(view: View) :
        AbstractTwitchRecyclerViewHolder(view) {
        private val thumbnail: NetworkImageWidget = view.findViewById(R.id.thumbnail)
        private val date: TextView = view.findViewById(R.id.date)

        /**
         * The listener is set once per holder and looks up the bound item at click time, so
         * rebinding needs no new listener. If no EditedClipListAdapterItem is bound, the click is
         * ignored.
         */
        init {
            view.rootView.setOnClickListener {
                getBindingDataItem(EditedClipListAdapterItem::class.java)?.let { item ->
                    item.eventDispatcher.pushEvent(ClipsListEvent.EditedClipClicked(item.model, item.asset))
                }
            }
        }

        /**
         * Items of any other type leave the previous thumbnail and date in place.
         */
        override fun onBindDataItem(item: RecyclerAdapterItem) {
            item.to(EditedClipListAdapterItem::class.java)?.let { clipListAdapterItem ->
                val asset = clipListAdapterItem.asset
                thumbnail.setImageURL(clipListAdapterItem.asset.thumbnailUrl)
                date.text = asset.getRelativeDate(itemView.context)
            }
        }
    }
}
