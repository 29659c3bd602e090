/*
 * Supplies the DataUpdater for the composer's active-item state, which the module builds from a
 * StateObserverRepository of that state.
 */
package tv.twitch.android.shared.creator.briefs.data.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.DataUpdater;
import tv.twitch.android.core.data.source.StateObserverRepository;
import tv.twitch.android.shared.creator.briefs.data.models.CreatorBriefComposerActiveItemState;

public final class CreatorBriefsDataModule_ProvideActiveItemDataUpdaterFactory implements Factory<DataUpdater<CreatorBriefComposerActiveItemState>> {
  @Override
  public DataUpdater<CreatorBriefComposerActiveItemState> get() {
    // Uses the static INSTANCE module and asks the repository factory's static method for the
    // repository on every get(), rather than taking it as a constructor dependency.
    return provideActiveItemDataUpdater(CreatorBriefsDataModule.INSTANCE, CreatorBriefsDataModule_ProvideActiveItemRepositoryFactory.provideActiveItemRepository(CreatorBriefsDataModule.INSTANCE));
  }

  public static DataUpdater<CreatorBriefComposerActiveItemState> provideActiveItemDataUpdater(
      CreatorBriefsDataModule module, StateObserverRepository<CreatorBriefComposerActiveItemState> repository) {
    // A null from the module fails here with NullPointerException instead of reaching the
    // injection site.
    return Preconditions.checkNotNullFromProvides(module.provideActiveItemDataUpdater(repository));
  }
}
