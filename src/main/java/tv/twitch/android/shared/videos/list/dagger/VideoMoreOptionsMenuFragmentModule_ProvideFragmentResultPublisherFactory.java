package tv.twitch.android.shared.videos.list.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.fragments.result.FragmentResultPublisher;
import tv.twitch.android.shared.videos.list.optionsmenu.VideoMoreOptionsMenuFragment;

/**
 * Supplies the publisher the options menu uses to send its result back; it is tied to the given
 * fragment, and a null publisher throws here.
 */
public final class VideoMoreOptionsMenuFragmentModule_ProvideFragmentResultPublisherFactory implements Factory<FragmentResultPublisher<VideoMoreOptionsMenuFragment.FragmentResult>> {
  public static FragmentResultPublisher<VideoMoreOptionsMenuFragment.FragmentResult> provideFragmentResultPublisher(
      VideoMoreOptionsMenuFragmentModule instance, VideoMoreOptionsMenuFragment fragment) {
    return Preconditions.checkNotNullFromProvides(instance.provideFragmentResultPublisher(fragment));
  }
}
