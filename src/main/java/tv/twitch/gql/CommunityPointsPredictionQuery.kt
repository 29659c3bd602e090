/*
 * Defines a GraphQL query that takes a user id and fetches that user's channel prediction events
 * in three groups: active, locked and resolved. The query object gives the client its document
 * text, a fixed id string, its name, a variables writer and a root field description. The response
 * adapter turns the reply into the nested Data → User → Channel → event classes, with the resolved
 * group wrapped in edges and nodes. Every class here compares, hashes and prints by the values of
 * its fields.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import tv.twitch.gql.adapter.CommunityPointsPredictionQuery_ResponseAdapter
import tv.twitch.gql.adapter.CommunityPointsPredictionQuery_VariablesAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CommunityPointsPredictionEventFragment
import tv.twitch.gql.selections.CommunityPointsPredictionQuerySelections

/**
 * Equality and hashing depend only on id, so two query objects built for the same user id are
 * interchangeable as keys.
 */
class CommunityPointsPredictionQuery(
  val id: String,
) : Query<CommunityPointsPredictionQuery.Data> {
  /**
   * Returns the whole operation text, with all fragment definitions appended, from the companion
   * getter.
   */
  override fun document(): String = OPERATION_DOCUMENT

  override fun adapter(): Adapter<Data> = CommunityPointsPredictionQuery_ResponseAdapter.Data.obj()

  /**
   * This constant does not depend on the id argument, so every instance returns the same string.
   */
  override fun id(): String = "62a6c423077237a4417340bd70e2f62416dd08a8711c4a6d4c17c40093f49cc1"

  override fun name(): String = "CommunityPointsPredictionQuery"

  /**
   * Writes the single id argument through the variables adapter; it must line up with the "$id:
   * ID!" declared in OPERATION_DOCUMENT.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit {
    CommunityPointsPredictionQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * Describes the top-level "data" object, typed as the schema's Query type, with its child fields
   * taken from the selections object.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = tv.twitch.gql.type.Query.type
    )
      .selections(CommunityPointsPredictionQuerySelections.__root)
      .build()

  override fun equals(other: kotlin.Any?): Boolean {
    if (this === other) return true
    if (other !is CommunityPointsPredictionQuery) return false

    if (this.id != other.id) return false

    return true
  }

  override fun hashCode(): Int {
    // Hashes id alone, which keeps hashCode consistent with equals above.
    var __result = id.hashCode()
    return __result
  }

  override fun toString(): String {
    return "CommunityPointsPredictionQuery(id=" + id + ")"
  }

  /**
   * user is nullable, so callers must check it before reaching channel and the event lists.
   */
  class Data(
    val user: User?,
  ) : Query.Data {
    override fun equals(other: kotlin.Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false

      if (this.user != other.user) return false

      return true
    }

    override fun hashCode(): Int {
      // A null user hashes to 0 through Kotlin's nullable hashCode, so a Data with no user has
      // hash 0.
      var __result = user.hashCode()
      return __result
    }

    override fun toString(): String {
      return "Data(user=" + user + ")"
    }
  }

  class User(
    val channel: Channel?,
  ) {
    override fun equals(other: kotlin.Any?): Boolean {
      if (this === other) return true
      if (other !is User) return false

      if (this.channel != other.channel) return false

      return true
    }

    override fun hashCode(): Int {
      var __result = channel.hashCode()
      return __result
    }

    override fun toString(): String {
      return "User(channel=" + channel + ")"
    }
  }

  /**
   * Active and locked events are plain lists, while resolved events come as an object holding
   * edges; each of the three can be null on its own.
   */
  class Channel(
    val activePredictionEvents: List<ActivePredictionEvent>?,
    val lockedPredictionEvents: List<LockedPredictionEvent>?,
    val resolvedPredictionEvents: ResolvedPredictionEvents?,
  ) {
    override fun equals(other: kotlin.Any?): Boolean {
      if (this === other) return true
      if (other !is Channel) return false

      if (this.activePredictionEvents != other.activePredictionEvents) return false
      if (this.lockedPredictionEvents != other.lockedPredictionEvents) return false
      if (this.resolvedPredictionEvents != other.resolvedPredictionEvents) return false

      return true
    }

    override fun hashCode(): Int {
      // The result is 961·a + 31·b + c with Int wraparound, where a, b and c are the three field
      // hashes; when all three fields are null this gives 0.
      var __result = activePredictionEvents.hashCode()
      __result = 31 * __result + lockedPredictionEvents.hashCode()
      __result = 31 * __result + resolvedPredictionEvents.hashCode()
      return __result
    }

    override fun toString(): String {
      return "Channel(activePredictionEvents=" + activePredictionEvents + ", lockedPredictionEvents=" + lockedPredictionEvents + ", resolvedPredictionEvents=" + resolvedPredictionEvents + ")"
    }
  }

  /**
   * Holds the reported __typename next to the fragment data, because the document asks for
   * __typename beside each fragment spread.
   */
  class ActivePredictionEvent(
    val __typename: String,
    val communityPointsPredictionEventFragment: CommunityPointsPredictionEventFragment,
  ) {
    override fun equals(other: kotlin.Any?): Boolean {
      if (this === other) return true
      if (other !is ActivePredictionEvent) return false

      if (this.__typename != other.__typename) return false
      // Fragment comparison relies on the fragment class's own equals.
      if (this.communityPointsPredictionEventFragment != other.communityPointsPredictionEventFragment)
          return false

      return true
    }

    override fun hashCode(): Int {
      var __result = __typename.hashCode()
      __result = 31 * __result + communityPointsPredictionEventFragment.hashCode()
      return __result
    }

    override fun toString(): String {
      return "ActivePredictionEvent(__typename=" + __typename + ", communityPointsPredictionEventFragment=" + communityPointsPredictionEventFragment + ")"
    }
  }

  /**
   * Same shape as ActivePredictionEvent, but equals checks the exact class, so an active and a
   * locked event with identical fields are never equal.
   */
  class LockedPredictionEvent(
    val __typename: String,
    val communityPointsPredictionEventFragment: CommunityPointsPredictionEventFragment,
  ) {
    override fun equals(other: kotlin.Any?): Boolean {
      if (this === other) return true
      if (other !is LockedPredictionEvent) return false

      if (this.__typename != other.__typename) return false
      if (this.communityPointsPredictionEventFragment != other.communityPointsPredictionEventFragment)
          return false

      return true
    }

    override fun hashCode(): Int {
      var __result = __typename.hashCode()
      __result = 31 * __result + communityPointsPredictionEventFragment.hashCode()
      return __result
    }

    override fun toString(): String {
      return "LockedPredictionEvent(__typename=" + __typename + ", communityPointsPredictionEventFragment=" + communityPointsPredictionEventFragment + ")"
    }
  }

  /**
   * edges is non-null here, unlike the lists on Channel, so an empty edge list and a null
   * container are distinct states.
   */
  class ResolvedPredictionEvents(
    val edges: List<Edge>,
  ) {
    override fun equals(other: kotlin.Any?): Boolean {
      if (this === other) return true
      if (other !is ResolvedPredictionEvents) return false

      if (this.edges != other.edges) return false

      return true
    }

    override fun hashCode(): Int {
      var __result = edges.hashCode()
      return __result
    }

    override fun toString(): String {
      return "ResolvedPredictionEvents(edges=" + edges + ")"
    }
  }

  /**
   * Each edge wraps exactly one non-null node.
   */
  class Edge(
    val node: Node,
  ) {
    override fun equals(other: kotlin.Any?): Boolean {
      if (this === other) return true
      if (other !is Edge) return false

      if (this.node != other.node) return false

      return true
    }

    override fun hashCode(): Int {
      var __result = node.hashCode()
      return __result
    }

    override fun toString(): String {
      return "Edge(node=" + node + ")"
    }
  }

  /**
   * Same fields as the active and locked event classes, reached through edges instead of a direct
   * list.
   */
  class Node(
    val __typename: String,
    val communityPointsPredictionEventFragment: CommunityPointsPredictionEventFragment,
  ) {
    override fun equals(other: kotlin.Any?): Boolean {
      if (this === other) return true
      if (other !is Node) return false

      if (this.__typename != other.__typename) return false
      if (this.communityPointsPredictionEventFragment != other.communityPointsPredictionEventFragment)
          return false

      return true
    }

    override fun hashCode(): Int {
      var __result = __typename.hashCode()
      __result = 31 * __result + communityPointsPredictionEventFragment.hashCode()
      return __result
    }

    override fun toString(): String {
      return "Node(__typename=" + __typename + ", communityPointsPredictionEventFragment=" + communityPointsPredictionEventFragment + ")"
    }
  }

  companion object {
    /**
     * The getter rebuilds the string on each read; ${'$'} emits a literal dollar sign so that $id
     * is not taken as a Kotlin template. The fragment definitions follow the operation, including
     * those nested inside CommunityPointsPredictionEventFragment.
     */
    val OPERATION_DOCUMENT: String
      get() = "query CommunityPointsPredictionQuery(${'$'}id: ID!) { user(id: ${'$'}id) { channel { activePredictionEvents { __typename ...CommunityPointsPredictionEventFragment } lockedPredictionEvents { __typename ...CommunityPointsPredictionEventFragment } resolvedPredictionEvents { edges { node { __typename ...CommunityPointsPredictionEventFragment } } } } } }  fragment CommunityPointsPredictionFragment on Prediction { id isResultAcknowledged points pointsWon predictedAt result user { id displayName } outcome { id } event { id channel { id } } }  fragment UserBadgeFragment on Badge { setID imageUrlNormal: imageURL(size: NORMAL) imageUrlDouble: imageURL(size: DOUBLE) imageUrlQuadruple: imageURL(size: QUADRUPLE) version title }  fragment CommunityPointsPredictionOutcomeFragment on PredictionOutcome { id color title totalPoints totalUsers topPredictors { __typename ...CommunityPointsPredictionFragment } badge { __typename ...UserBadgeFragment } }  fragment CommunityPointsPredictionEventFragment on PredictionEvent { id channel { id } createdAt createdBy { __typename ... on User { displayName id } } endedAt outcomes { __typename ...CommunityPointsPredictionOutcomeFragment } predictionWindowSeconds status title winningOutcome { id } }"
  }
}
