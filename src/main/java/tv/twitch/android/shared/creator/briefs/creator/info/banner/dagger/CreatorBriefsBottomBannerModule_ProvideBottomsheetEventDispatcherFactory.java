/*
 * Supplies the SharedEventDispatcher for story insights bottomsheet events by asking
 * CreatorBriefsBottomBannerModule for one, with no other dependencies. get() forwards to the
 * static provideBottomsheetEventDispatcher, which null-checks what the module returns.
 */
package tv.twitch.android.shared.creator.briefs.creator.info.banner.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.SharedEventDispatcher;
import tv.twitch.android.shared.creator.briefs.creator.info.banner.storyInsights.bottomsheet.CreatorBriefsStoryInsightsBottomsheetEvent;

public final class CreatorBriefsBottomBannerModule_ProvideBottomsheetEventDispatcherFactory implements Factory<SharedEventDispatcher<CreatorBriefsStoryInsightsBottomsheetEvent>> {
    private final CreatorBriefsBottomBannerModule module;

    public CreatorBriefsBottomBannerModule_ProvideBottomsheetEventDispatcherFactory(CreatorBriefsBottomBannerModule module) {
        this.module = module;
    }

    @Override
    public SharedEventDispatcher<CreatorBriefsStoryInsightsBottomsheetEvent> get() {
        // The factory does not cache, so each get() asks the module again. Whether separate
        // callers share one dispatcher depends on the module or on scoping outside this class.
        return provideBottomsheetEventDispatcher(this.module);
    }

    public static CreatorBriefsBottomBannerModule_ProvideBottomsheetEventDispatcherFactory create(CreatorBriefsBottomBannerModule module) {
        return new CreatorBriefsBottomBannerModule_ProvideBottomsheetEventDispatcherFactory(module);
    }

    public static SharedEventDispatcher<CreatorBriefsStoryInsightsBottomsheetEvent> provideBottomsheetEventDispatcher(CreatorBriefsBottomBannerModule creatorBriefsBottomBannerModule) {
        // Throws NullPointerException if the module yields null, so no dispatcher consumer ever
        // receives null.
        return Preconditions.checkNotNullFromProvides(creatorBriefsBottomBannerModule.provideBottomsheetEventDispatcher());
    }
}
