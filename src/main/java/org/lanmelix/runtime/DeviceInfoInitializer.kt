/*
 * Builds the encoded device-info header value once, from build fields, the SDK version and the
 * current WebView package version. It stores the value in ProtectionHeaders so that buildHeaders
 * can reuse it.
 */
package org.lanmelix.runtime

import android.os.Build

import androidx.webkit.WebViewCompat

import io.norvomex.sdk.internal.header.DeviceInfo

internal class DeviceInfoInitializer(
    private val owner: ContextHolder,
) {
    fun initialize() {
        val context = owner.owner.context

        // Skips the work whenever a value is already cached, whether it was set here or by
        // ProtectionHeaders.buildHeaders.
        if (ProtectionHeaders.encodedDeviceInfo == null) {
            // Resolve the WebView package version
            val webViewVersion = context?.let { WebViewCompat.getCurrentWebViewPackage(it) }?.versionName ?: "unknown"

            val info =
                DeviceInfo(
                    Build.BRAND,
                    Build.MODEL,
                    TelemetryUtils.getSdkVersion().toString(),
                    Build.DEVICE,
                    Build.PRODUCT,
                    webViewVersion,
                )
            ProtectionHeaders.encodedDeviceInfo = TokenCodec.encode(info)
        }

        // Ensure header is ready
        requireNotNull(ProtectionHeaders.encodedDeviceInfo)
    }
}
