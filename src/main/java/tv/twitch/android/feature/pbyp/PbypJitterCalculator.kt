package tv.twitch.android.feature.pbyp

import kotlin.math.max
import kotlin.math.roundToLong
import kotlin.random.Random
import tv.twitch.android.models.ads.PbypPreflightMessage

/**
 * Implements the algorithm to determine the timestamp relative to the jitter start at which to create the
 * Pbyp stream player. Uses the weighted buckets when they are present, and falls back to the simple
 * backwards-compatible jittered delay otherwise.
 */
object PbypJitterCalculator {
    /**
     * Returns the first bucket whose running weight reaches rand, or -1 when the weights sum below
     * rand; with [0.5, 0.3], rand 0.9 gives -1.
     */
    fun getAssignment(rand: Double, buckets: Array<Double>): Int {
        var cumulativeWeight: Double = 0.0
        for (i in buckets.indices) {
            cumulativeWeight += buckets[i]
            if (cumulativeWeight >= rand) {
                return i
            }
        }

        return -1
    }

    /**
     * Spreads creation uniformly across one second inside the bucket; bucket 2 yields 2000 to 3000
     * ms.
     */
    private fun calculateJitterDelay(jitterDelaySeconds: Int): Long {
        return ((jitterDelaySeconds + Random.nextDouble()) * 1000).roundToLong()
    }

    private fun calculateLegacyJitterDelay(pbypPreflightMessage: PbypPreflightMessage): Long {
        // Clamped to at least one so a zero or negative bucket count cannot divide by zero or
        // break nextInt.
        val jitterBucketCount = max(1, pbypPreflightMessage.jitterBuckets)
        val bucketIndex = Random.nextInt(0, jitterBucketCount)
        // Integer division happens first, so jitterLength 10000 with 3 buckets yields offsets 0,
        // 3333 or 6666.
        return ((pbypPreflightMessage.jitterLength / jitterBucketCount) * bucketIndex).toLong()
    }

    /**
     * Get the jitter delay (in milliseconds) for play by play jitter before creating the underlying player.
     */
    fun getJitterDelayMilliseconds(pbypPreflightMessage: PbypPreflightMessage): Long {
        val weightedBuckets = pbypPreflightMessage.weightedBuckets
        if (weightedBuckets.isNullOrEmpty()) {
            return calculateLegacyJitterDelay(pbypPreflightMessage)
        }

        val rand = Random.nextDouble()

        val bucketIndex = getAssignment(rand, weightedBuckets)
        if (bucketIndex >= 0) {
            return calculateJitterDelay(bucketIndex)
        }

        // Reached when the weights fail to cover rand, so an underweighted bucket list still
        // yields a delay.
        return calculateLegacyJitterDelay(pbypPreflightMessage)
    }
}
