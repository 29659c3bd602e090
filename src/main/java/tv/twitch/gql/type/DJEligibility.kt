/*
 * Holds the ObjectType descriptor for DJEligibility, built from the name alone.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class DJEligibility {
    companion object {
        val type: ObjectType = ObjectType.Builder("DJEligibility").build()
    }
}
