/*
 * Connects ConfirmShipmentActivity's annotated fields to the views in a layout and sends taps on
 * the confirm button to confirmShipment. The constructor looks up each view by id and fails if one
 * is absent or of the wrong type. It keeps the button view so that unbind can detach its listener.
 * unbind clears every field and throws if it is called a second time.
 */
package com.pelteria.mobility.cariqlib.ui;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelteria.mobility.cariqlib.R;

public class ConfirmShipmentActivity_ViewBinding implements Unbinder{

    private ConfirmShipmentActivity target;
    /**
     * Held separately from target.btnConfirm, so unbind can still remove the click listener after
     * that field is set to null.
     */
    private View btnConfirmView;

    public ConfirmShipmentActivity_ViewBinding(ConfirmShipmentActivity target, View source){
        this.target=target;

        target.etPhoneNum = Utils.findRequiredViewAsType(source, R.id.etPhoneNum, "field 'etPhoneNum'", EditText.class);
        target.etAddress=Utils.findRequiredViewAsType(source,R.id.etAddress,"field 'etAddress'", EditText.class);
        target.etCity=Utils.findRequiredViewAsType(source,R.id.etCity,"field 'etCity'", EditText.class);
        target.etState=Utils.findRequiredViewAsType(source,R.id.etState,"field 'etState'", EditText.class);
        target.etPincode=Utils.findRequiredViewAsType(source,R.id.etPinCode,"field 'etPincode'", EditText.class);
        target.cbConfirm=Utils.findRequiredViewAsType(source,R.id.cbConfirm,"field 'cbConfirm'", CheckBox.class);

        View view = Utils.findRequiredView(source, R.id.btnConfirm, "field 'btnConfirm' and method 'confirmShipment'");
        target.btnConfirm = Utils.castView(view, R.id.btnConfirm, "field 'btnConfirm'", Button.class);
        btnConfirmView = view;
        // The debouncing listener drops clicks that arrive before the previous click has been
        // handled, which limits duplicate confirm calls.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.confirmShipment();
            }
        });

    }

    @Override
    public void unbind() {
        ConfirmShipmentActivity target=this.target;
        // target doubles as the "bound" flag: null means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target=null;

        target.etPhoneNum=null;
        target.etAddress=null;
        target.etCity=null;
        target.etState=null;
        target.etPincode=null;
        target.cbConfirm=null;
        target.btnConfirm=null;

        btnConfirmView.setOnClickListener(null);
        btnConfirmView=null;
    }
}
