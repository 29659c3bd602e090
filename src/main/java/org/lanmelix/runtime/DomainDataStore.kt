/*
 * Reads back DomainData objects serialized into the app-private file a.txt, gathering them into a
 * CopyOnWriteArrayList until a read fails. Any exception, including reaching the end of the
 * stream, stops the loop and is logged, and whatever was read before it stays in the list; each
 * loaded domain is then logged and the streams are closed.
 */
package org.lanmelix.runtime

import android.content.Context

import io.norvomex.sdk.logger.Logger

import java.io.FileInputStream
import java.io.IOException
import java.io.ObjectInputStream
import java.util.concurrent.CopyOnWriteArrayList

internal object DomainDataStore {

    @JvmStatic
    fun loadDomainData(ctx: Context): CopyOnWriteArrayList<DomainData> {
        var objectInputStream: ObjectInputStream? = null
        var fileInputStream: FileInputStream? = null
        var kd: DomainData
        val list: CopyOnWriteArrayList<DomainData> = CopyOnWriteArrayList()
        try {
            // A missing file throws here and is caught below, so the caller gets an empty list.
            fileInputStream = ctx.openFileInput("a.txt")
            objectInputStream = ObjectInputStream(fileInputStream)
            // Reads until the end of the file ends the loop with an exception
            while (true) {
                // A stored object of another type throws ClassCastException, which ends the loop
                // the same way as end of file.
                kd = objectInputStream.readObject() as DomainData
                list.add(kd)
            }
        } catch (e: Exception) {
            Logger.log(16, 2900, "LTS : ${e.message}")
        } finally {
            for (i in 0 until list.size) {
                Logger.log(8, 2205, "${list[i].domain ?: ""}")
            }
            try {
                fileInputStream?.close()
                objectInputStream?.close()
            } catch (e: IOException) {
                Logger.log(8, 2900, e.message)
            }
        }
        // Returns the partial list even when reading stopped on an error.
        return list
    }
}
