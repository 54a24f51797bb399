/*
 * A shared dialog action listener whose only effect is to close the dialog it belongs to.
 */
package tai.mengzhu.circle.activty

import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction

internal object DismissListener : QMUIDialogAction.ActionListener {

    override fun onClick(dialog: QMUIDialog, index: Int) {
        dialog.dismiss()
    }
}
