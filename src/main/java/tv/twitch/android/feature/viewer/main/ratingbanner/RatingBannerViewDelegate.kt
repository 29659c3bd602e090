/*
 * Binds the rating banner layout's like, dislike and close buttons and reports their clicks to a
 * Listener. The banner starts hidden, becomes visible only through showRatingBanner, and hides
 * itself again on any button click before notifying the listener.
 */
package tv.twitch.android.feature.viewer.main.ratingbanner

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate
import tv.twitch.android.feature.viewer.main.R

class RatingBannerViewDelegate : BaseViewDelegate {

    interface Listener {
        fun onCloseButtonClicked()
        fun onHateButtonClicked()
        fun onLikeButtonClicked()
    }

    private lateinit var likeButton: TextView
    private lateinit var hateButton: TextView
    private lateinit var closeButton: ImageButton

    /**
     * Expects root to already contain the three button ids, and leaves the banner hidden until it
     * is asked to show.
     */
    constructor(context: Context, root: View) : super(context, root) {
        likeButton = root.findViewById(R.id.like_button)
        hateButton = root.findViewById(R.id.hate_button)
        closeButton = root.findViewById(R.id.close_button)
        setVisibility(View.GONE)
    }

    /**
     * Inflates the layout and attaches it to the container, so the returned view is the container
     * itself, which becomes this delegate's root.
     */
    constructor(context: Context, container: ViewGroup)
        : this(context, LayoutInflater.from(context).inflate(R.layout.rating_banner_widget, container, true))

    fun setupCallbacks(listener: Listener) {
        // Swallow clicks on the banner background.
        contentView.setOnClickListener {}

        // Each button hides the banner before calling the listener, so the banner is already gone
        // when the presenter reacts.
        likeButton.setOnClickListener {
            setVisibility(View.GONE)
            listener.onLikeButtonClicked()
        }
        hateButton.setOnClickListener {
            setVisibility(View.GONE)
            listener.onHateButtonClicked()
        }
        closeButton.setOnClickListener {
            setVisibility(View.GONE)
            listener.onCloseButtonClicked()
        }
    }

    fun showRatingBanner() {
        setVisibility(View.VISIBLE)
    }
}
