/*
 * Hands out the ProfileFragmentsViewModel for a ProfileInfoFragment by delegating to
 * ProfileInfoFragmentModule with the fragment captured at construction. Each get() asks the module
 * again, so whether callers share one view model depends on what the module returns.
 */
package tv.twitch.android.feature.profile.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.feature.profile.about.ProfileInfoFragment;
import tv.twitch.android.shared.profile.ProfileFragmentsViewModel;

public final class ProfileInfoFragmentModule_ProvideProfileViewModelFactory implements Factory<ProfileFragmentsViewModel> {
  private final ProfileInfoFragmentModule module;
  private final ProfileInfoFragment profileInfoFragment;

  public ProfileInfoFragmentModule_ProvideProfileViewModelFactory(ProfileInfoFragmentModule module,
      ProfileInfoFragment profileInfoFragment) {
    this.module = module;
    this.profileInfoFragment = profileInfoFragment;
  }

  @Override
  public ProfileFragmentsViewModel get() {
    return provideProfileViewModel(module, profileInfoFragment);
  }

  /**
   * The static form lets other code get the same value without a factory instance; a null result
   * from the module raises a NullPointerException.
   */
  public static ProfileFragmentsViewModel provideProfileViewModel(ProfileInfoFragmentModule instance,
      ProfileInfoFragment profileInfoFragment) {
    return Preconditions.checkNotNullFromProvides(instance.provideProfileViewModel(profileInfoFragment));
  }
}
