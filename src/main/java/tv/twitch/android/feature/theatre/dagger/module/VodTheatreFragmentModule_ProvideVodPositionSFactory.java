package tv.twitch.android.feature.theatre.dagger.module;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.util.Optional;

/**
 * Factory for the optional VOD start position read from the argument Bundle.
 */
public final class VodTheatreFragmentModule_ProvideVodPositionSFactory implements Factory<Optional<Integer>> {
    public static Optional<Integer> provideVodPositionS(VodTheatreFragmentModule vodTheatreFragmentModule, Bundle bundle) {
        // A missing position has to come back as an empty Optional, because a null return throws
        // here instead.
        return Preconditions.checkNotNullFromProvides(vodTheatreFragmentModule.provideVodPositionS(bundle));
    }
}
