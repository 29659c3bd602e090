/*
 * Extracts a GraphQL operation name from the JSON text of a request body. For a single object, it
 * uses the operationName field, or else parses the name out of the query text. A one-element array
 * is treated like that object, and a larger array gets a label made from its hash code. Any other
 * JSON value gives null.
 */
package tv.twitch.android.network.graphql

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import javax.inject.Inject

class GqlUtil @Inject constructor() {
    private fun getOperationNameFromJsonObject(jsonObject: JsonObject): String? {
        return if (jsonObject.has("operationName")) {
            // asString returns the string content; removeSurrounding also strips quote characters
            // if that content starts and ends with them.
            jsonObject.get("operationName").asString.removeSurrounding("\"")
        } else if (jsonObject.has("query")) {
            // The replace removes the literal two-character sequence backslash-n, not real
            // newlines. "mutation " is searched before "query ".
            getOperationNameFromQueryDocumentAfterKeyWord(jsonObject.get("query").asString.replace("\\n", ""), listOf("mutation ", "query "))
        } else {
            null
        }
    }

    /**
     * The first keyword found anywhere in the text wins. For example, "query GetUser($id: ID) {…}"
     * is cut at "{" to give "GetUser($id: ID)", then cut at "(" to give "GetUser". "query {…}"
     * gives an empty string.
     */
    private fun getOperationNameFromQueryDocumentAfterKeyWord(query: String, queryKeyWords: List<String>): String? {
        for (queryKeyWord in queryKeyWords) {
            val startIndexOfQueryName = query.indexOf(queryKeyWord)

            if (startIndexOfQueryName > -1) {
                val startInclusiveIndexOfQueryName = (startIndexOfQueryName + queryKeyWord.length)
                var queryName = query.substring(startInclusiveIndexOfQueryName, query.indexOf("{", startInclusiveIndexOfQueryName)).trim()

                val startIndexOfVariableDeclarations = queryName.indexOf("(")

                if (startIndexOfVariableDeclarations > 0) {
                    queryName = queryName.substring(0, startIndexOfVariableDeclarations).trim()
                }

                return queryName
            }
        }

        return null
    }

    /**
     * Given the body of a GQL request, pull the operation name
     *
     * @param requestBodyContent a string that is either a JsonObject or a JsonArray
     *
     */
    fun getOperationName(requestBodyContent: String): String? {
        val jsonElement = JsonParser.parseString(requestBodyContent)

        return when {
            jsonElement.isJsonObject -> getOperationNameFromJsonObject(jsonElement.asJsonObject)
            jsonElement.isJsonArray -> {
                val jsonArray = jsonElement.asJsonArray

                // Gson computes a JsonArray's hash from its elements, so batches with the same
                // content get the same label.
                if (jsonArray.size() == 1 && jsonArray[0].isJsonObject) {
                    getOperationNameFromJsonObject(jsonArray[0].asJsonObject)
                } else {
                    "BatchedQuery #${jsonArray.hashCode()}"
                }
            }
            else -> null
        }
    }

    companion object
}
