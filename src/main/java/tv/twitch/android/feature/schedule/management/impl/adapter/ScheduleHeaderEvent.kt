package tv.twitch.android.feature.schedule.management.impl.adapter

import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent

/**
 * Events raised by a schedule header item: closing the header at an adapter position, or vacation
 * mode being turned off.
 */
sealed class ScheduleHeaderEvent : ViewDelegateEvent {
    data class CloseHeaderItem(val absoluteAdapterPosition: Int) : ScheduleHeaderEvent()
    object VacationModeTurnedOff : ScheduleHeaderEvent()
}
