/*
 * Input that pairs a ConsentStatus with a VendorName and is compared by value: equals checks
 * identity, then type, then both fields in order.
 */
package tv.twitch.gql.type

class VendorConsentStatusInput(
  val consentStatus: ConsentStatus,
  val name: VendorName
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is VendorConsentStatusInput) return false

    if (consentStatus != other.consentStatus) return false
    if (name != other.name) return false

    return true
  }

  /**
   * Starts from 0, so the result is 31 * consentStatus.hashCode() + name.hashCode(), using the
   * same two fields that equals compares.
   */
  override fun hashCode(): Int {
    var __result = 0
    __result = 31 * __result + consentStatus.hashCode()
    __result = 31 * __result + name.hashCode()
    return __result
  }

  override fun toString(): String = "VendorConsentStatusInput(consentStatus=$consentStatus, name=$name)"
}
