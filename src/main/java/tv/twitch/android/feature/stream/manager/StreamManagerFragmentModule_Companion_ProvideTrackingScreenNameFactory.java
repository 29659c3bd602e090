/*
 * Supplies the tracking screen name String from the module companion. get() forwards to the static
 * method, which rejects null.
 */
package tv.twitch.android.feature.stream.manager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StreamManagerFragmentModule_Companion_ProvideTrackingScreenNameFactory implements Factory<String> {
    public static String provideTrackingScreenName() {
        String provideTrackingScreenName = StreamManagerFragmentModule.Companion.provideTrackingScreenName();
        Preconditions.checkNotNullFromProvides(provideTrackingScreenName);
        return provideTrackingScreenName;
    }

    @Override
    public String get() {
        return provideTrackingScreenName();
    }
}
