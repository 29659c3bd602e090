/*
 * Supplies an ActivityFeedRouter that the module builds from a NoOpActivityFeedRouter. On each
 * get(), the NoOpActivityFeedRouter provider is resolved first, then its result goes to the
 * module. The module's return value is null-checked and handed back. Because the dependency's
 * declared type is the no-op class, no other router implementation can be passed into the module
 * through this factory.
 */
package tv.twitch.android.feature.broadcast.irl.dagger;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.shared.activityfeed.pub.routers.ActivityFeedRouter;
import tv.twitch.android.shared.activityfeed.pub.routers.NoOpActivityFeedRouter;

public final class IrlBroadcastFragmentModule_ProvideActivityFeedNavigationHelperFactory implements Factory<ActivityFeedRouter> {
    private final IrlBroadcastFragmentModule module;
    /**
     * This provider is queried on every get(), not at construction. Whether each call sees a fresh
     * router or a shared one depends on how the Provider itself is bound.
     */
    private final Provider<NoOpActivityFeedRouter> activityFeedRouterProvider;

    public IrlBroadcastFragmentModule_ProvideActivityFeedNavigationHelperFactory(IrlBroadcastFragmentModule module, Provider<NoOpActivityFeedRouter> activityFeedRouterProvider) {
        this.module = module;
        this.activityFeedRouterProvider = activityFeedRouterProvider;
    }

    @Override
    public ActivityFeedRouter get() {
        return provideActivityFeedNavigationHelper(this.module, this.activityFeedRouterProvider.get());
    }

    public static IrlBroadcastFragmentModule_ProvideActivityFeedNavigationHelperFactory create(IrlBroadcastFragmentModule module, Provider<NoOpActivityFeedRouter> activityFeedRouterProvider) {
        return new IrlBroadcastFragmentModule_ProvideActivityFeedNavigationHelperFactory(module, activityFeedRouterProvider);
    }

    public static ActivityFeedRouter provideActivityFeedNavigationHelper(IrlBroadcastFragmentModule module, NoOpActivityFeedRouter activityFeedRouter) {
        ActivityFeedRouter provideActivityFeedNavigationHelper = module.provideActivityFeedNavigationHelper(activityFeedRouter);
        // If the module returns null, Dagger throws a NullPointerException here rather than
        // injecting a missing router.
        Preconditions.checkNotNullFromProvides(provideActivityFeedNavigationHelper);
        return provideActivityFeedNavigationHelper;
    }
}
