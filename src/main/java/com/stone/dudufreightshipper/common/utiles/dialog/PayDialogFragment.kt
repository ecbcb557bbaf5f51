/*
 * Shows a bottom sheet with a driver's bank card number, bank address and real name, plus an
 * amount, and tells a listener when the user confirms. The caller must call setDriver and assign
 * dismissPay before showing it. If no driver was set, onViewCreated closes the dialog at once.
 * Otherwise it fills the text views and wires the confirm and back buttons, which both close the
 * sheet. onActivityCreated then makes the sheet container transparent and sets its peek height.
 */
package com.stone.dudufreightshipper.common.utiles.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatTextView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.stone.dudufreightshipper.R
import com.stone.dudufreightshipper.common.base.BasePresenterBottomSheetDialogFragment
import com.stone.dudufreightshipper.common.utiles.DeviceUtil
import com.stone.dudufreightshipper.ui.home.bean.DriverOrderDetailBean

class PayDialogFragment : BasePresenterBottomSheetDialogFragment() {
    /**
     * Driver whose bank details are displayed; it is set only through setDriver.
     */
    var d: DriverOrderDetailBean.DriverBean?=null
    /**
     * Amount text copied as-is into tv_money; stays empty unless setDriver supplies it.
     */
    var moeny:String=""

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.item_pay_layout, null)
    }

    companion object {
        @JvmStatic
        fun newInstance(): PayDialogFragment {
            return PayDialogFragment()
        }
    }

    /**
     * Confirm listener; must be assigned before the user taps btn_ok, because the click
     * dereferences it with !!.
     */
    var dismissPay: DismissPay? = null

    interface DismissPay {
        fun dis()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Recreated by the system, setDriver was never called: close instead of showing nothing.
        if (d == null) { dismiss(); return }
        requireView().findViewById<AppCompatTextView>(R.id.btn_ok).setOnClickListener {
            dismissPay!!.dis()
            dismiss()
        }
        requireView().findViewById<RelativeLayout>(R.id.top_back).setOnClickListener {
            dismiss()
        }
        requireView().findViewById<AppCompatTextView>(R.id.tv_money).text=moeny
        requireView().findViewById<AppCompatTextView>(R.id.tv_cardmun).text=d!!.bank_num
        requireView().findViewById<AppCompatTextView>(R.id.tv_cardname).text=d!!.bank_address
        requireView().findViewById<AppCompatTextView>(R.id.tv_real_name).text=d!!.name

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The dialog exists by this callback, so the material library's bottom-sheet container can
        // be looked up; clearing its background lets the inflated layout's own background show.
        val bottomSheet = dialog!!.findViewById<View>(R.id.design_bottom_sheet)
        bottomSheet.setBackgroundResource(android.R.color.transparent)
        val behavior = BottomSheetBehavior.from(bottomSheet)
        if (behavior != null) {
            // Peek height is 600dp converted to pixels for the current screen density.
            behavior.peekHeight = DeviceUtil.dpToPx(resources, 600f)
        }
    }
    /**
     * Values live only in fields and are not saved to arguments, so a system-recreated instance
     * has d null and closes itself.
     */
    fun setDriver(d: DriverOrderDetailBean.DriverBean,moeny:String){
        this.d=d
        this.moeny=moeny
    }
}
