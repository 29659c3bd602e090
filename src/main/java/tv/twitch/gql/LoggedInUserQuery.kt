/*
 * Describes a variable-free GraphQL query for the current user, built from two fragments spread on
 * the same User object, and parses the reply into Data and CurrentUser. With no variables, all
 * instances are interchangeable, so equality and hashing go by class alone, and serializeVariables
 * writes nothing. accountHealth and roles are selected in both fragments with different subfields,
 * and GraphQL merges them into one selection on the server.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import tv.twitch.gql.adapter.LoggedInUserQuery_ResponseAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CurrentUserModelFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.UserAccountModelFragment
import tv.twitch.gql.selections.LoggedInUserQuerySelections

class LoggedInUserQuery : Query<LoggedInUserQuery.Data> {
  // Without variables, all instances are equal
  override fun equals(other: Any?): Boolean = other != null && other::class == LoggedInUserQuery::class

  /**
   * Returns the class's hash so that it agrees with equals: every instance hashes alike and can
   * stand in for any other as a map or set key.
   */
  override fun hashCode(): Int = LoggedInUserQuery::class.hashCode()

  override fun id(): String = "15cf8d780c119b54cac23962119a4ac683a177c7750708cd737a584b527f7714"

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "LoggedInUserQuery"

  override fun adapter(): Adapter<Data> = LoggedInUserQuery_ResponseAdapter.Data.obj()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // This query doesn't have any variables
  }

  override fun rootField(): CompiledField = CompiledField.Builder("data", tv.twitch.gql.type.Query.type)
      .selections(LoggedInUserQuerySelections.__root)
      .build()

  /**
   * currentUser may come back null, so callers must handle an absent user before reading either
   * fragment.
   */
  data class Data(
    val currentUser: CurrentUser?
  ) : Query.Data

  /**
   * Both fragments are non-null views over the same User object. The adapter fills them from one
   * JSON object, with __typename read alongside.
   */
  data class CurrentUser(
    val __typename: String,
    val currentUserModelFragment: CurrentUserModelFragment,
    val userAccountModelFragment: UserAccountModelFragment
  )

  companion object {
    val OPERATION_DOCUMENT: String = """query LoggedInUserQuery { currentUser { __typename ...CurrentUserModelFragment ...UserAccountModelFragment } }  fragment UserModelFragment on User { id login displayName primaryColorHex chatColor description profileImageURL(width: 300) bannerImageURL roles { isStaff } createdAt hasTurbo }  fragment CurrentUserModelFragment on User { __typename ...UserModelFragment accountHealth { isVerifiedEmail } }  fragment UserAccountModelFragment on User { email phoneNumber hasStreamed accountHealth { isEmailReusable } creatorReferralLinks { edges { node { url } } } roles { isPartner isAffiliate } settings { hasTwoFactorEnabled } chatUISettings { isReadableChatColorsEnabled isEmoteAnimationsEnabled isEmoteAnimationsSettingCalloutDismissed } }"""
  }
}
