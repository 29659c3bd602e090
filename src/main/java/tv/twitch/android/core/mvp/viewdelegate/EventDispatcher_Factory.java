/*
 * Supplies EventDispatcher instances to Dagger through one shared factory object. create returns
 * that singleton, while get and newInstance build a new dispatcher on every call.
 */
package tv.twitch.android.core.mvp.viewdelegate;

import dagger.internal.Factory;

public final class EventDispatcher_Factory<E> implements Factory<EventDispatcher<E>> {
    /**
     * The holder class delays building the shared factory until create first reads it, and the
     * JVM's class initialization runs that construction once.
     */
    private static final class InstanceHolder {
        private static final EventDispatcher_Factory INSTANCE = new EventDispatcher_Factory();

        private InstanceHolder() {
        }
    }

    public static <E> EventDispatcher_Factory<E> create() {
        return InstanceHolder.INSTANCE;
    }

    public static <E> EventDispatcher<E> newInstance() {
        return new EventDispatcher();
    }

    public EventDispatcher<E> get() {
        return newInstance();
    }
}
