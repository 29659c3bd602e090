/*
 * Hands out the SharedEventDispatcher for CreatorBriefTextEditorEvent by forwarding to the module.
 * get() is a thin wrapper over a static method that can also be called directly with a module;
 * both paths null-check the result, so a null dispatcher never reaches injection sites.
 */
package tv.twitch.android.shared.creator.briefs.data.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.SharedEventDispatcher;
import tv.twitch.android.shared.creator.briefs.data.models.CreatorBriefTextEditorEvent;

public final class CreatorBriefsDataModule_ProvideTextEditorEventDispatcherFactory implements Factory<SharedEventDispatcher<CreatorBriefTextEditorEvent>> {
    /**
     * Held for the factory's lifetime; never reassigned.
     */
    private final CreatorBriefsDataModule module;

    public CreatorBriefsDataModule_ProvideTextEditorEventDispatcherFactory(CreatorBriefsDataModule module) {
        this.module = module;
    }

    @Override
    public SharedEventDispatcher<CreatorBriefTextEditorEvent> get() {
        // No caching; repeated calls reach the module.
        return provideTextEditorEventDispatcher(this.module);
    }

    public static SharedEventDispatcher<CreatorBriefTextEditorEvent> provideTextEditorEventDispatcher(CreatorBriefsDataModule module) {
        // A null module result becomes a NullPointerException here.
        return Preconditions.checkNotNullFromProvides(module.provideTextEditorEventDispatcher());
    }

    public static CreatorBriefsDataModule_ProvideTextEditorEventDispatcherFactory create(CreatorBriefsDataModule module) {
        // Same effect as the constructor.
        return new CreatorBriefsDataModule_ProvideTextEditorEventDispatcherFactory(module);
    }
}
