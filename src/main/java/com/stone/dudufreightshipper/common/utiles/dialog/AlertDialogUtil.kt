/*
 * Shows modal confirmation dialogs built from app layouts: a general title/content/confirm dialog,
 * a payment confirmation and a bottom sheet that dials a contact number. Every public show
 * overload forwards to one private show, and the only differences between them are the title, the
 * confirm label, the callbacks and whether the cancel control is visible. Each dialog sizes its
 * window only after show() has been called. Confirm and cancel handlers run the caller's Consumer
 * with an empty string first and then dismiss the dialog.
 */
package com.stone.dudufreightshipper.common.utiles.dialog

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import com.stone.dudufreightshipper.R
import com.stone.dudufreightshipper.common.utiles.Util
import com.stone.dudufreightshipper.ui.home.bean.UserStaticBean
import io.reactivex.functions.Consumer

class AlertDialogUtil {
    /**
     * Empty title or sureText keeps the text already set in the layout. Content is always written,
     * even when it is empty, and the edit field is always hidden.
     */
    private fun show(
            context: Context,
            title: String, content: String, sureText: String,
            sure: Consumer<String>?,
            cancel: Consumer<String>?,
            cancel_visible: Boolean
    ) {
        val builder = AlertDialog.Builder(context)
        val v = LayoutInflater.from(context).inflate(R.layout.layout_alertdialog_view, null)
        builder.setView(v)
        val dialog = builder.create()
        // Replaces the default window background with transparent, so only the inflated layout's
        // own drawing shows.
        dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        // Back presses and outside touches do not close the dialog; only the two buttons dismiss
        // it.
        dialog.setCancelable(false)
        val dialog_title: AppCompatTextView = v.findViewById(R.id.dialog_title)
        val dialog_content: AppCompatTextView = v.findViewById(R.id.dialog_content)
        val dialog_edittext: AppCompatEditText = v.findViewById(R.id.dialog_edittext)
        dialog_edittext.visibility = View.GONE
        val dialog_cancel: AppCompatTextView = v.findViewById(R.id.dialog_cancel)
        val dialog_sure: AppCompatTextView = v.findViewById(R.id.dialog_sure)
        if (!TextUtils.isEmpty(sureText)) {
            dialog_sure.text = sureText
        }
        if (!TextUtils.isEmpty(title)) {
            dialog_title.text = title
        }
        dialog_content.visibility = View.VISIBLE
        dialog_content.text = content
        dialog.show()
        val dm = context.resources.displayMetrics
        dialog.window!!.apply {
            this.attributes = this.attributes.apply {
                // The width is 75% of the screen width, truncated to an int. For example, 1080 px
                // gives 810.
                var width = dm.widthPixels * 0.75
                this.width = width.toInt()
            }
        }
        if (cancel_visible) {
            dialog_cancel.visibility = View.VISIBLE
        } else {
            dialog_cancel.visibility = View.GONE
        }
        // A null callback is skipped and the dialog still closes. Callbacks always receive "",
        // never user input.
        dialog_cancel.setOnClickListener {
            cancel?.accept("")
            dialog.dismiss()
        }
        dialog_sure.setOnClickListener {
            sure?.accept("")
            dialog.dismiss()
        }
    }

    /**
     * These three overloads pass cancel_visible = false, so the user sees only the confirm button.
     */
    fun show(context: Context, content: String) {
        show(context, "", content, "", null, null, false)
    }

    fun show(context: Context, content: String, sureText: String) {
        show(context, "", content, sureText, null, null, false)
    }

    fun show(context: Context, title: String, content: String, sure: Consumer<String>?) {
        show(context, title, content, "", sure, null, false)
    }

    /**
     * These two overloads pass cancel_visible = true. Without a sureText argument, the layout's
     * default confirm label stays.
     */
    fun show(
            context: Context,
            title: String, content: String,
            sure: Consumer<String>?,
            cancel: Consumer<String>?
    ) {
        show(context, title, content, "", sure, cancel, true)
    }

    fun show(
            context: Context,
            title: String, content: String, sureText: String,
            sure: Consumer<String>?,
            cancel: Consumer<String>?
    ) {
        show(context, title, content, sureText, sure, cancel, true)
    }

    @SuppressLint("SetTextI18n")
    fun showOrder(
            context: Context,
            money: String,
            sure: Consumer<String>?,
            cancel: Consumer<String>?
    ) {
        val builder = AlertDialog.Builder(context)
        val v = LayoutInflater.from(context).inflate(R.layout.layout_alertdialog_order_view, null)
        builder.setView(v)
        val dialog = builder.create()
        dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.setCancelable(false)
        val dialog_cancel: ImageView = v.findViewById(R.id.dialog_cancel)
        val dialog_sure: AppCompatTextView = v.findViewById(R.id.dialog_sure)
        // The money string is inserted as given, with no formatting or validation, into the
        // confirm label.
        dialog_sure.text = "确认支付${money}元并下单"

        dialog.show()
        val dm = context.resources.displayMetrics
        dialog.window!!.apply {
            this.attributes = this.attributes.apply {
                var width = dm.widthPixels * 0.75
                this.width = width.toInt()
            }
        }

        dialog_cancel.setOnClickListener {
            cancel?.accept("")
            dialog.dismiss()
        }
        dialog_sure.setOnClickListener {
            sure?.accept("")
            dialog.dismiss()
        }
    }

    /**
     * Unlike the other dialogs, this one is never made non-cancellable, so back or an outside tap
     * can close it without any callback.
     */
    @SuppressLint("SetTextI18n")
    fun showCell(context: Context) {
        val builder = AlertDialog.Builder(context)
        val v = LayoutInflater.from(context).inflate(R.layout.layout_alertdialog_cell, null)
        builder.setView(v)
        val dialog = builder.create()
        dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        val dialog_cancel: AppCompatButton = v.findViewById(R.id.dialog_cancel)
        val dialog_sure: AppCompatButton = v.findViewById(R.id.dialog_sure)

        // Without a config bean, the confirm button keeps its layout text.
        if(UserStaticBean.getCommonConfigBean()!=null){
            val commonConfigBean = UserStaticBean.getCommonConfigBean()
            dialog_sure.text="客服电话：${commonConfigBean.contact}"
        }

        dialog.show()
        val dm = context.resources.displayMetrics
        dialog.window!!.apply {
            this.attributes = this.attributes.apply {
                // The dialog is pinned to the bottom at 90% of the screen width. For example, 1080
                // px gives 972.
                gravity=Gravity.BOTTOM
                var width = dm.widthPixels * 0.9
                this.width = width.toInt()
            }
        }

        dialog_cancel.setOnClickListener {
            dialog.dismiss()
        }
        dialog_sure.setOnClickListener {
            // The config is read again at click time, so the number dialled comes from the current
            // bean rather than the one present when the dialog opened. With no bean, the tap only
            // dismisses.
            if(UserStaticBean.getCommonConfigBean()!=null){
                val commonConfigBean = UserStaticBean.getCommonConfigBean()
                Util.callPhone(context,commonConfigBean.contact)
            }
            dialog.dismiss()
        }
    }
}
