/*
 * Returns a new list of the same two StringSetting singletons on each call, usable as a () ->
 * List<StringSetting>.
 */
package org.lanmelix.runtime

object StringSettingsListProvider : () -> List<StringSetting> {
    override fun invoke(): List<StringSetting> {
        return listOf(
            LogSupportLevelSetting.INSTANCE,
            LogTriggerLevelSetting.INSTANCE,
        )
    }
}
