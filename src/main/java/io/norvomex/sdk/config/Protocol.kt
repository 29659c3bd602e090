package io.norvomex.sdk.config

import java.util.Locale

enum class Protocol {
    HTTPS,
    HTTP;

    fun formatted(): String {
        return "${this.toString().lowercase(Locale.ROOT)}://"
    }
}
