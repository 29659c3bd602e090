package tv.twitch.android.shared.chat.dagger;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.shared.chat.ignorereason.IgnoreReasonPresenter;

/**
 * Builds the ignore-reason parameters from the fragment's argument bundle, despite the method
 * name.
 */
public final class IgnoreReasonDialogModule_ProvideDisplayNameFactory implements Factory<IgnoreReasonPresenter.IgnoreReasonParams> {
    public static IgnoreReasonPresenter.IgnoreReasonParams provideDisplayName(IgnoreReasonDialogModule instance, Bundle bundle) {
        // Fails at injection time if the module returns null for these parameters.
        return Preconditions.checkNotNullFromProvides(instance.provideDisplayName(bundle));
    }
}
