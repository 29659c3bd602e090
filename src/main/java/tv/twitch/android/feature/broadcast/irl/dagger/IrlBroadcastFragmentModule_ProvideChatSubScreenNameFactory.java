package tv.twitch.android.feature.broadcast.irl.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the chat sub-screen name; the module must return a non-null value.
 */
public final class IrlBroadcastFragmentModule_ProvideChatSubScreenNameFactory implements Factory<String> {
    public static String provideChatSubScreenName(IrlBroadcastFragmentModule module) {
        String provideChatSubScreenName = module.provideChatSubScreenName();
        Preconditions.checkNotNullFromProvides(provideChatSubScreenName);
        return provideChatSubScreenName;
    }
}
