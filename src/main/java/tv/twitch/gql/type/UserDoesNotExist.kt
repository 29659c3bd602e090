package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Returned when a user does not exist for the given parameters.
 */
class UserDoesNotExist {
    /**
     * Built once per class load; compared by name against returned typenames.
     */
    companion object {
        val type: ObjectType = ObjectType.Builder("UserDoesNotExist").build()
    }
}
