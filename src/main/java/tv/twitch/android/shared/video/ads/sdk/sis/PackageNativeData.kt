package tv.twitch.android.shared.video.ads.sdk.sis

import android.content.Context
import org.json.JSONObject

/**
 * The app's package name and version, as the JSON text sent with the ad-identity registration.
 */
class PackageNativeData private constructor(context: Context) {

    /**
     * Null when the package manager does not know this package.
     */
    val paramsJson: String? = try {
        val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        JSONObject()
            .put("pn", context.packageName)
            .put("v", packageInfo.versionName)
            .put("vc", packageInfo.longVersionCode.toString())
            .toString()
    } catch (e: Exception) {
        null
    }

    companion object {
        @Volatile
        private var instance: PackageNativeData? = null

        fun getPackageNativeDataInstance(context: Context): PackageNativeData =
            instance ?: synchronized(this) {
                instance ?: PackageNativeData(context.applicationContext ?: context).also { instance = it }
            }
    }
}
