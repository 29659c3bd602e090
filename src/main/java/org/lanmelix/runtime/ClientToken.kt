/*
 * Holds a client token parsed from a colon-separated message, along with its header, status,
 * server time and the offset between local creation time and server time. The message constructor
 * splits on ":", then fills header, status and the URL-decoded token from the first three parts.
 * It reads the server time from part 6 and derives delta from it, then passes part 7 and the token
 * to ProtectionHeaders for an expiry override. The no-argument constructor gives an empty token
 * with blank header and status.
 */
package org.lanmelix.runtime

import io.norvomex.sdk.logger.Logger
import java.io.Serializable
import java.io.UnsupportedEncodingException
import java.net.URLDecoder

class ClientToken : Serializable {
        var ctoken: String? = null
        @Transient
        var expiryOverride : Long?=null // field to handle token expiry for internal logic
        var expiryTimestampInMilliseconds: Long = 0
        var delta: Long = 0
        /**
         * -1 means no server time was received, and computeDelta does nothing while it stays -1.
         */
        var serverTimeInMillis: Long = -1
        var header: String? = null
        var status: String? = null
        var creationTimeInMillis :Long = 0 //this is the epoch timestamp that the object is created

        constructor() {
                header = ""
                status = ""
                // Decoding "" leaves ctoken as an empty string, not null.
                decodeCtoken("")
        }

        // parses a kpsdk message
        constructor(kpsdkMessage: String) {
                creationTimeInMillis = System.currentTimeMillis()

                // Example: "h:s:tok" has three parts, so header, status and token are set but the
                // server time stays -1. With fewer than three parts, header, status and ctoken
                // stay null.
                val parts = kpsdkMessage.split(":").toTypedArray()

                if (parts.size > 2) {
                        header = parts[0]
                        status = parts[1]
                        decodeCtoken(parts[2])
                }

                if (parts.size > 6) {
                        // The server time is read from index 6 only when the message has at least
                        // 7 parts.
                        serverTimeInMillis = parts[6].toLong()
                        computeDelta()
                }
                // getOrNull passes null when the message has fewer than eight parts.
                expiryOverride = ProtectionHeaders.parseTimeoutSeconds(
                      parts.getOrNull(7),
                       ctoken
                )
        }

        private fun decodeCtoken(ctoken: String?) {
                try {
                        // A literal "+" is escaped to "%2b" before decoding, so it stays a plus
                        // instead of becoming a space. A null argument decodes as an empty string.
                        this.ctoken = URLDecoder.decode(ctoken.orEmpty().replace("+", "%2b"), "UTF-8")
                } catch (e: UnsupportedEncodingException) {
                        Logger.log(2, 2900L, e.message)
                }
        }

        fun computeDelta() {
                if (this.serverTimeInMillis == -1L) return
                // Example: created at 10_000 with a server time of 9_000 gives a delta of 1_000. A
                // positive delta means the local clock is ahead of the server.
                this.delta = creationTimeInMillis - this.serverTimeInMillis
        }

        override fun toString(): String {
                return "ClientToken{" +
                        "header='" + header + '\''.toString() +
                        ", status='" + status + '\''.toString() +
                        ", ctoken='" + ctoken + '\''.toString() +
                        ", expiryTimestampInMilliseconds=" + expiryTimestampInMilliseconds +
                        ", delta=" + delta +
                        ", serverTimeInMillis=" + serverTimeInMillis +
                        '}'.toString()
        }
}
