package tv.twitch.android.feature.profile.dagger;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.models.channel.ChannelInfo;

/**
 * Reads the channel out of the supplied bundle. A null result throws instead of reaching trackers.
 */
public final class MainVideoListModule_ProvideChannelInfoFactory implements Factory<ChannelInfo> {
    public static ChannelInfo provideChannelInfo(MainVideoListModule mainVideoListModule, Bundle bundle) {
        // Checked non-null before it is returned.
        return Preconditions.checkNotNullFromProvides(mainVideoListModule.provideChannelInfo(bundle));
    }
}
