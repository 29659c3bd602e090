package tv.twitch.android.feature.discovery.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides the screen name string and throws if the module returns null.
 */
public final class DiscoveryFragmentModule_ProvideScreenNameFactory implements Factory<String> {
    public static String provideScreenName(DiscoveryFragmentModule discoveryFragmentModule) {
        return Preconditions.checkNotNullFromProvides(discoveryFragmentModule.provideScreenName());
    }
}
