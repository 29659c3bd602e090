/*
 * Wraps a native stage in a Java object whose participant, stream and connection state is changed
 * only on the main looper. Public methods either run directly on that looper or are posted to it.
 * Each private on... entry point posts its work to the same handler, so participantsMap,
 * connectionState and the renderer list are touched on one thread, in posting order. The Strategy
 * decides what to publish and whom to subscribe to. refreshStrategyInternal and the join callbacks
 * apply its answers through native calls and the SessionWrapper, which attaches, exchanges and
 * detaches local devices. Renderers receive every change, and a renderer added late first gets a
 * replay of the current state.
 */
package com.amazonaws.ivs.broadcast;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * <p>To join and participate in a stage, obtain a new stage token from the server-side (token uniquely encodes a participant's
 * identity and capabilities) and call join. Callbacks associated with the class, delivered on the main thread, will provide
 * updates on stage events, such as connection state and the creation and deletion of media streams that can be rendered.
 *
 */
public class Stage implements Releasable {

    private static final String TAG = "Stage";
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * A single shared runnable instance lets removeCallbacks find an earlier pending post of it.
     * Only callCleanupOnMainThread uses it, together with the static mainHandler.
     */
    private static final Runnable mainCleanRunnable = Stage::cleanupOnMainThread;
    static {
        // Runs once at class load, before any native method of this class can be called, so
        // instantiate and the other native methods have their library loaded.
        Platform.loadBroadcastLibrary();
    }

    /**
     * Strategy interface to control stage streams selected to publish, and subscribe types for participants.
     *
     */
    public interface Strategy {
        /**
         * A callback indicating whether or not the specified participant should publish media.
         * Once a participant should publish, updates to stage streams can be made by implementing the
         * stageStreamsToPublishForParticipant() callback.
         *
         * @return whether or not participant should publish
         * @param stage The stage object
         * @param participantInfo ParticipantInfo object that contains relevant metadata about the participant
         */
        boolean shouldPublishFromParticipant(Stage stage, ParticipantInfo participantInfo);

        /**
         * Specifies whether the current participant should subscribe to another participant.
         * See {@link SubscribeType} for more info about the different enums that can be returned.
         *
         * @return SubscribeType whether or not participant should subscribe
         * @param stage The stage object
         * @param participantInfo ParticipantInfo object that contains relevant metadata about the participant
         */
        SubscribeType shouldSubscribeToParticipant(Stage stage, ParticipantInfo participantInfo);

        /**
         * The list of streams the participant should publish. There can be no more than one video and one audio stream
         * in the list.
         * @return List&lt;LocalStageStream&gt; a list of streams to publish
         * @param stage The stage object
         * @param participantInfo ParticipantInfo object that contains relevant metadata about the participant
         */
        List<LocalStageStream> stageStreamsToPublishForParticipant(Stage stage, ParticipantInfo participantInfo);

        /**
         * Allows you to set {@link com.amazonaws.ivs.broadcast.SubscribeConfiguration} for a particular participant as you specify in
         * shouldSubscribeToParticipant().
         *
         * @return SubscribeConfiguration object to specify configuration for a participant subscription
         * @param stage The stage object
         * @param participantInfo ParticipantInfo object that contains relevant metadata about the participant
         */
        default SubscribeConfiguration subscribeConfigrationForParticipant(Stage stage, ParticipantInfo participantInfo) {
            // The default configuration comes from the factory, which receives this strategy
            // together with the stage and the participant being subscribed to.
            return SubscribeConfigFactory.createSubscribeConfiguration(this, stage, participantInfo);
        }
    }

    /**
     * SubscribeType contains the possible modes for subscriptions.
     * <p>
     * NONE will UNSUBSCRIBE from the participant.
     * AUDIO_ONLY will SUBSCRIBE but pause video from the participant, even if they publish video.
     * AUDIO_VIDEO will SUBSCRIBE and receive both audio and video from the participant.
     *
     */
    public enum SubscribeType {
        /**
         * None.
         */
        NONE,
        /**
         * Audio only.
         */
        AUDIO_ONLY,
        /**
         * Audio and video.
         */
        AUDIO_VIDEO,
    }

    /**
     * The current connection state of a stage.
     *
     */
    public enum ConnectionState {
        /**
         * Disconnected.
         */
        DISCONNECTED,
        /**
         * Connecting.
         */
        CONNECTING,
        /**
         * Connected.
         */
        CONNECTED
    }

    /**
     * An enum to express the different states an individual participant can be in when subscribing to another participant.
     *
     */
    public enum SubscribeState {
        /**
         * Not subscribed.
         */
        NOT_SUBSCRIBED,
        /**
         * This state specifies we are trying to subscribe to a participant, but have not connected yet.
         */
        ATTEMPTING_SUBSCRIBE,
        /**
         * This state specifies we have completed subscribing to a participant.
         */
        SUBSCRIBED
    }

    /**
     * An enum to show a participant's current publish state.
     *
     */
    public enum PublishState {
        /**
         * Not published.
         */
        NOT_PUBLISHED,
        /**
         * Attempting publish.
         */
        ATTEMPTING_PUBLISH,
        /**
         * Published.
         */
        PUBLISHED
    }

    /**
     * Session that uses the stage's native handle instead of one of its own. Each device change is
     * mirrored into StageAudioManager only after the base Session call returns, so a base call
     * that throws leaves the audio manager unchanged.
     */
    private static class SessionWrapper extends Session {
        public SessionWrapper(Context context, long handle)
        {
            // The base constructor gets a null second argument, and the handle field is then
            // overwritten with the stage's handle, so session calls act on that handle.
            super(context, null);
            this.handle = handle;
        }

        @Override
        public void attachDevice(Device device) {
            super.attachDevice(device);
            StageAudioManager.getInstance(context).registerPublishAudioDevice(device.getDescriptor());
        }
        @Override
        public void detachDevice(Device device) {
            super.detachDevice(device);
            StageAudioManager.getInstance(context).deregisterPublishAudioStream(device.getDescriptor());
        }
        @Override
        public void exchangeDevices(Device outgoingDevice, Device.Descriptor incomingDescriptor, TypedLambda<Device> callback) {
            super.exchangeDevices(outgoingDevice, incomingDescriptor, callback);

            // The incoming descriptor is registered before the outgoing one is deregistered.
            // Between the two calls both are registered, never neither.
            StageAudioManager stageAudioManager = StageAudioManager.getInstance(context);
            stageAudioManager.registerPublishAudioDevice(incomingDescriptor);
            stageAudioManager.deregisterPublishAudioStream(outgoingDevice.getDescriptor());
        }

        @Override
        native void releaseImpl(long handle);
    }

    /**
     * Main-looper handler on which every participant, stream and renderer change runs.
     * verifyOnHandler and runOnHandlerIfNeeded compare against its looper thread.
     */
    private final Handler handler;
    /**
     * Keyed by participantId. It holds the local participant once onJoinedStageImpl has run, and
     * it is emptied by unwrapAllAttachedEntities on DISCONNECTED.
     */
    private final Map<String, StageParticipant> participantsMap;
    private final SessionWrapper session;

    private final List<StageRenderer> renderers;
    /**
     * Native stage pointer returned by instantiate. release sets it to 0, and join, leave and
     * finalize test for 0.
     */
    private long handle;
    private final String token;
    /**
     * Changed only in onConnectionStateChangedImpl. Most participant and stream callbacks are
     * dropped unless it is CONNECTED.
     */
    private ConnectionState connectionState = ConnectionState.DISCONNECTED;
    private Strategy strategy;
    /**
     * Makes release idempotent across threads, because only the first caller schedules the
     * teardown.
     */
    private final AtomicBoolean closed;
    private final StageAudioManager stageAudioManager;

    /**
     * Replays the current state to a renderer added after events have already happened. It sends
     * the connection state, then for each participant: joined, publish state, subscribe state
     * (remote participants only) and any existing streams. While DISCONNECTED the map is empty, so
     * there is nothing to replay.
     */
    private void getNewRendererUpToSpeed(StageRenderer renderer) {
        if (connectionState == ConnectionState.DISCONNECTED) {
            return;
        }

        // No exception accompanies a replayed state.
        renderer.onConnectionStateChanged(this, connectionState, null);

        for (Map.Entry<String, StageParticipant> entry: participantsMap.entrySet()) {
            StageParticipant stageParticipant = entry.getValue();
            renderer.onParticipantJoined(this, stageParticipant.info);
            renderer.onParticipantPublishStateChanged(this, stageParticipant.info, stageParticipant.publishState);
            if (stageParticipant.info.isLocal != true) {
                renderer.onParticipantSubscribeStateChanged(this, stageParticipant.info, stageParticipant.subscribeState);
            }
            if (stageParticipant.streams.size() > 0) {
                renderer.onStreamsAdded(this, stageParticipant.info, stageParticipant.streams);
            }
        }
    }

    /**
     * Removing before posting keeps at most one cleanup pending on the main queue, so repeated
     * calls made before it runs collapse into a single native cleanup.
     */
    private static void callCleanupOnMainThread() {
        mainHandler.removeCallbacks(mainCleanRunnable);
        mainHandler.post(mainCleanRunnable);
    }

    @Override
    protected void finalize() throws Throwable {
        // A stage collected without release is released here. The finalizer thread is not the main
        // thread, so release posts its teardown to the handler.
        try {
            if (handle != 0) {
                Logging.e("Stage not released, releasing from finalizer");
                release();
            }
        } finally {
            super.finalize();
        }
    }

    /**
     * Create a stage with the supplied Android context, token, and strategy. Callbacks are delivered on the main thread.
     * @param context An Android Context.
     * @param token JWT token which uniquely specifies what a participant's permissions are.
     * @param strategy A valid Strategy implementation.
     */
    public Stage(
            Context context,
            String token,
            Strategy strategy
    ) {
        Analytics.setup(context);

        // On API 28 and later an asynchronous handler is used, so posted work is not held back by
        // synchronous barriers in the main queue. Older versions fall back to an ordinary
        // main-looper handler.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
            handler = Handler.createAsync(Looper.getMainLooper());
        else
            handler = new Handler(Looper.getMainLooper());

        this.closed = new AtomicBoolean();

        stageAudioManager = StageAudioManager.getInstance(context);
        stageAudioManager.registerStageObject(this);

        StageConfiguration stageConfiguration = new StageConfiguration();
        // The log level is fixed at DEBUG. The same level sets Java logging, and its lowercased
        // name is passed to the native stage.
        BroadcastConfiguration.LogLevel logLevel = BroadcastConfiguration.LogLevel.DEBUG;
        Logging.setLogLevel(logLevel.systemLogLevel());

        // The native handle must exist before SessionWrapper is built, because the session adopts
        // it.
        handle = instantiate(context, context.getPackageName(), stageConfiguration, logLevel.toString().toLowerCase());
        participantsMap = new HashMap<>();
        session = new SessionWrapper(context, handle);
        renderers = new ArrayList<>();

        this.token = token;
        this.strategy = strategy;

        // Mixer and device callbacks are set up only after the session holds the stage handle.
        session.initMixer();
        session.initDeviceCallbacks();
    }

    /**
     * Add a StageRenderer implementation for receiving callbacks associated with the stage.
     * @param renderer A StageRenderer implementation object
     */
    public void addRenderer(StageRenderer renderer)
    {
        // Replay and add run in one handler step, so no event can land between them. The renderer
        // gets neither a gap nor a duplicate.
        runOnHandlerIfNeeded(() -> {
            getNewRendererUpToSpeed(renderer);
            renderers.add(renderer);
        });
    }

    /**
     * Join a stage using the session credentials and stage configuration supplied in its constructor. For more information about errors
     * that can be thrown, see the BroadcastException class.
     */
    public void join() throws BroadcastException
    {
        // Unlike the other public methods, join is not posted. A call from any other thread throws
        // ERROR_WRONG_THREAD.
        verifyOnHandler();
        if (handle == 0) throw new BroadcastException("Stage", ErrorType.ERROR_INVALID_STATE, -1, "Calling join after Stage is destroyed", true);
        Logging.d("Stage: Join");
        // If joinImpl throws, onJoinStarted is skipped and the exception reaches the caller.
        joinImpl(handle, token);
        stageAudioManager.onJoinStarted(this);
    }

    /**
     * Leave a stage the current user is either connected or attempting to connect to.
     * Errors are reported to the attached renderers.
     */
    public void leave() {
        runOnHandlerIfNeeded(() -> {
            if (handle == 0) {
                // The error is not thrown. onError posts it, so renderers receive it after this
                // step.
                onError(new BroadcastException("Stage", ErrorType.ERROR_INVALID_STATE, -1, "Calling leave after Stage is destroyed", true));
                return;
            }
            Logging.d("Stage: Leave");
            leaveImpl(handle);
        });
    }

    /**
     * Manually refresh the strategy for the stage. It will be re-evaluated against every participant, using the newly updated data.
     */
    public void refreshStrategy()  {
        runOnHandlerIfNeeded(this::refreshStrategyInternal);
    }

    /**
     * Cleanup SDK resources associated with this stage.
     */
    @Override
    public void release() {
        // compareAndSet lets only the first call proceed. Later calls, including one from
        // finalize, do nothing.
        if (closed.compareAndSet(false, true)) {
            runOnHandlerIfNeeded(() -> {
                Logging.d("Stage: release");

                // Drops every callback still queued on this handler, so events posted before
                // teardown do not run against the released session.
                handler.removeCallbacksAndMessages(null);
                stageAudioManager.deregisterStageObject(this);
                session.release();
                // Zero marks the stage as destroyed for join, leave and the finalizer.
                handle = 0;
            });
        }
    }

    /**
     * Remove the attached StageRenderer implementation.
     * @param renderer A StageRenderer implementation object
     */
    public void removeRenderer(StageRenderer renderer)
    {
        runOnHandlerIfNeeded(() -> renderers.remove(renderer));
    }

    /**
     * Replace the strategy, and update all publish / subscribe decisions.
     * @param strategy A Strategy implementation object
     */
    public void replaceStrategy(Strategy strategy) {
        runOnHandlerIfNeeded(() -> {
            // The new strategy is applied and refreshed in the same handler step, so no callback
            // sees it before the refresh.
            this.strategy = strategy;
            refreshStrategyInternal();
        });
    }

    /**
     * Tears down one participant and notifies renderers in a fixed order: streams removed, publish
     * state NOT_PUBLISHED, subscribe state, then left. Stream devices are detached from the
     * session only when the participant canPublish().
     */
    private void participantLeftCleanUp(StageParticipant stageParticipant) {
        if (!stageParticipant.streams.isEmpty()) {
            if (stageParticipant.canPublish()) {
                for (StageStream stream : stageParticipant.streams) {
                    session.detachDevice(stream.getDevice());
                }
            }

            // removeStreams zeroes each stream's handle before renderers hear of the removal. The
            // participant's list is cleared only after that.
            removeStreams(stageParticipant.info, stageParticipant.streams);
            stageParticipant.streams.clear();
        }

        // NOT_PUBLISHED is still emitted when the participant is already in that state but has
        // never reported a publish state.
        emitPublishStateChangeIfNecessary(stageParticipant, PublishState.NOT_PUBLISHED);

        // Subscribe state is reset before the loop, so every renderer receives NOT_SUBSCRIBED when
        // the participant was not already in that state. Every renderer receives onParticipantLeft.
        boolean wasSubscribed = stageParticipant.subscribeState != SubscribeState.NOT_SUBSCRIBED;
        stageParticipant.subscribeState = SubscribeState.NOT_SUBSCRIBED;
        for (StageRenderer renderer : renderers) {
            if (wasSubscribed) {
                renderer.onParticipantSubscribeStateChanged(this, stageParticipant.info, SubscribeState.NOT_SUBSCRIBED);
            }

            renderer.onParticipantLeft(this, stageParticipant.info);
        }
    }

    /**
     * Handles are zeroed first, so renderers receiving onStreamsRemoved already hold streams whose
     * handle is 0.
     */
    private void removeStreams(ParticipantInfo participantInfo, List<StageStream> streams) {
        for (StageStream stream : streams) {
            stream.setHandle(0);
        }

        List<StageStream> readOnlyRemoved = Collections.unmodifiableList(streams);
        for (StageRenderer renderer : renderers) {
            renderer.onStreamsRemoved(this, participantInfo, readOnlyRemoved);
        }
    }

    /**
     * Asks the strategy again about every participant. Remote participants get a subscribe
     * decision when the local participant may subscribe. The local participant gets a publish
     * decision and a stream list when it may publish. If the map has entries but no local
     * participant, getLocalParticipant throws IllegalStateException; an empty map makes the loop
     * do nothing.
     */
    private void refreshStrategyInternal() {
        verifyOnHandler();
        Logging.d("Stage: refreshStrategy");

        if (strategy == null) {
            return;
        }

        for (Map.Entry<String, StageParticipant> entry: participantsMap.entrySet()) {
            StageParticipant stageParticipant = entry.getValue();

            // desiredSubscribeType is stored before the update, so later publish-state changes
            // reuse this answer.
            if (getLocalParticipant().canSubscribe() && stageParticipant.info.isLocal != true) {
                stageParticipant.desiredSubscribeType = strategy.shouldSubscribeToParticipant(this, stageParticipant.info);
                updateSubscribeStateIfNecessary(stageParticipant);
            }

            if (getLocalParticipant().canPublish() && stageParticipant.info.isLocal == true) {
                if (strategy.shouldPublishFromParticipant(this, stageParticipant.info) == true) {
                    Logging.d("Stage: refreshStrategy - publish");
                    // publishImpl or unpublishImpl runs before the stream list is reconciled, the
                    // reverse of the order in onJoinedStageImpl. The list is reconciled even after
                    // an unpublish.
                    publishImpl(handle);
                }
                else {
                    Logging.d("Stage: refreshStrategy - unpublish");
                    unpublishImpl(handle);
                }

                List<LocalStageStream> localStageStreams = strategy.stageStreamsToPublishForParticipant(this, stageParticipant.info);

                // A null list is treated as empty, which detaches every stream currently
                // published.
                if (localStageStreams == null) {
                    localStageStreams = new ArrayList<>();
                }

                updateStreamsToPublish(stageParticipant, localStageStreams);
            }
        }
    }

    /**
     * Applies the stored desiredSubscribeType, but only once the remote participant is PUBLISHED.
     * Until then nothing happens here, and onParticipantStateChangedImpl calls this again on each
     * state change.
     */
    private void updateSubscribeStateIfNecessary(StageParticipant stageParticipant) {
        verifyOnHandler();

        if (getLocalParticipant().canSubscribe() == false) {
            return;
        }

        if (stageParticipant.publishState != PublishState.PUBLISHED) {
            return;
        }

        if (strategy == null) {
            return;
        }

        SubscribeType subType = stageParticipant.desiredSubscribeType;

        if (subType != SubscribeType.NONE) {
            // The configuration is set before subscribeImpl, so the subscription starts with it.
            SubscribeConfiguration subscribeConfiguration = strategy.subscribeConfigrationForParticipant(this, stageParticipant.info);
            setSubscribeConfigurationImpl(handle, stageParticipant.info.participantId, subscribeConfiguration);

            Logging.d("Stage: updateSubscribeStateIfNecessary - subscribing to " + stageParticipant.info.participantId);
            subscribeImpl(handle, stageParticipant.info.participantId);

            // Both subscribing types call subscribeImpl; the type only picks whether video is
            // paused or resumed. Switching between AUDIO_ONLY and AUDIO_VIDEO therefore just
            // toggles video.
            if (subType == SubscribeType.AUDIO_ONLY) {
                Logging.d("Stage: updateSubscribeStateIfNecessary - pausing " + stageParticipant.info.participantId);
                pauseVideoImpl(handle, stageParticipant.info.participantId);
            }
            else if (subType == SubscribeType.AUDIO_VIDEO) {
                Logging.d("Stage: updateSubscribeStateIfNecessary - unpausing " + stageParticipant.info.participantId);
                resumeVideoImpl(handle, stageParticipant.info.participantId);
            }
        }
        else if (subType == SubscribeType.NONE) {
            Logging.d("Stage: updateSubscribeStateIfNecessary - unsubscribing from " + stageParticipant.info.participantId);
            unsubscribeImpl(handle, stageParticipant.info.participantId);
        }
    }

    /**
     * Reconciles the participant's published streams with the requested list, matching by device
     * type. A match with the same URN keeps the current device, a match with a different URN
     * exchanges devices, and no match attaches a new one. Previous streams left unmatched are
     * detached. Renderers get onStreamsRemoved, then onStreamsAdded, and stageParticipant.streams
     * becomes the final list.
     */
    private void updateStreamsToPublish(StageParticipant stageParticipant, List<LocalStageStream> localStageStream) {
        verifyOnHandler();

        int audioStreamCount = 0;
        int videoStreamCount = 0;

        for (LocalStageStream stream: localStageStream) {
            if (stream instanceof AudioLocalStageStream) {
                audioStreamCount++;
            }
            else if (stream instanceof ImageLocalStageStream) {
                videoStreamCount++;
            }

            // The check runs inside the loop, so the second stream of one kind throws before any
            // device or stream state changes. A stream of neither local type counts toward neither
            // limit.
            if (audioStreamCount > 1 || videoStreamCount > 1) {
                throw new BroadcastException("StrategyArbiter", ErrorType.ERROR, 0, "more than one audio stream or video stream", false);
            }

        }

        List<LocalStageStream> newFinalList = new ArrayList<>();
        // Working copy of the previous streams. Matched entries are taken out, so whatever remains
        // at the end gets detached.
        List<StageStream> toRemove = new ArrayList<>(stageParticipant.streams);
        List<LocalStageStream> toAdd = new ArrayList<>();
        for (LocalStageStream localStageStreamCandidate: localStageStream) {
            // Each candidate gets the live handle, and its current mute flag and configurations
            // are set again so they are applied under this handle.
            localStageStreamCandidate.setHandle(handle);
            // Re-apply the stream's current settings
            localStageStreamCandidate.setMuted(localStageStreamCandidate.getMuted());
            localStageStreamCandidate.setVideoConfiguration(localStageStreamCandidate.getVideoConfiguration());
            localStageStreamCandidate.setAudioConfiguration(localStageStreamCandidate.getAudioConfiguration());

            Device.Descriptor candidateDesc = localStageStreamCandidate.getDevice().getDescriptor();
            Device.Descriptor.DeviceType candidateType = candidateDesc.type;

            boolean shouldSkipPublish = false;
            StageStream matchingStream = null;
            for (StageStream publishedStream: toRemove) {
                Device.Descriptor publishedDesc = publishedStream.getDevice().getDescriptor();
                Device.Descriptor.DeviceType publishedType = publishedDesc.type;

                // Only the first previous stream of the same device type is matched; with at most
                // one stream per type, there is only one. Example: previous [camera A], candidate
                // camera B: the types match, the URNs differ, so shouldSkipPublish is false and
                // the devices are exchanged.
                if (publishedType == candidateType) {
                    shouldSkipPublish = publishedDesc.urn.equals(candidateDesc.urn);
                    matchingStream = publishedStream;

                    // Removing the match ends its use in this loop and exempts it from detaching.
                    // The break that follows prevents iterating a list that has just been
                    // modified.
                    toRemove.remove(publishedStream);

                    break;
                }
            }

            // An ERROR_INVALID_PARAMETER from the exchange falls back to detaching the old device
            // and attaching the new one. Any other error is posted to renderers, and the candidate
            // is left out of the final list.
            if (shouldSkipPublish == false && matchingStream != null) {
                Logging.d("Stage: updateStreamsToPublish - exchanging " + matchingStream.getDevice().getDescriptor().friendlyName + " for " + localStageStreamCandidate.getDevice().getDescriptor().friendlyName);
                try {
                    session.exchangeDevices(matchingStream.getDevice(), localStageStreamCandidate.getDevice().getDescriptor(), null);
                    newFinalList.add(localStageStreamCandidate);
                } catch (BroadcastException e) {
                    if (e.getError() == ErrorType.ERROR_INVALID_PARAMETER) {
                        toRemove.add(matchingStream);
                        toAdd.add(localStageStreamCandidate);
                    } else {
                        onError(e);
                    }
                }
            }
            else if (shouldSkipPublish == false) {
                toAdd.add(localStageStreamCandidate);
            }
            else{
                // Same URN means the device is already attached and stays. Only the candidate
                // stream object goes into the final list.
                newFinalList.add(localStageStreamCandidate);
            }

            localStageStreamCandidate.setParticipantInfo(stageParticipant.info);
        }

        // Detaching runs before attaching, so in the exchange fallback the old device of a type is
        // gone before the new one is added.
        for (StageStream toRemoveStream: toRemove) {
            toRemoveStream.setHandle(0);
            Logging.d("Stage: updateStreamsToPublish - detaching " + toRemoveStream.getDevice().getDescriptor().friendlyName);
            session.detachDevice(toRemoveStream.getDevice());
        }

        List<StageStream> justRemovedStages = new ArrayList<>();
        // Comparison is by object identity. A new stream object over a device that stayed attached
        // is still reported as removed and then added.
        for (StageStream prevStream: stageParticipant.streams) {
            boolean stillThere = false;

            for (LocalStageStream  nextStream: localStageStream) {
                if (nextStream == prevStream) {
                    stillThere = true;
                    break;
                }
            }

            if (stillThere == false) {
                justRemovedStages.add(prevStream);
            }
        }

        if (justRemovedStages.isEmpty() == false) {
            List<StageStream> readOnlyRemovedList = Collections.unmodifiableList(justRemovedStages);

            for (StageRenderer renderer: renderers) {
                renderer.onStreamsRemoved(this, stageParticipant.info, readOnlyRemovedList);
            }
        }

        for (LocalStageStream toAddStream: toAdd) {
            Logging.d("Stage: updateStreamsToPublish - attaching " + toAddStream.getDevice().getDescriptor().friendlyName);
            try {
                session.attachDevice(toAddStream.getDevice());
                // Each newly attached device is bound to the mixer slot named default. If attach
                // or bind throws, the error is posted and the stream stays out of the final list.
                session.mixer.bind(toAddStream.getDevice(), "default");
                newFinalList.add(toAddStream);
            } catch (BroadcastException e) {
                onError(e);
            }
        }

        List<StageStream> justAddedStages = new ArrayList<>();
        for (LocalStageStream nextStream: newFinalList) {
            boolean wasAlreadyPreviouslyAdded = false;

            for (StageStream prevStream: stageParticipant.streams) {
                if (nextStream == prevStream) {
                    wasAlreadyPreviouslyAdded = true;
                    break;
                }
            }

            if (wasAlreadyPreviouslyAdded == false) {
                justAddedStages.add(nextStream);
            }
        }

        if (justAddedStages.isEmpty() == false) {
            List<StageStream> readOnlyAddedList = Collections.unmodifiableList(justAddedStages);

            for (StageRenderer renderer: renderers) {
                renderer.onStreamsAdded(this, stageParticipant.info, readOnlyAddedList);
            }
        }

        // The list is replaced only after both notification passes, because both compare against
        // the previous contents.
        stageParticipant.streams.clear();
        stageParticipant.streams.addAll(newFinalList);

        // The flags come from the counts in the requested list, not from the final list. Example:
        // one audio stream and no video stream requested gives hasAudio true and hasVideo false.
        onSourceMediaChangedImpl(handle, audioStreamCount > 0, videoStreamCount > 0);
    }

    private void verifyOnHandler() {
        if (handler.getLooper().getThread() != Thread.currentThread()) {
            throw new BroadcastException("Stage", ErrorType.ERROR_WRONG_THREAD, 0, "API called from a thread other than the required Handler", true);
        }
    }

    /**
     * On the main thread the runnable runs synchronously, so its exceptions reach the caller. From
     * any other thread it is posted, and an exception is raised on the main thread instead.
     */
    private void runOnHandlerIfNeeded(Runnable runnable) {
        if (handler.getLooper().getThread() == Thread.currentThread()) {
            runnable.run();
        }
        else {
            handler.post(runnable);
        }
    }

    /**
     * Linear scan of the map. It throws IllegalStateException when no local participant is
     * present, for example before onJoinedStageImpl or after a disconnect has cleared the map.
     */
    private StageParticipant getLocalParticipant() {
        verifyOnHandler();

        for (Map.Entry<String, StageParticipant> entry: participantsMap.entrySet()) {
            StageParticipant stageParticipant = entry.getValue();

            if (stageParticipant.info.isLocal) {
                return stageParticipant;
            }
        }

        throw new IllegalStateException("No local participant found");
    }

    private void onJoinedStage(ParticipantInfo participantInfo) {
        // Like every private on... entry point, this posts rather than running inline, so state
        // changes only on the main thread and events are handled in posting order.
        handler.post(() -> onJoinedStageImpl(participantInfo));
    }

    private void onJoinedStageImpl(ParticipantInfo participantInfo) {
        Logging.d("Stage: onJoinedStage " + participantInfo.participantId);

        // Ignored unless CONNECTED. Because events run in posting order, the connection change
        // must be posted before this event for the participant to be recorded.
        if (connectionState != ConnectionState.CONNECTED) {
            return;
        }

        StageParticipant localParticipant = new StageParticipant(participantInfo);
        participantsMap.put(participantInfo.participantId, localParticipant);

        // Without a strategy the participant is still stored, but renderers are not told about it.
        if (strategy == null) {
            return;
        }

        for (StageRenderer renderer: renderers) {
            renderer.onParticipantJoined(this, participantInfo);
        }

        // Streams are attached before publishImpl, so publishing starts with media in place. A
        // null stream list becomes empty.
        if (localParticipant.canPublish() && strategy.shouldPublishFromParticipant(this, localParticipant.info)) {
            List<LocalStageStream> localStageStreams = strategy.stageStreamsToPublishForParticipant(this, localParticipant.info);
            updateStreamsToPublish(localParticipant, localStageStreams == null ? new ArrayList<>() : localStageStreams);
            Logging.d("Stage: onJoinedStage publish");
            publishImpl(handle);
        }
    }

    private void onParticipantJoined(ParticipantInfo participantInfo) {
        handler.post(() -> onParticipantJoinedImpl(participantInfo));
    }

    private void onParticipantJoinedImpl(ParticipantInfo participantInfo) {
        Logging.d("Stage: onParticipantJoined " + participantInfo.participantId);

        if (connectionState != ConnectionState.CONNECTED) {
            return;
        }

        StageParticipant newParticipant = new StageParticipant(participantInfo);
        participantsMap.put(participantInfo.participantId, newParticipant);

        if (strategy == null) {
            return;
        }

        for (StageRenderer renderer: renderers) {
            renderer.onParticipantJoined(this, participantInfo);
        }

        // Only the decision is stored here. Subscribing waits until this participant's publish
        // state becomes PUBLISHED.
        if (getLocalParticipant().canSubscribe()) {
            newParticipant.desiredSubscribeType = strategy.shouldSubscribeToParticipant(this, newParticipant.info);
        }
    }

    private void onParticipantLeft(String participantId) {
        handler.post(() -> onParticipantLeftImpl(participantId));
    }

    private void onParticipantLeftImpl(String participantId) {
        Logging.d("Stage: onParticipantLeft " + participantId);

        if (connectionState != ConnectionState.CONNECTED) {
            return;
        }

        StageParticipant stageParticipant = participantsMap.get(participantId);

        if (stageParticipant == null) {
            return;
        }

        // Cleanup reads the entry, so it is removed from the map only afterwards.
        participantLeftCleanUp(stageParticipant);
        participantsMap.remove(participantId);
    }

    private void onParticipantStateChanged(String participantId, PublishState publishState, boolean audioMuted, boolean videoStopped) {
        handler.post(() -> onParticipantStateChangedImpl(participantId, publishState, audioMuted, videoStopped));
    }

    private void onParticipantStateChangedImpl(String participantId, PublishState publishState, boolean audioMuted, boolean videoStopped) {
        Logging.d("Stage: onParticipantStateChanged " + participantId + " to " + publishState.name() + " with {audioMuted = " + audioMuted + " videoStopped = " + videoStopped + " }");

        if (connectionState != ConnectionState.CONNECTED) {
            return;
        }

        StageParticipant stageParticipant = participantsMap.get(participantId);

        if (stageParticipant == null) {
            return;
        }

        // Order matters: updateSubscribeStateIfNecessary reads the publish state stored just
        // before it, so a participant that turns PUBLISHED is subscribed in this same step.
        emitPublishStateChangeIfNecessary(stageParticipant, publishState);
        emitStreamMutedChangeIfNecessary(stageParticipant, audioMuted, videoStopped);
        updateSubscribeStateIfNecessary(stageParticipant);
    }

    private void emitPublishStateChangeIfNecessary(StageParticipant stageParticipant, PublishState newState) {
        verifyOnHandler();

        // The first report is always emitted, even when it equals the initial state. After that,
        // only real changes are emitted.
        if (stageParticipant.publishState == newState && stageParticipant.hasReportedPublishStateAtLeastOnce == true) {
            return;
        }

        stageParticipant.publishState = newState;
        stageParticipant.hasReportedPublishStateAtLeastOnce = true;

        for (StageRenderer renderer : renderers) {
            renderer.onParticipantPublishStateChanged(this, stageParticipant.info, stageParticipant.publishState);
        }
    }

    /**
     * Compares the new flags with those stored on the participant and collects the streams whose
     * kind changed. Remote streams also get the flag set on them; local streams are only reported.
     * Example: audio muted goes from false to true, with one remote audio stream, one remote video
     * stream and videoStopped unchanged. Only the audio stream is reported.
     */
    private void emitStreamMutedChangeIfNecessary(StageParticipant stageParticipant, boolean audioMuted, boolean videoStopped) {
        verifyOnHandler();

        List<StageStream> changedStreams = new ArrayList<>();

        for (StageStream s: stageParticipant.streams) {
            if (s instanceof AudioStageStream && stageParticipant.audioMuted != audioMuted) {
                s.setMutedInternal(audioMuted);
                changedStreams.add(s);
            }
            if (s instanceof AudioLocalStageStream && stageParticipant.audioMuted != audioMuted) {
                changedStreams.add(s);
            }
            if (s instanceof ImageStageStream && stageParticipant.videoStopped != videoStopped) {
                s.setMutedInternal(videoStopped);
                changedStreams.add(s);
            }
            if (s instanceof ImageLocalStageStream && stageParticipant.videoStopped != videoStopped) {
                changedStreams.add(s);
            }
        }

        // The flags are stored even when no stream changed, so later comparisons and
        // onStreamsAddedImpl use the latest values.
        stageParticipant.audioMuted = audioMuted;
        stageParticipant.videoStopped = videoStopped;

        if (changedStreams.isEmpty() == true) {
            return;
        }

        List<StageStream> readOnlyFinalList = Collections.unmodifiableList(changedStreams);

        for (StageRenderer renderer: renderers) {
            renderer.onStreamsMutedChanged(this, stageParticipant.info, readOnlyFinalList);
        }
    }

    private void onPublishStateChanged(PublishState newState) {
        handler.post(() -> onPublishStateChangedImpl(newState));
    }

    private void onPublishStateChangedImpl(PublishState newState) {
        Logging.d("Stage: onPublishStateChanged " + newState.name());

        if (connectionState != ConnectionState.CONNECTED) {
            return;
        }

        StageParticipant localParticipant = getLocalParticipant();

        // On PUBLISHED each local stream's configuration is set again, so the native publish picks
        // up the current values.
        if (newState == PublishState.PUBLISHED) {
            for (StageStream stream: localParticipant.streams) {
                if (stream instanceof ImageLocalStageStream) {
                    ImageLocalStageStream videoStream = (ImageLocalStageStream)stream;
                    videoStream.setVideoConfiguration(videoStream.getVideoConfiguration());
                }
                else if (stream instanceof AudioLocalStageStream) {
                    AudioLocalStageStream audioStream = (AudioLocalStageStream)stream;
                    audioStream.setAudioConfiguration(audioStream.getAudioConfiguration());
                }
            }
        }

        emitPublishStateChangeIfNecessary(localParticipant, newState);
    }

    private void onParticipantSubscribeStateChanged(String participantId, SubscribeState newState) {
        handler.post(() -> onParticipantSubscribeStateChangedImpl(participantId, newState));
    }

    private void onParticipantSubscribeStateChangedImpl(String participantId, SubscribeState newState) {
        Logging.d("Stage: onParticipantSubscribeStateChanged " + participantId + " to " + newState.name());

        if (connectionState != ConnectionState.CONNECTED) {
            return;
        }

        StageParticipant stageParticipant = participantsMap.get(participantId);

        if (stageParticipant == null) {
            return;
        }

        // No deduplication here. Every call stores the state and notifies renderers, even when the
        // state is unchanged.
        stageParticipant.subscribeState = newState;

        for (StageRenderer renderer: renderers) {
            renderer.onParticipantSubscribeStateChanged(this, stageParticipant.info, newState);
        }
    }

    private void onStreamsAdded(String participantId, StageStream[] streams) {
        handler.post(() -> onStreamsAddedImpl(participantId, streams));
    }

    private void onStreamsAddedImpl(String participantId, StageStream[] streams) {
        Logging.d("Stage: onStreamsAdded " + participantId);

        if (connectionState != ConnectionState.CONNECTED) {
            return;
        }

        StageParticipant stageParticipant = participantsMap.get(participantId);

        if (stageParticipant == null) {
            return;
        }

        // New remote streams take on the participant's current muted and stopped flags before any
        // renderer sees them.
        for (StageStream stream : streams) {
            if (stream instanceof AudioStageStream && stageParticipant.audioMuted) {
                stream.setMutedInternal(true);
            }

            if (stream instanceof ImageStageStream && stageParticipant.videoStopped) {
                stream.setMutedInternal(true);
            }
        }

        stageParticipant.streams.addAll(Arrays.asList(streams));
        List<StageStream> readOnlyList = Collections.unmodifiableList(Arrays.asList(streams));

        for (StageRenderer renderer: renderers) {
            renderer.onStreamsAdded(this, stageParticipant.info, readOnlyList);
        }
    }

    private void onStreamsRemoved(String participantId, StageStream[] streams) {
        handler.post(() -> onStreamsRemovedImpl(participantId, streams));
    }

    private void onStreamsRemovedImpl(String participantId, StageStream[] streams) {
        Logging.d("Stage: onStreamsRemoved " + participantId);

        if (connectionState != ConnectionState.CONNECTED) {
            return;
        }

        StageParticipant stageParticipant = participantsMap.get(participantId);

        if (stageParticipant == null) {
            return;
        }

        List<StageStream> streamsList = Arrays.asList(streams);
        // removeAll matches by equals. Renderers receive the stream objects passed in here, not
        // the entries that were stored.
        stageParticipant.streams.removeAll(streamsList);

        removeStreams(stageParticipant.info, streamsList);
    }

    private void onConnectionStateChanged(ConnectionState newState, BroadcastException exception) {
        handler.post(() -> onConnectionStateChangedImpl(newState, exception));
    }

    private void onConnectionStateChangedImpl(ConnectionState newState, BroadcastException exception) {
        Logging.d("Stage: onConnectionStateChanged " + newState.name());

        // Cleanup on DISCONNECTED runs before the duplicate check, so it repeats even when the
        // stage is already disconnected. Renderers hear about streams and participants leaving
        // before they hear about the connection change.
        if (newState == ConnectionState.DISCONNECTED) {
            unwrapAllAttachedEntities();
        }

        // A repeated state is skipped unless it carries an exception, so errors that arrive in the
        // same state still reach renderers.
        if (connectionState == newState && exception == null) {
            return;
        }

        connectionState = newState;

        for (StageRenderer renderer: renderers) {
            renderer.onConnectionStateChanged(this, newState, exception);
        }
    }

    private void unwrapAllAttachedEntities() {
        verifyOnHandler();

        // The map is cleared only after the loop, because removing HashMap entries while iterating
        // entrySet would throw ConcurrentModificationException.
        for (Map.Entry<String, StageParticipant> entry: participantsMap.entrySet()) {
            StageParticipant stageParticipant = entry.getValue();

            participantLeftCleanUp(stageParticipant);
        }

        participantsMap.clear();
    }

    private void onError(BroadcastException exception) {
        // Always posted, even from the main thread, so renderers get the error after the current
        // step. release's removeCallbacksAndMessages can drop an error that is still pending.
        handler.post(() -> onErrorImpl(exception));
    }

    private void onErrorImpl(BroadcastException exception) {
        Logging.e(exception.getDetail());

        for (StageRenderer renderer: renderers) {
            renderer.onError(exception);
        }
    }

    private void onLocalParticipantMuted(ParticipantInfo participantInfo, boolean audioMuted, boolean videoMugted) {
        handler.post(() -> onLocalParticipantMutedImpl(participantInfo, audioMuted, videoMugted));
    }

    private void onLocalParticipantMutedImpl(ParticipantInfo participantInfo, boolean audioMuted, boolean videoMugted) {
        Logging.d("Stage: onParticipantMuted " + participantInfo.participantId + "audioMuted=" + audioMuted + ",videoMuted=" + videoMugted);

        if (connectionState != ConnectionState.CONNECTED) {
            return;
        }

        // The update always targets the local participant found in the map. The participantInfo
        // argument is only logged.
        StageParticipant localParticipant = getLocalParticipant();
        emitStreamMutedChangeIfNecessary(localParticipant, audioMuted, videoMugted);
    }

    void audioRouteChanged(AudioRouteInfo[] audioRouteInfo) {
        // Runs on the caller's thread and passes the current handle, which is 0 after release.
        audioRouteChangedImpl(this.handle, audioRouteInfo);
    }

    void setVoiceCommunication(boolean enable) {
        setVoiceCommunicationImpl(this.handle, enable);
    }

    private void initAudio() {
        // Hands this stage to the shared audio manager for audio setup.
        stageAudioManager.initStageAudio(this);
    }

    private void onLocalVideoStats(String deviceUrn, LocalVideoStats stats[]) {
        handler.post(() -> onLocalVideoStatsImpl(deviceUrn, stats));
    }

    /**
     * Unlike the participant callbacks, the stats handlers do not check the connection state. The
     * passed key is looked up in participantsMap. Stats are applied only when it finds a local
     * participant, and then the whole array goes to each of that participant's video streams.
     */
    private void onLocalVideoStatsImpl(String deviceUrn, LocalVideoStats stats[]) {
        Logging.d("Stage: onLocalVideoStats " + deviceUrn);

        StageParticipant localParticipant = participantsMap.get(deviceUrn);

        if (localParticipant == null) { return; }
        if (localParticipant.info.isLocal == false) { return; }

        for (StageStream stream: localParticipant.streams) {
            if (stream.getStreamType() == StageStream.Type.VIDEO)
            {
                stream.processLocalVideoStats(Arrays.asList(stats));
            }
        }
    }

    private void onLocalAudioStats(String deviceUrn, LocalAudioStats stat) {
        handler.post(() -> onLocalAudioStatsImpl(deviceUrn, stat));
    }

    /**
     * Same lookup rule as the video stats: a missing or remote entry drops the stats, otherwise
     * every local audio stream receives them.
     */
    private void onLocalAudioStatsImpl(String deviceUrn, LocalAudioStats stat) {
        Logging.d("Stage: onLocalAudioStats " + deviceUrn);

        StageParticipant localParticipant = participantsMap.get(deviceUrn);

        if (localParticipant == null) { return; }
        if (localParticipant.info.isLocal == false) { return; }

        for (StageStream stream: localParticipant.streams) {
            if (stream.getStreamType() == StageStream.Type.AUDIO)
            {
                stream.processLocalAudioStats(stat);
            }
        }
    }

    private void onRemoteVideoStats(String deviceUrn, RemoteVideoStats stat) {
        handler.post(() -> onRemoteVideoStatsImpl(deviceUrn, stat));
    }

    /**
     * The mirror of the local handlers: only a remote participant found under the key receives the
     * stats, on its video streams.
     */
    private void onRemoteVideoStatsImpl(String deviceUrn, RemoteVideoStats stat) {
        Logging.d("Stage: onRemoteVideoStats " + deviceUrn);

        StageParticipant remoteParticipant = participantsMap.get(deviceUrn);

        if (remoteParticipant == null) { return; }
        if (remoteParticipant.info.isLocal == true) { return; }

        for (StageStream stream: remoteParticipant.streams) {
            if (stream.getStreamType() == StageStream.Type.VIDEO)
            {
                stream.processRemoteVideoStats(stat);
            }
        }
    }

    private void onRemoteAudioStats(String deviceUrn, RemoteAudioStats stat) {
        handler.post(() -> onRemoteAudioStatsImpl(deviceUrn, stat));
    }

    private void onRemoteAudioStatsImpl(String deviceUrn, RemoteAudioStats stat) {
        Logging.d("Stage: onRemoteAudioStats " + deviceUrn);

        StageParticipant remoteParticipant = participantsMap.get(deviceUrn);

        if (remoteParticipant == null) { return; }
        if (remoteParticipant.info.isLocal == true) { return; }

        for (StageStream stream : remoteParticipant.streams) {
            if (stream.getStreamType() == StageStream.Type.AUDIO) {
                stream.processRemoteAudioStats(stat);
            }
        }

    }

    private void onRTCStats(String participantId, boolean isAudio, Map<String, Map<String, String>> rtcStats) {
        handler.post(() -> onRTCStatsImpl(participantId, isAudio, rtcStats));
    }

    /**
     * No local or remote check here. The isAudio flag routes the stats to the audio or video
     * streams of whichever participant is found.
     */
    private void onRTCStatsImpl(String participantId, boolean isAudio, Map<String, Map<String, String>> rtcStats) {
        Logging.d("Stage: onRTCStats " + participantId);

        StageParticipant participant = participantsMap.get(participantId);

        if (participant == null) { return; }

        for (StageStream stream: participant.streams) {
            if (stream.getStreamType() == StageStream.Type.AUDIO && isAudio == true) {
                stream.processRTCStats(rtcStats);
            }
            else if (stream.getStreamType() == StageStream.Type.VIDEO && isAudio == false) {
                stream.processRTCStats(rtcStats);
            }
        }
    }

    private void onAnalyticsEvent(String eventName, String jsonDictionaryString) {
        handler.post(() -> onAnalyticsEventImpl(eventName, jsonDictionaryString));
    }

    /**
     * Only renderers that implement AnalyticsStageRenderer receive the event, whatever the
     * connection state.
     */
    private void onAnalyticsEventImpl(String eventName, String jsonDictionaryString) {
        Logging.d("Stage: onAnalyticsEvent " + eventName + " " + jsonDictionaryString);

        for (StageRenderer renderer: renderers) {
            if (renderer instanceof AnalyticsStageRenderer) {
                ((AnalyticsStageRenderer)renderer).onAnalyticsEvent(eventName, jsonDictionaryString);
            }
        }
    }


    /**
     * Returns the native handle that is stored in handle and shared with SessionWrapper.
     */
    private native long instantiate(Context ctx, String namespace, StageConfiguration config, String logLevel);

    private native void leaveImpl(long stage);

    /**
     * Declared to throw BroadcastException, which join lets reach its caller.
     */
    private native void joinImpl(long stage, String userToken) throws BroadcastException;

    private native void audioRouteChangedImpl(long stage, AudioRouteInfo[] newAudioRoute);

    private native void setVoiceCommunicationImpl(long stage, boolean enable);

    private native boolean publishImpl(long stage);

    private native void unpublishImpl(long stage);

    private native boolean subscribeImpl(long stage, String participantId);

    private native void unsubscribeImpl(long stage, String participantId);

    private native void pauseVideoImpl(long stage, String participantId);

    private native void resumeVideoImpl(long stage, String participantId);

    private native void setSubscribeConfigurationImpl(long stage, String participantId, SubscribeConfiguration config);

    /**
     * Receives whether the requested stream list contained audio and video.
     */
    private native void onSourceMediaChangedImpl(long handle, boolean hasAudio, boolean hasVideo);

    /**
     * Runs on the main thread through mainCleanRunnable.
     */
    private static native void cleanupOnMainThread();
}
