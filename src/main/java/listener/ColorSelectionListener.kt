package listener

/** A colour tapped in a ColorAdapter strip; position 0 is "none". */
interface ColorSelectionListener {
    fun onColorSelected(position: Int)
}
