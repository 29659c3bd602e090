package org.lanmelix.runtime

/**
 * Runs when the controller's expiry timer fires: the held domain data has expired, so the
 * controller checks whether to fetch it again, the same as an expiry in its domain map.
 */
class ShieldInitAction(private val owner: SdkController) : () -> Unit {
    override fun invoke() {
        SdkController.retryIfExpired(owner)
    }
}
