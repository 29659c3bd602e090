/*
 * Binds ClipsFeedListTracker by way of a GameClipsFeedListTracker: get pulls that tracker from its
 * provider and passes it through CategoryFragmentModule.provideClipsFeedListTracker, whose return
 * value is what consumers receive.
 */
package tv.twitch.android.feature.category.dagger;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.feature.category.GameClipsFeedListTracker;
import tv.twitch.android.shared.clips.list.ClipsFeedListTracker;

public final class CategoryFragmentModule_ProvideClipsFeedListTrackerFactory implements Factory<ClipsFeedListTracker> {
    private final CategoryFragmentModule module;
    private final Provider<GameClipsFeedListTracker> gameClipsFeedListTrackerProvider;

    /**
     * Stores the module and provider only; no dependency is resolved until get runs.
     */
    public CategoryFragmentModule_ProvideClipsFeedListTrackerFactory(CategoryFragmentModule module, Provider<GameClipsFeedListTracker> gameClipsFeedListTrackerProvider) {
        this.module = module;
        this.gameClipsFeedListTrackerProvider = gameClipsFeedListTrackerProvider;
    }

    @Override
    public ClipsFeedListTracker get() {
        return provideClipsFeedListTracker(this.module, this.gameClipsFeedListTrackerProvider.get());
    }

    /**
     * Static counterpart of the constructor, so a caller can build the factory without new.
     */
    public static CategoryFragmentModule_ProvideClipsFeedListTrackerFactory create(CategoryFragmentModule module, Provider<GameClipsFeedListTracker> gameClipsFeedListTrackerProvider) {
        return new CategoryFragmentModule_ProvideClipsFeedListTrackerFactory(module, gameClipsFeedListTrackerProvider);
    }

    public static ClipsFeedListTracker provideClipsFeedListTracker(CategoryFragmentModule categoryFragmentModule, GameClipsFeedListTracker gameClipsFeedListTracker) {
        // A null from the module method becomes a NullPointerException here instead of reaching
        // the tracker's users.
        return Preconditions.checkNotNullFromProvides(categoryFragmentModule.provideClipsFeedListTracker(gameClipsFeedListTracker));
    }
}
