/*
 * Drives one media session and the playback service's notification from whichever playback-state
 * adapter was bound last. bind and subscribeToBackgroundAdapter both go through observeAdapter,
 * which creates the session once, binds the service and combines the adapter's states with a show
 * flag. Each state goes into the session and either rebuilds and publishes the notification or
 * clears it. Session callbacks and media button intents flow back into the current adapter.
 * Publishing needs both a built notification and a connected service, so state emissions and the
 * service connection may arrive in either order.
 */
package tv.twitch.android.shared.background.audio.media

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.IBinder
import android.support.v4.media.session.MediaSessionCompat
import androidx.media.session.MediaButtonReceiver
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import javax.inject.Singleton
import tv.twitch.android.core.mvp.presenter.BasePresenter
import tv.twitch.android.models.channel.ChannelModel
import tv.twitch.android.models.player.hasPlayer
import tv.twitch.android.shared.background.audio.media.adapter.MediaSessionPlaybackStateAdapter
import tv.twitch.android.shared.background.audio.service.TwitchPlaybackService
import tv.twitch.android.shared.theatre.data.pub.PlayerModeProvider
import tv.twitch.android.shared.ui.elements.GlideHelper

/**
 * Keeps the media session, the media notification and the playback service that shows it in step
 * with the bound player. One instance serves the theatre and the playback service, so the
 * notification outlives the theatre while audio plays in the background.
 */
@Singleton
class MediaNotificationPresenter @Inject constructor(
    private val context: Context,
    val mediaNotification: MediaNotification,
    private val mediaSessionFactory: MediaSessionFactory,
) : BasePresenter() {

    enum class TheatreContext {
        Live,
        Vod
    }

    private var mediaSession: MediaSessionCompat? = null
    private var playbackStateAdapter: MediaSessionPlaybackStateAdapter? = null
    private var channelModel: ChannelModel? = null
    private var theatreContext: TheatreContext? = null
    private var channelIcon: Bitmap? = null
    private var lastViewState: MediaNotificationViewState? = null
    private var stateDisposable: Disposable? = null
    private var isInBackgroundAudioMode = false
    private var playbackService: TwitchPlaybackService? = null
    private var isServiceBound = false

    /**
     * onServiceConnected publishes at once because a state may have built the notification before
     * the binding finished; a binder of another type leaves playbackService null.
     */
    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
            playbackService = (binder as? TwitchPlaybackService.BackgroundAudioBinder)?.getService()
            publishNotification()
        }

        // Only the reference is dropped; isServiceBound stays true, so bindPlaybackService does
        // not bind again.
        override fun onServiceDisconnected(name: ComponentName?) {
            playbackService = null
        }
    }

    /**
     * Each callback forwards to the adapter of the latest observeAdapter call; after tearDown the
     * adapter is null and the calls do nothing.
     */
    private val sessionCallback = object : MediaSessionCompat.Callback() {
        override fun onPlay() {
            playbackStateAdapter?.onPlay()
        }

        override fun onPause() {
            playbackStateAdapter?.onPause()
        }

        override fun onStop() {
            playbackStateAdapter?.onSessionStopped()
        }

        override fun onSeekTo(pos: Long) {
            playbackStateAdapter?.seekTo(pos)
        }

        override fun onFastForward() {
            playbackStateAdapter?.onFastForward()
        }

        override fun onRewind() {
            playbackStateAdapter?.onRewind()
        }

        /**
         * The custom actions are the rewind and fast_forward buttons added to the playback state.
         */
        override fun onCustomAction(action: String?, extras: android.os.Bundle?) {
            when (action) {
                CUSTOM_ACTION_REWIND -> playbackStateAdapter?.onRewind()
                CUSTOM_ACTION_FAST_FORWARD -> playbackStateAdapter?.onFastForward()
            }
        }
    }

    /**
     * Shows the notification of [channelModel] for the states of [adapter]; it is shown only while
     * the player mode has a local player (no notification in chat-only or cast modes).
     */
    fun bind(
        channelModel: ChannelModel,
        adapter: MediaSessionPlaybackStateAdapter,
        theatreContext: TheatreContext,
        playerModeProvider: PlayerModeProvider
    ) {
        // A first bind counts as a change, since a null id differs from any id; rebinding the same
        // channel keeps the icon already loaded.
        val channelChanged = this.channelModel?.id != channelModel.id
        this.channelModel = channelModel
        this.theatreContext = theatreContext
        if (channelChanged) {
            channelIcon = null
            loadChannelIcon(channelModel)
        }
        // distinctUntilChanged passes on only real switches of the player flag, so mode changes
        // with the same answer rebuild nothing.
        observeAdapter(
            adapter,
            playerModeProvider.playerModeObserver().map { it.hasPlayer() }.distinctUntilChanged()
        )
    }

    /**
     * Called by the playback service when the theatre is gone and the player keeps playing audio.
     */
    fun subscribeToBackgroundAdapter(adapter: MediaSessionPlaybackStateAdapter) {
        observeAdapter(adapter, Flowable.just(true))
    }

    /**
     * With no connected service the flag is still stored, and publishNotification applies it once
     * onServiceConnected runs.
     */
    fun onBackgroundAudioModeChanged(isInBackgroundAudioMode: Boolean) {
        this.isInBackgroundAudioMode = isInBackgroundAudioMode
        if (isInBackgroundAudioMode) {
            playbackService?.bindForeground()
        } else {
            playbackService?.removeServiceFromForeground()
        }
    }

    /**
     * Media button intents reach the service; they are handed to the session's callback.
     */
    fun handleIntent(intent: Intent) {
        // Before the first observeAdapter there is no session, so the intent is dropped.
        mediaSession?.let { MediaButtonReceiver.handleIntent(it, intent) }
    }

    fun onTaskRemoved() {
        tearDown()
    }

    /**
     * A theatre closed while audio plays in the background hands the player over to the service;
     * otherwise the notification and its session go away with it.
     */
    override fun onDestroy() {
        // In the first branch the session, notification and binding stay alive for the service;
        // only tearDown releases them.
        if (isInBackgroundAudioMode && playbackService != null) {
            playbackService?.detatchTheatre()
        } else {
            tearDown()
            super.onDestroy()
        }
    }

    private fun observeAdapter(adapter: MediaSessionPlaybackStateAdapter, showNotification: Flowable<Boolean>) {
        playbackStateAdapter = adapter
        // The session is built and activated once and reused by later adapters; only the adapter
        // behind the callback changes.
        val session = mediaSession ?: mediaSessionFactory.buildMediaSession().also {
            it.setCallback(sessionCallback)
            it.isActive = true
            mediaSession = it
        }
        bindPlaybackService()
        // Disposing the previous subscription first leaves one adapter feeding the session and
        // notification.
        stateDisposable?.dispose()
        // combineLatest emits only after both sources have emitted, then on every new value of
        // either; the comparator drops states it judges equal.
        stateDisposable = Flowable.combineLatest(
            adapter.observePlaybackState().distinctUntilChanged(MediaNotificationStateComparator),
            showNotification
        ) { viewState: MediaNotificationViewState, show: Boolean -> viewState to show }
            .subscribe { (viewState, show) ->
                session.setPlaybackState(viewState.playbackState)
                // lastViewState is kept only while shown, so a late channel icon can rebuild the
                // notification, and buildNotification does nothing while hidden.
                if (show) {
                    lastViewState = viewState
                    buildNotification()
                    publishNotification()
                } else {
                    lastViewState = null
                    mediaNotification.clearNotification()
                    playbackService?.removeServiceFromForeground()
                }
            }
        addDisposable(stateDisposable)
    }

    private fun buildNotification() {
        val session = mediaSession ?: return
        val viewState = lastViewState ?: return
        mediaNotification.buildNotification(session, channelModel, viewState, channelIcon)
    }

    /**
     * In background audio mode the service keeps the notification in the foreground; otherwise it
     * only refreshes it.
     */
    private fun publishNotification() {
        // These guards let this run from the state stream, the icon load and the service
        // connection in any order; whichever comes last publishes.
        val service = playbackService ?: return
        if (mediaNotification.notification == null) return
        if (isInBackgroundAudioMode) {
            service.bindForeground()
        } else {
            service.updateNotification()
        }
    }

    private fun loadChannelIcon(channelModel: ChannelModel) {
        // Without a logo the notification is built with a null icon.
        val logo = channelModel.logo ?: return
        GlideHelper.getAsBitmap(context, logo, object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                // A logo arriving after a switch of channel is dropped: bind A, then B before A's
                // logo loads, and A's callback sees B's id.
                if (this@MediaNotificationPresenter.channelModel?.id == channelModel.id) {
                    channelIcon = resource
                    buildNotification()
                    publishNotification()
                }
            }

            override fun onLoadCleared(placeholder: Drawable?) {
            }
        })
    }

    private fun bindPlaybackService() {
        // isServiceBound holds bindService's result, so a failed bind is tried again on the next
        // observeAdapter call.
        if (!isServiceBound) {
            isServiceBound = context.bindService(
                Intent(context, TwitchPlaybackService::class.java),
                serviceConnection,
                Context.BIND_AUTO_CREATE
            )
        }
    }

    private fun tearDown() {
        // The stream is disposed first so no late state rebuilds the notification being cleared.
        stateDisposable?.dispose()
        stateDisposable = null
        playbackStateAdapter = null
        lastViewState = null
        mediaNotification.clearNotification()
        mediaSession?.let {
            it.isActive = false
            it.release()
        }
        mediaSession = null
        playbackService?.destroyPlaybackService()
        // unbindService throws for a connection that is not bound, hence the flag check.
        if (isServiceBound) {
            context.unbindService(serviceConnection)
            isServiceBound = false
        }
        playbackService = null
        // Resetting the flag makes the next onDestroy take the tear-down branch.
        isInBackgroundAudioMode = false
    }

    companion object {
        private const val CUSTOM_ACTION_REWIND = "rewind"
        private const val CUSTOM_ACTION_FAST_FORWARD = "fast_forward"
    }
}
