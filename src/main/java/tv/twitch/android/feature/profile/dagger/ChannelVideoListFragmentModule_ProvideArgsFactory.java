package tv.twitch.android.feature.profile.dagger;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.feature.profile.ChannelVideoListFragment;

/**
 * Supplies the video list fragment's argument Bundle. Bindings that parse arguments, such as
 * VideosContext, read it.
 */
public final class ChannelVideoListFragmentModule_ProvideArgsFactory implements Factory<Bundle> {
    public static Bundle provideArgs(ChannelVideoListFragmentModule channelVideoListFragmentModule, ChannelVideoListFragment channelVideoListFragment) {
        // A null bundle throws a NullPointerException at provision time.
        return Preconditions.checkNotNullFromProvides(channelVideoListFragmentModule.provideArgs(channelVideoListFragment));
    }
}
