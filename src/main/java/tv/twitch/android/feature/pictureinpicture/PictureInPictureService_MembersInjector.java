/*
 * Static helpers that fill the @Inject fields of PictureInPictureService, one method per field,
 * each storing the given value straight on the instance. They write package-private fields, so
 * they must live in this package. No method checks for null or call order. The service's lifecycle
 * methods read these fields, so all of them must be set before onCreate and onStartCommand run.
 */
package tv.twitch.android.feature.pictureinpicture;

import android.os.Bundle;

import dagger.Lazy;

import javax.inject.Named;
import javax.inject.Provider;

import tv.twitch.android.core.analytics.AnalyticsTracker;
import tv.twitch.android.core.data.source.DataUpdater;
import tv.twitch.android.core.strings.StringFormatter;
import tv.twitch.android.models.channel.ChannelModel;
import tv.twitch.android.provider.primary.fragment.activity.PrimaryFragmentActivityType;
import tv.twitch.android.shared.analytics.theatre.PlayerOverlayTracker;
import tv.twitch.android.shared.autoplay.fetcher.VodRecommendationFetcher;
import tv.twitch.android.shared.broadcast.receivers.ScreenLockBroadcastReceiver;
import tv.twitch.android.shared.nielsen.LegacyNielsenS2SPresenter;
import tv.twitch.android.shared.player.presenters.IVodPlayerPresenter;
import tv.twitch.android.shared.player.presenters.SingleStreamPlayerPresenter;

public final class PictureInPictureService_MembersInjector {
  /**
   * Carries the same qualifier as the field so the matching named binding is supplied.
   */
  @Named("streamChannelModel")
  public static void injectChannelModelUpdater(PictureInPictureService instance,
      DataUpdater<ChannelModel> channelModelUpdater) {
    instance.channelModelUpdater = channelModelUpdater;
  }

  /**
   * Stores the Lazy itself; the presenter is only resolved later when a VOD starts.
   */
  public static void injectVodPlayerPresenterLazy(PictureInPictureService instance,
      Lazy<IVodPlayerPresenter> vodPlayerPresenterLazy) {
    instance.vodPlayerPresenterLazy = vodPlayerPresenterLazy;
  }

  public static void injectSingleStreamPlayerPresenterFactory(PictureInPictureService instance,
      SingleStreamPlayerPresenter.Factory singleStreamPlayerPresenterFactory) {
    instance.singleStreamPlayerPresenterFactory = singleStreamPlayerPresenterFactory;
  }

  public static void injectStringFormatter(PictureInPictureService instance,
      Lazy<StringFormatter> stringFormatter) {
    instance.stringFormatter = stringFormatter;
  }

  public static void injectScreenLockBroadcastReceiver(PictureInPictureService instance,
      ScreenLockBroadcastReceiver screenLockBroadcastReceiver) {
    instance.screenLockBroadcastReceiver = screenLockBroadcastReceiver;
  }

  /**
   * Stores the Provider; the service passes it on to each new presenter rather than resolving it
   * here.
   */
  public static void injectMVodRecommendationFetcherProvider(PictureInPictureService instance,
      Provider<VodRecommendationFetcher> mVodRecommendationFetcherProvider) {
    instance.mVodRecommendationFetcherProvider = mVodRecommendationFetcherProvider;
  }

  public static void injectNielsenS2SPresenterLazy(PictureInPictureService instance,
      Lazy<LegacyNielsenS2SPresenter> nielsenS2SPresenterLazy) {
    instance.nielsenS2SPresenterLazy = nielsenS2SPresenterLazy;
  }

  public static void injectPictureInPictureTracker(PictureInPictureService instance,
      PictureInPictureTracker pictureInPictureTracker) {
    instance.pictureInPictureTracker = pictureInPictureTracker;
  }

  public static void injectPlayerOverlayTracker(PictureInPictureService instance,
      PlayerOverlayTracker playerOverlayTracker) {
    instance.playerOverlayTracker = playerOverlayTracker;
  }

  public static void injectAnalyticsTracker(PictureInPictureService instance,
      AnalyticsTracker analyticsTracker) {
    instance.analyticsTracker = analyticsTracker;
  }

  public static void injectPrimaryFragmentActivityType(PictureInPictureService instance,
      PrimaryFragmentActivityType primaryFragmentActivityType) {
    instance.primaryFragmentActivityType = primaryFragmentActivityType;
  }

  /**
   * The injected Bundle later receives every extra of each load intent.
   */
  public static void injectBundle(PictureInPictureService instance, Bundle bundle) {
    instance.bundle = bundle;
  }
}
