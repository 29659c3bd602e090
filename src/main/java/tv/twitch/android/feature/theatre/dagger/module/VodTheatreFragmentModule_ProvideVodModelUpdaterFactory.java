/*
 * Supplies a DataUpdater<VodModel> by handing a StateObserverRepository<VodModel> to
 * VodTheatreFragmentModule.provideVodModelUpdater. The provider factory takes the same repository
 * type, so updates written through this result can be observed through the matching DataProvider
 * when the repository instance is shared. get() fetches the repository and null-checks the module
 * result.
 */
package tv.twitch.android.feature.theatre.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import tv.twitch.android.core.data.source.DataUpdater;
import tv.twitch.android.core.data.source.StateObserverRepository;
import tv.twitch.android.models.videos.VodModel;

public final class VodTheatreFragmentModule_ProvideVodModelUpdaterFactory implements Factory<DataUpdater<VodModel>> {
  private final VodTheatreFragmentModule module;
  /**
   * Read on each get(); this class holds no repository of its own.
   */
  private final Provider<StateObserverRepository<VodModel>> stateObserverRepositoryProvider;

  public VodTheatreFragmentModule_ProvideVodModelUpdaterFactory(VodTheatreFragmentModule module, Provider<StateObserverRepository<VodModel>> stateObserverRepositoryProvider) {
    this.module = module;
    this.stateObserverRepositoryProvider = stateObserverRepositoryProvider;
  }

  @Override
  public DataUpdater<VodModel> get() {
    return provideVodModelUpdater(module, stateObserverRepositoryProvider.get());
  }

  public static VodTheatreFragmentModule_ProvideVodModelUpdaterFactory create(VodTheatreFragmentModule module, Provider<StateObserverRepository<VodModel>> stateObserverRepositoryProvider) {
    return new VodTheatreFragmentModule_ProvideVodModelUpdaterFactory(module, stateObserverRepositoryProvider);
  }

    /**
     * A null return becomes a NullPointerException via Preconditions.checkNotNullFromProvides.
     */
    public static DataUpdater<VodModel> provideVodModelUpdater(VodTheatreFragmentModule vodTheatreFragmentModule, StateObserverRepository<VodModel> stateObserverRepository) {
        return Preconditions.checkNotNullFromProvides(vodTheatreFragmentModule.provideVodModelUpdater(stateObserverRepository));
    }
}
