/*
 * Declares the ActivityFeedToken union descriptor and the nine object types it may resolve to.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.UnionType

class ActivityFeedToken {
  companion object {
    /**
     * Reading each member's type triggers that class's companion initialisation before the array
     * is spread.
     */
    val type: UnionType = UnionType("ActivityFeedToken", *arrayOf(
        ActivityFeedCheermote.type,
        ActivityFeedEmoteNotFound.type,
        ActivityFeedIntegerToken.type,
        ActivityFeedPercentToken.type,
        ActivityFeedTextToken.type,
        Emote.type,
        User.type,
        UserDoesNotExist.type,
        UserError.type))
  }
}
