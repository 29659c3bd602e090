package tv.twitch.gql.type

/**
 * UserProductConsentInput represents the information needed to add or update a consent record for a product.
 *
 * @param consentType The type of consent being updated.
 * @param status The status of the consent being updated.
 * @param version The version of the consent being updated.
 */
class UserProductConsentInput(
  val consentType: ProductConsentType,
  val status: ProductConsentStatus,
  val version: String
) {
  /**
   * All three fields are non-null, so plain != comparisons are enough here.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is UserProductConsentInput) return false

    if (consentType != other.consentType) return false
    if (status != other.status) return false
    if (version != other.version) return false

    return true
  }

  /**
   * Two inputs that differ only in version hash differently, since version is folded in last.
   */
  override fun hashCode(): Int {
    var __result = 0
    __result = 31 * __result + consentType.hashCode()
    __result = 31 * __result + status.hashCode()
    __result = 31 * __result + version.hashCode()
    return __result
  }

  /**
   * Enum fields print as their Kotlin names here, not as their raw schema strings.
   */
  override fun toString(): String = "UserProductConsentInput(consentType=$consentType, status=$status, version=$version)"
}
