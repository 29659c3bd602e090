package tv.twitch.android.feature.social.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.feature.social.list.WhispersListFragment;

public final class WhispersListFragmentModule_ProvideWhisperListScreenNameFactory implements Factory<String> {
    /**
     * The whisper list screen name is derived from the fragment instance and must not be null.
     */
    public static String provideWhisperListScreenName(WhispersListFragmentModule whispersListFragmentModule, WhispersListFragment whispersListFragment) {
        return Preconditions.checkNotNullFromProvides(whispersListFragmentModule.provideWhisperListScreenName(whispersListFragment));
    }
}
