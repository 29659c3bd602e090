package tv.twitch.android.feature.theatre.dagger.module;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for the medium name String that the theatre arguments module reads out of the fragment
 * argument Bundle.
 */
public final class TheatreArgumentsModule_ProvideMediumNameFactory implements Factory<String> {
    public static String provideMediumName(TheatreArgumentsModule theatreArgumentsModule, Bundle bundle) {
        // A null from the module method throws here, so the injected String is never null.
        return Preconditions.checkNotNullFromProvides(theatreArgumentsModule.provideMediumName(bundle));
    }
}
