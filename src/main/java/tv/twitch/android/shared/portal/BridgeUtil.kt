package tv.twitch.android.shared.portal

import com.getcapacitor.Bridge
import com.getcapacitor.Plugin
import com.getcapacitor.annotation.CapacitorPlugin

/**
 * Use to get a [Plugin] instance inside an application-specific wrapper around [Bridge]. Throws an exception if the plugin is unavailable
 */
internal fun <PluginType : Plugin> Bridge?.requireTypedPlugin(pluginClass: Class<PluginType>): PluginType {
    // Each status maps to one outcome: only Loaded yields a plugin, the other two fail with a
    // message naming the class.
    when (val status = requireTypedPluginStatus(pluginClass)) {
        is PluginStatus.Loaded -> return status.plugin
        is PluginStatus.Undefined -> error("$pluginClass is not defined in Capacitor")
        is PluginStatus.Unloaded -> error("Capacitor hasn't loaded $pluginClass")
    }
}

/**
 * Use to get the [PluginStatus] of a [Plugin] registered with the [Bridge]. Throws an exception if the capacitor bridge isn't initialized
 */
private fun <PluginType : Plugin> Bridge?.requireTypedPluginStatus(pluginClass: Class<PluginType>): PluginStatus<PluginType> {
    // A null bridge means Capacitor has not started, which differs from a plugin being absent.
    this ?: error("Capacitor is not loaded yet")

    // The lookup key is the annotation's name, so a class without the annotation cannot be
    // resolved at all.
    val pluginAnnotation = pluginClass.getAnnotation(CapacitorPlugin::class.java) ?: error("$pluginClass has no ${CapacitorPlugin::class.java} annotation!")

    val pluginName = pluginAnnotation.name
    val pluginHandle = getPlugin(pluginName)

    if (pluginHandle == null) {
        return PluginStatus.Undefined(pluginClass)
    } else {
        // A registered handle with no instance counts as Unloaded rather than Undefined.
        val plugin = pluginHandle.instance ?: return PluginStatus.Unloaded(pluginClass)
        if (pluginClass.isInstance(plugin)) {
            return PluginStatus.Loaded(pluginClass.cast(plugin))
        } else {
            // A name bound to a different class is a setup error and throws instead of returning a
            // status.
            error("Plugin named $pluginName should be a $pluginClass, but was ${plugin::class.java}")
        }
    }
}

private sealed class PluginStatus<out PluginType : Plugin> {
    data class Loaded<out PluginType : Plugin>(val plugin: PluginType) : PluginStatus<PluginType>()
    data class Unloaded<out PluginType : Plugin>(private val pluginClass: Class<PluginType>) : PluginStatus<PluginType>()
    data class Undefined<out PluginType : Plugin>(private val pluginClass: Class<PluginType>) : PluginStatus<PluginType>()
}
