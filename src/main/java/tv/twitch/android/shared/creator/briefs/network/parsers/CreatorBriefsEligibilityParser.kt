/*
 * Reads the viewer and creator eligibility lists from the access query into two sets of the app's
 * eligibility enum. Two overloaded extension functions translate the view and creation enums.
 * Values they do not know become null and are dropped, and repeated values collapse into one entry
 * in the sets.
 */
package tv.twitch.android.shared.creator.briefs.network.parsers

import javax.inject.Inject

import tv.twitch.android.shared.creator.briefs.data.models.CreatorBriefsAccessEligibilities
import tv.twitch.android.shared.creator.briefs.data.models.CreatorBriefsAccessEligibilities.CreatorBriefsEligibility
import tv.twitch.gql.StoriesAccessForUserQuery
import tv.twitch.gql.type.StoriesCreationEligibility
import tv.twitch.gql.type.StoriesViewEligibility

class CreatorBriefsEligibilityParser @Inject constructor() {

    /**
     * The view enum knows only BASIC, so the viewer set holds at most BASIC.
     */
    private fun StoriesViewEligibility.toCreatorBriefsEligibility(): CreatorBriefsEligibility? {
        return when (this) {
            StoriesViewEligibility.BASIC -> CreatorBriefsEligibility.BASIC
            StoriesViewEligibility.UNKNOWN__ -> null
        }
    }

    fun parseEligibility(data: StoriesAccessForUserQuery.Data): CreatorBriefsAccessEligibilities {
        val viewEligibilities =
            data.storiesViewAccess?.eligibilities?.mapNotNull {
                it.toCreatorBriefsEligibility()
            }?.toSet() ?: emptySet()
        val creationEligibilities =
            data.storiesCreationAccess?.eligibilities?.mapNotNull {
                it.toCreatorBriefsEligibility()
            }?.toSet() ?: emptySet()

        return CreatorBriefsAccessEligibilities(
            viewerEligibilities = viewEligibilities,
            creatorEligibilities = creationEligibilities
        )
    }

    /**
     * Creation values can map to any of the three app eligibilities.
     */
    private fun StoriesCreationEligibility.toCreatorBriefsEligibility(): CreatorBriefsEligibility? {
        return when (this) {
            StoriesCreationEligibility.BASIC -> CreatorBriefsEligibility.BASIC
            StoriesCreationEligibility.SUB_ONLY -> CreatorBriefsEligibility.SUB_ONLY
            StoriesCreationEligibility.VIDEO -> CreatorBriefsEligibility.VIDEO
            StoriesCreationEligibility.UNKNOWN__ -> null
        }
    }
}
