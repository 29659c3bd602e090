/*
 * Converts a plain Android Bundle of arguments into a ProfileViewPagerBundle by calling
 * ProfileViewPagerFragmentModule.provideProfileViewPagerBundle on every get(). The same arguments
 * Bundle, set at construction, is passed on each call.
 */
package tv.twitch.android.feature.profile.dagger;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.feature.profile.ProfileViewPagerBundle;

public final class ProfileViewPagerFragmentModule_ProvideProfileViewPagerBundleFactory implements Factory<ProfileViewPagerBundle> {
  private final ProfileViewPagerFragmentModule module;
  private final Bundle arguments;

  public ProfileViewPagerFragmentModule_ProvideProfileViewPagerBundleFactory(
      ProfileViewPagerFragmentModule module, Bundle arguments) {
    this.module = module;
    this.arguments = arguments;
  }

  @Override
  public ProfileViewPagerBundle get() {
    return provideProfileViewPagerBundle(module, arguments);
  }

  public static ProfileViewPagerBundle provideProfileViewPagerBundle(
      ProfileViewPagerFragmentModule instance, Bundle arguments) {
    // A null result from the module fails with a NullPointerException and never reaches the
    // injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideProfileViewPagerBundle(arguments));
  }
}
