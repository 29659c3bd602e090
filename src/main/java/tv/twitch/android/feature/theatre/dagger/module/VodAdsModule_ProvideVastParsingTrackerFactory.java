/*
 * Supplies a VastParsingTracker by passing a ClientVideoAdVastParsingTracker to
 * VodAdsModule.provideVastParsingTracker. Consumers that need the general tracker type receive
 * whatever the module returns for the client video ad tracker. get() resolves the input, then
 * calls the static method, which throws a NullPointerException if the module returns null.
 */
package tv.twitch.android.feature.theatre.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import tv.twitch.android.shared.ads.tracking.ClientVideoAdVastParsingTracker;
import tv.twitch.android.shared.ads.tracking.VastParsingTracker;

public final class VodAdsModule_ProvideVastParsingTrackerFactory implements Factory<VastParsingTracker> {
  private final VodAdsModule module;
  /**
   * The concrete tracker input, read on every get() and never cached here.
   */
  private final Provider<ClientVideoAdVastParsingTracker> clientVideoAdVastParsingTrackerProvider;

  public VodAdsModule_ProvideVastParsingTrackerFactory(VodAdsModule module, Provider<ClientVideoAdVastParsingTracker> clientVideoAdVastParsingTrackerProvider) {
    this.module = module;
    this.clientVideoAdVastParsingTrackerProvider = clientVideoAdVastParsingTrackerProvider;
  }

  @Override
  public VastParsingTracker get() {
    return provideVastParsingTracker(module, clientVideoAdVastParsingTrackerProvider.get());
  }

  public static VodAdsModule_ProvideVastParsingTrackerFactory create(VodAdsModule module, Provider<ClientVideoAdVastParsingTracker> clientVideoAdVastParsingTrackerProvider) {
    return new VodAdsModule_ProvideVastParsingTrackerFactory(module, clientVideoAdVastParsingTrackerProvider);
  }

    /**
     * The module call runs inside checkNotNullFromProvides, so its null check happens before the
     * value leaves this method.
     */
    public static VastParsingTracker provideVastParsingTracker(VodAdsModule vodAdsModule, ClientVideoAdVastParsingTracker clientVideoAdVastParsingTracker) {
        return Preconditions.checkNotNullFromProvides(vodAdsModule.provideVastParsingTracker(clientVideoAdVastParsingTracker));
    }
}
