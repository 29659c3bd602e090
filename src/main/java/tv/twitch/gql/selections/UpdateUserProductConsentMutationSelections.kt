/*
 * Describes the updateUserProductConsent mutation's selection tree: the root field builds its
 * input object inline from two operation variables and reads back just a nullable errorCode.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import tv.twitch.gql.type.UpdateUserProductConsentErrorCode
import tv.twitch.gql.type.UpdateUserProductConsentPayload

public object UpdateUserProductConsentMutationSelections {
  private val __updateUserProductConsent: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "errorCode",
      type = UpdateUserProductConsentErrorCode.type
    ).build()
  )

  /**
   * The map keys are input field names and the values name operation variables, so
   * productConsentUpdate is filled from the variable called productConsentList and userID from
   * userID; renaming either side breaks that link.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "updateUserProductConsent",
      type = UpdateUserProductConsentPayload.type
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        name = "input",
        value = mapOf<String, Any>(
      "userID" to CompiledVariable("userID"),
      "productConsentUpdate" to CompiledVariable("productConsentList")
    )).build()
    ))
    .selections(__updateUserProductConsent)
    .build()
  )
}
