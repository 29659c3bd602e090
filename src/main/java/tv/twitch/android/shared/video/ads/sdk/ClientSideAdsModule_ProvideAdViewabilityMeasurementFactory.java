/*
 * Dagger factory for the ViewabilityMeasurement type. get() obtains an AdViewabilityPresenter from
 * its provider and passes it to the module's provideAdViewabilityMeasurement through the static
 * helper, so whatever that module method returns for the presenter becomes the measurement
 * instance. A null result throws through Preconditions.
 */
package tv.twitch.android.shared.video.ads.sdk;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.shared.video.ads.sdk.viewability.AdViewabilityPresenter;
import tv.twitch.android.shared.video.ads.sdk.viewability.ViewabilityMeasurement;

public final class ClientSideAdsModule_ProvideAdViewabilityMeasurementFactory implements Factory<ViewabilityMeasurement> {
  private final ClientSideAdsModule module;
  private final Provider<AdViewabilityPresenter> adViewabilityPresenterProvider;

  public ClientSideAdsModule_ProvideAdViewabilityMeasurementFactory(ClientSideAdsModule module, Provider<AdViewabilityPresenter> adViewabilityPresenterProvider) {
    this.module = module;
    this.adViewabilityPresenterProvider = adViewabilityPresenterProvider;
  }

  @Override
  public ViewabilityMeasurement get() {
    // The presenter is fetched on each get(); whether repeated calls share one presenter depends
    // on how its provider is scoped.
    return provideAdViewabilityMeasurement(this.module, this.adViewabilityPresenterProvider.get());
  }

  /**
   * Stores the module and provider without resolving anything.
   */
  public static ClientSideAdsModule_ProvideAdViewabilityMeasurementFactory create(ClientSideAdsModule module, Provider<AdViewabilityPresenter> adViewabilityPresenterProvider) {
    return new ClientSideAdsModule_ProvideAdViewabilityMeasurementFactory(module, adViewabilityPresenterProvider);
  }

  public static ViewabilityMeasurement provideAdViewabilityMeasurement(ClientSideAdsModule instance,
      AdViewabilityPresenter adViewabilityPresenter) {
    return Preconditions.<ViewabilityMeasurement>checkNotNullFromProvides(instance.provideAdViewabilityMeasurement(adViewabilityPresenter));
  }
}
