/*
 * Supplies a device identifier, preferring an override string in the debug settings
 * SharedPreferences. Otherwise it uses the id cached in uniqueId, then one read from a file
 * through FileUtil, then a random value from RandomUtil. The override is never cached, and
 * getUniqueID is synchronized so concurrent first calls do not each fill the cache.
 */
package tv.twitch.android.util

import android.content.Context
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class UniqueDeviceIdentifier @Inject constructor(private val mFileUtil: FileUtil) {

    var uniqueId: String? = null

    private fun getUniqueIDFromUuidFile(context: Context?): String {
        if (uniqueId != null) return uniqueId!!
        if (context != null) uniqueId = mFileUtil.randomUUIDFromFile(context, "unique_id")
        if (!isValid(uniqueId)) uniqueId = RandomUtil.generateRandomHexadecimal32Characters()

        return uniqueId ?: ""
    }

    private fun isValid(id: String?): Boolean {
        if (StringUtils.isEmpty(id)) {
            return false
        }
        id?.forEach {
            // Rejects control characters up to 0x1F other than tab, as well as anything at 0x7F or
            // above, so only printable ASCII and tab pass.
            if (it.code <= 0x1F && it != '\u0009' || it.code >= 0x7F) {
                return false
            }
        }
        return true
    }

    @Synchronized
    fun getUniqueID(context: Context?): String {
        val sharedPreferences = context?.getSharedPreferences(GENERAL_DEBUG_SETTINGS_KEY, Context.MODE_PRIVATE)
        val idOverride = sharedPreferences?.getString(DEVICE_ID_SHARED_PREF_NAME, null)
        return idOverride ?: getUniqueIDFromUuidFile(context)
    }

    private object Holder {
        val INSTANCE = UniqueDeviceIdentifier(FileUtil)
    }

    companion object {
        private const val GENERAL_DEBUG_SETTINGS_KEY = "general_debug_settings"
        const val DEVICE_ID_SHARED_PREF_NAME = "device_id_override"

        @JvmStatic
        val instance: UniqueDeviceIdentifier by lazy { Holder.INSTANCE }
    }
}
