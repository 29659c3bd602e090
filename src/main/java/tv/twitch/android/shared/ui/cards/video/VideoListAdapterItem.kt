/*
 * Wraps a VOD or clip in a RecyclerView list item, and binds it to a large-card or row layout
 * chosen by isLargeItem. The adapter calls newViewHolderGenerator to build a VideoItemViewHolder.
 * On each bind, the holder reads display values through the VodOrClip extension functions. A tap
 * on the holder pushes a VodClicked or ClipClicked event to the eventDispatcher of the item bound
 * at that moment. itemIdentifier and the tracking getters expose per-item identity and impression
 * data to the adapter framework.
 */
package tv.twitch.android.shared.ui.cards.video

import android.content.Context
import android.view.View
import android.widget.TextView
import tv.twitch.android.core.TrackedImpressionItem
import tv.twitch.android.core.adapters.AbstractTwitchRecyclerViewHolder
import tv.twitch.android.core.adapters.AdapterItemIdProvider
import tv.twitch.android.core.adapters.ModelRecyclerAdapterItem
import tv.twitch.android.core.adapters.RecyclerAdapterItem
import tv.twitch.android.core.adapters.ViewHolderGenerator
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.strings.R.plurals
import tv.twitch.android.core.ui.kit.primitives.avatar.Avatar
import tv.twitch.android.models.VodOrClip
import tv.twitch.android.models.clips.ClipModel
import tv.twitch.android.models.videos.VodModel
import tv.twitch.android.shared.ui.cards.R
import tv.twitch.android.shared.ui.elements.image.NetworkImageWidget

/**
 * trackingId and trackingDetails default to null, so impression tracking only gets values when the
 * caller supplies them.
 */
class VideoListAdapterItem(context: Context, item: VodOrClip, private val isLargeItem: Boolean, val eventDispatcher: EventDispatcher<VideoItemEvent>, private val trackingId: String? = null, private val trackingDetails: String? = null) : ModelRecyclerAdapterItem<VodOrClip>(context, item), AdapterItemIdProvider, TrackedImpressionItem {

    /**
     * Click events carry the unwrapped model, so listeners receive a ClipModel or VodModel rather
     * than the VodOrClip wrapper.
     */
    sealed class VideoItemEvent {
        data class ClipClicked(val clipModel: ClipModel) : VideoItemEvent()
        data class VodClicked(val vodModel: VodModel) : VideoItemEvent()
    }

    class VideoItemViewHolder(view: View, context: Context, private val isLargeItem: Boolean) : AbstractTwitchRecyclerViewHolder(view) {
        private val root: View = view.rootView
        private val thumbnail: NetworkImageWidget = view.findViewById(R.id.thumbnail)
        /**
         * Nullable because findViewById returns null when the inflated layout has no profile_icon
         * view, and the binding below then skips the avatar.
         */
        private val profileImage: Avatar? = view.findViewById(R.id.profile_icon)
        private val title: TextView = view.findViewById(R.id.title)
        private val category: TextView = view.findViewById(R.id.category_name)
        private val author: TextView = view.findViewById(R.id.video_author)
        private val dayPosted: TextView = view.findViewById(R.id.day_posted)
        private val viewCount: TextView = view.findViewById(R.id.view_count)

        init {
            // The listener is set once per holder and looks up the bound item only when tapped, so
            // a recycled holder dispatches for whichever item it currently shows, and does nothing
            // if no VideoListAdapterItem is bound.
            root.setOnClickListener {
                getBindingDataItem(VideoListAdapterItem::class.java)?.apply {
                    // The when covers both VodOrClip branches, choosing the event type from the
                    // model's variant.
                    eventDispatcher.pushEvent(when (model) {
                        is VodOrClip.Vod -> VideoItemEvent.VodClicked((model as VodOrClip.Vod).vod)
                        is VodOrClip.Clip -> VideoItemEvent.ClipClicked((model as VodOrClip.Clip).clip)
                    })
                }
            }
        }

        /**
         * Every text field is overwritten on each bind, so a recycled holder never keeps values
         * from its previous item.
         */
        override fun onBindDataItem(item: RecyclerAdapterItem) {
            to(item, VideoListAdapterItem::class.java)?.apply {
                with(model) {
                    thumbnail.setImageURL(thumbnailUrl())
                    profileImage?.setAvatarUrl(profileImageUrl())
                    title.text = title()
                    category.text = gameDisplayName()
                    author.text = authorDisplayName(itemView.context)
                    dayPosted.text = dayPosted(itemView.context)
                    // The qualifier selects the holder's flag, because inside apply the
                    // unqualified name would resolve to the adapter item's own isLargeItem.
                    viewCount.text = if (this@VideoItemViewHolder.isLargeItem) {
                        viewCount()
                    } else {
                        // Row items wrap the formatted count in a plural string whose form is
                        // picked from the raw count. In English, a count of 1 selects the singular
                        // form and 250 selects the plural form, with the formatted count passed as
                        // the argument.
                        itemView.context.resources.getQuantityString(plurals.num_views, views().toInt(), viewCount())
                    }
                    viewCount.contentDescription = getViewCountContentDescription(itemView.context)
                }
            }
        }
    }

    /**
     * Both layouts must provide every id the holder looks up without null handling, because only
     * profile_icon may be absent.
     */
    override fun getViewHolderResId() =
            if (isLargeItem) R.layout.video_list_large_item else R.layout.video_list_row_item

    override fun newViewHolderGenerator(): ViewHolderGenerator {
        return ViewHolderGenerator { view -> VideoItemViewHolder(view, context, isLargeItem) }
    }

    /**
     * The identifier is the VOD id for VODs and the clip slug for clips, both read through
     * getItemId.
     */
    override val itemIdentifier: String? get() = when(model) {
        is VodOrClip.Vod -> model.getItemId()
        is VodOrClip.Clip -> model.getItemId()
    }

    override fun trackingId(): String? {
        return trackingId
    }

    override fun trackingDetails(): String? {
        return trackingDetails
    }
}
