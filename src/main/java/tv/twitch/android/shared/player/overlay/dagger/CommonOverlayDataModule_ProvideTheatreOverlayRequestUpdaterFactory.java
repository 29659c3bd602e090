/*
 * Builds the DataUpdater<TheatreOverlayRequest> by passing a SharedEventDispatcher, obtained
 * through an injected Provider, to CommonOverlayDataModule.provideTheatreOverlayRequestUpdater. It
 * pairs with the provider factory for the same request type. The two connect only if both
 * Providers return the same dispatcher object.
 */
package tv.twitch.android.shared.player.overlay.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import tv.twitch.android.core.data.source.DataUpdater;
import tv.twitch.android.core.data.source.SharedEventDispatcher;
import tv.twitch.android.shared.theatre.data.pub.model.TheatreOverlayRequest;

public final class CommonOverlayDataModule_ProvideTheatreOverlayRequestUpdaterFactory implements Factory<DataUpdater<TheatreOverlayRequest>> {
  private final CommonOverlayDataModule module;
  /**
   * Queried lazily in get() rather than at construction.
   */
  private final Provider<SharedEventDispatcher<TheatreOverlayRequest>> theatreOverlayRequestDispatcherProvider;

  public CommonOverlayDataModule_ProvideTheatreOverlayRequestUpdaterFactory(CommonOverlayDataModule module, Provider<SharedEventDispatcher<TheatreOverlayRequest>> theatreOverlayRequestDispatcherProvider) {
    this.module = module;
    this.theatreOverlayRequestDispatcherProvider = theatreOverlayRequestDispatcherProvider;
  }

  @Override
  public DataUpdater<TheatreOverlayRequest> get() {
    // Each call fetches the dispatcher again and produces a fresh module result; this class caches
    // nothing.
    return provideTheatreOverlayRequestUpdater(module, theatreOverlayRequestDispatcherProvider.get());
  }

  public static CommonOverlayDataModule_ProvideTheatreOverlayRequestUpdaterFactory create(CommonOverlayDataModule module, Provider<SharedEventDispatcher<TheatreOverlayRequest>> theatreOverlayRequestDispatcherProvider) {
    return new CommonOverlayDataModule_ProvideTheatreOverlayRequestUpdaterFactory(module, theatreOverlayRequestDispatcherProvider);
  }

  public static DataUpdater<TheatreOverlayRequest> provideTheatreOverlayRequestUpdater(CommonOverlayDataModule module, SharedEventDispatcher<TheatreOverlayRequest> theatreOverlayRequestDispatcher) {
    // Throws a NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(module.provideTheatreOverlayRequestUpdater(theatreOverlayRequestDispatcher));
  }
}
