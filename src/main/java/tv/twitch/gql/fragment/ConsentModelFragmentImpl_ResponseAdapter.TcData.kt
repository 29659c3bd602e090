package tv.twitch.gql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

public object `ConsentModelFragmentImpl_ResponseAdapter$TcData` :
    Adapter<ConsentModelFragment.TcData> {
  /**
   * The index of each name in this list is what selectName returns and what the branches below
   * match on.
   */
  private val RESPONSE_NAMES: List<String> = listOf("tcString", "tcfPolicyVersion", "cmpID",
      "cmpVersion", "ifGDPRApplies", "isServiceSpecific", "hasNonStandardStacks",
      "publisherCountryCode", "hasPurposeOneTreatment", "purpose", "vendor", "specialFeatureOptins")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ConsentModelFragment.TcData {
    var tcString: String? = null
    var tcfPolicyVersion: Int? = null
    var cmpID: String? = null
    var cmpVersion: Int? = null
    var ifGDPRApplies: Boolean? = null
    var isServiceSpecific: Boolean? = null
    var hasNonStandardStacks: Boolean? = null
    var publisherCountryCode: String? = null
    var hasPurposeOneTreatment: Boolean? = null
    var purpose: ConsentModelFragment.Purpose? = null
    var vendor: ConsentModelFragment.Vendor? = null
    var specialFeatureOptins: String? = null
    // Any index outside 0..11 ends the loop, including names not in the list and the end of the
    // object.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> tcString = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> tcfPolicyVersion = Adapters.IntAdapter.fromJson(reader, customScalarAdapters)
        2 -> cmpID = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        3 -> cmpVersion = Adapters.IntAdapter.fromJson(reader, customScalarAdapters)
        // ifGDPRApplies and specialFeatureOptins use nullable adapters, so a JSON null is kept as
        // null and not rejected.
        4 -> ifGDPRApplies = Adapters.NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        5 -> isServiceSpecific = Adapters.BooleanAdapter.fromJson(reader, customScalarAdapters)
        6 -> hasNonStandardStacks = Adapters.BooleanAdapter.fromJson(reader, customScalarAdapters)
        7 -> publisherCountryCode = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        8 -> hasPurposeOneTreatment = Adapters.BooleanAdapter.fromJson(reader, customScalarAdapters)
        // obj() reads purpose and vendor as nested JSON objects with their own field names.
        9 -> purpose = `ConsentModelFragmentImpl_ResponseAdapter$Purpose`.obj()
            .fromJson(reader, customScalarAdapters)
        10 -> vendor = `ConsentModelFragmentImpl_ResponseAdapter$Vendor`.obj()
            .fromJson(reader, customScalarAdapters)
        11 -> specialFeatureOptins =
            Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Every field except ifGDPRApplies and specialFeatureOptins is asserted non-null, so a
    // response missing any of them throws a NullPointerException. The two nullable fields stay
    // null when they are absent.
    return ConsentModelFragment.TcData(
      tcString = tcString!!,
      tcfPolicyVersion = tcfPolicyVersion!!,
      cmpID = cmpID!!,
      cmpVersion = cmpVersion!!,
      ifGDPRApplies = ifGDPRApplies,
      isServiceSpecific = isServiceSpecific!!,
      hasNonStandardStacks = hasNonStandardStacks!!,
      publisherCountryCode = publisherCountryCode!!,
      hasPurposeOneTreatment = hasPurposeOneTreatment!!,
      purpose = purpose!!,
      vendor = vendor!!,
      specialFeatureOptins = specialFeatureOptins
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ConsentModelFragment.TcData,
  ) {
    // Fields are written in RESPONSE_NAMES order; each name call must come right before the value
    // it labels.
    writer.name("tcString")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.tcString)
    writer.name("tcfPolicyVersion")
    Adapters.IntAdapter.toJson(writer, customScalarAdapters, value.tcfPolicyVersion)
    writer.name("cmpID")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.cmpID)
    writer.name("cmpVersion")
    Adapters.IntAdapter.toJson(writer, customScalarAdapters, value.cmpVersion)
    writer.name("ifGDPRApplies")
    // A null ifGDPRApplies is written as an explicit JSON null, so the key is always present in
    // the output.
    Adapters.NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.ifGDPRApplies)
    writer.name("isServiceSpecific")
    Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.isServiceSpecific)
    writer.name("hasNonStandardStacks")
    Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNonStandardStacks)
    writer.name("publisherCountryCode")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.publisherCountryCode)
    writer.name("hasPurposeOneTreatment")
    Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.hasPurposeOneTreatment)
    writer.name("purpose")
    // purpose and vendor are written as nested objects, matching how fromJson reads them with
    // obj().
    `ConsentModelFragmentImpl_ResponseAdapter$Purpose`.obj()
        .toJson(writer, customScalarAdapters, value.purpose)
    writer.name("vendor")
    `ConsentModelFragmentImpl_ResponseAdapter$Vendor`.obj()
        .toJson(writer, customScalarAdapters, value.vendor)
    writer.name("specialFeatureOptins")
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.specialFeatureOptins)
  }
}
