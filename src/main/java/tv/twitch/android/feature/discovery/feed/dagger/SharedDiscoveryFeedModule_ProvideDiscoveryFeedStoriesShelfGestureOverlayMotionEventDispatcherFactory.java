/*
 * Hands Dagger the SharedEventDispatcher<MotionEvent> used by the stories shelf gesture overlay,
 * delegating to the SharedDiscoveryFeedModule singleton. The factory is stateless, so create()
 * always returns one shared instance and get() forwards to the static provide method.
 */
package tv.twitch.android.feature.discovery.feed.dagger;

import android.view.MotionEvent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.SharedEventDispatcher;

public final class SharedDiscoveryFeedModule_ProvideDiscoveryFeedStoriesShelfGestureOverlayMotionEventDispatcherFactory implements Factory<SharedEventDispatcher<MotionEvent>> {

    public static final class InstanceHolder {
        /**
         * Built the first time InstanceHolder is touched; JVM class initialisation runs once, so
         * concurrent create() calls still see one factory.
         */
        private static final SharedDiscoveryFeedModule_ProvideDiscoveryFeedStoriesShelfGestureOverlayMotionEventDispatcherFactory INSTANCE = new SharedDiscoveryFeedModule_ProvideDiscoveryFeedStoriesShelfGestureOverlayMotionEventDispatcherFactory();

        private InstanceHolder() {
        }
    }

    public static SharedDiscoveryFeedModule_ProvideDiscoveryFeedStoriesShelfGestureOverlayMotionEventDispatcherFactory create() {
        return InstanceHolder.INSTANCE;
    }

    @Override // javax.inject.Provider
    public SharedEventDispatcher<MotionEvent> get() {
        return provideDiscoveryFeedStoriesShelfGestureOverlayMotionEventDispatcher();
    }

    public static SharedEventDispatcher<MotionEvent> provideDiscoveryFeedStoriesShelfGestureOverlayMotionEventDispatcher() {
        // Throws NullPointerException if the module returns null.
        return Preconditions.checkNotNullFromProvides(SharedDiscoveryFeedModule.INSTANCE.provideDiscoveryFeedStoriesShelfGestureOverlayMotionEventDispatcher());
    }
}
