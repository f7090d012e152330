package services

import android.content.Context
import android.content.res.XmlResourceParser
import androidx.annotation.XmlRes
import json.JsonListener
import org.xmlpull.v1.XmlPullParser

/**
 * Remote switches: the JSON stored under a key of a defaults XML (`<defaultsMap><entry><key/><value/>`).
 * No remote config service is reachable here, so the bundled defaults are the values.
 */
class RemoteConfigLoader(private val context: Context) {

    fun fetch(@XmlRes defaults: Int, key: String, onLoaded: JsonListener, onFailed: JsonListener) {
        val json = readDefault(context.resources.getXml(defaults), key)
        if (json != null) onLoaded.onJson(context, json) else onFailed.onJson(context, null)
    }

    private fun readDefault(parser: XmlResourceParser, key: String): String? = parser.use {
        var tag = ""
        var currentKey: String? = null
        while (it.next() != XmlPullParser.END_DOCUMENT) {
            when (it.eventType) {
                XmlPullParser.START_TAG -> tag = it.name
                XmlPullParser.TEXT -> if (tag == "key") currentKey = it.text.trim()
                    else if (tag == "value" && currentKey == key) return@use it.text.trim()
                XmlPullParser.END_TAG -> tag = ""
            }
        }
        null
    }
}
