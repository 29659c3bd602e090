/*
 * Supplies a DSADialogRouter by passing a DSADialogPlayerRouter to
 * VodAdsModule.provideDSAAdOverlayPlayerRouter. Injection points that ask for the general router
 * type thus receive whatever the module returns for the player router. get() fetches the player
 * router first, then calls the static method, which null-checks the module result.
 */
package tv.twitch.android.feature.theatre.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import tv.twitch.android.shared.ads.dsa.fragment.DSADialogPlayerRouter;
import tv.twitch.android.shared.ads.dsa.fragment.DSADialogRouter;

public final class VodAdsModule_ProvideDSAAdOverlayPlayerRouterFactory implements Factory<DSADialogRouter> {
  private final VodAdsModule module;
  /**
   * Fetched on every get(); this class keeps no router between calls.
   */
  private final Provider<DSADialogPlayerRouter> dSADialogPlayerRouterProvider;

  public VodAdsModule_ProvideDSAAdOverlayPlayerRouterFactory(VodAdsModule module, Provider<DSADialogPlayerRouter> dSADialogPlayerRouterProvider) {
    this.module = module;
    this.dSADialogPlayerRouterProvider = dSADialogPlayerRouterProvider;
  }

  @Override
  public DSADialogRouter get() {
    return provideDSAAdOverlayPlayerRouter(module, dSADialogPlayerRouterProvider.get());
  }

  public static VodAdsModule_ProvideDSAAdOverlayPlayerRouterFactory create(VodAdsModule module, Provider<DSADialogPlayerRouter> dSADialogPlayerRouterProvider) {
    return new VodAdsModule_ProvideDSAAdOverlayPlayerRouterFactory(module, dSADialogPlayerRouterProvider);
  }

    /**
     * A null from the module throws a NullPointerException here, so consumers never receive a null
     * router.
     */
    public static DSADialogRouter provideDSAAdOverlayPlayerRouter(VodAdsModule vodAdsModule, DSADialogPlayerRouter dSADialogPlayerRouter) {
        return Preconditions.checkNotNullFromProvides(vodAdsModule.provideDSAAdOverlayPlayerRouter(dSADialogPlayerRouter));
    }
}
