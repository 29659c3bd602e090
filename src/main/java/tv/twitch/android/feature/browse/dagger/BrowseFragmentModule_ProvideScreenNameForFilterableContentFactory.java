/*
 * Supplies the String from BrowseFragmentModule.provideScreenNameForFilterableContent. This is a
 * second screen-name binding, a distinct factory calling a distinct module method from
 * provideScreenName.
 */
package tv.twitch.android.feature.browse.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BrowseFragmentModule_ProvideScreenNameForFilterableContentFactory implements Factory<String> {
    private final BrowseFragmentModule module;

    public BrowseFragmentModule_ProvideScreenNameForFilterableContentFactory(BrowseFragmentModule module) {
        this.module = module;
    }

    @Override
    public String get() {
        return provideScreenNameForFilterableContent(this.module);
    }

    public static BrowseFragmentModule_ProvideScreenNameForFilterableContentFactory create(BrowseFragmentModule module) {
        return new BrowseFragmentModule_ProvideScreenNameForFilterableContentFactory(module);
    }

    public static String provideScreenNameForFilterableContent(BrowseFragmentModule browseFragmentModule) {
        // The no-argument module call is repeated on every get, and a null return raises
        // NullPointerException.
        return Preconditions.checkNotNullFromProvides(browseFragmentModule.provideScreenNameForFilterableContent());
    }
}
