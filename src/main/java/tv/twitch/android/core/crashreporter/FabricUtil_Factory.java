/*
 * Each get pulls a TwitchAccountManager from the provider and passes it to newInstance, so every
 * call builds a new FabricUtil. The static create wraps a given provider.
 */
package tv.twitch.android.core.crashreporter;

import dagger.internal.Factory;

import javax.inject.Provider;

import tv.twitch.android.core.user.TwitchAccountManager;

/**
 * Dagger factory that builds a FabricUtil around the graph's TwitchAccountManager.
 */
public final class FabricUtil_Factory implements Factory<FabricUtil> {
    private final Provider<TwitchAccountManager> accountManagerProvider;

    public FabricUtil_Factory(Provider<TwitchAccountManager> accountManagerProvider) {
        this.accountManagerProvider = accountManagerProvider;
    }

    public FabricUtil get() {
        return newInstance(accountManagerProvider.get());
    }

    public static FabricUtil_Factory create(Provider<TwitchAccountManager> accountManagerProvider) {
        return new FabricUtil_Factory(accountManagerProvider);
    }

    /**
     * Calls the package-private injected constructor, which is reachable because this factory is
     * in FabricUtil's package.
     */
    public static FabricUtil newInstance(TwitchAccountManager twitchAccountManager) {
        return new FabricUtil(twitchAccountManager);
    }
}
