package com.bravitia.magnifier.camera.mirror.mirrorcam.editor

import androidx.core.content.FileProvider

/**
 * FileProvider keeps the roots it first resolved for the whole JVM, while each Robolectric test has
 * new storage folders: a test that shares files starts with none kept.
 */
fun forgetFileProviderRoots() =
    (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
