/*
 * Gson-mapped response that pairs the "remoteConfig" and "featureFlags" JSON arrays as typed
 * lists.
 */
package io.norvomex.sdk.global.flag

import com.google.gson.annotations.SerializedName

data class FlagAndConfigResponse(
    @SerializedName("remoteConfig")
    val remoteConfig: List<RemoteConfigItem>,
    @SerializedName("featureFlags")
    val featureFlags: List<FeatureFlagsItem>
)
