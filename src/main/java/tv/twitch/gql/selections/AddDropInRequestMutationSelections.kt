/*
 * Declares the fields read from the setGuestStarActiveDropIn mutation: the resulting dropIn, with
 * the ids of its user and host and its request status, plus an error carrying a required code.
 * Both dropIn and error are nullable, so a response may fill either, both or neither, and no
 * selection here ties them together. Child lists come first because Kotlin initializes object
 * properties top to bottom.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.GraphQLID
import tv.twitch.gql.type.GuestStarDropIn
import tv.twitch.gql.type.GuestStarDropInRequestStatus
import tv.twitch.gql.type.SetGuestStarActiveDropInPayload
import tv.twitch.gql.type.SetGuestStarDropInError
import tv.twitch.gql.type.SetGuestStarDropInErrorCode
import tv.twitch.gql.type.User

public object AddDropInRequestMutationSelections {
  /**
   * __user and __host hold identical single-field lists but stay separate, one per parent field,
   * so either can gain fields on its own.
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
   * requestStatus is nullable, as are user and host, so a returned drop-in may lack any of them.
   */
  private val __dropIn: List<CompiledSelection> = listOf(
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

  private val __error: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "code",
      type = SetGuestStarDropInErrorCode.type.notNull()
    ).build()
  )

  private val __setGuestStarActiveDropIn: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "dropIn",
      type = GuestStarDropIn.type
    ).selections(__dropIn).build(),
    CompiledField.Builder(
      name = "error",
      type = SetGuestStarDropInError.type
    ).selections(__error).build()
  )

  /**
   * The field requested is setGuestStarActiveDropIn, which takes the operation variable input as
   * its input argument.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "setGuestStarActiveDropIn",
      type = SetGuestStarActiveDropInPayload.type
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "input",
        value = CompiledVariable("input")
      ).build()
    )).selections(__setGuestStarActiveDropIn).build()
  )
}
