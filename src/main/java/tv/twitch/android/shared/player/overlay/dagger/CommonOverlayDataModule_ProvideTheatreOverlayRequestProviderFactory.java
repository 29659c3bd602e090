/*
 * Builds the DataProvider<TheatreOverlayRequest> from a SharedEventDispatcher fetched through an
 * injected Provider, via CommonOverlayDataModule.provideTheatreOverlayRequestProvider. The updater
 * factory for TheatreOverlayRequest depends on the same dispatcher type. Requests sent through
 * that updater show up here only when both factories are given one dispatcher instance.
 */
package tv.twitch.android.shared.player.overlay.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import tv.twitch.android.core.data.source.DataProvider;
import tv.twitch.android.core.data.source.SharedEventDispatcher;
import tv.twitch.android.shared.theatre.data.pub.model.TheatreOverlayRequest;

public final class CommonOverlayDataModule_ProvideTheatreOverlayRequestProviderFactory implements Factory<DataProvider<TheatreOverlayRequest>> {
  private final CommonOverlayDataModule module;
  /**
   * Looked up only inside get(), so constructing the factory does not create a dispatcher.
   */
  private final Provider<SharedEventDispatcher<TheatreOverlayRequest>> theatreOverlayRequestDispatcherProvider;

  public CommonOverlayDataModule_ProvideTheatreOverlayRequestProviderFactory(CommonOverlayDataModule module, Provider<SharedEventDispatcher<TheatreOverlayRequest>> theatreOverlayRequestDispatcherProvider) {
    this.module = module;
    this.theatreOverlayRequestDispatcherProvider = theatreOverlayRequestDispatcherProvider;
  }

  @Override
  public DataProvider<TheatreOverlayRequest> get() {
    // No provider is remembered between calls; each call fetches the dispatcher and invokes the
    // module method again.
    return provideTheatreOverlayRequestProvider(module, theatreOverlayRequestDispatcherProvider.get());
  }

  public static CommonOverlayDataModule_ProvideTheatreOverlayRequestProviderFactory create(CommonOverlayDataModule module, Provider<SharedEventDispatcher<TheatreOverlayRequest>> theatreOverlayRequestDispatcherProvider) {
    return new CommonOverlayDataModule_ProvideTheatreOverlayRequestProviderFactory(module, theatreOverlayRequestDispatcherProvider);
  }

  public static DataProvider<TheatreOverlayRequest> provideTheatreOverlayRequestProvider(CommonOverlayDataModule module, SharedEventDispatcher<TheatreOverlayRequest> theatreOverlayRequestDispatcher) {
    // A null from the module method throws a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(module.provideTheatreOverlayRequestProvider(theatreOverlayRequestDispatcher));
  }
}
