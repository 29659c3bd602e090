/*
 * Supplies a StateObserverRepository<VodModel> from
 * VodTheatreFragmentModule.provideVodModelRepository, which takes no inputs. The VOD model
 * provider and updater factories consume this type. get() delegates to the static method, which
 * throws if the module returns null.
 */
package tv.twitch.android.feature.theatre.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.StateObserverRepository;
import tv.twitch.android.models.videos.VodModel;

public final class VodTheatreFragmentModule_ProvideVodModelRepositoryFactory implements Factory<StateObserverRepository<VodModel>> {
  private final VodTheatreFragmentModule module;

  public VodTheatreFragmentModule_ProvideVodModelRepositoryFactory(VodTheatreFragmentModule module) {
    this.module = module;
  }

  @Override
  public StateObserverRepository<VodModel> get() {
    // Calls the module every time; a single shared repository depends on scoping, not on this
    // class.
    return provideVodModelRepository(module);
  }

  public static VodTheatreFragmentModule_ProvideVodModelRepositoryFactory create(VodTheatreFragmentModule module) {
    return new VodTheatreFragmentModule_ProvideVodModelRepositoryFactory(module);
  }

    public static StateObserverRepository<VodModel> provideVodModelRepository(VodTheatreFragmentModule vodTheatreFragmentModule) {
        return Preconditions.checkNotNullFromProvides(vodTheatreFragmentModule.provideVodModelRepository());
    }
}
