package tv.twitch.android.feature.broadcast.irl.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.shared.activityfeed.pub.routers.ActivityFeedRouter;
import tv.twitch.android.shared.activityfeed.pub.routers.NoOpActivityFeedRouter;

/**
 * The module receives a NoOpActivityFeedRouter and exposes it as a generic ActivityFeedRouter.
 */
public final class IrlBroadcastFragmentModule_ProvideActivityFeedNavigationHelperFactory implements Factory<ActivityFeedRouter> {
    /**
     * The result must be non-null or checkNotNullFromProvides throws.
     */
    public static ActivityFeedRouter provideActivityFeedNavigationHelper(IrlBroadcastFragmentModule module, NoOpActivityFeedRouter activityFeedRouter) {
        ActivityFeedRouter provideActivityFeedNavigationHelper = module.provideActivityFeedNavigationHelper(activityFeedRouter);
        Preconditions.checkNotNullFromProvides(provideActivityFeedNavigationHelper);
        return provideActivityFeedNavigationHelper;
    }
}
