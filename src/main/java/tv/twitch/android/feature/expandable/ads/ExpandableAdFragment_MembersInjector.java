/*
 * Static setters that store the presenter and the optional ad model straight into
 * ExpandableAdFragment's fields. Nothing is checked or kept here, so order and null handling rest
 * with the caller.
 */
package tv.twitch.android.feature.expandable.ads;

import tv.twitch.android.feature.expandable.ads.detailpage.AdDetailPagePresenter;
import tv.twitch.android.util.Optional;

public final class ExpandableAdFragment_MembersInjector {
  public static void injectPresenter(ExpandableAdFragment instance, AdDetailPagePresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectExpandableAdModel(ExpandableAdFragment instance,
      Optional<ExpandableAdModel> expandableAdModel) {
    instance.expandableAdModel = expandableAdModel;
  }
}
