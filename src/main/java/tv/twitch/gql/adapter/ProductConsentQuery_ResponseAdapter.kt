/*
 * Turns the JSON response of ProductConsentQuery into its Kotlin data classes and back. Parsing
 * goes from Data to User to ProductConsent, and the __typename of ProductConsent decides which of
 * two type-conditioned branches is filled: an error that carries a code, or a user consent that
 * holds a list of consent entries. Each object is read by a loop that matches field names against
 * its RESPONSE_NAMES list. ProductConsent rewinds the reader so that each branch can read the same
 * object again from its start. Writing follows the same order, with branch fields placed inline
 * beside __typename.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import tv.twitch.gql.ProductConsentQuery
import tv.twitch.gql.type.ProductConsentErrorCode
import tv.twitch.gql.type.ProductConsentType
import tv.twitch.gql.type.adapter.ProductConsentErrorCode_ResponseAdapter
import tv.twitch.gql.type.adapter.ProductConsentType_ResponseAdapter

object ProductConsentQuery_ResponseAdapter {
  object Data : Adapter<ProductConsentQuery.Data> {
    /**
     * A name's position in this list is the index that selectName returns, so the when branches
     * below depend on this order.
     */
    private val RESPONSE_NAMES: List<String> = listOf("user")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductConsentQuery.Data {
      var _user: ProductConsentQuery.User? = null
      while (true) {
        // The order of fields in the JSON does not matter. If a name repeats, the later value
        // overwrites the earlier one. Any result other than 0 ends the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          // nullable() turns a JSON null user into a null Kotlin user, and an absent field also
          // leaves it null.
          0 -> _user = User.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ProductConsentQuery.Data(
        user = _user
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProductConsentQuery.Data) {
      writer.name("user")
      User.obj().nullable().toJson(writer, customScalarAdapters, value.user)
    }
  }

  object User : Adapter<ProductConsentQuery.User> {
    private val RESPONSE_NAMES: List<String> = listOf("id", "productConsent")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductConsentQuery.User {
      var _id: String? = null
      var _productConsent: ProductConsentQuery.ProductConsent? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) is needed because ProductConsent calls reader.rewind() to read the same
          // object again for each type branch. A JSON null gives a null productConsent.
          1 -> _productConsent = ProductConsent.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // id is required, so if the response left it out, the !! throws NullPointerException before
      // any User is built.
      return ProductConsentQuery.User(
        id = _id!!,
        productConsent = _productConsent
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProductConsentQuery.User) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("productConsent")
      ProductConsent.obj(true).nullable().toJson(writer, customScalarAdapters, value.productConsent)
    }
  }

  object ProductConsent : Adapter<ProductConsentQuery.ProductConsent> {
    /**
     * Only __typename is read by name here. The branch adapters read their own fields after a
     * rewind.
     */
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductConsentQuery.ProductConsent {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      var _onProductConsentError: ProductConsentQuery.OnProductConsentError? = null
      // possibleTypes checks __typename against the listed type name. For example,
      // "ProductConsentError" fills only this branch and leaves the UserConsent branch null, and a
      // type that matches neither leaves both null.
      if (possibleTypes("ProductConsentError").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        // The name loop has already moved through the object, so without this rewind the branch
        // adapter would find no fields left to read.
        reader.rewind()
        _onProductConsentError = OnProductConsentError.fromJson(reader, customScalarAdapters)
      }

      var _onUserConsent: ProductConsentQuery.OnUserConsent? = null
      if (possibleTypes("UserConsent").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        // This rewind is needed even when the first branch ran, because that branch moved the
        // reader forward again.
        reader.rewind()
        _onUserConsent = OnUserConsent.fromJson(reader, customScalarAdapters)
      }

      // A missing __typename makes the !! below throw NullPointerException.
      return ProductConsentQuery.ProductConsent(
        __typename = __typename!!,
        onProductConsentError = _onProductConsentError,
        onUserConsent = _onUserConsent
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProductConsentQuery.ProductConsent) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Branch fields are written inline into the same object after __typename, with no wrapping
      // name, matching how they were read. A null branch writes nothing.
      if (value.onProductConsentError != null) {
        OnProductConsentError.toJson(writer, customScalarAdapters, value.onProductConsentError)
      }
      if (value.onUserConsent != null) {
        OnUserConsent.toJson(writer, customScalarAdapters, value.onUserConsent)
      }
    }
  }

  object OnProductConsentError : Adapter<ProductConsentQuery.OnProductConsentError> {
    private val RESPONSE_NAMES: List<String> = listOf("code")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductConsentQuery.OnProductConsentError {
      var _code: ProductConsentErrorCode? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The code value goes through the ProductConsentErrorCode adapter rather than a string
          // adapter. A missing code makes the !! below throw.
          0 -> _code = ProductConsentErrorCode_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ProductConsentQuery.OnProductConsentError(
        code = _code!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProductConsentQuery.OnProductConsentError) {
      writer.name("code")
      ProductConsentErrorCode_ResponseAdapter.toJson(writer, customScalarAdapters, value.code)
    }
  }

  object OnUserConsent : Adapter<ProductConsentQuery.OnUserConsent> {
    private val RESPONSE_NAMES: List<String> = listOf("productConsent")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductConsentQuery.OnUserConsent {
      var _productConsent: List<ProductConsentQuery.ProductConsent1?>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The list itself must be present, but its elements may be null. For example, [{...},
          // null] gives a two-element list whose second entry is null.
          0 -> _productConsent = ProductConsent1.obj().nullable().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ProductConsentQuery.OnUserConsent(
        productConsent = _productConsent!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProductConsentQuery.OnUserConsent) {
      writer.name("productConsent")
      ProductConsent1.obj().nullable().list().toJson(writer, customScalarAdapters, value.productConsent)
    }
  }

  object ProductConsent1 : Adapter<ProductConsentQuery.ProductConsent1> {
    private val RESPONSE_NAMES: List<String> = listOf("version", "consentType", "url", "shouldShowNotification")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductConsentQuery.ProductConsent1 {
      var _version: String? = null
      var _consentType: ProductConsentType? = null
      var _url: String? = null
      var _shouldShowNotification: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _version = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _consentType = ProductConsentType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          2 -> _url = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _shouldShowNotification = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // All four fields are required. If any one is absent, its !! throws NullPointerException and
      // no entry is built.
      return ProductConsentQuery.ProductConsent1(
        version = _version!!,
        consentType = _consentType!!,
        url = _url!!,
        shouldShowNotification = _shouldShowNotification!!
      )
    }

    /**
     * The four fields are written in a fixed order, whatever order they arrived in when read.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProductConsentQuery.ProductConsent1) {
      writer.name("version")
      StringAdapter.toJson(writer, customScalarAdapters, value.version)
      writer.name("consentType")
      ProductConsentType_ResponseAdapter.toJson(writer, customScalarAdapters, value.consentType)
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
      writer.name("shouldShowNotification")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.shouldShowNotification)
    }
  }
}

