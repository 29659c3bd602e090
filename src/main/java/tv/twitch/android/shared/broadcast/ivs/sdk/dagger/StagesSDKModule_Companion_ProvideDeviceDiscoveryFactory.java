package tv.twitch.android.shared.broadcast.ivs.sdk.dagger;

import android.content.Context;

import com.amazonaws.ivs.broadcast.DeviceDiscovery;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StagesSDKModule_Companion_ProvideDeviceDiscoveryFactory implements Factory<DeviceDiscovery> {
    /**
     * Calls the companion's provider method with the application context. A null result throws at
     * provision time.
     */
    public static DeviceDiscovery provideDeviceDiscovery(Context applicationContext) {
        return Preconditions.checkNotNullFromProvides(StagesSDKModule.Companion.provideDeviceDiscovery(applicationContext));
    }
}
