/*
 * Renders one available drops campaign as a RecyclerView row and reports taps on it. The item
 * holds the campaign model, a click dispatcher and a date formatter. The adapter inflates
 * drop_campaign_recycler_item and builds a CampaignViewHolder through the generator.
 * onBindDataItem then copies the model's game name, owner, box art and start and end times into
 * the row. A tap reads back whichever item is bound to the holder at that moment, so clicks follow
 * the latest binding rather than the one present when the listener was set.
 */
package tv.twitch.android.feature.drops.campaign

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.adapters.AbstractTwitchRecyclerViewHolder
import tv.twitch.android.core.adapters.RecyclerAdapterItem
import tv.twitch.android.core.adapters.ViewHolderGenerator
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.resources.R.color
import tv.twitch.android.feature.drops.R
import tv.twitch.android.shared.drops.pub.models.GameMappedCampaignModel
import tv.twitch.android.shared.ui.elements.image.AspectRatioMaintainingNetworkImageWidget
import tv.twitch.android.util.CoreDateUtil

class AvailableCampaignsRecyclerItem(
    val campaignModel: GameMappedCampaignModel,
    private val availableCampaignClickEventDispatcher: EventDispatcher<ClickEvent>,
    private val coreDateUtil: CoreDateUtil
) : RecyclerAdapterItem {

    /**
     * Only one click kind exists, and it carries the whole campaign model so a listener needs no
     * further lookup.
     */
    sealed class ClickEvent {
        data class OnCampaignClicked(val campaignModel: GameMappedCampaignModel) : ClickEvent()
    }

    override fun getViewHolderResId(): Int = R.layout.drop_campaign_recycler_item

    override fun newViewHolderGenerator(): ViewHolderGenerator =
        ViewHolderGenerator { CampaignViewHolder(it) }

    class CampaignViewHolder(itemView: View) : AbstractTwitchRecyclerViewHolder(itemView) {

        private val gameName: TextView = itemView.findViewById(R.id.game_name)
        private val gamePublisher: TextView = itemView.findViewById(R.id.game_publisher)
        private val startTime: TextView = itemView.findViewById(R.id.campaign_start_time)
        private val endTime: TextView = itemView.findViewById(R.id.campaign_end_time)
        private val startText: TextView = itemView.findViewById(R.id.start_text)
        private val endText: TextView = itemView.findViewById(R.id.end_text)
        private val gameImage: AspectRatioMaintainingNetworkImageWidget =
            itemView.findViewById(R.id.game_thumbnail)

        /**
         * The listener is set once per holder but looks up the bound item at tap time; if no item
         * of this type is bound, the tap is ignored and no event is pushed.
         */
        init {
            itemView.setOnClickListener {
                getBindingDataItem(AvailableCampaignsRecyclerItem::class.java)?.run {
                    availableCampaignClickEventDispatcher.pushEvent(
                        ClickEvent.OnCampaignClicked(
                            campaignModel
                        )
                    )
                }
            }
        }

        /**
         * If the drawable cannot be loaded it stays null, so tinting is skipped and the view ends
         * up with no start-side drawable.
         */
        private fun addCalendarDrawable(view: TextView, resId: Int) {
            val context = itemView.context
            val drawable = ContextCompat.getDrawable(context, resId)
            drawable?.setTint(ContextCompat.getColor(context, color.generic_user_notice_accent))
            view.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
        }

        override fun onBindDataItem(item: RecyclerAdapterItem) {
            item.to(AvailableCampaignsRecyclerItem::class.java)?.run {
                campaignModel.run {
                    // Qualified with the holder because inside campaignModel.run the bare name
                    // gameName would resolve to the model's property.
                    this@CampaignViewHolder.gameName.text = this.gameName
                    gamePublisher.text = ownerName
                    gamePublisher.visibilityForBoolean(ownerName != null)
                    gameImage.setImageURL(boxArtUrl)

                    addCalendarDrawable(startText, R.drawable.ic_date_start)
                    startTime.text = coreDateUtil.getLocalizedDateAndTimeString(firstStartAt)
                    addCalendarDrawable(endText, R.drawable.ic_date_end)
                    endTime.text = coreDateUtil.getLocalizedDateAndTimeString(lastEndAt)
                }
            }
        }
    }
}
