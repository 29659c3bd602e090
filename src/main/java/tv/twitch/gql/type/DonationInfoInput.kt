/*
 * Groups donation flags and personal info, each defaulting to Optional.Absent so only the fields a
 * caller sets are supplied.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.Optional

data class DonationInfoInput(
    val isUkGiftAidProgram: Optional<Boolean?> = Optional.Absent,
    val isUserSharingNameAndEmail: Optional<Boolean?> = Optional.Absent,
    val userPersonalInfo: Optional<UserPersonalInfoInput?> = Optional.Absent
)
