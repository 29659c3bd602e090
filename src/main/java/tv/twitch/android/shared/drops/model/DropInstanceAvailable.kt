/*
 * Gson model of an available drop instance, exposing its id and a random jitter delay in seconds.
 */
package tv.twitch.android.shared.drops.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DropInstanceAvailable(
    @SerializedName("drop_instance_id") private val dropInstanceId: String,
    @SerializedName("max_jitter_seconds") private val maxJitterSeconds: Int = 10
) {

    /**
     * Scales a random value in [0,1) by the max and rounds it to 0..max, then adds the cutoff:
     * 0.44 × 10 rounds to 4, and a cutoff of 5 gives 9.
     */
    fun getRandomJitterSeconds(jitterCutoffSeconds: Int = 0) =
        Math.rint(Math.random() * maxJitterSeconds).toInt() + jitterCutoffSeconds

    fun getId(): String = dropInstanceId
}
