/*
 * Holds six device strings that Gson writes under the keys in their SerializedName annotations;
 * being private, they have no getters outside this class.
 */
package io.norvomex.sdk.internal.header

import com.google.gson.annotations.SerializedName

internal data class DeviceInfo(
    @SerializedName("brand")
    private val brand: String,
    @SerializedName("model")
    private val model: String,
    @SerializedName("sdkInt")
    private val sdkInt: String,
    @SerializedName("device")
    private val device: String,
    @SerializedName("product")
    private val product: String,
    @SerializedName("webViewVersion")
    private val webViewVersion: String
)
