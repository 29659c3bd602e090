/*
 * Carries ad request input for a GraphQL operation as a value object. It has two required string
 * IDs and eight Optional fields. Equality, hashing and the text form are all defined over the same
 * ten fields.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.Optional

class AdInput(
  val adIDValue: Optional<String?>,
  val adProgramIDValue: Optional<Int?>,
  val adSessionIDValue: Optional<String?>,
  val advertiserIDNS: String,
  val campaignIDNS: String,
  val creativeIDValue: Optional<String?>,
  val mediaDurationInSeconds: Optional<Int?>,
  val pageURL: Optional<String?>,
  val selectionSignals: Optional<SelectionSignals?>,
  val slotName: Optional<String?>,
) {
  /**
   * Two inputs are equal only when every field matches by its own equals. The Optional wrappers
   * are compared whole, so the wrapper's state counts as well as the value it holds.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is AdInput) return false

    val input = other
    if (adIDValue != input.adIDValue) return false
    if (adProgramIDValue != input.adProgramIDValue) return false
    if (adSessionIDValue != input.adSessionIDValue) return false
    if (advertiserIDNS != input.advertiserIDNS) return false
    if (campaignIDNS != input.campaignIDNS) return false
    if (creativeIDValue != input.creativeIDValue) return false
    if (mediaDurationInSeconds != input.mediaDurationInSeconds) return false
    if (pageURL != input.pageURL) return false
    if (selectionSignals != input.selectionSignals) return false
    if (slotName != input.slotName) return false

    return true
  }

  /**
   * Folds the field hashes in declaration order as result = 31 * result + next, which keeps it
   * consistent with equals, so equal inputs hash alike. Reordering the steps changes the hash
   * values but keeps them consistent.
   */
  override fun hashCode(): Int {
    var result = adIDValue.hashCode()
    result = 31 * result + adProgramIDValue.hashCode()
    result = 31 * result + adSessionIDValue.hashCode()
    result = 31 * result + advertiserIDNS.hashCode()
    result = 31 * result + campaignIDNS.hashCode()
    result = 31 * result + creativeIDValue.hashCode()
    result = 31 * result + mediaDurationInSeconds.hashCode()
    result = 31 * result + pageURL.hashCode()
    result = 31 * result + selectionSignals.hashCode()
    result = 31 * result + slotName.hashCode()
    return result
  }

  override fun toString(): String {
    return "AdInput(adIDValue=$adIDValue, adProgramIDValue=$adProgramIDValue, adSessionIDValue=$adSessionIDValue, advertiserIDNS=$advertiserIDNS, campaignIDNS=$campaignIDNS, creativeIDValue=$creativeIDValue, mediaDurationInSeconds=$mediaDurationInSeconds, pageURL=$pageURL, selectionSignals=$selectionSignals, slotName=$slotName)"
  }
}
