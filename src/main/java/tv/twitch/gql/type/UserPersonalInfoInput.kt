package tv.twitch.gql.type

import com.apollographql.apollo3.api.Optional

/**
 * Contains the possible fields for updating the [PersonalInfo] for the current authenticated [User].
 *
 * @param city The new city value for the user's [PersonalInfo].
 * @param country The new country value for the user's [PersonalInfo].
 * @param extendedAddress The new extended address value for the user's [PersonalInfo].
 * @param firstName The new first name value for the user's [PersonalInfo].
 * @param lastName The new last name value for the user's [PersonalInfo].
 * @param postalCode The new postal code value for the user's [PersonalInfo].
 * @param stateProvince The new state/province value for the user's [PersonalInfo].
 * @param streetAddress The new street address value for the user's [PersonalInfo].
 */
class UserPersonalInfoInput(
  val city: Optional<String?> = Optional.Absent,
  val country: Optional<String?> = Optional.Absent,
  val extendedAddress: Optional<String?> = Optional.Absent,
  val firstName: Optional<String?> = Optional.Absent,
  val lastName: Optional<String?> = Optional.Absent,
  val postalCode: Optional<String?> = Optional.Absent,
  val stateProvince: Optional<String?> = Optional.Absent,
  val streetAddress: Optional<String?> = Optional.Absent
) {
  /**
   * Optional.Absent and Optional.Present(null) are different values, so an unset field and a field
   * set to null are not equal here.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is UserPersonalInfoInput) return false

    if (city != other.city) return false
    if (country != other.country) return false
    if (extendedAddress != other.extendedAddress) return false
    if (firstName != other.firstName) return false
    if (lastName != other.lastName) return false
    if (postalCode != other.postalCode) return false
    if (stateProvince != other.stateProvince) return false
    if (streetAddress != other.streetAddress) return false

    return true
  }

  /**
   * Hashes the same eight fields that equals compares, in declaration order, so equal inputs
   * always get equal hashes.
   */
  override fun hashCode(): Int {
    var __result = 0
    // Each step multiplies the running total by 31 before adding the next field; Int overflow just
    // wraps, which is harmless for a hash.
    __result = 31 * __result + city.hashCode()
    __result = 31 * __result + country.hashCode()
    __result = 31 * __result + extendedAddress.hashCode()
    __result = 31 * __result + firstName.hashCode()
    __result = 31 * __result + lastName.hashCode()
    __result = 31 * __result + postalCode.hashCode()
    __result = 31 * __result + stateProvince.hashCode()
    __result = 31 * __result + streetAddress.hashCode()
    return __result
  }

  /**
   * Prints every field, including first name, last name and street address, so logging an instance
   * writes that personal data out.
   */
  override fun toString(): String = "UserPersonalInfoInput(city=$city, country=$country, extendedAddress=$extendedAddress, firstName=$firstName, lastName=$lastName, postalCode=$postalCode, stateProvince=$stateProvince, streetAddress=$streetAddress)"
}
