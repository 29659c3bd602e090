/*
 * Defines the fields read back from the mutation that requests a profile banner image upload URL,
 * passing the input variable through as it is. The payload yields a nullable upload ID and a
 * nullable URL, plus a nullable error. When that error is present, its code is declared non-null.
 * The error list is declared before the payload list that embeds it, because object properties
 * initialize in order.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.CreateProfileBannerImageUploadURLPayload
import tv.twitch.gql.type.GraphQLID
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.UserImageUploadURLError
import tv.twitch.gql.type.UserImageUploadURLErrorCode

object CreateProfileBannerImageUploadURLMutationSelections {
  private val __error: List<CompiledSelection> = listOf(
      CompiledField.Builder("code", UserImageUploadURLErrorCode.type.notNull()).build()
  )

  private val __createProfileBannerImageUploadURL: List<CompiledSelection> =
      listOf(CompiledField.Builder("uploadID", GraphQLID.type).build(),
      CompiledField.Builder("uploadURL", GraphQLString.type).build(),
      CompiledField.Builder("error", UserImageUploadURLError.type).selections(__error).build())

  val __root: List<CompiledSelection> = listOf(
      CompiledField.Builder(
      "createProfileBannerImageUploadURL", CreateProfileBannerImageUploadURLPayload.type
  )
      .arguments(listOf(
          CompiledArgument.Builder(
          "input", CompiledVariable("input")
      ).build()
      )
      )
      .selections(__createProfileBannerImageUploadURL)
      .build()
  )
}
