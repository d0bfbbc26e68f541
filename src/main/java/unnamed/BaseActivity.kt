/*
 * Subclasses supply only the layout id, and the hooks run inside onCreate after setContentView, so
 * initView can already find the views of that layout.
 */
package unnamed

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * Sets the layout that getLayoutId names, then runs the hooks in order: views, listeners, data.
 */
abstract class BaseActivity : AppCompatActivity() {
    abstract fun getLayoutId(): Int

    open fun initView() {}

    open fun initListener() {}

    open fun initData() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        initView()
        initListener()
        initData()
    }
}
