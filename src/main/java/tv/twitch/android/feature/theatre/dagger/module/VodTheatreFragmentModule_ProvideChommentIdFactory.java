/*
 * Supplies an Optional<String> that VodTheatreFragmentModule.provideChommentId derives from a
 * Bundle. get() fetches the Bundle and routes through the static method of the same name.
 */
package tv.twitch.android.feature.theatre.dagger.module;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import tv.twitch.android.util.Optional;

public final class VodTheatreFragmentModule_ProvideChommentIdFactory implements Factory<Optional<String>> {
  private final VodTheatreFragmentModule module;
  private final Provider<Bundle> bundleProvider;

  public VodTheatreFragmentModule_ProvideChommentIdFactory(VodTheatreFragmentModule module, Provider<Bundle> bundleProvider) {
    this.module = module;
    this.bundleProvider = bundleProvider;
  }

  @Override
  public Optional<String> get() {
    return provideChommentId(module, bundleProvider.get());
  }

  public static VodTheatreFragmentModule_ProvideChommentIdFactory create(VodTheatreFragmentModule module, Provider<Bundle> bundleProvider) {
    return new VodTheatreFragmentModule_ProvideChommentIdFactory(module, bundleProvider);
  }

    public static Optional<String> provideChommentId(VodTheatreFragmentModule vodTheatreFragmentModule, Bundle bundle) {
        // Only a null Optional is rejected; an empty Optional passes unchanged, so consumers must
        // handle absence themselves.
        return Preconditions.checkNotNullFromProvides(vodTheatreFragmentModule.provideChommentId(bundle));
    }
}
