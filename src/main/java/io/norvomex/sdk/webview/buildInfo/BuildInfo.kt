/*
 * Snapshots the device's android.os.Build identifiers into nine strings that Gson serializes under
 * the keys in their SerializedName annotations, while the primary constructor still accepts any
 * values.
 */
package io.norvomex.sdk.webview.buildInfo

import android.os.Build
import com.google.gson.annotations.SerializedName

data class BuildInfo(
    @SerializedName("fingerprint")
    private val fingerprint: String,
    @SerializedName("model")
    private val model: String,
    @SerializedName("manufacturer")
    private val manufacturer: String,
    @SerializedName("hardware")
    private val hardware: String,
    @SerializedName("product")
    private val product: String,
    @SerializedName("brand")
    private val brand: String,
    @SerializedName("device")
    private val device: String,
    @SerializedName("board")
    private val board: String,
    @SerializedName("bootLoader")
    private val bootLoader: String
) {
    /**
     * Each field takes the Build constant of the same name, so the JSON mirrors what the device
     * reports.
     */
    constructor() : this(
        fingerprint = Build.FINGERPRINT,
        model = Build.MODEL,
        manufacturer = Build.MANUFACTURER,
        hardware = Build.HARDWARE,
        product = Build.PRODUCT,
        brand = Build.BRAND,
        device = Build.DEVICE,
        board = Build.BOARD,
        bootLoader = Build.BOOTLOADER
    )
}
