/*
 * Holds the Apollo ObjectType descriptor named CCPAVendorConsent, built with only its name.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class CCPAVendorConsent {
    companion object {
        val type: ObjectType = ObjectType.Builder("CCPAVendorConsent").build()
    }
}
