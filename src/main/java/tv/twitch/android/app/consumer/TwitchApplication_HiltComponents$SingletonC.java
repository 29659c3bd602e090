package tv.twitch.android.app.consumer;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

import tv.twitch.android.shared.chromecast.HiltWrapper_CastOptionsProvider_CastOptionsEntryPoint;
import tv.twitch.android.shared.portal.TwitchDevicePlugin;
import tv.twitch.android.shared.portal.TwitchPortalTwilightPlugin;
import tv.twitch.android.shared.ui.elements.image.TwitchGlideModule;

/**
 * Root, app-wide component. Beyond injecting TwitchApplication it exposes entry points for classes
 * the framework creates itself (cast options, portal plugins, the Glide module), which cannot use
 * constructor injection and must pull bindings from here.
 */
@Singleton
public abstract class TwitchApplication_HiltComponents$SingletonC implements FragmentGetContextFix.FragmentGetContextFixEntryPoint, ActivityRetainedComponentManager.ActivityRetainedComponentBuilderEntryPoint, ServiceComponentManager.ServiceComponentBuilderEntryPoint, GeneratedComponent, TwitchApplication_GeneratedInjector, HiltWrapper_CastOptionsProvider_CastOptionsEntryPoint, TwitchDevicePlugin.TwitchDevicePluginEntryPoint, TwitchPortalTwilightPlugin.TwitchPortalTwilightPluginEntryPoint, TwitchGlideModule.TwitchGlideModuleEntryPoint {
}
