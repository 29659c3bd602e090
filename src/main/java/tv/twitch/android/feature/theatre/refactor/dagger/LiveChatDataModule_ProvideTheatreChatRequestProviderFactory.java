/*
 * Derives the read side, a DataProvider of TheatreChatRequest, from the SharedEventDispatcher. It
 * resolves the dispatcher and passes it to the module's provideTheatreChatRequestProvider method.
 * The sibling updater factory takes the same dispatcher type for the write side. The dispatcher
 * binding must therefore resolve successfully before either side can be built.
 */
package tv.twitch.android.feature.theatre.refactor.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import tv.twitch.android.core.data.source.DataProvider;
import tv.twitch.android.core.data.source.SharedEventDispatcher;
import tv.twitch.android.shared.theatre.data.pub.model.TheatreChatRequest;

public final class LiveChatDataModule_ProvideTheatreChatRequestProviderFactory implements Factory<DataProvider<TheatreChatRequest>> {
  private final LiveChatDataModule module;
  /**
   * This has the same dependency type as the updater factory, and resolving it yields the
   * dispatcher that the module method builds the provider from.
   */
  private final Provider<SharedEventDispatcher<TheatreChatRequest>> theatreChatRequestDispatcherProvider;

  public LiveChatDataModule_ProvideTheatreChatRequestProviderFactory(LiveChatDataModule module, Provider<SharedEventDispatcher<TheatreChatRequest>> theatreChatRequestDispatcherProvider) {
    this.module = module;
    this.theatreChatRequestDispatcherProvider = theatreChatRequestDispatcherProvider;
  }

  @Override
  public DataProvider<TheatreChatRequest> get() {
    return provideTheatreChatRequestProvider(module, theatreChatRequestDispatcherProvider.get());
  }

  public static LiveChatDataModule_ProvideTheatreChatRequestProviderFactory create(LiveChatDataModule module, Provider<SharedEventDispatcher<TheatreChatRequest>> theatreChatRequestDispatcherProvider) {
    return new LiveChatDataModule_ProvideTheatreChatRequestProviderFactory(module, theatreChatRequestDispatcherProvider);
  }

  public static DataProvider<TheatreChatRequest> provideTheatreChatRequestProvider(
      LiveChatDataModule instance,
      SharedEventDispatcher<TheatreChatRequest> theatreChatRequestDispatcher) {
    // Rejects a null module result with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideTheatreChatRequestProvider(theatreChatRequestDispatcher));
  }
}
