package org.lanmelix.runtime

/**
 * A finished measurement waiting in the reporter's batch. Its key is the encoded form sent to the
 * server, and its size, the length of that key, counts towards the batch size limit.
 */
abstract class Measurement {
    abstract fun toKey(): String

    fun estimatedSize(): Int = toKey().length
}
