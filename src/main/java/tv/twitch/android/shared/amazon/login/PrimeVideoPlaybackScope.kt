package tv.twitch.android.shared.amazon.login

import com.amazon.identity.auth.device.api.authorization.Scope
import org.json.JSONObject

/**
 *  This is an implementation of {@link Scope} that represents the scope aiv:playback.
 */
object PrimeVideoPlaybackScope : Scope {
    override fun getName(): String {
        return "aiv:playback"
    }

    /**
     * Marks the scope as essential in the scope data sent with the authorize request.
     */
    override fun getScopeData(): JSONObject {
        return JSONObject("{ \"essential\": true }")
    }

}
