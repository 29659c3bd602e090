/*
 * Builds the drop-ins callout only when hasCampaignDrops is true, and returns null otherwise. The
 * callout and its single action share the "dropIns" id, and the action type is the DROP_INS type's
 * string value. The body is empty, the callout cannot be dismissed by hand, and its countdown
 * lasts 10 seconds.
 */
package tv.twitch.android.shared.callouts

import javax.inject.Inject
import tv.twitch.android.shared.callouts.model.PrivateCalloutsCommonActionModel
import tv.twitch.android.shared.callouts.model.PrivateCalloutsCommonModel

class PrivateCalloutsDropInsModelFactory @Inject constructor() {

    fun getModel(hasCampaignDrops: Boolean): PrivateCalloutsCommonModel? {
        if (hasCampaignDrops) {
            return PrivateCalloutsCommonModel(
                    id = DROP_INS_KEY,
                    body = "",
                    actions = PrivateCalloutsCommonActionModel(
                            id = DROP_INS_KEY,
                            type = PrivateCalloutsType.DROP_INS.value
                    ),
                    type = PrivateCalloutsType.DROP_INS,
                    durationSeconds = DROP_INS_COUNTDOWN_DURATION_SECONDS,
                    manuallyDismissible = false
            )
        }
        return null
    }

    companion object {
        private const val DROP_INS_KEY = "dropIns"
        private const val DROP_INS_COUNTDOWN_DURATION_SECONDS = 10L
    }
}
