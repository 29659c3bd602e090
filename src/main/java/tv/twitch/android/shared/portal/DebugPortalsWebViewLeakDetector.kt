package tv.twitch.android.shared.portal

import android.webkit.WebView
import java.util.Collections
import java.util.WeakHashMap
import tv.twitch.android.core.buildconfig.BuildConfigUtil

/**
 * Counts live portal webviews only when debug config is enabled; in other builds the count always
 * stays zero.
 */
object DebugPortalsWebViewLeakDetector {

    /**
     * A weakly held collection of portal webviews. This is used to validate
     * that a portal webview has been released.
     */
    private val portalWebViews: MutableSet<WebView> =
        Collections.newSetFromMap(WeakHashMap())

    fun addPortalWebView(portalWebView: WebView) {
        if (BuildConfigUtil.isDebugConfigEnabled()) {
            portalWebViews.add(portalWebView)
        }
    }

    /**
     * Entries vanish once a webview is garbage collected, so this size only shrinks after a
     * collection has run.
     */
    val livePortalWebViews get() = portalWebViews.size
}
