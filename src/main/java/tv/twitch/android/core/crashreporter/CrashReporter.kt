package tv.twitch.android.core.crashreporter

import android.app.Application
import androidx.annotation.StringRes
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import tv.twitch.android.app.core.ApplicationContext
import tv.twitch.android.core.buildconfig.BuildConfigUtil
import tv.twitch.android.util.LogArg
import tv.twitch.android.util.LogTag
import tv.twitch.android.util.Logger

/**
 * The app's crash reporter: breadcrumbs, custom keys and non-fatal exceptions go to Crashlytics
 * once the application has set its context and Firebase is set up for it; before that nothing is
 * recorded.
 */
object CrashReporter {
    private const val KEY_CHANNEL_ID = "playing_channel_id"
    private const val KEY_CLIP_SLUG = "playing_clip_slug"
    private const val KEY_STREAM_ID = "playing_stream_id"
    private const val KEY_VOD_ID = "playing_vod_id"
    private const val KEY_USER_NAME = "user_name"

    fun getApplication(): Application? = ApplicationContext.getInstance().context as? Application

    private val crashlytics: FirebaseCrashlytics?
        get() = getApplication()?.takeIf { FirebaseApp.getApps(it).isNotEmpty() }?.let { FirebaseCrashlytics.getInstance() }

    fun getSafeLogMessage(@StringRes messageResId: Int): String =
        getSafeLogMessage(getApplication(), messageResId)

    fun getSafeLogMessage(@StringRes messageResId: Int, vararg args: LogArg): String =
        getSafeLogMessage(getApplication(), messageResId, *args)

    fun getUnsafeLogMessage(@StringRes messageResId: Int, vararg args: LogArg): String =
        getUnsafeLogMessage(getApplication(), messageResId, *args)

    /**
     * Adds a breadcrumb to the next report. Only the safe form of the arguments leaves the device.
     */
    fun log(@StringRes messageResId: Int, vararg args: LogArg) {
        log(getSafeLogMessage(messageResId, *args))
    }

    fun log(message: String) {
        crashlytics?.log(message)
    }

    fun logException(throwable: Throwable) {
        crashlytics?.recordException(throwable)
    }

    /**
     * Reports a non-fatal error that has no exception of its own.
     */
    fun nonFatal(@StringRes messageResId: Int, vararg args: LogArg) {
        logException(RuntimeException(getSafeLogMessage(messageResId, *args)))
    }

    /**
     * Logs an error under [tag] and adds it to the next report as a breadcrumb.
     */
    fun e(tag: LogTag, @StringRes messageResId: Int, vararg args: LogArg) {
        Logger.e(tag, getUnsafeLogMessage(messageResId, *args))
        log(messageResId, *args)
    }

    fun setString(key: String, value: String?) {
        crashlytics?.setCustomKey(key, value.orEmpty())
    }

    fun setBool(key: String, value: Boolean) {
        crashlytics?.setCustomKey(key, value)
    }

    fun setInteger(key: String, value: Int) {
        crashlytics?.setCustomKey(key, value)
    }

    fun setLong(key: String, value: Long) {
        crashlytics?.setCustomKey(key, value)
    }

    /**
     * Records what is playing; the ids that do not apply are cleared.
     */
    fun setPlayingItem(channelId: String?, clipSlug: String?, streamId: String?, vodId: String?) {
        setString(KEY_CHANNEL_ID, channelId)
        setString(KEY_CLIP_SLUG, clipSlug)
        setString(KEY_STREAM_ID, streamId)
        setString(KEY_VOD_ID, vodId)
    }

    /**
     * The user is attached to reports in debug builds only.
     */
    fun setUserIdentifierForDebugBuilds(userId: String) {
        if (BuildConfigUtil.isDebugConfigEnabled()) {
            crashlytics?.setUserId(userId)
        }
    }

    fun setUserNameForDebugBuilds(userName: String?) {
        if (BuildConfigUtil.isDebugConfigEnabled()) {
            setString(KEY_USER_NAME, userName)
        }
    }
}
