/*
 * Turns MiniExperimentFetcher.updateSpadeDomain into a (String) -> Unit callback that passes the
 * argument through.
 */
package tv.twitch.android.shared.experiments

class UpdateSpadeDomainFunction(private val receiver: MiniExperimentFetcher) : (String) -> Unit {
    override fun invoke(p1: String) {
        receiver.updateSpadeDomain(p1)
    }
}
