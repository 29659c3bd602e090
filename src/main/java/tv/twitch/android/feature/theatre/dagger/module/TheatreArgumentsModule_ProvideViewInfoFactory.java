package tv.twitch.android.feature.theatre.dagger.module;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.feature.theatre.common.ViewInfo;
import tv.twitch.android.util.Optional;

/**
 * Factory for an optional ViewInfo read from the argument Bundle.
 */
public final class TheatreArgumentsModule_ProvideViewInfoFactory implements Factory<Optional<ViewInfo>> {
    public static Optional<ViewInfo> provideViewInfo(TheatreArgumentsModule theatreArgumentsModule, Bundle bundle) {
        // Absence has to come back as an empty Optional, because a null return throws here
        // instead.
        return Preconditions.checkNotNullFromProvides(theatreArgumentsModule.provideViewInfo(bundle));
    }
}
