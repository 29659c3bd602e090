package tv.twitch.android.feature.category.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CategoryFragmentModule_ProvideScreenNameFactory implements Factory<String> {
    /**
     * A null screen name throws NullPointerException at injection.
     */
    public static String provideScreenName(CategoryFragmentModule categoryFragmentModule) {
        return Preconditions.checkNotNullFromProvides(categoryFragmentModule.provideScreenName());
    }
}
