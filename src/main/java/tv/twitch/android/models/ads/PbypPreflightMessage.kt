/*
 * Gson-mapped preflight message in which @SerializedName binds each snake_case JSON key to its
 * property, and @Keep stops the shrinker from removing the class.
 */
package tv.twitch.android.models.ads

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PbypPreflightMessage (

    @SerializedName("warmup_time")
    val warmupTime: Int,

    @SerializedName("jitter_length")
    val jitterLength: Int,

    @SerializedName("jitter_buckets")
    val jitterBuckets: Int,

    @SerializedName("commercial_id")
    val commercialId: String,

    @SerializedName("weighted_buckets")
    val weightedBuckets: Array<Double>?
)
