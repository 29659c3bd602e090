/*
 * Supplies a String to Dagger by calling ProfileHomeFragmentModule.provideScreenName each time
 * get() runs, with nothing cached between calls.
 */
package tv.twitch.android.feature.profile.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProfileHomeFragmentModule_ProvideScreenNameFactory implements Factory<String> {
  private final ProfileHomeFragmentModule module;

  public ProfileHomeFragmentModule_ProvideScreenNameFactory(ProfileHomeFragmentModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideScreenName(module);
  }

  public static String provideScreenName(ProfileHomeFragmentModule instance) {
    // If the module returns null, a NullPointerException is thrown here so null never reaches the
    // code being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideScreenName());
  }
}
