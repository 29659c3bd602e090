/*
 * Maps a claim-moment mutation reply to a CommunityMomentModel that holds only the claimed
 * moment's id.
 */
package tv.twitch.android.shared.chat.network.moments

import javax.inject.Inject
import tv.twitch.android.shared.chat.pub.model.CommunityMomentModel
import tv.twitch.gql.ClaimMomentMutation

class CommunityMomentsParser @Inject constructor() {

    fun parseCommunityMomentClaimResponse(data: ClaimMomentMutation.Data): CommunityMomentModel {
        // If the claim or the moment is null, the id falls back to an empty string.
        return CommunityMomentModel(data.claimCommunityMoment?.moment?.id ?: "")
    }
}
