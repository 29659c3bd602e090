/*
 * Supplies a VideoType by handing a Playable to TheatreArgumentsModule.provideVideoType. The
 * Playable input has the same type that TheatreArgumentsModule_ProvidePlayableModelFactory yields,
 * so the video type can be derived from Bundle-based arguments. A null module result throws at
 * injection through Preconditions.checkNotNullFromProvides.
 */
package tv.twitch.android.feature.theatre.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import tv.twitch.android.models.Playable;
import tv.twitch.android.models.player.VideoType;

public final class TheatreArgumentsModule_ProvideVideoTypeFactory implements Factory<VideoType> {
  private final TheatreArgumentsModule module;
  private final Provider<Playable> playableProvider;

  public TheatreArgumentsModule_ProvideVideoTypeFactory(TheatreArgumentsModule module, Provider<Playable> playableProvider) {
    this.module = module;
    this.playableProvider = playableProvider;
  }

  @Override
  public VideoType get() {
    // playableProvider.get() runs before the module method, so any failure in building the
    // Playable surfaces here first.
    return provideVideoType(module, playableProvider.get());
  }

  public static TheatreArgumentsModule_ProvideVideoTypeFactory create(TheatreArgumentsModule module, Provider<Playable> playableProvider) {
    return new TheatreArgumentsModule_ProvideVideoTypeFactory(module, playableProvider);
  }

    public static VideoType provideVideoType(TheatreArgumentsModule theatreArgumentsModule, Playable playable) {
        return Preconditions.checkNotNullFromProvides(theatreArgumentsModule.provideVideoType(playable));
    }
}
