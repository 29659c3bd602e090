package tv.twitch.android.feature.theatre

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import tv.twitch.android.models.Playable
import tv.twitch.android.navigator.NavigationDestination

/**
 * Theatre destination for vods.
 */
data class VodTheatre(
    val model: Playable,
    val extraArguments: Bundle = bundleOf(),
    val transitionView: View? = null,
) : NavigationDestination
