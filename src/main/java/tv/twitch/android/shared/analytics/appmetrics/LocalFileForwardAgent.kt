/*
 * Serializes appends of JSON records to files onto a single background HandlerThread. Callers post
 * a FileStoreEvent through appendingJSONToFile, and handleMessage writes it on that thread's
 * looper. Since one thread drains the queue, appends run in the order they were sent.
 */
package tv.twitch.android.shared.analytics.appmetrics

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import java.io.File
import java.io.IOException
import org.json.JSONObject
import tv.twitch.android.util.FileUtil
import tv.twitch.android.util.Logger

/**
 * Making sure that a file appending operation won't run on a main thread
 */
class LocalFileForwardAgent private constructor(looper: Looper) :
    Handler(looper) {
    private fun onAppendingJSONToFile(event: FileStoreEvent) {
        try {
            // An IOException is only logged, so a failed write drops that record while the thread
            // keeps handling later messages.
            FileUtil.appendContentToFileInNewLine(event.file, event.content.toString())
        } catch (e: IOException) {
            Logger.e("File processing error: $e")
        }
    }

    override fun handleMessage(msg: Message) {
        when(msg.what) {
            WRITE_TO_FILE -> msg.obj?.let { fileEvent -> onAppendingJSONToFile(fileEvent as FileStoreEvent) }
        }
    }

    data class FileStoreEvent(val file: File, val content: JSONObject)

    companion object {
        private val handlerThread = HandlerThread("LocalFileForwardAgent")
        private const val WRITE_TO_FILE = 1

        val instance: LocalFileForwardAgent by lazy {
            // The thread must be started before its looper exists, so this happens on first access
            // to the lazy instance; later calls reuse the same handler.
            handlerThread.start()
            val looper = handlerThread.looper
            LocalFileForwardAgent(looper)
        }

        fun appendingJSONToFile(file: File, content: JSONObject) {
            instance.obtainMessage(WRITE_TO_FILE, FileStoreEvent(file = file, content = content)).also {
                instance.sendMessage(it)
            }
        }
    }
}
