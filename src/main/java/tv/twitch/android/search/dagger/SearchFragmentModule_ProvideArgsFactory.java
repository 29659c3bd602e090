/*
 * Adapts SearchFragmentModule.provideArgs to Dagger's Factory interface. It hands the stored
 * SearchFragment to the module on every get call and rejects a null Bundle with a
 * NullPointerException through Preconditions.checkNotNullFromProvides.
 */
package tv.twitch.android.search.dagger;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.search.SearchFragment;

public final class SearchFragmentModule_ProvideArgsFactory implements Factory<Bundle> {
    private final SearchFragmentModule module;

    /**
     * Holds the fragment itself rather than a Provider, fixed when the factory is built.
     */
    private final SearchFragment fragmentProvider;

    public SearchFragmentModule_ProvideArgsFactory(SearchFragmentModule module,
            SearchFragment fragmentProvider) {
        this.module = module;
        this.fragmentProvider = fragmentProvider;
    }

    @Override
    public Bundle get() {
        return provideArgs(module, fragmentProvider);
    }

    public static Bundle provideArgs(SearchFragmentModule module, SearchFragment fragmentProvider) {
        return Preconditions.checkNotNullFromProvides(module.provideArgs(fragmentProvider));
    }
}
