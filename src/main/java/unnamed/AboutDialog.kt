package unnamed

import android.content.Context
import android.content.pm.PackageManager
import android.widget.TextView
import com.solrodor.collage.photo.R

class AboutDialog(private val owner: Context) : BaseDialog(owner) {
    companion object{
        private var current: AboutDialog? = null
        /**
         * One shared dialog per context: a caller with another context, such as a recreated
         * screen, gets a new one on its own context.
         */
        fun getInstance(context: Context):AboutDialog{
            if(AboutDialog.current == null || AboutDialog.current!!.owner !== context){
                AboutDialog.current = AboutDialog(context)
            }
            return AboutDialog.current!!
        }
    }
    override fun initView() {
        try {
            val pm = context.packageManager
            // Flag 0 asks for no extra package details, since only versionName is read. If the
            // package is not found, the version text is left unchanged.
            val pInfo = pm.getPackageInfo(context.packageName, 0)
            val version = pInfo.versionName
            findViewById<TextView>(R.id.txtVersion).text = "Version: $version"
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
    }

    override fun initListener() {
        findViewById<TextView>(R.id.btnCheckUpdate).setOnClickListener {
            // The store URL is the store link followed by this app's package name.
            MediaUtils.openLink(context, StoreLinks.getStoreLink()+context.packageName)
            dismiss()
        }
        findViewById<TextView>(R.id.btnClose).setOnClickListener {
            dismiss()
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.dialog_about
    }

}
