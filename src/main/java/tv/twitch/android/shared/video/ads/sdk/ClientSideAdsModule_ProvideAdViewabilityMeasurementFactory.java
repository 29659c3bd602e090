package tv.twitch.android.shared.video.ads.sdk;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.shared.video.ads.sdk.viewability.AdViewabilityPresenter;
import tv.twitch.android.shared.video.ads.sdk.viewability.ViewabilityMeasurement;

/**
 * Supplies the viewability measurement backed by the presenter; a null result is rejected.
 */
public final class ClientSideAdsModule_ProvideAdViewabilityMeasurementFactory implements Factory<ViewabilityMeasurement> {
  public static ViewabilityMeasurement provideAdViewabilityMeasurement(ClientSideAdsModule instance,
      AdViewabilityPresenter adViewabilityPresenter) {
    return Preconditions.<ViewabilityMeasurement>checkNotNullFromProvides(instance.provideAdViewabilityMeasurement(adViewabilityPresenter));
  }
}
