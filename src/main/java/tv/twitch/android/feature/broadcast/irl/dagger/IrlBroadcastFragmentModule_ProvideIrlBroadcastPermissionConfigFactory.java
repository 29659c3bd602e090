package tv.twitch.android.feature.broadcast.irl.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.app.broadcast.BroadcastPermissionConfig;

/**
 * Permission configuration for IRL broadcasts; the module must return a non-null value.
 */
public final class IrlBroadcastFragmentModule_ProvideIrlBroadcastPermissionConfigFactory implements Factory<BroadcastPermissionConfig> {
    public static BroadcastPermissionConfig provideIrlBroadcastPermissionConfig(IrlBroadcastFragmentModule module) {
        BroadcastPermissionConfig provideIrlBroadcastPermissionConfig = module.provideIrlBroadcastPermissionConfig();
        Preconditions.checkNotNullFromProvides(provideIrlBroadcastPermissionConfig);
        return provideIrlBroadcastPermissionConfig;
    }
}
