/*
 * Supplies the argument Bundle for a BrowseVerticalFragment by passing the fragment from its
 * provider to BrowseVerticalFragmentModule.provideArgs. The module is stored once at construction,
 * but the fragment is fetched on every get. Nothing is cached, so repeated calls reach the module
 * each time.
 */
package tv.twitch.android.feature.browse.dagger;

import android.os.Bundle;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.feature.browse.vertical.BrowseVerticalFragment;

public final class BrowseVerticalFragmentModule_ProvideArgsFactory implements Factory<Bundle> {
    private final BrowseVerticalFragmentModule module;
    private final Provider<BrowseVerticalFragment> browseVerticalFragmentProvider;

    public BrowseVerticalFragmentModule_ProvideArgsFactory(BrowseVerticalFragmentModule module, Provider<BrowseVerticalFragment> browseVerticalFragmentProvider) {
        this.module = module;
        this.browseVerticalFragmentProvider = browseVerticalFragmentProvider;
    }

    @Override
    public Bundle get() {
        return provideArgs(this.module, this.browseVerticalFragmentProvider.get());
    }

    public static BrowseVerticalFragmentModule_ProvideArgsFactory create(BrowseVerticalFragmentModule module, Provider<BrowseVerticalFragment> browseVerticalFragmentProvider) {
        return new BrowseVerticalFragmentModule_ProvideArgsFactory(module, browseVerticalFragmentProvider);
    }

    public static Bundle provideArgs(BrowseVerticalFragmentModule browseVerticalFragmentModule, BrowseVerticalFragment browseVerticalFragment) {
        // checkNotNullFromProvides throws NullPointerException for a null Bundle from the module,
        // so consumers of this binding never see null.
        return Preconditions.checkNotNullFromProvides(browseVerticalFragmentModule.provideArgs(browseVerticalFragment));
    }
}
