/*
 * Reports which app the user picked from the system share chooser: when this callback intent
 * arrives, the chosen component's package name and the share content ID are passed on to the share
 * repository.
 */
package tv.twitch.android.shared.share.panel

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import dagger.android.DaggerBroadcastReceiver
import javax.inject.Inject

class ShareBroadcastReceiver : DaggerBroadcastReceiver() {

    @Inject lateinit var shareRepository: ShareRepository

    override fun onReceive(context: Context, intent: Intent) {
        // The superclass performs the Dagger injection, so this call must come before
        // shareRepository is used.
        super.onReceive(context, intent)

        val shareComponent = getChosenComponent(intent)
        // If the intent has no chosen component, nothing is reported.
        if (shareComponent != null) {
            // This can be null when the extra is absent, and it is forwarded as is.
            val contentId = intent.getStringExtra("MOBILE_SHARE_CONTENT_ID")
            shareRepository.notifyShareComplete(shareComponent.packageName, contentId)
        }
    }

    /**
     * The app the user picked in the share chooser, set by the system on the callback intent.
     */
    private fun getChosenComponent(intent: Intent): ComponentName? =
        intent.getParcelableExtra(Intent.EXTRA_CHOSEN_COMPONENT)
}
