package tv.twitch.android.feature.gueststar.broadcast.call

import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.shared.broadcast.ivs.sdk.stage.StageConnectionState
import tv.twitch.android.shared.gueststar.pub.models.GuestStarParticipantModel

class GuestStarCallPresenter : RxPresenter<GuestStarCallPresenter.State, GuestStarCallViewDelegate>() {
    /**
     * Serves as both presenter and view-delegate state, so the view receives this same object.
     */
    public data class State constructor(
        val sessionId: String,
        val publisherNonce: String,
        val connectionState: StageConnectionState,
        val isBackgrounded: Boolean,
        val isReconnectRequested: Boolean,
        val callState: CallState?,
        val isPortraitMode: Boolean,
        val isScreenshareSupported: Boolean,
        val debugOptions: DebugOptions,
    ) : PresenterState, ViewDelegateState

    public data class DebugOptions(
        val numFakeGuests: Int,
        val isDebugOptionsAvailable: Boolean,
    )

    public enum class ParticipantType {
        SCREENSHARE,
        HOST,
        GUEST,
    }

    // Could either be a call between the host and a single guest, or a multiparty call between the
    // host and multiple guests.
    public class CallState constructor(
        public val host: GuestStarParticipantModel,
        public val loggedInUser: GuestStarParticipantModel,
        public val loggedInUserToken: String,
        public val otherParticipants: List<GuestStarParticipantModel>,
        val screenshareParticipant: GuestStarParticipantModel?,
        val broadcastId: String?,
        val canShowScreenshare: Boolean,
    ) {
        /**
         * The logged-in user is appended last, after the other participants, so it is always the
         * final element; the host is not included unless it also appears in otherParticipants.
         */
        fun getGuests(): List<GuestStarParticipantModel> =
            otherParticipants + loggedInUser

        /**
         * Hand-written equality compares every constructor field, so two call states differing
         * only in a token or screenshare flag are never treated as equal and the view is
         * re-rendered.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CallState) return false

            if (host != other.host) return false
            if (loggedInUser != other.loggedInUser) return false
            if (loggedInUserToken != other.loggedInUserToken) return false
            if (otherParticipants != other.otherParticipants) return false
            if (screenshareParticipant != other.screenshareParticipant) return false
            if (broadcastId != other.broadcastId) return false
            if (canShowScreenshare != other.canShowScreenshare) return false

            return true
        }

        /**
         * Uses the same fields as equals, combined with the 31 multiplier; a null
         * screenshareParticipant or broadcastId contributes 0.
         */
        override fun hashCode(): Int {
            var result = host.hashCode()
            result = 31 * result + loggedInUser.hashCode()
            result = 31 * result + loggedInUserToken.hashCode()
            result = 31 * result + otherParticipants.hashCode()
            result = 31 * result + (screenshareParticipant?.hashCode() ?: 0)
            result = 31 * result + (broadcastId?.hashCode() ?: 0)
            result = 31 * result + canShowScreenshare.hashCode()
            return result
        }

        /**
         * The string includes loggedInUserToken in full, so anything that prints a CallState
         * exposes the token.
         */
        override fun toString(): String =
            "CallState(host=" + host + ", loggedInUser=" + loggedInUser + ", loggedInUserToken=" +
                loggedInUserToken + ", otherParticipants=" + otherParticipants + ", screenshareParticipant=" +
                screenshareParticipant + ", broadcastId=" + broadcastId + ", canShowScreenshare=" +
                canShowScreenshare + ")"
    }

    public class ReorderingOperation constructor(
        val loggedInUserParticipant: GuestStarParticipantModel?,
        val hostUserParticipant: GuestStarParticipantModel?,
        val otherParticipants: List<GuestStarParticipantModel>,
        private val screenshareAction: ScreenshareAction?,
    ) {
        /**
         * Compares screenshareAction even though it is private, so operations that differ only in
         * screenshare change are distinct.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ReorderingOperation) return false

            if (loggedInUserParticipant != other.loggedInUserParticipant) return false
            if (hostUserParticipant != other.hostUserParticipant) return false
            if (otherParticipants != other.otherParticipants) return false
            if (screenshareAction != other.screenshareAction) return false

            return true
        }

        override fun hashCode(): Int {
            // Nullable participants contribute 0, so an operation with neither user set hashes
            // from otherParticipants and screenshareAction alone.
            var result = loggedInUserParticipant?.hashCode() ?: 0
            result = 31 * result + (hostUserParticipant?.hashCode() ?: 0)
            result = 31 * result + otherParticipants.hashCode()
            result = 31 * result + (screenshareAction?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String =
            "ReorderingOperation(loggedInUserParticipant=" + loggedInUserParticipant + ", hostUserParticipant=" +
                hostUserParticipant + ", otherParticipants=" + otherParticipants + ", screenshareAction=" +
                screenshareAction + ")"

        // Whether a screenshare participant was added to or removed from the call.
        public sealed class ScreenshareAction {
            /**
             * Equality follows the wrapped participant, as a data class.
             */
            public data class Added(
                private val participant: GuestStarParticipantModel,
            ) : ScreenshareAction()

            /**
             * A singleton: every removal compares equal, since it carries no participant.
             */
            public object Removed : ScreenshareAction()
        }
    }

    public companion object
}
