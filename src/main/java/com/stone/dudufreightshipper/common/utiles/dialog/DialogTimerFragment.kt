/*
 * A bottom-anchored dialog that shows a time selector and reports the picked value to the caller.
 * The caller creates it through newInstance and must call setOnClickListener before the view is
 * built. onViewCreated then wires two buttons. The finish button just closes the dialog. The ok
 * button reads the selector's pickTimer and pickTimerStr, passes them to the listener, and then
 * closes. onStart styles the window: a transparent background, the BottomDialog animation, bottom
 * gravity and full screen width.
 */
package com.stone.dudufreightshipper.common.utiles.dialog

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.appcompat.widget.AppCompatTextView
import com.stone.dudufreightshipper.R
import com.stone.dudufreightshipper.common.views.SelectorTimerView

class DialogTimerFragment : AppCompatDialogFragment() {

    /**
     * Assigned only through setOnClickListener. If it is still unset when the view is created, the
     * dialog closes at once.
     */
    internal lateinit var onClickListener: OnClickListener

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflating with a null parent drops the root layout params from the XML, so onStart sets
        // the window width itself.
        return inflater.inflate(R.layout.item_dialog_timer, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Recreated by the system, its caller never set the listener: close, as no choice can go back.
        if (!this::onClickListener.isInitialized) { dismiss(); return }

        requireView().findViewById<AppCompatTextView>(R.id.finish).setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                dismiss()
            }
        })
        requireView().findViewById<AppCompatTextView>(R.id.btn_ok).setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                // The listener runs before dismiss, so both selector values are read while the
                // view still exists.
                this@DialogTimerFragment.onClickListener.onClickListener(
                    requireView().findViewById<SelectorTimerView>(R.id.timer).pickTimer,
                    requireView().findViewById<SelectorTimerView>(R.id.timer).pickTimerStr)
                dismiss()
            }

        })
    }

    override fun onStart() {
        super.onStart()

        // This runs in onStart because the dialog window exists by then. The !! operators assume
        // the fragment is shown as a dialog that has a window.
        dialog!!.window!!.apply {
            // 背景透明
            this.setBackgroundDrawableResource(android.R.color.transparent)
            // 设置dialog出现动画
            this.setWindowAnimations(R.style.BottomDialog)

            val layoutParams = this.attributes

            layoutParams.gravity = Gravity.BOTTOM
            // 宽度铺满屏幕
            val displayMetrics: DisplayMetrics = resources.displayMetrics
            // The width equals the full display width in pixels, e.g. 1080 on a 1080-pixel-wide
            // screen, so the dialog spans edge to edge.
            layoutParams.width = displayMetrics.widthPixels
            // Assigning the attributes back is what applies the new gravity and width to the
            // window.
            this.attributes = layoutParams
        }
    }

    fun setOnClickListener(onClickListener: OnClickListener) {
        this.onClickListener = onClickListener
    }

    companion object{
        @JvmStatic
        fun newInstance():DialogTimerFragment{
            return DialogTimerFragment()
        }
    }
    interface OnClickListener{
        /**
         * tag receives the selector's pickTimer and timerStr receives its pickTimerStr.
         */
        fun onClickListener(tag :String, timerStr :String)
    }
}
