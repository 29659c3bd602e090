/*
 * Holds separate viewer and creator eligibility sets, so each side lists any
 * CreatorBriefsEligibility value at most once.
 */
package tv.twitch.android.shared.creator.briefs.data.models

data class CreatorBriefsAccessEligibilities(
    val viewerEligibilities: Set<CreatorBriefsEligibility>,
    val creatorEligibilities: Set<CreatorBriefsEligibility>
) {
    enum class CreatorBriefsEligibility {
        BASIC,
        SUB_ONLY,
        VIDEO,
        UNKNOWN,
        ;
    }
}
