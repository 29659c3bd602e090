/*
 * Holds the theatre's current initialization tier as pushed state and lets callers wait until a
 * given tier is reached. Updates enter through pushUpdate, and observerForTier reads them.
 */
package tv.twitch.android.feature.theatre.refactor.datasource

import dagger.hilt.android.scopes.FragmentScoped
import io.reactivex.Maybe
import javax.inject.Inject
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.core.mvp.presenter.StateObserver
import tv.twitch.android.shared.theatre.data.pub.TheatreInitializationTierProvider
import tv.twitch.android.shared.theatre.data.pub.model.TheatreInitializationTier

@FragmentScoped
class TheatreInitializationTierRepository @Inject constructor() :
    DataUpdater<TheatreInitializationTier>,
    TheatreInitializationTierProvider {

    private val theatreTierObserver = StateObserver<TheatreInitializationTier>()

    /**
     * Emits a single Unit from the first tier at or above the requested one under the tier's
     * comparison order, then completes. If no such tier arrives, it never emits.
     */
    override fun observerForTier(tier: TheatreInitializationTier): Maybe<Unit> {
        return theatreTierObserver.stateObserver()
            .map { currentTier -> tier <= currentTier }
            .filter { currentTierIsValid -> currentTierIsValid }
            .map { }
            .firstElement()
    }

    override fun pushUpdate(newData: TheatreInitializationTier) {
        theatreTierObserver.pushState(newData)
    }
}
