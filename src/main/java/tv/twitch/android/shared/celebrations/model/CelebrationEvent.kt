/*
 * Wraps a celebration payload in an event; each subclass overrides celebrationData with a narrower
 * payload type, read from JSON key "data".
 */
package tv.twitch.android.shared.celebrations.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Passing the payload up lets callers read it without knowing the subclass.
 */
@Keep
sealed class CelebrationEvent(open val celebrationData: CelebrationData) {

    @Keep
    data class AlertSetsCelebrationEvent(
        @SerializedName("data") override val celebrationData: CelebrationData.AlertSetsCelebrationData,
    ) : CelebrationEvent(celebrationData)

    @Keep
    data class PowerUpsCelebrationEvent(
        @SerializedName("data") override val celebrationData: CelebrationData.PowerUpsCelebrationData,
    ) : CelebrationEvent(celebrationData)
}
