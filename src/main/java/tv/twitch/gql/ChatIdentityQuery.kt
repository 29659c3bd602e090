/*
 * Apollo request object. The client sends document() or its hash id(), fills the channelID
 * variable through serializeVariables, and parses the JSON reply with adapter() into Data and its
 * nested classes. The single channelID variable feeds two aliased root fields: channel, which
 * looks the id up as a user, and channelFlair, which looks it up as a channel. Both therefore
 * describe the same id. Badge lists are nullable lists of nullable items, so readers must skip
 * both null lists and null entries.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.ChatIdentityQuery_ResponseAdapter
import tv.twitch.gql.adapter.ChatIdentityQuery_VariablesAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.UserBadgeFragment
import tv.twitch.gql.selections.ChatIdentityQuerySelections
import tv.twitch.gql.type.CreatorBadgeFlairSetting

/**
 * Fetches the current user's chat identity (colour, global badges, sub flair setting) together
 * with their badges, roles and subscription in one channel.
 */
data class ChatIdentityQuery(
  val channelID: String,
) : Query<ChatIdentityQuery.Data> {
  /**
   * user is the viewer; channel is the channel's user looked up by channelID; channelFlair is the
   * same id looked up as a Channel.
   */
  data class Data(
    val user: User?,
    val channel: Channel?,
    val channelFlair: ChannelFlair?,
  ) : Query.Data

  /**
   * The viewer. id, login and displayName are non-null, while the colour, badges and subscription
   * settings may each be null.
   */
  data class User(
    val id: String,
    val login: String,
    val displayName: String,
    val chatColor: String?,
    val availableBadges: List<AvailableBadge?>?,
    val selectedBadge: SelectedBadge?,
    val subscriptionSettings: SubscriptionSettings?,
  )

  /**
   * Pairs the concrete __typename with the UserBadgeFragment fields. AvailableBadge1 and the other
   * numbered classes have the same shape, but they are separate types for the same selection under
   * Self.
   */
  data class AvailableBadge(
    val __typename: String,
    val userBadgeFragment: UserBadgeFragment,
  )

  data class SelectedBadge(
    val __typename: String,
    val userBadgeFragment: UserBadgeFragment,
  )

  data class SubscriptionSettings(
    val isBadgeModifierHidden: Boolean,
  )

  /**
   * Result of the channel alias, which looks the id up as a user. self is null when the server
   * gives no viewer relation.
   */
  data class Channel(
    val id: String,
    val displayName: String,
    val self: Self?,
  )

  /**
   * The viewer's relation to the channel: only displayBadges is always present.
   */
  data class Self(
    val displayBadges: List<DisplayBadge?>,
    val availableBadges: List<AvailableBadge1?>?,
    val selectedBadge: SelectedBadge1?,
    val isFounder: Boolean?,
    val isModerator: Boolean?,
    val isVIP: Boolean?,
    val subscriptionBenefit: SubscriptionBenefit?,
    val subscriptionTenure: SubscriptionTenure?,
  )

  data class DisplayBadge(
    val __typename: String,
    val userBadgeFragment: UserBadgeFragment,
  )

  data class AvailableBadge1(
    val __typename: String,
    val userBadgeFragment: UserBadgeFragment,
  )

  data class SelectedBadge1(
    val __typename: String,
    val userBadgeFragment: UserBadgeFragment,
  )

  data class SubscriptionBenefit(
    val tier: String,
  )

  /**
   * Cumulative months, because the document passes tenureMethod CUMULATIVE to subscriptionTenure.
   */
  data class SubscriptionTenure(
    val months: Int,
  )

  data class ChannelFlair(
    val creatorBadgeFlair: CreatorBadgeFlair?,
  )

  data class CreatorBadgeFlair(
    val setting: CreatorBadgeFlairSetting?,
  )

  companion object {
    // The text is built fresh on each read. ${'$'} writes a literal dollar sign, so Kotlin does
    // not treat $channelID as a template. The UserBadgeFragment definition trails the operation,
    // so the text is complete on its own.
    val OPERATION_DOCUMENT: String
      get() = "query ChatIdentityQuery(${'$'}channelID: ID!) { user { id login displayName chatColor availableBadges { __typename ...UserBadgeFragment } selectedBadge { __typename ...UserBadgeFragment } subscriptionSettings { isBadgeModifierHidden } } channel: user(id: ${'$'}channelID) { id displayName self { displayBadges { __typename ...UserBadgeFragment } availableBadges { __typename ...UserBadgeFragment } selectedBadge { __typename ...UserBadgeFragment } isFounder isModerator isVIP subscriptionBenefit { tier } subscriptionTenure(tenureMethod: CUMULATIVE) { months } } } channelFlair: channel(id: ${'$'}channelID) { creatorBadgeFlair { setting } } }  fragment UserBadgeFragment on Badge { setID imageUrlNormal: imageURL(size: NORMAL) imageUrlDouble: imageURL(size: DOUBLE) imageUrlQuadruple: imageURL(size: QUADRUPLE) version title }"
  }

  /**
   * SHA-256 of OPERATION_DOCUMENT; recompute it whenever the document text changes.
   */
  override fun id(): String = "56995b8a4c6662bbb733b9dee236c5e3d72824a9790bf18d4b197c335f90e04d"

  override fun document(): String = OPERATION_DOCUMENT

  /**
   * Matches the operation name inside the document.
   */
  override fun name(): String = "ChatIdentityQuery"

  override fun rootField(): CompiledField = CompiledField.Builder("data", tv.twitch.gql.type.Query.type)
      .selections(ChatIdentityQuerySelections.__root).build()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit =
      ChatIdentityQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  /**
   * obj() wraps the generated Data adapter so that it reads the data object as a JSON object.
   */
  override fun adapter(): Adapter<Data> =
      ChatIdentityQuery_ResponseAdapter.Data.obj()
}
