/*
 * Hands out the ProfileFragmentsViewModel for a ProfileViewPagerFragment by delegating to
 * ProfileViewPagerFragmentModule with the fragment captured at construction. The module is called
 * on every get(), so whether the pager and its pages share one view model depends on what the
 * module returns.
 */
package tv.twitch.android.feature.profile.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.feature.profile.ProfileViewPagerFragment;
import tv.twitch.android.shared.profile.ProfileFragmentsViewModel;

public final class ProfileViewPagerFragmentModule_ProvideProfileFragmentsViewModelFactory implements Factory<ProfileFragmentsViewModel> {
  private final ProfileViewPagerFragmentModule module;
  private final ProfileViewPagerFragment profileViewPagerFragment;

  public ProfileViewPagerFragmentModule_ProvideProfileFragmentsViewModelFactory(
      ProfileViewPagerFragmentModule module, ProfileViewPagerFragment profileViewPagerFragment) {
    this.module = module;
    this.profileViewPagerFragment = profileViewPagerFragment;
  }

  @Override
  public ProfileFragmentsViewModel get() {
    return provideProfileFragmentsViewModel(module, profileViewPagerFragment);
  }

  /**
   * The static form is usable without a factory instance; a null view model from the module raises
   * a NullPointerException.
   */
  public static ProfileFragmentsViewModel provideProfileFragmentsViewModel(
      ProfileViewPagerFragmentModule instance, ProfileViewPagerFragment profileViewPagerFragment) {
    return Preconditions.checkNotNullFromProvides(instance.provideProfileFragmentsViewModel(profileViewPagerFragment));
  }
}
