/*
 * Base fragment that inflates the layout a subclass names. Once the activity exists, it asks the
 * subclass to read its arguments and then build its views.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

abstract class BaseViewFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(getLayoutId(), container, false)
    }

    /**
     * loadArguments runs first, so setupViews can use whatever the arguments filled in.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        loadArguments()
        setupViews()
    }

    protected abstract fun loadArguments()

    protected abstract fun getLayoutId(): Int

    protected abstract fun setupViews()
}
