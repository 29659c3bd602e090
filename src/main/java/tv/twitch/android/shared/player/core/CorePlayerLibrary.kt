/*
 * Loads the native playercore library at most once for the app-wide singleton. Before Android M it
 * loads through ReLinker, passing the build version code as the version; otherwise it uses
 * System.loadLibrary. The tracker's attempt and loaded flags bracket the load.
 */
package tv.twitch.android.shared.player.core

import android.content.Context
import android.os.Build
import com.getkeepsafe.relinker.ReLinker
import javax.inject.Inject
import javax.inject.Singleton
import tv.twitch.android.core.buildconfig.IBuildConfig

@Singleton
class CorePlayerLibrary @Inject constructor(
    private val context: Context,
    private val buildConfig: IBuildConfig
) {
    private var isLoaded = false

    fun load(interactionTracker: CorePlayerInteractionTracker) {
        interactionTracker.trackLibraryLoadAttempt()

        // Concurrent callers wait here, and later ones find isLoaded set and skip loading.
        synchronized(this) {
            if (!isLoaded) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
                    ReLinker.loadLibrary(context, "playercore", buildConfig.versionCode.toString() + "")
                else
                    System.loadLibrary("playercore")

                isLoaded = true
            }
        }

        // If loading throws, isLoaded stays false and this flag is not set, so a later call tries
        // again.
        interactionTracker.trackLibraryLoaded()
    }
}
