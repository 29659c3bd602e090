/*
 * Hands the injection graph the profile card location from the StreamManagerFragmentModule
 * companion. With no inputs, get() just forwards to the static method.
 */
package tv.twitch.android.feature.stream.manager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.shared.chat.ProfileCardLocation;

public final class StreamManagerFragmentModule_Companion_ProvideProfileCardLocationFactory implements Factory<ProfileCardLocation> {
    /**
     * A null location raises a NullPointerException.
     */
    public static ProfileCardLocation provideProfileCardLocation() {
        ProfileCardLocation provideProfileCardLocation = StreamManagerFragmentModule.Companion.provideProfileCardLocation();
        Preconditions.checkNotNullFromProvides(provideProfileCardLocation);
        return provideProfileCardLocation;
    }

    @Override
    public ProfileCardLocation get() {
        return provideProfileCardLocation();
    }
}
