/*
 * Dagger factory for the whispers list screen name, which the module works out from a
 * WhispersListFragment. The factory keeps a Provider for that fragment, not the fragment itself,
 * and resolves it only when a name is requested.
 */
package tv.twitch.android.feature.social.dagger;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.feature.social.list.WhispersListFragment;

public final class WhispersListFragmentModule_ProvideWhisperListScreenNameFactory implements Factory<String> {
    private final WhispersListFragmentModule module;
    private final Provider<WhispersListFragment> whispersListFragmentProvider;

    public WhispersListFragmentModule_ProvideWhisperListScreenNameFactory(WhispersListFragmentModule module, Provider<WhispersListFragment> whispersListFragmentProvider) {
        this.module = module;
        this.whispersListFragmentProvider = whispersListFragmentProvider;
    }

    @Override
    public String get() {
        // The fragment is fetched from its provider on every get(), so the name is computed from
        // whatever instance the provider returns at that moment.
        return provideWhisperListScreenName(this.module, this.whispersListFragmentProvider.get());
    }

    public static WhispersListFragmentModule_ProvideWhisperListScreenNameFactory create(WhispersListFragmentModule module, Provider<WhispersListFragment> whispersListFragmentProvider) {
        return new WhispersListFragmentModule_ProvideWhisperListScreenNameFactory(module, whispersListFragmentProvider);
    }

    public static String provideWhisperListScreenName(WhispersListFragmentModule whispersListFragmentModule, WhispersListFragment whispersListFragment) {
        // If the module returns null for the given fragment, checkNotNullFromProvides throws.
        return Preconditions.checkNotNullFromProvides(whispersListFragmentModule.provideWhisperListScreenName(whispersListFragment));
    }
}
