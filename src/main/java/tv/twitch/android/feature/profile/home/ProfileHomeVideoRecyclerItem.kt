/*
 * Shows one VOD or clip as a row on the profile home list. The item inflates
 * profile_home_video_recycler_item and gets a ProfileVideoItemViewHolder, which looks up its child
 * views once. bindToViewHolder fills the title, duration, thumbnail, game name and a
 * views-plus-age subtitle from the model. It also sets a click listener that pushes ClipClicked or
 * VodClicked through the EventDispatcher, carrying the holder's position and the impression
 * tracking info. Recycled holders are bound again, and each bind overwrites every text, the image
 * and the listener, so no value from an earlier model remains.
 */
package tv.twitch.android.feature.profile.home

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.util.Date
import tv.twitch.android.core.adapters.AbstractTwitchRecyclerViewHolder
import tv.twitch.android.core.adapters.ModelRecyclerAdapterItem
import tv.twitch.android.core.adapters.ViewHolderGenerator
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.strings.DateUtil
import tv.twitch.android.core.strings.R.plurals
import tv.twitch.android.core.strings.R.string
import tv.twitch.android.feature.profile.R
import tv.twitch.android.feature.profile.home.ProfileHomeAdapterBinder.ProfileHomeEvent
import tv.twitch.android.feature.profile.home.ProfileHomeAdapterBinder.ProfileHomeEvent.ClipClicked
import tv.twitch.android.feature.profile.home.ProfileHomeAdapterBinder.ProfileHomeEvent.VodClicked
import tv.twitch.android.models.ItemImpressionTrackingInfo
import tv.twitch.android.models.ItemImpressionTrackingInfoProvider
import tv.twitch.android.models.VodOrClip
import tv.twitch.android.shared.ui.cards.getDate
import tv.twitch.android.shared.ui.elements.image.NetworkImageWidget
import tv.twitch.android.util.CoreDateUtil
import tv.twitch.android.util.NumberFormatUtil

class ProfileHomeVideoRecyclerItem(
    context: Context,
    model: VodOrClip,
    override val trackingInfo: ItemImpressionTrackingInfo,
    private val eventDispatcher: EventDispatcher<ProfileHomeEvent>,
    private val coreDateUtil: CoreDateUtil
) : ModelRecyclerAdapterItem<VodOrClip>(context, model), ItemImpressionTrackingInfoProvider {

    override fun getViewHolderResId(): Int =
        R.layout.profile_home_video_recycler_item

    override fun newViewHolderGenerator() =
        ViewHolderGenerator { view -> ProfileVideoItemViewHolder(view) }

    /**
     * Builds the subtitle text. The shown number is the locale-abbreviated count, while the raw
     * count picks the plural form. When a date is present, both parts are joined with the relative
     * time through views_time_subtitle. When it is absent, only the views text is returned.
     */
    private fun getViewsTimeString(views: Long, date: Date?): String {
        val abbreviatedViews = NumberFormatUtil.api24PlusLocalizedAbbreviation(views)
        // The plural category comes from the count converted to Int, while the abbreviated string
        // is what gets displayed.
        val viewsQuantity = context.resources.getQuantityString(plurals.num_views, views.toInt(), abbreviatedViews)
        return if (date != null) {
            val relativeDate = DateUtil.getRelativeTimeDate(context, date)
            context.getString(string.views_time_subtitle, viewsQuantity, relativeDate)
        } else viewsQuantity
    }

    override fun bindToViewHolder(viewHolder: RecyclerView.ViewHolder) {
        // A holder of any other type is left untouched, and no click listener is set on it.
        if (viewHolder !is ProfileVideoItemViewHolder) return

        when (val item = model) {
            is VodOrClip.Clip -> {
                val clip = item.clip
                viewHolder.apply {
                    title.text = clip.title
                    length.text = coreDateUtil.convertSecondsToHMS(clip.duration)
                    icon.setImageURL(clip.defaultAsset.thumbnailUrl)
                    gameName.text = clip.gameDisplayName
                    // The clip date is parsed from createdAtString and may be null. In that case
                    // getViewsTimeString falls back to the views text alone.
                    val date = coreDateUtil.getStandardizeDateString(clip.defaultAsset.createdAtString)
                    viewsTime.text = getViewsTimeString(clip.viewCount, date)
                }
            }
            is VodOrClip.Vod -> {
                val vod = item.vod
                viewHolder.apply {
                    title.text = vod.title
                    // The VOD length is converted to Long so that clips and VODs share the same
                    // seconds-to-HMS formatter.
                    length.text = coreDateUtil.convertSecondsToHMS(vod.length.toLong())
                    icon.setImageURL(vod.thumbnailUrl)
                    gameName.text = vod.gameDisplayName
                    viewsTime.text = getViewsTimeString(vod.views, vod.getDate())
                }
            }
        }
        // The listener reads model and absoluteAdapterPosition at tap time. The event therefore
        // carries the row's position when it is clicked, not when it was bound.
        viewHolder.itemView.setOnClickListener {
            eventDispatcher.pushEvent(
                when (val item = model) {
                    is VodOrClip.Clip -> ClipClicked(item.clip, viewHolder.icon, viewHolder.absoluteAdapterPosition, trackingInfo)
                    is VodOrClip.Vod -> VodClicked(
                        vod = item.vod,
                        transitionView = viewHolder.icon,
                        fromHeroShelf = false,
                        adapterPosition = viewHolder.absoluteAdapterPosition,
                        showAds = true,
                        trackingInfo = trackingInfo
                    )
                }
            )
        }
    }

    /**
     * Finds the five child views once when the holder is created, so repeated binds reuse them
     * without further lookups.
     */
    class ProfileVideoItemViewHolder(view: View) : AbstractTwitchRecyclerViewHolder(view) {
        val icon: NetworkImageWidget = view.findViewById(R.id.icon)
        val length: TextView = view.findViewById(R.id.vod_length)
        val title: TextView = view.findViewById(R.id.title)
        val gameName: TextView = view.findViewById(R.id.game_name)
        val viewsTime: TextView = view.findViewById(R.id.views_time)
    }
}
