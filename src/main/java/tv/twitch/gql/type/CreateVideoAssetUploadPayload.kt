/*
 * Registers the schema object type CreateVideoAssetUploadPayload with Apollo, built from its name
 * only.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Return type of CreateVideoAssetUpload
 */
class CreateVideoAssetUploadPayload {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "CreateVideoAssetUploadPayload")
        .build()
  }
}
