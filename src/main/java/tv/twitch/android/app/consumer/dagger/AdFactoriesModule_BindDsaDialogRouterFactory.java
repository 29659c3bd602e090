package tv.twitch.android.app.consumer.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.app.consumer.dagger.factory.ads.DsaDialogRouterFactory;
import tv.twitch.android.shared.ads.dsa.fragment.DSADialogRouter;

public final class AdFactoriesModule_BindDsaDialogRouterFactory implements Factory<DSADialogRouter> {
    public static DSADialogRouter bindDsaDialogRouter(AdFactoriesModule adFactoriesModule, DsaDialogRouterFactory dsaDialogRouterFactory) {
        // Throws a NullPointerException if the module's bind method returns null, since provided
        // bindings may not be null.
        return Preconditions.checkNotNullFromProvides(adFactoriesModule.bindDsaDialogRouter(dsaDialogRouterFactory));
    }
}
