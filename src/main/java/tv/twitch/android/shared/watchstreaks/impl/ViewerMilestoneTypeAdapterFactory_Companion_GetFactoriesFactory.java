/*
 * Exposes the set of Gson TypeAdapterFactory objects from
 * ViewerMilestoneTypeAdapterFactory.Companion as a Dagger binding, rejecting a null set through
 * checkNotNullFromProvides. The factory has no state, so one shared instance serves every caller.
 */
package tv.twitch.android.shared.watchstreaks.impl;

import com.google.gson.TypeAdapterFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

public final class ViewerMilestoneTypeAdapterFactory_Companion_GetFactoriesFactory implements Factory<Set<TypeAdapterFactory>> {
    private ViewerMilestoneTypeAdapterFactory_Companion_GetFactoriesFactory() {
    }

    @Override
    public Set<TypeAdapterFactory> get() {
        return getFactories();
    }

    public static ViewerMilestoneTypeAdapterFactory_Companion_GetFactoriesFactory create() {
        // InstanceHolder is initialized on first use, so the single instance is built lazily, and
        // class-initialization rules make that thread-safe.
        return InstanceHolder.INSTANCE;
    }

    public static Set<TypeAdapterFactory> getFactories() {
        return Preconditions.checkNotNullFromProvides(ViewerMilestoneTypeAdapterFactory.Companion.getFactories());
    }

    private static final class InstanceHolder {
        private static final ViewerMilestoneTypeAdapterFactory_Companion_GetFactoriesFactory INSTANCE = new ViewerMilestoneTypeAdapterFactory_Companion_GetFactoriesFactory();
    }
}
