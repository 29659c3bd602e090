/*
 * Declares the GraphQL union OnsiteNotificationContent, listing the ten object types that a
 * notification's content may be.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.UnionType

class OnsiteNotificationContent {
  companion object {
    /**
     * Each member is another generated class's companion descriptor, spread into the union's
     * vararg members parameter.
     */
    val type: UnionType = UnionType(
        name = "OnsiteNotificationContent",
        members = *arrayOf(Clip.type,
        Game.type,
        OnsiteNotificationExternalLink.type,
        OnsiteNotificationGuestStar.type,
        Story.type,
        StoryClipBlock.type,
        TwitchProvidedBackground.type,
        User.type,
        Video.type,
        VideoComment.type)
    )
  }
}
