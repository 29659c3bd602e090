package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

/**
 * An error that occurred while creating an image uploads URL.
 */
class UserImageUploadURLError {
    /**
     * Descriptor name must stay identical to the schema type name.
     */
    companion object {
        val type: ObjectType = ObjectType.Builder("UserImageUploadURLError").build()
    }
}
