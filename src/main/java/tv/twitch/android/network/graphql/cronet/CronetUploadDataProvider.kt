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

    @Throws(IOException::class)
    override fun close() {
        // Reports the String length in characters, which differs from the UTF-8 byte count in
        // getLength for non-ASCII bodies.
        cronetNetworkEventListener?.requestBodyEnd(body.length.toLong())
        super.close()
    }

    override fun getLength(): Long = body.toByteArray(StandardCharsets.UTF_8).size.toLong()

    @Throws(IOException::class)
    override fun read(sink: UploadDataSink?, buffer: ByteBuffer?) {
        if (buffer == null || sink == null) throw IOException("Null buffer($buffer) or sink($sink)")
        // Cronet may call read more than once, so the start event fires only on the first call.
        if (!readHasBegun) {
            readHasBegun = true
            cronetNetworkEventListener?.requestBodyStart()
        }

        // The whole body is written in one put and reported as finished; this relies on the buffer
        // being at least getLength bytes.
        buffer.put(body.toByteArray(StandardCharsets.UTF_8))
        sink.onReadSucceeded(false)
    }

    @Throws(IOException::class)
    override fun rewind(sink: UploadDataSink?) {
        if (sink == null) throw IOException("Null sink($sink)")
        sink.onRewindSucceeded()
    }
}
