/*
 * Builds an OfferPurchaseDao through PurchaseModule, resolving a Context from its provider on each
 * get call and handing it to the module. The static helper lets callers pass a context directly
 * and throws if the module returns null.
 */
package tv.twitch.android.shared.purchaser.dagger;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import tv.twitch.android.shared.purchaser.db.OfferPurchaseDao;

public final class PurchaseModule_ProvideOfferPurchaseDaoFactory implements Factory<OfferPurchaseDao> {
    private final PurchaseModule module;
    /**
     * Read lazily: the context is fetched only when get runs, not when this factory is
     * constructed.
     */
    private final Provider<Context> contextProvider;

    public PurchaseModule_ProvideOfferPurchaseDaoFactory(PurchaseModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public OfferPurchaseDao get() {
        return provideOfferPurchaseDao(module, contextProvider.get());
    }

    public static PurchaseModule_ProvideOfferPurchaseDaoFactory create(PurchaseModule module, Provider<Context> contextProvider) {
        return new PurchaseModule_ProvideOfferPurchaseDaoFactory(module, contextProvider);
    }

    public static OfferPurchaseDao provideOfferPurchaseDao(PurchaseModule instance, Context context) {
        return Preconditions.checkNotNullFromProvides(instance.provideOfferPurchaseDao(context));
    }
}
