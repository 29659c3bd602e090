/*
 * Wraps an IVS broadcast session behind one object that sets up devices, switches scenes, starts
 * and stops streaming, and exposes session events as RxJava Flowables. initialize comes first: it
 * initializes the session and attaches the microphone. For a game broadcast it then creates and
 * binds an image surface and returns it; for an IRL broadcast it binds the front camera instead.
 * switchScene then binds or unbinds the game, background and overlay sources and the cameras.
 * start adds query parameters to the stream key and, for game broadcasts with the experiment on,
 * captures system audio whose level stats join the microphone's.
 */
package tv.twitch.android.shared.broadcast.ivs.sdk

import android.annotation.TargetApi
import android.content.Context
import android.media.projection.MediaProjection
import android.os.Build
import android.view.Surface
import com.amazonaws.ivs.broadcast.AudioDevice
import com.amazonaws.ivs.broadcast.BroadcastSession
import com.amazonaws.ivs.broadcast.SurfaceSource
import io.reactivex.Flowable
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.app.broadcast.BroadcastStartData
import tv.twitch.android.app.broadcast.GameBroadcastStartData
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.network.KrakenApi
import tv.twitch.android.provider.experiments.helpers.BroadcastType
import tv.twitch.android.provider.experiments.helpers.IvsBroadcastingExperiment
import tv.twitch.android.shared.broadcast.ivs.sdk.broadcast.AnalyticsEvent
import tv.twitch.android.shared.broadcast.ivs.sdk.broadcast.IvsBroadcastEvent
import tv.twitch.android.shared.broadcast.ivs.sdk.broadcast.IvsBroadcastSession
import tv.twitch.android.shared.broadcast.ivs.sdk.broadcast.IvsSessionConfig
import tv.twitch.android.shared.broadcast.ivs.sdk.devices.CameraPreviewDevices
import tv.twitch.android.shared.broadcast.ivs.sdk.devices.SystemMicrophoneDevice
import tv.twitch.android.shared.broadcast.ivs.sdk.scenes.SceneDevicesState
import tv.twitch.android.shared.broadcast.ivs.sdk.volume.AudioDeviceStats
import tv.twitch.android.shared.broadcast.ivs.sdk.volume.AudioInputDeviceType

class IvsSessionRxWrapper @Inject constructor(
  private val context: Context,
  private val cameraPreviewDevices: CameraPreviewDevices,
  private val microphoneDevice: SystemMicrophoneDevice,
  private val ivsExperiment: IvsBroadcastingExperiment,
  private val ivsSession: IvsBroadcastSession,
  @Named("overlaySurface") sceneOverlayUpdater: DataUpdater<Surface>,
  @Named("backgroundSurface") sceneBackgroundUpdater: DataUpdater<Surface>,
) {
  val version: String = BroadcastSession.getVersion()
  /**
   * Set only by initialize for a game broadcast, so for IRL broadcasts the scene bind and unbind
   * steps for the game surface do nothing.
   */
  private var defaultSurface: SurfaceSource? = null
  private val sceneBackgroundUpdater = sceneBackgroundUpdater
  private var backgroundSurface: SurfaceSource? = null
  private val sceneOverlayUpdater = sceneOverlayUpdater
  private var sceneOverlaySurface: SurfaceSource? = null
  private var systemAudioDevice: AudioDevice? = null
  /**
   * Kept so that a gain chosen before start is still applied once the system audio device exists.
   */
  private var systemAudioVolumeGain: Float = 0.7f
  /**
   * Carries system-audio RMS readings, which observeAudioDeviceStats merges with the microphone's
   * own stats.
   */
  private val audioStatsDispatcher = EventDispatcher<AudioDeviceStats>()

  /**
   * Returns the cached overlay source or creates one and pushes its input Surface to the overlay
   * updater so a renderer can draw into it. If creation returns null, nothing is cached and the
   * next call tries again.
   */
  private fun getOverlaySurface(): SurfaceSource? {
    return sceneOverlaySurface ?: ivsSession.createImageInputSource()?.also { source ->
      sceneOverlaySurface = source
      source.inputSurface?.let {
        sceneOverlayUpdater.pushUpdate(it)
      }
    }
  }

  /**
   * Same lazy create-cache-push pattern as the overlay, but feeding the background updater.
   */
  private fun getBackgroundSurface(): SurfaceSource? {
    return backgroundSurface ?: ivsSession.createImageInputSource()?.also { source ->
      backgroundSurface = source
      source.inputSurface?.let {
        sceneBackgroundUpdater.pushUpdate(it)
      }
    }
  }

  /**
   * Produces a string that starts with "?" and joins entries with "&", in insertion order. For
   * example, with broadcaster b and shouldForceArchive true it ends
   * "&os=Android&broadcaster=b&recorder=1". When shouldForceArchive is null, the recorder entry is
   * left out.
   */
  private fun constructRtmpQueryParams(data: BroadcastStartData): String = mutableMapOf(
    "client_id" to KrakenApi.getClientId(),
    "sdk_version" to version,
    "os" to "Android",
    "broadcaster" to data.broadcaster,
  ).apply {
    data.shouldForceArchive?.let { shouldForceArchive ->
      if (shouldForceArchive) {
        put("recorder", "1")
      } else {
        put("recorder", "0")
      }
    }
  }.map {
    "${it.key}=${it.value}"
  }.joinToString("&", "?")

  /**
   * Capturing system audio through a MediaProjection needs Android 10 (API 29), hence the target
   * API.
   */
  @TargetApi(Build.VERSION_CODES.Q)
  private fun initSystemAudio(projection: MediaProjection) {
    // Only the first device in the callback list is used, and only if it is an AudioDevice;
    // otherwise systemAudioDevice becomes null and later gain changes are only stored.
    ivsSession.createSystemAudioSource(projection) { deviceList ->
      systemAudioDevice = (deviceList.firstOrNull() as? AudioDevice)?.also { device ->
        device.setGainRanged(systemAudioVolumeGain)
        device.setStatsCallback { _, rms ->
          audioStatsDispatcher.pushEvent(AudioDeviceStats(AudioInputDeviceType.SYSTEM_AUDIO, rms))
        }
        // System audio shares the Default mixer slot with the game surface.
        ivsSession.bindToMixer(device, IvsMixerSlotType.Default.name)
      }
    }
  }

  /**
   * For each source, a used source is bound directly and an unused one is unbound inside
   * awaitDeviceChanges. Unbinding only touches sources that already exist, so a scene never
   * creates the background or overlay just to remove it.
   */
  private fun bindAndUnbindDevices(
    sceneDevicesState: SceneDevicesState,
  ) {
    if (sceneDevicesState.usesGameSurface) {
      defaultSurface?.let { surface ->
        ivsSession.bindToMixer(surface, IvsMixerSlotType.Default.name)
      }
    } else {
      ivsSession.awaitDeviceChanges {
        defaultSurface?.let { surface ->
          ivsSession.unbindFromMixer(surface)
        }
      }
    }

    if (sceneDevicesState.usesBackgroundSurface) {
      getBackgroundSurface()?.let { surface ->
        ivsSession.bindToMixer(surface, IvsMixerSlotType.Default.name)
      }
    } else {
      ivsSession.awaitDeviceChanges {
        backgroundSurface?.let { surface ->
          ivsSession.unbindFromMixer(surface)
        }
      }
    }

    if (sceneDevicesState.usesOverlaySurface) {
      // The overlay goes to its own SceneOverlay slot; every other source here uses Default.
      getOverlaySurface()?.let { overlay ->
        ivsSession.bindToMixer(overlay, IvsMixerSlotType.SceneOverlay.name)
      }
    } else {
      ivsSession.awaitDeviceChanges {
        sceneOverlaySurface?.let { overlaySurface ->
          ivsSession.unbindFromMixer(overlaySurface)
        }
      }
    }

    // Camera binding is handed off with the scene's front and back flags.
    cameraPreviewDevices.bindAndUnbindCameras(
      ivsSession,
      sceneDevicesState.usesFrontCamera,
      sceneDevicesState.usesBackCamera,
    )
  }

  /**
   * Returns the Surface the game frames should be drawn into. It returns null for IRL broadcasts
   * or when the session cannot create an image source.
   */
  fun initialize(config: IvsSessionConfig): Surface? {
    ivsSession.initialize(config)
    microphoneDevice.attachMicrophone(ivsSession, context)

    return when (config.broadcastType) {
      BroadcastType.GAME_BROADCAST -> {
        ivsSession.createImageInputSource()?.let { imageSource ->
          defaultSurface = imageSource
          ivsSession.bindToMixer(imageSource, IvsMixerSlotType.Default.name)
          imageSource.inputSurface
        }
      }
      BroadcastType.IRL_BROADCAST -> {
        // Starts on the front camera with hasFallen false.
        cameraPreviewDevices.bindCameraAndCreatePreview(ivsSession, true, false)
        null
      }
    }
  }

  fun clear() {
    ivsSession.clear()
  }

  fun bindCameraAndCreatePreview(isFront: Boolean, hasFallen: Boolean) {
    cameraPreviewDevices.bindCameraAndCreatePreview(ivsSession, isFront, hasFallen)
  }

  fun maybeCreateCameraPreview(force: Boolean) {
    cameraPreviewDevices.maybeCreateCameraPreview(ivsSession, force)
  }

  fun maybeCreateSessionPreview() {
    cameraPreviewDevices.maybeCreateSessionPreview(ivsSession)
  }

  fun resetPreview(isFront: Boolean) {
    cameraPreviewDevices.resetPreview(isFront)
  }

  fun setMicrophoneGain(gain: Float) {
    microphoneDevice.setMicrophoneGain(gain)
  }

  /**
   * Stores the gain for a device created later and applies it at once if the device already
   * exists.
   */
  fun setSystemAudioVolumeGain(gain: Float) {
    systemAudioVolumeGain = gain
    systemAudioDevice?.setGainRanged(gain)
  }

  fun switchScene(sceneState: SceneDevicesState) {
    bindAndUnbindDevices(sceneState)
  }

  fun toggleMute(muted: Boolean) {
    microphoneDevice.setMuted(muted)
  }

  /**
   * Read from the session on every access rather than cached.
   */
  val sessionId: String
    get() = ivsSession.getSessionId()

  /**
   * The stream key sent to the session is the raw key plus the query string. If the server URL is
   * null, the session is not started, though system audio may already have been set up.
   */
  fun start(startData: BroadcastStartData) {
    val streamKey = startData.streamKey + constructRtmpQueryParams(startData)

    if (startData is GameBroadcastStartData && ivsExperiment.isSystemAudioCaptureEnabled) {
      initSystemAudio(startData.systemMediaProjection)
    }
    startData.serverUrlWithoutStreamKey?.let {
      ivsSession.start(it, streamKey)
    }
  }

  fun stop() {
    ivsSession.stop()
  }

  fun observeAnalyticsEvents(): Flowable<AnalyticsEvent> =
    ivsSession.analyticsEventObserver()

  /**
   * Emits microphone and system-audio readings on one stream, each tagged with its
   * AudioInputDeviceType.
   */
  fun observeAudioDeviceStats(): Flowable<AudioDeviceStats> {
    return Flowable.merge(
      microphoneDevice.audioStatsObserver(),
      audioStatsDispatcher.eventObserver()
    )
  }

  fun observeBroadcastEvents(): Flowable<IvsBroadcastEvent> =
    ivsSession.broadcastEventObserver()

  fun observeNetworkHealthEvents(): Flowable<Int> =
    ivsSession.networkHealthObserver()

  fun observeSessionReleasableStatus(): Flowable<Boolean> =
    ivsSession.sessionReleaseableStatusObserver()
}
