/*
 * Supplies the StateObserverRepository for the composer's active-item state; both the active-item
 * observer and updater factories call its static method.
 */
package tv.twitch.android.shared.creator.briefs.data.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.StateObserverRepository;
import tv.twitch.android.shared.creator.briefs.data.models.CreatorBriefComposerActiveItemState;

public final class CreatorBriefsDataModule_ProvideActiveItemRepositoryFactory implements Factory<StateObserverRepository<CreatorBriefComposerActiveItemState>> {
  @Override
  public StateObserverRepository<CreatorBriefComposerActiveItemState> get() {
    // Needs no constructor arguments, because the module is the static INSTANCE.
    return provideActiveItemRepository(CreatorBriefsDataModule.INSTANCE);
  }

  public static StateObserverRepository<CreatorBriefComposerActiveItemState> provideActiveItemRepository(
      CreatorBriefsDataModule module) {
    // Rejects a null from the module with NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideActiveItemRepository());
  }
}
