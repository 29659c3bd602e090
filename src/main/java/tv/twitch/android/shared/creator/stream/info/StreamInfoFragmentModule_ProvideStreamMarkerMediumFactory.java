/*
 * Supplies the BookmarkMedium used for stream markers on the stream info screen. The module call
 * takes no inputs, and every get() invokes it again through the static helper.
 */
package tv.twitch.android.shared.creator.stream.info;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.shared.video.bookmarks.pub.BookmarkMedium;

public final class StreamInfoFragmentModule_ProvideStreamMarkerMediumFactory implements Factory<BookmarkMedium> {
  private final StreamInfoFragmentModule module;

  public StreamInfoFragmentModule_ProvideStreamMarkerMediumFactory(StreamInfoFragmentModule module) {
    this.module = module;
  }

  @Override
  public BookmarkMedium get() {
    return provideStreamMarkerMedium(this.module);
  }

  public static StreamInfoFragmentModule_ProvideStreamMarkerMediumFactory create(StreamInfoFragmentModule module) {
    return new StreamInfoFragmentModule_ProvideStreamMarkerMediumFactory(module);
  }

  /**
   * checkNotNullFromProvides throws NullPointerException if the module returns null, so markers
   * never receive an absent medium.
   */
  public static BookmarkMedium provideStreamMarkerMedium(StreamInfoFragmentModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideStreamMarkerMedium());
  }
}
