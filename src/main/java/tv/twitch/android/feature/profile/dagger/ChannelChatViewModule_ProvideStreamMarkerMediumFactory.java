/*
 * Provides the BookmarkMedium the module picks for stream markers, with no dependencies. get()
 * delegates to provideStreamMarkerMedium and rejects a null result.
 */
package tv.twitch.android.feature.profile.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.shared.video.bookmarks.pub.BookmarkMedium;

public final class ChannelChatViewModule_ProvideStreamMarkerMediumFactory implements Factory<BookmarkMedium> {
    private final ChannelChatViewModule module;

    public ChannelChatViewModule_ProvideStreamMarkerMediumFactory(ChannelChatViewModule module) {
        this.module = module;
    }

    @Override
    public BookmarkMedium get() {
        // The work is done in the static method, so the same null check applies whether it is
        // reached through get() or called directly.
        return provideStreamMarkerMedium(this.module);
    }

    /**
     * Factory method equivalent to calling the constructor.
     */
    public static ChannelChatViewModule_ProvideStreamMarkerMediumFactory create(ChannelChatViewModule module) {
        return new ChannelChatViewModule_ProvideStreamMarkerMediumFactory(module);
    }

    public static BookmarkMedium provideStreamMarkerMedium(ChannelChatViewModule channelChatViewModule) {
        return Preconditions.checkNotNullFromProvides(channelChatViewModule.provideStreamMarkerMedium());
    }
}
