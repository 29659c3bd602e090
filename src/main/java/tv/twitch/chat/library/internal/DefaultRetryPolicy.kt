package tv.twitch.chat.library.internal

import kotlin.random.Random

internal class DefaultRetryPolicy(
    private val random: Random = Random.Default
) : ConnectionRetryPolicy {

    private var retryJitterWidthMs: Long = 1_000L

    /** The amount of time before a failed connection attempt gets retried: starting at one second,
     * two times the previous delay after that, and finally capped at one minute.
     */
    private var backoffTable = getBackoffTable(MAX_DELAY_MS)

    /**
     * Return a list of retry delays in milliseconds spaced by double.
     *
     * The last delay in the list is capped at max delay.
     *
     * [maxDelay] The last delay in the table.
     * return A list of delays from 0 to max_delay in milliseconds.
     */
    private fun getBackoffTable(maxDelay: Long): List<Long> {
        // With the defaults the table is 0, 1000, 2000, 4000, 8000, 16000, 32000, 60000, so there
        // are 8 entries.
        val table = mutableListOf<Long>()

        // Initial attempt.
        table.add(0L)

        var currentDelay = minOf(INITIAL_DELAY_MS, maxDelay)
        // The size cap stops the loop from running on forever or overflowing when maxDelay is
        // huge.
        while (currentDelay < maxDelay && table.size < 32) {
            table.add(currentDelay)
            currentDelay *= 2
        }
        // Makes sure the final entry is exactly maxDelay, even when doubling skips past it.
        if (table.last() < maxDelay) {
            table.add(maxDelay)
        }
        return table.toList()
    }

    private fun jitterTime(baseDelay: Long, jitterAmount: Long): Long {
        // Limits the jitter to the base delay so the result never goes negative. A delay of 1000
        // with jitter 1000 gives a value in [0, 2000).
        val minJitterAmount = minOf(baseDelay, jitterAmount)
        return if (minJitterAmount == 0L) {
            baseDelay
        } else {
            baseDelay + random.nextLong(-minJitterAmount, minJitterAmount)
        }
    }

    /**
     * One retry is allowed per table entry, including the immediate first attempt at index 0.
     */
    override val maxRetries: Int
        get() = backoffTable.size

    override fun getRetryDelayMillis(failedConnections: Int): Long {
        if (failedConnections >= maxRetries)
            throw IllegalArgumentException("$failedConnections is >= maxRetries ($maxRetries)")

        val baseDelay = backoffTable[failedConnections]
        // The first attempt has no jitter and always runs immediately.
        val jitterAmount = if (failedConnections == 0) 0L else retryJitterWidthMs

        return jitterTime(baseDelay, jitterAmount)
    }

    companion object {
        private const val MAX_DELAY_MS: Long = 60_000L // 1 minute
        private const val INITIAL_DELAY_MS: Long = 1000L // 1 second
    }
}
