/*
 * Produces the DataUpdater<MotionEvent> for the stories shelf gesture overlay by passing a
 * SharedEventDispatcher<MotionEvent> to SharedDiscoveryFeedModule. It takes the same input type as
 * the provider factory, so when that binding yields one instance, the updater and provider are
 * built over the same dispatcher.
 */
package tv.twitch.android.feature.discovery.feed.dagger;

import android.view.MotionEvent;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.DataUpdater;
import tv.twitch.android.core.data.source.SharedEventDispatcher;

public final class SharedDiscoveryFeedModule_ProvideDiscoveryFeedStoriesShelfGestureOverlayMotionEventUpdaterFactory implements Factory<DataUpdater<MotionEvent>> {
    /**
     * Not read by the constructor; get() asks it each time, so the dispatcher is obtained only
     * when an updater is requested.
     */
    private final Provider<SharedEventDispatcher<MotionEvent>> eventDispatcherProvider;

    public SharedDiscoveryFeedModule_ProvideDiscoveryFeedStoriesShelfGestureOverlayMotionEventUpdaterFactory(Provider<SharedEventDispatcher<MotionEvent>> provider) {
        this.eventDispatcherProvider = provider;
    }

    @Override // javax.inject.Provider
    public DataUpdater<MotionEvent> get() {
        return provideDiscoveryFeedStoriesShelfGestureOverlayMotionEventUpdater(this.eventDispatcherProvider.get());
    }

    public static SharedDiscoveryFeedModule_ProvideDiscoveryFeedStoriesShelfGestureOverlayMotionEventUpdaterFactory create(Provider<SharedEventDispatcher<MotionEvent>> provider) {
        return new SharedDiscoveryFeedModule_ProvideDiscoveryFeedStoriesShelfGestureOverlayMotionEventUpdaterFactory(provider);
    }

    public static DataUpdater<MotionEvent> provideDiscoveryFeedStoriesShelfGestureOverlayMotionEventUpdater(SharedEventDispatcher<MotionEvent> sharedEventDispatcher) {
        // A null from the module throws NullPointerException here.
        return Preconditions.checkNotNullFromProvides(SharedDiscoveryFeedModule.INSTANCE.provideDiscoveryFeedStoriesShelfGestureOverlayMotionEventUpdater(sharedEventDispatcher));
    }
}
