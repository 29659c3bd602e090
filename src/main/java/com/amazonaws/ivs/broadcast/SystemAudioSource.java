/*
 * Captures audio that other apps play back, through a MediaProjection, and feeds it to the native
 * handle as 20 ms stereo 32-bit float chunks at 48 kHz. The constructor retains the projection,
 * builds a capture config matching media, game and unknown usages, builds an AudioRecord with it,
 * reports the format through setConfiguration, then starts recording and the worker thread. The
 * worker reads into a ring of three direct buffers while holding runningLock and passes each
 * filled chunk to appendBuffer with a running timestamp. invalidate clears the running flag, waits
 * for the worker, then stops and releases the record and the projection.
 */
package com.amazonaws.ivs.broadcast;

import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioRecord;

import java.nio.ByteBuffer;
import java.util.concurrent.locks.ReentrantLock;

class SystemAudioSource extends AudioSource {
    private static final int SampleRate = 48000;
    private static final int ChannelCount = 2;
    private static final int SampleCount = 960;
    /**
     * 960 samples * 1,000,000 / 48000 Hz = 20000, the duration of one buffer in millionths of a
     * second; the 1000L keeps the product in long arithmetic.
     */
    private static final long BufferTime = (SampleCount * 1000 * 1000L) / SampleRate;
    /**
     * 960 frames * 2 channels * 4 bytes per float = 7680 bytes per read.
     */
    private static final int BufferSize = SampleCount * ChannelCount * Float.BYTES;
    private static final int BufferCount = 3;

    private boolean running;
    /**
     * The worker holds this lock across each blocking read, so setRunning waits for the current
     * read to finish. Fairness hands the lock to the longest-waiting thread when the worker
     * unlocks, letting setRunning(false) get in before the worker's next pass.
     */
    private final ReentrantLock runningLock = new ReentrantLock(true);

    /**
     * A Thread can be started only once, so startRecording must not run twice on one instance;
     * once run returns, the thread is finished.
     */
    private final Thread recordThread = new Thread(new Runnable() {
        @Override
        public void run() {
            final ByteBuffer[] buffers = new ByteBuffer[BufferCount];

            for (int i = 0; i < BufferCount; i++) {
                buffers[i] = ByteBuffer.allocateDirect(BufferSize);
            }

            // Cycling through three buffers means a buffer handed to appendBuffer is not refilled
            // until two further reads have completed.
            var bufferIndex = 0;

            while (true) {
                runningLock.lock();

                try {
                    // The flag is checked under the same lock that setRunning takes, so the worker
                    // sees false on the first pass after invalidate stores it.
                    if (!running) {
                        return;
                    }

                    // This reads at most BufferSize bytes and returns a positive byte count, or a
                    // negative AudioRecord error code.
                    final var size = record.read(buffers[bufferIndex], BufferSize, AudioRecord.READ_BLOCKING);

                    if (size > 0) {
                        // Only the size actually read is passed on, so a short read yields a
                        // shorter chunk.
                        appendBuffer(handle, buffers[bufferIndex], size, pts);
                    } else if (size == AudioRecord.ERROR_DEAD_OBJECT) {
                        Logging.d("AudioRecord object has completed");
                        return;
                    } else {
                        Logging.e("Audio error " + size);
                    }

                    // Any pass that does not return advances both the ring index and pts by one
                    // full buffer duration, whatever the read returned.
                    bufferIndex = (bufferIndex + 1) % BufferCount;
                    pts += BufferTime;
                } finally {
                    runningLock.unlock();
                }
            }
        }
    }, "AudioRecorder Thread");

    private MediaProjection projection;
    private AudioRecord record;
    private long pts = 0;

    SystemAudioSource(MediaProjection projection, String name, long handle) {
        super(name, handle);

        // The retained reference is released in invalidate and must be balanced there.
        this.projection = projection.retain();

        AudioWarmup.init();

        var config = PlaybackCaptureBuilders.createCaptureBuilder(projection.getProjection())
                .addMatchingUsage(AudioAttributes.USAGE_MEDIA)
                .addMatchingUsage(AudioAttributes.USAGE_GAME)
                .addMatchingUsage(AudioAttributes.USAGE_UNKNOWN)
                .build();

        // The builder gets a buffer size of exactly one chunk (7680 bytes) and a left-plus-right
        // channel mask, matching ChannelCount of 2.
        record = AudioRecordBuilders.createRecordBuilder()
                .setAudioPlaybackCaptureConfig(config)
                .setBufferSizeInBytes(BufferSize)
                .setAudioFormat(new AudioFormat.Builder()
                        .setEncoding(AudioFormat.ENCODING_PCM_FLOAT)
                        .setSampleRate(SampleRate)
                        .setChannelMask(AudioFormat.CHANNEL_IN_LEFT | AudioFormat.CHANNEL_IN_RIGHT)
                        .build())
                .build();

        // The native side receives the format as an enum ordinal, so reordering AudioDevice.Format
        // changes the value sent here.
        setConfiguration(handle, ChannelCount, SampleRate, AudioDevice.Format.FLOAT32.ordinal());
        // This runs last so the record and configuration exist before the worker thread's first
        // read.
        startRecording();
    }

    private void setRunning(boolean value) {
        runningLock.lock();
        running = value;
        runningLock.unlock();
    }

    private void startRecording() {
        // The record starts before running is set and the thread starts, so the first loop pass
        // reads from an active record.
        record.startRecording();
        setRunning(true);
        recordThread.start();
    }

    @Override
    public Device.Descriptor getDescriptor() {
        var desc = super.getDescriptor();
        desc.type = Device.Descriptor.DeviceType.SYSTEM_AUDIO;
        desc.friendlyName = "System Audio Source";
        return desc;
    }


    @Override
    void invalidate() {
        // The flag is cleared first so the worker exits on its next pass instead of issuing
        // another read.
        setRunning(false);

        try {
            if (recordThread.isAlive()) {
                // This waits at most 1000 ms, and interruption is caught and logged, so invalidate
                // never blocks indefinitely on the worker.
                recordThread.join(1000);
            }
        } catch (Exception ex) {
            Logging.e(ex.toString());
        }

        // Nulling the record and projection after release lets a second invalidate call skip these
        // steps.
        if (record != null) {
            record.stop();
            record.release();
            record = null;
        }

        if (projection != null) {
            projection.release();
            projection = null;
        }

        // The base invalidate runs only after the record and projection are released.
        super.invalidate();
    }
}
