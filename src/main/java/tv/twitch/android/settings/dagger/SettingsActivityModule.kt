/*
 * Turns the extras on the intent that started the settings activity into injectable values, and
 * also provides a settings tracker. Each provider reads the activity's current intent when it is
 * called. When the intent or the extra is missing, it falls back to a default: an empty string,
 * false, null or the Settings destination.
 */
package tv.twitch.android.settings.dagger

import androidx.fragment.app.FragmentActivity
import dagger.Module
import dagger.Provides
import javax.inject.Named
import tv.twitch.android.core.crashreporter.CrashReporterUtil
import tv.twitch.android.models.SettingsExtras
import tv.twitch.android.models.settings.SettingsDestination
import tv.twitch.android.settings.R
import tv.twitch.android.shared.analytics.PageViewTracker
import tv.twitch.android.shared.settings.SettingsTracker
import tv.twitch.android.util.IntentExtras
import tv.twitch.android.util.LogArg

@Module
class SettingsActivityModule {

    /**
     * Empty string rather than null when the intent or the "EntryPoint" extra is missing, so
     * consumers always get a non-null String.
     */
    @Named(value = "EntryPoint")
    @Provides
    fun provideEntrypoint(activity: FragmentActivity): String =
        activity.intent?.getStringExtra("EntryPoint") ?: ""

    @Provides
    fun provideSettingsDestination(activity: FragmentActivity): SettingsDestination {
        // The destination travels as the enum ordinal. A missing extra and a null intent both give
        // Settings.ordinal, so an intent without the extra opens the Settings destination.
        val destination = activity.intent?.getIntExtra(
            "SettingsDestination",
            SettingsDestination.Settings.ordinal
        )
            ?: SettingsDestination.Settings.ordinal
        // Ordinals outside 0 until values().size are reported through the crash reporter, with the
        // raw value as a safe log argument, before the lookup below.
        if (destination < 0 || destination >= SettingsDestination.values().size) {
            CrashReporterUtil.throwDebugAndLogProd(
                R.string.unknown_destination_x, LogArg.Safe(
                destination.toString()
            )
            )
        }
        return SettingsDestination.values()[destination]
    }

    /**
     * Both names given to the tracker are the literal "settings".
     */
    @Provides
    fun provideSettingsTracker(pageViewTracker: PageViewTracker): SettingsTracker =
        SettingsTracker(pageViewTracker, "settings", "settings")

    /**
     * Whether the activity was opened straight onto one screen (the intent's flag); false when absent.
     */
    @Named(value = IntentExtras.BooleanSettingsLaunchedDirectly)
    @Provides
    fun provideLaunchedDirectly(activity: FragmentActivity): Boolean =
        activity.intent?.getBooleanExtra(IntentExtras.BooleanSettingsLaunchedDirectly, false) ?: false

    /** The medium and context that the intent opening settings carries (null when absent), for tracking. */
    @Named(value = "SettingsMedium")
    @Provides
    fun provideMedium(activity: FragmentActivity): String? = activity.intent?.getStringExtra(IntentExtras.StringMedium)

    @Named(value = "SettingsContext")
    @Provides
    fun provideContext(activity: FragmentActivity): String? = activity.intent?.getStringExtra(IntentExtras.StringContext)

    /**
     * Null when the intent is missing or carries no parcelable under "settingsExtras".
     */
    @Provides
    fun provideSettingsExtras(activity: FragmentActivity): SettingsExtras? {
        return activity.intent?.getParcelableExtra("settingsExtras")
    }
}
