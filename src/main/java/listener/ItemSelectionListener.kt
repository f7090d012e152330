/*
 * Callback for a list selection, passing the position before the name.
 */
package listener

interface ItemSelectionListener {
    fun onItemSelected(position: Int, itemName: String)
}
