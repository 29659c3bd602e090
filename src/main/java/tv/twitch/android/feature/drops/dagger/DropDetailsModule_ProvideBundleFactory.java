/*
 * Supplies a Bundle derived from a DropDetailsFragment: get() resolves the fragment, passes it to
 * DropDetailsModule.provideBundle and rejects a null result through checkNotNullFromProvides. The
 * fragment is fetched inside get(), not in the constructor, so the factory can be built before any
 * fragment exists.
 */
package tv.twitch.android.feature.drops.dagger;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.feature.drops.inventory.details.DropDetailsFragment;

public final class DropDetailsModule_ProvideBundleFactory implements Factory<Bundle> {
    private final DropDetailsModule module;
    private final Provider<DropDetailsFragment> dropDetailsFragmentProvider;

    public static DropDetailsModule_ProvideBundleFactory create(DropDetailsModule dropDetailsModule, Provider<DropDetailsFragment> dropDetailsFragmentProvider) {
        return new DropDetailsModule_ProvideBundleFactory(dropDetailsModule, dropDetailsFragmentProvider);
    }

    private DropDetailsModule_ProvideBundleFactory(DropDetailsModule dropDetailsModule, Provider<DropDetailsFragment> dropDetailsFragmentProvider) {
        this.module = dropDetailsModule;
        this.dropDetailsFragmentProvider = dropDetailsFragmentProvider;
    }

    @Override // javax.inject.Provider
    public Bundle get() {
        return provideBundle(this.module, this.dropDetailsFragmentProvider.get());
    }

    /**
     * Static entry point for callers that already hold the module and the fragment; it applies the
     * same null check as get().
     */
    public static Bundle provideBundle(DropDetailsModule dropDetailsModule, DropDetailsFragment dropDetailsFragment) {
        return Preconditions.checkNotNullFromProvides(dropDetailsModule.provideBundle(dropDetailsFragment));
    }
}
