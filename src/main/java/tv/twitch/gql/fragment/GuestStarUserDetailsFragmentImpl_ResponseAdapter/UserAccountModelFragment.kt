/*
 * Immutable Apollo Executable.Data holding a user's account details: contact info, streaming
 * status, account health, referral links, roles, two-factor setting and chat UI preferences, each
 * modeled as a nested class.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Executable

data class UserAccountModelFragment(
  val email: String?,
  val phoneNumber: String?,
  val hasStreamed: Boolean?,
  val accountHealth: AccountHealth?,
  val creatorReferralLinks: CreatorReferralLinks?,
  val roles: Roles?,
  val settings: Settings?,
  val chatUISettings: ChatUISettings?,
) : Executable.Data {
  /**
   * Although isEmailReusable is non-null, the whole AccountHealth may be null on the parent.
   */
  data class AccountHealth(
    val isEmailReusable: Boolean,
  )

  /**
   * The edges list and each Edge's Node are non-null, so every edge carries a url.
   */
  data class CreatorReferralLinks(
    val edges: List<Edge>,
  )

  data class ChatUISettings(
    val isReadableChatColorsEnabled: Boolean?,
    val isEmoteAnimationsEnabled: Boolean?,
    val isEmoteAnimationsSettingCalloutDismissed: Boolean?,
  )

  data class Settings(
    val hasTwoFactorEnabled: Boolean?,
  )

  data class Roles(
    val isPartner: Boolean?,
    val isAffiliate: Boolean?,
  )

  data class Edge(
    val node: Node,
  )

  data class Node(
    val url: String,
  )
}
