package tv.twitch.android.shared.purchaser.dagger;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.shared.purchaser.db.OfferPurchaseDao;

public final class PurchaseModule_ProvideOfferPurchaseDaoFactory implements Factory<OfferPurchaseDao> {
    /**
     * Fails fast with an exception if the module yields a null DAO for the given context.
     */
    public static OfferPurchaseDao provideOfferPurchaseDao(PurchaseModule instance, Context context) {
        return Preconditions.checkNotNullFromProvides(instance.provideOfferPurchaseDao(context));
    }
}
