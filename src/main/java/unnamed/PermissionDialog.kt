/*
 * Camera-permission prompt with two modes: setting mode sends the user to app settings, and the
 * other asks MainActivity for the permission and reports the Boolean result through the callback.
 * setActivity must be called before show, because the button text and both modes use the activity.
 * The non-setting mode also needs a MainActivity and a callback, which newInstance supplies.
 */
package unnamed

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.widget.TextView
import com.solrodor.collage.photo.R
import com.solrodor.collage.photo.activities.MainActivity

class PermissionDialog(context: Context): BaseDialog(context) {
    interface PermissionCallBack {
        fun resultPermission(isAllow: Boolean)
    }
    companion object{
        private var current: PermissionDialog? = null

        /**
         * The one setting-mode dialog of the given activity, so a later grant can dismiss the
         * dialog that a permanent denial showed.
         */
        fun getInstance(context: Context): PermissionDialog {
            if (current?.activity != context) current = newSettingInstance(context)
            return current!!
        }
        fun newInstance(context: Context, callBackPermission: PermissionCallBack): PermissionDialog{
            val dialog = PermissionDialog(context)
            dialog.setSettingMode(false)
            dialog.setCallBack(callBackPermission)
            return dialog
        }
        fun newSettingInstance(context: Context): PermissionDialog{
            val dialog = PermissionDialog(context)
            dialog.setSettingMode(true)
            return dialog
        }
    }
    private var activity: Activity? = null
    private var settingMode = false
    private var callBack: PermissionCallBack? = null
    override fun initView() {

    }

    fun setActivity(activity: Activity): Dialog {
        this.activity = activity
        return this
    }

    fun setSettingMode(settingMode: Boolean){
        this.settingMode = settingMode
    }

    fun setCallBack(callBackPermission: PermissionCallBack){
        this.callBack = callBackPermission
    }

    private fun updateButtonText(){
        if(settingMode && findViewById<TextView>(R.id.btnGoToSettingCamera) != null){
            findViewById<TextView>(R.id.btnGoToSettingCamera).text = activity!!.getString(R.string.go_to_setting)
        }else{
            findViewById<TextView>(R.id.btnGoToSettingCamera).text = activity!!.getString(R.string.allow)
        }
    }

    /**
     * super.show creates the dialog on first show, so the views exist before the label is set;
     * settingMode is read again on each show.
     */
    override fun show() {
        super.show()
        updateButtonText()
    }

    override fun initListener() {
        findViewById<TextView>(R.id.btnLaterCamera).setOnClickListener {
            dismiss()
        }
        findViewById<TextView>(R.id.btnGoToSettingCamera).setOnClickListener {
            // The mode is read at click time, so a change after creation still takes effect;
            // either way the dialog then closes.
            if(settingMode){
                MediaUtils.openAppSettings(activity!!)
            }else{
                // A dialog from newSettingInstance has no callback, so this branch needs
                // setCallBack first.
                callBack!!.resultPermission((activity as MainActivity).requestCameraPermission())

            }
            dismiss()
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.dialog_permission_camera
    }
}
