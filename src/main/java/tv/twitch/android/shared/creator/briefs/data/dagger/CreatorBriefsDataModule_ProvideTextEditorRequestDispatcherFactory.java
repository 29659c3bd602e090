/*
 * Supplies the SharedEventDispatcher for CreatorBriefTextEditorRequest by delegating to the
 * module's provider method. The factory keeps only the module; each get() goes through the static
 * method, which re-asks the module and throws if it gets null back, so callers never see a null
 * dispatcher.
 */
package tv.twitch.android.shared.creator.briefs.data.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.SharedEventDispatcher;
import tv.twitch.android.shared.creator.briefs.data.models.CreatorBriefTextEditorRequest;

public final class CreatorBriefsDataModule_ProvideTextEditorRequestDispatcherFactory implements Factory<SharedEventDispatcher<CreatorBriefTextEditorRequest>> {
    /**
     * Only dependency; whether calls share one dispatcher is up to the module.
     */
    private final CreatorBriefsDataModule module;

    public CreatorBriefsDataModule_ProvideTextEditorRequestDispatcherFactory(CreatorBriefsDataModule module) {
        this.module = module;
    }

    @Override
    public SharedEventDispatcher<CreatorBriefTextEditorRequest> get() {
        // Delegates so the null check is in one place.
        return provideTextEditorRequestDispatcher(this.module);
    }

    public static SharedEventDispatcher<CreatorBriefTextEditorRequest> provideTextEditorRequestDispatcher(CreatorBriefsDataModule module) {
        // checkNotNullFromProvides throws a NullPointerException on a null return.
        return Preconditions.checkNotNullFromProvides(module.provideTextEditorRequestDispatcher());
    }

    public static CreatorBriefsDataModule_ProvideTextEditorRequestDispatcherFactory create(CreatorBriefsDataModule module) {
        // Static helper with the same effect as the constructor.
        return new CreatorBriefsDataModule_ProvideTextEditorRequestDispatcherFactory(module);
    }
}
