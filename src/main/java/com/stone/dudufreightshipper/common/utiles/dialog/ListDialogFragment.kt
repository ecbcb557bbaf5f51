/*
 * A bottom sheet that lists strings and returns the tapped one to the caller. newInstance stores
 * the list in the arguments bundle under "list", and onCreate reads it back from there. Because
 * the list lives in the arguments, it is still available when the system recreates the fragment.
 * onViewCreated gives the list to ListDialogAdapter inside a RecyclerView. A tap forwards the
 * string to the listener and dismisses the sheet. onActivityCreated makes the sheet container
 * transparent and sets its collapsed height from 600 dp.
 */
package com.stone.dudufreightshipper.common.utiles.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.stone.dudufreightshipper.R
import com.stone.dudufreightshipper.common.base.BasePresenterBottomSheetDialogFragment
import com.stone.dudufreightshipper.common.utiles.DeviceUtil
import com.stone.dudufreightshipper.common.utiles.dialog.adapter.ListDialogAdapter

class ListDialogFragment : BasePresenterBottomSheetDialogFragment() {

    internal lateinit var onClickListener: OnClickListener
    /**
     * Replaced in onCreate by the list from the arguments; the empty default only lasts until
     * then.
     */
    var list :ArrayList<String> = arrayListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast needs a non-null list under "list", so the fragment must be built through
        // newInstance.
        this.list = arguments?.getStringArrayList("list") as ArrayList<String>
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.item_list_dialog, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Recreated by the system, its caller never set the listener: close, as no choice can go back.
        if (!this::onClickListener.isInitialized) { dismiss(); return }

        requireView().findViewById<RecyclerView>(R.id.epoxy_recycler).apply {
            // LinearLayoutManager lays items out vertically by default, one string per row.
            this.setLayoutManager(LinearLayoutManager(getCurrentActivity()))
            var adapter = ListDialogAdapter(this@ListDialogFragment.list)
            adapter.setOnClickListener(object : ListDialogAdapter.OnClickListener{
                override fun onClickListener(s: String) {
                    // The tapped string goes to the caller before dismiss closes the sheet.
                    onClickListener.onClickListener(s)
                    dismiss()
                }
            })
            this.setAdapter(adapter)
        }
        requireView().findViewById<AppCompatTextView>(R.id.btn_dismiss).setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                // Closes without reporting a choice to the listener.
                dismiss()
            }
        })

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Finds the Material bottom sheet container by its library id. The !! assumes the dialog
        // already exists by this point in the lifecycle.
        dialog!!.findViewById<View>(R.id.design_bottom_sheet).apply {
            // 需要的视图重新设置背景色
            setBackgroundResource(android.R.color.transparent)
            // 初始化对象
            BottomSheetBehavior.from(this).apply {
                // 折叠时的放缩高度
                peekHeight = DeviceUtil.dpToPx(this@ListDialogFragment.resources, 600f)

            }
        }
    }

    fun setOnClickListener(onClickListener: OnClickListener) {
        this.onClickListener = onClickListener
    }

    companion object{
        @JvmStatic
        fun newInstance(list :ArrayList<String>):ListDialogFragment{
            val mListDialogFragment = ListDialogFragment()
            val bundle  = Bundle()
            // The list travels in the arguments rather than in a field, so onCreate can read it
            // again after recreation.
            bundle.putStringArrayList("list", list)
            mListDialogFragment.arguments = bundle
            return mListDialogFragment
        }
    }
    interface OnClickListener{
        /**
         * tag receives the tapped string exactly as it appears in the list.
         */
        fun onClickListener(tag :String)
    }
}
