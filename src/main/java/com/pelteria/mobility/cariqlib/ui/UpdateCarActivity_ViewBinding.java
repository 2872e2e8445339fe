/*
 * Binds the car edit screen onto UpdateCarActivity: its text fields, date buttons, make, model and
 * variant spinners, image and bottom sheet. It also wires the floating button to the activity's
 * onLink method. The button's view is kept in fabView so unbind can detach the click listener as
 * well as null the fields. Any missing or wrongly typed view throws during construction, and the
 * message names the quoted field.
 */
package com.pelteria.mobility.cariqlib.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.customviews.CircleImageView;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class UpdateCarActivity_ViewBinding implements Unbinder {
    private UpdateCarActivity target;

    /**
     * Held only so unbind can remove the listener installed on this view.
     */
    private View fabView;

    public UpdateCarActivity_ViewBinding(UpdateCarActivity target, View source) {
        this.target = target;

        target.bottomSheetLayout = Utils.findRequiredViewAsType(source, R.id.bottomsheet, "field 'bottomSheetLayout'", BottomSheetLayout.class);
        target.mEtNickname = Utils.findRequiredViewAsType(source, R.id.etNickName, "field 'mEtNickname'", EditText.class);
        target.mEtRegNumber = Utils.findRequiredViewAsType(source, R.id.etRegNumber, "field 'mEtRegNumber'", EditText.class);
        target.mEtVin = Utils.findRequiredViewAsType(source, R.id.etVin, "field 'mEtVin'", EditText.class);
        target.mBtPurchaseDate = Utils.findRequiredViewAsType(source, R.id.tvPurchaseDate, "field 'mBtPurchaseDate'", Button.class);
        target.btnInsuranceDate = Utils.findRequiredViewAsType(source, R.id.tvInsuranceDate, "field 'btnInsuranceDate'", Button.class);
        target.btnPucDate = Utils.findRequiredViewAsType(source, R.id.tvPUCDate, "field 'btnPucDate'", Button.class);
        target.mIvCarImage = Utils.findRequiredViewAsType(source, R.id.ivCarProfilePic, "field 'mIvCarImage'", CircleImageView.class);
        target.mEtKmCovered = Utils.findRequiredViewAsType(source, R.id.etKmCovered, "field 'mEtKmCovered'", EditText.class);
        // The button is first looked up as a plain view, because that one view both fills btnFab
        // and receives the click listener; the description names both uses for the error message.
        View view = Utils.findRequiredView(source, R.id.fab, "field 'btnFab' and method 'onLink'");
        target.btnFab = Utils.castView(view, R.id.fab, "field 'btnFab'", FloatingActionButton.class);
        fabView = view;
        // DebouncingOnClickListener ignores further clicks until a re-enable posted to the main
        // thread runs, so a quick double tap calls onLink once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Calls through the captured constructor parameter, not this.target, so the
                // listener keeps the activity reachable until unbind removes it.
                target.onLink();
            }
        });
        target.etMake = Utils.findRequiredViewAsType(source, R.id.etMake, "field 'etMake'", EditText.class);
        target.etModel = Utils.findRequiredViewAsType(source, R.id.etModel, "field 'etModel'", EditText.class);
        target.etVariant = Utils.findRequiredViewAsType(source, R.id.etVariant, "field 'etVariant'", EditText.class);
        target.spMake = Utils.findRequiredViewAsType(source, R.id.spMake, "field 'spMake'", Spinner.class);
        target.spModel = Utils.findRequiredViewAsType(source, R.id.spModel, "field 'spModel'", Spinner.class);
        target.spVariant = Utils.findRequiredViewAsType(source, R.id.spVariant, "field 'spVariant'", Spinner.class);
    }

    @Override
    public void unbind() {
        UpdateCarActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so a repeated unbind throws above and never reaches fabView, which is
        // already null after the first call.
        this.target = null;

        target.bottomSheetLayout = null;
        target.mEtNickname = null;
        target.mEtRegNumber = null;
        target.mEtVin = null;
        target.mBtPurchaseDate = null;
        target.btnInsuranceDate = null;
        target.btnPucDate = null;
        target.mIvCarImage = null;
        target.mEtKmCovered = null;
        target.btnFab = null;
        target.etMake = null;
        target.etModel = null;
        target.etVariant = null;
        target.spMake = null;
        target.spModel = null;
        target.spVariant = null;

        // Removing the listener drops the anonymous class's reference to the activity; fabView is
        // then released as well.
        fabView.setOnClickListener(null);
        fabView = null;
    }
}
