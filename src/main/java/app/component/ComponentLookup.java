/*
 * Fetches dependencies from a Firebase ComponentContainer in four forms: directly, as a deferred
 * handle, as a provider, or as a set. The overloads that take a Class wrap it with
 * Qualified.unqualified, while the others pass an already qualified key straight through. Every
 * call goes directly to the container, and no state is kept here.
 */
package app.component;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Qualified;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

import java.util.Set;

public final class ComponentLookup {

    public static <T> T getDependencyOrNull(ComponentContainer container, Qualified<T> dependency) {
        Provider<T> provider = container.getProvider(dependency);
        // A missing provider gives null, so get() is only called on a provider that exists.
        return provider == null ? null : provider.get();
    }

    public static <T> T getDependency(ComponentContainer container, Class<T> type) {
        return container.get(Qualified.unqualified(type));
    }

    public static <T> Deferred<T> getDeferredDependency(ComponentContainer container, Class<T> type) {
        return container.getDeferred(Qualified.unqualified(type));
    }

    public static <T> Provider<T> getProviderDependency(ComponentContainer container, Class<T> type) {
        return container.getProvider(Qualified.unqualified(type));
    }

    public static <T> Set<T> getSetOfProviders(ComponentContainer container, Qualified<T> dependency) {
        return container.setOfProvider(dependency).get();
    }

    public static <T> Set<T> getDependencySet(ComponentContainer container, Class<T> type) {
        return container.setOf(Qualified.unqualified(type));
    }
}
