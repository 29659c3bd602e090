package tv.twitch.android.feature.broadcast.irl.dagger;

import android.content.ContextWrapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.shared.activityfeed.ui.notification.ActivityFeedNotificationViewFactory;

/**
 * Builds the notification view factory from the injected ContextWrapper; the module must return a
 * non-null value.
 */
public final class IrlBroadcastFragmentModule_ProvideActivityFeedNotificationViewFactoryFactory implements Factory<ActivityFeedNotificationViewFactory> {
    public static ActivityFeedNotificationViewFactory provideActivityFeedNotificationViewFactory(IrlBroadcastFragmentModule module, ContextWrapper contextWrapper) {
        ActivityFeedNotificationViewFactory provideActivityFeedNotificationViewFactory = module.provideActivityFeedNotificationViewFactory(contextWrapper);
        Preconditions.checkNotNullFromProvides(provideActivityFeedNotificationViewFactory);
        return provideActivityFeedNotificationViewFactory;
    }
}
