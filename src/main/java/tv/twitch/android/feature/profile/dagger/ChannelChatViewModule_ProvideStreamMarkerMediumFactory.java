package tv.twitch.android.feature.profile.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.shared.video.bookmarks.pub.BookmarkMedium;

/**
 * Supplies which medium stream markers are attributed to for this screen.
 */
public final class ChannelChatViewModule_ProvideStreamMarkerMediumFactory implements Factory<BookmarkMedium> {
    public static BookmarkMedium provideStreamMarkerMedium(ChannelChatViewModule channelChatViewModule) {
        // The module must not return null. If it does, provision throws.
        return Preconditions.checkNotNullFromProvides(channelChatViewModule.provideStreamMarkerMedium());
    }
}
