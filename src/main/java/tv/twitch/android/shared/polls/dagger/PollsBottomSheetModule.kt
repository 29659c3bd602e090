package tv.twitch.android.shared.polls.dagger

import javax.inject.Named

/**
 * Supplies the screen name string "poll" for the polls bottom sheet.
 */
class PollsBottomSheetModule {

    @Named
    fun provideScreenName(): String = "poll"
}
