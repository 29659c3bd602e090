/*
 * Holds the minimum jitter-buffer delay as either a preset or a custom millisecond value. Presets
 * come from static factories that each return a new object tagged with an enum whose integer codes
 * run from 0 to 4. CUSTOM builds a subclass that carries the delay. setMinDelay validates only
 * custom delays, against 0 to 10000 ms inclusive.
 */
package com.amazonaws.ivs.broadcast;

public class JitterBufferConfiguration {

    /**
     * The package-private constructor means code outside this package gets instances only from the
     * factory methods.
     */
    public static class JitterBufferDelay {
        protected final JitterBufferMinDelayPreset preset;

        JitterBufferDelay(final JitterBufferMinDelayPreset preset) {
            this.preset = preset;
        }

        public static final JitterBufferDelay DEFAULT() {
            return new JitterBufferDelay(JitterBufferMinDelayPreset.DEFAULT);
        }

        public static final JitterBufferDelay LOW() {
            return new JitterBufferDelay(JitterBufferMinDelayPreset.LOW);
        }

        public static final JitterBufferDelay MEDIUM() {
            return new JitterBufferDelay(JitterBufferMinDelayPreset.MEDIUM);
        }

        public static final JitterBufferDelay HIGH() {
            return new JitterBufferDelay(JitterBufferMinDelayPreset.HIGH);
        }

        public static final CustomJitterBufferDelay CUSTOM(int delayInMS) {
            return new CustomJitterBufferDelay(delayInMS);
        }

        /**
         * CUSTOM marks a delay whose length is held in delayInMS rather than implied by the
         * preset.
         */
        protected enum JitterBufferMinDelayPreset {
            DEFAULT(0),
            LOW(1),
            MEDIUM(2),
            HIGH(3),
            CUSTOM(4);

            public final int value;

            JitterBufferMinDelayPreset(int value) {
                this.value = value;
            }
        }
    }

    public static final class CustomJitterBufferDelay extends JitterBufferDelay {
        public final int delayInMS;

        /**
         * The delay is not checked here: CUSTOM(-5) builds fine, and only setMinDelay rejects it.
         */
        CustomJitterBufferDelay(int delayInMS) {
            super(JitterBufferMinDelayPreset.CUSTOM);
            this.delayInMS = delayInMS;
        }
    }

    private static final int MIN_JITTER_BUFFER_MIN_DELAY = 0;
    private static final int MAX_JITTER_BUFFER_MIN_DELAY = 10000;

    /**
     * Starts at the DEFAULT preset until setMinDelay replaces it.
     */
    private JitterBufferDelay minDelay = JitterBufferDelay.DEFAULT();

    public JitterBufferConfiguration() {
    }

    /**
     * @return the current min delay value
     */
    public JitterBufferDelay getMinDelay() {
        return minDelay;
    }


    /**
     * Set the minimum length of the jitter buffer in ms. Only {@link CustomJitterBufferDelay} can contain arbitrary delays:
     * {@link JitterBufferDelay#CUSTOM(int)}
     *
     * @param minDelay the new minDelay value
     * @throws IllegalArgumentException if provided delay is outside of the inclusive range [
     *                                  {@link JitterBufferConfiguration#MIN_JITTER_BUFFER_MIN_DELAY},
     *                                  {@link JitterBufferConfiguration#MAX_JITTER_BUFFER_MIN_DELAY}].
     */
    public void setMinDelay(JitterBufferDelay minDelay) {
        if (minDelay instanceof CustomJitterBufferDelay) {
            int delayInMS = ((CustomJitterBufferDelay) minDelay).delayInMS;
            // Both bounds are inclusive, so 10000 is accepted and 10001 throws; presets skip this
            // check entirely.
            if (delayInMS > MAX_JITTER_BUFFER_MIN_DELAY || delayInMS < MIN_JITTER_BUFFER_MIN_DELAY) {
                throw new IllegalArgumentException("minDelay provided (" + delayInMS + ") must be between 0 and 10k");
            }
        }
        this.minDelay = minDelay;
    }

}
