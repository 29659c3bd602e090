/*
 * Supplies a String that BrowseVerticalFragmentModule.provideVerticalItemPageString computes from
 * a Bundle. It resolves the Bundle provider on every get and keeps no result. Several factories in
 * this package produce a plain String, so the way each one is wired decides which String binding a
 * consumer gets.
 */
package tv.twitch.android.feature.browse.dagger;

import android.os.Bundle;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BrowseVerticalFragmentModule_ProvideVerticalItemPageStringFactory implements Factory<String> {
    private final BrowseVerticalFragmentModule module;
    private final Provider<Bundle> bundleProvider;

    public BrowseVerticalFragmentModule_ProvideVerticalItemPageStringFactory(BrowseVerticalFragmentModule module, Provider<Bundle> bundleProvider) {
        this.module = module;
        this.bundleProvider = bundleProvider;
    }

    @Override
    public String get() {
        return provideVerticalItemPageString(this.module, this.bundleProvider.get());
    }

    public static BrowseVerticalFragmentModule_ProvideVerticalItemPageStringFactory create(BrowseVerticalFragmentModule module, Provider<Bundle> bundleProvider) {
        return new BrowseVerticalFragmentModule_ProvideVerticalItemPageStringFactory(module, bundleProvider);
    }

    public static String provideVerticalItemPageString(BrowseVerticalFragmentModule browseVerticalFragmentModule, Bundle bundle) {
        // A null from the module triggers NullPointerException.
        return Preconditions.checkNotNullFromProvides(browseVerticalFragmentModule.provideVerticalItemPageString(bundle));
    }
}
