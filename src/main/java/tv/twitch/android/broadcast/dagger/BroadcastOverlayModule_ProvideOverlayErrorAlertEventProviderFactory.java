/*
 * Supplies a DataProvider<BroadcastOverlayErrorAlert>. It resolves a SharedEventDispatcher from
 * dispatcherProvider and passes it to the module's provideOverlayErrorAlertEventProvider. Alerts
 * that the updater side sends reach this provider only when both resolve the same dispatcher
 * instance.
 */
package tv.twitch.android.broadcast.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.core.data.source.DataProvider;
import tv.twitch.android.core.data.source.SharedEventDispatcher;
import tv.twitch.android.shared.broadcast.models.BroadcastOverlayErrorAlert;

public final class BroadcastOverlayModule_ProvideOverlayErrorAlertEventProviderFactory implements Factory<DataProvider<BroadcastOverlayErrorAlert>> {
  private final BroadcastOverlayModule module;

  /**
   * Resolved on every get call and not stored, so the scoping of this provider decides which
   * dispatcher is read.
   */
  private final Provider<SharedEventDispatcher<BroadcastOverlayErrorAlert>> dispatcherProvider;

  public BroadcastOverlayModule_ProvideOverlayErrorAlertEventProviderFactory(
      BroadcastOverlayModule module,
      Provider<SharedEventDispatcher<BroadcastOverlayErrorAlert>> dispatcherProvider) {
    this.module = module;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public DataProvider<BroadcastOverlayErrorAlert> get() {
    // Each call resolves a dispatcher and asks the module again; this class caches nothing.
    return provideOverlayErrorAlertEventProvider(module, dispatcherProvider.get());
  }

  public static BroadcastOverlayModule_ProvideOverlayErrorAlertEventProviderFactory create(
      BroadcastOverlayModule module,
      Provider<SharedEventDispatcher<BroadcastOverlayErrorAlert>> dispatcherProvider) {
    return new BroadcastOverlayModule_ProvideOverlayErrorAlertEventProviderFactory(module, dispatcherProvider);
  }

  public static DataProvider<BroadcastOverlayErrorAlert> provideOverlayErrorAlertEventProvider(
      BroadcastOverlayModule instance,
      SharedEventDispatcher<BroadcastOverlayErrorAlert> dispatcher) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
    // callers never receive null.
    return Preconditions.checkNotNullFromProvides(instance.provideOverlayErrorAlertEventProvider(dispatcher));
  }
}
