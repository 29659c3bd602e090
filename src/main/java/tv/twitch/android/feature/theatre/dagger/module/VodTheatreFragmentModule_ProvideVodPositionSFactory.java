/*
 * Supplies an Optional<Integer> that VodTheatreFragmentModule.provideVodPositionS reads from a
 * Bundle. get() pulls the Bundle and calls the static method of the same name.
 */
package tv.twitch.android.feature.theatre.dagger.module;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import tv.twitch.android.util.Optional;

public final class VodTheatreFragmentModule_ProvideVodPositionSFactory implements Factory<Optional<Integer>> {
  private final VodTheatreFragmentModule module;
  private final Provider<Bundle> bundleProvider;

  public VodTheatreFragmentModule_ProvideVodPositionSFactory(VodTheatreFragmentModule module, Provider<Bundle> bundleProvider) {
    this.module = module;
    this.bundleProvider = bundleProvider;
  }

  @Override
  public Optional<Integer> get() {
    return provideVodPositionS(module, bundleProvider.get());
  }

  public static VodTheatreFragmentModule_ProvideVodPositionSFactory create(VodTheatreFragmentModule module, Provider<Bundle> bundleProvider) {
    return new VodTheatreFragmentModule_ProvideVodPositionSFactory(module, bundleProvider);
  }

    public static Optional<Integer> provideVodPositionS(VodTheatreFragmentModule vodTheatreFragmentModule, Bundle bundle) {
        // The null check applies to the Optional wrapper only; an empty Optional, meaning no value
        // in the arguments, passes through, and consumers must handle it.
        return Preconditions.checkNotNullFromProvides(vodTheatreFragmentModule.provideVodPositionS(bundle));
    }
}
