package tv.twitch.android.shared.chromecast

import android.view.ViewGroup

/**
 * An activity that holds the Cast mini controller; screens with their own cast controls hide it
 * while they show.
 */
interface ChromecastMiniControllerProvider {
    fun getMiniControllerContainer(): ViewGroup?
}
