/*
 * Binds the activity's five ButterKnife fields to their views and clears them again. The
 * constructor looks up each required view by id under a root view and casts it to the field's
 * type. unbind nulls the fields and releases the activity, and calling it a second time throws
 * IllegalStateException.
 */
package com.stone.dudufreightshipper.ui.choiceLocation;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.stone.dudufreightshipper.R;

public class ChoiceLocationActivity_ViewBinding implements Unbinder {
    private ChoiceLocationActivity target;

    @UiThread
    public ChoiceLocationActivity_ViewBinding(ChoiceLocationActivity target) {
        // Uses the window's decor view as the root, so the ids are looked up across the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChoiceLocationActivity_ViewBinding(ChoiceLocationActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when an id is missing or has the wrong type. The quoted
        // field name is used in that error message.
        target.btn_appointment = Utils.findRequiredViewAsType(source, R.id.btn_appointment, "field 'btn_appointment'", AppCompatTextView.class);
        target.user_address = Utils.findRequiredViewAsType(source, R.id.user_address, "field 'user_address'", AppCompatEditText.class);
        target.user_name = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'user_name'", AppCompatEditText.class);
        target.user_phone = Utils.findRequiredViewAsType(source, R.id.user_phone, "field 'user_phone'", AppCompatEditText.class);
        target.rel_list = Utils.findRequiredViewAsType(source, R.id.rel_list, "field 'rel_list'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChoiceLocationActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes any later unbind call hit the check above.
        this.target = null;

        target.btn_appointment = null;
        target.user_address = null;
        target.user_name = null;
        target.user_phone = null;
        target.rel_list = null;
    }
}
