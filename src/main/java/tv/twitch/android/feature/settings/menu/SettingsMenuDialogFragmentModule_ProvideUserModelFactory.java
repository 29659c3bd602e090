package tv.twitch.android.feature.settings.menu;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.user.TwitchAccountManager;
import tv.twitch.android.models.UserModel;

/**
 * Factory for the user model; a null from the module method makes the precondition check throw.
 */
public final class SettingsMenuDialogFragmentModule_ProvideUserModelFactory implements Factory<UserModel> {
  public static UserModel provideUserModel(SettingsMenuDialogFragmentModule instance,
      TwitchAccountManager twitchAccountManager) {
    return Preconditions.checkNotNullFromProvides(instance.provideUserModel(twitchAccountManager));
  }
}
