package com.pelteria.mobility.cariqlib.utils.ui;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

/**
 * Framework alert dialog with a message, an OK button and, unless it is single-button, a Cancel
 * button. The text travels in the arguments; the click listeners are plain fields, so after
 * recreation the buttons only close the dialog.
 */
public class AlertDialogFrag extends DialogFragment {
    private static final String ARG_MESSAGE = "MessageArg";
    private static final String ARG_SINGLE = "SingleOption";

    private DialogInterface.OnClickListener mPositiveListener;
    private DialogInterface.OnClickListener mNegativeListener;

    public AlertDialogFrag() {
    }

    public static AlertDialogFrag getInstance() {
        AlertDialogFrag fragment = new AlertDialogFrag();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    /**
     * A null listener makes its button only close the dialog. singleButton hides Cancel.
     */
    public void setAttribute(String message, DialogInterface.OnClickListener positiveListener,
                             DialogInterface.OnClickListener negativeListener, boolean singleButton) {
        getArguments().putString(ARG_MESSAGE, message);
        getArguments().putBoolean(ARG_SINGLE, singleButton);
        mPositiveListener = positiveListener;
        mNegativeListener = negativeListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(getArguments().getString(ARG_MESSAGE));
        builder.setPositiveButton(android.R.string.ok, mPositiveListener);
        if (!getArguments().getBoolean(ARG_SINGLE)) {
            builder.setNegativeButton(android.R.string.cancel, mNegativeListener);
        }
        return builder.create();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the caller's listeners together with the dialog.
        mPositiveListener = null;
        mNegativeListener = null;
    }
}
