package pushdata

import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.R
import java.text.DateFormat
import java.util.Date

object NotificationParser {

    /** The push's data, by the keys the service collects. */
    @JvmStatic
    fun parse(map: Map<String, String>) = NotificationData().apply {
        title = map["title"]
        subTitle = map["subTitle"]
        description = map["desc"]
        appLinkUrl = map["appLinkUrl"]
        iconUrl = map["iconUrl"]
        featureUrl = map["featureUrl"]
        notificationDesign = map["notificationDesign"]
    }

    /** What the layouts show beside the push's own data: the time, the picture, the tap target. */
    @JvmStatic
    fun prepare(data: NotificationData) {
        data.date = DateFormat.getTimeInstance(DateFormat.SHORT).format(Date())
        data.imageUrl = data.featureUrl
        data.actionUrl = data.appLinkUrl
    }

    /** Collapsed and expanded layouts: the expanded one shows the picture when the push has one. */
    @JvmStatic
    fun resolveLayouts(design: String, featureUrl: String): Pair<Int, Int> =
        if (featureUrl.isEmpty() || design == "text") R.layout.notification_collapsed to R.layout.notification_collapsed
        else R.layout.notification_collapsed to R.layout.notification_expanded
}
