package tai.mengzhu.circle.activty

import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.b

/**
 * A shared button handler that only closes the dialog; the index is ignored.
 */
internal object DismissListener : b.b_2 {

    override fun a(dialog: QMUIDialog, index: Int) {
        dialog.dismiss()
    }
}
