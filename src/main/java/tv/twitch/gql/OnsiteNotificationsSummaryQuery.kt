/*
 * Defines a GraphQL query that fetches only the notification summary for a user, optionally
 * filtered by capabilities. The summary holds the last-seen timestamp string and the unseen count.
 * Both arguments default to Optional.Absent and are written by the generated variables adapter.
 * The response decodes through adapter() into Data, then User, Notifications and Summary. Every
 * level down to Summary is nullable, while unseenCount inside it is a non-null Int. Equality and
 * hashing cover both arguments, so two summary requests for the same user and capabilities compare
 * equal.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.OnsiteNotificationsSummaryQuery_ResponseAdapter
import tv.twitch.gql.adapter.OnsiteNotificationsSummaryQuery_VariablesAdapter
import tv.twitch.gql.selections.OnsiteNotificationsSummaryQuerySelections
import tv.twitch.gql.type.OnsiteNotificationsCapability

class OnsiteNotificationsSummaryQuery(
  val user: Optional<String?> = Optional.Absent,
  val capabilities: Optional<List<OnsiteNotificationsCapability>?> = Optional.Absent,
) : Query<OnsiteNotificationsSummaryQuery.Data> {
  override fun id(): String = "6264dd7a9d7aa5cf2275c15af9838b2474b7bbf5deebabf0ec3b02743ea8c884"

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "OnsiteNotificationsSummaryQuery"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    OnsiteNotificationsSummaryQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = OnsiteNotificationsSummaryQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder("data", tv.twitch.gql.type.Query.type)
    .selections(OnsiteNotificationsSummaryQuerySelections.__root)
    .build()

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is OnsiteNotificationsSummaryQuery) return false
    if (user != other.user) return false
    if (capabilities != other.capabilities) return false
    return true
  }

  /**
   * Folds the two Optional fields in order with the 31 multiplier, which matches equals.
   */
  override fun hashCode(): Int {
    var __result = user.hashCode()
    __result = 31 * __result + capabilities.hashCode()
    return __result
  }

  override fun toString(): String = "OnsiteNotificationsSummaryQuery(user=$user, capabilities=$capabilities)"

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

  class Notifications(
    val summary: Summary?,
  ) {
    override fun toString(): String = "Notifications(summary=$summary)"

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Notifications) return false
      if (summary != other.summary) return false
      return true
    }

    override fun hashCode(): Int {
      return summary?.hashCode() ?: 0
    }
  }

  /**
   * lastSeenAt may be null while unseenCount may not, so a summary can report a count without a
   * last-seen time.
   */
  class Summary(
    val lastSeenAt: String?,
    val unseenCount: Int,
  ) {
    override fun toString(): String = "Summary(lastSeenAt=$lastSeenAt, unseenCount=$unseenCount)"

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Summary) return false
      if (lastSeenAt != other.lastSeenAt) return false
      if (unseenCount != other.unseenCount) return false
      return true
    }

    override fun hashCode(): Int {
      // lastSeenAt.hashCode() on a String? uses Kotlin's nullable extension and gives 0 when the
      // value is null. The count is then added directly. For example, a null lastSeenAt with a
      // count of 5 gives 31 * 0 + 5 = 5.
      var __result = lastSeenAt.hashCode()
      __result = 31 * __result + unseenCount
      return __result
    }
  }

  companion object {
    /**
     * Compared with the notifications list query, notifications here takes only the capabilities
     * argument and selects summary instead of edges. No paging variables are declared as a result.
     */
    val OPERATION_DOCUMENT: String = """
    query OnsiteNotificationsSummaryQuery(${'$'}user: ID, ${'$'}capabilities: [OnsiteNotificationsCapability!]) { user(id: ${'$'}user) { notifications(capabilities: ${'$'}capabilities) { summary { lastSeenAt unseenCount } } } }
    """.trimIndent()
  }
}
