/*
 * Builds the IPredictionsProvider by handing two boolean flags and two lazily created
 * implementations to CommunityPointsModule, whose provideCommunityPointsPredictionsProvider
 * decides what to return. get reads both flags eagerly on each call. The debug and regular
 * implementations are wrapped in Lazy, so neither is constructed unless the module calls get on
 * its Lazy. Every path ends in the static provide method, which calls the module and refuses a
 * null result.
 */
package tv.twitch.android.shared.community.points.dagger;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.shared.community.points.data.IPredictionsProvider;
import tv.twitch.android.shared.community.points.data.PredictionsDebugProvider;
import tv.twitch.android.shared.community.points.data.PredictionsProvider;

public final class CommunityPointsModule_ProvideCommunityPointsPredictionsProviderFactory implements Factory<IPredictionsProvider> {
    private final CommunityPointsModule module;
    private final Provider<Boolean> predictionsEnableDebugProvider;
    private final Provider<Boolean> predictionsEnableProvider;
    /**
     * Held as Providers rather than instances, so get can wrap them in Lazy and defer their
     * construction.
     */
    private final Provider<PredictionsDebugProvider> predictionsProviderDebugProvider;
    private final Provider<PredictionsProvider> predictionsProviderProvider;

    public CommunityPointsModule_ProvideCommunityPointsPredictionsProviderFactory(CommunityPointsModule module, Provider<Boolean> predictionsEnableDebugProvider, Provider<Boolean> predictionsEnableProvider, Provider<PredictionsDebugProvider> predictionsProviderDebugProvider, Provider<PredictionsProvider> predictionsProviderProvider) {
        this.module = module;
        this.predictionsEnableDebugProvider = predictionsEnableDebugProvider;
        this.predictionsEnableProvider = predictionsEnableProvider;
        this.predictionsProviderDebugProvider = predictionsProviderDebugProvider;
        this.predictionsProviderProvider = predictionsProviderProvider;
    }

    @Override
    public IPredictionsProvider get() {
        // Each call wraps the providers in fresh DoubleCheck Lazies, so a built implementation is
        // cached only within that Lazy. The Boolean flags are unboxed here, so a null flag from
        // its Provider throws NullPointerException.
        return provideCommunityPointsPredictionsProvider(this.module, this.predictionsEnableDebugProvider.get(), this.predictionsEnableProvider.get(), DoubleCheck.lazy(this.predictionsProviderDebugProvider), DoubleCheck.lazy(this.predictionsProviderProvider));
    }

    public static CommunityPointsModule_ProvideCommunityPointsPredictionsProviderFactory create(CommunityPointsModule module, Provider<Boolean> predictionsEnableDebugProvider, Provider<Boolean> predictionsEnableProvider, Provider<PredictionsDebugProvider> predictionsProviderDebugProvider, Provider<PredictionsProvider> predictionsProviderProvider) {
        return new CommunityPointsModule_ProvideCommunityPointsPredictionsProviderFactory(module, predictionsEnableDebugProvider, predictionsEnableProvider, predictionsProviderDebugProvider, predictionsProviderProvider);
    }

    /**
     * Takes the flags as primitives and the implementations as Lazy. The module's return value
     * passes through checkNotNullFromProvides, which throws on null.
     */
    public static IPredictionsProvider provideCommunityPointsPredictionsProvider(CommunityPointsModule instance, boolean predictionsEnableDebugProvider, boolean predictionsEnableProvider, Lazy<PredictionsDebugProvider> predictionsProviderDebugProvider, Lazy<PredictionsProvider> predictionsProviderProvider) {
        return Preconditions.checkNotNullFromProvides(instance.provideCommunityPointsPredictionsProvider(predictionsEnableDebugProvider, predictionsEnableProvider, predictionsProviderDebugProvider, predictionsProviderProvider));
    }
}
