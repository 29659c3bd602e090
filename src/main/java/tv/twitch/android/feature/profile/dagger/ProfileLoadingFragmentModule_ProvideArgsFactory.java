/*
 * Supplies the argument Bundle for a ProfileLoadingFragment by calling
 * ProfileLoadingFragmentModule.provideArgs with the fragment given at construction. Every get()
 * goes back to the module, and the factory keeps no copy of the Bundle it returned before.
 */
package tv.twitch.android.feature.profile.dagger;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.feature.profile.ProfileLoadingFragment;

public final class ProfileLoadingFragmentModule_ProvideArgsFactory implements Factory<Bundle> {
  private final ProfileLoadingFragmentModule module;
  private final ProfileLoadingFragment profileLoadingFragment;

  public ProfileLoadingFragmentModule_ProvideArgsFactory(ProfileLoadingFragmentModule module,
      ProfileLoadingFragment profileLoadingFragment) {
    this.module = module;
    this.profileLoadingFragment = profileLoadingFragment;
  }

  @Override
  public Bundle get() {
    return provideArgs(module, profileLoadingFragment);
  }

  public static Bundle provideArgs(ProfileLoadingFragmentModule instance,
      ProfileLoadingFragment profileLoadingFragment) {
    // Fails with a NullPointerException when the module returns null, so callers can rely on a
    // non-null Bundle.
    return Preconditions.checkNotNullFromProvides(instance.provideArgs(profileLoadingFragment));
  }
}
