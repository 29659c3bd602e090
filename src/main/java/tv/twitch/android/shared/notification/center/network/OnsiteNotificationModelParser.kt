/*
 * Converts a GraphQL onsite-notification fragment into the app's OnsiteNotificationModel. Actions
 * and creators are mapped one-for-one into data objects. The optional extra union is then probed
 * for each content kind, and whichever branches are present supply the destination fields: clip
 * slug, video id and offset, story, user login, game or external URL. Destination and category
 * strings are turned into enum values, and everything is passed by position to the model
 * constructor. The class keeps no state, so one injected instance can parse any number of
 * fragments.
 */
package tv.twitch.android.shared.notification.center.network

import tv.twitch.android.shared.notification.center.data.NotificationDestination
import tv.twitch.android.shared.notification.center.data.OnsiteNotificationAction
import tv.twitch.android.shared.notification.center.data.OnsiteNotificationCategoryType
import tv.twitch.android.shared.notification.center.data.OnsiteNotificationCreator
import tv.twitch.android.shared.notification.center.data.OnsiteNotificationModel
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.OnsiteNotificationFragment
import javax.inject.Inject

class OnsiteNotificationModelParser @Inject constructor() {

    fun parseOnsiteNotificationModel(data: OnsiteNotificationFragment): OnsiteNotificationModel {
        return with(data) {
            val actionItems = actions.map {
                OnsiteNotificationAction(it.body, it.type, it.url)
            }
            val creatorItems = creators.map {
                // A null creator entry still yields an OnsiteNotificationCreator with all three
                // fields null, so the creator list keeps the same size as the input.
                OnsiteNotificationCreator(it?.profileImageURL, it?.id, it?.displayName)
            }

            // Each on* value is null unless extra is present and carries that kind, and every
            // field derived from it below is then null too.
            val onVideo = extra?.onVideo
            val onClip = extra?.onClip
            val onVideoComment = extra?.onVideoComment
            val onStory = extra?.onStory
            val onUser = extra?.onUser
            val onGame = extra?.onGame
            val onExternalLink = extra?.onOnsiteNotificationExternalLink
            val onGuestStar = extra?.onOnsiteNotificationGuestStar

            val slug = onClip?.slug
            // The video id falls back from a video extra to the video a comment belongs to, so a
            // comment notification can still point at its video.
            val videoId = onVideo?.id
                ?: onVideoComment?.video?.id
            // Both sources are widened to Long; for example, a video comment with
            // contentOffsetSeconds 90 and no onVideo gives offsetSeconds 90L.
            val offsetSeconds = onVideo?.offsetSeconds?.toLong()
                ?: onVideoComment?.contentOffsetSeconds?.toLong()
            val videoTitle = onVideo?.title
            val storyId = onStory?.id
            // The login comes from a user extra, or else from the guest star extra's channel name.
            val login = onUser?.login
                ?: onGuestStar?.channelName
            val creatorId = onStory?.creator?.id
            val commentId = onVideoComment?.id
            val gameId = onGame?.id
            val externalUrl = onExternalLink?.url

            // A null destinationType or category is replaced so fromString always receives a
            // non-null string.
            val notificationDestination = NotificationDestination.fromString(destinationType ?: "")
            val notificationCategoryType = OnsiteNotificationCategoryType.fromString(category ?: "")

            // Arguments are positional, so their order must match the constructor's parameter
            // order; adjacent String values would be swapped silently.
            OnsiteNotificationModel(
                actionItems,
                body,
                createdAt,
                creatorItems,
                id,
                slug,
                videoId,
                offsetSeconds,
                isRead,
                thumbnailURL,
                type,
                updatedAt,
                videoTitle,
                commentId,
                login,
                creatorId,
                notificationDestination,
                gameId,
                externalUrl,
                notificationCategoryType,
                storyId
            )
        }
    }
}
