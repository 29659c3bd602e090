/*
 * Builds a livestream report model for every stream model emitted, pairing the stream and channel
 * identifiers and names with the injected screen name. The stream and channel ids are passed as
 * strings, and the channel id is passed once more, unconverted, as the last argument.
 */
package tv.twitch.android.feature.theatre.refactor.datasource

import io.reactivex.Flowable
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.models.streams.StreamModel
import tv.twitch.android.shared.report.pub.ReportContentType
import tv.twitch.android.shared.report.pub.UserReportModel

class StreamReportModelProvider @Inject constructor(
    private val streamModelProvider: DataProvider<StreamModel>,
    @Named("screenName") private val screenName: String,
) : DataProvider<UserReportModel> {

    override fun dataObserver(): Flowable<UserReportModel> {
        return streamModelProvider.dataObserver()
            .map { streamModel ->
                UserReportModel(
                    ReportContentType.LIVESTREAM_REPORT,
                    streamModel.id.toString(),
                    streamModel.channel.id.toString(),
                    streamModel.channel.name,
                    streamModel.channel.displayName,
                    screenName,
                    streamModel.channel.id
                )
            }
    }
}
