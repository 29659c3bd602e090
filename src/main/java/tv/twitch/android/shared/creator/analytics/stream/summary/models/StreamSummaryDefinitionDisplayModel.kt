/*
 * Builds the list of titled definitions for the stream summary statistics, one per
 * StreamSummaryStatType. definitionString maps each type to its definition string, forStatType
 * pairs it with the type's title, and getDefinitions assembles the list in a fixed order. The
 * subscriptions entry is left out when the flag passed in is false.
 */
package tv.twitch.android.shared.creator.analytics.stream.summary.models

import android.content.Context
import tv.twitch.android.core.strings.R

/**
 * Holds one glossary row: a localized statistic title and its explanation.
 */
data class StreamSummaryDefinitionDisplayModel(
    val title: String,
    val definition: String
) {
        companion object {
            /**
             * The when has no else branch, so a new StreamSummaryStatType needs its own branch
             * here.
             */
            private fun definitionString(context: Context, type: StreamSummaryStatType): String {
                return context.getString(
                    when (type) {
                        StreamSummaryStatType.StreamDuration -> R.string.stream_summary_definition_duration
                        StreamSummaryStatType.AverageViewers -> R.string.stream_summary_definition_avg_viewers
                        StreamSummaryStatType.MaxViewers -> R.string.stream_summary_definition_max_viewers
                        StreamSummaryStatType.UniqueViewers -> R.string.stream_summary_definition_unique_viewers
                        StreamSummaryStatType.UniqueChatters -> R.string.stream_summary_definition_unique_chatters
                        StreamSummaryStatType.LiveViews -> R.string.stream_summary_definition_live_views
                        StreamSummaryStatType.NewFollowers -> R.string.stream_summary_definition_followers
                        StreamSummaryStatType.NewSubscriptions -> R.string.stream_summary_definition_subscriptions
                        StreamSummaryStatType.ClipsCreated -> R.string.stream_summary_definition_clips
                    }
                )
            }

            /**
             * The title comes from the type's titleString extension, so the row matches the label
             * used elsewhere for that statistic.
             */
            private fun forStatType(context: Context, type: StreamSummaryStatType): StreamSummaryDefinitionDisplayModel {
                return StreamSummaryDefinitionDisplayModel(
                    title = type.titleString(context),
                    definition = definitionString(context, type)
                )
            }

            /**
             * Entries appear in argument order. takeIf turns the NewSubscriptions row into null
             * when isCheerEnabled is false, and listOfNotNull drops it, which leaves eight rows
             * instead of nine. That row's strings are still looked up before it is dropped.
             */
            fun getDefinitions(context: Context, isCheerEnabled: Boolean): List<StreamSummaryDefinitionDisplayModel> {
                return listOfNotNull(
                    forStatType(context, StreamSummaryStatType.StreamDuration),
                    forStatType(context, StreamSummaryStatType.AverageViewers),
                    forStatType(context, StreamSummaryStatType.MaxViewers),
                    forStatType(context, StreamSummaryStatType.UniqueViewers),
                    forStatType(context, StreamSummaryStatType.UniqueChatters),
                    forStatType(context, StreamSummaryStatType.LiveViews),
                    forStatType(context, StreamSummaryStatType.NewFollowers),
                    forStatType(context, StreamSummaryStatType.NewSubscriptions).takeIf { isCheerEnabled },
                    forStatType(context, StreamSummaryStatType.ClipsCreated)
                )
            }
        }
    }
