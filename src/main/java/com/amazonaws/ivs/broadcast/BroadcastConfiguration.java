package com.amazonaws.ivs.broadcast;

import android.util.Log;

import com.amazonaws.ivs.broadcast.experiments.ExperimentData;

/**
 * Holds the settings for a broadcast session. Audio, video, mixer, network and auto-reconnect are
 * deep-copied by the copy constructor, so changing() works on a copy. The experiments array
 * reference is shared.
 */
public class BroadcastConfiguration {

    /** Log level used for the SDK logs. */
    public LogLevel logLevel;

    /** Used to configure the default audio settings used by devices created from descriptors in the broadcast pipeline. */
    public Audio audio = new Audio();

    /** Used to configure the default video settings used by devices created from descriptors in the broadcast pipeline. */
    public Video video = new Video();

    /** Used to configure the settings used by the mixer. */
    public Mixer mixer = new Mixer();

    /** Used to configure the network settings. */
    public Network network = new Network();

    /** Used to configure the auto-reconnect settings. */
    public AutoReconnect autoReconnect = new AutoReconnect();

    public enum LogLevel {
        /**
         * Each level maps to an android.util.Log priority. The session passes the lower-cased enum
         * name (for example "debug") to native code, so renaming a constant changes what native
         * code receives.
         */
        DEBUG(Log.DEBUG), INFO(Log.INFO), WARNING(Log.WARN), ERROR(Log.ERROR);

        LogLevel(int systemLogLevel) {
            this.systemLogLevel = systemLogLevel;
        }

        int systemLogLevel() {
            return systemLogLevel;
        }

        private final int systemLogLevel;
    }

    /**
     * Private, so only AVC can ever be set. The value is still read out of the configuration.
     */
    private enum VideoCodec {
        AVC
    }

    private enum AudioCodec {
        AAC
    }

    /**
     * A mutable pair of floats used for sizes and positions. equals() compares exact float values,
     * and hashCode is not overridden, so a Vec2 is not a reliable key in a hash map.
     */
    public static class Vec2 {
        public float x;
        public float y;

        public Vec2(float x, float y) {
            this.x = x;
            this.y = y;
        }

        private float[] asArray() { return new float[]{x, y}; }

        @Override
        public boolean equals(Object obj) {
            // obj.getClass() throws NullPointerException when obj is null, so equals(null) throws
            // instead of returning false.
            if (getClass() != obj.getClass()) {
                return false;
            } else if (obj == this) {
                return true;
            }

            Vec2 vec2 = (Vec2) obj;

            return this.x == vec2.x && this.y == vec2.y;
        }

        /**
         * Copy constructor used by the configuration copy constructors. It throws on a null
         * source, so size and position must be non-null before a configuration is copied.
         */
        Vec2(Vec2 other) {
            this.x = other.x;
            this.y = other.y;
        }
    }

    public static class Vec4 {
        public float x;
        public float y;
        public float z;
        public float w;

        public Vec4(float x, float y, float z, float w) {
            this.x = x;
            this.y = y;
            this.z = z;
            this.w = w;
        }

        private float[] asArray() { return new float[]{x, y, z, w}; }

        @Override
        public boolean equals(Object obj) {
            // Same caveat as Vec2: a null argument throws NullPointerException before the identity
            // check is reached.
            if (getClass() != obj.getClass()) {
                return false;
            } else if (obj == this) {
                return true;
            }

            Vec4 vec4 = (Vec4) obj;

            return this.x == vec4.x && this.y == vec4.y && this.z == vec4.z && this.w == vec4.w;
        }

        /**
         * Copies the four fields. A null fillColor on a Slot makes Slot(Slot) throw.
         */
        Vec4(Vec4 other) {
            this.x = other.x;
            this.y = other.y;
            this.z = other.z;
            this.w = other.w;
        }
    }

    /**
     * value is the integer form of the mode, alongside the enum name.
     */
    public enum AspectMode {
        NONE(0), FIT(1), FILL(2);

        public final int value;

        AspectMode(int value) { this.value = value; }
    }

    /**
     * Describes the canvas and its slots. A new Mixer starts with exactly one default slot, and
     * canvasAspectMode starts as FIT.
     */
    public static class Mixer {

        Mixer(Mixer other) {
            // Deep-copies every slot so that edits made in changing() leave the source
            // configuration untouched. If slots or any entry is null, this throws.
            this.slots = new Slot[other.slots.length];

            for (int i = 0; i < this.slots.length; i++) {
                this.slots[i] = new Slot(other.slots[i]);
            }

            this.canvasAspectMode = other.canvasAspectMode;
        }

        Mixer() {
            slots = new Slot[]{new Slot()};
        }

        /**
         * Runs op on a fresh default Mixer and returns whatever op returns.
         */
        public static Mixer with(Builder<Mixer> op) {
            return op.op(new Mixer());
        }

        /**
         * Unlike BroadcastConfiguration.changing, this mutates this instance in place rather than
         * a copy.
         */
        public Mixer changing(Builder<Mixer> op) {
            return op.op(this);
        }

        /**
         * Configures how the final composed image will be finally scaled to fit on the device's screen.
         */
        public AspectMode getCanvasAspectMode() {
            return canvasAspectMode;
        }

        public void setCanvasAspectMode(AspectMode canvasAspectMode) {
            this.canvasAspectMode = canvasAspectMode;
        }

        private AspectMode canvasAspectMode = AspectMode.FIT;

        /**
         * Public and not validated, so it can be replaced with an empty or null array. A null
         * array makes Mixer(Mixer) throw when the configuration is copied.
         */
        public Slot[] slots;

        public static class Slot {
            public String getName() {
                return name;
            }

            /**
             * @param name Unique string argument of a slot
             */
            public void setName(String name) {
                // Null, empty and names longer than 50 characters are rejected, and the current
                // name is left unchanged.
                if (validateSlotName(name)) {
                    this.name = name;
                } else {
                    throw new IllegalArgumentException("name must be between 1 and 50 characters in length");
                }
            }

            /**
             * Specifies whether to automatically match the size of the mixer canvas.
             */
            public boolean getMatchCanvasSize() {
                return matchCanvasSize;
            }

            public void setMatchCanvasSize(boolean matchCanvasSize) {
                this.matchCanvasSize = matchCanvasSize;
            }

            public Vec2 getSize() {
                return size;
            }

            /**
             * Setting a slot size manually implies {@link #matchCanvasSize} is <i>false</i>.
             */
            public void setSize(Vec2 size) {
                // Choosing a size explicitly turns off canvas-size matching. Calling
                // setMatchCanvasSize(true) afterwards switches it back on while keeping the stored
                // size.
                setMatchCanvasSize(false);
                this.size = size;
            }

            /**
             * Sets a slot size, in pixels.
             * Setting a slot size manually implies {@link #setMatchCanvasSize(boolean)} is <i>false</i>.
             *
             * @param width  Width to set {@link #size}
             * @param height Height to set {@link #size}
             */
            public void setSize(int width, int height) {
                // The ints are widened to float. Unlike Video.setSize, no range is enforced here.
                setSize(new Vec2(width, height));
            }

            public Vec2 getPosition() {
                return position;
            }

            /**
             * Sets the top left corner of the slot within the overall canvas.
             *
             * @param position The position of the slot's upper-left corner.
             */
            public void setPosition(Vec2 position) {
                this.position = position;
            }

            /**
             * The video content behavior for the slot. Manually setting {@link #aspect} implies {@link #matchCanvasAspectMode} is <i>false</i>.
             */
            public AspectMode getAspect() {
                return aspect;
            }

            public void setAspect(AspectMode aspect) {
                // Same rule as setSize: an explicit aspect turns off matching the canvas aspect
                // mode.
                setMatchCanvasAspectMode(false);
                this.aspect = aspect;
            }

            /**
             * Specifies whether to automatically match the aspect mode property of the mixer canvas.<br><br>
             *
             * <i>true</i> to set the aspect mode of the slot from the mixer canvas;<br>
             * <i>false</i> to manually specify the aspect mode of the slot.
             */
            public boolean getMatchCanvasAspectMode() {
                return this.matchCanvasAspectMode;
            }

            public void setMatchCanvasAspectMode(boolean matchCanvasAspectMode) {
                this.matchCanvasAspectMode = matchCanvasAspectMode;
            }

            /**
             * Color used to back the slot; every component must be between 0 and 1.
             */
            public Vec4 getFillColor() {
                return fillColor;
            }

            public void setFillColor(Vec4 fillColor) {
                // Every component, including alpha, must be within [0, 1] inclusive. A null
                // argument throws NullPointerException.
                for (float v : fillColor.asArray()) {
                    if (v < 0.0f || v > 1.0f) {
                        throw new IllegalArgumentException("All elements in fillColor must be between 0 and 1");
                    }
                }

                this.fillColor = fillColor;
            }

            /**
             * Sets the stacked order of an item with other items in the mixer.<br><br>
             *
             * If left unspecified, the <code>zIndex</code> will default to 0.
             */
            public int getzIndex() {
                return zIndex;
            }

            public void setzIndex(int zIndex) {
                this.zIndex = zIndex;
            }

            /**
             * Specifies the relative transparency of the image layer.
             */
            public float getTransparency() {
                return transparency;
            }

            public void setTransparency(float transparency) {
                // 0 and 1 are both accepted. NaN passes this check because both comparisons are
                // false.
                if (transparency < 0 || transparency > 1) {
                    throw new IllegalArgumentException("transparency provided (" + transparency + ") must be between 0 and 1");
                }

                this.transparency = transparency;
            }

            /**
             * @return the preferred input for microphones in this slot.
             */
            public Device.Descriptor.DeviceType getPreferredAudioInput() {
                return preferredAudioInput;
            }

            public void setPreferredAudioInput(Device.Descriptor.DeviceType preferredAudioInput) {
                this.preferredAudioInput = preferredAudioInput;
            }

            /**
             * @return the preferred input for cameras in this slot.
             */
            public Device.Descriptor.DeviceType getPreferredVideoInput() {
                return preferredVideoInput;
            }

            public void setPreferredVideoInput(Device.Descriptor.DeviceType preferredVideoInput) {
                this.preferredVideoInput = preferredVideoInput;
            }

            public float getGain() {
                return gain;
            }

            public void setGain(float gain) {
                // Range is [0, 2] inclusive, with 1 as the default. As with transparency, NaN is
                // not rejected.
                if (gain < 0 || gain > 2) {
                    throw new IllegalArgumentException("Gain provided (" + gain + ") must be between 0 and 2");
                }
                this.gain = gain;
            }

            private String name;
            private boolean matchCanvasSize;
            private Vec2 size;
            private Vec2 position;
            private AspectMode aspect;
            private Vec4 fillColor;
            private int zIndex;
            private float transparency;
            private boolean matchCanvasAspectMode;
            private Device.Descriptor.DeviceType preferredVideoInput;
            private Device.Descriptor.DeviceType preferredAudioInput;
            private float gain;

            /**
             * Vec fields are deep-copied so that the copy and the source share no mutable objects.
             * The enums and the name are immutable and are copied by reference.
             */
            Slot(Slot other) {
                this.aspect = other.aspect;
                this.fillColor = new Vec4(other.fillColor);
                this.gain = other.gain;
                this.matchCanvasAspectMode = other.matchCanvasAspectMode;
                this.matchCanvasSize = other.matchCanvasSize;
                this.name = other.name;
                this.position = new Vec2(other.position);
                this.preferredVideoInput = other.preferredVideoInput;
                this.preferredAudioInput = other.preferredAudioInput;
                this.size = new Vec2(other.size);
                this.transparency = other.transparency;
                this.zIndex = other.zIndex;
            }

            Slot() {
                // "default" fits the 1 to 50 character rule that setName enforces.
                name = "default";
                matchCanvasSize = true;

                // Same 720x1280 default as Video.size. It is ignored while matchCanvasSize is
                // true.
                size = new Vec2(720, 1280);
                position = new Vec2(0, 0);
                aspect = AspectMode.FIT;

                // Transparent black, all components 0, which is valid under setFillColor's [0, 1]
                // rule.
                fillColor = new Vec4(0.0f, 0.0f, 0.0f, 0.0f);
                zIndex = 0;
                transparency = 0;
                matchCanvasAspectMode = true;

                preferredVideoInput = Device.Descriptor.DeviceType.CAMERA;
                preferredAudioInput = Device.Descriptor.DeviceType.MICROPHONE;

                gain = 1;
            }

            /**
             * Runs op on a fresh default slot and returns op's result.
             */
            public static Slot with(Builder<Slot> op) {
                return op.op(new Slot());
            }

            /**
             * Mutates this slot in place; no copy is made.
             */
            public Slot changing(Builder<Slot> op) {
                return op.op(this);
            }
        }
    }

    /**
     * Default audio is AAC, 48 kHz, 96000 bps, stereo.
     */
    public static class Audio {
        Audio() {
        }

        /**
         * enableCompression is not copied, so a copy always has it false.
         */
        Audio(Audio other) {
            this.bitrate = other.bitrate;
            this.channels = other.channels;
            this.codec = other.codec;
            this.sampleRate = other.sampleRate;
        }

        public void setBitrate(int bitrate) {
            // The range is inclusive: 64000 and 160000 are both accepted.
            if (bitrate < 64000 || bitrate > 160000) {
                throw new IllegalArgumentException("Audio bitrate provided (" + bitrate + ") must be between 64,000 and 160,000");
            }
            this.bitrate = bitrate;
        }

        public int getBitrate() {
            return bitrate;
        }

        /**
         * Up to 2 total channels, mono or stereo.
         */
        public void setChannels(int channels) {
            // Only 1 (mono) or 2 (stereo) is accepted.
            if (channels > 2 || channels < 1) {
                throw new IllegalArgumentException("Audio channels provided (" + channels + ") must be 1 or 2");
            }

            this.channels = channels;
        }

        public int getChannels() {
            return this.channels;
        }

        private AudioCodec getCodec() {
            return codec;
        }

        private void setCodec(AudioCodec codec) {
            this.codec = codec;
        }

        private AudioSampleRate getSampleRate() {
            return sampleRate;
        }

        private void setSampleRate(AudioSampleRate sampleRate) {
            this.sampleRate = sampleRate;
        }

        private boolean getEnableCompression() {
            return enableCompression;
        }

        private void setEnableCompression(boolean enableCompression) {
            this.enableCompression = enableCompression;
        }

        private AudioCodec codec = AudioCodec.AAC;
        private AudioSampleRate sampleRate = AudioSampleRate.RATE_48000;
        private int bitrate = 96000;
        private int channels = 2;

        /**
         * Enables compression.
         */
        private boolean enableCompression = false;
    }

    /**
     * Video defaults are AVC, 720x1280, 30 fps, 2 s keyframe interval, and auto bitrate starting
     * at 2.1 Mbps within 0.3 to 6 Mbps.
     */
    public static class Video {

        /**
         * Copies every setting, including autoBitrateProfile and enableTransparency.
         */
        Video(Video other) {
            this.codec = other.codec;
            this.initialBitrate = other.initialBitrate;
            this.keyframeInterval = other.keyframeInterval;
            this.maxBitrate = other.maxBitrate;
            this.minBitrate = other.minBitrate;
            this.size = new Vec2(other.size);
            this.targetFramerate = other.targetFramerate;
            this.useAutoBitrate = other.useAutoBitrate;
            this.useBFrames = other.useBFrames;
            this.autoBitrateProfile = other.autoBitrateProfile;
            this.enableTransparency = other.enableTransparency;
        }

        Video() {
        }

        /**
         * Sets the max video bitrate for encoders in CBR and ABR mode.
         * <p>
         * For input/output format details, see {@link #minBitrate}.
         */
        public void setMaxBitrate(int maxBitrate) {
            // Each bitrate is checked only against [100000, 8500000]. Nothing here enforces min <=
            // initial <= max, so the order of setter calls does not matter.
            if (maxBitrate < MIN_BITRATE || maxBitrate > MAX_BITRATE) {
                throw new IllegalArgumentException("maxBitrate provided (" + maxBitrate + ") must be between " + MIN_BITRATE + " and " + MAX_BITRATE);
            }

            this.maxBitrate = maxBitrate;

        }

        public int getMaxBitrate() {
            return this.maxBitrate;
        }

        /**
         * Sets the minimum video bitrate for encoders in CBR and ABR mode.
         */
        public void setMinBitrate(int minBitrate) {
            if (minBitrate < MIN_BITRATE || minBitrate > MAX_BITRATE) {
                throw new IllegalArgumentException("minBitrate provided (" + minBitrate + ") must be between " + MIN_BITRATE + " and " + MAX_BITRATE);
            }

            this.minBitrate = minBitrate;
        }

        public int getMinBitrate() {
            return this.minBitrate;
        }

        /**
         * Sets initial video bitrate for encoders in ABR mode.
         */
        public void setInitialBitrate(int initialBitrate) {
            if (initialBitrate < MIN_BITRATE || initialBitrate > MAX_BITRATE) {
                throw new IllegalArgumentException("initialBitrate provided (" + initialBitrate + ") must be between " + MIN_BITRATE + " and " + MAX_BITRATE);
            }

            this.initialBitrate = initialBitrate;
        }

        public int getInitialBitrate() {
            return this.initialBitrate;
        }

        /**
         * Sets the distance between keyframes in seconds.
         * <p>
         * keyframeInterval must be a decimal number between 1 and 5.
         */
        public void setKeyframeInterval(float keyframeInterval) {
            // Fractional values are allowed, for example 2.5 seconds.
            if (keyframeInterval < 1 || keyframeInterval > 5) {
                throw new IllegalArgumentException("keyframeInterval provided (" + keyframeInterval + ") must be between 1 and 5");
            }

            this.keyframeInterval = keyframeInterval;
        }

        public float getKeyframeInterval() {
            return this.keyframeInterval;
        }

        /**
         * Sets target frames per second for video encoder. The maximum is 60; the minimum is 10.
         */
        public void setTargetFramerate(int targetFramerate) {
            if (targetFramerate < 10 || targetFramerate > 60) {
                throw new IllegalArgumentException("targetFramerate provided (" + targetFramerate + ") must be between 10 and 60");
            }

            this.targetFramerate = targetFramerate;
        }

        public int getTargetFramerate() {
            return this.targetFramerate;
        }

        /**
         * Sets the video image size in pixels.
         * <p><br>
         * Requirements:
         * <ul>
         * <li>The minimum image size is 160 for both width and height.</li>
         * <li>The maximum image size is 1920 for both width and height.</li>
         * <li>Total pixels may not exceed 2,073,600.</li>
         * <li>Setting image width and height values of less than 176 may cause video encoder issues on some Android devices. It is recommended to set size to a minimum of 176x176</li>
         * </ul>
         */
        public void setSize(int width, int height) {
            setSize(new Vec2(width, height));
        }

        public void setSize(Vec2 size) {
            // 1920x1080 is exactly 2,073,600 pixels and is accepted, while 1920x1920 is rejected.
            // A null size throws NullPointerException.
            if (size.x < 160 || size.x > 1920 || size.y < 160 || size.y > 1920 || size.x * size.y > 2_073_600) {
                throw new IllegalArgumentException("Size width (" + size.x + ") and height (" + size.y + ") must be between 160 and 1920, and total pixels must be fewer than 2,073,600");
            }
            // Sizes from 160 to 175 are allowed but only produce a warning.
            if (size.x < 176 || size.y < 176) {
                Log.w("AmazonIVS",
                        "Setting frame image size width or height < 176 may cause video encoder issues on some Android devices. Recommend setting size to minimum 176x176.");
            }

            this.size = size;
        }

        public void setAutoBitrateProfile(AutomaticBitrateProfile autoBitrateProfile) {
            this.autoBitrateProfile = autoBitrateProfile;
        }

        public void setUseAutoBitrate(boolean useAutoBitrate) {
            this.useAutoBitrate = useAutoBitrate;
        }

        public boolean isUseAutoBitrate() {
            return this.useAutoBitrate;
        }

        public boolean isUseBFrames() {
            return this.useBFrames;
        }

        public void setUseBFrames(boolean useBFrames) {
            this.useBFrames = useBFrames;
        }

        public Vec2 getSize() {
            return this.size;
        }

        public void enableTransparency(boolean enableTransparency) {
            this.enableTransparency = enableTransparency;
        }

        public boolean isTransparencyEnabled() {
            return this.enableTransparency;
        }

        public AutomaticBitrateProfile getAutoBitrateProfile() {
            return autoBitrateProfile;
        }

        private VideoCodec getCodec() {
            return codec;
        }

        private void setCodec(VideoCodec codec) {
            this.codec = codec;
        }

        /**
         * Shared bounds for the min, max and initial bitrate setters.
         */
        private static final int MIN_BITRATE = 100_000;
        private static final int MAX_BITRATE = 8_500_000;

        private VideoCodec codec = VideoCodec.AVC;
        private int maxBitrate = 6_000_000;
        private int minBitrate = 300_000;
        private int initialBitrate = 2_100_000;
        private float keyframeInterval = 2.0f;
        private int targetFramerate = 30;
        private Vec2 size = new Vec2(720, 1280);
        private AutomaticBitrateProfile autoBitrateProfile = AutomaticBitrateProfile.CONSERVATIVE;
        private boolean useBFrames = true;
        private boolean useAutoBitrate = true;
        private boolean enableTransparency = false;
    }

    /**
     * value is the integer form of the profile.
     */
    public enum AutomaticBitrateProfile {
        /**
         * Conservative bitrate adaptation profile.
         */
        CONSERVATIVE(0),

        /**
         * Bitrate adaptation profile with faster ramp-up.
         */
        FAST_INCREASE(1);

        final int value;

        AutomaticBitrateProfile(int v) {
            this.value = v;
        }
    }

    /**
     * Each constant carries its rate in Hz. Only Audio's private setter uses these, so the rate
     * stays at 48000.
     */
    public enum AudioSampleRate {
        RATE_8000(8000),
        RATE_16000(16000),
        RATE_22050(22050),
        RATE_24000(24000),
        RATE_32000(32000),
        RATE_44100(44100),
        RATE_48000(48000),
        RATE_88200(88200),
        RATE_96000(96000);

        final int value;

        AudioSampleRate(int v) {
            this.value = v;
        }
    }

    public static class AutoReconnect {

        AutoReconnect(AutoReconnect other) {
            this.enabled = other.enabled;
        }

        AutoReconnect() {
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        /**
         * Whether the SDK should attempt to automatically reconnect in case of an unintentional disconnect.
         */
        public boolean getEnabled() {
            return this.enabled;
        }

        /**
         * Auto-reconnect is off by default.
         */
        private boolean enabled = false;
    }

    public static class Network {
        /**
         * Specifies whether to use IPv6 when the network supports it.<br><br>
         * <p>
         * <i>true</i> to use IPv6 if available<br>
         * <i>false</i> use IPv4 only
         */
        public boolean isUseIPv6() {
            return this.useIpv6;
        }

        public void setUseIPv6(boolean useIpv6) {
            this.useIpv6 = useIpv6;
        }

        /**
         * IPv4 only by default.
         */
        private boolean useIpv6 = false;

    }

    /**
     * Fluent method for creating the initial broadcast configuration. Method chaining is intended
     * to produce more readable code.
     *
     * e.g. BroadcastConfiguration.with(config -> {
     *     config.audio.setChannels(2);
     *     config.audio.setBitrate(128000);
     *     return config;
     * })
     *
     * @param op operation performed on the configuration. Must return
     *           <code>BroadcastConfiguration</code> instance to which <code>op</code>
     *           applied
     * @return initial broadcast configuration prior to modification by <code>op</code>
     */
    public static BroadcastConfiguration with(Builder<BroadcastConfiguration> op) {
        // Runs op on a new configuration with default values. The result is whatever op returns,
        // so op must return the instance.
        return op.op(new BroadcastConfiguration());
    }

    /**
     * Fluent method for modifying a copy of the current broadcast configuration. Method chaining is intended
     * to produce more readable code.
     *
     * e.g. config.changing(c -> {
     *     c.audio.setChannels(1);
     *     c.video.setSize(new BroadcastConfiguration.Vec2(720, 1280));
     *     return c;
     * })
     *
     * @param op operation performed on the configuration. Must return
     *           <code>BroadcastConfiguration</code> instance to which <code>op</code>
     *           applied
     * @return updated broadcast configuration after modification by <code>op</code>
     */
    public BroadcastConfiguration changing(Builder<BroadcastConfiguration> op) {
        // op receives a deep copy, so this configuration is left unchanged unless op returns or
        // modifies something else.
        return op.op(new BroadcastConfiguration(this));
    }

    public BroadcastConfiguration() {
        // The default log level follows the global verbose flag: DEBUG when verbose, otherwise
        // ERROR.
        logLevel = Logging.isVerbose() ? LogLevel.DEBUG : LogLevel.ERROR;
    }

    static boolean validateSlotName(String name) {
        // Bounds are inclusive: 1 to 50 UTF-16 chars. Null is rejected.
        return name != null && name.length() >= 1 && name.length() <= 50;
    }

    /**
     * Network settings are copied into the copy's own Network. Experiments is shared by
     * reference.
     */
    BroadcastConfiguration(BroadcastConfiguration other) {
        this.audio = new Audio(other.audio);
        this.video = new Video(other.video);
        this.mixer = new Mixer(other.mixer);
        this.autoReconnect = new AutoReconnect(other.autoReconnect);
        this.network.setUseIPv6(other.network.isUseIPv6());
        this.logLevel = other.logLevel;
        this.experiments = other.experiments;
    }


    // Experimental
    // ============

    /**
     * The experiments the SDK is configured to use.
     */
    public ExperimentData[] getExperiments() {
        return experiments;
    }

    /**
     * Sets the experiments the SDK is configured to use.
     */
    public void setExperiments(ExperimentData[] experiments) {
        this.experiments = experiments;
    }

    /**
     * Starts empty rather than null.
     */
    private ExperimentData[] experiments = {};
}
