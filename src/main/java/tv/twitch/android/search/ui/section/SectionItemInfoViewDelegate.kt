/*
 * Fills the text column of one search result row (a title, up to three subtitle lines, a tag row
 * and follow controls) for five kinds of item: video, stream, channel, category and related
 * stream. bind first hides every partner and DJ badge. It then sends the item to a binder for its
 * kind, and each binder sets the text and visibility of the views it uses, since a recycled row
 * may have shown a different kind before. Clicks on tags, follow, unfollow and notifications
 * become events pushed to the item's eventDispatcher.
 */
package tv.twitch.android.search.ui.section

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import tv.twitch.android.app.core.setTextAndVisibilityIfValid
import tv.twitch.android.app.core.setTextAndVisible
import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate
import tv.twitch.android.core.resources.R as ResourcesR
import tv.twitch.android.core.strings.DateUtil
import tv.twitch.android.core.strings.DisplayNameFormatter
import tv.twitch.android.core.strings.R as StringsR
import tv.twitch.android.models.channel.ChannelModel
import tv.twitch.android.models.tags.Tag
import tv.twitch.android.search.R
import tv.twitch.android.search.ui.section.SearchSectionViewHolder.Item
import tv.twitch.android.shared.search.pub.model.SectionResponse
import tv.twitch.android.shared.tags.TagRowViewDelegate
import tv.twitch.android.shared.ui.cards.getRelativeDate
import tv.twitch.android.util.NumberFormatUtil

class SectionItemInfoViewDelegate(
    context: Context,
    root: View
) : BaseViewDelegate(context, root) {

    /**
     * Chooses which text row and which pair of badge icons setChannelNameAsTitle writes to: Title
     * uses titleText, Subtitle uses primarySubtitle.
     */
    private enum class TargetView {
        Title,
        Subtitle
    }

    /**
     * Inflates the layout without attaching it to container, so the caller decides where the view
     * goes; container may be null.
     */
    constructor(context: Context, container: ViewGroup? = null) : this(
        context,
        LayoutInflater.from(context).inflate(R.layout.search_section_item_info_view, container, false)
    )

    /**
     * All lookups run once, when the delegate is built, so each bind reuses the same view
     * references.
     */
    private val titleText = root.findViewById<TextView>(R.id.info_title)
    private val titleVerifiedPartnerView = root.findViewById<ImageView>(R.id.title_verified_partner_view)
    private val titleParticipatingDjView = root.findViewById<ImageView>(R.id.title_participating_dj_view)
    private val primarySubtitle = root.findViewById<TextView>(R.id.info_primary_subtitle)
    private val subtitleVerifiedPartnerView = root.findViewById<ImageView>(R.id.subtitle_verified_partner_view)
    private val subtitleParticipatingDjView = root.findViewById<ImageView>(R.id.subtitle_participating_dj_view)
    private val secondarySubtitle = root.findViewById<TextView>(R.id.info_secondary_subtitle)
    private val tertiarySubtitle = root.findViewById<TextView>(R.id.info_tertiary_subtitle)
    private val tagsContainer = root.findViewById<ViewGroup>(R.id.info_tags_container)
    private val followButtonContainer = root.findViewById<ViewGroup>(R.id.follow_button_container)
    private val followButton = root.findViewById<ViewGroup>(R.id.follow_button_full)
    private val unfollowButton = root.findViewById<ViewGroup>(R.id.unfollow_button)
    private val notificationsButton = root.findViewById<ViewGroup>(R.id.notifications_button)
    private val notificationsImage = root.findViewById<ImageView>(R.id.notifications_image)
    /**
     * Draws tag chips into tagsContainer and holds the tags that displayedTags reports.
     */
    private val tagsViewDelegate = TagRowViewDelegate(context, tagsContainer)

    /**
     * Runs at the start of every bind so a reused row never keeps a badge from its previous item;
     * setChannelNameAsTitle then turns on only the badges of the row it writes.
     */
    private fun resetDrawables() {
        titleParticipatingDjView.visibility = View.GONE
        titleVerifiedPartnerView.visibility = View.GONE
        subtitleParticipatingDjView.visibility = View.GONE
        subtitleVerifiedPartnerView.visibility = View.GONE
    }

    /**
     * Writes the localized display name, built from displayName with name as the second input,
     * into the target row and shows that row's own badges. For example, Subtitle with a partner
     * who is not a DJ sets primarySubtitle, shows subtitleVerifiedPartnerView and leaves both
     * title badges hidden.
     */
    private fun setChannelNameAsTitle(view: TargetView, channelModel: ChannelModel) {
        (if (view == TargetView.Title) titleText else primarySubtitle).apply {
            val verifiedPartnerView =
                if (view == TargetView.Title) titleVerifiedPartnerView else subtitleVerifiedPartnerView
            val participatingDjView =
                if (view == TargetView.Title) titleParticipatingDjView else subtitleParticipatingDjView

            setTextAndVisible(
                DisplayNameFormatter.internationalizedDisplayName(
                    context,
                    channelModel.displayName,
                    channelModel.name
                )
            )
            verifiedPartnerView.visibility = if (channelModel.isPartner) View.VISIBLE else View.GONE
            participatingDjView.visibility = if (channelModel.isParticipatingDJ) View.VISIBLE else View.GONE
        }
    }

    /**
     * resetDrawables must run before the per-kind binder, because binders only turn badges on
     * through setChannelNameAsTitle and never hide them.
     */
    fun bind(item: SearchSectionViewHolder.Item) {

        resetDrawables()

        when (item) {
            is SearchSectionViewHolder.Item.Stream -> {
                bindForStream(item)
            }
            is SearchSectionViewHolder.Item.Channel -> {
                bindForChannel(item)
            }
            is SearchSectionViewHolder.Item.Category -> {
                bindForCategory(item)
            }
            is SearchSectionViewHolder.Item.Video -> {
                bindForVideo(item)
            }
            is SearchSectionViewHolder.Item.RelatedStream -> {
                bindForRelatedStream(item)
            }
        }
    }

    /**
     * For a video, the video title is the title and the channel name moves down to the primary
     * subtitle with its badges. That happens only when a channel is present.
     */
    private fun bindForVideo(video: Item.Video) {
        video.model.let {
            titleText.text = it.title

            it.channel?.let { setChannelNameAsTitle(TargetView.Subtitle, it) }

            secondarySubtitle.setTextAndVisibilityIfValid(it.gameDisplayName)

            // views.toInt() only selects the plural form, while the unconverted views value fills
            // the placeholder.
            val viewsString = context.resources.getQuantityString(
                StringsR.plurals.num_views,
                it.views.toInt(),
                it.views
            )
            val dateString = it.getRelativeDate(context)

            // The view count and the relative date are merged into one localized string on the
            // tertiary row.
            tertiarySubtitle.setTextAndVisibilityIfValid(
                context.getString(
                    StringsR.string.sushi_search_vod_views_date,
                    viewsString,
                    dateString
                )
            )

            // Videos show tags and never show follow controls.
            tagsContainer.visibility = View.VISIBLE
            followButtonContainer.visibility = View.GONE

            // A tag click pushes an OnTagClicked event carrying the tag and the item's requestId.
            tagsViewDelegate.bind(it.tags) { tag ->
                video.eventDispatcher.pushEvent(
                    SearchSectionVideoRecyclerItem.VideoEvents.OnTagClicked(
                        tag,
                        video.requestId
                    )
                )
            }
        }
    }

    /**
     * For a live stream, the channel name with badges is the title, then come the game, the viewer
     * count and the stream title.
     */
    private fun bindForStream(stream: Item.Stream) {
        val streamModel = stream.streamResponse.streamModel
        setChannelNameAsTitle(TargetView.Title, streamModel.channel)
        primarySubtitle.setTextAndVisibilityIfValid(streamModel.gameDisplayName)
        // The raw viewerCount picks the plural form, and its abbreviated text is what the string
        // shows.
        secondarySubtitle.setTextAndVisible(
            context.resources.getQuantityString(
                StringsR.plurals.number_viewers_cap,
                streamModel.viewerCount, NumberFormatUtil.api24PlusLocalizedAbbreviation(streamModel.viewerCount.toLong())
            )
        )
        tertiarySubtitle.setTextAndVisibilityIfValid(streamModel.title)

        tagsContainer.visibility = View.VISIBLE
        followButtonContainer.visibility = View.GONE

        // Unlike video and category tags, a stream tag event also carries the full stream response
        // and the row position.
        tagsViewDelegate.bindTags(streamModel.tags) { tag ->
            stream.eventDispatcher.pushEvent(
                SearchSectionLiveRecyclerItem.LiveEvents.OnTagClicked(
                    stream.streamResponse,
                    tag,
                    stream.position,
                    stream.requestId
                )
            )
        }
    }

    /**
     * For a channel, the follower count is on the secondary row, while the tertiary row and tags
     * are hidden. The primary row shows either the follow controls or the last live date,
     * depending on followButtonEnabled.
     */
    private fun bindForChannel(channel: Item.Channel) {
        val channelResponse: SectionResponse.Channel = channel.channelResponse
        setChannelNameAsTitle(TargetView.Title, channelResponse.channelModel)
        secondarySubtitle.setTextAndVisible(context.resources.getQuantityString(
            StringsR.plurals.number_followers_cap,
            channelResponse.channelModel.followers,
            NumberFormatUtil.api24PlusLocalizedAbbreviation(channelResponse.channelModel.followers.toLong())
        ))
        tertiarySubtitle.visibility = View.GONE
        tagsContainer.visibility = View.GONE

        // When follow controls are enabled, they take the place of the primary subtitle row.
        if (channel.followButtonEnabled) {
            primarySubtitle.visibility = View.GONE
            followButtonContainer.visibility = View.VISIBLE
            // Follow shows when the user is not following and can follow or is logged out. So not
            // following, canFollow false and logged out shows only Follow. Following with
            // canFollow true shows Unfollow and Notifications instead.
            followButton.visibility =
                if (!channelResponse.isFollowing && (channelResponse.canFollow || !channelResponse.isLoggedIn)) View.VISIBLE else View.GONE
            // Each enabled flag is reset from the response on every bind, which re-enables a
            // button that an earlier click disabled.
            followButton.isEnabled = !channelResponse.isFollowing
            unfollowButton.visibility =
                if (channelResponse.isFollowing && channelResponse.canFollow) View.VISIBLE else View.GONE
            unfollowButton.isEnabled = channelResponse.isFollowing
            notificationsButton.visibility =
                if (channelResponse.isFollowing && channelResponse.canFollow) View.VISIBLE else View.GONE
            notificationsButton.isEnabled = channelResponse.isFollowing

            // The bell icon shows the notification state as it is now, not the state a click would
            // request.
            if (channelResponse.notificationsOn) {
                notificationsImage.setImageResource(ResourcesR.drawable.ic_notification_enabled)
            } else {
                notificationsImage.setImageResource(ResourcesR.drawable.ic_notification_disabled)
            }

            // Listeners are replaced on each bind and capture this bind's channelResponse and
            // absolutePosition. Follow disables itself only for logged-in users, so a logged-out
            // tap leaves it tappable; the event carries true either way.
            followButton.setOnClickListener {
                if (channelResponse.isLoggedIn) {
                    followButton.isEnabled = false
                }
                channel.eventDispatcher.pushEvent(
                    SearchSectionChannelRecyclerItem.ChannelEvents.FollowClick(
                        channelResponse,
                        channel.absolutePosition,
                        true
                    )
                )
            }
            // Disables itself at once and pushes FollowClick with false as the requested follow
            // state.
            unfollowButton.setOnClickListener {
                unfollowButton.isEnabled = false
                channel.eventDispatcher.pushEvent(
                    SearchSectionChannelRecyclerItem.ChannelEvents.FollowClick(
                        channelResponse,
                        channel.absolutePosition, false
                    )
                )
            }
            // The event asks for the opposite of the current state: with notificationsOn true, it
            // carries false.
            notificationsButton.setOnClickListener {
                notificationsButton.isEnabled = false
                channel.eventDispatcher.pushEvent(
                    SearchSectionChannelRecyclerItem.ChannelEvents.NotificationClick(
                        channelResponse,
                        channel.absolutePosition,
                        !channelResponse.notificationsOn
                    )
                )
            }
        } else {
            // Without follow controls, the primary row shows the last live date. The date string
            // is built only when lastLiveDate is not null.
            primarySubtitle.setTextAndVisibilityIfValid(channelResponse.lastLiveDate?.let {
                DateUtil.getLastLiveDateString(context, it, false)
            })
            followButtonContainer.visibility = View.GONE
        }
    }

    /**
     * For a category, the display name is the title and the viewer count goes on the primary row.
     * The lower two rows are hidden and tags are shown.
     */
    private fun bindForCategory(category: Item.Category) {
        category.model.also { model ->
            titleText.text = model.displayName

            primarySubtitle.setTextAndVisible(
                context.resources.getQuantityString(
                    StringsR.plurals.number_viewers_cap,
                    model.viewersCount,
                    NumberFormatUtil.api24PlusLocalizedAbbreviation(model.viewersCount.toLong())
                )
            )

            secondarySubtitle.visibility = View.GONE
            tertiarySubtitle.visibility = View.GONE

            tagsContainer.visibility = View.VISIBLE
            followButtonContainer.visibility = View.GONE

            // Category tag clicks carry only the tag and requestId.
            tagsViewDelegate.bind(model.tags) { tag ->
                category.eventDispatcher.pushEvent(
                    SearchSectionCategoryRecyclerItem.CategoryEvents.OnTagClicked(
                        tag,
                        category.requestId
                    )
                )
            }
        }
    }

    /**
     * A related stream binds like a stream but has no stream title, tags or follow controls, and
     * it sends no events.
     */
    private fun bindForRelatedStream(item: Item.RelatedStream) {
        item.model.let { model ->
            setChannelNameAsTitle(TargetView.Title, model.channel)
            primarySubtitle.setTextAndVisibilityIfValid(model.gameDisplayName)
            secondarySubtitle.setTextAndVisible(
                context.resources.getQuantityString(
                    StringsR.plurals.number_viewers_cap,
                    model.viewerCount, NumberFormatUtil.api24PlusLocalizedAbbreviation(model.viewerCount.toLong())
                )
            )
            tertiarySubtitle.visibility = View.GONE

            tagsContainer.visibility = View.GONE
            followButtonContainer.visibility = View.GONE
        }
    }

    /**
     * Reads from tagsViewDelegate, so it reflects whatever tags the latest bind gave the tag row.
     */
    val displayedTags: List<Tag>
        get() = tagsViewDelegate.tags
}
