/*
 * Shows an error panel for video playback with an icon, a title, a body text and a retry button.
 * render turns a State.Error into a call to the Drawable/CharSequence bind, which sets each view's
 * content and visibility and stores the retry listener. The resource-id bind resolves ids first
 * and then calls that same bind. onPlayerModeChanged reads what the last bind left in the views
 * and in onRetryClickListener, so it should run after bind. In mini player mode it hides the icon,
 * the body and the button.
 */
package tv.twitch.android.shared.player.viewdelegates

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import tv.twitch.android.app.core.setTextAndVisibilityIfValid
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.models.player.PlayerMode
import tv.twitch.android.models.player.isMiniPlayerMode
import tv.twitch.android.shared.player.R
import tv.twitch.android.shared.theatre.data.pub.model.TheatreErrorModel

/**
 * The default root is inflated with attachToRoot false, so parent only supplies layout params and
 * the caller must add the view itself.
 */
class VideoErrorViewDelegate constructor(context: Context, parent: ViewGroup?, root: View = LayoutInflater.from(context).inflate(R.layout.video_error_view, parent, false)) : RxViewDelegate<VideoErrorViewDelegate.State, VideoErrorViewDelegate.Event>(context, root) {
    /**
     * Holds the action of the last bind; while it is null the button is hidden and a click does
     * nothing.
     */
    private var onRetryClickListener: (() -> Unit)? = null

    private val icon: ImageView = findView(R.id.video_error_icon)
    private val titleText: TextView = findView(R.id.video_error_title)
    private val bodyText: TextView = findView(R.id.video_error_body)
    private val button: View = findView(R.id.video_error_button)

    /**
     * Inflates with a null parent, so the root gets no layout params from a container.
     */
    constructor(inflater: LayoutInflater) : this(inflater.context, null, inflater.inflate(R.layout.video_error_view, null))

    init {
        // The handler reads the field at click time, so a later bind swaps the action without
        // registering a new listener.
        button.setOnClickListener { onRetryClickListener?.invoke() }
    }

    fun bind(iconRes: Int? = null,
             titleRes: Int? = null,
             bodyRes: Int? = null,
             onRetryClickListener: (() -> Unit)? = null) {
        // A null id stays null, which the other bind treats as "hide this view".
        bind(iconRes?.let { ContextCompat.getDrawable(context, it) },
                titleRes?.let { context.getString(it) },
                bodyRes?.let { context.getString(it) },
                onRetryClickListener)
    }

    fun onPlayerModeChanged(playerMode: PlayerMode) {
        val isMiniMode = playerMode.isMiniPlayerMode()
        // Example: in full mode after a bind with no icon, the drawable is null, so the icon stays
        // hidden.
        icon.visibilityForBoolean(isMiniMode.not() && icon.drawable != null)
        // The title is the only part shown in mini mode, as long as its text is not empty.
        titleText.visibilityForBoolean(titleText.text != "")
        bodyText.visibilityForBoolean(!isMiniMode && bodyText.text != "")
        button.visibilityForBoolean(!isMiniMode && onRetryClickListener != null)
    }

    override fun render(state: State) {
        when (state) {
            is State.Error -> {
                // Only recoverable errors get a listener, so a non-recoverable error shows no
                // retry button.
                bind(icon = state.error.icon,
                        title = state.error.title.getString(context),
                        body = state.error.description?.getString(context),
                        onRetryClickListener = if (state.error.isRecoverable) ({ pushEvent(Event.RetryClicked) }) else null)
            }
        }
    }

    fun bind(icon: Drawable? = null, title: CharSequence? = null, body: CharSequence? = null, onRetryClickListener: (() -> Unit)? = null) {
        icon?.let {
            this.icon.setImageDrawable(it)
            this.icon.visibility = View.VISIBLE
        } ?: run {
            // Clearing the drawable keeps onPlayerModeChanged from showing an icon left over from
            // an earlier bind.
            this.icon.setImageDrawable(null)
            this.icon.visibility = View.GONE
        }
        this.titleText.setTextAndVisibilityIfValid(title)
        this.bodyText.setTextAndVisibilityIfValid(body)
        this.onRetryClickListener = onRetryClickListener
        onRetryClickListener?.let {
            button.visibility = View.VISIBLE
        } ?: run {
            button.visibility = View.GONE
        }
    }

    sealed class Event : ViewDelegateEvent {
        object RetryClicked : Event()
    }

    sealed class State : ViewDelegateState {
        data class Error(val error: TheatreErrorModel) : State()
    }
}
