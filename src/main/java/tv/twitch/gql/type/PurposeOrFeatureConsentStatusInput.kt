/*
 * Input that pairs an id with its ConsentStatus; neither field may be null.
 */
package tv.twitch.gql.type

data class PurposeOrFeatureConsentStatusInput(
  val consentStatus: ConsentStatus,
  val id: String,
)
