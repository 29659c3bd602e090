/*
 * Pairs one launch intent with each bottom-navigation UI state from the activity's view model, and
 * forwards each pair to the collector this extension runs on.
 */
package tv.twitch.android.feature.viewer.landing

import android.content.Intent
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import tv.twitch.android.feature.viewer.landing.bottomnavigation.models.BottomNavigationUIState

class BottomNavStateTransform(
    private val activity: ViewerLandingActivity
) {

    suspend fun FlowCollector<Pair<Intent, BottomNavigationUIState>>.emitBottomNavState(
        intent: Intent
    ) {
        // emitAll keeps forwarding pairs until the state flow completes.
        emitAll(activity.navigationBarViewModel.bottomNavigationState.map {
            intent to it
        })
    }
}
