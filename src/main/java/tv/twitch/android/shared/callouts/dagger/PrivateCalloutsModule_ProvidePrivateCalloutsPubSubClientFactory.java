/*
 * Chooses the private callouts PubSub client by passing a debug flag and two lazily built clients
 * to PrivateCalloutsModule. get() reads the Boolean flag at once but wraps both client Providers
 * in DoubleCheck.lazy, so neither client is constructed until the module calls get() on its Lazy.
 * The choice between the debug and the regular client is made inside the module, and a null result
 * from it throws.
 */
package tv.twitch.android.shared.callouts.dagger;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.shared.callouts.data.DebugPrivateCalloutsPubSubClient;
import tv.twitch.android.shared.callouts.data.IPrivateCalloutsPubSubClient;
import tv.twitch.android.shared.callouts.data.PrivateCalloutsPubSubClient;

public final class PrivateCalloutsModule_ProvidePrivateCalloutsPubSubClientFactory implements Factory<IPrivateCalloutsPubSubClient> {
  private final PrivateCalloutsModule module;
  /**
   * This value is unboxed to a primitive boolean in get(), so a null Boolean from this Provider
   * would throw a NullPointerException there.
   */
  private final Provider<Boolean> isDebugClientProvider;
  /**
   * Kept as a plain Provider and wrapped in a Lazy only in get(), so the debug client is built
   * only if the module asks for it.
   */
  private final Provider<DebugPrivateCalloutsPubSubClient> debugClientLazyProvider;
  private final Provider<PrivateCalloutsPubSubClient> clientLazyProvider;

  public PrivateCalloutsModule_ProvidePrivateCalloutsPubSubClientFactory(PrivateCalloutsModule module, Provider<Boolean> isDebugClientProvider, Provider<DebugPrivateCalloutsPubSubClient> debugClientLazyProvider, Provider<PrivateCalloutsPubSubClient> clientLazyProvider) {
    this.module = module;
    this.isDebugClientProvider = isDebugClientProvider;
    this.debugClientLazyProvider = debugClientLazyProvider;
    this.clientLazyProvider = clientLazyProvider;
  }

  @Override
  public IPrivateCalloutsPubSubClient get() {
    // New Lazy wrappers are made on each get(), so each wrapper remembers its client only for the
    // object returned by that call, and a second get() asks both Providers again when a client is
    // needed.
    return providePrivateCalloutsPubSubClient(this.module, this.isDebugClientProvider.get(), DoubleCheck.lazy(this.debugClientLazyProvider), DoubleCheck.lazy(this.clientLazyProvider));
  }

  public static PrivateCalloutsModule_ProvidePrivateCalloutsPubSubClientFactory create(PrivateCalloutsModule module, Provider<Boolean> isDebugClientProvider, Provider<DebugPrivateCalloutsPubSubClient> debugClientLazyProvider, Provider<PrivateCalloutsPubSubClient> clientLazyProvider) {
    return new PrivateCalloutsModule_ProvidePrivateCalloutsPubSubClientFactory(module, isDebugClientProvider, debugClientLazyProvider, clientLazyProvider);
  }

  public static IPrivateCalloutsPubSubClient providePrivateCalloutsPubSubClient(PrivateCalloutsModule instance,
      boolean isDebugClient,
      Lazy<DebugPrivateCalloutsPubSubClient> debugClientLazy,
      Lazy<PrivateCalloutsPubSubClient> clientLazy) {
    // The module receives the Lazy wrappers themselves, so whichever client it does not use is
    // never constructed, and a null result makes checkNotNullFromProvides throw.
    return Preconditions.checkNotNullFromProvides(instance.providePrivateCalloutsPubSubClient(isDebugClient, debugClientLazy, clientLazy));
  }
}
