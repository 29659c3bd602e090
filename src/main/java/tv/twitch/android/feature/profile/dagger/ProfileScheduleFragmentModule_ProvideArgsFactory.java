/*
 * Supplies the argument Bundle for a ProfileScheduleFragment by handing the fragment held since
 * construction to ProfileScheduleFragmentModule.provideArgs. The module decides what the Bundle
 * holds; this class only forwards the call on every get().
 */
package tv.twitch.android.feature.profile.dagger;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.feature.profile.schedule.ProfileScheduleFragment;

public final class ProfileScheduleFragmentModule_ProvideArgsFactory implements Factory<Bundle> {
  private final ProfileScheduleFragmentModule module;
  private final ProfileScheduleFragment profileScheduleFragment;

  public ProfileScheduleFragmentModule_ProvideArgsFactory(ProfileScheduleFragmentModule module,
      ProfileScheduleFragment profileScheduleFragment) {
    this.module = module;
    this.profileScheduleFragment = profileScheduleFragment;
  }

  @Override
  public Bundle get() {
    return provideArgs(module, profileScheduleFragment);
  }

  public static Bundle provideArgs(ProfileScheduleFragmentModule instance,
      ProfileScheduleFragment profileScheduleFragment) {
    // A null Bundle from the module is rejected with a NullPointerException instead of being
    // passed on to injection.
    return Preconditions.checkNotNullFromProvides(instance.provideArgs(profileScheduleFragment));
  }
}
