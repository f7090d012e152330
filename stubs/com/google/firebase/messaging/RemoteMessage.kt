// Stand-in for Firebase Cloud Messaging's message (not served): the data of one push.
package com.google.firebase.messaging

class RemoteMessage(val data: Map<String, String>)
