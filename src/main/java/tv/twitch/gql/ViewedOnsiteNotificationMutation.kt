package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.ViewedOnsiteNotificationMutation_ResponseAdapter
import tv.twitch.gql.selections.ViewedOnsiteNotificationMutationSelections

/**
 * Without variables the class carries no state, so equality is defined by type alone.
 */
class ViewedOnsiteNotificationMutation : Mutation<ViewedOnsiteNotificationMutation.Data> {
  override fun id(): String = "ed0dc0066db5bd9021878f3512972c0553425949793eb59dd9c011bfac1804f6"

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "ViewedOnsiteNotificationMutation"

  /**
   * Any two instances are equal because there are no fields to compare.
   */
  override fun equals(other: Any?): Boolean = other != null && other::class == ViewedOnsiteNotificationMutation::class

  /**
   * Hashes by class so equal instances agree, keeping the equals contract.
   */
  override fun hashCode() = ViewedOnsiteNotificationMutation::class.hashCode()

  /**
   * Empty because the mutation declares no variables.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
  }

  override fun adapter(): Adapter<Data> = ViewedOnsiteNotificationMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder("data", tv.twitch.gql.type.Mutation.type)
      .selections(ViewedOnsiteNotificationMutationSelections.__root)
      .build()

  /**
   * Every level down to lastSeenAt is nullable, so callers must treat a missing user,
   * notifications or summary as no data.
   */
  data class Data(
    val viewedNotifications: ViewedNotifications?
  ) : Mutation.Data

  data class ViewedNotifications(
    /**
     * Contains the current user's on-site notifications if they exist
     */
    val user: User?
  )

  /**
   * Contains the current user's on-site notifications if they exist
   */
  data class User(
    /**
     * Contains notifications and notification summary data
     */
    val notifications: Notifications?
  )

  /**
   * Contains notifications and notification summary data
   */
  data class Notifications(
    /**
     * Contains an aggregated view of a users' onsite notifications
     */
    val summary: Summary?
  )

  /**
   * Contains an aggregated view of a users' onsite notifications
   */
  data class Summary(
    val lastSeenAt: String?
  )

  companion object {
    /**
     * Selects only summary.lastSeenAt, which is the single value read back after marking
     * notifications viewed.
     */
    val OPERATION_DOCUMENT: String
      get() =
        "mutation ViewedOnsiteNotificationMutation {" +
        " viewedNotifications {" +
        " user {" +
        " notifications {" +
        " summary {" +
        " lastSeenAt" +
        " }" +
        " }" +
        " }" +
        " }" +
        " }"
  }
}
