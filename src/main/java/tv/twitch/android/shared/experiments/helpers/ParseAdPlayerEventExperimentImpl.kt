/*
 * Answers whether client and MAF ad player events should be parsed; both methods return a constant
 * false, whatever the experiment state.
 */
package tv.twitch.android.shared.experiments.helpers

import javax.inject.Inject
import tv.twitch.android.provider.experiments.ExperimentHelper
import tv.twitch.android.provider.experiments.helpers.ParseAdPlayerEventExperiment

class ParseAdPlayerEventExperimentImpl @Inject constructor(
    private val experimentHelper: ExperimentHelper
) : ParseAdPlayerEventExperiment {

    override fun shouldParseClientAdEvent(): Boolean {
        return false
    }

    override fun shouldParseMAFAdEvent(): Boolean {
        return false
    }
}
