package tv.twitch.android.network.retrofit

import java.lang.reflect.Type
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit

/**
 * Reads String responses as their raw body text (such as ad XML) and sends String bodies as plain
 * text. Other types are left to the next factory.
 */
class StringConverterFactory private constructor() : Converter.Factory() {
    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *>? =
        if (type == String::class.java) Converter<ResponseBody, String> { body -> body.string() } else null

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<out Annotation>,
        methodAnnotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody>? =
        if (type == String::class.java) Converter<String, RequestBody> { value -> value.toRequestBody(PLAIN_TEXT) } else null

    companion object {
        private val PLAIN_TEXT = "text/plain; charset=UTF-8".toMediaType()

        @JvmStatic
        fun create(): StringConverterFactory = StringConverterFactory()
    }
}
