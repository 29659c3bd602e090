/*
 * Supplies the SharedEventDispatcher<TheatreOverlayRequest> by calling
 * CommonOverlayDataModule.provideTheatreOverlayRequestDispatcher with no inputs. The provider and
 * updater factories for TheatreOverlayRequest each take a Provider of this dispatcher type as
 * their only dependency besides the module.
 */
package tv.twitch.android.shared.player.overlay.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.SharedEventDispatcher;
import tv.twitch.android.shared.theatre.data.pub.model.TheatreOverlayRequest;

public final class CommonOverlayDataModule_ProvideTheatreOverlayRequestDispatcherFactory implements Factory<SharedEventDispatcher<TheatreOverlayRequest>> {
  private final CommonOverlayDataModule module;

  public CommonOverlayDataModule_ProvideTheatreOverlayRequestDispatcherFactory(CommonOverlayDataModule module) {
    this.module = module;
  }

  @Override
  public SharedEventDispatcher<TheatreOverlayRequest> get() {
    // No dispatcher is stored here; every get() calls the module method again.
    return provideTheatreOverlayRequestDispatcher(module);
  }

  public static CommonOverlayDataModule_ProvideTheatreOverlayRequestDispatcherFactory create(CommonOverlayDataModule module) {
    return new CommonOverlayDataModule_ProvideTheatreOverlayRequestDispatcherFactory(module);
  }

  public static SharedEventDispatcher<TheatreOverlayRequest> provideTheatreOverlayRequestDispatcher(CommonOverlayDataModule module) {
    // Throws a NullPointerException when the module method yields null.
    return Preconditions.checkNotNullFromProvides(module.provideTheatreOverlayRequestDispatcher());
  }
}
