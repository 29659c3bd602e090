/*
 * Turns a SharedEventDispatcher of private callout message update events into a DataProvider that
 * readers consume. get() resolves the dispatcher from its Provider, then hands it and the module
 * to the static provide method, which builds the provider through the module and rejects a null
 * result. The factory keeps no state beyond its two constructor arguments and calls the module
 * once per get().
 */
package tv.twitch.android.shared.callouts.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.core.data.source.DataProvider;
import tv.twitch.android.core.data.source.SharedEventDispatcher;
import tv.twitch.android.shared.callouts.PrivateCalloutsMessageUpdateEvent;

public final class PrivateCalloutsModule_ProvidePrivateCalloutsMessageUpdateEventProviderFactory implements Factory<DataProvider<PrivateCalloutsMessageUpdateEvent>> {
  private final PrivateCalloutsModule module;
  /**
   * Read only in get(), so building the factory does not force the dispatcher to exist.
   */
  private final Provider<SharedEventDispatcher<PrivateCalloutsMessageUpdateEvent>> dispatcherProvider;

  public PrivateCalloutsModule_ProvidePrivateCalloutsMessageUpdateEventProviderFactory(PrivateCalloutsModule module, Provider<SharedEventDispatcher<PrivateCalloutsMessageUpdateEvent>> dispatcherProvider) {
    this.module = module;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public DataProvider<PrivateCalloutsMessageUpdateEvent> get() {
    // The dispatcher is resolved first because the module needs it as its argument, and a null
    // result from the module throws here.
    return providePrivateCalloutsMessageUpdateEventProvider(this.module, this.dispatcherProvider.get());
  }

  public static PrivateCalloutsModule_ProvidePrivateCalloutsMessageUpdateEventProviderFactory create(PrivateCalloutsModule module, Provider<SharedEventDispatcher<PrivateCalloutsMessageUpdateEvent>> dispatcherProvider) {
    return new PrivateCalloutsModule_ProvidePrivateCalloutsMessageUpdateEventProviderFactory(module, dispatcherProvider);
  }

  public static DataProvider<PrivateCalloutsMessageUpdateEvent> providePrivateCalloutsMessageUpdateEventProvider(
      PrivateCalloutsModule instance,
      SharedEventDispatcher<PrivateCalloutsMessageUpdateEvent> dispatcher) {
    return Preconditions.checkNotNullFromProvides(instance.providePrivateCalloutsMessageUpdateEventProvider(dispatcher));
  }
}
