/*
 * Maps a manifest response to a theatre state for the captured presenter state: a success reports
 * player ready or playing with the response's video session id, and an error reports inactive.
 */
package tv.twitch.android.feature.pbyp

import tv.twitch.android.models.ads.PbypTheatreState
import tv.twitch.android.shared.manifest.fetcher.pub.ManifestResponse

class ManifestResponseToTheatreState(
    private val state: PbypPresenter.State
) : (ManifestResponse) -> PbypTheatreState {
    override fun invoke(response: ManifestResponse): PbypTheatreState {
        return when (response) {
            is ManifestResponse.Success -> {
                // The cast throws for any state that is not Active; PbypPresenter builds this
                // mapper only inside its Active branch.
                when (state as PbypPresenter.State.Active) {
                    is PbypPresenter.State.Active.PlayerPrepared -> PbypTheatreState.Active.PlayerReady(response.model.videoSessionId)
                    is PbypPresenter.State.Active.Playing -> PbypTheatreState.Active.Playing(response.model.videoSessionId)
                }
            }
            is ManifestResponse.Error -> PbypTheatreState.Inactive
        }
    }
}
