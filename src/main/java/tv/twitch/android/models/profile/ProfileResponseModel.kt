package tv.twitch.android.models.profile

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import tv.twitch.android.models.Playable
import tv.twitch.android.models.channel.ChannelModel

/**
 * Contains all the data necessary to start a Profile experience.
 */
sealed class ProfileResponseModel : Parcelable {

    abstract val channelModel: ChannelModel

    abstract val profileCardResponse: ProfileCardResponse

    /**
     * Returns a copy of this model with the given channel model.
     */
    abstract fun copyChannelModel(channelModel: ChannelModel): ProfileResponseModel

    /**
     * The basic profile model.
     */
    @Parcelize
    data class DefaultProfileResponse(
        override val channelModel: ChannelModel,
        override val profileCardResponse: ProfileCardResponse
    ) : ProfileResponseModel() {
        /**
         * Returns the base type so callers can swap the channel without knowing the subclass; the
         * profile card is kept as is.
         */
        override fun copyChannelModel(channelModel: ChannelModel): ProfileResponseModel {
            return copy(channelModel = channelModel)
        }
    }

    /**
     * Profile model that also carries an optional playable.
     */
    @Parcelize
    data class TheatreProfileResponse(
        val playable: Playable?,
        override val channelModel: ChannelModel,
        override val profileCardResponse: ProfileCardResponse
    ) : ProfileResponseModel() {
        /**
         * The playable and profile card carry over unchanged; only the channel model is replaced.
         */
        override fun copyChannelModel(channelModel: ChannelModel): ProfileResponseModel {
            return copy(channelModel = channelModel)
        }
    }
}
