package tv.twitch.android.feature.category.dagger;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CategoryFragmentModule_ProvideGameNameFactory implements Factory<String> {
    /**
     * The game name comes from the argument Bundle. A null result throws immediately.
     */
    public static String provideGameName(CategoryFragmentModule categoryFragmentModule, Bundle bundle) {
        return Preconditions.checkNotNullFromProvides(categoryFragmentModule.provideGameName(bundle));
    }
}
