package org.lanmelix.runtime

import android.content.Context
import android.util.Base64
import com.google.gson.Gson
import io.norvomex.sdk.global.flag.FlagAndConfigResponse
import io.norvomex.sdk.logger.Logger

/**
 * Decodes the flags-and-config data the server sent with a response (base64 JSON) and stores it
 * where the next start reads it back: each known flag and setting under its key, and the hash that
 * announced it. Unknown names are ignored; data that cannot be read leaves the stored values alone.
 */
internal fun parseAndStoreFlags(flagsData: String, context: Context) {
    val response = try {
        val json = String(Base64.decode(flagsData, Base64.DEFAULT), Charsets.UTF_8)
        Gson().fromJson(json, FlagAndConfigResponse::class.java)
    } catch (e: Exception) {
        Logger.log(16, 12002L, e.message)
        return
    } ?: return
    val editor = context.getSharedPreferences("flagsAndConfigSP", Context.MODE_PRIVATE).edit()
    editor.putString("hashValue", Bootstrap.normalizedHash)
    response.featureFlags.orEmpty().forEach { item ->
        FeatureFlag.values().firstOrNull { it.key == item.name }?.let { flag ->
            flag.enabled = item.value
            editor.putBoolean(flag.key, item.value)
        }
    }
    response.remoteConfig.orEmpty().forEach { item ->
        SettingsRegistry.INTEGER_SETTINGS.value.firstOrNull { it.key == item.name }?.let { setting ->
            (item.value as? Number)?.toInt()?.let {
                setting.value = it
                editor.putInt(setting.key, it)
            }
        }
        SettingsRegistry.STRING_SETTINGS.value.firstOrNull { it.key == item.name }?.let { setting ->
            (item.value as? String)?.let {
                setting.value = it
                editor.putString(setting.key, it)
            }
        }
    }
    editor.apply()
    Logger.log(16, 12001L, "${FeatureFlag.SNAPSHOT}\n${SettingsRegistry.SNAPSHOT}")
}
