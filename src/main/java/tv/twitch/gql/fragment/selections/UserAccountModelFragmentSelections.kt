/*
 * Declares, as static lists of Apollo compiled selections, the field tree requested for a user's
 * account data: contact details, streaming status, account health, creator referral links, roles,
 * settings and chat UI settings. Each private list is a nested selection set that a parent field
 * attaches through selections(), and __root is the only public entry point. Kotlin initializes
 * object properties in textual order, so every child list must stay declared above the list that
 * references it, or the parent would capture null.
 */
package tv.twitch.gql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.ChatUISettings
import tv.twitch.gql.type.CreatorReferralLink
import tv.twitch.gql.type.CreatorReferralLinkConnection
import tv.twitch.gql.type.CreatorReferralLinkEdge
import tv.twitch.gql.type.GraphQLBoolean
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.UserAccountHealth
import tv.twitch.gql.type.UserRoles
import tv.twitch.gql.type.UserSettings

public object UserAccountModelFragmentSelections {
  /**
   * accountHealth itself is nullable in __root, but once it is present its isEmailReusable flag
   * must be non-null.
   */
  private val __accountHealth: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "isEmailReusable",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )

  private val __node: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "url",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * Links the edge level to __node, which gives the path creatorReferralLinks.edges[i].node.url,
   * with node and url both non-null.
   */
  private val __edges: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "node",
      type = CreatorReferralLink.type.notNull()
    ).selections(__node).build()
  )

  /**
   * notNull().list().notNull() builds [CreatorReferralLinkEdge!]!, so the edges list and each of
   * its elements must be non-null, while the enclosing creatorReferralLinks connection may still
   * be null.
   */
  private val __creatorReferralLinks: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "edges",
      type = CreatorReferralLinkEdge.type.notNull().list().notNull()
    ).selections(__edges).build()
  )

  private val __roles: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "isPartner",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "isAffiliate",
      type = GraphQLBoolean.type
    ).build()
  )

  private val __settings: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "hasTwoFactorEnabled",
      type = GraphQLBoolean.type
    ).build()
  )

  private val __chatUISettings: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "isReadableChatColorsEnabled",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "isEmoteAnimationsEnabled",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "isEmoteAnimationsSettingCalloutDismissed",
      type = GraphQLBoolean.type
    ).build()
  )

  /**
   * email and phoneNumber are nullable strings, and every object field below is also nullable, so
   * its nested non-null rules apply only when the object comes back.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "email",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "phoneNumber",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "hasStreamed",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "accountHealth",
      type = UserAccountHealth.type
    ).selections(__accountHealth).build(),
    CompiledField.Builder(
      name = "creatorReferralLinks",
      type = CreatorReferralLinkConnection.type
    ).selections(__creatorReferralLinks).build(),
    CompiledField.Builder(
      name = "roles",
      type = UserRoles.type
    ).selections(__roles).build(),
    CompiledField.Builder(
      name = "settings",
      type = UserSettings.type
    ).selections(__settings).build(),
    CompiledField.Builder(
      name = "chatUISettings",
      type = ChatUISettings.type
    ).selections(__chatUISettings).build()
  )
}
