/*
 * Injectable wrapper that passes each call unchanged to the static Sprig SDK object, so
 * SprigHelper depends on an instance rather than on the global.
 */
package tv.twitch.android.shared.sprig

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.teldaro.EventPayload
import com.teldaro.Sprig
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SprigDelegate @Inject constructor() {
    /**
     * SprigHelper calls this once, guarded by its initialized flag, before any of the other
     * methods here.
     */
    fun configure(context: Context, environment: String) = Sprig.configure(context, environment)
    fun logout() = Sprig.logout()
    fun presentSurvey(fragmentActivity: FragmentActivity) = Sprig.presentSurvey(fragmentActivity)
    fun setUserIdentifier(identifier: String) = Sprig.setUserIdentifier(identifier)
    fun setVisitorAttributes(attributes: Map<String, String>) = Sprig.setVisitorAttributes(attributes)
    fun track(payload: EventPayload) = Sprig.track(payload)
}
