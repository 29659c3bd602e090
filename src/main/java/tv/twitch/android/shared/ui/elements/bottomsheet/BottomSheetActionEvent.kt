package tv.twitch.android.shared.ui.elements.bottomsheet

/**
 * Base of the events a bottom sheet list emits for a clicked item, each carrying the item's
 * event.
 */
abstract class BottomSheetActionEvent<Event>(private val itemEvent: Event)
