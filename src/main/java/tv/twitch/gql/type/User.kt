package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

/**
 * A public basic representation of one user.
 */
class User {
    /**
     * The string must match the schema's type name, or type matching fails.
     */
    companion object {
        val type: ObjectType = ObjectType.Builder("User").build()
    }
}
