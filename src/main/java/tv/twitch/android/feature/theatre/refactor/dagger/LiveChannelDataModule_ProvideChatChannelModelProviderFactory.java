/*
 * Provides a DataProvider of ChannelModel backed by ChatChannelModelRepository: get() resolves the
 * repository and LiveChannelDataModule adapts it. Another factory here also yields a DataProvider
 * of ChannelModel, built from the stream model, so the two module methods cannot share one
 * unqualified binding key.
 */
package tv.twitch.android.feature.theatre.refactor.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.core.data.source.DataProvider;
import tv.twitch.android.feature.theatre.refactor.datasource.ChatChannelModelRepository;
import tv.twitch.android.models.channel.ChannelModel;

public final class LiveChannelDataModule_ProvideChatChannelModelProviderFactory implements Factory<DataProvider<ChannelModel>> {
  private final LiveChannelDataModule module;

  /**
   * Looked up per get(), so each chat channel provider is built from the repository instance that
   * binding yields at that moment.
   */
  private final Provider<ChatChannelModelRepository> chatChannelModelRepositoryProvider;

  public LiveChannelDataModule_ProvideChatChannelModelProviderFactory(
      LiveChannelDataModule module,
      Provider<ChatChannelModelRepository> chatChannelModelRepositoryProvider) {
    this.module = module;
    this.chatChannelModelRepositoryProvider = chatChannelModelRepositoryProvider;
  }

  @Override
  public DataProvider<ChannelModel> get() {
    return provideChatChannelModelProvider(module, chatChannelModelRepositoryProvider.get());
  }

  /**
   * The repository is passed in already resolved; the null check covers only the DataProvider the
   * module returns.
   */
  public static DataProvider<ChannelModel> provideChatChannelModelProvider(
      LiveChannelDataModule instance,
      ChatChannelModelRepository chatChannelModelRepositoryProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideChatChannelModelProvider(chatChannelModelRepositoryProvider));
  }
}
