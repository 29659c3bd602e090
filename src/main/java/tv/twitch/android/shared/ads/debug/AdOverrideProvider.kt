/*
 * Reads debug-only ad overrides from a named SharedPreferences file and turns them into VAST XML
 * strings. A saved custom XML string takes priority. Otherwise the stored override name picks a
 * bundled raw resource, chosen only if the caller asks for video or audio. saveCustomVast writes
 * the custom XML and its selected item together. The two force-id getters return null when a value
 * is missing or empty.
 */
package tv.twitch.android.shared.ads.debug

import android.content.Context
import android.content.SharedPreferences
import androidx.annotation.RawRes
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.shared.ads.R
import tv.twitch.android.shared.ads.models.TheatreVastAdOverride
import tv.twitch.android.util.FileUtil
import tv.twitch.android.util.FileUtil.readToString

class AdOverrideProvider @Inject constructor(
    @Named("debugPrefs") private val debugSharedPrefs: SharedPreferences,
    private val context: Context
) {
    companion object {
        fun readRawResource(context: Context, @RawRes resId: Int): String {
            val stream = context.resources.openRawResource(resId)
            val rawString = stream.readToString()
            stream.close()
            return rawString
        }
    }

    private fun getTheatreVastAdOverride(): TheatreVastAdOverride {
        val vastAdOverride = debugSharedPrefs.getString("theatre_vast_ad_override", "None")
        // A missing key falls back to "None", but a stored name that matches no enum constant
        // makes valueOf throw IllegalArgumentException.
        return TheatreVastAdOverride.valueOf(vastAdOverride ?: "None")
    }

    fun getCustomVastOverrideXmlAsString(): String? {
        return debugSharedPrefs.getString("custom_vast_override", null)
    }

    fun getCustomVastSelectedItem(): TheatreVastAdOverride {
        val itemName = debugSharedPrefs.getString("custom_vast_override_name", null)
        // An absent name yields None, while a present but unknown name throws from valueOf.
        return itemName?.let {
            TheatreVastAdOverride.valueOf(itemName)
        } ?: TheatreVastAdOverride.None
    }

    fun getRawVastStringFromAdOverride(shouldReturnVideo: Boolean, shouldReturnAudio: Boolean): String? {
        // A saved custom XML string is returned even when both flags are false.
        getCustomVastOverrideXmlAsString()?.let {
            return it
        }
        // For example, AudioAdSingle with shouldReturnAudio false gives null, so no resource is
        // read; with true it reads audio_ad_single.
        return when (getTheatreVastAdOverride()) {
            TheatreVastAdOverride.SingleAppInstall -> if (shouldReturnVideo) R.raw.app_install_single_vast else null
            TheatreVastAdOverride.PodAppInstall -> if (shouldReturnVideo) R.raw.app_install_pod_vast else null
            TheatreVastAdOverride.UiTestAd -> if (shouldReturnVideo) R.raw.regular_ad_vast else null
            TheatreVastAdOverride.AudioAdPod -> if (shouldReturnAudio) R.raw.audio_ad_pod else null
            TheatreVastAdOverride.AudioAdSingle -> if (shouldReturnAudio) R.raw.audio_ad_single else null
            TheatreVastAdOverride.UiTestAdPod -> if (shouldReturnVideo) R.raw.regular_ad_pod else null
            // CustomXml maps to null here because custom text is returned above whenever it is
            // saved.
            TheatreVastAdOverride.None, TheatreVastAdOverride.CustomXml -> null
        }?.let { readRawResource(context, it) }
    }

    fun saveCustomVast(customVastXml: String?, selectedItem: TheatreVastAdOverride) {
        // Passing null XML removes the stored string, so later reads fall back to the enum.
        // commit() writes synchronously, and its result is not checked.
        debugSharedPrefs.edit().apply {
            putString("custom_vast_override", customVastXml)
            putString("custom_vast_override_name", selectedItem.name)
        }.commit()
    }

    fun shouldForceAdvertisingId(): String? {
        // Both a missing key (default "") and a stored empty string produce null.
        return debugSharedPrefs.getString("force_advertising_id", "").let { if (it.isNullOrEmpty()) null else it }
    }

    fun shouldForceDeviceId(): String? {
        return debugSharedPrefs.getString("force_device_id", "").let { if (it.isNullOrEmpty()) null else it }
    }
}
