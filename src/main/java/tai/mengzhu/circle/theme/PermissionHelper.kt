/*
 * Requests runtime permissions behind a rationale dialog and reports back only through onGranted.
 * onGranted runs either at once or after every requested permission is granted, and a refusal
 * produces no call. The request goes through a headless RequestFragment that lives for one round
 * only.
 */
package tai.mengzhu.circle.theme

import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction
import tai.mengzhu.circle.activty.DismissListener

object PermissionHelper {

    interface PermissionCallback {
        fun onGranted()
    }

    /** Calls onGranted at once when the permissions are held; else shows the rationale and asks. */
    fun requestPermissions(activity: FragmentActivity, rationale: String, callback: PermissionCallback, vararg permissions: String) {
        if (permissions.all { ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED }) {
            callback.onGranted()
            return
        }
        QMUIDialog.MessageDialogBuilder(activity).setMessage(rationale)
            .addAction("取消", DismissListener)
            .addAction("确定", QMUIDialogAction.ActionListener { dialog, _ ->
                dialog.dismiss()
                val request = RequestFragment()
                request.callback = callback
                // commitNow attaches the fragment before requestPermissions, which a fragment can
                // only call while attached to its host.
                activity.supportFragmentManager.beginTransaction().add(request, null).commitNow()
                request.requestPermissions(arrayOf(*permissions), 1)
            }).show()
    }

    /** Receives the platform's answer and calls onGranted when every permission was granted. */
    class RequestFragment : Fragment() {
        /**
         * This is a plain field that is not saved with the fragment. After the system recreates
         * the fragment, the safe call below finds null and does nothing.
         */
        var callback: PermissionCallback? = null

        @Deprecated("Deprecated in Java")
        override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
            // An empty result, as after an interrupted request, counts as not granted. requestCode
            // 1 is not checked.
            if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
                callback?.onGranted()
            }
            // The fragment removes itself once it has an answer, so each request adds and drops
            // its own fragment.
            parentFragmentManager.beginTransaction().remove(this).commit()
        }
    }
}
