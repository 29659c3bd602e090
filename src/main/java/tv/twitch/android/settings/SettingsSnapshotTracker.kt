/*
 * Builds a snapshot of the current settings and sends it as one "mobile_settings_state" analytics
 * event. Both public methods call the private trackMobileSettingsState. The first reads the
 * whisper setting from AppSettingsManager, and the second reports a value the caller passes in.
 * The settings go into a nested map, which Gson turns into a single JSON string under
 * "json_settings".
 */
package tv.twitch.android.settings

import android.content.Context
import com.google.gson.Gson
import javax.inject.Inject
import tv.twitch.android.app.core.ThemeManager
import tv.twitch.android.core.analytics.AnalyticsTracker
import tv.twitch.android.shared.pip.PictureInPictureSettings
import tv.twitch.android.shared.preferences.AppSettingsManager

/**
 * Class responsible for tracking settings related events and state
 */
class SettingsSnapshotTracker @Inject constructor(
    private val analyticsTracker: AnalyticsTracker,
    private val appSettingsManager: AppSettingsManager,
    private val gson: Gson,
    private val pictureInPictureSettings: PictureInPictureSettings
) {

    /**
     * Tracks the current settings state.
     *
     * @param context The context used to get the night mode state
     */
    fun trackMobileSettingsState(context: Context) {
        trackMobileSettingsState(
            context,
            appSettingsManager.blockWhispersFromStrangersEnabled
        )
    }

    /**
     * Tracks the current settings state using the given whisper setting.
     *
     * @param context The context used to get the night mode state
     */
    fun trackSettingsStateOnWhisperSettingsChanged(context: Context, blockWhispersFromStrangers: Boolean) {
        trackMobileSettingsState(context, blockWhispersFromStrangers)
    }

    private fun trackMobileSettingsState(
        context: Context,
        blockWhispersFromStrangers: Boolean
    ) {
        // The outer map holds only the serialized JSON, so the whole snapshot travels as one
        // string value. An example is
        // {"dark_mode_enabled":"on","play_in_background_enabled":"off",...,"security_settings":{...}}.
        val eventProperties = HashMap<String, Any>()

        val propertiesMap = HashMap<String, Any?>().apply {
            put("dark_mode_enabled", stateToString(ThemeManager.isNightModeEnabled(context)))
            put(
                "play_in_background_enabled",
                stateToString(pictureInPictureSettings.isAutoPopoutEnabled())
            )
            // This value is stored as it is, not turned into "on"/"off", unlike the boolean
            // settings around it.
            put("background_audio_setting", appSettingsManager.backgroundAudioSetting)
            // The nested map becomes a JSON object inside the snapshot, not flat keys.
            put(
                "security_settings",
                createSecuritySettingsProperties(blockWhispersFromStrangers)
            )
        }

        val gsonPropMap = gson.toJson(propertiesMap)
        eventProperties["json_settings"] = gsonPropMap
        analyticsTracker.trackEvent("mobile_settings_state", eventProperties)
    }

    private fun createSecuritySettingsProperties(blockWhispersFromStrangersEnabled: Boolean):
        Map<String, Any> {

        // Of the values here, only the whisper flag comes from the caller; ad tracking is always
        // read from appSettingsManager at call time.
        val propertiesMap = HashMap<String, Any>().apply {
            put(
                "block_whispers_from_strangers_enabled",
                stateToString(blockWhispersFromStrangersEnabled)
            )
            put("ad_tracking_enabled", stateToString(appSettingsManager.adTrackingEnabled))
        }

        return propertiesMap
    }

    /**
     * Every boolean setting is reported as "on" or "off", for example true becomes "on".
     */
    private fun stateToString(state: Boolean): String = if (state) "on" else "off"

    companion object
}
