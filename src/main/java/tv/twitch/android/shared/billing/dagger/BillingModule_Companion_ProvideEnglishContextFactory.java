package tv.twitch.android.shared.billing.dagger;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for the billing English context, built from the given context; a null result
 * throws.
 */
public final class BillingModule_Companion_ProvideEnglishContextFactory implements Factory<Context> {
    public static Context provideEnglishContext(Context context) {
        return Preconditions.checkNotNullFromProvides(BillingModule.Companion.provideEnglishContext(context));
    }
}
