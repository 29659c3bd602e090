/*
 * Turns a SharedEventDispatcher of private callout message update events into a DataUpdater
 * through which new events are pushed. get() fetches the dispatcher from its Provider, then passes
 * it with the module to the static provide method, which calls the module and rejects a null
 * result. For updates from this updater to reach the matching DataProvider, both must be given the
 * same dispatcher, which this factory leaves to the Provider binding.
 */
package tv.twitch.android.shared.callouts.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.core.data.source.DataUpdater;
import tv.twitch.android.core.data.source.SharedEventDispatcher;
import tv.twitch.android.shared.callouts.PrivateCalloutsMessageUpdateEvent;

public final class PrivateCalloutsModule_ProvidePrivateCalloutsMessageUpdateEventUpdaterFactory implements Factory<DataUpdater<PrivateCalloutsMessageUpdateEvent>> {
  private final PrivateCalloutsModule module;
  /**
   * Resolved only when get() runs, never in the constructor.
   */
  private final Provider<SharedEventDispatcher<PrivateCalloutsMessageUpdateEvent>> dispatcherProvider;

  public PrivateCalloutsModule_ProvidePrivateCalloutsMessageUpdateEventUpdaterFactory(PrivateCalloutsModule module, Provider<SharedEventDispatcher<PrivateCalloutsMessageUpdateEvent>> dispatcherProvider) {
    this.module = module;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public DataUpdater<PrivateCalloutsMessageUpdateEvent> get() {
    return providePrivateCalloutsMessageUpdateEventUpdater(this.module, this.dispatcherProvider.get());
  }

  public static PrivateCalloutsModule_ProvidePrivateCalloutsMessageUpdateEventUpdaterFactory create(PrivateCalloutsModule module, Provider<SharedEventDispatcher<PrivateCalloutsMessageUpdateEvent>> dispatcherProvider) {
    return new PrivateCalloutsModule_ProvidePrivateCalloutsMessageUpdateEventUpdaterFactory(module, dispatcherProvider);
  }

  public static DataUpdater<PrivateCalloutsMessageUpdateEvent> providePrivateCalloutsMessageUpdateEventUpdater(
      PrivateCalloutsModule instance,
      SharedEventDispatcher<PrivateCalloutsMessageUpdateEvent> dispatcher) {
    // checkNotNullFromProvides turns a null return from the module into an immediate
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providePrivateCalloutsMessageUpdateEventUpdater(dispatcher));
  }
}
