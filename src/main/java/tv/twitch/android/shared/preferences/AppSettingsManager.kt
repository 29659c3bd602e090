/*
 * Keeps the app's user settings in one preferences file and maps each stored value to a typed
 * property. Booleans use fixed defaults, and enum-like settings are stored as their key strings
 * and parsed back with fromKey or fromString, which fall back to a default. Autoplay is offered
 * two ways for AutoPlaySettingProvider: a current value read on demand, and a Flowable that
 * re-reads the same key. Both go through AUTOPLAY_PREF_KEY, so writes made by setAutoPlaySetting
 * are visible to both.
 */
package tv.twitch.android.shared.preferences

import android.content.Context
import io.reactivex.Flowable
import tv.twitch.android.app.core.ApplicationContext
import tv.twitch.android.core.buildconfig.BuildConfigUtil
import tv.twitch.android.models.clips.ClipQuality
import tv.twitch.android.preferences.BooleanDelegate
import tv.twitch.android.preferences.PreferenceFlowable
import tv.twitch.android.preferences.SharedPreferencesFile

class AppSettingsManager(context: Context) : SharedPreferencesFile(context, APP_SETTINGS_TAG),
    AutoPlaySettingProvider {
    companion object {
        /**
         * Built on first access from the application context; Kotlin's default lazy is
         * synchronized, so this shared instance is created once, though the public constructor
         * still allows other instances over the same file.
         */
        val instance: AppSettingsManager by lazy {
            AppSettingsManager(ApplicationContext.getInstance().context)
        }
        private const val APP_SETTINGS_TAG = "appSettings"
        private const val AUTOPLAY_PREF_KEY = "autoplay_enabled"
        private const val INAPP_WHISPER_NOTIFICATIONS_PREF_KEY = "inapp_whisper_notifications"
        private const val MUTE_FEED_EVERY_APP_OPEN_PREF_KEY = "mute_feed_by_default_20.5"
        private const val INAPP_ALL_NOTIFICATIONS_PREF_KEY = "inapp_all_notifications"
        private const val AD_TRACKING_PREF_KEY = "IsAdTrackingEnabled"
        private const val HAS_SEEN_NOTIFICATIONS_PERMISSION_DIALOG_PREF_KEY =
            "has_seen_notifications_permission_dialog"
        private const val HAS_SEEN_NOTIFICATIONS_PERMISSION_OS_DIALOG_PREF_KEY =
            "has_seen_notifications_permission_os_dialog"
        private const val CLIP_STORY_PREF_KEY = "story_clip_sharing_setting"
        private const val STORY_MENTION_PREF_KEY = "story_mention_setting"
        private const val CLIP_QUALITY_PREF_KEY = "clip_setting_quality"
        private const val BACKGROUND_AUDIO_PREF_KEY = "background_audio_setting"
        private const val SOUNDTRACK_UPDATES_ENABLED = "soundtrack_updates_enabled"

        private const val DO_NOT_DISTURB_MODE_PREF_KEY = "do_not_disturb_mode"

        private const val BLOCK_WHISPERS_FROM_STRANGERS_PREF_KEY =
            "block_whispers_from_strangers_enabled"

        private const val BLOCK_GIFTED_SUB_PREF_KEY = "block_gift_sub"

        private const val HIDE_GIFTED_SUB_COUNT_PREF_KEY = "hide_gift_sub_count"

        private const val SHOW_STREAM_STATS_HEADER_PREF_KEY = "show_stream_stats_header"
    }

    /**
     * The mapping lambda ignores both of its arguments and re-reads the stored key each time,
     * falling back to Always when the key is missing or unknown.
     */
    override val autoPlaySettingObserver: Flowable<AutoplaySetting> by
        PreferenceFlowable(AUTOPLAY_PREF_KEY) { _, _ ->
            AutoplaySetting.fromKey(getString(AUTOPLAY_PREF_KEY), AutoplaySetting.Always)
        }

    /**
     * Unlike the neighbouring properties, this one goes through BooleanDelegate, and it reads true
     * until it is written.
     */
    var soundtrackUpdatesEnabled by BooleanDelegate(SOUNDTRACK_UPDATES_ENABLED, true)

    /**
     * Defaults to true, so the feed starts muted until the user turns this off.
     */
    var muteFeedByDefault: Boolean
        get() = getBoolean(MUTE_FEED_EVERY_APP_OPEN_PREF_KEY, true)
        set(value) = updateBoolean(MUTE_FEED_EVERY_APP_OPEN_PREF_KEY, value)

    var adTrackingEnabled: Boolean
        get() = getBoolean(AD_TRACKING_PREF_KEY, true)
        set(enabled) = updateBoolean(AD_TRACKING_PREF_KEY, enabled)

    var showAllInappNotifications: Boolean
        get() = getBoolean(INAPP_ALL_NOTIFICATIONS_PREF_KEY, true)
        set(value) = updateBoolean(INAPP_ALL_NOTIFICATIONS_PREF_KEY, value)

    /**
     * Derived and read-only: the whisper flag counts only while all in-app notifications are on,
     * so all=false with whisper=true gives false; nothing in this class writes the whisper key.
     */
    val showInappWhisperNotifications: Boolean
        get() = showAllInappNotifications && getBoolean(INAPP_WHISPER_NOTIFICATIONS_PREF_KEY, true)

    /**
     * The elvis covers a null from getString; any stored string that fromKey doesn't recognise
     * also ends up as Everybody.
     */
    var storyClipSharingSetting: StorySharingSetting
        get() = StorySharingSetting.fromKey(
            getString(CLIP_STORY_PREF_KEY, StorySharingSetting.Everybody.key)
                ?: StorySharingSetting.Everybody.key,
            StorySharingSetting.Everybody
        )
        set(value) = updateString(CLIP_STORY_PREF_KEY, value.key)

    var storyMentionSetting: StorySharingSetting
        get() = StorySharingSetting.fromKey(
            getString(STORY_MENTION_PREF_KEY, StorySharingSetting.Everybody.key)
                ?: StorySharingSetting.Everybody.key,
            StorySharingSetting.Everybody
        )
        set(value) = updateString(STORY_MENTION_PREF_KEY, value.key)

    /**
     * Read-only here: the stored text is parsed with ClipQuality.fromString, and an unparsable
     * value gives Quality480p, the same value used when nothing is stored.
     */
    val clipQuality: ClipQuality
        get() = ClipQuality.fromString(
            getString(CLIP_QUALITY_PREF_KEY, ClipQuality.Quality480p.toString())
        ) ?: ClipQuality.Quality480p

    /**
     * Stored as the key string, for example HeadphonesSpeaker is saved as "headphones_speaker"; a
     * missing or unknown value reads as Never.
     */
    var backgroundAudioSetting: BackgroundAudioSetting
        get() = BackgroundAudioSetting.fromKey(
            getString(BACKGROUND_AUDIO_PREF_KEY, BackgroundAudioSetting.Never.key)
                ?: BackgroundAudioSetting.Never.key,
            BackgroundAudioSetting.Never
        )
        set(value) = updateString(BACKGROUND_AUDIO_PREF_KEY, value.key)

    /**
     * Both the interface property and setAutoPlaySetting route through autoplaySettingInternal, so
     * the build-dependent default below applies to every read.
     */
    override val autoplaySetting: AutoplaySetting
        get() = autoplaySettingInternal

    /**
     * Stores newSetting.key, so Never is written as "never" and is read back by both the getter
     * and the observer.
     */
    fun setAutoPlaySetting(newSetting: AutoplaySetting) {
        autoplaySettingInternal = newSetting
    }

    // Meta VR builds fall back to Wi-Fi only when nothing is stored
    private var autoplaySettingInternal: AutoplaySetting
        get() = if (BuildConfigUtil.isMetaVrBuild()) {
            AutoplaySetting.fromKey(
                getString(AUTOPLAY_PREF_KEY),
                AutoplaySetting.WifiOnly
            )
        } else {
            // On other builds, a missing or unrecognised key reads as Always.
            AutoplaySetting.fromKey(
                getString(AUTOPLAY_PREF_KEY),
                AutoplaySetting.Always
            )
        }
        set(setting) = updateString(AUTOPLAY_PREF_KEY, setting.key)

    /**
     * Do-not-disturb and the whisper and gift-sub blocking and hiding flags below all read false
     * until set.
     */
    var doNotDisturbEnabled: Boolean
        get() = getBoolean(DO_NOT_DISTURB_MODE_PREF_KEY, false)
        set(value) = updateBoolean(DO_NOT_DISTURB_MODE_PREF_KEY, value)

    var blockWhispersFromStrangersEnabled: Boolean
        get() = getBoolean(BLOCK_WHISPERS_FROM_STRANGERS_PREF_KEY, false)
        set(value) = updateBoolean(BLOCK_WHISPERS_FROM_STRANGERS_PREF_KEY, value)

    var blockGiftedSubEnabled: Boolean
        get() = getBoolean(BLOCK_GIFTED_SUB_PREF_KEY, false)
        set(value) = updateBoolean(BLOCK_GIFTED_SUB_PREF_KEY, value)

    var hideGiftedSubCountEnabled: Boolean
        get() = getBoolean(HIDE_GIFTED_SUB_COUNT_PREF_KEY, false)
        set(value) = updateBoolean(HIDE_GIFTED_SUB_COUNT_PREF_KEY, value)

    /**
     * Unlike the flags just above it, this one defaults to true, so the header shows until the
     * user hides it.
     */
    var showStreamStatsHeader: Boolean
        get() = getBoolean(SHOW_STREAM_STATS_HEADER_PREF_KEY, true)
        set(value) = updateBoolean(SHOW_STREAM_STATS_HEADER_PREF_KEY, value)

    /**
     * Whether the in-app dialog has been seen and whether the OS permission dialog has been seen
     * are kept under separate keys; both start false.
     */
    var hasSeenNotificationsPermissionDialog: Boolean
        get() = getBoolean(HAS_SEEN_NOTIFICATIONS_PERMISSION_DIALOG_PREF_KEY, false)
        set(value) = updateBoolean(HAS_SEEN_NOTIFICATIONS_PERMISSION_DIALOG_PREF_KEY, value)

    var hasSeenNotificationsPermissionOSDialog: Boolean
        get() = getBoolean(HAS_SEEN_NOTIFICATIONS_PERMISSION_OS_DIALOG_PREF_KEY, false)
        set(value) = updateBoolean(HAS_SEEN_NOTIFICATIONS_PERMISSION_OS_DIALOG_PREF_KEY, value)
}
