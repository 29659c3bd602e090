/*
 * Produces the DataProvider<MotionEvent> for the stories shelf gesture overlay from a
 * SharedEventDispatcher<MotionEvent>. The dispatcher arrives as a Provider at construction, and
 * each get() resolves it and passes it through the static helper. Callers that already hold a
 * dispatcher can use that helper directly.
 */
package tv.twitch.android.feature.discovery.feed.dagger;

import android.view.MotionEvent;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.DataProvider;
import tv.twitch.android.core.data.source.SharedEventDispatcher;

public final class SharedDiscoveryFeedModule_ProvideDiscoveryFeedStoriesShelfGestureOverlayMotionEventProviderFactory implements Factory<DataProvider<MotionEvent>> {
    /**
     * Resolved again on every get(); whether calls share one dispatcher depends on how that
     * binding is scoped.
     */
    private final Provider<SharedEventDispatcher<MotionEvent>> eventDispatcherProvider;

    public SharedDiscoveryFeedModule_ProvideDiscoveryFeedStoriesShelfGestureOverlayMotionEventProviderFactory(Provider<SharedEventDispatcher<MotionEvent>> provider) {
        this.eventDispatcherProvider = provider;
    }

    @Override // javax.inject.Provider
    public DataProvider<MotionEvent> get() {
        return provideDiscoveryFeedStoriesShelfGestureOverlayMotionEventProvider(this.eventDispatcherProvider.get());
    }

    public static SharedDiscoveryFeedModule_ProvideDiscoveryFeedStoriesShelfGestureOverlayMotionEventProviderFactory create(Provider<SharedEventDispatcher<MotionEvent>> provider) {
        return new SharedDiscoveryFeedModule_ProvideDiscoveryFeedStoriesShelfGestureOverlayMotionEventProviderFactory(provider);
    }

    public static DataProvider<MotionEvent> provideDiscoveryFeedStoriesShelfGestureOverlayMotionEventProvider(SharedEventDispatcher<MotionEvent> sharedEventDispatcher) {
        // The module's result is null-checked, so a null fails here with NullPointerException
        // instead of reaching consumers.
        return Preconditions.checkNotNullFromProvides(SharedDiscoveryFeedModule.INSTANCE.provideDiscoveryFeedStoriesShelfGestureOverlayMotionEventProvider(sharedEventDispatcher));
    }
}
