/*
 * Supplies a PlayableTimeOffsetProvider from EmptyTheatreDataModule.providePlayerOffsetProvider, a
 * no-argument module method, with a null check on the result.
 */
package tv.twitch.android.feature.theatre.refactor.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.shared.theatre.data.pub.PlayableTimeOffsetProvider;

public final class EmptyTheatreDataModule_ProvidePlayerOffsetProviderFactory implements Factory<PlayableTimeOffsetProvider> {
  private final EmptyTheatreDataModule module;

  public EmptyTheatreDataModule_ProvidePlayerOffsetProviderFactory(EmptyTheatreDataModule module) {
    this.module = module;
  }

  /**
   * Delegates straight to the module on each call; no instance is retained.
   */
  @Override
  public PlayableTimeOffsetProvider get() {
    return providePlayerOffsetProvider(module);
  }

  /**
   * Binds the module without invoking it.
   */
  public static EmptyTheatreDataModule_ProvidePlayerOffsetProviderFactory create(EmptyTheatreDataModule module) {
    return new EmptyTheatreDataModule_ProvidePlayerOffsetProviderFactory(module);
  }

    /**
     * Throws NullPointerException when the module returns null.
     */
    public static PlayableTimeOffsetProvider providePlayerOffsetProvider(EmptyTheatreDataModule emptyTheatreDataModule) {
        return Preconditions.checkNotNullFromProvides(emptyTheatreDataModule.providePlayerOffsetProvider());
    }
}
