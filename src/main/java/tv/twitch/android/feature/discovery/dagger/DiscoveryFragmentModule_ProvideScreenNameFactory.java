/*
 * Supplies the screen name String by delegating to the discovery fragment module each time get is
 * called.
 */
package tv.twitch.android.feature.discovery.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DiscoveryFragmentModule_ProvideScreenNameFactory implements Factory<String> {
    private final DiscoveryFragmentModule module;

    public DiscoveryFragmentModule_ProvideScreenNameFactory(DiscoveryFragmentModule module) {
        this.module = module;
    }

    @Override
    public String get() {
        return provideScreenName(this.module);
    }

    public static DiscoveryFragmentModule_ProvideScreenNameFactory create(DiscoveryFragmentModule module) {
        return new DiscoveryFragmentModule_ProvideScreenNameFactory(module);
    }

    public static String provideScreenName(DiscoveryFragmentModule discoveryFragmentModule) {
        // A null screen name from the module fails here with a NullPointerException instead of
        // reaching the injection site.
        return Preconditions.checkNotNullFromProvides(discoveryFragmentModule.provideScreenName());
    }
}
