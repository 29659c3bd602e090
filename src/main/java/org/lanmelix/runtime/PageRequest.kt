/*
 * Pairs a page URL with its manager and logs the host on creation.
 */
package org.lanmelix.runtime

import io.norvomex.sdk.logger.Logger

import java.net.URL

class PageRequest(val owner: WebViewManager?, val url: URL) {
    init { Logger.log(8, 2600L, url.host) }
}
