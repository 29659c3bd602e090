/*
 * Gson-mapped remote config entry; value is Any, so its runtime type follows the JSON.
 */
package io.norvomex.sdk.global.flag

import com.google.gson.annotations.SerializedName

data class RemoteConfigItem(
    @SerializedName("name")
    val name: String,
    @SerializedName("value")
    val value: Any
)
