/*
 * Describes the deleteNotification mutation's response as a chain: payload, then a non-null
 * notification, then that notification's non-null id. __notification and __deleteNotification come
 * before __root because each list is read while the next one is built, and object properties
 * initialize in declaration order.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.DeleteNotificationPayload
import tv.twitch.gql.type.GraphQLID
import tv.twitch.gql.type.OnsiteNotification

object DeleteOnsiteNotificationMutationSelections {
  private val __notification: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build()
  )

  /**
   * Only the payload field is nullable; once a payload is present, both notification and its id
   * are required in it.
   */
  private val __deleteNotification: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "notification",
      type = OnsiteNotification.type.notNull()
    )
    .selections(__notification)
    .build()
  )

  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "deleteNotification",
      type = DeleteNotificationPayload.type
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        name = "input",
        value = CompiledVariable("input")
      ).build()
    ))
    .selections(__deleteNotification)
    .build()
  )
}
