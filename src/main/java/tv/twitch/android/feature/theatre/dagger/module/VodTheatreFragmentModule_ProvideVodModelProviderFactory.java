/*
 * Supplies a DataProvider<VodModel> by passing a StateObserverRepository<VodModel> to
 * VodTheatreFragmentModule.provideVodModelProvider. The input has the type
 * VodTheatreFragmentModule_ProvideVodModelRepositoryFactory yields, and the updater factory takes
 * the same type. Reader and writer views can therefore come from one repository if the binding
 * shares it. get() resolves the repository and null-checks the module result.
 */
package tv.twitch.android.feature.theatre.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import tv.twitch.android.core.data.source.DataProvider;
import tv.twitch.android.core.data.source.StateObserverRepository;
import tv.twitch.android.models.videos.VodModel;

public final class VodTheatreFragmentModule_ProvideVodModelProviderFactory implements Factory<DataProvider<VodModel>> {
  private final VodTheatreFragmentModule module;
  /**
   * Fetched on each get(); sharing with the updater depends on how this provider is bound.
   */
  private final Provider<StateObserverRepository<VodModel>> stateObserverRepositoryProvider;

  public VodTheatreFragmentModule_ProvideVodModelProviderFactory(VodTheatreFragmentModule module, Provider<StateObserverRepository<VodModel>> stateObserverRepositoryProvider) {
    this.module = module;
    this.stateObserverRepositoryProvider = stateObserverRepositoryProvider;
  }

  @Override
  public DataProvider<VodModel> get() {
    return provideVodModelProvider(module, stateObserverRepositoryProvider.get());
  }

  public static VodTheatreFragmentModule_ProvideVodModelProviderFactory create(VodTheatreFragmentModule module, Provider<StateObserverRepository<VodModel>> stateObserverRepositoryProvider) {
    return new VodTheatreFragmentModule_ProvideVodModelProviderFactory(module, stateObserverRepositoryProvider);
  }

    /**
     * A null return throws a NullPointerException here instead of reaching consumers.
     */
    public static DataProvider<VodModel> provideVodModelProvider(VodTheatreFragmentModule vodTheatreFragmentModule, StateObserverRepository<VodModel> stateObserverRepository) {
        return Preconditions.checkNotNullFromProvides(vodTheatreFragmentModule.provideVodModelProvider(stateObserverRepository));
    }
}
