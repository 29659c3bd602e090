/*
 * Supplies a UserModel by passing the TwitchAccountManager from its provider into the module's
 * provideUserModel method. Each get() asks the provider for the manager again and routes through
 * the static helper, so the same null check applies whether a caller uses the instance or calls
 * the static method directly.
 */
package tv.twitch.android.feature.settings.menu;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import tv.twitch.android.core.user.TwitchAccountManager;
import tv.twitch.android.models.UserModel;

public final class SettingsMenuDialogFragmentModule_ProvideUserModelFactory implements Factory<UserModel> {
  private final SettingsMenuDialogFragmentModule module;
  private final Provider<TwitchAccountManager> twitchAccountManagerProvider;

  public SettingsMenuDialogFragmentModule_ProvideUserModelFactory(SettingsMenuDialogFragmentModule module, Provider<TwitchAccountManager> twitchAccountManagerProvider) {
    this.module = module;
    this.twitchAccountManagerProvider = twitchAccountManagerProvider;
  }

  @Override
  public UserModel get() {
    // The account manager is obtained only when a user model is requested.
    return provideUserModel(module, twitchAccountManagerProvider.get());
  }

  public static SettingsMenuDialogFragmentModule_ProvideUserModelFactory create(SettingsMenuDialogFragmentModule module, Provider<TwitchAccountManager> twitchAccountManagerProvider) {
    return new SettingsMenuDialogFragmentModule_ProvideUserModelFactory(module, twitchAccountManagerProvider);
  }

  public static UserModel provideUserModel(SettingsMenuDialogFragmentModule instance,
      TwitchAccountManager twitchAccountManager) {
    // A null from the module fails here with an exception instead of reaching the caller.
    return Preconditions.checkNotNullFromProvides(instance.provideUserModel(twitchAccountManager));
  }
}
