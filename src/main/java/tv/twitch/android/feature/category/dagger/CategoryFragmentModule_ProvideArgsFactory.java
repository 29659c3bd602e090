package tv.twitch.android.feature.category.dagger;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.feature.category.CategoryFragment;

public final class CategoryFragmentModule_ProvideArgsFactory implements Factory<Bundle> {
    /**
     * A null Bundle from the module throws NullPointerException here instead of being injected.
     */
    public static Bundle provideArgs(CategoryFragmentModule categoryFragmentModule, CategoryFragment categoryFragment) {
        return Preconditions.checkNotNullFromProvides(categoryFragmentModule.provideArgs(categoryFragment));
    }
}
