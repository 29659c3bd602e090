/*
 * Holds one snapshot of streaming statistics: measured and recommended bitrate, round-trip time,
 * and two graded ratings. The constructor takes the ratings as raw doubles and maps each to an
 * enum through five threshold bands at 0.75, 0.5, 0.25 and 0, and toString prints all five fields
 * on one line.
 */
package com.amazonaws.ivs.broadcast;

import android.annotation.SuppressLint;

public class TransmissionStats
{
    public final double measuredBitrate;
    public final double recommendedBitrate;
    public final double roundTripTime;
    public final BroadcastQuality broadcastQuality;
    public final NetworkHealth networkHealth;

    /**
     * Bitrate and round-trip values are stored as given; only the two rating doubles are converted
     * into enums here.
     */
    TransmissionStats(double measuredBitrate, double recommendedBitrate, double roundTripTime, double broadcastQuality, double networkHealth)
    {
        this.measuredBitrate = measuredBitrate;
        this.recommendedBitrate = recommendedBitrate;
        this.roundTripTime = roundTripTime;
        this.broadcastQuality = BroadcastQuality.of(broadcastQuality);
        this.networkHealth = NetworkHealth.of(networkHealth);
    }

    /** Returns a human readable representation of this object */
    @Override
    @SuppressLint("DefaultLocale")
    public String toString()
    {
        // Each %f shows six decimal places, and @SuppressLint silences the lint check about
        // formatting without an explicit locale.
        return String.format("Transmission statistics: measuredBitrate=%f;recommendedBitrate=%f;roundTripTime=%f;broadcastQuality=%s;networkHealth=%s",
            measuredBitrate,
            recommendedBitrate,
            roundTripTime,
            broadcastQuality.toString(),
            networkHealth.toString());
    }

    /**
     * The broadcast quality grade.
     */
    public enum BroadcastQuality
    {
        NEAR_MAXIMUM, HIGH, MEDIUM, LOW, NEAR_MINIMUM;

        /**
         * The comparisons are strict and run from the top band down. For example, 0.6 gives HIGH,
         * exactly 0.75 also gives HIGH, 0.1 gives LOW, and 0, any negative value or NaN fails
         * every test and gives NEAR_MINIMUM.
         */
        private static BroadcastQuality of(double rate)
        {
            if (rate > 0.75)
                return NEAR_MAXIMUM;
            if (rate > 0.5)
                return HIGH;
            if (rate > 0.25)
                return MEDIUM;
            if (rate > 0)
                return LOW;
            return NEAR_MINIMUM;
        }
    }

    /**
     * The network health grade.
     */
    public enum NetworkHealth
    {
        EXCELLENT, HIGH, MEDIUM, LOW, BAD;

        /**
         * This uses the same bands as BroadcastQuality: for example, 0.8 gives EXCELLENT, exactly
         * 0.5 gives MEDIUM, and 0, negatives or NaN give BAD.
         */
        private static NetworkHealth of(double rate)
        {
            if (rate > 0.75)
                return EXCELLENT;
            if (rate > 0.5)
                return HIGH;
            if (rate > 0.25)
                return MEDIUM;
            if (rate > 0)
                return LOW;
            return BAD;
        }
    }

}
