/*
 * Dagger factory that supplies a UserEducationDialogConfig by passing the
 * UserEducationDialogFragment from fragmentProvider to the module's
 * provideUserEducationDialogConfig method. Each get() fetches a fragment and asks the module
 * again, so a new call can yield a different config and nothing is cached here. The static create
 * and provideUserEducationDialogConfig methods let generated components build the factory or call
 * the provision directly. checkNotNullFromProvides throws a NullPointerException if the module
 * returns null, so injection sites never receive a null config.
 */
package tv.twitch.android.shared.onboarding.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import tv.twitch.android.models.onboarding.UserEducationDialogConfig;
import tv.twitch.android.shared.onboarding.usereducation.UserEducationDialogFragment;

public final class UserEducationDialogFragmentModule_ProvideUserEducationDialogConfigFactory implements Factory<UserEducationDialogConfig> {
  private final UserEducationDialogFragmentModule module;
  private final Provider<UserEducationDialogFragment> fragmentProvider;

  public UserEducationDialogFragmentModule_ProvideUserEducationDialogConfigFactory(UserEducationDialogFragmentModule module, Provider<UserEducationDialogFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public UserEducationDialogConfig get() {
    return provideUserEducationDialogConfig(module, fragmentProvider.get());
  }

  public static UserEducationDialogFragmentModule_ProvideUserEducationDialogConfigFactory create(UserEducationDialogFragmentModule module, Provider<UserEducationDialogFragment> fragmentProvider) {
    return new UserEducationDialogFragmentModule_ProvideUserEducationDialogConfigFactory(module, fragmentProvider);
  }


    public static UserEducationDialogConfig provideUserEducationDialogConfig(UserEducationDialogFragmentModule module, UserEducationDialogFragment fragment) {
        return Preconditions.checkNotNullFromProvides(module.provideUserEducationDialogConfig(fragment));
    }
}
