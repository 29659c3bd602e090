/*
 * Fills a StreamAutoPlayViewDelegate from a StreamRecyclerItemViewModel. updateForViewModel pushes
 * a Loaded state. attachViewDelegate attaches the view and subscribes to view/state pairs until
 * the view detaches. For each Loaded pair it renders the thumbnail, the stream-type badge, either
 * a promoted label or the viewer count, the guest-star border and finally the card margins.
 */
package tv.twitch.android.shared.ui.cards.live

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.strings.R
import tv.twitch.android.models.SourceType
import tv.twitch.android.models.streams.StreamModelBase
import tv.twitch.android.shared.preview.blur.IPreviewBlurHelper
import tv.twitch.android.util.NumberFormatUtil

class StreamAutoPlayOverlayPresenter @Inject constructor(
    private val activity: FragmentActivity,
    private val previewBlurHelper: IPreviewBlurHelper
) : RxPresenter<StreamAutoPlayOverlayPresenter.State, StreamAutoPlayViewDelegate>() {

    /**
     * Loaded is the only state, so each render needs a full view model.
     */
    sealed class State : PresenterState {
        data class Loaded(val viewModel: StreamRecyclerItemViewModel) : State()
    }

    private fun setupThumbnail(viewDelegate: StreamAutoPlayViewDelegate, model: StreamModelBase, shouldBlurThumbnail: Boolean) {
        // The thumbnail is blurred only when the caller allows it and the blur helper approves the
        // model's blurReason. The reason's display string is passed to the thumbnail either way.
        val shouldBlur = shouldBlurThumbnail && previewBlurHelper.shouldBlurForReason(model.blurReason)
        viewDelegate.baseAutoplayViewDelegate.setThumbnailImage(model.previewImageURL, shouldBlur, model.blurReason.getStringResource().getString(activity))
    }

    /**
     * Attach view delegate to the autoplay presenter to populate its views
     *
     * @param viewDelegate The view delegate instance to attach
     * @param considerPreviewBlurSettings Whether the preview blur settings are applied to the thumbnail; defaults to `true`
     */
    fun attachViewDelegate(viewDelegate: StreamAutoPlayViewDelegate, considerPreviewBlurSettings: Boolean = true) {
        attach(viewDelegate)
        // The destructured viewDelegate shadows the parameter, so rendering uses the view paired
        // with the emitted state.
        directSubscribe(viewAndStateObserver(), DisposeOn.VIEW_DETACHED) { (viewDelegate, viewState) ->
            if (viewState is State.Loaded) {
                val streamModel = viewState.viewModel.streamModel

                setupThumbnail(viewDelegate, streamModel, considerPreviewBlurSettings)

                // The view delegate uses this fallback text only for LIVE_VIDEO streams.
                val fallbackStreamType = R.string.channel_badge_live
                viewDelegate.setStreamTypeIndicator(streamModel.streamType, fallbackStreamType)

                // A null trackingInfo gives a null source type, which falls through to the
                // viewer-count branch.
                val sourceType = viewState.viewModel.trackingInfo?.sourceType
                // Sponsored and Promotion items show the promoted label instead of viewers. Each
                // setter hides the other text. The plural form is picked from the raw viewerCount,
                // and the number shown is its localized abbreviation.
                if (sourceType == SourceType.Sponsored || sourceType == SourceType.Promotion) {
                    viewDelegate.setSourceType(activity.getString(R.string.promoted_streams))
                } else {
                    viewDelegate.setLiveIndicatorText(activity.resources.getQuantityString(R.plurals.num_viewers, streamModel.viewerCount, NumberFormatUtil.api24PlusLocalizedAbbreviation(streamModel.viewerCount)))
                }

                // The border shows only when the guest-star model and its guest list are both
                // non-null and the list is non-empty. Otherwise it is hidden.
                val showGradientBorder = !viewState.viewModel.guestStarDetailsModel?.guests.isNullOrEmpty()
                viewDelegate.setBorderGradientVisibility(showGradientBorder)
                viewDelegate.setLayoutParams(viewState.viewModel)
            }
        }
    }

    /**
     * Load new StreamRecyclerItemViewModel and update views
     *
     * @param viewModel The StreamRecyclerItemViewModel instance to be updated onto views
     */
    fun updateForViewModel(viewModel: StreamRecyclerItemViewModel) {
        pushState(State.Loaded(viewModel))
    }
}
