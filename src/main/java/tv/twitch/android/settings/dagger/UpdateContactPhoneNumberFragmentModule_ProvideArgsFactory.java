/*
 * Supplies an android Bundle to the injection graph by handing a fragment to the module's
 * provideArgs method. Each get call first asks the fragment provider for a fragment, then passes
 * it to the static provideArgs, which callers already holding a fragment can use directly without
 * a provider.
 */
package tv.twitch.android.settings.dagger;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.shared.login.components.twofactorauth.updatephonenumber.UpdateContactPhoneNumberFragment;

public final class UpdateContactPhoneNumberFragmentModule_ProvideArgsFactory implements Factory<Bundle> {
  private final UpdateContactPhoneNumberFragmentModule module;

  private final Provider<UpdateContactPhoneNumberFragment> fragmentProvider;

  public UpdateContactPhoneNumberFragmentModule_ProvideArgsFactory(
      UpdateContactPhoneNumberFragmentModule module,
      Provider<UpdateContactPhoneNumberFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public Bundle get() {
    // The provider is asked on every call, and this class keeps no cached Bundle.
    return UpdateContactPhoneNumberFragmentModule_ProvideArgsFactory.provideArgs(module, fragmentProvider.get());
  }

  public static Bundle provideArgs(UpdateContactPhoneNumberFragmentModule module,
      UpdateContactPhoneNumberFragment fragment) {
    // A null Bundle from the module throws NullPointerException here rather than being injected.
    return Preconditions.checkNotNullFromProvides(module.provideArgs(fragment));
  }
}
