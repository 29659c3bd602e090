/*
 * Holds the PurposeOrFeatureConsentStatus object type descriptor, built from its name alone.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class PurposeOrFeatureConsentStatus {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "PurposeOrFeatureConsentStatus").build()
  }
}
