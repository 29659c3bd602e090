package tv.twitch.android.feature.broadcast.irl.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * The string argument is passed through to the module to build the chat screen name; a null result
 * throws.
 */
public final class IrlBroadcastFragmentModule_ProvideChatScreenNameFactory implements Factory<String> {
    public static String provideChatScreenName(IrlBroadcastFragmentModule module, String str) {
        String provideChatScreenName = module.provideChatScreenName(str);
        Preconditions.checkNotNullFromProvides(provideChatScreenName);
        return provideChatScreenName;
    }
}
