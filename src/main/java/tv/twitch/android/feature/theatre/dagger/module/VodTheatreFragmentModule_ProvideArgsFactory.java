package tv.twitch.android.feature.theatre.dagger.module;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.feature.theatre.TheatreModeFragment;

/**
 * Factory that extracts the argument Bundle from the VOD theatre fragment.
 */
public final class VodTheatreFragmentModule_ProvideArgsFactory implements Factory<Bundle> {
    public static Bundle provideArgs(VodTheatreFragmentModule vodTheatreFragmentModule, TheatreModeFragment.Vod fragment) {
        // Every Bundle-based VOD binding reads from this Bundle; a null Bundle throws at
        // injection.
        return Preconditions.checkNotNullFromProvides(vodTheatreFragmentModule.provideArgs(fragment));
    }
}
