package tv.twitch.android.core.pubsub.dagger;

import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineScope;

/**
 * The module derives the scope it returns from the coroutineScope passed in. Callers never build
 * it themselves.
 */
public final class PubSubModule_ProvideThePubSubSingleThreadCoroutineScopeFactory implements dagger.internal.Factory<CoroutineScope> {
    public static CoroutineScope provideThePubSubSingleThreadCoroutineScope(PubSubModule pubSubModule, CoroutineScope coroutineScope) {
        // This check rejects a null scope from the module.
        return Preconditions.checkNotNullFromProvides(pubSubModule.provideThePubSubSingleThreadCoroutineScope(coroutineScope));
    }
}
