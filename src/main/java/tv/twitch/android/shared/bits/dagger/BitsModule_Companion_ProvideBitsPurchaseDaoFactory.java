/*
 * Supplies a BitsPurchaseDao by passing an Android Context to the static companion method of
 * BitsModule. No module instance is held, so the Context is the only input.
 */
package tv.twitch.android.shared.bits.dagger;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.shared.bits.db.BitsPurchaseDao;

public final class BitsModule_Companion_ProvideBitsPurchaseDaoFactory implements Factory<BitsPurchaseDao> {
    private final Provider<Context> contextProvider;

    public BitsModule_Companion_ProvideBitsPurchaseDaoFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    /**
     * The Context is fetched on each call, and a new DAO is requested each time unless the binding
     * is scoped elsewhere.
     */
    public BitsPurchaseDao get() {
        return provideBitsPurchaseDao(this.contextProvider.get());
    }

    /**
     * Fails with a NullPointerException through checkNotNullFromProvides if the companion returns
     * null.
     */
    public static BitsPurchaseDao provideBitsPurchaseDao(Context context) {
        return Preconditions.checkNotNullFromProvides(BitsModule.Companion.provideBitsPurchaseDao(context));
    }

    public static BitsModule_Companion_ProvideBitsPurchaseDaoFactory create(Provider<Context> contextProvider) {
        return new BitsModule_Companion_ProvideBitsPurchaseDaoFactory(contextProvider);
    }
}
