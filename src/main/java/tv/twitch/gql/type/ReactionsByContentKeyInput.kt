/*
 * Carries the arguments for reactions by content key; only cursor and reactionType may be left
 * absent.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.Optional

data class ReactionsByContentKeyInput(
  val cursor: Optional<String>,
  val limit: Int,
  val reactionType: Optional<ReactionType?>,
  val reactionsContentKey: ReactionsContentKey
)
