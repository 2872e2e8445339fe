/*
 * Binds the etFuelLevel field of a MinFuelLevelActivity and routes clicks on btnSetFuel to
 * saveMinFuel; unbind undoes both and throws if it is called twice.
 */
package com.pelteria.mobility.cariqlib.ui;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelteria.mobility.cariqlib.R;

public class MinFuelLevelActivity_ViewBinding implements Unbinder {
    private MinFuelLevelActivity target;

    /**
     * Holds the button so that unbind can remove its click listener and drop the reference.
     */
    private View view7f0b00c3;

    public MinFuelLevelActivity_ViewBinding(final MinFuelLevelActivity target, View source) {
        this.target = target;

        View view;
        target.etFuelLevel = Utils.findRequiredViewAsType(source, R.id.etFuelLevel, "field 'etFuelLevel'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btnSetFuel, "method 'saveMinFuel'");
        view7f0b00c3 = view;
        // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
        // handled, so a double tap does not run saveMinFuel twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.saveMinFuel();
            }
        });
    }

    @Override
    public void unbind() {
        MinFuelLevelActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etFuelLevel = null;

        view7f0b00c3.setOnClickListener(null);
        view7f0b00c3 = null;
    }
}
