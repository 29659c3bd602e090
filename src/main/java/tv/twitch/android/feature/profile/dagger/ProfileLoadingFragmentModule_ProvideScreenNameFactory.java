/*
 * Supplies a String by delegating to ProfileLoadingFragmentModule.provideScreenName each time
 * get() is called, with no caching.
 */
package tv.twitch.android.feature.profile.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProfileLoadingFragmentModule_ProvideScreenNameFactory implements Factory<String> {
  private final ProfileLoadingFragmentModule module;

  public ProfileLoadingFragmentModule_ProvideScreenNameFactory(ProfileLoadingFragmentModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideScreenName(module);
  }

  public static String provideScreenName(ProfileLoadingFragmentModule instance) {
    // The module's result must not be null; a null result throws a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideScreenName());
  }
}
