/*
 * Supplies a String by calling ProfileScheduleFragmentModule.provideScreenName on every get(),
 * storing nothing between calls.
 */
package tv.twitch.android.feature.profile.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProfileScheduleFragmentModule_ProvideScreenNameFactory implements Factory<String> {
  private final ProfileScheduleFragmentModule module;

  public ProfileScheduleFragmentModule_ProvideScreenNameFactory(ProfileScheduleFragmentModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideScreenName(module);
  }

  public static String provideScreenName(ProfileScheduleFragmentModule instance) {
    // A null from the module is rejected with a NullPointerException before it can be injected.
    return Preconditions.checkNotNullFromProvides(instance.provideScreenName());
  }
}
