/*
 * Supplies the DataProvider for the composer's active-item state by passing a
 * StateObserverRepository of that state to the module's provideActiveItemDataObserver.
 */
package tv.twitch.android.shared.creator.briefs.data.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.DataProvider;
import tv.twitch.android.core.data.source.StateObserverRepository;
import tv.twitch.android.shared.creator.briefs.data.models.CreatorBriefComposerActiveItemState;

public final class CreatorBriefsDataModule_ProvideActiveItemDataObserverFactory implements Factory<DataProvider<CreatorBriefComposerActiveItemState>> {
  @Override
  public DataProvider<CreatorBriefComposerActiveItemState> get() {
    // Gets the repository by calling the repository factory's static method directly, not through
    // an injected provider, so each get() makes its own module.provideActiveItemRepository() call.
    return provideActiveItemDataObserver(CreatorBriefsDataModule.INSTANCE, CreatorBriefsDataModule_ProvideActiveItemRepositoryFactory.provideActiveItemRepository(CreatorBriefsDataModule.INSTANCE));
  }

  public static DataProvider<CreatorBriefComposerActiveItemState> provideActiveItemDataObserver(
      CreatorBriefsDataModule module, StateObserverRepository<CreatorBriefComposerActiveItemState> repository) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(module.provideActiveItemDataObserver(repository));
  }
}
