package tv.twitch.android.feature.theatre.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for the screen name String that the VOD module supplies without any inputs.
 */
public final class VodTheatreFragmentModule_ProvideScreenNameFactory implements Factory<String> {
    public static String provideScreenName(VodTheatreFragmentModule vodTheatreFragmentModule) {
        // A null name throws here, so the injected screen name is never null.
        return Preconditions.checkNotNullFromProvides(vodTheatreFragmentModule.provideScreenName());
    }
}
