/*
 * Derives a ProfileResponseModel from a ProfileViewPagerBundle by calling
 * ProfileViewPagerFragmentModule.provideProfileResponseModel on every get(). The bundle object
 * given at construction is passed each time, so the result follows that bundle.
 */
package tv.twitch.android.feature.profile.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.feature.profile.ProfileViewPagerBundle;
import tv.twitch.android.models.profile.ProfileResponseModel;

public final class ProfileViewPagerFragmentModule_ProvideProfileResponseModelFactory implements Factory<ProfileResponseModel> {
  private final ProfileViewPagerFragmentModule module;
  private final ProfileViewPagerBundle bundle;

  public ProfileViewPagerFragmentModule_ProvideProfileResponseModelFactory(
      ProfileViewPagerFragmentModule module, ProfileViewPagerBundle bundle) {
    this.module = module;
    this.bundle = bundle;
  }

  @Override
  public ProfileResponseModel get() {
    return provideProfileResponseModel(module, bundle);
  }

  public static ProfileResponseModel provideProfileResponseModel(
      ProfileViewPagerFragmentModule instance, ProfileViewPagerBundle bundle) {
    // If the module finds no model and returns null, a NullPointerException is thrown here rather
    // than returning null.
    return Preconditions.checkNotNullFromProvides(instance.provideProfileResponseModel(bundle));
  }
}
