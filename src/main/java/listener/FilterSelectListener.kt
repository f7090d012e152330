/*
 * Callback for a tapped filter, given its name and list position.
 */
package listener

interface FilterSelectListener {
    fun onItemMainFilterCLick(itemName: String, position: Int)
}
