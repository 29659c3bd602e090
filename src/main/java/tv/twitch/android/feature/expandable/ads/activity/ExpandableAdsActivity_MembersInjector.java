/*
 * Static setters that put the main activity router, the internal expandable ads router, the
 * fragment router and the optional ad model straight into package-visible fields of
 * ExpandableAdsActivity. Each method only assigns, with no checks and no state of its own, so a
 * null argument is stored unchanged, and a field no caller sets keeps its default.
 */
package tv.twitch.android.feature.expandable.ads.activity;

import tv.twitch.android.feature.expandable.ads.ExpandableAdModel;
import tv.twitch.android.feature.expandable.ads.routers.InternalExpandableAdsRouter;
import tv.twitch.android.routing.routers.IFragmentRouter;
import tv.twitch.android.routing.routers.MainActivityRouter;
import tv.twitch.android.util.Optional;

public final class ExpandableAdsActivity_MembersInjector {
  public static void injectMainActivityRouter(ExpandableAdsActivity instance,
      MainActivityRouter mainActivityRouter) {
    instance.mainActivityRouter = mainActivityRouter;
  }

  public static void injectExpandableAdsRouter(ExpandableAdsActivity instance,
      InternalExpandableAdsRouter expandableAdsRouter) {
    instance.expandableAdsRouter = expandableAdsRouter;
  }

  public static void injectFragmentRouter(ExpandableAdsActivity instance,
      IFragmentRouter fragmentRouter) {
    instance.fragmentRouter = fragmentRouter;
  }

  public static void injectExpandableAd(ExpandableAdsActivity instance,
      Optional<ExpandableAdModel> expandableAd) {
    instance.expandableAd = expandableAd;
  }
}
