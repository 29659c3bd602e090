/*
 * Describes a single GraphQL read of the badges for one user, chosen by userID. serializeVariables
 * writes that one ID, and document() supplies the query along with the UserBadgeFragment it
 * spreads. adapter() parses the response into Data, User and BroadcastBadge, where each badge
 * carries its fragment fields in userBadgeFragment.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.BroadcastBadgesQuery_ResponseAdapter
import tv.twitch.gql.adapter.BroadcastBadgesQuery_VariablesAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.UserBadgeFragment
import tv.twitch.gql.selections.BroadcastBadgesQuerySelections

class BroadcastBadgesQuery(
  val userID: String,
) : Query<BroadcastBadgesQuery.Data> {
  override fun id(): String = "90c678a88bd2bc5536b42e373022f6a53c4edee337122a67a5a9d1c1ca1e2b6b"

  override fun name(): String = "BroadcastBadges"

  override fun document(): String = OPERATION_DOCUMENT

  override fun adapter(): Adapter<Data> = BroadcastBadgesQuery_ResponseAdapter.Data.obj()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    BroadcastBadgesQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = tv.twitch.gql.type.Query.type
  )
  .selections(BroadcastBadgesQuerySelections.__root)
  .build()

  /**
   * Equality depends only on userID, so two instances for the same user compare equal.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is BroadcastBadgesQuery) {
      return false
    }
    if (userID != other.userID) {
      return false
    }
    return true
  }

  override fun hashCode(): Int {
    // Hashes the one property equals compares; for a userID of "a" the result is "a".hashCode(),
    // which is 97.
    var __result = userID.hashCode()
    return __result
  }

  override fun toString(): String = "BroadcastBadgesQuery(userID=$userID)"

  data class Data(
    val user: User?,
  ) : Query.Data

  /**
   * Both the list and each entry are nullable, so a missing list and a null badge inside it are
   * separate cases for callers to handle.
   */
  data class User(
    val broadcastBadges: List<BroadcastBadge?>?,
  )

  data class BroadcastBadge(
    val __typename: String,
    val userBadgeFragment: UserBadgeFragment,
  )

  companion object {
    /**
     * The fragment fetches imageURL three times in one badge, at sizes NORMAL, DOUBLE and
     * QUADRUPLE, under the aliases imageUrlNormal, imageUrlDouble and imageUrlQuadruple; ${'$'}
     * keeps the variable's dollar sign literal.
     */
    val OPERATION_DOCUMENT: String
      get() = "query BroadcastBadges(${'$'}userID: ID!) { user(id: ${'$'}userID) { broadcastBadges { __typename ...UserBadgeFragment } } }  fragment UserBadgeFragment on Badge { setID imageUrlNormal: imageURL(size: NORMAL) imageUrlDouble: imageURL(size: DOUBLE) imageUrlQuadruple: imageURL(size: QUADRUPLE) version title }"

  }

}
