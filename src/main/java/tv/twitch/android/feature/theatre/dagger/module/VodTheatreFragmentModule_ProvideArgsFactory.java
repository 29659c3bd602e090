/*
 * Supplies the Bundle that VodTheatreFragmentModule.provideArgs takes from a
 * TheatreModeFragment.Vod. get() fetches the fragment and passes it to the static provideArgs.
 * That method rejects a null Bundle with Preconditions.checkNotNullFromProvides, so a fragment
 * without the expected value fails injection.
 */
package tv.twitch.android.feature.theatre.dagger.module;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import tv.twitch.android.feature.theatre.TheatreModeFragment;

public final class VodTheatreFragmentModule_ProvideArgsFactory implements Factory<Bundle> {
  private final VodTheatreFragmentModule module;
  private final Provider<TheatreModeFragment.Vod> fragmentProvider;

  public VodTheatreFragmentModule_ProvideArgsFactory(VodTheatreFragmentModule module, Provider<TheatreModeFragment.Vod> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public Bundle get() {
    // Resolves the fragment on every call and keeps no Bundle.
    return provideArgs(module, fragmentProvider.get());
  }

  public static VodTheatreFragmentModule_ProvideArgsFactory create(VodTheatreFragmentModule module, Provider<TheatreModeFragment.Vod> fragmentProvider) {
    return new VodTheatreFragmentModule_ProvideArgsFactory(module, fragmentProvider);
  }

    public static Bundle provideArgs(VodTheatreFragmentModule vodTheatreFragmentModule, TheatreModeFragment.Vod fragment) {
        return Preconditions.checkNotNullFromProvides(vodTheatreFragmentModule.provideArgs(fragment));
    }
}
