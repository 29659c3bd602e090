/*
 * Drives the viewer-alert customization input view, which has two horizontal carousels: one of
 * visual media and one of audio. Each carousel snaps to an item with a start-gravity snap helper.
 * Scroll-driven snap callbacks toggle each holder's snapped look and push activate or deactivate
 * events that carry the adapter position. Render moves the carousels to the indexes held in the
 * presenter's State and fills the position-and-count labels. Adapters arrive through
 * attachAssetAdapter and are dropped when Hidden renders, so they must be attached again before
 * the next Visible state can show content.
 */
package tv.twitch.android.shared.vieweralerts.vieweralertcustomizationinput

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper
import tv.twitch.android.app.core.Experience
import tv.twitch.android.core.mvp.presenter.StateObserver
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.ui.kit.primitives.Button
import tv.twitch.android.core.ui.kit.principles.typography.SubtitleSmall
import tv.twitch.android.core.ui.kit.principles.typography.TitleDefault
import tv.twitch.android.shared.ui.cards.autoplay.ActivatableObject
import tv.twitch.android.shared.vieweralerts.R
import tv.twitch.android.shared.vieweralerts.vieweralertcustomizationinput.ResubAlertAudioRecyclerItem.ResubAlertAudioViewHolder
import tv.twitch.android.shared.vieweralerts.vieweralertcustomizationinput.ResubAlertDefaultMediaRecyclerItem.ResubAlertDefaultMediaViewHolder
import tv.twitch.android.shared.vieweralerts.vieweralertcustomizationinput.ResubAlertVideoRecyclerItem.ResubAlertVideoViewHolder
import tv.twitch.android.shared.vieweralerts.vieweralertcustomizationinput.ViewerAlertCustomizationInputPresenter.State
import tv.twitch.android.shared.vieweralerts.vieweralertcustomizationinput.ViewerAlertCustomizationInputPresenter.UpdateEvent
import tv.twitch.android.util.Optional
import tv.twitch.android.core.strings.R as CoreStringsR

/**
 * Inflates its layout with no parent root; orientation, read through experience, decides whether
 * the done button and preview message show.
 */
class ViewerAlertCustomizationInputViewDelegate(
  context: Context,
  private val experience: Experience
) : RxViewDelegate<State, UpdateEvent.View>(
  LayoutInflater.from(context).inflate(R.layout.viewer_alert_customization_input_view, null, false)
) {

  /**
   * Receives the snapped video holder or an empty Optional; it is null until
   * setVisualViewActivateObserver is called, and every push is skipped while it is null.
   */
  private var activateAbleVisualViewObserver: StateObserver<Optional<ActivatableObject>>? = null

  private val donePreviewButton: Button = findView(R.id.done_viewer_alert_preview_btn)
  private val visualMediaPreviewContainer: RecyclerView = findView(R.id.vac_visual_media_recycler_view_container)
  private val audioPreviewContainer: RecyclerView = findView(R.id.vac_audio_recycler_view_container)
  private val audioSelectionPane: LinearLayout = findView(R.id.vac_audio_selection_pane)
  private val viewerAlertCustomizationPreviewMessage: TitleDefault = findView(R.id.vac_preview_msg)
  private val visualMediaSelectionPane: LinearLayout = findView(R.id.vac_image_selection_pane)
  private val vacHeader: LinearLayout = findView(R.id.vac_header_container)
  private val selectedSoundText: SubtitleSmall = findView(R.id.vac_selected_audio_number)
  private val selectedImageText: SubtitleSmall = findView(R.id.vac_selected_image_number)

  /**
   * Callbacks for the visual carousel's snap listener: a video holder shows its overlay and
   * becomes the observer's active object, a default-media holder only shows its snapped look, and
   * every holder type sends the activate event with its position.
   */
  private val visualSnapViewListener = object : SnapViewListener {
    override fun onViewActivated(viewHolder: RecyclerView.ViewHolder, position: Int) {
      if (viewHolder is ResubAlertVideoViewHolder) {
        viewHolder.showVideoOverlayContainer()
        activateAbleVisualViewObserver?.pushState(Optional.of(viewHolder))
      } else if (viewHolder is ResubAlertDefaultMediaViewHolder){
        viewHolder.showSnappedView()
      }
      pushEvent(UpdateEvent.View.ActivateVisualMediaView(position))
    }

    // Only a video holder clears the observer and sends DeactivateVisualMediaView; a default-media
    // holder just hides its snapped look, so the presenter gets no deactivation event for it.
    override fun onViewDeactivated(viewHolder: RecyclerView.ViewHolder) {
      if (viewHolder is ResubAlertVideoViewHolder) {
        viewHolder.hideVideoOverlayContainer()
        activateAbleVisualViewObserver?.pushState(Optional.empty())
        pushEvent(UpdateEvent.View.DeactivateVisualMediaView)
      } else if (viewHolder is ResubAlertDefaultMediaViewHolder){
        viewHolder.hideSnappedView()
      }
    }
  }

  /**
   * Audio counterpart: the activate event carries the position for every holder type, while
   * DeactivateAudioView goes out only when an audio holder leaves the snap spot.
   */
  private val audioSnapViewListener = object : SnapViewListener {
    override fun onViewActivated(viewHolder: RecyclerView.ViewHolder, position: Int) {
      if (viewHolder is ResubAlertAudioViewHolder) {
        viewHolder.showSnappedView()
      } else if (viewHolder is ResubAlertDefaultMediaViewHolder){
        viewHolder.showSnappedView()
      }
      pushEvent(UpdateEvent.View.ActivateAudioView(position))
    }

    override fun onViewDeactivated(viewHolder: RecyclerView.ViewHolder) {
      if (viewHolder is ResubAlertAudioViewHolder) {
        viewHolder.hideSnappedView()
        pushEvent(UpdateEvent.View.DeactivateAudioView)
      } else if (viewHolder is ResubAlertDefaultMediaViewHolder){
        viewHolder.hideSnappedView()
      }
    }
  }

  /**
   * Both helpers snap to the start edge, so the item aligned there is the one findSnapView reports
   * below.
   */
  private val visualMediaViewSnapHelper = GravitySnapHelper(Gravity.START)
  private val audioViewSnapHelper = GravitySnapHelper(Gravity.START)
  private val visualMediaSnapOnScrollListener = SnapOnScrollListener(visualMediaViewSnapHelper, visualSnapViewListener)
  private val audioSnapOnScrollListener = SnapOnScrollListener(audioViewSnapHelper, audioSnapViewListener)

  init {
    visualMediaPreviewContainer.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    visualMediaPreviewContainer.addOnScrollListener(visualMediaSnapOnScrollListener)
    audioPreviewContainer.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    audioPreviewContainer.addOnScrollListener(audioSnapOnScrollListener)
    visualMediaViewSnapHelper.attachToRecyclerView(visualMediaPreviewContainer)
    audioViewSnapHelper.attachToRecyclerView(audioPreviewContainer)
    // Tapping the header and tapping done both only ask the presenter to hide; the views change
    // when the Hidden state is rendered.
    vacHeader.setOnClickListener {
      pushEvent(UpdateEvent.View.Hide)
    }
    donePreviewButton.setOnClickListener {
      pushEvent(UpdateEvent.View.Hide)
    }
  }

  /**
   * Sets the adapter each carousel shows; call it again after a Hidden render, which sets both
   * adapters to null.
   */
  fun attachAssetAdapter(resubAlertAudioAdapterBinder: ResubAlertAudioAdapterBinder, resubAlertVisualMediaAdapterBinder: ResubAlertVisualMediaAdapterBinder) {
    visualMediaPreviewContainer.adapter = resubAlertVisualMediaAdapterBinder.adapter
    audioPreviewContainer.adapter = resubAlertAudioAdapterBinder.adapter
  }

  override fun onConfigurationChanged() {
    super.onConfigurationChanged()
    // Re-reads orientation so the landscape rule holds after a rotation without waiting for a new
    // state.
    updateLayout()
  }

  // Wraps the index into the asset count; with no assets the index is returned unchanged
  private fun formatItemIndex(index: Int, assetSize: Int): Int {
    // Example: index 7 with 3 assets gives 1, so the label is filled with position 2 and count 3.
    return if (assetSize == 0) {
      index
    } else {
      index % assetSize
    }
  }

  /**
   * Snaps that happened before this is set are not replayed to the new observer; only later snap
   * callbacks and Hidden renders push to it.
   */
  fun setVisualViewActivateObserver(visualViewActivateObserver: StateObserver<Optional<ActivatableObject>>) {
    this.activateAbleVisualViewObserver = visualViewActivateObserver
  }

  override fun render(state: State) {
    when (state) {
      is State.Visible -> {
        updateLayout()
        // The label uses the wrapped index plus one, while the scroll below receives the raw state
        // index; a carousel with zero assets is left as it was, not hidden.
        val finalVisualIndexPosition = formatItemIndex(state.visualMediaIndex, state.visualAssetsLength)
        if (state.visualAssetsLength > 0) {
          selectedImageText.text = context.getString(CoreStringsR.string.viewer_alert_customization_item_pinned_msg, finalVisualIndexPosition + 1, state.visualAssetsLength)
          visualMediaPreviewContainer.visibility = View.VISIBLE
          visualMediaSelectionPane.visibility = View.VISIBLE
          updateVisualMediaView(state.visualMediaIndex, state.videoActionIcon.background)
        }
        val finalAudioIndexPosition = formatItemIndex(state.audioIndex, state.audioAssetsLength)
        if (state.audioAssetsLength > 0) {
          selectedSoundText.text = context.getString(CoreStringsR.string.viewer_alert_customization_item_pinned_msg, finalAudioIndexPosition + 1, state.audioAssetsLength)
          audioPreviewContainer.visibility = View.VISIBLE
          audioSelectionPane.visibility = View.VISIBLE
          updateAudioView(state.audioIndex, state.audioActionIcon.background)
        }
      }
      is State.Hidden -> {
        // Clears the active video first so no holder stays marked active once the adapters are
        // removed and the carousels are gone.
        activateAbleVisualViewObserver?.pushState(Optional.empty())
        visualMediaPreviewContainer.adapter = null
        audioPreviewContainer.adapter = null
        audioPreviewContainer.visibility = View.GONE
        audioSelectionPane.visibility = View.GONE
        visualMediaPreviewContainer.visibility = View.GONE
        visualMediaSelectionPane.visibility = View.GONE
      }
      is State.Loading -> {
      }
    }
  }

  private fun updateVisualMediaView(position: Int, icon: Int) {
    // Finds the item the helper considers snapped now, and its adapter position, to decide whether
    // and how to move.
    var layoutManager = visualMediaPreviewContainer.layoutManager
    var currentView : View? = layoutManager?.let { visualMediaViewSnapHelper.findSnapView(it) }
    var currentPosition : Int? = currentView?.let { layoutManager?.getPosition(it)}

    // With no snapped view yet, for instance before anything is laid out, it jumps to the position
    // and then asks for a smooth snap; otherwise it scrolls only when the target differs, so
    // re-rendering the same index does not scroll.
    if (currentView === null) {
      visualMediaPreviewContainer.scrollToPosition(position)
      visualMediaViewSnapHelper.smoothScrollToPosition(position)
    } else if (currentPosition == null || position != currentPosition) {
      visualMediaViewSnapHelper.smoothScrollToPosition(position)
    }

    // The icon goes to the holder that was snapped when the call began, which is the old item if a
    // scroll was just started.
    var viewHolder = currentView?.let { visualMediaPreviewContainer.getChildViewHolder(it) }
    if (viewHolder is ResubAlertVideoViewHolder) {
      viewHolder.updateSoundIcon(icon)
    }
  }

  /**
   * Same steps as updateVisualMediaView, applied to the audio carousel, updating an audio holder's
   * icon instead.
   */
  private fun updateAudioView(position: Int, icon: Int) {
    var layoutManager = audioPreviewContainer.layoutManager
    var currentView : View? = layoutManager?.let { audioViewSnapHelper.findSnapView(it) }
    var currentPosition : Int? = currentView?.let { layoutManager?.getPosition(it)}

    if (currentView === null) {
      audioPreviewContainer.scrollToPosition(position)
      audioViewSnapHelper.smoothScrollToPosition(position)
    } else if (currentPosition == null || position != currentPosition) {
      audioViewSnapHelper.smoothScrollToPosition(position)
    }

    var viewHolder = currentView?.let { audioPreviewContainer.getChildViewHolder(it) }
    if (viewHolder is ResubAlertAudioViewHolder) {
      viewHolder.updateAudioIcon(icon)
    }
  }

  /**
   * Landscape hides the done button and preview message; the header tap still sends Hide there.
   */
  private fun updateLayout() {
    val isLandscapeMode = experience.isLandscapeMode(context)
    if (isLandscapeMode) {
      donePreviewButton.visibility = View.GONE
      viewerAlertCustomizationPreviewMessage.visibility = View.GONE
    } else {
      donePreviewButton.visibility = View.VISIBLE
      viewerAlertCustomizationPreviewMessage.visibility = View.VISIBLE
    }
  }
}
