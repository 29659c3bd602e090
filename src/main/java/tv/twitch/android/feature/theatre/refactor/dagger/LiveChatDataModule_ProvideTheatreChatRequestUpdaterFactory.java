/*
 * Derives the write side, a DataUpdater of TheatreChatRequest, through the module's
 * provideTheatreChatRequestUpdater method. It uses the same SharedEventDispatcher type as the chat
 * request provider factory. get() resolves the dispatcher first and only then calls the module, so
 * a failure while building the dispatcher surfaces here before any updater exists.
 */
package tv.twitch.android.feature.theatre.refactor.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import tv.twitch.android.core.data.source.DataUpdater;
import tv.twitch.android.core.data.source.SharedEventDispatcher;
import tv.twitch.android.shared.theatre.data.pub.model.TheatreChatRequest;

public final class LiveChatDataModule_ProvideTheatreChatRequestUpdaterFactory implements Factory<DataUpdater<TheatreChatRequest>> {
  private final LiveChatDataModule module;
  private final Provider<SharedEventDispatcher<TheatreChatRequest>> theatreChatRequestDispatcherProvider;

  public LiveChatDataModule_ProvideTheatreChatRequestUpdaterFactory(LiveChatDataModule module, Provider<SharedEventDispatcher<TheatreChatRequest>> theatreChatRequestDispatcherProvider) {
    this.module = module;
    this.theatreChatRequestDispatcherProvider = theatreChatRequestDispatcherProvider;
  }

  @Override
  public DataUpdater<TheatreChatRequest> get() {
    // There is no caching here, so a second get() asks the dispatcher provider again and calls the
    // module method again, unless the graph's scoping returns a cached result.
    return provideTheatreChatRequestUpdater(module, theatreChatRequestDispatcherProvider.get());
  }

  public static LiveChatDataModule_ProvideTheatreChatRequestUpdaterFactory create(LiveChatDataModule module, Provider<SharedEventDispatcher<TheatreChatRequest>> theatreChatRequestDispatcherProvider) {
    return new LiveChatDataModule_ProvideTheatreChatRequestUpdaterFactory(module, theatreChatRequestDispatcherProvider);
  }

  public static DataUpdater<TheatreChatRequest> provideTheatreChatRequestUpdater(
      LiveChatDataModule instance,
      SharedEventDispatcher<TheatreChatRequest> theatreChatRequestDispatcher) {
    // A null updater from the module becomes a NullPointerException instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideTheatreChatRequestUpdater(theatreChatRequestDispatcher));
  }
}
