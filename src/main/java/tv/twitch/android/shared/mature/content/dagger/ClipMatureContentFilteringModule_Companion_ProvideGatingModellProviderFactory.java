/*
 * Supplies a DataProvider of MatureGatingModel for injection by delegating to the companion of
 * ClipMatureContentFilteringModule, which takes no inputs, so the factory keeps no fields.
 */
package tv.twitch.android.shared.mature.content.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.DataProvider;
import tv.twitch.android.models.ads.MatureGatingModel;

public final class ClipMatureContentFilteringModule_Companion_ProvideGatingModellProviderFactory implements Factory<DataProvider<MatureGatingModel>> {

    /**
     * If the companion method returns null, checkNotNullFromProvides throws instead of handing
     * null on.
     */
    public static DataProvider<MatureGatingModel> provideGatingModellProvider() {
        return Preconditions.checkNotNullFromProvides(ClipMatureContentFilteringModule.Companion.provideGatingModellProvider());
    }

    public DataProvider<MatureGatingModel> get() {
        return provideGatingModellProvider();
    }
}
