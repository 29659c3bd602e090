/*
 * Supplies the Bundle for the username reset introduction screen: get() takes the
 * UsernameResetIntroductionFragment from its provider and passes it to the module's provideArgs.
 * The static provideArgs holds the call and a null check, so both entry points give the same
 * result.
 */
package tv.twitch.android.login.dagger;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import tv.twitch.android.login.usernamereset.introduction.UsernameResetIntroductionFragment;

public final class UsernameResetIntroductionFragmentModule_ProvideArgsFactory implements Factory<Bundle> {
  private final UsernameResetIntroductionFragmentModule module;
  /**
   * Held as a Provider so the fragment is resolved only inside get().
   */
  private final Provider<UsernameResetIntroductionFragment> fragmentProvider;

  public UsernameResetIntroductionFragmentModule_ProvideArgsFactory(UsernameResetIntroductionFragmentModule module, Provider<UsernameResetIntroductionFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public Bundle get() {
    // Each call looks up the fragment again and asks the module again; this factory keeps nothing
    // between calls.
    return provideArgs(module, fragmentProvider.get());
  }

  public static UsernameResetIntroductionFragmentModule_ProvideArgsFactory create(UsernameResetIntroductionFragmentModule module, Provider<UsernameResetIntroductionFragment> fragmentProvider) {
    return new UsernameResetIntroductionFragmentModule_ProvideArgsFactory(module, fragmentProvider);
  }

  public static Bundle provideArgs(UsernameResetIntroductionFragmentModule instance,
      UsernameResetIntroductionFragment fragment) {
    // checkNotNullFromProvides throws a NullPointerException when the module yields null, so
    // consumers can count on a non-null Bundle.
    return Preconditions.checkNotNullFromProvides(instance.provideArgs(fragment));
  }
}
