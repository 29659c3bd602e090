/*
 * A transparent FrameLayout that inflates the portal plugin container layout into itself and
 * exposes its first child as a FragmentContainerView. A nullable listener receives loading
 * notifications for the bridge fragment and for each plugin type.
 */
package tv.twitch.android.shared.portal

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.fragment.app.FragmentContainerView

class TwitchPortalContainer : FrameLayout {
    interface TwitchPortalListener {
        fun twitchBridgeFragmentLoading(twitchBridgeFragment: TwitchBridgeFragment)
        fun twitchBridgeWebViewClientPluginLoading(twitchBridgeWebViewClientPlugin: TwitchBridgeWebViewClientPlugin)
        fun twitchDevicePluginLoading(twitchDevicePlugin: TwitchDevicePlugin)
        fun twitchPortalsPluginLoading(twitchPortalsPlugin: TwitchPortalsPlugin)
        fun twitchPortalTwilightPluginLoading(twitchPortalTwilightPlugin: TwitchPortalTwilightPlugin)
    }

    var listener: TwitchPortalListener? = null

    /**
     * This assumes the inflated layout puts a FragmentContainerView at child index 0; any other
     * child, or no child, makes the cast throw.
     */
    val fragmentContainerView get() = getChildAt(0) as FragmentContainerView

    /**
     * The shorter constructors all chain to the four-argument one, so every construction path sets
     * the background and inflates the layout.
     */
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : this(context, attrs, defStyleAttr, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        setBackgroundColor(Color.TRANSPARENT)
        inflate(context, R.layout.portal_plugin_container, this)
    }
}
