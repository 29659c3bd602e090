/*
 * Defines a paged GraphQL query for a user's onsite notifications, with optional filters for user
 * id, page size, cursor, language and capabilities. Each argument is an Apollo Optional that
 * defaults to Absent. serializeVariables passes the whole query to the generated variables
 * adapter. The response adapter from adapter() decodes JSON into Data, then User, Notifications,
 * Edge and Node, in that nesting order. The user, notifications and edges levels are nullable, so
 * data can be missing at those depths. Each Node carries its type name together with the fields
 * read through the OnsiteNotificationFragment selection.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.OnsiteNotificationsForUserQuery_ResponseAdapter
import tv.twitch.gql.adapter.OnsiteNotificationsForUserQuery_VariablesAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.OnsiteNotificationFragment
import tv.twitch.gql.selections.OnsiteNotificationsForUserQuerySelections
import tv.twitch.gql.type.OnsiteNotificationsCapability

/**
 * Optional.Absent is a different value from Optional.Present(null). A query built without a cursor
 * therefore does not equal, and does not hash the same as, one built with an explicit null cursor.
 */
class OnsiteNotificationsForUserQuery(
  val user: Optional<String?> = Optional.Absent,
  val limit: Optional<Int?> = Optional.Absent,
  val cursor: Optional<String?> = Optional.Absent,
  val language: Optional<String?> = Optional.Absent,
  val capabilities: Optional<List<OnsiteNotificationsCapability>?> = Optional.Absent,
) : Query<OnsiteNotificationsForUserQuery.Data> {
  override fun id(): String = "cd4e180fae00d401957784b85c201945ea3281690c7af0f9e0309f22b1b7cc2f"

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "OnsiteNotificationsForUserQuery"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Delegates to the generated variables adapter and passes this query, so the adapter can read
    // all five Optional fields.
    OnsiteNotificationsForUserQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = OnsiteNotificationsForUserQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder("data", tv.twitch.gql.type.Query.type)
    .selections(OnsiteNotificationsForUserQuerySelections.__root)
    .build()

  /**
   * Equality compares all five arguments. Two queries built with the same user, limit, cursor,
   * language and capabilities therefore compare equal.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is OnsiteNotificationsForUserQuery) return false
    if (user != other.user) return false
    if (limit != other.limit) return false
    if (cursor != other.cursor) return false
    if (language != other.language) return false
    if (capabilities != other.capabilities) return false
    return true
  }

  /**
   * Folds the five Optional fields in declaration order with the 31 multiplier, which keeps
   * hashing consistent with equals.
   */
  override fun hashCode(): Int {
    var __result = user.hashCode()
    __result = 31 * __result + limit.hashCode()
    __result = 31 * __result + cursor.hashCode()
    __result = 31 * __result + language.hashCode()
    __result = 31 * __result + capabilities.hashCode()
    return __result
  }

  override fun toString(): String = "OnsiteNotificationsForUserQuery(user=$user, limit=$limit, cursor=$cursor, language=$language, capabilities=$capabilities)"

  class Data(
    val user: User?,
  ) : Query.Data {
    override fun toString(): String = "Data(user=$user)"

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      if (user != other.user) return false
      return true
    }

    override fun hashCode(): Int {
      return user?.hashCode() ?: 0
    }
  }

  class User(
    val notifications: Notifications?,
  ) {
    override fun toString(): String = "User(notifications=$notifications)"

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is User) return false
      if (notifications != other.notifications) return false
      return true
    }

    override fun hashCode(): Int {
      return notifications?.hashCode() ?: 0
    }
  }

  /**
   * The list may be null, its elements may not, as the selections declare.
   */
  class Notifications(
    val edges: List<Edge>?,
  ) {
    override fun toString(): String = "Notifications(edges=$edges)"

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Notifications) return false
      if (edges != other.edges) return false
      return true
    }

    override fun hashCode(): Int {
      return edges?.hashCode() ?: 0
    }
  }

  /**
   * Each edge carries its own nullable cursor. The document maps the query's cursor argument to
   * after, so passing a received edge cursor back in asks for the items after that edge.
   */
  class Edge(
    val cursor: String?,
    val node: Node,
  ) {
    override fun toString(): String = "Edge(cursor=$cursor, node=$node)"

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Edge) return false
      if (cursor != other.cursor) return false
      if (node != other.node) return false
      return true
    }

    override fun hashCode(): Int {
      // cursor is a String?, so Kotlin's nullable hashCode extension gives 0 for a null cursor
      // instead of throwing.
      var __result = cursor.hashCode()
      __result = 31 * __result + node.hashCode()
      return __result
    }
  }

  /**
   * __typename is non-null and is selected next to the fragment spread, so the concrete
   * notification type name always accompanies the fragment data.
   */
  class Node(
    val __typename: String,
    val onsiteNotificationFragment: OnsiteNotificationFragment,
  ) {
    override fun toString(): String = "Node(__typename=$__typename, onsiteNotificationFragment=$onsiteNotificationFragment)"

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Node) return false
      if (__typename != other.__typename) return false
      if (onsiteNotificationFragment != other.onsiteNotificationFragment) return false
      return true
    }

    override fun hashCode(): Int {
      var __result = __typename.hashCode()
      __result = 31 * __result + onsiteNotificationFragment.hashCode()
      return __result
    }
  }

  companion object {
    /**
     * The document maps limit to first and cursor to after on notifications. The fragment text
     * follows the query in the same string, and creator profile images are requested at width 70.
     * Each ${'$'} sequence produces a literal dollar sign inside the raw string.
     */
    val OPERATION_DOCUMENT: String = """
    query OnsiteNotificationsForUserQuery(${'$'}user: ID, ${'$'}limit: Int, ${'$'}cursor: Cursor, ${'$'}language: String, ${'$'}capabilities: [OnsiteNotificationsCapability!]) { user(id: ${'$'}user) { notifications(first: ${'$'}limit, after: ${'$'}cursor, language: ${'$'}language, capabilities: ${'$'}capabilities) { edges { cursor node { __typename ...OnsiteNotificationFragment } } } } }  fragment OnsiteNotificationFragment on OnsiteNotification { actions { body type url } body category createdAt creators { profileImageURL(width: 70) id displayName } destinationType extra { __typename ... on Clip { slug } ... on Video { id offsetSeconds title } ... on VideoComment { id contentOffsetSeconds video { id } } ... on User { login } ... on Game { id } ... on OnsiteNotificationExternalLink { url } ... on OnsiteNotificationGuestStar { channelID channelName } ... on Story { id creator { id } } } id isRead thumbnailURL type updatedAt }
    """.trimIndent()
  }
}
