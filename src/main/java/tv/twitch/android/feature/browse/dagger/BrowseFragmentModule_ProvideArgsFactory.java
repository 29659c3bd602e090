package tv.twitch.android.feature.browse.dagger;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.feature.browse.BrowseFragment;

public final class BrowseFragmentModule_ProvideArgsFactory implements Factory<Bundle> {
    /**
     * A null Bundle from the module throws here instead of being injected.
     */
    public static Bundle provideArgs(BrowseFragmentModule browseFragmentModule, BrowseFragment browseFragment) {
        return Preconditions.checkNotNullFromProvides(browseFragmentModule.provideArgs(browseFragment));
    }
}
