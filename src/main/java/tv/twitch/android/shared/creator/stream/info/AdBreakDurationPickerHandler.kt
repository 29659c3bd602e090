/*
 * Routes each ad break duration drop-down event to the presenter's onAdBreakDurationPickerEvent,
 * so the presenter's handling can be passed wherever a one-argument function is expected.
 */
package tv.twitch.android.shared.creator.stream.info

import tv.twitch.android.shared.ui.menus.dropdown.DropDownSelectionPresenter

internal class AdBreakDurationPickerHandler(
    private val presenter: StreamInfoPresenter
) : Function1<DropDownSelectionPresenter.Event<AdBreakDurationPickerPresenter.AdBreakDurationViewModel>, Unit> {
    override fun invoke(event: DropDownSelectionPresenter.Event<AdBreakDurationPickerPresenter.AdBreakDurationViewModel>) {
        presenter.onAdBreakDurationPickerEvent(event)
    }
}
