/*
 * Supplies the chat view sub-screen String from the module companion. get() forwards to the static
 * method, which rejects null.
 */
package tv.twitch.android.feature.stream.manager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StreamManagerFragmentModule_Companion_ProvideChatViewSubScreenFactory implements Factory<String> {
    public static String provideChatViewSubScreen() {
        String provideChatViewSubScreen = StreamManagerFragmentModule.Companion.provideChatViewSubScreen();
        Preconditions.checkNotNullFromProvides(provideChatViewSubScreen);
        return provideChatViewSubScreen;
    }

    @Override
    public String get() {
        return provideChatViewSubScreen();
    }
}
