/*
 * Gates the guest star heartbeat presenter behind an experiment flag. The base class is built from
 * a provider and a crash reporter.
 */
package tv.twitch.android.feature.theatre.gueststar

import javax.inject.Inject
import javax.inject.Provider
import tv.twitch.android.core.crashreporter.CrashReporterUtil
import tv.twitch.android.feature.theatre.refactor.tier.LazyPresenter
import tv.twitch.android.provider.experiments.helpers.GuestStarExperiment
import tv.twitch.android.shared.gueststar.GuestStarHeartbeatPresenter

class LazyGuestStarHeartbeatPresenter @Inject constructor(
    presenterProvider: Provider<GuestStarHeartbeatPresenter>,
    crashReporterUtil: CrashReporterUtil,
    private val guestStarExperiment: GuestStarExperiment,
) : LazyPresenter<GuestStarHeartbeatPresenter>(presenterProvider, crashReporterUtil) {
    /**
     * While isHeartbeatEnabled is false, this returns null and skips the base getter. The flag is
     * read on every access.
     */
    override val presenter: GuestStarHeartbeatPresenter?
        get() = if (guestStarExperiment.isHeartbeatEnabled) {
            super.presenter
        } else {
            null
        }
}
