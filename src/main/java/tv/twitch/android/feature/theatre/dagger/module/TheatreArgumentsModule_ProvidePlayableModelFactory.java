package tv.twitch.android.feature.theatre.dagger.module;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.models.Playable;

/**
 * Factory for the Playable model that the theatre arguments module reads out of the argument
 * Bundle.
 */
public final class TheatreArgumentsModule_ProvidePlayableModelFactory implements Factory<Playable> {
    public static Playable providePlayableModel(TheatreArgumentsModule theatreArgumentsModule, Bundle bundle) {
        // checkNotNullFromProvides makes a null Playable fail at injection time, before any
        // consumer sees it.
        return Preconditions.checkNotNullFromProvides(theatreArgumentsModule.providePlayableModel(bundle));
    }
}
