package tv.twitch.android.feature.discovery.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides the page name string and throws if the module returns null.
 */
public final class DiscoveryFragmentModule_ProvidePageNameFactory implements Factory<String> {
    public static String providePageName(DiscoveryFragmentModule discoveryFragmentModule) {
        return Preconditions.checkNotNullFromProvides(discoveryFragmentModule.providePageName());
    }
}
