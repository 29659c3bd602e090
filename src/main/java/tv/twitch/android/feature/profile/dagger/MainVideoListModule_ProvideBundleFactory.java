package tv.twitch.android.feature.profile.dagger;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.feature.profile.MainVideoListForChannelFragment;

/**
 * Supplies the argument Bundle of MainVideoListForChannelFragment. The ChannelInfo binding reads
 * from it.
 */
public final class MainVideoListModule_ProvideBundleFactory implements Factory<Bundle> {
    public static Bundle provideBundle(MainVideoListModule mainVideoListModule, MainVideoListForChannelFragment mainVideoListForChannelFragment) {
        // Provision throws if the fragment yields no bundle.
        return Preconditions.checkNotNullFromProvides(mainVideoListModule.provideBundle(mainVideoListForChannelFragment));
    }
}
