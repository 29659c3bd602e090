/*
 * Supplies the Playable that TheatreArgumentsModule.providePlayableModel builds from a Bundle.
 * get() fetches the Bundle, then calls the static providePlayableModel, which wraps the module
 * call in Preconditions.checkNotNullFromProvides. A null Playable therefore stops injection with a
 * NullPointerException instead of reaching consumers.
 */
package tv.twitch.android.feature.theatre.dagger.module;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import tv.twitch.android.models.Playable;

public final class TheatreArgumentsModule_ProvidePlayableModelFactory implements Factory<Playable> {
  private final TheatreArgumentsModule module;
  private final Provider<Bundle> bundleProvider;

  public TheatreArgumentsModule_ProvidePlayableModelFactory(TheatreArgumentsModule module, Provider<Bundle> bundleProvider) {
    this.module = module;
    this.bundleProvider = bundleProvider;
  }

  @Override
  public Playable get() {
    // The Bundle is fetched on every call and the module method reruns each time; this factory
    // keeps no result between calls.
    return providePlayableModel(module, bundleProvider.get());
  }

  public static TheatreArgumentsModule_ProvidePlayableModelFactory create(TheatreArgumentsModule module, Provider<Bundle> bundleProvider) {
    return new TheatreArgumentsModule_ProvidePlayableModelFactory(module, bundleProvider);
  }

    public static Playable providePlayableModel(TheatreArgumentsModule theatreArgumentsModule, Bundle bundle) {
        return Preconditions.checkNotNullFromProvides(theatreArgumentsModule.providePlayableModel(bundle));
    }
}
