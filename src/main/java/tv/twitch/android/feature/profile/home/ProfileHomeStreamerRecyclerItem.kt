/*
 * Shows one streamer as a compact profile row on profile home, with avatar, display name and
 * either a viewer count or an offline label. On bind, the holder copies the ProfileHomeStreamer
 * into a NewCompactProfileViewModel. Whether viewers is null decides live versus offline in every
 * place it matters: the ring drawable around the avatar, the subtitle, the live indicator, and the
 * live flag sent with the click. Taps push a UserClicked event through the shared EventDispatcher
 * rather than calling back into a listener.
 */
package tv.twitch.android.feature.profile.home

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.adapters.AbstractTwitchRecyclerViewHolder
import tv.twitch.android.core.adapters.RecyclerAdapterItem
import tv.twitch.android.core.adapters.ViewHolderGenerator
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.strings.DisplayNameFormatter
import tv.twitch.android.models.ItemImpressionTrackingInfo
import tv.twitch.android.models.ItemImpressionTrackingInfoProvider
import tv.twitch.android.models.profile.ProfileHomeStreamer
import tv.twitch.android.shared.ui.cards.R
import tv.twitch.android.shared.ui.cards.channel.NewCompactProfileViewModel
import tv.twitch.android.shared.ui.elements.image.NetworkImageWidget
import tv.twitch.android.util.NumberFormatUtil
import tv.twitch.android.core.resources.R as ResourcesR
import tv.twitch.android.core.strings.R as StringsR

class ProfileHomeStreamerRecyclerItem(
    private val model: ProfileHomeStreamer,
    override val trackingInfo: ItemImpressionTrackingInfo,
    private val eventDispatcher: EventDispatcher<ProfileHomeAdapterBinder.ProfileHomeEvent>,
) : RecyclerAdapterItem, ItemImpressionTrackingInfoProvider {
    override fun getViewHolderResId(): Int = R.layout.new_profile_compact_recycler_item

    /**
     * The constructor reference serves as the generator, so each holder is built from the inflated
     * root view alone.
     */
    override fun newViewHolderGenerator() = ViewHolderGenerator(::NewCompactProfileRecyclerViewHolder)

    class NewCompactProfileRecyclerViewHolder(root: View) : AbstractTwitchRecyclerViewHolder(root) {

        private val profileIcon: NetworkImageWidget = root.findViewById(R.id.profile_icon)
        private val profileTitle: TextView = root.findViewById(R.id.profile_title)
        private val profileSubtitle: TextView = root.findViewById(R.id.profile_subtitle)
        private val liveIndicator: ImageView = root.findViewById(R.id.live_indicator)

        init {
            // The bound item is read at tap time; the event carries the user, a live flag that is
            // true exactly when viewers is non-null, and the item's tracking info.
            itemView.setOnClickListener {
                (getBindingDataItem(ProfileHomeStreamerRecyclerItem::class.java) as? ProfileHomeStreamerRecyclerItem)?.let { dataItem ->
                    dataItem.eventDispatcher.pushEvent(
                        ProfileHomeAdapterBinder.ProfileHomeEvent.UserClicked(
                            dataItem.model.user,
                            dataItem.model.viewers != null,
                            dataItem.trackingInfo,
                        ),
                    )
                }
            }
        }

        override fun onBindDataItem(item: RecyclerAdapterItem) {
            (to(item, ProfileHomeStreamerRecyclerItem::class.java) as? ProfileHomeStreamerRecyclerItem)?.let {
                val context: Context = itemView.context

                // Only the user's logo URL, display name, login name and viewers are carried into
                // the compact model; everything below reads from it.
                val model = NewCompactProfileViewModel(it.model.user.logoURL, it.model.user.displayName, it.model.user.name, it.model.viewers)

                profileIcon.setImageURL(model.imageUrl)
                // A streamer with viewers set to 1500 gets the online ring around the avatar,
                // while viewers set to null gets the offline ring.
                profileIcon.background = if (model.viewCount != null) {
                    // Live circle
                    ContextCompat.getDrawable(context, ResourcesR.drawable.online_circle_around_profile)
                } else {
                    ContextCompat.getDrawable(context, ResourcesR.drawable.offline_circle_around_profile)
                }
                profileTitle.text =
                    DisplayNameFormatter.internationalizedDisplayName(context, model.displayName, model.channelName)
                val viewCount = model.viewCount
                // With viewCount 1500, the Int value is used twice: once to build the localized
                // abbreviated number and once as the quantity that picks the plural form the
                // abbreviation is inserted into.
                profileSubtitle.text = if (viewCount != null) {
                    val viewerCountStr = NumberFormatUtil.api24PlusLocalizedAbbreviation(viewCount.toInt())

                    context.resources.getQuantityString(
                        StringsR.plurals.num_viewers,
                        viewCount.toInt(),
                        viewerCountStr,
                    ) ?: context.getString(StringsR.string.offline)
                } else {
                    // A null viewer count shows the plain offline string instead of any count.
                    context.getString(StringsR.string.offline)
                }
                // The indicator follows the same non-null check as the ring and subtitle, so all
                // three always agree for a given binding.
                liveIndicator.visibilityForBoolean(model.viewCount != null)
            }
        }
    }
}
