/*
 * Supplies the page name String, asking the discovery fragment module afresh on each get call.
 */
package tv.twitch.android.feature.discovery.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DiscoveryFragmentModule_ProvidePageNameFactory implements Factory<String> {
    private final DiscoveryFragmentModule module;

    public DiscoveryFragmentModule_ProvidePageNameFactory(DiscoveryFragmentModule module) {
        this.module = module;
    }

    @Override
    public String get() {
        return providePageName(this.module);
    }

    public static DiscoveryFragmentModule_ProvidePageNameFactory create(DiscoveryFragmentModule module) {
        return new DiscoveryFragmentModule_ProvidePageNameFactory(module);
    }

    public static String providePageName(DiscoveryFragmentModule discoveryFragmentModule) {
        // checkNotNullFromProvides throws a NullPointerException on a null page name, so injected
        // page names are never null.
        return Preconditions.checkNotNullFromProvides(discoveryFragmentModule.providePageName());
    }
}
