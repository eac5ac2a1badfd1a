package app.helpfeedback.adapter

/** Told which entry was picked or dropped; UploadView passes the path of the removed photo. */
interface CategorySelectListener {
    fun onSelected(content: String?)
}
