/*
 * Extends the base mini controller fragment so that its button slot at index 2 shows a chevron
 * tinted with the chromecast_button color and opens the playable item through ChromecastHelper
 * when tapped.
 */
package tv.twitch.android.shared.chromecast.view

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import javax.inject.Inject
import tv.twitch.android.core.resources.R
import tv.twitch.android.shared.chromecast.ChromecastHelper
import tv.twitch.android.shared.chromecast.R as ChromecastR

class TwitchMiniControllerFragment : Hilt_TwitchMiniControllerFragment() {
    @Inject
    lateinit var chromecastHelper: ChromecastHelper

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The base view is created first; the button image view is looked up only afterwards.
        val view = super.onCreateView(inflater, container, savedInstanceState)

        getButtonImageViewAt(2).apply {
            setImageResource(R.drawable.mini_player_chevron)
            imageTintList = ColorStateList.valueOf(
                ContextCompat.getColor(context, ChromecastR.color.chromecast_button)
            )
            // Setting a listener replaces any click handling the slot had before.
            setOnClickListener {
                chromecastHelper.openPlayableItem()
            }
        }

        return view
    }

    companion object
}
