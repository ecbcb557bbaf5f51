/*
 * A bottom sheet that lets the user take a photo or pick an image from the gallery, then hands the
 * chosen file's path back to the caller. Both options open PictureSelector limited to images. The
 * gallery option also sets a Glide-based image engine. When the selector returns at least one
 * item, the first item's realPath goes to the listener and the sheet closes. A cancelled or empty
 * result leaves the sheet open so the user can choose again. The cancel button only dismisses. The
 * listener must be set through setOnClickListener before the view is built, or the sheet closes
 * itself on creation.
 */
package com.stone.dudufreightshipper.common.utiles.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.stone.dudufreightshipper.R
import com.stone.dudufreightshipper.common.base.BasePresenterBottomSheetDialogFragment
import com.stone.dudufreightshipper.common.utiles.GlideEngine

class ImageIconDialogFragment : BasePresenterBottomSheetDialogFragment() {

    internal lateinit var onClickListener: OnClickListener

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.image_header, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Recreated by the system, its caller never set the listener: close, as no choice can go back.
        if (!this::onClickListener.isInitialized) { dismiss(); return }

        requireView().findViewById<TextView>(R.id.photograph).setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                // The selector is created from this fragment, so the camera result comes back
                // through the callback below rather than through an activity result.
                PictureSelector.create(this@ImageIconDialogFragment)
                    .openCamera(SelectMimeType.ofImage())
                    .forResult(object : OnResultCallbackListener<LocalMedia> {
                        override fun onResult(result: ArrayList<LocalMedia>?) {
                            if(this@ImageIconDialogFragment.onClickListener != null) {
                                // A null or empty result skips both the listener and dismiss, so
                                // the sheet stays open.
                                if (!result.isNullOrEmpty()) {
                                    // Only the first item's realPath is reported, even if more
                                    // items come back.
                                    result[0]?.let {
                                        this@ImageIconDialogFragment.onClickListener.onClickListener(it.realPath)
                                    }
                                    dismiss()
                                }
                            }
                        }

                        // Cancelling the camera does nothing, so the user stays on this sheet and
                        // can pick again.
                        override fun onCancel() {

                        }
                    })
            }

        })
        requireView().findViewById<TextView>(R.id.album).setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                // This uses the same result handling as the camera option. The selector loads
                // images with GlideEngine.
                PictureSelector.create(this@ImageIconDialogFragment)
                    .openGallery(SelectMimeType.ofImage())
                    .setImageEngine(GlideEngine.createGlideEngine())
                    .forResult(object : OnResultCallbackListener<LocalMedia> {
                        override fun onResult(result: ArrayList<LocalMedia>?) {
                            if(this@ImageIconDialogFragment.onClickListener != null) {
                                if (!result.isNullOrEmpty()) {
                                    result[0]?.let {
                                        this@ImageIconDialogFragment.onClickListener.onClickListener(it.realPath)
                                    }
                                    dismiss()
                                }
                            }
                        }

                        // As with the camera, cancelling the gallery leaves the sheet open.
                        override fun onCancel() {

                        }
                    })
            }

        })
        requireView().findViewById<TextView>(R.id.mBtnCancel).setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                // Closes without calling the listener, so the caller gets no path.
                dismiss()
            }

        })
    }

    fun setOnClickListener(onClickListener: OnClickListener) {
        this.onClickListener = onClickListener
    }

    companion object{
        @JvmStatic
        fun newInstance():ImageIconDialogFragment{
            return ImageIconDialogFragment()
        }
    }
    interface OnClickListener{
        /**
         * tag receives the realPath of the picked image.
         */
        fun onClickListener(tag :String)
    }
}
