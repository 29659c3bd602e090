package tv.twitch.android.shared.subscriptions.dagger;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.models.subscriptions.SubscribeButtonTrackingMetadata;

/**
 * Tracking metadata for the subscribe button, carried in the pager's arguments.
 */
public final class SubscriptionPagerDialogFragmentModule_ProvideSubscribeButtonTrackingMetadataFactory implements Factory<SubscribeButtonTrackingMetadata> {
    public static SubscribeButtonTrackingMetadata provideSubscribeButtonTrackingMetadata(SubscriptionPagerDialogFragmentModule subscriptionPagerDialogFragmentModule, Bundle bundle) {
        // The tracking metadata must be non-null, since checkNotNullFromProvides throws otherwise.
        return Preconditions.checkNotNullFromProvides(subscriptionPagerDialogFragmentModule.provideSubscribeButtonTrackingMetadata(bundle));
    }
}
