/*
 * Supplies a new IVS DeviceDiscovery built from the injected Context on each request, with no
 * scope.
 */
package tv.twitch.android.shared.broadcast.ivs.sdk.dagger

import android.content.Context

import com.amazonaws.ivs.broadcast.DeviceDiscovery

import dagger.Module
import dagger.Provides

@Module
abstract class StagesSDKModule {

    companion object {
        @Provides
        fun provideDeviceDiscovery(context: Context) = DeviceDiscovery(context)
    }
}
