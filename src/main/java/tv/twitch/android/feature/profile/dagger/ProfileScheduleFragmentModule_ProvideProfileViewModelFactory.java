/*
 * Hands out the ProfileFragmentsViewModel for a ProfileScheduleFragment by calling
 * ProfileScheduleFragmentModule.provideProfileViewModel with the fragment captured at
 * construction. The factory calls the module again on every get(), so whether one view model is
 * shared depends on the module.
 */
package tv.twitch.android.feature.profile.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.feature.profile.schedule.ProfileScheduleFragment;
import tv.twitch.android.shared.profile.ProfileFragmentsViewModel;

public final class ProfileScheduleFragmentModule_ProvideProfileViewModelFactory implements Factory<ProfileFragmentsViewModel> {
  private final ProfileScheduleFragmentModule module;
  private final ProfileScheduleFragment profileScheduleFragment;

  public ProfileScheduleFragmentModule_ProvideProfileViewModelFactory(
      ProfileScheduleFragmentModule module, ProfileScheduleFragment profileScheduleFragment) {
    this.module = module;
    this.profileScheduleFragment = profileScheduleFragment;
  }

  @Override
  public ProfileFragmentsViewModel get() {
    return provideProfileViewModel(module, profileScheduleFragment);
  }

  /**
   * The static form lets other code build the value without holding a factory; the module must not
   * return null, or a NullPointerException is thrown.
   */
  public static ProfileFragmentsViewModel provideProfileViewModel(
      ProfileScheduleFragmentModule instance, ProfileScheduleFragment profileScheduleFragment) {
    return Preconditions.checkNotNullFromProvides(instance.provideProfileViewModel(profileScheduleFragment));
  }
}
