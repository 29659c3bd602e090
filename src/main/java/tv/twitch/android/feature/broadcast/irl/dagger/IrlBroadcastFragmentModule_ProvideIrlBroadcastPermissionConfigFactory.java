/*
 * Supplies the BroadcastPermissionConfig for the IRL broadcast by calling the module with no other
 * inputs. get() forwards to the static helper, which calls the module, checks the result for null,
 * and returns it. No config is cached here, so each get() asks the module again.
 */
package tv.twitch.android.feature.broadcast.irl.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.app.broadcast.BroadcastPermissionConfig;

public final class IrlBroadcastFragmentModule_ProvideIrlBroadcastPermissionConfigFactory implements Factory<BroadcastPermissionConfig> {
    private final IrlBroadcastFragmentModule module;

    public IrlBroadcastFragmentModule_ProvideIrlBroadcastPermissionConfigFactory(IrlBroadcastFragmentModule module) {
        this.module = module;
    }

    @Override
    public BroadcastPermissionConfig get() {
        return provideIrlBroadcastPermissionConfig(this.module);
    }

    public static IrlBroadcastFragmentModule_ProvideIrlBroadcastPermissionConfigFactory create(IrlBroadcastFragmentModule module) {
        return new IrlBroadcastFragmentModule_ProvideIrlBroadcastPermissionConfigFactory(module);
    }

    public static BroadcastPermissionConfig provideIrlBroadcastPermissionConfig(IrlBroadcastFragmentModule module) {
        BroadcastPermissionConfig provideIrlBroadcastPermissionConfig = module.provideIrlBroadcastPermissionConfig();
        // A null config from the module results in a NullPointerException at this point.
        Preconditions.checkNotNullFromProvides(provideIrlBroadcastPermissionConfig);
        return provideIrlBroadcastPermissionConfig;
    }
}
