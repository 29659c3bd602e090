/*
 * Supplies the SharedEventDispatcher<RxPlayerOverlayEvent> by calling
 * CommonOverlayDataModule.providePlayerOverlayEventDispatcher with no other inputs. The provider
 * and updater factories for RxPlayerOverlayEvent each depend on a Provider of this dispatcher
 * type.
 */
package tv.twitch.android.shared.player.overlay.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.SharedEventDispatcher;
import tv.twitch.android.shared.theatre.data.pub.model.RxPlayerOverlayEvent;

public final class CommonOverlayDataModule_ProvidePlayerOverlayEventDispatcherFactory implements Factory<SharedEventDispatcher<RxPlayerOverlayEvent>> {
  private final CommonOverlayDataModule module;

  public CommonOverlayDataModule_ProvidePlayerOverlayEventDispatcherFactory(CommonOverlayDataModule module) {
    this.module = module;
  }

  @Override
  public SharedEventDispatcher<RxPlayerOverlayEvent> get() {
    // No dispatcher is cached in this class; each get() invokes the module method again.
    return providePlayerOverlayEventDispatcher(module);
  }

  public static CommonOverlayDataModule_ProvidePlayerOverlayEventDispatcherFactory create(CommonOverlayDataModule module) {
    return new CommonOverlayDataModule_ProvidePlayerOverlayEventDispatcherFactory(module);
  }

  public static SharedEventDispatcher<RxPlayerOverlayEvent> providePlayerOverlayEventDispatcher(CommonOverlayDataModule module) {
    // Rejects a null result with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.providePlayerOverlayEventDispatcher());
  }
}
