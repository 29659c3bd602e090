/*
 * Holds the schema object type GetStoryAssetUploadURLError, which the upload mutation's selections
 * reference.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

public class GetStoryAssetUploadURLError {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("GetStoryAssetUploadURLError").build()
  }
}
