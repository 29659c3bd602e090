/*
 * Selects the active guest-star drop-in: the user and host, each reduced to an id, and the request
 * status. The query takes no arguments.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.GraphQLID
import tv.twitch.gql.type.GuestStarDropIn
import tv.twitch.gql.type.GuestStarDropInRequestStatus
import tv.twitch.gql.type.User

object ActiveDropInQuerySelections {
  /**
   * __user and __host have identical id-only content but sit under different fields, user and
   * host.
   */
  private val __user: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build()
  )

  private val __host: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build()
  )

  /**
   * All three fields are nullable, so user, host and requestStatus can each be absent while the
   * drop-in itself is present.
   */
  private val __guestStarActiveDropIn: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "user",
      type = User.type
    ).selections(__user).build(),
    CompiledField.Builder(
      name = "host",
      type = User.type
    ).selections(__host).build(),
    CompiledField.Builder(
      name = "requestStatus",
      type = GuestStarDropInRequestStatus.type
    ).build()
  )

  /**
   * guestStarActiveDropIn is nullable, so the whole result may be null when there is nothing to
   * return.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "guestStarActiveDropIn",
      type = GuestStarDropIn.type
    ).selections(__guestStarActiveDropIn).build()
  )
}
