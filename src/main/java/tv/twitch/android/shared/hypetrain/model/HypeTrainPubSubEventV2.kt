/*
 * Models hype train pubsub events as a sealed hierarchy, so a when over an event can be
 * exhaustive. Seven data subclasses wrap their payload under the JSON key data, and the cooldown
 * expiration object carries none.
 */
package tv.twitch.android.shared.hypetrain.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
sealed class HypeTrainPubSubEventV2 {
    /**
     * Set after construction rather than by a constructor; reading it while unset throws, and data
     * class equality ignores it.
     */
    lateinit var type: String

    /**
     * A single shared instance, so a type set here is seen everywhere it is used.
     */
    @Keep
    object HypeTrainCoolDownExpiration : HypeTrainPubSubEventV2()
    @Keep
    data class HypeTrainProgress(
        @SerializedName("data") val data: HypeTrainProgressData
    ) : HypeTrainPubSubEventV2()
    @Keep
    data class HypeTrainLevelUp(
        @SerializedName("data") val data: HypeTrainLevelUpData
    ) : HypeTrainPubSubEventV2()
    @Keep
    data class HypeTrainEnd(
        @SerializedName("data") val data: HypeTrainEndData
    ) : HypeTrainPubSubEventV2()
    @Keep
    data class HypeTrainStartV2(
        @SerializedName("data") val data: HypeTrainStartV2Data
    ) : HypeTrainPubSubEventV2()
    @Keep
    data class HypeTrainApproaching(
        @SerializedName("data") val data: HypeTrainApproachingData
    ) : HypeTrainPubSubEventV2()
    @Keep
    data class HypeTrainConductorUpdate(
        @SerializedName("data") val data: HypeTrainConductorMessage
    ) : HypeTrainPubSubEventV2()
    @Keep
    data class HypeTrainRewards(
        @SerializedName("data") val data: HypeTrainRewardsData
    ) : HypeTrainPubSubEventV2()
}
