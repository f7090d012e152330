package pushdata

/** One push: the texts, the pictures and where a tap leads. */
class NotificationData {
    @JvmField var title: String? = null
    @JvmField var subTitle: String? = null
    @JvmField var description: String? = null
    @JvmField var appLinkUrl: String? = null
    @JvmField var iconUrl: String? = null
    @JvmField var featureUrl: String? = null
    @JvmField var notificationDesign: String? = null
    /** Filled by NotificationParser.prepare. */
    @JvmField var appName: String? = null
    @JvmField var date: String? = null
    @JvmField var imageUrl: String? = null
    @JvmField var actionUrl: String? = null
}
