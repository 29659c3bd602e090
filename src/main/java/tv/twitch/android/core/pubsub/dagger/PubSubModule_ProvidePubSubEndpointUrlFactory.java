package tv.twitch.android.core.pubsub.dagger;

import android.content.SharedPreferences;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The endpoint URL is resolved through the module from a SharedPreferences provider, so the
 * preferences are read only when the module asks.
 */
public final class PubSubModule_ProvidePubSubEndpointUrlFactory implements dagger.internal.Factory<String> {
    public static String providePubSubEndpointUrl(PubSubModule pubSubModule, Provider<SharedPreferences> provider) {
        // A null URL from the module throws here instead of reaching the connection code.
        return Preconditions.checkNotNullFromProvides(pubSubModule.providePubSubEndpointUrl(provider));
    }
}
