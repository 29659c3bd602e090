/*
 * Supplies Dagger with the StateObserverRepository of Optional<InteractiveBaseLayer> by forwarding
 * to the module's provider method. The factory keeps only the module and holds no cached value, so
 * every get() calls the module method again and rejects a null result.
 */
package tv.twitch.android.shared.creator.briefs.data.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.StateObserverRepository;
import tv.twitch.android.shared.stories.interactive.InteractiveBaseLayer;
import tv.twitch.android.util.Optional;

public final class CreatorBriefsDataModule_ProvideInteractiveBaseLayerRepositoryFactory implements Factory<StateObserverRepository<Optional<InteractiveBaseLayer>>> {
    /**
     * Module whose provider method builds the repository; set once in the constructor and only
     * read afterwards.
     */
    private final CreatorBriefsDataModule module;

    public CreatorBriefsDataModule_ProvideInteractiveBaseLayerRepositoryFactory(CreatorBriefsDataModule module) {
        this.module = module;
    }

    @Override
    public StateObserverRepository<Optional<InteractiveBaseLayer>> get() {
        // Each call goes back to the module, so whether callers share one repository depends on
        // the module method.
        return provideInteractiveBaseLayerRepository(this.module);
    }

    public static StateObserverRepository<Optional<InteractiveBaseLayer>> provideInteractiveBaseLayerRepository(CreatorBriefsDataModule module) {
        // checkNotNullFromProvides throws a NullPointerException when the module returns null, so
        // a null never reaches an injection site.
        return Preconditions.checkNotNullFromProvides(module.provideInteractiveBaseLayerRepository());
    }

    public static CreatorBriefsDataModule_ProvideInteractiveBaseLayerRepositoryFactory create(CreatorBriefsDataModule module) {
        return new CreatorBriefsDataModule_ProvideInteractiveBaseLayerRepositoryFactory(module);
    }
}
