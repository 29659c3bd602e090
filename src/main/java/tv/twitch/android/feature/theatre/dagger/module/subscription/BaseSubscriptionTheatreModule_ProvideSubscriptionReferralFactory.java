/*
 * Supplies the SubscriptionInfoDialog.Referrer value by asking BaseSubscriptionTheatreModule for
 * it on every get(). The static method gives the same result without needing a factory instance.
 */
package tv.twitch.android.feature.theatre.dagger.module.subscription;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.shared.subscriptions.web.SubscriptionInfoDialog;

public final class BaseSubscriptionTheatreModule_ProvideSubscriptionReferralFactory implements Factory<SubscriptionInfoDialog.Referrer> {
  private final BaseSubscriptionTheatreModule module;

  public BaseSubscriptionTheatreModule_ProvideSubscriptionReferralFactory(BaseSubscriptionTheatreModule module) {
    this.module = module;
  }

  @Override
  public SubscriptionInfoDialog.Referrer get() {
    // Nothing is cached, so each injection receives the module's current answer.
    return provideSubscriptionReferral(module);
  }

  public static BaseSubscriptionTheatreModule_ProvideSubscriptionReferralFactory create(BaseSubscriptionTheatreModule module) {
    return new BaseSubscriptionTheatreModule_ProvideSubscriptionReferralFactory(module);
  }

    public static SubscriptionInfoDialog.Referrer provideSubscriptionReferral(BaseSubscriptionTheatreModule baseSubscriptionTheatreModule) {
        // A null from the module throws NullPointerException here rather than reaching the code
        // that injects the referrer.
        return Preconditions.checkNotNullFromProvides(baseSubscriptionTheatreModule.provideSubscriptionReferral());
    }
}
