/*
 * Builds the DataUpdater<RxPlayerOverlayEvent> by passing a SharedEventDispatcher, obtained
 * through an injected Provider, to CommonOverlayDataModule.providePlayerOverlayEventUpdater. It
 * mirrors the provider factory for the same event type. Writes and reads connect only if both
 * factories' Providers return the same dispatcher.
 */
package tv.twitch.android.shared.player.overlay.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import tv.twitch.android.core.data.source.DataUpdater;
import tv.twitch.android.core.data.source.SharedEventDispatcher;
import tv.twitch.android.shared.theatre.data.pub.model.RxPlayerOverlayEvent;

public final class CommonOverlayDataModule_ProvidePlayerOverlayEventUpdaterFactory implements Factory<DataUpdater<RxPlayerOverlayEvent>> {
  private final CommonOverlayDataModule module;
  /**
   * Resolved inside get(), not in the constructor, so dispatcher creation is deferred until an
   * updater is requested.
   */
  private final Provider<SharedEventDispatcher<RxPlayerOverlayEvent>> playerOverlayEventDispatcherProvider;

  public CommonOverlayDataModule_ProvidePlayerOverlayEventUpdaterFactory(CommonOverlayDataModule module, Provider<SharedEventDispatcher<RxPlayerOverlayEvent>> playerOverlayEventDispatcherProvider) {
    this.module = module;
    this.playerOverlayEventDispatcherProvider = playerOverlayEventDispatcherProvider;
  }

  @Override
  public DataUpdater<RxPlayerOverlayEvent> get() {
    // Each call repeats the dispatcher lookup and the module call; no updater is kept.
    return providePlayerOverlayEventUpdater(module, playerOverlayEventDispatcherProvider.get());
  }

  public static CommonOverlayDataModule_ProvidePlayerOverlayEventUpdaterFactory create(CommonOverlayDataModule module, Provider<SharedEventDispatcher<RxPlayerOverlayEvent>> playerOverlayEventDispatcherProvider) {
    return new CommonOverlayDataModule_ProvidePlayerOverlayEventUpdaterFactory(module, playerOverlayEventDispatcherProvider);
  }

  public static DataUpdater<RxPlayerOverlayEvent> providePlayerOverlayEventUpdater(CommonOverlayDataModule module, SharedEventDispatcher<RxPlayerOverlayEvent> playerOverlayEventDispatcher) {
    // A null updater from the module method throws a NullPointerException at this point.
    return Preconditions.checkNotNullFromProvides(module.providePlayerOverlayEventUpdater(playerOverlayEventDispatcher));
  }
}
