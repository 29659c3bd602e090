/*
 * Converts the revoke-unacknowledged-purchases mutation response between JSON and nested Kotlin
 * classes, using one adapter object per level. Data reads the top field and passes the nested
 * object to RevokeUnacknowledgedPurchases. That adapter passes each list element to
 * UnacknowledgedPurchase and passes enums to the type adapters. Each fromJson gathers fields into
 * locals in whatever order the JSON gives them and builds the class once no listed name remains.
 * Each toJson writes the same fields back in a fixed order.
 */
package tv.twitch.gql.adapter

import tv.twitch.gql.RevokeUnacknowledgedPurchasesMutation
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object RevokeUnacknowledgedPurchasesMutation_ResponseAdapter{
    object Data:com.apollographql.apollo3.api.Adapter<tv.twitch.gql.RevokeUnacknowledgedPurchasesMutation.Data>{
        /**
         * Each index here matches a when branch below; once selectName yields an index outside
         * this list, the loop ends.
         */
        private val RESPONSE_NAMES=listOf<String>("revokeUnacknowledgedPurchases")

        override fun fromJson(reader:com.apollographql.apollo3.api.json.JsonReader,customScalarAdapters:com.apollographql.apollo3.api.CustomScalarAdapters):tv.twitch.gql.RevokeUnacknowledgedPurchasesMutation.Data{
            var _revokeUnacknowledgedPurchases:tv.twitch.gql.RevokeUnacknowledgedPurchasesMutation.RevokeUnacknowledgedPurchases?=null
            loop@while(true){
                when(reader.selectName(RESPONSE_NAMES)){
                    // obj(false) reads the nested object directly from the stream without
                    // buffering it; nullable() lets a JSON null or a missing key leave the
                    // property null.
                    0->_revokeUnacknowledgedPurchases=RevokeUnacknowledgedPurchases.obj(false).nullable().fromJson(reader,customScalarAdapters)
                    else->break@loop
                }
            }
            return tv.twitch.gql.RevokeUnacknowledgedPurchasesMutation.Data(
                revokeUnacknowledgedPurchases=_revokeUnacknowledgedPurchases
            )
        }

        override fun toJson(writer:com.apollographql.apollo3.api.json.JsonWriter,customScalarAdapters:com.apollographql.apollo3.api.CustomScalarAdapters,value:tv.twitch.gql.RevokeUnacknowledgedPurchasesMutation.Data){
            writer.name("revokeUnacknowledgedPurchases")
            // With the nullable wrapper, a null value is written as JSON null, so the key always
            // appears in the output.
            RevokeUnacknowledgedPurchases.obj(false).nullable().toJson(writer,customScalarAdapters,value.revokeUnacknowledgedPurchases)
        }
    }

    object RevokeUnacknowledgedPurchases:com.apollographql.apollo3.api.Adapter<tv.twitch.gql.RevokeUnacknowledgedPurchasesMutation.RevokeUnacknowledgedPurchases>{
        /**
         * Index 0 fills the purchase list and index 1 fills the error code; either may stay null,
         * so a result can carry a list, an error code, both or neither.
         */
        private val RESPONSE_NAMES=listOf<String>("unacknowledgedPurchases","errorCode")

        override fun fromJson(reader:com.apollographql.apollo3.api.json.JsonReader,customScalarAdapters:com.apollographql.apollo3.api.CustomScalarAdapters):tv.twitch.gql.RevokeUnacknowledgedPurchasesMutation.RevokeUnacknowledgedPurchases{
            var _unacknowledgedPurchases:List<tv.twitch.gql.RevokeUnacknowledgedPurchasesMutation.UnacknowledgedPurchase>?=null
            var _errorCode:tv.twitch.gql.type.RevokeUnacknowledgedPurchasesErrorCode?=null
            loop@while(true){
                when(reader.selectName(RESPONSE_NAMES)){
                    // Only the list as a whole is nullable; each element goes through obj(false)
                    // without a nullable wrapper, so it is read as a non-null purchase object.
                    0->_unacknowledgedPurchases=UnacknowledgedPurchase.obj(false).list().nullable().fromJson(reader,customScalarAdapters)
                    1->_errorCode=tv.twitch.gql.type.adapter.RevokeUnacknowledgedPurchasesErrorCode_ResponseAdapter.nullable().fromJson(reader,customScalarAdapters)
                    else->break@loop
                }
            }
            return tv.twitch.gql.RevokeUnacknowledgedPurchasesMutation.RevokeUnacknowledgedPurchases(
                unacknowledgedPurchases=_unacknowledgedPurchases,
                errorCode=_errorCode
            )
        }

        override fun toJson(writer:com.apollographql.apollo3.api.json.JsonWriter,customScalarAdapters:com.apollographql.apollo3.api.CustomScalarAdapters,value:tv.twitch.gql.RevokeUnacknowledgedPurchasesMutation.RevokeUnacknowledgedPurchases){
            writer.name("unacknowledgedPurchases")
            // Names are written in RESPONSE_NAMES order, each followed by its value, so fromJson
            // can read this output back field by field.
            UnacknowledgedPurchase.obj(false).list().nullable().toJson(writer,customScalarAdapters,value.unacknowledgedPurchases)
            writer.name("errorCode")
            tv.twitch.gql.type.adapter.RevokeUnacknowledgedPurchasesErrorCode_ResponseAdapter.nullable().toJson(writer,customScalarAdapters,value.errorCode)
        }
    }

    object UnacknowledgedPurchase:com.apollographql.apollo3.api.Adapter<tv.twitch.gql.RevokeUnacknowledgedPurchasesMutation.UnacknowledgedPurchase>{
        private val RESPONSE_NAMES=listOf<String>("unacknowledgedPurchaseID","status")

        override fun fromJson(reader:com.apollographql.apollo3.api.json.JsonReader,customScalarAdapters:com.apollographql.apollo3.api.CustomScalarAdapters):tv.twitch.gql.RevokeUnacknowledgedPurchasesMutation.UnacknowledgedPurchase{
            // Unlike the fields above, both of these are required: the constructor call below
            // asserts them with !!, so an element missing either key throws a NullPointerException
            // rather than yielding a partial purchase.
            var _unacknowledgedPurchaseID:String?=null
            var _status:tv.twitch.gql.type.RevokePurchaseStatus?=null
            loop@while(true){
                when(reader.selectName(RESPONSE_NAMES)){
                    0->_unacknowledgedPurchaseID=com.apollographql.apollo3.api.StringAdapter.fromJson(reader,customScalarAdapters)
                    // status uses the enum adapter directly, with no nullable wrapper, so a JSON
                    // null is not accepted as a null status.
                    1->_status=tv.twitch.gql.type.adapter.RevokePurchaseStatus_ResponseAdapter.fromJson(reader,customScalarAdapters)
                    else->break@loop
                }
            }
            return tv.twitch.gql.RevokeUnacknowledgedPurchasesMutation.UnacknowledgedPurchase(
                unacknowledgedPurchaseID=_unacknowledgedPurchaseID!!,
                status=_status!!
            )
        }

        override fun toJson(writer:com.apollographql.apollo3.api.json.JsonWriter,customScalarAdapters:com.apollographql.apollo3.api.CustomScalarAdapters,value:tv.twitch.gql.RevokeUnacknowledgedPurchasesMutation.UnacknowledgedPurchase){
            writer.name("unacknowledgedPurchaseID")
            com.apollographql.apollo3.api.StringAdapter.toJson(writer,customScalarAdapters,value.unacknowledgedPurchaseID)
            writer.name("status")
            tv.twitch.gql.type.adapter.RevokePurchaseStatus_ResponseAdapter.toJson(writer,customScalarAdapters,value.status)
        }
    }
}
