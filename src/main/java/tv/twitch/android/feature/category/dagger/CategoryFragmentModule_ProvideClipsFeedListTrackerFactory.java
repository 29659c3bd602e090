package tv.twitch.android.feature.category.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.feature.category.GameClipsFeedListTracker;
import tv.twitch.android.shared.clips.list.ClipsFeedListTracker;

public final class CategoryFragmentModule_ProvideClipsFeedListTrackerFactory implements Factory<ClipsFeedListTracker> {
    /**
     * This binds the game-specific tracker under the shared ClipsFeedListTracker type. A null
     * result throws instead of being injected.
     */
    public static ClipsFeedListTracker provideClipsFeedListTracker(CategoryFragmentModule categoryFragmentModule, GameClipsFeedListTracker gameClipsFeedListTracker) {
        return Preconditions.checkNotNullFromProvides(categoryFragmentModule.provideClipsFeedListTracker(gameClipsFeedListTracker));
    }
}
