package tv.twitch.android.feature.browse.dagger;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.feature.browse.vertical.BrowseVerticalFragment;

public final class BrowseVerticalFragmentModule_ProvideArgsFactory implements Factory<Bundle> {
    /**
     * Arguments come from the vertical fragment; a null Bundle throws before any injection takes
     * place.
     */
    public static Bundle provideArgs(BrowseVerticalFragmentModule browseVerticalFragmentModule, BrowseVerticalFragment browseVerticalFragment) {
        return Preconditions.checkNotNullFromProvides(browseVerticalFragmentModule.provideArgs(browseVerticalFragment));
    }
}
