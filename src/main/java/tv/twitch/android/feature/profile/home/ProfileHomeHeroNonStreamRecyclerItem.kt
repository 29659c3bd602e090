/*
 * A list item for a hero card that is not a stream. It pairs a duration string with a hero model
 * and reports taps through a callback. Its ViewHolder hands all view work to a
 * ProfileHomeHeroItemViewWrapper.
 */
package tv.twitch.android.feature.profile.home

import android.view.View
import tv.twitch.android.core.adapters.AbstractTwitchRecyclerViewHolder
import tv.twitch.android.core.adapters.RecyclerAdapterItem
import tv.twitch.android.core.adapters.ViewHolderGenerator
import tv.twitch.android.feature.profile.R
import tv.twitch.android.models.ItemImpressionTrackingInfo
import tv.twitch.android.models.ItemImpressionTrackingInfoProvider

class ProfileHomeHeroNonStreamRecyclerItem(
    val model: ViewModel,
    override val trackingInfo: ItemImpressionTrackingInfo,
    private val clickListener: (View, position: Int) -> Unit,
) : RecyclerAdapterItem, ItemImpressionTrackingInfoProvider {

    override fun getViewHolderResId(): Int = R.layout.profile_home_hero_non_stream_recycler_item
    override fun newViewHolderGenerator(): ViewHolderGenerator =
        ViewHolderGenerator { view -> ViewHolder(view) }

    data class ViewModel(
        val durationText: String,
        val profileHomeHeroModel: ProfileHomeHeroViewModel
    )

    class ViewHolder(root: View) : AbstractTwitchRecyclerViewHolder(root) {
        private val theActualViewHolder = ProfileHomeHeroItemViewWrapper(root)

        init {
            itemView.setOnClickListener {
                // The listener is set once per holder, so it looks up whichever item is bound when
                // the click happens, and invokes nothing if that item is not of this type. The
                // callback receives the thumbnail view and the current position.
                val item = getBindingDataItem(ProfileHomeHeroNonStreamRecyclerItem::class.java)
                item?.clickListener?.invoke(theActualViewHolder.getThumbnail(), absoluteAdapterPosition)
            }
        }

        override fun onBindDataItem(item: RecyclerAdapterItem) {
            // Items of any other type are ignored, and the duration label here always gets the
            // rounded duration background.
            item.to(ProfileHomeHeroNonStreamRecyclerItem::class.java)?.let {
                theActualViewHolder.bindModel(it.model.profileHomeHeroModel)
                theActualViewHolder.setDurationText(
                    it.model.durationText,
                    tv.twitch.android.core.resources.R.drawable.rounded_duration_background
                )
            }
        }
    }
}
