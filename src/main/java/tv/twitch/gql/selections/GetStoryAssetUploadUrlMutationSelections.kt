/*
 * Describes, as Apollo compiled selections, which fields the getStoryAssetUploadURL mutation
 * requests. __root is the entry point: it nests the payload field list, and that list nests the
 * error field list. Kotlin initializes object properties in declaration order, so the nested lists
 * must stay declared above the lists that use them.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.GetStoryAssetUploadURLError
import tv.twitch.gql.type.GetStoryAssetUploadURLErrorCode
import tv.twitch.gql.type.GetStoryAssetUploadURLPayload
import tv.twitch.gql.type.GraphQLID
import tv.twitch.gql.type.GraphQLString

public object GetStoryAssetUploadUrlMutationSelections {
  /**
   * Only a non-null code is requested from an error, while the error object itself may be null in
   * the payload.
   */
  private val __error: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "code",
      type = GetStoryAssetUploadURLErrorCode.type.notNull()
    ).build()
  )

  /**
   * All four payload fields are nullable, so any of upload ID, URL, asset key or error may come
   * back null.
   */
  private val __getStoryAssetUploadURL: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "uploadID",
      type = GraphQLID.type
    ).build(),
    CompiledField.Builder(
      name = "uploadURL",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "assetKey",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "error",
      type = GetStoryAssetUploadURLError.type
    ).selections(__error).build()
  )

  /**
   * The single argument passes the operation's variable named input through as-is, not a literal
   * value.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "getStoryAssetUploadURL",
      type = GetStoryAssetUploadURLPayload.type
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "input",
        value = CompiledVariable("input")
      ).build()))
    .selections(__getStoryAssetUploadURL).build()
  )
}
