/*
 * Declares the one call through which an ExpandableAdsActivity receives its dependencies;
 * Hilt_ExpandableAdsActivity.inject makes it.
 */
package tv.twitch.android.feature.expandable.ads.activity;

public interface ExpandableAdsActivity_GeneratedInjector {
  void injectExpandableAdsActivity(ExpandableAdsActivity expandableAdsActivity);
}
