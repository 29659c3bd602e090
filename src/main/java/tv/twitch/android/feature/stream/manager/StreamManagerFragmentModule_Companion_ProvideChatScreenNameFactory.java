/*
 * Turns one String into the chat screen name. get() takes the String from its provider, passes it
 * through the companion's provideChatScreenName, and raises a NullPointerException if the result
 * is null.
 */
package tv.twitch.android.feature.stream.manager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StreamManagerFragmentModule_Companion_ProvideChatScreenNameFactory implements Factory<String> {
    private final Provider<String> screenNameProvider;

    public StreamManagerFragmentModule_Companion_ProvideChatScreenNameFactory(Provider<String> provider) {
        this.screenNameProvider = provider;
    }

    /**
     * The input is passed unchanged to the companion; any mapping happens there.
     */
    public static String provideChatScreenName(String s) {
        String provideChatScreenName = StreamManagerFragmentModule.Companion.provideChatScreenName(s);
        Preconditions.checkNotNullFromProvides(provideChatScreenName);
        return provideChatScreenName;
    }

    @Override
    public String get() {
        return provideChatScreenName(this.screenNameProvider.get());
    }
}
