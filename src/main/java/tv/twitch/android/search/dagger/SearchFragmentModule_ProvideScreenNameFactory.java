/*
 * Adapts SearchFragmentModule.provideScreenName to Dagger's Factory interface. Unlike the args
 * factory it passes no fragment, so the name depends on the module alone, and a null result throws
 * a NullPointerException.
 */
package tv.twitch.android.search.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SearchFragmentModule_ProvideScreenNameFactory implements Factory<String> {
    private final SearchFragmentModule module;

    public SearchFragmentModule_ProvideScreenNameFactory(SearchFragmentModule module) {
        this.module = module;
    }

    @Override
    public String get() {
        return provideScreenName(module);
    }

    public static String provideScreenName(SearchFragmentModule module) {
        return Preconditions.checkNotNullFromProvides(module.provideScreenName());
    }
}
