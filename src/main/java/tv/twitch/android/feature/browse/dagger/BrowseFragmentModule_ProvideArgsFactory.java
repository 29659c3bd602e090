/*
 * Supplies a Bundle to Dagger by taking the current BrowseFragment from its provider and passing
 * it to BrowseFragmentModule.provideArgs. get fetches the fragment again on every call and keeps
 * no result. create and the static provideArgs let callers build the factory or reach the module
 * path directly.
 */
package tv.twitch.android.feature.browse.dagger;

import android.os.Bundle;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.feature.browse.BrowseFragment;

public final class BrowseFragmentModule_ProvideArgsFactory implements Factory<Bundle> {
    private final BrowseFragmentModule module;
    private final Provider<BrowseFragment> browseFragmentProvider;

    public BrowseFragmentModule_ProvideArgsFactory(BrowseFragmentModule module, Provider<BrowseFragment> browseFragmentProvider) {
        this.module = module;
        this.browseFragmentProvider = browseFragmentProvider;
    }

    @Override
    public Bundle get() {
        return provideArgs(this.module, this.browseFragmentProvider.get());
    }

    public static BrowseFragmentModule_ProvideArgsFactory create(BrowseFragmentModule module, Provider<BrowseFragment> browseFragmentProvider) {
        return new BrowseFragmentModule_ProvideArgsFactory(module, browseFragmentProvider);
    }

    public static Bundle provideArgs(BrowseFragmentModule browseFragmentModule, BrowseFragment browseFragment) {
        // checkNotNullFromProvides throws NullPointerException if the module returns null.
        return Preconditions.checkNotNullFromProvides(browseFragmentModule.provideArgs(browseFragment));
    }
}
