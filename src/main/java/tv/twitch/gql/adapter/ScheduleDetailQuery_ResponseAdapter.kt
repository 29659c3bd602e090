/*
 * Converts the schedule detail query response between JSON and Kotlin classes. Data holds one
 * optional scheduleSegment, and ScheduleSegment joins its __typename with the fields of
 * ScheduleSegmentWithOwnerFragment, which come from the same JSON object. The fragment adapter
 * must see that object from its start, so Data reads the segment with obj(true). ScheduleSegment
 * then reads __typename, rewinds and hands the reader to the fragment adapter.
 */
package tv.twitch.gql.adapter

import tv.twitch.gql.ScheduleDetailQuery
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ScheduleDetailQuery_ResponseAdapter{
    object Data:com.apollographql.apollo3.api.Adapter<tv.twitch.gql.ScheduleDetailQuery.Data>{
        private val RESPONSE_NAMES=listOf<String>("scheduleSegment")

        override fun fromJson(reader:com.apollographql.apollo3.api.json.JsonReader,customScalarAdapters:com.apollographql.apollo3.api.CustomScalarAdapters):tv.twitch.gql.ScheduleDetailQuery.Data{
            var _scheduleSegment:tv.twitch.gql.ScheduleDetailQuery.ScheduleSegment?=null
            loop@while(true){
                when(reader.selectName(RESPONSE_NAMES)){
                    // obj(true) buffers the whole segment object; the rewind in
                    // ScheduleSegment.fromJson relies on this buffering to read the object a
                    // second time.
                    0->_scheduleSegment=ScheduleSegment.obj(true).nullable().fromJson(reader,customScalarAdapters)
                    else->break@loop
                }
            }
            return tv.twitch.gql.ScheduleDetailQuery.Data(
                scheduleSegment=_scheduleSegment
            )
        }

        override fun toJson(writer:com.apollographql.apollo3.api.json.JsonWriter,customScalarAdapters:com.apollographql.apollo3.api.CustomScalarAdapters,value:tv.twitch.gql.ScheduleDetailQuery.Data){
            writer.name("scheduleSegment")
            ScheduleSegment.obj(true).nullable().toJson(writer,customScalarAdapters,value.scheduleSegment)
        }
    }

    object ScheduleSegment:com.apollographql.apollo3.api.Adapter<tv.twitch.gql.ScheduleDetailQuery.ScheduleSegment>{
        /**
         * Only __typename is listed here, so this loop picks out just that field; every other
         * field of the segment is read by the fragment adapter after the rewind.
         */
        private val RESPONSE_NAMES=listOf<String>("__typename")

        override fun fromJson(reader:com.apollographql.apollo3.api.json.JsonReader,customScalarAdapters:com.apollographql.apollo3.api.CustomScalarAdapters):tv.twitch.gql.ScheduleDetailQuery.ScheduleSegment{
            var __typename:String?=null
            while(true){
                when(reader.selectName(RESPONSE_NAMES)){
                    0->__typename=com.apollographql.apollo3.api.StringAdapter.fromJson(reader,customScalarAdapters)
                    else->break
                }
            }
            // The fragment adapter reads the same buffered object again from its start
            reader.rewind()
            val scheduleSegmentWithOwnerFragment=tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ScheduleSegmentWithOwnerFragmentImpl_ResponseAdapter.ScheduleSegmentWithOwnerFragment.fromJson(reader,customScalarAdapters)
            // __typename is required, so a segment without it throws a NullPointerException here,
            // even after the fragment read succeeds.
            return tv.twitch.gql.ScheduleDetailQuery.ScheduleSegment(
                __typename=__typename!!,
                scheduleSegmentWithOwnerFragment=scheduleSegmentWithOwnerFragment
            )
        }

        override fun toJson(writer:com.apollographql.apollo3.api.json.JsonWriter,customScalarAdapters:com.apollographql.apollo3.api.CustomScalarAdapters,value:tv.twitch.gql.ScheduleDetailQuery.ScheduleSegment){
            writer.name("__typename")
            com.apollographql.apollo3.api.StringAdapter.toJson(writer,customScalarAdapters,value.__typename)
            // The fragment adapter writes its fields without a name of their own, so they land in
            // the same JSON object as __typename, matching how fromJson reads both from one
            // object.
            tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ScheduleSegmentWithOwnerFragmentImpl_ResponseAdapter.ScheduleSegmentWithOwnerFragment.toJson(writer,customScalarAdapters,value.scheduleSegmentWithOwnerFragment)
        }
    }
}
