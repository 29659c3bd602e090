/*
 * Mirrors each pushed boolean into a readable field before passing it to the inherited observer
 * repository, which starts at false.
 */
package tv.twitch.android.shared.creator.briefs.data.models

import javax.inject.Inject

import tv.twitch.android.core.data.source.StateObserverRepository

class ShouldOverrideVolumeKeysRepository @Inject constructor() : StateObserverRepository<Boolean>(false) {
    var currentValue: Boolean = false
        private set

    override fun pushUpdate(update: Boolean) {
        // Set before super so anything reacting to the update already reads the new value.
        currentValue = update
        super.pushUpdate(update)
    }
}
