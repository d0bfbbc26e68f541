/*
 * Storage-permission prompt that carries a request code. In setting mode the action button opens
 * app settings. Otherwise it calls MainActivity.requestStoragePermissionFor with the code and
 * hands both the Boolean result and the code to the callback, so one callback can serve several
 * requests. setActivity must be called before show, because the labels and actions use the
 * activity.
 */
package unnamed

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.widget.TextView
import com.solrodor.collage.photo.R
import com.solrodor.collage.photo.activities.MainActivity

class PermissionSettingDialog(context: Context) : BaseDialog(context) {
    interface PermissionSettingCallBack {
        fun onResult(isAllow: Boolean, requestCode: Int)
    }

    companion object {
        private var current: PermissionSettingDialog? = null

        /**
         * The one setting-mode dialog of the given activity, so a later grant can dismiss the
         * dialog that a permanent denial showed.
         */
        fun getInstance(context: Context): PermissionSettingDialog {
            if (current?.activity != context) current = newSettingInstance(context)
            return current!!
        }

        fun newInstance(
            context: Context,
            requestCode: Int,
            callBackPermission: PermissionSettingCallBack
        ): PermissionSettingDialog {
            val dialog = PermissionSettingDialog(context)
            dialog.setSettingMode(false)
            dialog.setRequestCode(requestCode)
            dialog.setCallBack(callBackPermission)
            return dialog
        }

        fun newSettingInstance(context: Context): PermissionSettingDialog {
            val dialog = PermissionSettingDialog(context)
            dialog.setSettingMode(true)
            // Setting mode never sends a request, so the code is fixed at -1.
            dialog.setRequestCode(-1)
            return dialog
        }
    }

    private var activity: Activity? = null
    private var settingMode = false
    private var callBack: PermissionSettingCallBack? = null
    /**
     * Defaults to -1; newInstance replaces it with the caller's code, which comes back unchanged
     * in onResult.
     */
    private var requestCode = -1
    override fun initView() {

    }

    fun setActivity(activity: Activity): Dialog {
        this.activity = activity
        return this
    }

    fun setSettingMode(settingMode: Boolean) {
        this.settingMode = settingMode
    }

    fun setCallBack(callBackPermission: PermissionSettingCallBack) {
        this.callBack = callBackPermission
    }

    fun setRequestCode(requestCode: Int) {
        this.requestCode = requestCode
    }

    private fun updateButtonText() {
        if (settingMode) {
            findViewById<TextView>(R.id.btnGoToSetting).text =
                activity!!.getString(R.string.go_to_setting)
        } else {
            findViewById<TextView>(R.id.btnGoToSetting).text =
                activity!!.getString(R.string.allow)
        }
    }

    /**
     * super.show creates the dialog on first show, so the button exists before its label is set
     * from settingMode.
     */
    override fun show() {
        super.show()
        updateButtonText()
    }

    override fun initListener() {
        findViewById<TextView>(R.id.btnLater).setOnClickListener {
            dismiss()
        }
        findViewById<TextView>(R.id.btnGoToSetting).setOnClickListener {
            // The mode is read at click time, and any choice dismisses the dialog afterwards.
            if (settingMode) {
                MediaUtils.openAppSettings(activity!!)
            } else {
                // Needs the callback set by newInstance and an activity that is a MainActivity.
                callBack!!.onResult(
                    (activity!! as MainActivity).requestStoragePermissionFor(
                        requestCode
                    ), requestCode
                )
            }
            dismiss()
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.dialog_permission
    }
}
