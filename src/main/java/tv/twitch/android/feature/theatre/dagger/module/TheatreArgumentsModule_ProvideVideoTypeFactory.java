package tv.twitch.android.feature.theatre.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.models.Playable;
import tv.twitch.android.models.player.VideoType;

/**
 * Factory for VideoType, derived from the Playable rather than straight from the Bundle.
 */
public final class TheatreArgumentsModule_ProvideVideoTypeFactory implements Factory<VideoType> {
    public static VideoType provideVideoType(TheatreArgumentsModule theatreArgumentsModule, Playable playable) {
        // The Playable must already be resolved; a null VideoType from the module throws here.
        return Preconditions.checkNotNullFromProvides(theatreArgumentsModule.provideVideoType(playable));
    }
}
