/*
 * Describes a GraphQL query with no arguments that reads the active guest-star drop-in: optional
 * user and host ids plus a request status. Because the operation carries no variables,
 * serializeVariables writes nothing, and any two ActiveDropInQuery instances are equal. The
 * response adapter builds Data, whose nullable GuestStarActiveDropIn holds User, Host and
 * GuestStarDropInRequestStatus values. Each result class compares and hashes by its fields.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.ActiveDropInQuery_ResponseAdapter
import tv.twitch.gql.selections.ActiveDropInQuerySelections
import tv.twitch.gql.type.GuestStarDropInRequestStatus

class ActiveDropInQuery : Query<ActiveDropInQuery.Data> {
  override fun adapter(): Adapter<Data> = ActiveDropInQuery_ResponseAdapter.Data.obj()

  override fun document(): String = OPERATION_DOCUMENT

  /**
   * Compares exact runtime classes. With no fields to compare, any two instances are equal, and
   * hashCode below is the same for all of them.
   */
  override fun equals(other: Any?): Boolean =
    other != null && other.javaClass == ActiveDropInQuery::class.java

  override fun hashCode(): Int =
    ActiveDropInQuery::class.hashCode()

  override fun id(): String = "3ecbd0ae55120819558a990136dc3b5aadd81914c6a31b4d122f58076476fb4d"

  override fun name(): String = "ActiveDropInQuery"

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = tv.twitch.gql.type.Query.type
      ).selections(ActiveDropInQuerySelections.__root)
      .build()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // This operation has no variables to write
  }

  companion object {
    val OPERATION_DOCUMENT: String
      get() = "query ActiveDropInQuery { guestStarActiveDropIn { user { id } host { id } requestStatus } }"
  }

  class Data(val guestStarActiveDropIn: GuestStarActiveDropIn?) : Query.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (!(other is ActiveDropInQuery.Data)) return false
      if (guestStarActiveDropIn != other.guestStarActiveDropIn) return false
      return true
    }

    override fun hashCode(): Int = guestStarActiveDropIn.hashCode()

    override fun toString(): String = "Data(guestStarActiveDropIn=$guestStarActiveDropIn)"
  }

  /**
   * All three fields are nullable, so a drop-in can be reported with any of user, host or status
   * missing.
   */
  class GuestStarActiveDropIn(
    val user: User?,
    val host: Host?,
    val requestStatus: GuestStarDropInRequestStatus?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (!(other is ActiveDropInQuery.GuestStarActiveDropIn)) return false
      if (user != other.user) return false
      if (host != other.host) return false
      if (requestStatus != other.requestStatus) return false
      return true
    }

    /**
     * Combines the fields with the 31 multiplier, and null fields count as 0. With all three null:
     * 0, then 31*0+0=0, then 0 again, giving 0.
     */
    override fun hashCode(): Int {
      var result = user.hashCode()
      result = 31 * result + host.hashCode()
      result = 31 * result + requestStatus.hashCode()
      return result
    }

    override fun toString(): String =
        "GuestStarActiveDropIn(user=$user, host=$host, requestStatus=$requestStatus)"
  }

  /**
   * User and Host have the same shape but are separate classes, and each equals checks its own
   * class, so a User never equals a Host even with the same id.
   */
  class User(val id: String) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (!(other is ActiveDropInQuery.User)) return false
      if (id != other.id) return false
      return true
    }

    override fun hashCode(): Int = id.hashCode()

    override fun toString(): String = "User(id=$id)"
  }

  class Host(val id: String) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (!(other is ActiveDropInQuery.Host)) return false
      if (id != other.id) return false
      return true
    }

    override fun hashCode(): Int = id.hashCode()

    override fun toString(): String = "Host(id=$id)"
  }
}
