// Stand-in for Google's User Messaging Platform (not served): an error of a consent request.
package com.google.android.ump

class FormError(val errorCode: Int, val message: String)
