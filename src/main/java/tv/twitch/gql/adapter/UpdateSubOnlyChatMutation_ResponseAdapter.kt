/*
 * Reads and writes a three-level response: Data holds updateSubscriptionProduct, which holds
 * product, which holds the nullable Boolean hasSubOnlyChat. Each fromJson loops over the keys of
 * its object, keeps the value of the one key it knows in a local, and builds its model after the
 * loop breaks. Each toJson writes that key back, so the output shape is fixed by these adapters.
 * Every level is nullable, so a missing or null value at any depth yields null instead of an
 * exception.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.UpdateSubOnlyChatMutation

object UpdateSubOnlyChatMutation_ResponseAdapter {
  object Data : Adapter<UpdateSubOnlyChatMutation.Data> {
    /**
     * selectName returns the index into this list, so index 0 is the only branch the when below
     * needs; adding a key means adding a branch with the next index.
     */
    private val RESPONSE_NAMES: List<String> = listOf("updateSubscriptionProduct")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateSubOnlyChatMutation.Data {
      var _updateSubscriptionProduct: UpdateSubOnlyChatMutation.UpdateSubscriptionProduct? = null
      // Any result other than 0, including the one that marks the end of the object, breaks the
      // loop, so a key absent from the JSON leaves the local at null.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() begins and ends the nested object around UpdateSubscriptionProduct.fromJson, and
          // nullable() returns null for a JSON null without calling into the object adapter.
          0 -> _updateSubscriptionProduct = UpdateSubscriptionProduct.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return UpdateSubOnlyChatMutation.Data(
        updateSubscriptionProduct = _updateSubscriptionProduct
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateSubOnlyChatMutation.Data) {
      writer.name("updateSubscriptionProduct")
      // The key is always written, so a null model produces "updateSubscriptionProduct": null
      // rather than omitting the key.
      UpdateSubscriptionProduct.obj().nullable().toJson(writer, customScalarAdapters, value.updateSubscriptionProduct)
    }
  }

  object UpdateSubscriptionProduct : Adapter<UpdateSubOnlyChatMutation.UpdateSubscriptionProduct> {
    private val RESPONSE_NAMES: List<String> = listOf("product")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateSubOnlyChatMutation.UpdateSubscriptionProduct {
      var _product: UpdateSubOnlyChatMutation.Product? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Same pattern one level down: the product object is optional, and its absence leaves
          // product at null.
          0 -> _product = Product.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return UpdateSubOnlyChatMutation.UpdateSubscriptionProduct(
        product = _product
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateSubOnlyChatMutation.UpdateSubscriptionProduct) {
      writer.name("product")
      Product.obj().nullable().toJson(writer, customScalarAdapters, value.product)
    }
  }

  object Product : Adapter<UpdateSubOnlyChatMutation.Product> {
    private val RESPONSE_NAMES: List<String> = listOf("hasSubOnlyChat")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateSubOnlyChatMutation.Product {
      var _hasSubOnlyChat: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // For {"hasSubOnlyChat": true} this branch runs once and stores true; for {} the loop
          // breaks at once and Product(hasSubOnlyChat = null) is returned.
          0 -> _hasSubOnlyChat = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return UpdateSubOnlyChatMutation.Product(
        hasSubOnlyChat = _hasSubOnlyChat
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateSubOnlyChatMutation.Product) {
      writer.name("hasSubOnlyChat")
      // A null flag is written as an explicit JSON null, so a round trip turns a missing key into
      // "hasSubOnlyChat": null.
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.hasSubOnlyChat)
    }
  }
}

