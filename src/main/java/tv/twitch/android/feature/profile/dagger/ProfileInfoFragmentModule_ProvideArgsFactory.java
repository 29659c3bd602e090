/*
 * Supplies an argument Bundle for a ProfileInfoFragment by passing the fragment held since
 * construction to ProfileInfoFragmentModule.provideArgs on every get() call. The module and the
 * fragment are both fixed when the factory is built, so one factory always serves the same
 * fragment.
 */
package tv.twitch.android.feature.profile.dagger;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.feature.profile.about.ProfileInfoFragment;

public final class ProfileInfoFragmentModule_ProvideArgsFactory implements Factory<Bundle> {
  private final ProfileInfoFragmentModule module;
  private final ProfileInfoFragment profileInfoFragment;

  public ProfileInfoFragmentModule_ProvideArgsFactory(ProfileInfoFragmentModule module,
      ProfileInfoFragment profileInfoFragment) {
    this.module = module;
    this.profileInfoFragment = profileInfoFragment;
  }

  @Override
  public Bundle get() {
    return provideArgs(module, profileInfoFragment);
  }

  public static Bundle provideArgs(ProfileInfoFragmentModule instance,
      ProfileInfoFragment profileInfoFragment) {
    // A null Bundle from the module fails here with a NullPointerException and is not returned.
    return Preconditions.checkNotNullFromProvides(instance.provideArgs(profileInfoFragment));
  }
}
