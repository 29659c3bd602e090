/*
 * Restores saved state on a background coroutine at startup. It reads the stored hash, every
 * FeatureFlag value, and the integer and string settings from SettingsRegistry out of one private
 * SharedPreferences file. It then logs a snapshot of flags and settings, and only after that
 * starts BackgroundTasks on that object's dispatcher. The fields keep their defaults until the
 * restore finishes.
 */
package org.lanmelix.runtime

import android.content.Context
import io.norvomex.sdk.config.Config
import io.norvomex.sdk.logger.Logger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

/**
 * Application-wide initialiser that restores flags and settings, and starts background tasks.
 */
object Bootstrap {
    var compiledConfig: Config? = null

    var normalizedHash: String = "01"

    var uniqueIdentifierValue: Long? = null

    /** When protection headers last arrived from the server. */
    var timestamp: Long = 0L

    val ioDispatcher: CoroutineDispatcher = Dispatchers.IO

    /** Launches asynchronous restore and background work rooted in the provided context. */
    fun initialize(context: Context) {
        CoroutineScope(ioDispatcher).launch {
            // runBlocking holds this coroutine until every value is restored, so
            // BackgroundTasks.start below always sees restored values.
            runBlocking {
                val preferences = context.getSharedPreferences("flagsAndConfigSP", Context.MODE_PRIVATE)
                normalizedHash = preferences.getString("hashValue", "01") ?: "01"
                FeatureFlag.values().forEach { flag ->
                    flag.enabled = preferences.getBoolean(flag.key, flag.enabled)
                }
                SettingsRegistry.INTEGER_SETTINGS.value.forEach { setting ->
                    setting.value = preferences.getInt(setting.key, setting.value)
                }
                SettingsRegistry.STRING_SETTINGS.value.forEach { setting ->
                    setting.value = preferences.getString(setting.key, setting.value) ?: setting.value
                }
                Logger.log(16, 12000L, "${FeatureFlag.SNAPSHOT}\n${SettingsRegistry.SNAPSHOT}")
            }
            withContext(BackgroundTasks.dispatcher) {
                BackgroundTasks.start()
            }
        }
    }
}
