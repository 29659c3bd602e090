package tv.twitch.android.models.ads

import android.view.View
import java.lang.ref.WeakReference

/**
 * A view drawn over an ad that viewability measurement should know about. The view is held weakly,
 * so one that is gone by the time the ad session registers it is skipped.
 */
class Obstruction(view: View, val purpose: Purpose) {
    val view: WeakReference<View> = WeakReference(view)

    enum class Purpose {
        NOT_VISIBLE,
        OTHER
    }
}
