/*
 * Feedback dialog reached through getInstance and set up by chained setters. Submit passes the
 * type and typed text to StartupManager.sendFeedBack, clears the field, shows a toast and stores a
 * flag in Hawk. Both buttons then call the callback, but only for types other than 5, and dismiss.
 */
package unnamed

import android.content.Context
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import com.solrodor.collage.photo.R
import com.orhanobut.hawk.Hawk

class FeedBackDialog(private val owner: Context) : BaseDialog(owner) {
    interface FeedBackCallBack{
        fun onFeedBackDone()
    }
    companion object{
        private var current: FeedBackDialog? = null
        /**
         * One shared dialog per context; a caller with another context gets a new one. Each fetch
         * empties the text field, but type and callback keep their earlier values unless set again.
         */
        fun getInstance(context: Context):FeedBackDialog{
            if(FeedBackDialog.current == null || FeedBackDialog.current!!.owner !== context){
                FeedBackDialog.current = FeedBackDialog(context)
            }
            FeedBackDialog.current!!.clearInput()
            return FeedBackDialog.current!!
        }
    }
    // The callback is only invoked when the type differs from this default of 5
    private var feedBackType = 5
    private var callBack: FeedBackCallBack? = null
    fun setFeedBackType(type: Int): FeedBackDialog{
        feedBackType = type
        return this
    }
    fun setCallBack(callBackFeedBack: FeedBackCallBack):FeedBackDialog{
        callBack = callBackFeedBack
        return this
    }

    /**
     * findViewById finds the field only once onCreate has set the layout, so before the first show
     * there is nothing to clear and the check skips it.
     */
    private fun clearInput(){
        if(findViewById<EditText>(R.id.edtFeedBack) != null){
            findViewById<EditText>(R.id.edtFeedBack).setText("")
        }
    }
    override fun initView() {

    }

    override fun initListener() {
        findViewById<TextView>(R.id.btnLaterFeedBack).setOnClickListener {
            if(feedBackType != 5 && callBack != null){
                callBack!!.onFeedBackDone()
            }
            dismiss()
        }
        findViewById<TextView>(R.id.btnSubmit).setOnClickListener {
            // The text is read at click time, and an empty field is still sent.
            val feedback = findViewById<EditText>(R.id.edtFeedBack).text.toString()
            StartupManager.sendFeedBack(context, feedBackType, feedback)
            findViewById<EditText>(R.id.edtFeedBack).setText("")
            Toast.makeText(context,context.getString(R.string.feedback_sent),Toast.LENGTH_SHORT).show()
            // Stores true under check_rate_app in Hawk's persistent store; only submit sets it,
            // the later button does not.
            Hawk.put("check_rate_app", true)
            if(feedBackType != 5 && callBack != null){
                callBack!!.onFeedBackDone()
            }
            dismiss()
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.dialog_feed_back
    }
}
