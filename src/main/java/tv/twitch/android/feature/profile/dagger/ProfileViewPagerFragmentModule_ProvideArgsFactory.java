/*
 * Supplies the argument Bundle for a ProfileViewPagerFragment by calling
 * ProfileViewPagerFragmentModule.provideArgs with the fragment held since construction. Each get()
 * asks the module again and keeps no earlier result.
 */
package tv.twitch.android.feature.profile.dagger;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.feature.profile.ProfileViewPagerFragment;

public final class ProfileViewPagerFragmentModule_ProvideArgsFactory implements Factory<Bundle> {
  private final ProfileViewPagerFragmentModule module;
  private final ProfileViewPagerFragment profileViewPagerFragment;

  public ProfileViewPagerFragmentModule_ProvideArgsFactory(ProfileViewPagerFragmentModule module,
      ProfileViewPagerFragment profileViewPagerFragment) {
    this.module = module;
    this.profileViewPagerFragment = profileViewPagerFragment;
  }

  @Override
  public Bundle get() {
    return provideArgs(module, profileViewPagerFragment);
  }

  public static Bundle provideArgs(ProfileViewPagerFragmentModule instance,
      ProfileViewPagerFragment profileViewPagerFragment) {
    // Throws a NullPointerException when the module returns null, so the Bundle handed out is
    // never null.
    return Preconditions.checkNotNullFromProvides(instance.provideArgs(profileViewPagerFragment));
  }
}
