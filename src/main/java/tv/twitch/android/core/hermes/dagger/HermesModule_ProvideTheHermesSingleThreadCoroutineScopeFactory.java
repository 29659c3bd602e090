/*
 * Builds a CoroutineScope by handing an app-level CoroutineScope to
 * HermesModule.provideTheHermesSingleThreadCoroutineScope. The input scope is pulled from its
 * Provider inside get(), so it is resolved on each call rather than when the factory is built.
 */
package tv.twitch.android.core.hermes.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class HermesModule_ProvideTheHermesSingleThreadCoroutineScopeFactory implements Factory<CoroutineScope> {
  private final HermesModule module;

  private final Provider<CoroutineScope> appSingleThreadContextProvider;

  public HermesModule_ProvideTheHermesSingleThreadCoroutineScopeFactory(HermesModule module,
      Provider<CoroutineScope> appSingleThreadContextProvider) {
    this.module = module;
    this.appSingleThreadContextProvider = appSingleThreadContextProvider;
  }

  @Override
  public CoroutineScope get() {
    // The dependency is resolved first and passed on as a plain value; a null from the module
    // stops the call with a NullPointerException.
    return provideTheHermesSingleThreadCoroutineScope(module, appSingleThreadContextProvider.get());
  }

  public static CoroutineScope provideTheHermesSingleThreadCoroutineScope(HermesModule instance,
      CoroutineScope appSingleThreadContext) {
    return Preconditions.checkNotNullFromProvides(instance.provideTheHermesSingleThreadCoroutineScope(appSingleThreadContext));
  }
}
