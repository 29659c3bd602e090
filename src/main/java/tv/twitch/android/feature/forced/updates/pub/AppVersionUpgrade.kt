package tv.twitch.android.feature.forced.updates.pub

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * Dynamic config entry describing an app version code and the percentage of users it is rolled out to.
 */
@Keep
data class AppVersionUpgrade(
    @SerializedName("app_version_code")
    val appVersionCode: Int,
    // percentage of users in the rollout
    @SerializedName("rollout_perc")
    val rolloutPercentage: Long
) {

    // true with a probability of `rolloutPercentage` percent, eg. 60 should be true 60% of the time
    fun isInPseudoBucket(): Boolean {
        // Math.random() is in [0, 1), so 0 is never true and 100 or more is always true. The value
        // is drawn again on every call.
        return (Math.random() * 100) < rolloutPercentage
    }
}
