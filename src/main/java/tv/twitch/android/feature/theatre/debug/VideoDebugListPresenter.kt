/*
 * Presents a debug list of rows built from the latest manifest response and player mode, plus a
 * shown or hidden state. The constructor registers with the view factory's container, renders the
 * view on each state change and starts Hidden. attach hands the binder's adapter to the view. bind
 * merges both streams, rebuilds the whole row list on every change and passes it to the binder.
 * toggleVisibility flips a flag and pushes the matching state.
 */
package tv.twitch.android.feature.theatre.debug

import io.reactivex.Flowable
import io.reactivex.Observable
import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.registerWithContainer
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.models.manifest.ManifestModel
import tv.twitch.android.models.player.PlayerMode
import tv.twitch.android.shared.manifest.fetcher.pub.ManifestResponse
import tv.twitch.android.util.flow

/**
 * Lists what the player was given (manifest details and the player mode) in the theatre's debug
 * panel; the panel starts hidden and is toggled from the player overlay.
 */
class VideoDebugListPresenter @Inject constructor(
    private val adapterBinder: VideoDebugAdapterBinder,
    viewFactory: VideoDebugListViewFactory
) : RxPresenter<VideoDebugListPresenter.State, VideoDebugListViewDelegate>() {

    /**
     * State is both presenter and view state, so a pushed value goes to the view unchanged.
     */
    sealed class State : PresenterState, ViewDelegateState {
        object Showing : State()
        object Hidden : State()
    }

    /**
     * Mirrors the last state pushed; only toggleVisibility writes it, and it starts false to agree
     * with the Hidden pushed in init.
     */
    private var isShowing = false

    init {
        registerWithContainer(viewFactory)
        renderViewOnStateChange()
        // The first state is Hidden, so the first toggleVisibility call shows the list.
        pushState(State.Hidden)
    }

    override fun attach(viewDelegate: VideoDebugListViewDelegate) {
        super.attach(viewDelegate)
        // Done on every attach so any newly attached view gets the binder's adapter.
        viewDelegate.setAdapter(adapterBinder.getAdapter())
    }

    /**
     * Each new manifest or player mode rebuilds every row.
     */
    fun bind(manifestObservable: Observable<ManifestResponse>, playerModeObservable: Flowable<PlayerMode>) {
        // combineLatest emits nothing until both streams have emitted once, then emits again on
        // each emission of either; flow() turns the manifest Observable into a Flowable first.
        Flowable.combineLatest(
            manifestObservable.flow(),
            playerModeObservable
        ) { manifest: ManifestResponse, playerMode: PlayerMode -> createRows(manifest, playerMode) }
            .directSubscribe { rows -> adapterBinder.bind(rows) }
    }

    fun toggleVisibility() {
        isShowing = !isShowing
        pushState(if (isShowing) State.Showing else State.Hidden)
    }

    private fun createRows(manifest: ManifestResponse, playerMode: PlayerMode): List<VideoDebugData> {
        // The player mode row always comes first.
        val rows = mutableListOf(VideoDebugData("Player mode", playerMode.name))
        // Success adds nine manifest rows (ten in all); Error adds one row with the response's
        // text (two in all); any other response type leaves only the mode row.
        when (manifest) {
            is ManifestResponse.Success -> rows.addAll(createManifestRows(manifest.model))
            is ManifestResponse.Error -> rows.add(VideoDebugData("Manifest", manifest.toString()))
        }
        return rows
    }

    /**
     * Null strings show as empty values; qualities joins with ", ", so options a and b show as "a,
     * b", and a null list as an empty value.
     */
    private fun createManifestRows(model: ManifestModel): List<VideoDebugData> = listOf(
        VideoDebugData("Cluster", model.cluster.orEmpty()),
        VideoDebugData("Node", model.node.orEmpty()),
        VideoDebugData("Origin", model.origin.orEmpty()),
        VideoDebugData("Region", model.region.orEmpty()),
        VideoDebugData("Serving id", model.servingId.orEmpty()),
        VideoDebugData("Transcode stack", model.transcodeStack.orEmpty()),
        VideoDebugData("Video session id", model.videoSessionId.orEmpty()),
        VideoDebugData("Low latency", model.isLowLatency.toString()),
        VideoDebugData("Qualities", model.qualityOptions.orEmpty().joinToString()),
    )
}
