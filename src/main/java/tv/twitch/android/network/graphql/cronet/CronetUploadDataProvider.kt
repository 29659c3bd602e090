/*
 * Streams a String request body to Cronet as UTF-8 bytes and reports the body's start and end to
 * an optional listener. Cronet calls read repeatedly, and each call copies as much as fits into
 * the given buffer, starting from the saved position. Rewind resets that position so Cronet can
 * send the body again.
 */
package tv.twitch.android.network.graphql.cronet

import java.io.IOException
import java.nio.ByteBuffer
import java.nio.charset.StandardCharsets
import org.chromium.net.UploadDataProvider
import org.chromium.net.UploadDataSink
import tv.twitch.android.network.eventlistener.CronetNetworkEventListener

class CronetUploadDataProvider(
    private val body: String,
    private val cronetNetworkEventListener: CronetNetworkEventListener?,
) : UploadDataProvider() {

    private var readHasBegun = false
    private var position = 0

    @Throws(IOException::class)
    override fun close() {
        // Reports the UTF-8 byte count, matching getLength.
        cronetNetworkEventListener?.requestBodyEnd(getLength())
        super.close()
    }

    override fun getLength(): Long = body.toByteArray(StandardCharsets.UTF_8).size.toLong()

    @Throws(IOException::class)
    override fun read(sink: UploadDataSink?, buffer: ByteBuffer?) {
        if (buffer == null || sink == null) throw IOException("Null buffer($buffer) or sink($sink)")
        // Body start is reported only on the first read, not again after a rewind.
        if (!readHasBegun) {
            readHasBegun = true
            cronetNetworkEventListener?.requestBodyStart()
        }

        // The body is written in chunks that fit the buffer Cronet provides.
        val bytes = body.toByteArray(StandardCharsets.UTF_8)
        // Example: a 20,000-byte body with an 8,192-byte buffer is sent as reads of 8,192, 8,192
        // and 3,616 bytes.
        val count = minOf(buffer.remaining(), bytes.size - position)
        buffer.put(bytes, position, count)
        position += count
        sink.onReadSucceeded(false)
    }

    @Throws(IOException::class)
    override fun rewind(sink: UploadDataSink?) {
        if (sink == null) throw IOException("Null sink($sink)")
        position = 0
        sink.onRewindSucceeded()
    }
}
