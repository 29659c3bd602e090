/*
 * Supplies a DSADialogRouter to Dagger by passing a DsaDialogRouterFactory to
 * AdFactoriesModule.bindDsaDialogRouter. get() fetches the factory from its provider and hands it,
 * with the stored module, to the static bind method. Construction only stores both inputs.
 */
package tv.twitch.android.app.consumer.dagger;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.app.consumer.dagger.factory.ads.DsaDialogRouterFactory;
import tv.twitch.android.shared.ads.dsa.fragment.DSADialogRouter;

public final class AdFactoriesModule_BindDsaDialogRouterFactory implements Factory<DSADialogRouter> {
    private final AdFactoriesModule module;
    private final Provider<DsaDialogRouterFactory> dsaDialogRouterFactoryProvider;

    public AdFactoriesModule_BindDsaDialogRouterFactory(AdFactoriesModule module, Provider<DsaDialogRouterFactory> dsaDialogRouterFactoryProvider) {
        this.module = module;
        this.dsaDialogRouterFactoryProvider = dsaDialogRouterFactoryProvider;
    }

    @Override
    public DSADialogRouter get() {
        // No result is cached, so each get() asks the provider again and calls the module again.
        return bindDsaDialogRouter(this.module, this.dsaDialogRouterFactoryProvider.get());
    }

    public static AdFactoriesModule_BindDsaDialogRouterFactory create(AdFactoriesModule module, Provider<DsaDialogRouterFactory> dsaDialogRouterFactoryProvider) {
        return new AdFactoriesModule_BindDsaDialogRouterFactory(module, dsaDialogRouterFactoryProvider);
    }

    public static DSADialogRouter bindDsaDialogRouter(AdFactoriesModule adFactoriesModule, DsaDialogRouterFactory dsaDialogRouterFactory) {
        // A null from the module method throws here rather than entering the graph.
        return Preconditions.checkNotNullFromProvides(adFactoriesModule.bindDsaDialogRouter(dsaDialogRouterFactory));
    }
}
