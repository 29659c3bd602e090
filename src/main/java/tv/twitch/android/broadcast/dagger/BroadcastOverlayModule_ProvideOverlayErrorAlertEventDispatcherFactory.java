/*
 * Supplies a SharedEventDispatcher<BroadcastOverlayErrorAlert> by calling the module's
 * provideOverlayErrorAlertEventDispatcher. The overlay error-alert provider and updater factories
 * each take a Provider of this dispatcher type.
 */
package tv.twitch.android.broadcast.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.SharedEventDispatcher;
import tv.twitch.android.shared.broadcast.models.BroadcastOverlayErrorAlert;

public final class BroadcastOverlayModule_ProvideOverlayErrorAlertEventDispatcherFactory implements Factory<SharedEventDispatcher<BroadcastOverlayErrorAlert>> {
  private final BroadcastOverlayModule module;

  public BroadcastOverlayModule_ProvideOverlayErrorAlertEventDispatcherFactory(
      BroadcastOverlayModule module) {
    this.module = module;
  }

  @Override
  public SharedEventDispatcher<BroadcastOverlayErrorAlert> get() {
    // Each call asks the module again. Whether the provider and updater share one dispatcher
    // depends on how this factory is scoped where it is used.
    return provideOverlayErrorAlertEventDispatcher(module);
  }

  public static BroadcastOverlayModule_ProvideOverlayErrorAlertEventDispatcherFactory create(
      BroadcastOverlayModule module) {
    return new BroadcastOverlayModule_ProvideOverlayErrorAlertEventDispatcherFactory(module);
  }

  public static SharedEventDispatcher<BroadcastOverlayErrorAlert> provideOverlayErrorAlertEventDispatcher(
      BroadcastOverlayModule instance) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
    // callers always get a dispatcher.
    return Preconditions.checkNotNullFromProvides(instance.provideOverlayErrorAlertEventDispatcher());
  }
}
