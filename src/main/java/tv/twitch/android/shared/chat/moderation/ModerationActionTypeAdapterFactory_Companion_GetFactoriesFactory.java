/*
 * Supplies a Set of Gson TypeAdapterFactory objects taken from
 * ModerationActionTypeAdapterFactory's Companion; it needs no inputs and holds no state.
 */
package tv.twitch.android.shared.chat.moderation;

import com.google.gson.TypeAdapterFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

public final class ModerationActionTypeAdapterFactory_Companion_GetFactoriesFactory implements Factory<Set<TypeAdapterFactory>> {
    public ModerationActionTypeAdapterFactory_Companion_GetFactoriesFactory() {
    }

    @Override
    public Set<TypeAdapterFactory> get() {
        return getFactories();
    }

    public static ModerationActionTypeAdapterFactory_Companion_GetFactoriesFactory create() {
        return new ModerationActionTypeAdapterFactory_Companion_GetFactoriesFactory();
    }

    public static Set<TypeAdapterFactory> getFactories() {
        // A null set from the companion throws NullPointerException via checkNotNullFromProvides.
        return Preconditions.checkNotNullFromProvides(ModerationActionTypeAdapterFactory.Companion.getFactories());
    }
}
