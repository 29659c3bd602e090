/*
 * Gives the fields read back from createProfileImageUploadURL, sent with the single input
 * variable. It returns a nullable upload ID and a nullable upload URL, plus an optional error
 * whose code is non-null whenever the error exists. The error type and its code type are the same
 * ones the banner upload URL mutation selects. The error list sits above the payload list because
 * the object builds its properties top to bottom.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.CreateProfileImageUploadURLPayload
import tv.twitch.gql.type.GraphQLID
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.UserImageUploadURLError
import tv.twitch.gql.type.UserImageUploadURLErrorCode

object CreateProfileImageUploadURLMutationSelections {
  private val __error: List<CompiledSelection> = listOf(
      CompiledField.Builder("code", UserImageUploadURLErrorCode.type.notNull()).build()
  )

  private val __createProfileImageUploadURL: List<CompiledSelection> =
      listOf(CompiledField.Builder("uploadID", GraphQLID.type).build(),
      CompiledField.Builder("uploadURL", GraphQLString.type).build(),
      CompiledField.Builder("error", UserImageUploadURLError.type).selections(__error).build())

  val __root: List<CompiledSelection> = listOf(
      CompiledField.Builder(
      "createProfileImageUploadURL", CreateProfileImageUploadURLPayload.type
  )
      .arguments(listOf(
          CompiledArgument.Builder(
          "input", CompiledVariable("input")
      ).build()
      )
      )
      .selections(__createProfileImageUploadURL)
      .build()
  )
}
