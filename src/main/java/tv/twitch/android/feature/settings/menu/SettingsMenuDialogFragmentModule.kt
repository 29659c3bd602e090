/*
 * Dagger module for the settings menu dialog. It supplies the current UserModel from
 * TwitchAccountManager and binds SettingsMenuDialogFragment itself as the DialogDismissDelegate.
 */
package tv.twitch.android.feature.settings.menu

import dagger.Module
import dagger.Provides
import tv.twitch.android.core.fragments.DialogDismissDelegate
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.models.UserModel

@Module
class SettingsMenuDialogFragmentModule {
    @Provides
    fun provideUserModel(
        twitchAccountManager: TwitchAccountManager
    ): UserModel = twitchAccountManager.getUserModel()

    @Provides
    fun provideDialogFragment(fragment: SettingsMenuDialogFragment): DialogDismissDelegate {
        return fragment
    }
}
