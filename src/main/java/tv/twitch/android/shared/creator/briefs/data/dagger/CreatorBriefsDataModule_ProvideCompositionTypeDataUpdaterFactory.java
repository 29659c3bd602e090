/*
 * Supplies a DataUpdater of the composition type, which the module builds from a
 * StateObserverRepository of CreatorBriefCompositionType.
 */
package tv.twitch.android.shared.creator.briefs.data.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.DataUpdater;
import tv.twitch.android.core.data.source.StateObserverRepository;
import tv.twitch.android.shared.creator.briefs.data.models.CreatorBriefCompositionType;

public final class CreatorBriefsDataModule_ProvideCompositionTypeDataUpdaterFactory implements Factory<DataUpdater<CreatorBriefCompositionType>> {
  @Override
  public DataUpdater<CreatorBriefCompositionType> get() {
    // Each call uses the static INSTANCE module and obtains the repository from the repository
    // factory's static method rather than a constructor dependency.
    return provideCompositionTypeDataUpdater(CreatorBriefsDataModule.INSTANCE, CreatorBriefsDataModule_ProvideCompositionTypeRepositoryFactory.provideCompositionTypeRepository(CreatorBriefsDataModule.INSTANCE));
  }

  public static DataUpdater<CreatorBriefCompositionType> provideCompositionTypeDataUpdater(
      CreatorBriefsDataModule module,
      StateObserverRepository<CreatorBriefCompositionType> repository) {
    // A null from the module fails here with NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideCompositionTypeDataUpdater(repository));
  }
}
