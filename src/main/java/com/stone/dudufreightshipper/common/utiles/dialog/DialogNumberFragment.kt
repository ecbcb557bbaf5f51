/*
 * Shows a bottom-anchored, full-width picker for a count from 0 to 10 and reports the chosen value
 * as a string. Wheel selections update NumBer. The OK button passes that value to the registered
 * listener and dismisses, while the finish button dismisses without reporting. setOnClickListener
 * must be called before the user taps OK.
 */
package com.stone.dudufreightshipper.common.utiles.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.appcompat.widget.AppCompatTextView
import com.stone.dudufreightshipper.R
import com.stone.dudufreightshipper.common.views.WheelRecyclerView

class DialogNumberFragment : AppCompatDialogFragment() {

    /**
     * Tapping OK before this is assigned throws UninitializedPropertyAccessException.
     */
    internal lateinit var onClickListener: OnClickListener

    /**
     * This value is reported if the user never moves the wheel. The select callback overwrites it
     * with the wheel's text.
     */
    var NumBer = "1"

    interface OnClickListener {
        fun onClickListener(tag: String)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.item_dialog_number, null)
    }

    override fun onStart() {
        super.onStart()
        val window: Window = dialog!!.window!!
        //去掉dialog的边框
        window.setBackgroundDrawableResource(android.R.color.transparent)
        //设置弹出动画
        window.setWindowAnimations(R.style.BottomDialog)
        //设置对话框大小
        val lp = window.attributes
        //设置Dialog固定在底部
        lp.gravity = Gravity.BOTTOM
        // The window spans the full screen width, which together with the bottom gravity gives a
        // sheet-style layout.
        lp.width = resources.displayMetrics.widthPixels
        window.attributes = lp
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<AppCompatTextView>(R.id.finish).setOnClickListener { dismiss() }
        requireView().findViewById<WheelRecyclerView>(R.id.number).setData(list())
        requireView().findViewById<WheelRecyclerView>(R.id.number)
            .setOnSelectListener { position, text ->
                NumBer = text
            }
        requireView().findViewById<AppCompatTextView>(R.id.btn_ok).setOnClickListener {
            onClickListener.onClickListener(NumBer)
            dismiss()
        }

    }

    /**
     * Builds eleven entries, "0" through "10", in ascending order.
     */
    fun list(): ArrayList<String> {
        val arrayList: ArrayList<String> = ArrayList<String>()
        var x = 0
        while (x <= 10) {
            arrayList.add(x.toString())
            x++
        }
        return arrayList
    }

    fun setOnClickListener(onClickListener: OnClickListener) {
        this.onClickListener = onClickListener
    }

    companion object {
        @JvmStatic
        fun newInstance(): DialogNumberFragment {
            return DialogNumberFragment()
        }
    }
}
