/*
 * Runs `onPreExecute` in the scope's context, runs `doInAsync` on the IO dispatcher, then passes
 * its result to `doInUI` back in the scope's context.
 */
package com.bravitia.magnifier.camera.mirror.mirrorcam.editor.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun <X, T> CoroutineScope.executeAsyncTask(
    onPreExecute: () -> Unit,
    doInUI: (result: X) -> T,
    doInAsync: () -> X,
) = launch {
    onPreExecute()
    val result = withContext(Dispatchers.IO) {
        doInAsync()
    }
    doInUI(result)
}
