/*
 * Supplies a String by calling ProfileInfoFragmentModule.provideScreenName on each get(), keeping
 * no value between calls.
 */
package tv.twitch.android.feature.profile.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProfileInfoFragmentModule_ProvideScreenNameFactory implements Factory<String> {
  private final ProfileInfoFragmentModule module;

  public ProfileInfoFragmentModule_ProvideScreenNameFactory(ProfileInfoFragmentModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideScreenName(module);
  }

  public static String provideScreenName(ProfileInfoFragmentModule instance) {
    // A null from the module becomes a NullPointerException here and is never returned.
    return Preconditions.checkNotNullFromProvides(instance.provideScreenName());
  }
}
