/*
 * Dagger factory that obtains the PlayerModeProvider from the service module; it takes no other
 * dependencies and calls the module afresh on every get().
 */
package tv.twitch.android.feature.pictureinpicture.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.shared.theatre.data.pub.PlayerModeProvider;

public final class PictureInPictureServiceModule_ProvidePlayerModeProviderFactory implements Factory<PlayerModeProvider> {
  private final PictureInPictureServiceModule module;

  public PictureInPictureServiceModule_ProvidePlayerModeProviderFactory(PictureInPictureServiceModule module) {
    this.module = module;
  }

  @Override
  public PlayerModeProvider get() {
    return providePlayerModeProvider(module);
  }

  public static PictureInPictureServiceModule_ProvidePlayerModeProviderFactory create(PictureInPictureServiceModule module) {
    return new PictureInPictureServiceModule_ProvidePlayerModeProviderFactory(module);
  }

  public static PlayerModeProvider providePlayerModeProvider(PictureInPictureServiceModule instance) {
    // The null check turns a missing provider from the module into an immediate exception at
    // injection time rather than a later failure where it is used.
    return Preconditions.checkNotNullFromProvides(instance.providePlayerModeProvider());
  }
}
