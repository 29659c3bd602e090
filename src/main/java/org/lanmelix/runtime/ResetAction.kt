package org.lanmelix.runtime

/**
 * Runs after the controller dropped its domain data with nothing left to retry: it starts the
 * interrogation again from the stored data or the network.
 */
class ResetAction(private val owner: SdkController) : () -> Unit {
    override fun invoke() {
        owner.startInterrogation()
    }
}
