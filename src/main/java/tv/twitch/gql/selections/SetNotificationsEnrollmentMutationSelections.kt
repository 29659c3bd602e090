/*
 * Declares that the setNotificationsEnrollment mutation reads back a single error field from its
 * payload. This error is typed directly as the error-code type with no nested selections, so no
 * selections() call follows it. __root binds the input argument to the operation variable named
 * input.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import tv.twitch.gql.type.SetNotificationsEnrollmentErrorCode
import tv.twitch.gql.type.SetNotificationsEnrollmentPayload

object SetNotificationsEnrollmentMutationSelections {
  private val setNotificationsEnrollment: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "error",
      type = SetNotificationsEnrollmentErrorCode.type
    ).build()
  )

  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "setNotificationsEnrollment",
      type = SetNotificationsEnrollmentPayload.type
    ).arguments(
      listOf(
        CompiledArgument.Builder("input", CompiledVariable("input")).build()
      )
    ).selections(selections = setNotificationsEnrollment).build()
  )
}
