/*
 * Selection set for the deleteDeviceToken mutation, which passes the whole input variable through
 * and reads back the non-null deviceToken ID from the payload.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.DeleteDeviceTokenPayload
import tv.twitch.gql.type.GraphQLID

object DeleteDeviceTokenMutationSelections {
  private val __deleteDeviceToken: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "deviceToken",
      type = GraphQLID.type.notNull()
    ).build()
  )

  /**
   * The argument value is the single variable named input, so the caller supplies the complete
   * input object rather than separate fields.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "deleteDeviceToken",
      type = DeleteDeviceTokenPayload.type
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        name = "input",
        value = CompiledVariable("input")
      ).build()
    ))
    .selections(__deleteDeviceToken)
    .build()
  )
}
