package tv.twitch.android.core.crashreporter;

import dagger.internal.Factory;

import tv.twitch.android.core.user.TwitchAccountManager;

/**
 * Dagger factory that always builds a new TwitchAccountManager rather than taking one from a
 * provider.
 */
public final class FabricUtil_Factory implements Factory<FabricUtil> {
    public FabricUtil get() {
        return newInstance(new TwitchAccountManager());
    }

    public static FabricUtil newInstance(TwitchAccountManager twitchAccountManager) {
        return new FabricUtil(twitchAccountManager);
    }
}
