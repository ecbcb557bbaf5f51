/*
 * Shows a bottom sheet for ordering a coal product, with a quantity and a computed total. It
 * displays the factory name, the product name and the per-ton price from the first price entry. It
 * also shows a total equal to that price times the quantity. The plus and minus buttons and typed
 * input all write the quantity into ed_one_price. Its text watcher turns that text back into count
 * and refreshes the total. Confirm passes count to the listener only when the product has a price,
 * otherwise it shows a toast, and the dialog closes in both cases.
 */
package com.stone.dudufreightshipper.common.utiles.dialog

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.stone.dudufreightshipper.R
import com.stone.dudufreightshipper.common.base.BasePresenterBottomSheetDialogFragment
import com.stone.dudufreightshipper.common.utiles.DeviceUtil
import com.stone.dudufreightshipper.common.utiles.ToastUtil
import com.stone.dudufreightshipper.common.utiles.Util
import com.stone.dudufreightshipper.ui.home.fragment.ProductListBean

class SubmitDialogFragment : BasePresenterBottomSheetDialogFragment() {
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.item_submit, null)
    }

    companion object {
        @JvmStatic
        fun newInstance(): SubmitDialogFragment {
            return SubmitDialogFragment()
        }
    }

    /**
     * Quantity to order, starting at 1. The text watcher keeps it in step with ed_one_price, and
     * the confirm click reads it.
     */
    var count = 1

    /**
     * Listener that receives the chosen quantity; must be set before confirming a product that has
     * prices.
     */
    var dismissPay: DismissPay? = null

    interface DismissPay {
        fun dis(count: Int)
    }

    /**
     * Product shown and ordered; must be assigned before the view is created, since onViewCreated
     * dereferences it with !!.
     */
    var d: ProductListBean.ListBean? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Filled before the watcher is attached, so this setText does not recompute anything; the
        // price branches below set the initial total.
        requireView().findViewById<AppCompatEditText>(R.id.ed_one_price).setText("" + count)
        requireView().findViewById<AppCompatTextView>(R.id.btn_ok).setOnClickListener {
            // Having at least one price entry is what makes the product orderable.
            if (d!!.coal_product_prices.size > 0) {
                dismissPay!!.dis(count)
            } else {
                ToastUtil.show("无法下单")
            }

            dismiss()
        }
        requireView().findViewById<AppCompatTextView>(R.id.tv_title).text =
                d!!.coal_factory.name
        requireView().findViewById<AppCompatTextView>(R.id.tv_title_mei).text =
                d!!.name
        // Only the first price entry is used. Example: perton_price 500 with count 3 sets
        // tv_real_name to Util.getMoney(1500.0) followed by 元.
        if (d!!.coal_product_prices.size > 0) {
            requireView().findViewById<AppCompatTextView>(R.id.tv_cardmun).text =
                    "" + Util.getMoney(d!!.coal_product_prices[0].perton_price.toDouble()) + "元/吨"
            requireView().findViewById<AppCompatTextView>(R.id.tv_real_name).text = "" + Util.getMoney((d!!.coal_product_prices[0].perton_price * count).toDouble()) + "元"

        } else {
            // Without prices, the per-ton text is fixed and the total is count times 0.0, e.g.
            // "0.0元".
            requireView().findViewById<AppCompatTextView>(R.id.tv_cardmun).text =
                    "0.0元/吨"
            requireView().findViewById<AppCompatTextView>(R.id.tv_real_name).text = (count * 0.0).toString() + "元"

        }


        requireView().findViewById<RelativeLayout>(R.id.top_back).setOnClickListener {
            dismiss()
        }
        requireView().findViewById<AppCompatEditText>(R.id.ed_one_price)
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                // The last parameter is named count1 so that count inside this method refers to
                // the fragment's field.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count1: Int) {
                    var c = requireView().findViewById<AppCompatEditText>(R.id.ed_one_price)
                        .getText().toString()
                    // An emptied field is refilled with "1". That setText re-enters this watcher,
                    // which then sets count to 1 and updates the total.
                    if (c.length == 0) {
                        requireView().findViewById<AppCompatEditText>(R.id.ed_one_price).setText("1")
                        count = 1
                    } else count =
                        requireView().findViewById<AppCompatEditText>(R.id.ed_one_price).getText()
                            .toString().toInt()
                    // Strip a leading zero; the resulting text change recalculates the total
                    if (requireView().findViewById<AppCompatEditText>(R.id.ed_one_price).getText()
                            .toString().startsWith("0")
                    ) {
                        // Example: typing "05" first sets count to 5, then this rewrites the text
                        // to "5", and the re-entered watcher recalculates the total. A lone "0"
                        // becomes empty, which the branch above turns into "1".
                        requireView().findViewById<AppCompatEditText>(R.id.ed_one_price).setText(
                            requireView().findViewById<AppCompatEditText>(R.id.ed_one_price).getText()
                                .toString().subSequence(
                                    1,
                                    requireView().findViewById<AppCompatEditText>(R.id.ed_one_price).getText().toString().length
                                )
                        )

                    } else {
                        // Recomputes the total from the first price entry and the freshly parsed
                        // count.
                        if (d!!.coal_product_prices.size > 0) {
                            requireView().findViewById<AppCompatTextView>(R.id.tv_real_name).text =
                                "" + Util.getMoney((d!!.coal_product_prices[0].perton_price * count).toDouble()) + "元"

                        } else {
                            requireView().findViewById<AppCompatTextView>(R.id.tv_real_name).text =
                                (count * 0.0).toString() + "元"
                        }
                    }
                }

                override fun afterTextChanged(s: Editable?) {}
            })
        requireView().findViewById<ImageView>(R.id.iv_price_jian).setOnClickListener {
            // The minus button never takes the quantity below 1; the watcher then re-reads count
            // and updates the total from the new text.
            if (count <= 1) return@setOnClickListener
            count--
            requireView().findViewById<AppCompatEditText>(R.id.ed_one_price).setText("" + count)
        }
        requireView().findViewById<ImageView>(R.id.iv_price_add).setOnClickListener {
            // The plus button has no upper limit; the total follows through the text watcher.
            count++
            requireView().findViewById<AppCompatEditText>(R.id.ed_one_price).setText("" + count)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The sheet container is restyled the same way as in PayDialogFragment: a transparent
        // background and a 600dp peek height.
        val bottomSheet = dialog!!.findViewById<View>(R.id.design_bottom_sheet)
        bottomSheet.setBackgroundResource(android.R.color.transparent)
        val behavior = BottomSheetBehavior.from(bottomSheet)
        if (behavior != null) {
            behavior.peekHeight = DeviceUtil.dpToPx(resources, 600f)
        }
    }
}
