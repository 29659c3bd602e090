/*
 * Dagger factory that returns the PlayableTimeOffsetProvider from
 * ClipTheatreDataModule.providePlayerOffsetProvider(); it needs nothing but the module.
 */
package tv.twitch.android.feature.theatre.refactor.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.shared.theatre.data.pub.PlayableTimeOffsetProvider;

public final class ClipTheatreDataModule_ProvidePlayerOffsetProviderFactory implements Factory<PlayableTimeOffsetProvider> {
  private final ClipTheatreDataModule module;

  public ClipTheatreDataModule_ProvidePlayerOffsetProviderFactory(ClipTheatreDataModule module) {
    this.module = module;
  }

  @Override
  public PlayableTimeOffsetProvider get() {
    return providePlayerOffsetProvider(module);
  }

  public static PlayableTimeOffsetProvider providePlayerOffsetProvider(ClipTheatreDataModule instance
      ) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.providePlayerOffsetProvider());
  }
}
