package tv.twitch.android.feature.social.dagger

import dagger.Module
import dagger.android.ContributesAndroidInjector
import tv.twitch.android.feature.social.UserSearchDialogFragment
import tv.twitch.android.feature.social.WhisperDialogFragment
import tv.twitch.android.feature.social.settings.WhisperSettingsDialogFragment
import tv.twitch.android.feature.social.settings.WhisperSettingsDialogFragmentModule

/**
 * The whisper dialogs (a thread, the user search that starts one, a thread's settings), each injected by its own
 * subcomponent (see the SocialDialogModule_Contribute* modules).
 */
@Module
abstract class SocialDialogModule {
    @ContributesAndroidInjector(modules = [WhisperDialogModule::class])
    abstract fun contributeWhisperDialogFragment(): WhisperDialogFragment

    @ContributesAndroidInjector
    abstract fun contributeUserSearchDialogFragment(): UserSearchDialogFragment

    @ContributesAndroidInjector(modules = [WhisperSettingsDialogFragmentModule::class])
    abstract fun contributeWhisperSettingsDialogFragment(): WhisperSettingsDialogFragment
}
