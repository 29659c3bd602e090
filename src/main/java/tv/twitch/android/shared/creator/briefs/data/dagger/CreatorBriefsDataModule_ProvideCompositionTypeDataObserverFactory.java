/*
 * Supplies a DataProvider of the composition type by passing the module a StateObserverRepository
 * of CreatorBriefCompositionType.
 */
package tv.twitch.android.shared.creator.briefs.data.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.DataProvider;
import tv.twitch.android.core.data.source.StateObserverRepository;
import tv.twitch.android.shared.creator.briefs.data.models.CreatorBriefCompositionType;

public final class CreatorBriefsDataModule_ProvideCompositionTypeDataObserverFactory implements Factory<DataProvider<CreatorBriefCompositionType>> {
  @Override
  public DataProvider<CreatorBriefCompositionType> get() {
    // Calls the repository factory's static method directly instead of going through an injected
    // provider, so every get() makes a fresh module.provideCompositionTypeRepository() call.
    return provideCompositionTypeDataObserver(CreatorBriefsDataModule.INSTANCE, CreatorBriefsDataModule_ProvideCompositionTypeRepositoryFactory.provideCompositionTypeRepository(CreatorBriefsDataModule.INSTANCE));
  }

  public static DataProvider<CreatorBriefCompositionType> provideCompositionTypeDataObserver(
      CreatorBriefsDataModule module,
      StateObserverRepository<CreatorBriefCompositionType> repository) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(module.provideCompositionTypeDataObserver(repository));
  }
}
