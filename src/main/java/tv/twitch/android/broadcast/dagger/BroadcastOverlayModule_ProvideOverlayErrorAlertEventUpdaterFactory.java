/*
 * Supplies a DataUpdater<BroadcastOverlayErrorAlert>. It resolves a SharedEventDispatcher from
 * dispatcherProvider and passes it to the module's provideOverlayErrorAlertEventUpdater. Alerts
 * pushed through this updater reach the provider side only when both resolve the same dispatcher
 * instance.
 */
package tv.twitch.android.broadcast.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.core.data.source.DataUpdater;
import tv.twitch.android.core.data.source.SharedEventDispatcher;
import tv.twitch.android.shared.broadcast.models.BroadcastOverlayErrorAlert;

public final class BroadcastOverlayModule_ProvideOverlayErrorAlertEventUpdaterFactory implements Factory<DataUpdater<BroadcastOverlayErrorAlert>> {
  private final BroadcastOverlayModule module;

  /**
   * Resolved on every get call and never stored here, so its scoping determines which dispatcher
   * receives the updates.
   */
  private final Provider<SharedEventDispatcher<BroadcastOverlayErrorAlert>> dispatcherProvider;

  public BroadcastOverlayModule_ProvideOverlayErrorAlertEventUpdaterFactory(
      BroadcastOverlayModule module,
      Provider<SharedEventDispatcher<BroadcastOverlayErrorAlert>> dispatcherProvider) {
    this.module = module;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public DataUpdater<BroadcastOverlayErrorAlert> get() {
    // Each call resolves a dispatcher and asks the module again, returning whatever updater the
    // module builds around it.
    return provideOverlayErrorAlertEventUpdater(module, dispatcherProvider.get());
  }

  public static BroadcastOverlayModule_ProvideOverlayErrorAlertEventUpdaterFactory create(
      BroadcastOverlayModule module,
      Provider<SharedEventDispatcher<BroadcastOverlayErrorAlert>> dispatcherProvider) {
    return new BroadcastOverlayModule_ProvideOverlayErrorAlertEventUpdaterFactory(module, dispatcherProvider);
  }

  public static DataUpdater<BroadcastOverlayErrorAlert> provideOverlayErrorAlertEventUpdater(
      BroadcastOverlayModule instance,
      SharedEventDispatcher<BroadcastOverlayErrorAlert> dispatcher) {
    // A null result from the module causes a NullPointerException here instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.provideOverlayErrorAlertEventUpdater(dispatcher));
  }
}
