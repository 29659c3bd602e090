package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Represents an option for users to decide if they have consented to being able to interact with a specific content label
 */
class UserConsent {
    /**
     * The descriptor name must stay identical to the schema's UserConsent type.
     */
    companion object {
        val type: ObjectType = ObjectType.Builder("UserConsent").build()
    }
}
