package tv.twitch.android.app.consumer

import android.app.Service
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.view.KeyEvent
import com.google.android.gms.cast.framework.OptionsProvider
import launcher.AppStart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowLooper
import tv.twitch.android.feature.viewer.main.MainActivity

/**
 * Each service and receiver that the manifest declares, started as the system starts it: each service created
 * (and destroyed) through Robolectric, each receiver handed an intent that its first filter takes (an explicit
 * intent where it has none). Fails on an injection error ("No injector factory bound", a component that lacks the
 * service's injector, a missing binding) or any other error while one starts.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class ServicesAndReceiversTest {
    @Test
    fun eachServiceAndReceiverStarts() {
        val app = RuntimeEnvironment.getApplication()
        AppStart.installProviders(app)
        val info = app.packageManager.getPackageInfo(
            app.packageName, PackageManager.GET_SERVICES or PackageManager.GET_RECEIVERS
        )
        val failures = mutableListOf<String>()
        for (service in info.services.orEmpty()) {
            try {
                Robolectric.buildService(Class.forName(service.name).asSubclass(Service::class.java)).create().destroy()
            } catch (e: Throwable) {
                failures += "${service.name}: $e"
            }
        }
        for (receiver in info.receivers.orEmpty()) {
            try {
                val component = ComponentName(app, receiver.name)
                val filter = shadowOf(app.packageManager).getIntentFiltersForReceiver(component).firstOrNull()
                val intent = Intent(filter?.getAction(0)).setComponent(component)
                // A media button broadcast carries the key pressed, as the media notification's buttons send it.
                if (intent.action == Intent.ACTION_MEDIA_BUTTON) {
                    intent.putExtra(Intent.EXTRA_KEY_EVENT, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PAUSE))
                }
                val instance = Class.forName(receiver.name).getDeclaredConstructor().newInstance() as BroadcastReceiver
                instance.onReceive(app, intent)
                ShadowLooper.idleMainLooper()
            } catch (e: Throwable) {
                failures += "${receiver.name}: $e"
            }
        }
        assertTrue(failures.joinToString("\n"), failures.isEmpty())
    }

    /** The Cast framework's options come from the provider the manifest names, pointing its notification home. */
    @Test
    fun castOptionsComeFromTheDeclaredProvider() {
        val app = RuntimeEnvironment.getApplication()
        val metaData = app.packageManager.getApplicationInfo(app.packageName, PackageManager.GET_META_DATA).metaData
        val provider = Class.forName(metaData.getString("com.google.android.gms.cast.framework.OPTIONS_PROVIDER_CLASS_NAME"))
            .getDeclaredConstructor().newInstance() as OptionsProvider
        val notification = provider.getCastOptions(app).castMediaOptions!!.notificationOptions
        assertEquals(MainActivity::class.java.name, notification!!.targetActivityClassName)
    }
}
