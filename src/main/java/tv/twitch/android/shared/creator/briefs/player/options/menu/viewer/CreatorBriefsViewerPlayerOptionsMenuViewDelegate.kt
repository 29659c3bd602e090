/*
 * View for the viewer options sheet. It has one action row whose click becomes a ReportClicked
 * event and whose text comes from the presenter's State. The bottom sheet behavior delegate is
 * kept internal so the presenter can register it when it attaches.
 */
package tv.twitch.android.shared.creator.briefs.player.options.menu.viewer

import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.ui.kit.patterns.actionsheet.ActionSheetTableRow
import tv.twitch.android.shared.creator.briefs.player.options.menu.databinding.CreatorBriefsViewerPlayerOptionsMenuBinding
import tv.twitch.android.shared.ui.elements.bottomsheet.BottomSheetBehaviorViewDelegate

class CreatorBriefsViewerPlayerOptionsMenuViewDelegate(
    binding: CreatorBriefsViewerPlayerOptionsMenuBinding,
    internal val bottomSheetBehaviorViewDelegate: BottomSheetBehaviorViewDelegate
) : RxViewDelegate<CreatorBriefsViewerPlayerOptionsMenuPresenter.State, CreatorBriefsViewerPlayerOptionsMenuViewDelegate.ViewEvent>(binding.root) {

    private val reportOption: ActionSheetTableRow = binding.optionReportUser

    init {
        // The click is pushed whether or not a State has been rendered. The presenter's
        // withLatestFrom decides whether anything happens.
        reportOption.setOnClickListener {
            pushEvent(ViewEvent.ReportClicked)
        }
    }

    override fun render(state: CreatorBriefsViewerPlayerOptionsMenuPresenter.State) {
        reportOption.text = state.reportOptionText
    }

    /**
     * ReportClicked is a singleton object, so the presenter selects it by class with ofType.
     */
    sealed class ViewEvent : ViewDelegateEvent {

        object ReportClicked : ViewEvent()
    }
}
