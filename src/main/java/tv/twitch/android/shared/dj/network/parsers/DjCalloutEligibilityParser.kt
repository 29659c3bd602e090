/*
 * Reduces the eligibility query data to one Boolean: the user must exist, must be marked eligible,
 * and must not already be a participating DJ.
 */
package tv.twitch.android.shared.dj.network.parsers

import javax.inject.Inject
import tv.twitch.gql.DjCalloutEligibilityQuery

class DjCalloutEligibilityParser @Inject constructor() {
    fun parseIsEligibleForDjCallout(data: DjCalloutEligibilityQuery.Data): Boolean {
        // A missing user yields false before any other field is read.
        val currentUser = data.currentUser ?: return false
        return currentUser.djEligibility?.isEligible == true &&
            // check against true explicitly because the field is nullable
            currentUser.roles?.isParticipatingDJ != true
    }
}
