/*
 * Builds and controls the clip title edit screen from the clip_edit_title layout. The constructor
 * wires the title field's filters, a trim strip delegate and a player delegate inside the player
 * container. The rest are thin methods the presenter calls to read or set the title, toggle input
 * and loading, show one-off error snackbars, and forward trim strip setup and position.
 * updateLayout rearranges the same views for landscape or portrait and reruns on every
 * configuration change.
 */
package tv.twitch.android.feature.clip.editor.edit_title

import android.graphics.Bitmap
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.legacy.widget.Space
import com.google.android.material.snackbar.Snackbar
import tv.twitch.android.app.core.Experience
import tv.twitch.android.app.core.InputMethodManagerWrapper
import tv.twitch.android.app.core.removeFromParentAndAddTo
import tv.twitch.android.app.core.setLargestScreenEdgePercentage
import tv.twitch.android.app.core.setupForError
import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate
import tv.twitch.android.core.strings.R.string
import tv.twitch.android.feature.clip.editor.R
import tv.twitch.android.feature.clip.editor.edit_time.ClipEditorEditTimeTrimStripViewDelegate
import tv.twitch.android.shared.player.viewdelegates.DefaultPlayerViewDelegate
import tv.twitch.android.shared.player.viewdelegates.PlayerViewDelegate
import tv.twitch.android.shared.ui.elements.image.NetworkImageWidget
import tv.twitch.android.shared.ui.elements.util.TransitionHelper

class ClipEditorEditTitleViewDelegate(
    inflater: LayoutInflater,
    transitionHelper: TransitionHelper,
    private val experience: Experience = Experience.getInstance()
) : BaseViewDelegate(inflater.inflate(R.layout.clip_edit_title, null)) {

    val playerLayout: FrameLayout = contentView.findViewById(R.id.player_container)

    private val playerWidgetContainer: LinearLayout = contentView
        .findViewById(R.id.player_widget_container)
    private val clipTitle: EditText = contentView.findViewById(R.id.clip_title)
    private val thumbnail: NetworkImageWidget = contentView.findViewById(R.id.player_thumbnail)

    private val horizontalTitleContainer: FrameLayout = contentView
        .findViewById(R.id.horizontal_title_container)
    private val verticalTitleContainer: FrameLayout = contentView
        .findViewById(R.id.vertical_title_container)
    private val playerTrimBarSpaceTop: Space = contentView.findViewById(R.id.player_trim_bar_space_top)
    private val playerTrimContainer: LinearLayout = contentView.findViewById(R.id.player_trim_container)
    private val progressBar: ProgressBar = contentView.findViewById(R.id.progress_bar)
    /**
     * The trim strip delegate is built over the same content view, so it finds its views inside
     * this layout.
     */
    private val trimStripViewDelegate = ClipEditorEditTimeTrimStripViewDelegate(context, contentView)

    /**
     * Filters run in array order, so newlines are stripped before the 100-character cap is
     * checked, and a pasted multi-line title loses its breaks rather than having them count toward
     * the limit.
     */
    init {
        clipTitle.filters = arrayOf(
            ClipEditorEditTitleInputFilter, InputFilter.LengthFilter(100)
        )
    }

    /**
     * Declared after playerLayout so that field is already looked up when the player view is
     * created and added into it.
     */
    val playerViewDelegate: PlayerViewDelegate = DefaultPlayerViewDelegate.createAndAddToContainer(
        context,
        playerLayout,
        transitionHelper
    )

    /**
     * Reads straight from the text field, so the getter returns an empty string, not null, when
     * nothing is typed.
     */
    var title: String?
        get() = clipTitle.text.toString()
        set(value) {
            clipTitle.setText(value)
        }

    fun enableInput(enabled: Boolean) {
        clipTitle.isEnabled = enabled
    }

    fun hideKeyboard() {
        InputMethodManagerWrapper.hideKeyboard(contentView)
    }

    fun hideLoadingIndicator() {
        progressBar.visibility = View.GONE
    }

    /**
     * Re-runs the orientation-dependent arrangement whenever the configuration changes.
     */
    override fun onConfigurationChanged() {
        updateLayout()
    }

    fun setCurrentPosition(position: Int) = trimStripViewDelegate.setCurrentPosition(position)

    fun setSelectedPositionChangeListener(listener: ClipEditorEditTimeTrimStripViewDelegate.SelectedPositionChangeListener) {
        trimStripViewDelegate.selectedPositionChangeListener = listener
    }

    /**
     * Passes all seven values through unchanged to the trim strip delegate, where the positions
     * are interpreted.
     */
    fun setupTrimStrip(
        bitmap: Bitmap,
        numberOfThumbnails: Int,
        minClickPosition: Int,
        maxClickPosition: Int,
        currentThumbPosition: Int,
        minThumbPosition: Int,
        maxThumbPosition: Int
    ) {
        trimStripViewDelegate.setup(
            bitmap,
            numberOfThumbnails,
            minClickPosition,
            maxClickPosition,
            currentThumbPosition,
            minThumbPosition,
            maxThumbPosition
        )
    }

    /**
     * Each error method shows a short snackbar anchored on the root view and styled by
     * setupForError; they differ only in the message resource.
     */
    fun showGenericError() {
        val snackbar = Snackbar.make(contentView, string.edit_clip_generic_error, Snackbar.LENGTH_SHORT)
        snackbar.setupForError().show()
    }

    fun showInvalidTitleError() {
        val snackbar = Snackbar.make(contentView, string.bad_title, Snackbar.LENGTH_SHORT)
        snackbar.setupForError().show()
    }

    fun showLoadFailedError() {
        val snackbar = Snackbar.make(contentView, string.edit_clip_load_failed_error, Snackbar.LENGTH_SHORT)
        snackbar.setupForError().show()
    }

    fun showLoadingIndicator() {
        progressBar.visibility = View.VISIBLE
    }

    fun showNoTitleError() {
        val snackbar = Snackbar.make(contentView, string.no_title, Snackbar.LENGTH_SHORT)
        snackbar.setupForError().show()
    }

    fun showPublishFailedError() {
        val snackbar = Snackbar.make(contentView, string.edit_clip_publish_failed_error, Snackbar.LENGTH_SHORT)
        snackbar.setupForError().show()
    }

    fun showThumbnail(url: String?) {
        thumbnail.setImageURL(url)
    }

    /**
     * In landscape the title moves to the horizontal container, the spacer above the trim bar
     * takes weight 1 and grows into free space, and the player block fills the height while being
     * sized to SCREEN_PERCENTAGE of the largest screen edge. In portrait the title moves to the
     * vertical container, the spacer collapses to weight 0, and the player block spans the width
     * with heights that wrap their content.
     */
    fun updateLayout() {
        if (experience.isLandscapeMode(context)) {
            clipTitle.removeFromParentAndAddTo(horizontalTitleContainer)
            (playerTrimBarSpaceTop.layoutParams as LinearLayout.LayoutParams).weight = 1f
            playerTrimContainer.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            playerWidgetContainer.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            playerWidgetContainer.setLargestScreenEdgePercentage(SCREEN_PERCENTAGE)
        } else {
            clipTitle.removeFromParentAndAddTo(verticalTitleContainer)
            (playerTrimBarSpaceTop.layoutParams as LinearLayout.LayoutParams).weight = 0f
            playerWidgetContainer.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            playerTrimContainer.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            playerWidgetContainer.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
    }

    companion object {
        /**
         * Passed to setLargestScreenEdgePercentage in landscape only.
         */
        private const val SCREEN_PERCENTAGE = 50
    }
}
