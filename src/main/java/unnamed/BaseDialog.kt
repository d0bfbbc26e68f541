/*
 * Base for themed dialogs: onCreate sets the layout from getLayoutResId, then runs initView and
 * initListener, so both can find views in it.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import com.solrodor.collage.photo.R

abstract class BaseDialog(context: Context) : Dialog(context, R.style.DialogTheme){

    abstract fun getLayoutResId(): Int
    abstract fun initView()
    abstract fun initListener()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutResId())
        initView()
        initListener()
    }
}
