/*
 * Records a user's drop reward: connection flag, last award time as text, award count and the
 * nested benefit it grants.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Executable

data class InventoryUserDropReward(
  val isConnected: Boolean,
  val lastAwardedAt: String,
  val totalCount: Int,
  val benefit: Benefit
) : Executable.Data {

  data class Benefit(
    val id: String,
    val name: String,
    val game: Game?,
    val imageAssetURL: String,
    val accountLinkURL: String
  )

  /**
   * Referenced from Benefit.game, which can be null.
   */
  data class Game(
    val id: String,
    val name: String
  )
}
