package tv.twitch.android.feature.theatre

import android.os.Bundle
import android.view.View

import androidx.core.os.bundleOf

import tv.twitch.android.models.Playable
import tv.twitch.android.navigator.NavigationDestination

data class LiveTheatre(
    val model: Playable,
    val extraArguments: Bundle = bundleOf(),
    /**
     * The view the transition starts from, or null if there is none.
     */
    val transitionView: View? = null,
    val fromDeeplink: Boolean
) : NavigationDestination
