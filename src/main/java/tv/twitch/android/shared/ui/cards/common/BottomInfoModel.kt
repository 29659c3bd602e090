/*
 * Holds the text, icon, tag and badge data for the bottom info area of a card, and has factory
 * methods that fill it from stream, clip, VOD and collection models. Each factory sets only the
 * fields its source has, and every other field keeps its constructor default.
 * BottomInfoViewDelegate.bind reads the result and sets view contents and visibility from it.
 */
package tv.twitch.android.shared.ui.cards.common

import android.content.Context
import tv.twitch.android.core.strings.DateUtil
import tv.twitch.android.core.strings.R
import tv.twitch.android.models.CollectionModel
import tv.twitch.android.models.clips.ClipModel
import tv.twitch.android.models.streams.StreamGuestStarDetailsModel
import tv.twitch.android.models.streams.StreamModelBase
import tv.twitch.android.models.tags.Tag
import tv.twitch.android.models.videos.VodModel
import tv.twitch.android.shared.ui.cards.updatedAtTimestampMs
import tv.twitch.android.util.toHtmlSpanned

data class BottomInfoModel(
    val channelName: CharSequence? = null,
    val title: CharSequence? = null,
    val subtitle: CharSequence? = null,
    val iconUrl: String? = null,
    val iconAspectRatio: Float = 0f,
    val showIcon: Boolean = true,
    val tags: List<Tag> = listOf(),
    val hasMoreOptions: Boolean = false,
    val guestStarDetailsModel: StreamGuestStarDetailsModel? = null,
    val isParticipatingDJ: Boolean = false,
    val isPartner: Boolean = false
) {

    companion object {
        /**
         * This is the only factory that passes through guest star details and the DJ and partner
         * flags, so only stream cards can show guest avatars or those badges. The caller decides
         * whether the more-options button appears.
         */
        fun fromStreamModelBase(
            streamModel: StreamModelBase,
            guestStarDetailsModel: StreamGuestStarDetailsModel?,
            showMoreOptions: Boolean
        ): BottomInfoModel {
            return BottomInfoModel(
                channelName = streamModel.channelDisplayName,
                title = streamModel.broadcastTitle,
                subtitle = streamModel.gameDisplayName,
                iconUrl = streamModel.channelLogoURL,
                iconAspectRatio = 1f,
                tags = streamModel.tags,
                hasMoreOptions = showMoreOptions,
                guestStarDetailsModel = guestStarDetailsModel,
                isParticipatingDJ = streamModel.channelIsParticipatingDJ,
                isPartner = streamModel.channelIsPartner
            )
        }

        /**
         * A clip has no subtitle, tags or more-options button, so those stay null, empty and
         * false, and bind hides the subtitle and the button.
         */
        fun fromClip(clipModel: ClipModel): BottomInfoModel {
            return BottomInfoModel(
                channelName = clipModel.broadcasterDisplayName,
                title = clipModel.title,
                iconUrl = clipModel.broadcasterLogo,
                iconAspectRatio = 1f
            )
        }

        /**
         * This factory takes the channel name from displayName and carries tags and the
         * more-options flag, which fromCollectionItem leaves out. A VOD without a channel gives a
         * null iconUrl, and that null is still passed to the avatar because showIcon stays true.
         */
        fun fromVodChannel(vodModel: VodModel, showMoreOptions: Boolean): BottomInfoModel {
            val channel = vodModel.channel
            return BottomInfoModel(
                channelName = vodModel.displayName,
                title = vodModel.title,
                subtitle = vodModel.gameDisplayName,
                iconUrl = channel?.logo,
                iconAspectRatio = 1f,
                tags = vodModel.tags,
                hasMoreOptions = showMoreOptions
            )
        }

        /**
         * This factory uses channelName, not displayName, and always leaves tags empty and the
         * more-options button hidden.
         */
        fun fromCollectionItem(vodModel: VodModel): BottomInfoModel {
            val channel = vodModel.channel
            return BottomInfoModel(
                channelName = vodModel.channelName,
                title = vodModel.title,
                subtitle = vodModel.gameDisplayName,
                iconUrl = channel?.logo,
                iconAspectRatio = 1f
            )
        }

        /**
         * The collection title goes into channelName and title stays null, so the collection name
         * shows in the channel line. showIcon is false, so bind hides the avatar entirely.
         */
        @JvmStatic
        fun fromCollection(context: Context, collectionModel: CollectionModel): BottomInfoModel {
            val formattedDate = DateUtil.getFormattedDateString(
                context,
                collectionModel.updatedAtTimestampMs()
            )
            // The formatted date goes into a localized format string, and the result is parsed as
            // HTML, so markup in that resource is shown as styled spans.
            val subtitle =
                context.resources.getString(R.string.collection_created_time, formattedDate)
                    .toHtmlSpanned()
            return BottomInfoModel(
                channelName = collectionModel.title,
                subtitle = subtitle,
                iconAspectRatio = 0f,
                showIcon = false
            )
        }
    }
}
