/*
 * Holds the Apollo ObjectType descriptor named CCPACookieVendor, built with only its name.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class CCPACookieVendor {
    companion object {
        val type: ObjectType = ObjectType.Builder("CCPACookieVendor").build()
    }
}
