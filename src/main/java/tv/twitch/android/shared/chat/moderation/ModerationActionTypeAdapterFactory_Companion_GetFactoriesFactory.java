package tv.twitch.android.shared.chat.moderation;

import com.google.gson.TypeAdapterFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

/**
 * Contributes Gson type adapter factories for moderation actions, taken from the companion object.
 */
public final class ModerationActionTypeAdapterFactory_Companion_GetFactoriesFactory implements Factory<Set<TypeAdapterFactory>> {
    public static Set<TypeAdapterFactory> getFactories() {
        // A null set throws; an empty set passes.
        return Preconditions.checkNotNullFromProvides(ModerationActionTypeAdapterFactory.Companion.getFactories());
    }
}
