/*
 * Supplies the Branch library's PrefHelper: get() reads a Context from the provider and passes it,
 * with the module, to provideBranchPrefHelper, which calls the module.
 */
package tv.twitch.android.shared.analytics.dagger;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import io.branch.referral.PrefHelper;

public final class AnalyticsModule_ProvideBranchPrefHelperFactory implements Factory<PrefHelper> {
  private final AnalyticsModule module;
  private final Provider<Context> contextProvider;

  public AnalyticsModule_ProvideBranchPrefHelperFactory(AnalyticsModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PrefHelper get() {
    // The context is fetched from the provider on every call, not once at construction.
    return provideBranchPrefHelper(module, contextProvider.get());
  }

  public static AnalyticsModule_ProvideBranchPrefHelperFactory create(AnalyticsModule module, Provider<Context> contextProvider) {
    return new AnalyticsModule_ProvideBranchPrefHelperFactory(module, contextProvider);
  }

    public static PrefHelper provideBranchPrefHelper(AnalyticsModule module, Context context) {
        // A null result from the module is rejected with NullPointerException.
        return Preconditions.checkNotNullFromProvides(module.provideBranchPrefHelper(context));
    }
}
