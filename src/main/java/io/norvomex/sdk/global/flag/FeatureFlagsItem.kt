/*
 * Gson-mapped feature flag read from the JSON keys "name" and "value".
 */
package io.norvomex.sdk.global.flag

import com.google.gson.annotations.SerializedName

data class FeatureFlagsItem(
    @SerializedName("name")
    val name: String,
    @SerializedName("value")
    val value: Boolean
)
