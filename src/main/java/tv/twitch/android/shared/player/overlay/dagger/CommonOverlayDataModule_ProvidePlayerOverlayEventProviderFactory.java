/*
 * Builds the DataProvider<RxPlayerOverlayEvent> by taking a SharedEventDispatcher from an injected
 * Provider and passing it to CommonOverlayDataModule.providePlayerOverlayEventProvider. The
 * updater factory for the same event type takes the same dispatcher type. Events pushed through
 * that updater reach this provider only when both receive one dispatcher instance.
 */
package tv.twitch.android.shared.player.overlay.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import tv.twitch.android.core.data.source.DataProvider;
import tv.twitch.android.core.data.source.SharedEventDispatcher;
import tv.twitch.android.shared.theatre.data.pub.model.RxPlayerOverlayEvent;

public final class CommonOverlayDataModule_ProvidePlayerOverlayEventProviderFactory implements Factory<DataProvider<RxPlayerOverlayEvent>> {
  private final CommonOverlayDataModule module;
  /**
   * Queried only when get() runs, so the dispatcher is not created just by building this factory.
   */
  private final Provider<SharedEventDispatcher<RxPlayerOverlayEvent>> playerOverlayEventDispatcherProvider;

  public CommonOverlayDataModule_ProvidePlayerOverlayEventProviderFactory(CommonOverlayDataModule module, Provider<SharedEventDispatcher<RxPlayerOverlayEvent>> playerOverlayEventDispatcherProvider) {
    this.module = module;
    this.playerOverlayEventDispatcherProvider = playerOverlayEventDispatcherProvider;
  }

  @Override
  public DataProvider<RxPlayerOverlayEvent> get() {
    // Nothing is cached; each call fetches the dispatcher and runs the module method again.
    return providePlayerOverlayEventProvider(module, playerOverlayEventDispatcherProvider.get());
  }

  public static CommonOverlayDataModule_ProvidePlayerOverlayEventProviderFactory create(CommonOverlayDataModule module, Provider<SharedEventDispatcher<RxPlayerOverlayEvent>> playerOverlayEventDispatcherProvider) {
    return new CommonOverlayDataModule_ProvidePlayerOverlayEventProviderFactory(module, playerOverlayEventDispatcherProvider);
  }

  public static DataProvider<RxPlayerOverlayEvent> providePlayerOverlayEventProvider(CommonOverlayDataModule module, SharedEventDispatcher<RxPlayerOverlayEvent> playerOverlayEventDispatcher) {
    // Throws a NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(module.providePlayerOverlayEventProvider(playerOverlayEventDispatcher));
  }
}
