/*
 * Holds one hype train reward with its id and type. The two nullable members carry emote or badge
 * details, and each is null when that data is absent.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Executable
import tv.twitch.gql.type.HypeTrainRewardType

data class HypeTrainReward(
  val __typename: String,
  val id: String,
  val type: HypeTrainRewardType,
  val onHypeTrainEmoteReward: OnHypeTrainEmoteReward?,
  val onHypeTrainBadgeReward: OnHypeTrainBadgeReward?,
) : Executable.Data {
  data class OnHypeTrainEmoteReward(
    val emote: Emote?,
  )

  data class Emote(
    val id: String?,
    val token: String?,
  )

  data class OnHypeTrainBadgeReward(
    val badge: Badge?,
  )

  data class Badge(
    val id: String,
    val setID: String,
    val imageURL: String,
  )
}
