/*
 * Binds one live or rerun stream, with optional guest star details, to a compact card row in a
 * RecyclerView list. The item holds the model and listeners, and the nested view holder looks up
 * the row's views once. Binding fills the row's text, preview, avatar, badges and tags, then
 * installs the click handlers and the accessibility description. The item and its holder share one
 * avatar animator: binding creates it, attach restarts it, detach cancels it and recycling drops
 * it.
 */
package tv.twitch.android.shared.ui.cards.live

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import tv.twitch.android.app.core.setTextAndVisibilityIfValid
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.adapters.AbstractTwitchRecyclerViewHolder
import tv.twitch.android.core.adapters.ChannelIdProvider
import tv.twitch.android.core.adapters.ModelRecyclerAdapterItem
import tv.twitch.android.core.adapters.ViewHolderGenerator
import tv.twitch.android.core.resources.R as CoreR
import tv.twitch.android.core.strings.R as StringsR
import tv.twitch.android.shared.ui.cards.R
import tv.twitch.android.core.ui.kit.primitives.avatar.Avatar
import tv.twitch.android.models.ItemImpressionTrackingInfo
import tv.twitch.android.models.streams.StreamGuestStarTrackingModel
import tv.twitch.android.models.streams.StreamModel
import tv.twitch.android.models.streams.StreamModelBase
import tv.twitch.android.models.streams.StreamModelWithGuestStarInfoModel
import tv.twitch.android.models.streams.StreamType
import tv.twitch.android.models.tags.Tag
import tv.twitch.android.shared.preview.blur.IPreviewBlurHelper
import tv.twitch.android.shared.preview.blur.ObscuredNetworkImageWidget
import tv.twitch.android.shared.tags.TagRowViewDelegate
import tv.twitch.android.shared.ui.elements.image.NetworkImageWidget
import tv.twitch.android.util.NumberFormatUtil

class CompactLiveStreamRecyclerItem(
    context: Context,
    model: StreamModelWithGuestStarInfoModel,
    private val listener: StreamClickedListener?,
    private val previewBlurHelper: IPreviewBlurHelper,
    private val considerPreviewBlurSettings: Boolean,
    private val moreOptionsListener: CompactStreamMoreOptionsClickListener? = null
) : ModelRecyclerAdapterItem<StreamModelWithGuestStarInfoModel>(context, model), ChannelIdProvider {

    /**
     * Replaced with a new animator on every bind and set to null when the holder is recycled, so
     * the window callbacks only act on an animator for the current binding.
     */
    private var avatarAnimator: StreamCardAvatarAnimator? = null
    /**
     * The channel id is fixed when the item is built.
     */
    override val channelId: Int = model.streamModel.channelId

    /**
     * Joins the tag names with ", " and appends the formatted tag sentence directly after the
     * stream sentence, with no separator added here. For tags "English" and "Chill" the tag
     * argument is "English, Chill", and with no tags it is an empty string.
     */
    private fun getA11yContentDescription(
        channelName: String?,
        broadcastTitle: String?,
        viewerCount: String?,
        gameName: String?,
        tags: List<Tag>
    ): String {
        val commaSeparatedTagList = tags.joinToString(", ") { it.name }
        val streamA11yDescStr = context.getString(
            StringsR.string.stream_description_talkback, channelName, broadcastTitle, viewerCount, gameName
        )
        val tagsListStr = context.getString(StringsR.string.tag_list_talkback, commaSeparatedTagList)
        return streamA11yDescStr + tagsListStr
    }

    override fun bindToViewHolder(viewHolder: RecyclerView.ViewHolder) {
        // Holders of any other type are ignored, and the row is left as it was.
        if (viewHolder !is CompactLiveStreamItemViewHolder) return
        // Wraps the stream and its guest star tracking data for the listeners. The row click,
        // avatar click and tag click handlers of this bind all share this one provider, and its
        // trackingInfo starts as null.
        val streamAndTrackingInfoProvider = object : StreamAndTrackingInfoProvider {
            override val streamModel: StreamModelBase
            override var trackingInfo: ItemImpressionTrackingInfo? = null
            override val guestStarTrackingDetails: StreamGuestStarTrackingModel?

            init {
                streamModel = model.streamModel
                guestStarTrackingDetails = model.guestStarDetailsModel?.trackingInfo
            }
        }
        val itemViewHolder = viewHolder
        // Built against this holder's guest icon views, so it must be recreated whenever the item
        // is bound to a different holder.
        avatarAnimator = StreamCardAvatarAnimator(
            context,
            itemViewHolder.guestIconContainer,
            itemViewHolder.firstGuestIcon,
            itemViewHolder.nextGuestIcon
        )
        itemViewHolder.channelTitle.text = model.streamModel.channelDisplayName
        // Only RERUN gets the rerun badge, and every other stream type gets the live badge.
        when (model.streamModel.streamType) {
            StreamType.RERUN -> itemViewHolder.liveIndicator.setBackgroundResource(
                CoreR.drawable.rerun_indicator
            )
            else -> itemViewHolder.liveIndicator.setBackgroundResource(CoreR.drawable.live_indicator)
        }
        // Holders are reused, so any guest star styling from an earlier row is cleared first. The
        // guest block below only sets views when there are guests.
        itemViewHolder.resetGuestStarViews(context)
        itemViewHolder.broadcastTitle.text = model.streamModel.broadcastTitle
        itemViewHolder.gameTitle.text = model.streamModel.gameDisplayName
        // Blurring is requested only when this item honours blur settings and the helper asks for
        // a blur for this stream's reason. When the flag is false, the helper is not called at
        // all.
        itemViewHolder.streamPreview.setImageURL(
            model.streamModel.previewImageURL,
            true,
            NetworkImageWidget.CACHE_REFRESH_FREQUENCY_EPHEMERAL,
            null,
            false,
            considerPreviewBlurSettings && previewBlurHelper.shouldBlurForReason(model.streamModel.blurReason),
            ""
        )
        // Both branches set visibility, because a reused holder may still have the avatar hidden
        // from an earlier row that had no logo.
        if (model.streamModel.channelLogoURL == null) {
            itemViewHolder.avatar.visibility = View.GONE
        } else {
            itemViewHolder.avatar.visibility = View.VISIBLE
            itemViewHolder.avatar.setAvatarUrl(model.streamModel.channelLogoURL)
        }
        // The count is widened to Long and shown as a localized short form. This displayed text is
        // also reused later in the accessibility description.
        itemViewHolder.viewerCount.text =
            NumberFormatUtil.api24PlusLocalizedAbbreviation(model.streamModel.viewerCount.toLong())
        // The position is read when each click happens, so the click, avatar and tag handlers
        // report where the item sits at that moment, following inserts or moves made after
        // binding.
        fun adapterPosition() = viewHolder.getAdapterPosition()
        // Passes the preview view and the tag row's tags along with the click, so the listener
        // gets the views it is handed here.
        viewHolder.itemView.setOnClickListener {
            listener?.onStreamClicked(
                streamAndTrackingInfoProvider,
                adapterPosition(),
                (viewHolder as CompactLiveStreamItemViewHolder).streamPreview,
                viewHolder.tagsVd.tags
            )
        }
        // The channel is passed only when the stream is a StreamModel, and for other
        // StreamModelBase types it is null.
        viewHolder.channelInfoLayout.setOnClickListener {
            listener?.onChannelAvatarClicked(
                streamAndTrackingInfoProvider,
                (model.streamModel as? StreamModel)?.channel,
                adapterPosition()
            )
        }
        // Visibility is set in both branches so a reused holder does not keep a button from a row
        // that had a listener.
        if (moreOptionsListener != null) {
            itemViewHolder.moreOptionsButton.visibility = View.VISIBLE
            // Like the other handlers, this one reads the adapter position when the click
            // happens, so it follows moves made after binding.
            itemViewHolder.moreOptionsButton.setOnClickListener { moreOptionsListener.onMoreOptionsClicked(model.streamModel, (viewHolder as CompactLiveStreamItemViewHolder).getAdapterPosition()) }
        } else {
            itemViewHolder.moreOptionsButton.visibility = View.GONE
        }
        // Each tag click reports the tag together with the shared provider and the current
        // position.
        viewHolder.tagsVd.bindTags(model.streamModel.tags) { tag: Tag ->
            listener?.onTagClicked(
                streamAndTrackingInfoProvider,
                tag,
                adapterPosition()
            )
        }
        itemViewHolder.participatingDjView.visibilityForBoolean(model.streamModel.channelIsParticipatingDJ)
        itemViewHolder.verifiedPartnerView.visibilityForBoolean(model.streamModel.channelIsPartner)
        // When there are no guest star details, the elvis branch resets the guest views. When
        // details exist but the guest list is empty, the let block returns normally, so nothing
        // more is done and the reset from earlier still applies.
        model.guestStarDetailsModel?.let { guestStarModel ->
            if (guestStarModel.guests.isNotEmpty()) {
                itemViewHolder.itemRow.setBackgroundColor(ContextCompat.getColor(context, CoreR.color.background_alt))
                itemViewHolder.guestStarHighlight.visibility = View.VISIBLE
                // Shifts the title and the guest count text by the container's current offset,
                // keeping them lined up with the guest icons. resetGuestStarViews sets both back
                // to zero.
                itemViewHolder.channelTitle.translationX = itemViewHolder.guestIconContainer.translationX
                itemViewHolder.channelTitleAppendedView.translationX = itemViewHolder.guestIconContainer.translationX
                itemViewHolder.channelTitleAppendedView.setTextAndVisibilityIfValid(
                    StreamCardGuestStarUtil.getGuestCountText(
                        context,
                        guestStarModel.guests.size
                    )
                )
                itemViewHolder.channelInfoLayout.contentDescription =
                    StreamCardGuestStarUtil.getHostNameWithGuestCountContentDescription(
                        context,
                        model.streamModel.channelDisplayName.toString(),
                        guestStarModel.guests.size
                    )
                // With exactly one guest, a single static icon is shown, and the host avatar's
                // description names that guest. With two or more guests, the animator cycles
                // through them instead.
                if (guestStarModel.guests.size == 1) {
                    itemViewHolder.firstGuestIcon.setAvatarUrl(guestStarModel.guests[0].profileImageUrl)
                    itemViewHolder.firstGuestIcon.visibility = View.VISIBLE
                    itemViewHolder.avatar.contentDescription =
                        StreamCardGuestStarUtil.getHostIconWithGuestContentDescription(
                            context,
                            model.streamModel.channelDisplayName.toString(),
                            guestStarModel.guests[0].userName
                        )
                } else {
                    avatarAnimator?.animateGuestIcons(
                        guestStarModel.guests,
                        model.streamModel.channelDisplayName.toString(),
                        itemViewHolder.avatar
                    )
                }
            }
        } ?: itemViewHolder.resetGuestStarViews(context)
        // Reads the title and viewer count from the views, so this must run after both have been
        // set above.
        viewHolder.itemView.setContentDescription(
            getA11yContentDescription(
                itemViewHolder.channelTitle.text.toString(),
                model.streamModel.broadcastTitle,
                itemViewHolder.viewerCount.text.toString(),
                model.streamModel.gameDisplayName,
                model.streamModel.tags
            )
        )
    }

    override fun getViewHolderResId(): Int {
        return R.layout.compact_stream_item
    }

    /**
     * Wraps each inflated compact_stream_item view in a new holder.
     */
    override fun newViewHolderGenerator(): ViewHolderGenerator {
        return ViewHolderGenerator { view: View -> CompactLiveStreamItemViewHolder(view) }
    }

    /**
     * Looks up every view of the row once in the constructor and creates the tag row delegate. Its
     * window and recycle callbacks start, stop and drop the bound item's avatar animator.
     */
    class CompactLiveStreamItemViewHolder(view: View) : AbstractTwitchRecyclerViewHolder(view) {

        val itemRow: ConstraintLayout = view.findViewById<ConstraintLayout>(R.id.item_row)
        val channelTitle: TextView = view.findViewById<TextView>(R.id.channel_title)
        val channelTitleAppendedView: TextView = view.findViewById<TextView>(R.id.channel_title_appended_view)
        val gameTitle: TextView = view.findViewById<TextView>(R.id.game_title)
        val broadcastTitle: TextView = view.findViewById<TextView>(R.id.broadcast_title)
        val avatar: Avatar = view.findViewById<Avatar>(R.id.channel_avatar)
        val guestIconContainer: FrameLayout = view.findViewById<FrameLayout>(R.id.avatar_layout_guests_container)
        val firstGuestIcon: Avatar = view.findViewById<Avatar>(R.id.guest_star_guest_avatar)
        val nextGuestIcon: Avatar = view.findViewById<Avatar>(R.id.guest_star_next_guest_avatar)
        val guestStarHighlight: View = view.findViewById<View>(R.id.guest_star_highlight)
        val streamPreview: ObscuredNetworkImageWidget = view.findViewById<ObscuredNetworkImageWidget>(R.id.stream_preview)
        val viewerCount: TextView = view.findViewById<TextView>(R.id.channel_viewer_count)
        val liveIndicator: View = view.findViewById<View>(R.id.live_indicator)
        val channelInfoLayout: View = view.findViewById<View>(R.id.channel_info_layout)
        private val tagsContainer: ViewGroup = view.findViewById<ViewGroup>(R.id.tags_container)
        /**
         * Renders tags into the tags container, and binding supplies both the tags and their click
         * callback.
         */
        val tagsVd: TagRowViewDelegate = TagRowViewDelegate(itemView.context, tagsContainer)

        val moreOptionsButton: ImageView = view.findViewById<ImageView>(R.id.more_options)

        val verifiedPartnerView: ImageView = view.findViewById<ImageView>(R.id.verified_partner_view)

        val participatingDjView: ImageView = view.findViewById<ImageView>(R.id.participating_dj_view)

        /**
         * Restored by resetGuestStarViews when a row has no guest star styling.
         */
        private val defaultChannelInfoLayoutContentDescription: String = view.context.getString(
            StringsR.string.view_profile_talkback
        )

        override fun onRecycled() {
            // Runs before super, and clears the item's animator so a later attach does not restart
            // it for this holder.
            getBindingDataItem(CompactLiveStreamRecyclerItem::class.java)?.let { item ->
                item.avatarAnimator = null
            }
            super.onRecycled()
        }

        override fun onViewAttachedToWindow() {
            super.onViewAttachedToWindow()
            // Restarts guest icon cycling each time the row reappears, using an empty list when
            // the stream has no guest star details. This call passes channelName, while binding
            // passes channelDisplayName.
            getBindingDataItem(CompactLiveStreamRecyclerItem::class.java)?.let { item ->
                item.avatarAnimator?.animateGuestIcons(
                    item.model.guestStarDetailsModel?.guests ?: emptyList(),
                    item.model.streamModel.channelName,
                    avatar
                )
            }
        }

        override fun onViewDetachedFromWindow() {
            // Stops the animation while the row is off screen, and does so before calling super.
            getBindingDataItem(CompactLiveStreamRecyclerItem::class.java)?.let { item ->
                item.avatarAnimator?.cancelAnimation()
            }
            super.onViewDetachedFromWindow()
        }

        /**
         * Restores the plain row: the body background, no title offset, the default profile
         * description, and the guest count text, guest icons and highlight all hidden. It leaves
         * the host avatar's visibility and content description unchanged.
         */
        fun resetGuestStarViews(context: Context) {
            itemRow.setBackgroundColor(ContextCompat.getColor(context, CoreR.color.background_body))
            channelTitle.translationX = 0f
            channelTitleAppendedView.translationX = 0f
            channelInfoLayout.contentDescription = defaultChannelInfoLayoutContentDescription
            channelTitleAppendedView.visibility = View.GONE
            firstGuestIcon.visibility = View.GONE
            nextGuestIcon.visibility = View.GONE
            guestStarHighlight.visibility = View.GONE
        }
    }
}
