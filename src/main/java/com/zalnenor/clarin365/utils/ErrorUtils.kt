/*
 * Pulls the first entry from a JSON object's "errors" array, falling back to a fixed message when
 * the text isn't such JSON, the key is missing or the array is empty.
 */
package com.zalnenor.clarin365.utils

import org.json.JSONException
import org.json.JSONObject

object ErrorUtils {
    fun parseErrorBody(errorJson: String): String  {
        var errorsMessage: String? = null
        try {
            val arrayErrorJson = JSONObject(errorJson).getJSONArray("errors")
            if (arrayErrorJson.length() > 0)
                errorsMessage = arrayErrorJson.getString(0)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        return errorsMessage ?: "Unknow error"
    }
}
