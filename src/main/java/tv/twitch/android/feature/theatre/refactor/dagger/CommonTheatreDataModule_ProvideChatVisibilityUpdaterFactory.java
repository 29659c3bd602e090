/*
 * Builds a DataUpdater<ChatVisibility> from a StateObserverRepository<ChatVisibility>, mirroring
 * the provider factory for the same type. The write side therefore receives the same kind of
 * repository as the read side.
 */
package tv.twitch.android.feature.theatre.refactor.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import tv.twitch.android.core.data.source.DataUpdater;
import tv.twitch.android.core.data.source.StateObserverRepository;
import tv.twitch.android.models.chat.ChatVisibility;

public final class CommonTheatreDataModule_ProvideChatVisibilityUpdaterFactory implements Factory<DataUpdater<ChatVisibility>> {
  private final CommonTheatreDataModule module;
  /**
   * Queried inside get(), not in the constructor, so creating the factory does not create a
   * repository.
   */
  private final Provider<StateObserverRepository<ChatVisibility>> stateObserverRepositoryProvider;

  public CommonTheatreDataModule_ProvideChatVisibilityUpdaterFactory(CommonTheatreDataModule module, Provider<StateObserverRepository<ChatVisibility>> stateObserverRepositoryProvider) {
    this.module = module;
    this.stateObserverRepositoryProvider = stateObserverRepositoryProvider;
  }

  /**
   * Resolves the repository, then delegates to the module, and repeats both steps on each call.
   */
  @Override
  public DataUpdater<ChatVisibility> get() {
    return provideChatVisibilityUpdater(module, stateObserverRepositoryProvider.get());
  }

  public static CommonTheatreDataModule_ProvideChatVisibilityUpdaterFactory create(CommonTheatreDataModule module, Provider<StateObserverRepository<ChatVisibility>> stateObserverRepositoryProvider) {
    return new CommonTheatreDataModule_ProvideChatVisibilityUpdaterFactory(module, stateObserverRepositoryProvider);
  }

    /**
     * Static, so callers that already hold a repository can obtain the updater without a factory
     * instance. A null result from the module throws NullPointerException.
     */
    public static DataUpdater<ChatVisibility> provideChatVisibilityUpdater(CommonTheatreDataModule commonTheatreDataModule, StateObserverRepository<ChatVisibility> stateObserverRepository) {
        return Preconditions.checkNotNullFromProvides(commonTheatreDataModule.provideChatVisibilityUpdater(stateObserverRepository));
    }
}
