/*
 * Wraps the preview theatre layout, which companion create inflates and passes to the constructor.
 * The constructor looks up every view once and adds a player view to the video container.
 * setListener wires five buttons to ClickListener, and changeClickableState enables or disables
 * the same five. animateStreamOut and animateStreamIn fade the player, metadata and chat views
 * together and are meant to be called around a stream change with the same keepView value. The
 * placeholder, progress bar and bottom navigation are shown or hidden independently.
 */
package tv.twitch.android.feature.theatre.preview

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate
import tv.twitch.android.feature.theatre.R
import tv.twitch.android.models.streams.StreamModel
import tv.twitch.android.shared.chat.adapter.ChatAdapter
import tv.twitch.android.shared.chat.messages.ChatRecyclerViewDelegate
import tv.twitch.android.shared.player.viewdelegates.DefaultPlayerViewDelegate
import tv.twitch.android.shared.ui.elements.image.NetworkImageWidget
import tv.twitch.android.shared.ui.elements.util.TransitionHelper

/**
 * The onboarding preview theatre: one recommended stream with its chat, and buttons to follow or
 * skip it, move on after following, open the channel, or leave.
 */
class PreviewTheatreViewDelegate(
    context: Context,
    root: View,
    transitionHelper: TransitionHelper
) : BaseViewDelegate(context, root) {

    /**
     * Each method is called by exactly one button in setListener: onNext by go_to_next_suggestion,
     * onSkip by skip_channel_button, onExit by exit_button, onFollow by follow_channel_button,
     * goToChannel by go_to_channel.
     */
    interface ClickListener {
        fun onNext()
        fun onSkip()
        fun onExit()
        fun onFollow()
        fun goToChannel()
    }

    /**
     * Created and added to video_presenter_container during construction, so the player view
     * exists as soon as the delegate does.
     */
    val playerViewDelegate: DefaultPlayerViewDelegate = DefaultPlayerViewDelegate.createAndAddToContainer(
        context,
        root.findViewById(R.id.video_presenter_container),
        transitionHelper
    )
    val overlayContainer: ViewGroup = root.findViewById(R.id.overlay_frame)
    val followHeaderText: TextView = root.findViewById(R.id.follow_header)

    /**
     * These three views always fade as one group; chat_wrapper also hosts chatListView.
     */
    private val streamViews: List<View> = listOf(
        root.findViewById(R.id.player_wrapper),
        root.findViewById(R.id.player_metadata_container),
        root.findViewById(R.id.chat_wrapper)
    )
    private val placeholderImage: NetworkImageWidget = root.findViewById(R.id.transition_thumbnail)
    private val progressBar: View = root.findViewById(R.id.coordinator_progress_bar)
    private val avatar: NetworkImageWidget = root.findViewById(R.id.user_avatar)
    private val channelName: TextView = root.findViewById(R.id.channel_name)
    private val streamTitle: TextView = root.findViewById(R.id.metadata_video_title)
    private val followContainer: View = root.findViewById(R.id.follow_container)
    private val alreadyFollowedContainer: View = root.findViewById(R.id.already_followed_container)
    /**
     * Must list the same five buttons that setListener wires; a button missing here would stay
     * clickable while a stream is switched.
     */
    private val buttons: List<View> = listOf(
        root.findViewById(R.id.skip_channel_button),
        root.findViewById(R.id.follow_channel_button),
        root.findViewById(R.id.go_to_channel),
        root.findViewById(R.id.go_to_next_suggestion),
        root.findViewById(R.id.exit_button)
    )
    /**
     * The chat list stays empty until setMessageListAdapter supplies an adapter.
     */
    private val chatListView = ChatRecyclerViewDelegate(root.findViewById(R.id.chat_wrapper))

    fun setListener(listener: ClickListener) {
        // setOnClickListener replaces any earlier listener, so a second call to setListener fully
        // redirects all five buttons.
        contentView.findViewById<View>(R.id.skip_channel_button).setOnClickListener { listener.onSkip() }
        contentView.findViewById<View>(R.id.follow_channel_button).setOnClickListener { listener.onFollow() }
        contentView.findViewById<View>(R.id.go_to_channel).setOnClickListener { listener.goToChannel() }
        contentView.findViewById<View>(R.id.go_to_next_suggestion).setOnClickListener { listener.onNext() }
        contentView.findViewById<View>(R.id.exit_button).setOnClickListener { listener.onExit() }
    }

    fun setMessageListAdapter(adapter: ChatAdapter) {
        chatListView.setChatAdapter(adapter)
    }

    fun bindMetadata(streamModel: StreamModel) {
        channelName.text = streamModel.channelDisplayName
        streamTitle.text = streamModel.title
        avatar.setImageURL(streamModel.channelLogoURL)
    }

    /**
     * A followed channel offers going to it or to the next suggestion; otherwise follow or skip.
     */
    fun toggleBottomNavigation(isFollowing: Boolean) {
        // The two containers always get opposite visibility, and GONE frees the space of the
        // hidden one.
        followContainer.visibility = if (isFollowing) View.GONE else View.VISIBLE
        alreadyFollowedContainer.visibility = if (isFollowing) View.VISIBLE else View.GONE
    }

    /**
     * Buttons are disabled while a stream is being switched, so one tap cannot skip two streams.
     */
    fun changeClickableState(clickable: Boolean) {
        // A disabled view does not deliver click events, so no listener method runs while this is
        // false.
        buttons.forEach { it.isEnabled = clickable }
    }

    fun showProgress() {
        progressBar.visibility = View.VISIBLE
    }

    fun hideProgress() {
        progressBar.visibility = View.GONE
    }

    /**
     * The URL is loaded before the view is made visible; hidePlaceholderImage only hides it and
     * loads nothing.
     */
    fun setPlaceholderImage(url: String) {
        placeholderImage.setImageURL(url)
        placeholderImage.visibility = View.VISIBLE
    }

    fun hidePlaceholderImage() {
        placeholderImage.visibility = View.GONE
    }

    /**
     * Fades the stream out before the next one loads; with keepView the current stream stays
     * visible behind the dialog that follows.
     */
    fun animateStreamOut(keepView: Boolean) {
        // With keepView nothing changes, so the views keep their current alpha.
        if (keepView) return
        // Only alpha changes: the views stay laid out and VISIBLE, just transparent after 300 ms.
        streamViews.forEach { it.animate().alpha(0f).setDuration(ANIMATION_DURATION_MS).start() }
    }

    /**
     * Fades the new stream in; with keepView it was never faded out and is shown at once.
     */
    fun animateStreamIn(keepView: Boolean) {
        streamViews.forEach {
            // An instant reset to full opacity, matching the early return in animateStreamOut.
            if (keepView) {
                it.alpha = 1f
            } else {
                it.animate().alpha(1f).setDuration(ANIMATION_DURATION_MS).start()
            }
        }
    }

    companion object {
        /**
         * Both the fade-out and the fade-in use this duration.
         */
        private const val ANIMATION_DURATION_MS = 300L

        fun create(
            activity: FragmentActivity,
            inflater: LayoutInflater,
            container: ViewGroup?,
            transitionHelper: TransitionHelper
        ): PreviewTheatreViewDelegate {
            // attachToRoot is false: container only supplies layout params, and whoever calls
            // create must add the returned root.
            val root = inflater.inflate(R.layout.preview_theatre_fragment, container, false)
            return PreviewTheatreViewDelegate(activity, root, transitionHelper)
        }
    }
}
