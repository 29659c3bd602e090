/*
 * Declares the field tree for the addDeviceToken mutation, which passes the operation variable
 * input as its only argument and reads back just the non-null deviceToken from a nullable payload.
 * The child list precedes __root because object properties initialize in declaration order.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.AddDeviceTokenPayload
import tv.twitch.gql.type.GraphQLID

public object AddDeviceTokenMutationSelections {
  private val __addDeviceToken: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "deviceToken",
      type = GraphQLID.type.notNull()
    ).build()
  )

  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "addDeviceToken",
      type = AddDeviceTokenPayload.type
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "input",
        value = CompiledVariable("input")
      ).build()
    )).selections(__addDeviceToken).build()
  )
}
