/*
 * Callback for a tapped file; the file argument may be null.
 */
package listener

import java.io.File

interface FileClickListener {
    fun onFileClick(file: File?)
}
