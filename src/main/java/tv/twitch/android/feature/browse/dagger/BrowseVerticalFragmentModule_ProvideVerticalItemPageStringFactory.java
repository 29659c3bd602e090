package tv.twitch.android.feature.browse.dagger;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BrowseVerticalFragmentModule_ProvideVerticalItemPageStringFactory implements Factory<String> {
    /**
     * Page string read from the args Bundle; a null value throws at provision time.
     */
    public static String provideVerticalItemPageString(BrowseVerticalFragmentModule browseVerticalFragmentModule, Bundle bundle) {
        return Preconditions.checkNotNullFromProvides(browseVerticalFragmentModule.provideVerticalItemPageString(bundle));
    }
}
