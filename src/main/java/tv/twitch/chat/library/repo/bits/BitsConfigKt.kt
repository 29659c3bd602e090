@file:JvmName("BitsConfigKt")

package tv.twitch.chat.library.repo.bits

/**
 * A default [BitsConfig] which includes Twitch's global [BitsConfig.Cheermote] "Cheer".
 */
val DefaultBitsConfig = BitsConfig(
    cheermotes = setOf(
        BitsConfig.Cheermote(prefix = "Cheer")
    )
)
