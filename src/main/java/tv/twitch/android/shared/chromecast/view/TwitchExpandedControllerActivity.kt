/*
 * On creation, hands off to ChromecastHelper.openPlayableItem and then finishes immediately,
 * without ever setting any content of its own.
 */
package tv.twitch.android.shared.chromecast.view

import android.os.Bundle
import javax.inject.Inject
import tv.twitch.android.shared.chromecast.ChromecastHelper

class TwitchExpandedControllerActivity : Hilt_TwitchExpandedControllerActivity() {
    @Inject
    lateinit var chromecastHelper: ChromecastHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        chromecastHelper.openPlayableItem()
        finish()
    }
}
