/*
 * Supplies the IVS broadcast library's DeviceDiscovery to Dagger by passing the injected
 * application Context to StagesSDKModule.Companion.provideDeviceDiscovery. get resolves the
 * Context and calls the static method on every call, and this class keeps no instance of its own.
 * Preconditions.checkNotNullFromProvides turns a null result into an error instead of injecting
 * it.
 */
package tv.twitch.android.shared.broadcast.ivs.sdk.dagger;

import android.content.Context;

import com.amazonaws.ivs.broadcast.DeviceDiscovery;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StagesSDKModule_Companion_ProvideDeviceDiscoveryFactory implements Factory<DeviceDiscovery> {
    private final Provider<Context> applicationContextProvider;

    public StagesSDKModule_Companion_ProvideDeviceDiscoveryFactory(Provider<Context> applicationContextProvider) {
        this.applicationContextProvider = applicationContextProvider;
    }

    @Override
    public DeviceDiscovery get() {
        return provideDeviceDiscovery(this.applicationContextProvider.get());
    }

    public static StagesSDKModule_Companion_ProvideDeviceDiscoveryFactory create(Provider<Context> applicationContextProvider) {
        return new StagesSDKModule_Companion_ProvideDeviceDiscoveryFactory(applicationContextProvider);
    }

    public static DeviceDiscovery provideDeviceDiscovery(Context applicationContext) {
        return Preconditions.checkNotNullFromProvides(StagesSDKModule.Companion.provideDeviceDiscovery(applicationContext));
    }
}
