/*
 * Dagger factory that supplies a DialogDismissDelegate by passing the UserEducationDialogFragment
 * from fragmentProvider to the module's provideDialogDismissDelegate method. Each get() asks the
 * provider for a fragment and calls the module again, so nothing is cached here. The static create
 * and provideDialogDismissDelegate methods let generated components build the factory or call the
 * provision directly. checkNotNullFromProvides throws a NullPointerException if the module returns
 * null, so a null delegate never reaches injection sites.
 */
package tv.twitch.android.shared.onboarding.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import tv.twitch.android.core.fragments.DialogDismissDelegate;
import tv.twitch.android.shared.onboarding.usereducation.UserEducationDialogFragment;

public final class UserEducationDialogFragmentModule_ProvideDialogDismissDelegateFactory implements Factory<DialogDismissDelegate> {
  private final UserEducationDialogFragmentModule module;
  private final Provider<UserEducationDialogFragment> fragmentProvider;

  public UserEducationDialogFragmentModule_ProvideDialogDismissDelegateFactory(UserEducationDialogFragmentModule module, Provider<UserEducationDialogFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public DialogDismissDelegate get() {
    return provideDialogDismissDelegate(module, fragmentProvider.get());
  }

  public static UserEducationDialogFragmentModule_ProvideDialogDismissDelegateFactory create(UserEducationDialogFragmentModule module, Provider<UserEducationDialogFragment> fragmentProvider) {
    return new UserEducationDialogFragmentModule_ProvideDialogDismissDelegateFactory(module, fragmentProvider);
  }


    public static DialogDismissDelegate provideDialogDismissDelegate(UserEducationDialogFragmentModule module, UserEducationDialogFragment fragment) {
        return Preconditions.checkNotNullFromProvides(module.provideDialogDismissDelegate(fragment));
    }
}
