/*
 * Supplies a Set of Gson TypeAdapterFactory objects taken from
 * UserModerationNotificationTypeAdapterFactory's Companion; it needs no inputs and holds no state.
 */
package tv.twitch.android.shared.chat.moderation;

import com.google.gson.TypeAdapterFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

public final class UserModerationNotificationTypeAdapterFactory_Companion_GetFactoriesFactory implements Factory<Set<TypeAdapterFactory>> {
    public UserModerationNotificationTypeAdapterFactory_Companion_GetFactoriesFactory() {
    }

    @Override
    public Set<TypeAdapterFactory> get() {
        return getFactories();
    }

    public static UserModerationNotificationTypeAdapterFactory_Companion_GetFactoriesFactory create() {
        return new UserModerationNotificationTypeAdapterFactory_Companion_GetFactoriesFactory();
    }

    public static Set<TypeAdapterFactory> getFactories() {
        // If the companion returns null, checkNotNullFromProvides throws NullPointerException
        // instead of returning an absent set.
        return Preconditions.checkNotNullFromProvides(UserModerationNotificationTypeAdapterFactory.Companion.getFactories());
    }
}
