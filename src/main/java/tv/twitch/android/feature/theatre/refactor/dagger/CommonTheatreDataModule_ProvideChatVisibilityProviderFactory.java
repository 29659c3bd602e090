/*
 * Builds a DataProvider<ChatVisibility> by fetching a StateObserverRepository<ChatVisibility> from
 * an injected Provider and passing it to CommonTheatreDataModule.provideChatVisibilityProvider,
 * then null-checks the result.
 */
package tv.twitch.android.feature.theatre.refactor.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import tv.twitch.android.core.data.source.DataProvider;
import tv.twitch.android.core.data.source.StateObserverRepository;
import tv.twitch.android.models.chat.ChatVisibility;

public final class CommonTheatreDataModule_ProvideChatVisibilityProviderFactory implements Factory<DataProvider<ChatVisibility>> {
  private final CommonTheatreDataModule module;
  /**
   * Read only inside get(), so the repository is resolved lazily. Whether calls share one
   * repository depends on how this Provider is scoped.
   */
  private final Provider<StateObserverRepository<ChatVisibility>> stateObserverRepositoryProvider;

  public CommonTheatreDataModule_ProvideChatVisibilityProviderFactory(CommonTheatreDataModule module, Provider<StateObserverRepository<ChatVisibility>> stateObserverRepositoryProvider) {
    this.module = module;
    this.stateObserverRepositoryProvider = stateObserverRepositoryProvider;
  }

  /**
   * Caches nothing: every call resolves the repository first and then runs the module method
   * again.
   */
  @Override
  public DataProvider<ChatVisibility> get() {
    return provideChatVisibilityProvider(module, stateObserverRepositoryProvider.get());
  }

  public static CommonTheatreDataModule_ProvideChatVisibilityProviderFactory create(CommonTheatreDataModule module, Provider<StateObserverRepository<ChatVisibility>> stateObserverRepositoryProvider) {
    return new CommonTheatreDataModule_ProvideChatVisibilityProviderFactory(module, stateObserverRepositoryProvider);
  }

    /**
     * Throws NullPointerException when the module returns null, so a null provider never reaches
     * its consumers.
     */
    public static DataProvider<ChatVisibility> provideChatVisibilityProvider(CommonTheatreDataModule commonTheatreDataModule, StateObserverRepository<ChatVisibility> stateObserverRepository) {
        return Preconditions.checkNotNullFromProvides(commonTheatreDataModule.provideChatVisibilityProvider(stateObserverRepository));
    }
}
