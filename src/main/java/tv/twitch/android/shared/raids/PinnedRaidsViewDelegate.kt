/*
 * Renders the pinned raid banner, with a target image, a title, an optional subtitle and an action
 * label or spinner, all chosen by the caller's RAID_ROLE. bindContent sets the image and the click
 * handlers for a role, and updateContent can be called again to refresh the text and loading
 * state. For the creator, the title shows a countdown driven by an Rx interval. raidCountdownState
 * decides whether a banner tap fires onRaidNow, and resetRaidCountdown clears it so the next
 * creator update starts a new countdown.
 */
package tv.twitch.android.shared.raids

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.app.core.visibilityForBooleanInvisible
import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate
import tv.twitch.android.core.strings.R.plurals
import tv.twitch.android.core.strings.R.string
import tv.twitch.android.shared.ui.elements.image.NetworkImageWidget

/** Displays a pinned raids message to both viewers and the raid creator */
class PinnedRaidsViewDelegate constructor(context: Context) :
    BaseViewDelegate(
        context,
        LayoutInflater.from(context).inflate(R.layout.pinned_raid_message, null)
    ) {

    /**
     * The role picks the action label: CREATOR shows cancel, VIEWER_JOINED shows leave and
     * VIEWER_NOT_JOINED shows join. Only CREATOR gets the countdown title and the subtitle.
     */
    enum class RAID_ROLE {
        CREATOR,
        VIEWER_JOINED,
        VIEWER_NOT_JOINED
    }

    /**
     * RAID_UNSET lets startCountdown begin. RAID_STARTED blocks both a restart and the creator's
     * raid-now tap. RAID_READY is set once the timer completes.
     */
    enum class RAID_COUNTDOWN_STATE {
        RAID_UNSET, RAID_STARTED, RAID_READY
    }

    interface Listener {
        /** Invoked when a non-creator taps the banner */
        fun onBannerTap()

        /** Invoked when the action icon is tapped */
        fun onActionIconTapped()

        /** Invoked when the creator taps the banner after the countdown has finished */
        fun onRaidNow()
    }

    companion object Factory {
        /**
         * The creator's countdown length in seconds, shown as the first title value and again as
         * the first tick.
         */
        private const val RAID_COUNTDOWN_TIME: Int = 10
        private const val ONE_SECOND_INTERVAL = 1L
    }

    /**
     * Null until the first creator countdown. It holds only the latest timer, which
     * resetRaidCountdown disposes.
     */
    private var timerDisposable: Disposable? = null

    private val raidTargetImage: NetworkImageWidget
    private val raidAction: TextView
    private val raidActionProgressBar: ProgressBar
    private val raidTitle: TextView
    private val raidSubtitle: TextView
    private val raidContainer: ViewGroup

    private var raidCountdownState: RAID_COUNTDOWN_STATE = RAID_COUNTDOWN_STATE.RAID_UNSET

    init {
        raidTargetImage = contentView.findViewById(R.id.raid_target_image)
        raidAction = contentView.findViewById(R.id.raid_action)
        raidActionProgressBar = contentView.findViewById(R.id.raid_action_progress_bar)
        raidTitle = contentView.findViewById(R.id.raid_title_text)
        raidSubtitle = contentView.findViewById(R.id.raid_subtitle_text)
        raidContainer = contentView.findViewById(R.id.raid_container)
    }

    private fun resolveActionIcon(role: RAID_ROLE, isLoading: Boolean) {

        raidActionProgressBar.visibilityForBoolean(isLoading)
        raidAction.visibilityForBooleanInvisible(!isLoading)

        val actionStringId = when (role) {
            RAID_ROLE.CREATOR -> string.cancel
            RAID_ROLE.VIEWER_JOINED -> string.raids_leave
            RAID_ROLE.VIEWER_NOT_JOINED -> string.join
        }

        raidAction.setText(actionStringId)
    }

    /**
     * The click lambdas capture role, so a role change needs bindContent again, because
     * updateContent alone keeps the old tap behaviour.
     */
    private fun resolveClickListener(
        listener: Listener,
        role: RAID_ROLE
    ) {
        raidAction.setOnClickListener {
            // Stopping the timer first means a later update starts a new countdown instead of
            // keeping a stale READY state.
            if (role == RAID_ROLE.CREATOR) {
                resetRaidCountdown()
            }
            listener.onActionIconTapped()
        }

        raidContainer.setOnClickListener {
            if (role == RAID_ROLE.CREATOR) {
                // Taps during the countdown are ignored. Once the state is READY, it is reset
                // before onRaidNow, so a second tap does nothing until a new countdown finishes.
                if (raidCountdownState == RAID_COUNTDOWN_STATE.RAID_READY) {
                    resetRaidCountdown()
                    listener.onRaidNow()
                }
            } else {
                listener.onBannerTap()
            }
        }
    }

    private fun resolveSubTitle(
        viewerCount: Int,
        displayName: String,
        role: RAID_ROLE,
        isNewRaid: Boolean,
    ) {

        // Subtitle is only shown to the creator, and not for a new raid
        val showSubTitle = (!isNewRaid && role == RAID_ROLE.CREATOR)
        raidSubtitle.visibilityForBoolean(showSubTitle)
        // Both the plural quantity and the first format argument are viewerCount, with displayName
        // second. The title passes them in the opposite order.
        if (showSubTitle) raidSubtitle.text = context.resources.getQuantityString(
            plurals.raids_pinned_subtitle_portrait,
            viewerCount,
            viewerCount,
            displayName
        )

    }

    private fun resolveTitle(
        viewerCount: Int,
        displayName: String,
        role: RAID_ROLE,
        isNewRaid: Boolean,
    ) {
        when (role) {
            RAID_ROLE.VIEWER_JOINED, RAID_ROLE.VIEWER_NOT_JOINED -> {
                raidTitle.text = if (!isNewRaid) context.resources.getQuantityString(
                    plurals.raids_pinned_title_portrait,
                    viewerCount,
                    displayName,
                    viewerCount
                )
                else context.getString(string.new_raid)
            }
            RAID_ROLE.CREATOR -> {
                startCountdown()
            }
        }
    }

    private fun startCountdown() {
        // This guard means repeated updateContent calls, such as toggling isLoading, neither
        // restart nor duplicate a running or finished countdown.
        if (raidCountdownState != RAID_COUNTDOWN_STATE.RAID_UNSET) {
            return
        }

        raidCountdownState = RAID_COUNTDOWN_STATE.RAID_STARTED
        raidTitle.text = context.getString(string.raid_now_countdown, RAID_COUNTDOWN_TIME)

        // interval emits 0, 1, 2 and so on, one second apart. The map turns these into 10, 9 and
        // so on down to 0, which takes about eleven seconds, and takeUntil completes right after
        // the 0. doAfterTerminate then marks the state READY. Disposing the timer does not run
        // doAfterTerminate, so the UNSET set by resetRaidCountdown stays.
        val countdown = Observable.interval(ONE_SECOND_INTERVAL, TimeUnit.SECONDS)
            .map { time: Long -> RAID_COUNTDOWN_TIME - time }
            .takeUntil { time: Long -> time == 0L }
            .doOnSubscribe { raidCountdownState = RAID_COUNTDOWN_STATE.RAID_STARTED }
            .doAfterTerminate { raidCountdownState = RAID_COUNTDOWN_STATE.RAID_READY }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        timerDisposable = countdown.subscribe(
            { time: Long ->
                raidTitle.text = context.getString(string.raid_now_countdown, time)
            },
            {
                // Both an error and normal completion leave the title reading raid now.
                raidTitle.text = context.getString(string.raid_now)
            },
            {
                raidTitle.text = context.getString(string.raid_now)
            }
        )

    }

    /**
     * Sets up the banner for a role with isLoading false. Call it again whenever the listener or
     * the role changes.
     */
    fun bindContent(
        raidTargetImageUrl: String,
        viewerCount: Int,
        targetDisplayName: String,
        listener: Listener,
        role: RAID_ROLE,
        isNewRaid: Boolean,
    ) {
        raidTargetImage.setImageURL(raidTargetImageUrl)
        updateContent(viewerCount, targetDisplayName, role, isNewRaid, false)
        resolveClickListener(listener, role)
    }

    /** Clears the countdown state and stops the running countdown timer */
    fun resetRaidCountdown() {
        // The title text is left unchanged. The next creator updateContent replaces it with a new
        // countdown.
        raidCountdownState = RAID_COUNTDOWN_STATE.RAID_UNSET
        timerDisposable?.dispose()
    }

    /**
     * Refreshes the text and spinner without touching the image or the click handlers. isLoading
     * swaps the action label for the progress bar.
     */
    fun updateContent(
        viewerCount: Int,
        targetDisplayName: String,
        role: RAID_ROLE,
        isNewRaid: Boolean,
        isLoading: Boolean
    ) {
        resolveTitle(viewerCount, targetDisplayName, role, isNewRaid)
        resolveSubTitle(viewerCount, targetDisplayName, role, isNewRaid)
        resolveActionIcon(role, isLoading)
    }

}
