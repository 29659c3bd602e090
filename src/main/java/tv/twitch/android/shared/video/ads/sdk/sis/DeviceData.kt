package tv.twitch.android.shared.video.ads.sdk.sis

import android.content.Context
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import java.security.MessageDigest
import java.util.Locale

/**
 * Facts about the device sent with the ad-identity registration. One instance per process; the
 * values are read when the instance is created.
 */
class DeviceData private constructor(context: Context) {

    val deviceParams: Map<String, Any?>

    private val androidId: String? =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)

    init {
        val metrics = context.resources.displayMetrics
        val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        deviceParams = mapOf(
            "os" to "Android",
            "osVersion" to Build.VERSION.RELEASE,
            "make" to Build.MANUFACTURER,
            "model" to Build.MODEL,
            "screenSize" to "${metrics.widthPixels}x${metrics.heightPixels}",
            "deviceLanguage" to Locale.getDefault().toString(),
            "carrier" to telephonyManager?.networkOperatorName
        )
    }

    /**
     * Identifies the device when no advertising id is available: the SHA-1 of the Android id, or
     * nothing when the device has none.
     */
    fun getOptionalParams(): Map<String, Any?> {
        val id = androidId ?: return emptyMap()
        val digest = MessageDigest.getInstance("SHA-1").digest(id.toByteArray())
        return mapOf("sha1_udid" to digest.joinToString("") { "%02x".format(it) })
    }

    companion object {
        @Volatile
        private var instance: DeviceData? = null

        fun getDeviceDataInstance(context: Context): DeviceData =
            instance ?: synchronized(this) {
                instance ?: DeviceData(context.applicationContext ?: context).also { instance = it }
            }
    }
}
