/*
 * Supplies a Context binding from the module's companion object: get() reads a Context from the
 * provider and passes it to the companion's provideEnglishContext.
 */
package tv.twitch.android.shared.billing.dagger;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class BillingModule_Companion_ProvideEnglishContextFactory implements Factory<Context> {
    /**
     * No module field is kept, because the provide method is called on the companion, not on a
     * module instance.
     */
    private final Provider<Context> contextProvider;

    public BillingModule_Companion_ProvideEnglishContextFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public Context get() {
        return provideEnglishContext(contextProvider.get());
    }

    public static BillingModule_Companion_ProvideEnglishContextFactory create(Provider<Context> contextProvider) {
        return new BillingModule_Companion_ProvideEnglishContextFactory(contextProvider);
    }

    public static Context provideEnglishContext(Context context) {
        // A null result from the companion raises NullPointerException.
        return Preconditions.checkNotNullFromProvides(BillingModule.Companion.provideEnglishContext(context));
    }
}
