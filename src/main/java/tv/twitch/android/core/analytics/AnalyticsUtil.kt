/*
 * Collects the properties attached to analytics events sent to Spade. Device, build and display
 * values are read once at construction into an unmodifiable map. Session ids, account data,
 * orientation, timestamp, advertising id and network type are read again on each call to
 * addChangingDefaultPropertiesIfNotPresent, which fills a caller's mutable map in place.
 * buildEventForSpade copies the given properties, merges in the static map and wraps the result as
 * a JSON object with "event" and "properties" fields. A shared AtomicBoolean picks which timestamp
 * key the changing properties use.
 */
package tv.twitch.android.core.analytics

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import java.util.Collections
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import javax.inject.Singleton
import org.json.JSONException
import org.json.JSONObject
import tv.twitch.android.app.core.Device
import tv.twitch.android.app.core.Display
import tv.twitch.android.core.buildconfig.BuildConfigUtil
import tv.twitch.android.core.buildconfig.IBuildConfig
import tv.twitch.android.core.device.locale.LocaleUtil
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.network.NetworkManager
import tv.twitch.android.util.UniqueDeviceIdentifier

/**
 * Singleton. Utility class that provides static global properties and static global property methods for analytics.
 */
@Singleton
class AnalyticsUtil @Inject constructor(
    private val context: Context,
    private val twitchAccountManager: TwitchAccountManager,
    private val displayUtil: Display,
    private val adIdentifierProvider: AdIdentifierProvider,
    private val buildConfigUtil: BuildConfigUtil,
    private val buildConfig: IBuildConfig,
    private val networkManager: NetworkManager
) {
    /**
     * Declared before staticGlobalProperties so it is already set when
     * createStaticGlobalProperties runs during construction, because Kotlin runs property
     * initializers in source order.
     */
    private val distinctId = UniqueDeviceIdentifier.instance.getUniqueID(context)

    /**
     * An event property for client time can be added to events when client time (rather than server time)
     * is deemed to be more indicative to when the event occurred. By default we favor server time instead of client time.
     */
    private val clientTimeAtomicBoolean = AtomicBoolean(false)

    private fun getDeviceType(): String {
        // Both Fire TV generations map to the same "firetv" value, and any device kind not listed
        // falls back to "unknown".
        return when (Device.create(context).getCurrentDevice()) {
            Device.SupportedDevices.Android -> "android"
            Device.SupportedDevices.NvidiaShield -> "nvidia shield"
            Device.SupportedDevices.GameStick -> "gamestick"
            Device.SupportedDevices.AmazonKindle -> "amazon"
            Device.SupportedDevices.AmazonFireTV, Device.SupportedDevices.AmazonFireTV2 -> "firetv"
            Device.SupportedDevices.AmazonFireTVStick -> "firetv_stick"
            Device.SupportedDevices.AndroidTV -> "androidtv"
            else -> "unknown"
        }
    }

    /**
     * Computed once when this singleton is built, so values such as the window size stay as they
     * were at that moment even if the display changes later.
     */
    val staticGlobalProperties: Map<String, Any> = createStaticGlobalProperties()

    private fun createStaticGlobalProperties(): Map<String, Any> {
        val globalProperties = HashMap<String, Any>()

        globalProperties[EventProperty.DEVICE_TYPE.toString()] = getDeviceType()
        globalProperties[EventProperty.PLATFORM.toString()] = "android"
        // Locale.US keeps the digits ASCII whatever the default locale is; for SDK_INT 33 the
        // value is "android-33".
        globalProperties[EventProperty.DEVICE_SOFTWARE.toString()] =
            String.format(Locale.US, "android-%d", Build.VERSION.SDK_INT)
        globalProperties[EventProperty.DEVICE_OS_VERSION.toString()] = Build.VERSION.RELEASE
        globalProperties[EventProperty.APP_VERSION.toString()] = buildConfig.versionName
        globalProperties[EventProperty.DEVICE_ID.toString()] = distinctId
        globalProperties[EventProperty.DEVICE_DIAGONAL.toString()] = displayUtil.getScreenSizeInInches(context)
        globalProperties[EventProperty.LANGUAGE.toString()] = LocaleUtil.create().apiLanguageCodeFromLocale
        globalProperties[EventProperty.DEVICE_MODEL.toString()] = Build.MODEL
        globalProperties[EventProperty.APP_BUILD.toString()] = buildConfig.versionCode.toString()
        globalProperties[EventProperty.DEVICE_MANUFACTURER.toString()] = Build.MANUFACTURER
        globalProperties[EventProperty.CLIENT_APP.toString()] = buildConfigUtil.getClientApp()
        val size: Display.Resolution = displayUtil.getResolutionOfDefaultDisplay(context)
        globalProperties[EventProperty.APP_WINDOW_HEIGHT.toString()] = size.height
        globalProperties[EventProperty.APP_WINDOW_WIDTH.toString()] = size.width

        // Wrapped read-only because this one map is merged into the output of every
        // buildEventForSpade call.
        return Collections.unmodifiableMap(globalProperties)
    }

    /**
     * Tests containsKey rather than the value, so a key the caller already set, even to null,
     * keeps its value.
     */
    private fun putIfNotPresent(existingMap: MutableMap<String, Any?>, key: String, value: Any?) {
        if (!existingMap.containsKey(key)) {
            existingMap[key] = value
        }
    }

    private fun stringForOrientation(): String {
        return when (context.getResources().getConfiguration().orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> "landscape"
            Configuration.ORIENTATION_PORTRAIT -> "portrait"
            else -> "unknown"
        }
    }

    /**
     * Caller-supplied session ids, login, user id, turbo and orientation win over the defaults,
     * but the timestamp, advertising id and connection type are always overwritten.
     */
    fun addChangingDefaultPropertiesIfNotPresent(properties: MutableMap<String, Any?>, appSessionId: String?, pageSessionId: String?) {
        putIfNotPresent(properties, EventProperty.APP_SESSION_ID.toString(), appSessionId)
        putIfNotPresent(properties, EventProperty.PAGE_SESSION_ID.toString(), pageSessionId)

        // Login and user id are only added for a signed-in account; otherwise those keys stay
        // absent unless the caller set them.
        if (twitchAccountManager.isLoggedIn()) {
            putIfNotPresent(properties, EventProperty.LOGIN.toString(), twitchAccountManager.getUsername())
            putIfNotPresent(properties, EventProperty.USER_ID.toString(), twitchAccountManager.getUserId())
        }

        putIfNotPresent(properties, EventProperty.TURBO.toString(), twitchAccountManager.getHasTurbo())
        putIfNotPresent(properties, EventProperty.ORIENTATION.toString(), stringForOrientation())

        // Only one of the two time keys is written here, and the value is truncated to whole
        // seconds, e.g. 12999 ms becomes 12.
        if (clientTimeAtomicBoolean.get()) {
            properties[EventProperty.CLIENT_TIME_SECONDS.toString()] = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())
        } else {
            properties[EventProperty.TIME.toString()] = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())
        }

        properties[EventProperty.ADV_ID.toString()] = adIdentifierProvider.adIdentifier
        properties[EventProperty.MOBILE_CONNECTION_TYPE.toString()] = getCurrentNetworkType()
    }

    internal fun buildEventForSpade(eventName: String, eventProperties: Map<String, Any?>, excludeGlobalProperties: Boolean): JSONObject {
        // Copies the input so the caller's map is left unchanged; putAll then lets a static global
        // value replace a caller value under the same key.
        val newProperties = HashMap<String, Any?>(eventProperties)
        if (!excludeGlobalProperties) {
            newProperties.putAll(staticGlobalProperties)
        }
        val event = JSONObject()
        try {
            event.put("event", eventName)
            event.put("properties", JSONObject(newProperties as Map<*, *>))
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return event
    }

    /**
     * @return the string representing the current network connection type.
     */
    fun getCurrentNetworkType(): String {
        return networkManager.getNetworkTypeAsString()
    }

    /**
     * Call this method to enable analytics events to use client time
     */
    fun setClientTimeExperimentActive(active: Boolean) {
        // Atomic so that a change made on one thread is seen by the next
        // addChangingDefaultPropertiesIfNotPresent call on any thread.
        clientTimeAtomicBoolean.set(active)
    }

    companion object
}
