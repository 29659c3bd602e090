/*
 * Supplies the StateObserverRepository of the composition type; the composition-type observer and
 * updater factories both call its static method.
 */
package tv.twitch.android.shared.creator.briefs.data.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.StateObserverRepository;
import tv.twitch.android.shared.creator.briefs.data.models.CreatorBriefCompositionType;

public final class CreatorBriefsDataModule_ProvideCompositionTypeRepositoryFactory implements Factory<StateObserverRepository<CreatorBriefCompositionType>> {
  @Override
  public StateObserverRepository<CreatorBriefCompositionType> get() {
    // Needs no constructor arguments, because the module is the static INSTANCE.
    return provideCompositionTypeRepository(CreatorBriefsDataModule.INSTANCE);
  }

  public static StateObserverRepository<CreatorBriefCompositionType> provideCompositionTypeRepository(
      CreatorBriefsDataModule module) {
    // Rejects a null from the module with NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideCompositionTypeRepository());
  }
}
