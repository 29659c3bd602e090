/*
 * Builds the StreamInfoFragment's dependencies from the fragment instance. The arguments bundle,
 * or an empty bundle if there is none, feeds the flag, medium, content and channel-info providers
 * through the same keys that StreamInfoFragment.create writes. Dismissal goes through a delegate
 * that calls the fragment's dismiss. The screen name and the bookmark medium are fixed values.
 */
package tv.twitch.android.shared.creator.stream.info

import android.os.Bundle
import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Provider
import tv.twitch.android.core.fragments.DialogDismissDelegate
import tv.twitch.android.models.channel.ChannelInfo
import tv.twitch.android.shared.gamesearch.ICategorySelector
import tv.twitch.android.shared.gamesearch.StreamInfoCategorySelectionPresenter
import tv.twitch.android.shared.video.bookmarks.pub.BookmarkMedium

@Module
class StreamInfoFragmentModule {

    @Provides
    fun provideDialogDismissDelegate(fragment: StreamInfoFragment): DialogDismissDelegate {
        return object : DialogDismissDelegate {
            override fun dismiss() {
                fragment.dismiss()
            }
        }
    }

    @Provides
    @Named("screen_name")
    fun provideScreenName() = "edit_stream_info"

    /**
     * The concrete selection presenter is fetched from its Provider each time this method runs and
     * is exposed only as ICategorySelector.
     */
    @Provides
    fun provideCategorySelectionPresenter(
        streamInfoCategorySelectionPresenter: Provider<StreamInfoCategorySelectionPresenter>
    ): ICategorySelector {
        return streamInfoCategorySelectionPresenter.get()
    }

    @Provides
    @Named("shouldDismissDialogOnSave")
    fun provideShouldDismissDialogOnSave(args: Bundle) =
        args.getBoolean("BooleanShouldDismissDialogOnSave", false)

    @Provides
    @Named("medium")
    fun provideMedium(args: Bundle): String =
        args.getString("medium", "")

    @Provides
    @Named("content")
    fun provideContent(args: Bundle): String = args.getString("content", "")

    @Provides
    fun provideArgs(fragment: StreamInfoFragment) = fragment.arguments ?: Bundle()

    /**
     * Without a parcelled ChannelInfo this throws, so the fragment has to be built with create.
     */
    @Provides
    fun provideChannelInfo(args: Bundle) = args.getParcelable<ChannelInfo>("channelInfo")
        ?: throw IllegalStateException("Trying to show a StreamInfoFragment without an associated model")

    @Provides
    @Named("streamMarkerMedium")
    fun provideStreamMarkerMedium() = BookmarkMedium.MOBILE_DASHBOARD

    /** The dialog's share tracking reports under the same screen name. */
    @Provides
    @Named("screenName")
    fun provideShareScreenName(@Named("screen_name") screenName: String): String = screenName

    companion object
}
