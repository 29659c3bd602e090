/*
 * Supplies the Optional<ExpandableAdModel> for injection. get takes the current Activity from
 * activityProvider and passes it to the module's provideHtmlContent. checkNotNullFromProvides
 * makes a null return from the module throw rather than reach the consumer, while an empty
 * Optional passes through.
 */
package tv.twitch.android.feature.expandable.ads.dagger;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.feature.expandable.ads.ExpandableAdModel;
import tv.twitch.android.util.Optional;

public final class ExpandableAdsActivityModule_ProvideHtmlContentFactory implements Factory<Optional<ExpandableAdModel>> {
  private final ExpandableAdsActivityModule module;

  private final Provider<Activity> activityProvider;

  public ExpandableAdsActivityModule_ProvideHtmlContentFactory(ExpandableAdsActivityModule module,
      Provider<Activity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public Optional<ExpandableAdModel> get() {
    return provideHtmlContent(module, activityProvider.get());
  }

  public static Optional<ExpandableAdModel> provideHtmlContent(ExpandableAdsActivityModule module,
      Activity activity) {
    return Preconditions.checkNotNullFromProvides(module.provideHtmlContent(activity));
  }
}
