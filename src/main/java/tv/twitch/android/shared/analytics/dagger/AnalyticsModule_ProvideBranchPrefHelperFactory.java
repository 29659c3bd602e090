package tv.twitch.android.shared.analytics.dagger;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.branch.referral.PrefHelper;

/**
 * Dagger factory for the Branch preference helper; the module must not return null.
 */
public final class AnalyticsModule_ProvideBranchPrefHelperFactory implements Factory<PrefHelper> {
    public static PrefHelper provideBranchPrefHelper(AnalyticsModule module, Context context) {
        return Preconditions.checkNotNullFromProvides(module.provideBranchPrefHelper(context));
    }
}
