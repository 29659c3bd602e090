package tv.twitch.android.feature.theatre.dagger.module;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.util.Optional;

/**
 * Factory for the optional chomment id read from the argument Bundle.
 */
public final class VodTheatreFragmentModule_ProvideChommentIdFactory implements Factory<Optional<String>> {
    public static Optional<String> provideChommentId(VodTheatreFragmentModule vodTheatreFragmentModule, Bundle bundle) {
        // A missing id has to come back as an empty Optional, because a null return throws here
        // instead.
        return Preconditions.checkNotNullFromProvides(vodTheatreFragmentModule.provideChommentId(bundle));
    }
}
