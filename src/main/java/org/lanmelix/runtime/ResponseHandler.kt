package org.lanmelix.runtime

import io.norvomex.sdk.logger.Logger
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/**
 * Receives the answer to a metrics upload. The batch is already cleared, so the outcome is only
 * logged and the response closed.
 */
class ResponseHandler : Callback {
    override fun onFailure(call: Call, e: IOException) {
        Logger.log(16, 5001L, e.message)
    }

    override fun onResponse(call: Call, response: Response) {
        response.use { Logger.log(16, 5000L, it.code.toString()) }
    }
}
