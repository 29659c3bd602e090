package org.lanmelix.runtime

import io.norvomex.sdk.logger.Logger

class SessionErrorReporter(
    internal val session: SdkController,
) {
    /**
     * Flags a session as failed for a specific domain and sets the retry state.
     */
    /**
     * Hands the protection headers the page sent or received to the controller.
     */
    fun writeHeaders(headers: Map<String, String>) {
        session.handleHeaders(headers["x-kpsdk-h"], headers["x-kpsdk-fc"])
    }

    fun reportFailure(
        domain: String,
        fullurl: String,
        msg: String,
        i: Int,
    ) {
        val checker = session.urlChecker
        checker?.cacheKey = null
        checker?.lastLoadTime = 0

        Logger.log(
            2,
            2304L,
            "$domain - $msg",
        )

        val currentData = session.domainData
        // A domain that differs from the current one gets fresh DomainData; this requires a
        // non-null user agent.
        val existing = if (currentData == null || currentData.domain != domain) {
            Logger.log(2, 2320L, domain)
            val ua = session.userAgent
            DomainData(domain, ua!!)
        } else {
            currentData
        }

        val sessionUa = session.userAgent
        if (!sessionUa.isNullOrEmpty()) {
            existing.userAgent = sessionUa
        }

        // Marking the token not ready keeps requests from using it until the expiry timer runs
        // again.
        existing.tokenReady = false

        session.setState(SdkErrorState(WorkState.SLEEP, i))
        session.restartExpiry(existing, session.timerHandle.delayMs, DomainUtils.timeUnit)
    }

}
