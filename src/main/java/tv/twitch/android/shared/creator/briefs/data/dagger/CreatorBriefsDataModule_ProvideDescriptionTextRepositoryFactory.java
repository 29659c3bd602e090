/*
 * Supplies a StateObserverRepository of String for the description text, taken from the module's
 * provideDescriptionTextRepository.
 */
package tv.twitch.android.shared.creator.briefs.data.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.StateObserverRepository;

public final class CreatorBriefsDataModule_ProvideDescriptionTextRepositoryFactory implements Factory<StateObserverRepository<String>> {
  @Override
  public StateObserverRepository<String> get() {
    // Uses the static INSTANCE module, so there is nothing to inject.
    return provideDescriptionTextRepository(CreatorBriefsDataModule.INSTANCE);
  }

  public static StateObserverRepository<String> provideDescriptionTextRepository(
      CreatorBriefsDataModule module) {
    // A null from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideDescriptionTextRepository());
  }
}
