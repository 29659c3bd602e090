/*
 * Supplies an ActivityFeedNotificationViewFactory that the module builds from a ContextWrapper. On
 * each get(), the ContextWrapper provider is resolved first and its value passed to the module.
 * The result is then null-checked before it is returned. The static helper performs the same steps
 * for callers that already hold a ContextWrapper and want to skip the Provider.
 */
package tv.twitch.android.feature.broadcast.irl.dagger;

import android.content.ContextWrapper;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.shared.activityfeed.ui.notification.ActivityFeedNotificationViewFactory;

public final class IrlBroadcastFragmentModule_ProvideActivityFeedNotificationViewFactoryFactory implements Factory<ActivityFeedNotificationViewFactory> {
    private final IrlBroadcastFragmentModule module;
    /**
     * Queried again on every get(). Each view factory receives whatever ContextWrapper the binding
     * yields at that moment, with nothing kept from earlier calls.
     */
    private final Provider<ContextWrapper> contextWrapperProvider;

    public IrlBroadcastFragmentModule_ProvideActivityFeedNotificationViewFactoryFactory(IrlBroadcastFragmentModule module, Provider<ContextWrapper> contextWrapperProvider) {
        this.module = module;
        this.contextWrapperProvider = contextWrapperProvider;
    }

    @Override
    public ActivityFeedNotificationViewFactory get() {
        return provideActivityFeedNotificationViewFactory(this.module, this.contextWrapperProvider.get());
    }

    public static IrlBroadcastFragmentModule_ProvideActivityFeedNotificationViewFactoryFactory create(IrlBroadcastFragmentModule module, Provider<ContextWrapper> contextWrapperProvider) {
        return new IrlBroadcastFragmentModule_ProvideActivityFeedNotificationViewFactoryFactory(module, contextWrapperProvider);
    }

    public static ActivityFeedNotificationViewFactory provideActivityFeedNotificationViewFactory(IrlBroadcastFragmentModule module, ContextWrapper contextWrapper) {
        ActivityFeedNotificationViewFactory provideActivityFeedNotificationViewFactory = module.provideActivityFeedNotificationViewFactory(contextWrapper);
        // A null view factory from the module triggers a NullPointerException here.
        Preconditions.checkNotNullFromProvides(provideActivityFeedNotificationViewFactory);
        return provideActivityFeedNotificationViewFactory;
    }
}
