/*
 * Supplies a Bundle of arguments by calling the discovery fragment module's provideArgs on each
 * get, with no other inputs.
 */
package tv.twitch.android.feature.discovery.dagger;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DiscoveryFragmentModule_ProvideArgsFactory implements Factory<Bundle> {
    private final DiscoveryFragmentModule module;

    public DiscoveryFragmentModule_ProvideArgsFactory(DiscoveryFragmentModule module) {
        this.module = module;
    }

    @Override
    public Bundle get() {
        return provideArgs(this.module);
    }

    public static DiscoveryFragmentModule_ProvideArgsFactory create(DiscoveryFragmentModule module) {
        return new DiscoveryFragmentModule_ProvideArgsFactory(module);
    }

    public static Bundle provideArgs(DiscoveryFragmentModule discoveryFragmentModule) {
        // A null Bundle from the module raises a NullPointerException here rather than being
        // injected.
        return Preconditions.checkNotNullFromProvides(discoveryFragmentModule.provideArgs());
    }
}
