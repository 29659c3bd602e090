/*
 * Builds an instruction item from a number and a string resource, in that order.
 */
package tv.twitch.android.shared.gueststar

import tv.twitch.android.core.strings.StringResource

private object QueueModeInstructionCreator : (Int, StringResource) -> InstructionItem {
    override fun invoke(number: Int, text: StringResource) = InstructionItem(number, text)
}
