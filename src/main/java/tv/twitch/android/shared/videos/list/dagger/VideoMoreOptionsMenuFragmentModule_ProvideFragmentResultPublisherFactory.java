/*
 * Supplies the FragmentResultPublisher that the options menu uses to send its FragmentResult
 * values, built by VideoMoreOptionsMenuFragmentModule from the fragment instance. get() fetches
 * the fragment on every call, so the publisher is tied to whichever fragment the provider returns
 * at that moment, and a null publisher is rejected.
 */
package tv.twitch.android.shared.videos.list.dagger;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.fragments.result.FragmentResultPublisher;
import tv.twitch.android.shared.videos.list.optionsmenu.VideoMoreOptionsMenuFragment;

public final class VideoMoreOptionsMenuFragmentModule_ProvideFragmentResultPublisherFactory implements Factory<FragmentResultPublisher<VideoMoreOptionsMenuFragment.FragmentResult>> {
  private final VideoMoreOptionsMenuFragmentModule module;
  private final Provider<VideoMoreOptionsMenuFragment> fragmentProvider;

  public VideoMoreOptionsMenuFragmentModule_ProvideFragmentResultPublisherFactory(VideoMoreOptionsMenuFragmentModule module, Provider<VideoMoreOptionsMenuFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public FragmentResultPublisher<VideoMoreOptionsMenuFragment.FragmentResult> get() {
    // Whether repeated calls share one publisher depends on the module and the fragment provider,
    // because this factory keeps no cache of its own.
    return provideFragmentResultPublisher(this.module, this.fragmentProvider.get());
  }

  public static VideoMoreOptionsMenuFragmentModule_ProvideFragmentResultPublisherFactory create(VideoMoreOptionsMenuFragmentModule module, Provider<VideoMoreOptionsMenuFragment> fragmentProvider) {
    return new VideoMoreOptionsMenuFragmentModule_ProvideFragmentResultPublisherFactory(module, fragmentProvider);
  }

  public static FragmentResultPublisher<VideoMoreOptionsMenuFragment.FragmentResult> provideFragmentResultPublisher(
      VideoMoreOptionsMenuFragmentModule instance, VideoMoreOptionsMenuFragment fragment) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns no publisher.
    return Preconditions.checkNotNullFromProvides(instance.provideFragmentResultPublisher(fragment));
  }
}
