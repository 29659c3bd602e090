/*
 * Maps who created a prediction to its confirmation-step string resource. Only OtherModCreated
 * carries a display name, which the mod-created string needs.
 */
package tv.twitch.android.shared.community.points.presenters

import tv.twitch.android.core.strings.R

sealed class PredictionCreatorString(val stringResId: Int) {
    object SelfCreated : PredictionCreatorString(R.string.prediction_mod_confirmation_step_self_created)
    object StreamerCreated : PredictionCreatorString(R.string.prediction_mod_confirmation_step_streamer_created)
    data class OtherModCreated(val displayName: String) :
        PredictionCreatorString(R.string.prediction_mod_confirmation_step_mod_created)
}
