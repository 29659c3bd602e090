/*
 * Models a notification's data as immutable Kotlin data classes. The top-level class implements
 * Apollo's Executable.Data, and the nested classes hold its actions, its creators and an extra
 * payload whose shape depends on the type. The file only holds values and contains no parsing
 * logic or shared state.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Executable

/**
 * The creators list may contain null items but actions may not, so code that reads creators must
 * handle null entries.
 */
data class OnsiteNotificationFragment(
    val actions: List<Action>,
    val body: String,
    val category: String?,
    val createdAt: String,
    val creators: List<Creator?>,
    val destinationType: String?,
    val extra: Extra?,
    val id: String,
    val isRead: Boolean,
    val thumbnailURL: String,
    val type: String,
    val updatedAt: String
) : Executable.Data {
    data class Action(
        val body: String,
        val type: String,
        val url: String
    )
    
    data class Creator(
        val profileImageURL: String?,
        val id: String,
        val displayName: String
    )
    
    /**
     * __typename holds the concrete GraphQL type name, and each on-prefixed field is nullable and
     * groups the fields of one possible type, so readers check which one is non-null.
     */
    data class Extra(
        val __typename: String,
        val onClip: OnClip?,
        val onVideo: OnVideo?,
        val onVideoComment: OnVideoComment?,
        val onUser: OnUser?,
        val onGame: OnGame?,
        val onOnsiteNotificationExternalLink: OnOnsiteNotificationExternalLink?,
        val onOnsiteNotificationGuestStar: OnOnsiteNotificationGuestStar?,
        val onStory: OnStory?
    )
    
    data class OnClip(
        val slug: String
    )
    
    data class OnVideo(
        val id: String,
        val offsetSeconds: Int?,
        val title: String?
    )
    
    /**
     * contentOffsetSeconds is non-null here, unlike offsetSeconds in OnVideo.
     */
    data class OnVideoComment(
        val id: String,
        val contentOffsetSeconds: Int,
        val video: Video?
    )
    
    data class Video(
        val id: String
    )
    
    data class OnUser(
        val login: String
    )
    
    data class OnGame(
        val id: String
    )
    
    data class OnOnsiteNotificationExternalLink(
        val url: String
    )
    
    data class OnOnsiteNotificationGuestStar(
        val channelID: String,
        val channelName: String
    )
    
    /**
     * creator uses Creator1, which has only an id, and not the top-level Creator with its display
     * name and profile image.
     */
    data class OnStory(
        val id: String,
        val creator: Creator1
    )
    
    data class Creator1(
        val id: String
    )
}
