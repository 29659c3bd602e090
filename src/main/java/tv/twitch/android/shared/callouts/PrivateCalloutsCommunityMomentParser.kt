/*
 * Turns a community moment event into the common callout model, keeping only the moment ID as the
 * callout's id. The body is empty, there are no actions, the callout cannot be dismissed by hand,
 * and it counts down for a fixed 120 seconds.
 */
package tv.twitch.android.shared.callouts

import javax.inject.Inject
import tv.twitch.android.shared.callouts.model.PrivateCalloutsCommonModel
import tv.twitch.android.shared.callouts.model.PrivateCalloutsCommunityMomentEventModel

class PrivateCalloutsCommunityMomentParser @Inject constructor() {

    fun parsePrivateCalloutsCommunityMomentResponse(
        privateCalloutsCommunityMomentModel: PrivateCalloutsCommunityMomentEventModel
    ): PrivateCalloutsCommonModel {
        return PrivateCalloutsCommonModel(
            id = privateCalloutsCommunityMomentModel.data.momentID,
            body = "",
            actions = null,
            type = PrivateCalloutsType.COMMUNITY_MOMENT,
            durationSeconds = DEFAULT_COUNTDOWN_DURATION_SECONDS,
            manuallyDismissible = false
        )
    }

    companion object {
        private const val DEFAULT_COUNTDOWN_DURATION_SECONDS = 120L
    }
}
