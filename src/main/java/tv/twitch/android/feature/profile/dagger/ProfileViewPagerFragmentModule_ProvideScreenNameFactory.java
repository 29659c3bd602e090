/*
 * Supplies a String by calling ProfileViewPagerFragmentModule.provideScreenName on every get(),
 * holding no value between calls.
 */
package tv.twitch.android.feature.profile.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProfileViewPagerFragmentModule_ProvideScreenNameFactory implements Factory<String> {
  private final ProfileViewPagerFragmentModule module;

  public ProfileViewPagerFragmentModule_ProvideScreenNameFactory(ProfileViewPagerFragmentModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideScreenName(module);
  }

  public static String provideScreenName(ProfileViewPagerFragmentModule instance) {
    // A null from the module is turned into a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideScreenName());
  }
}
