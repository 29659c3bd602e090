package tv.twitch.android.feature.browse.dagger;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BrowseVerticalFragmentModule_ProvideVerticalDisplayTitleFactory implements Factory<String> {
    /**
     * Title read from the args Bundle; a null value throws here.
     */
    public static String provideVerticalDisplayTitle(BrowseVerticalFragmentModule browseVerticalFragmentModule, Bundle bundle) {
        return Preconditions.checkNotNullFromProvides(browseVerticalFragmentModule.provideVerticalDisplayTitle(bundle));
    }
}
