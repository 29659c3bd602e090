/*
 * Supplies the BookmarkMedium used for stream markers, taken from the StreamManagerFragmentModule
 * companion. With no inputs, get() forwards to the static method.
 */
package tv.twitch.android.feature.stream.manager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.shared.video.bookmarks.pub.BookmarkMedium;

public final class StreamManagerFragmentModule_Companion_ProvideStreamMarkerMediumFactory implements Factory<BookmarkMedium> {
    /**
     * A null medium raises a NullPointerException.
     */
    public static BookmarkMedium provideStreamMarkerMedium() {
        BookmarkMedium provideStreamMarkerMedium = StreamManagerFragmentModule.Companion.provideStreamMarkerMedium();
        Preconditions.checkNotNullFromProvides(provideStreamMarkerMedium);
        return provideStreamMarkerMedium;
    }

    @Override
    public BookmarkMedium get() {
        return provideStreamMarkerMedium();
    }
}
