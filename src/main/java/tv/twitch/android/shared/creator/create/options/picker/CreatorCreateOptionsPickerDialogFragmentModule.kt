/*
 * Turns the picker fragment's arguments into the named values injected into its presenter. Each
 * value is read from a key the fragment's companion writes, with a default used when the key is
 * absent.
 */
package tv.twitch.android.shared.creator.create.options.picker

import android.os.Bundle
import dagger.Module
import dagger.Provides
import javax.inject.Named

@Module
class CreatorCreateOptionsPickerDialogFragmentModule {
    @Provides
    fun provideArgs(fragment: CreatorCreateOptionsPickerDialogFragment): Bundle =
        fragment.arguments ?: Bundle()

    @Provides
    @Named("isCreatorDashboard")
    fun provideIsCreatorDashboardOption(args: Bundle?) =
        args?.getBoolean("is_creator_dashboard", false)
            ?: throw Exception("Define whether we are in Creator Dashboard")

    @Provides
    @Named("showStreamManagerShortcut")
    fun provideShowStreamManagerShortcut(args: Bundle?) =
        args?.getBoolean("show_stream_manager_shortcut", false) ?: false

    @Provides
    @Named("showSwitchModesShortcut")
    fun provideSwitchModesShortcut(args: Bundle?) =
        args?.getBoolean("show_switch_modes_shortcut", false) ?: false

    @Provides
    @Named("content")
    fun provideTrackingContent(args: Bundle): String? = args.getString("content")

    @Provides
    @Named("trackingLocation")
    fun provideTrackingLocation(args: Bundle): String =
        args.getString("screenName", "creator_mode_create")

    @Provides
    @Named("medium")
    fun provideTrackingMedium(args: Bundle): String? = args.getString("medium")

    companion object
}
