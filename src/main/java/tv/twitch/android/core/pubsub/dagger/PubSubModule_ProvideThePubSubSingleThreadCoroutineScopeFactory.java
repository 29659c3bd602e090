/*
 * Supplies a CoroutineScope to Dagger's object graph by asking the injected scope provider for a
 * scope and passing it to PubSubModule.provideThePubSubSingleThreadCoroutineScope, which returns
 * the scope to use.
 */
package tv.twitch.android.core.pubsub.dagger;

import dagger.internal.Preconditions;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class PubSubModule_ProvideThePubSubSingleThreadCoroutineScopeFactory implements dagger.internal.Factory<CoroutineScope> {
  private final PubSubModule module;
  private final Provider<CoroutineScope> coroutineScopeProvider;

  public PubSubModule_ProvideThePubSubSingleThreadCoroutineScopeFactory(PubSubModule module, Provider<CoroutineScope> coroutineScopeProvider) {
    this.module = module;
    this.coroutineScopeProvider = coroutineScopeProvider;
  }

  @Override
  public CoroutineScope get() {
    // The input scope is fetched from its provider on every get(), before the module runs, so that
    // provider's own scoping decides whether separate calls see the same input scope.
    return provideThePubSubSingleThreadCoroutineScope(module, coroutineScopeProvider.get());
  }

  public static PubSubModule_ProvideThePubSubSingleThreadCoroutineScopeFactory create(PubSubModule module, Provider<CoroutineScope> coroutineScopeProvider) {
    return new PubSubModule_ProvideThePubSubSingleThreadCoroutineScopeFactory(module, coroutineScopeProvider);
  }

    public static CoroutineScope provideThePubSubSingleThreadCoroutineScope(PubSubModule pubSubModule, CoroutineScope coroutineScope) {
        return Preconditions.checkNotNullFromProvides(pubSubModule.provideThePubSubSingleThreadCoroutineScope(coroutineScope));
    }
}
