/*
 * Supplies a DataUpdater of MatureGatingModel for injection by delegating to the companion of
 * ClipMatureContentFilteringModule, which takes no inputs, so the factory keeps no fields.
 */
package tv.twitch.android.shared.mature.content.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.DataUpdater;
import tv.twitch.android.models.ads.MatureGatingModel;

public final class ClipMatureContentFilteringModule_Companion_ProvideGatingModelUpdaterFactory implements Factory<DataUpdater<MatureGatingModel>> {

    /**
     * If the companion method returns null, checkNotNullFromProvides throws instead of handing
     * null on.
     */
    public static DataUpdater<MatureGatingModel> provideGatingModelUpdater() {
        return Preconditions.checkNotNullFromProvides(ClipMatureContentFilteringModule.Companion.provideGatingModelUpdater());
    }

    public DataUpdater<MatureGatingModel> get() {
        return provideGatingModelUpdater();
    }
}
