/*
 * Alert dialog on androidx DialogFragment with a title, a message and one or two buttons. The
 * factories store the title, message, button texts and single flag in the arguments Bundle, and
 * onCreateView reads them back to fill the bound views. An empty title hides the title bar, and
 * single mode hides the negative button. Listeners are plain fields, cleared in onDestroyView; a
 * click runs the listener and then dismisses, and show() adds the fragment through the support
 * FragmentManager, allowing state loss.
 */
package com.pelteria.mobility.cariqlib.utils.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.R2;

/**
 * AndroidX variant without the icon or subtitle. It uses the same layout as PelteRiaDialogFrag, and
 * every public factory ends in the private newInstance.
 */
public class PelteRiaDialogFragV4 extends DialogFragment {
    @BindView(R2.id.tvTitle)
    TextView tvTitle;
    @BindView(R2.id.tvMessage)
    TextView tvMessage;
    @BindView(R2.id.btnNegative)
    Button btnNegative;
    @BindView(R2.id.btnPositive)
    Button btnPositive;
    @BindView(R2.id.rlTitle)
    RelativeLayout rlTitle;

    private Unbinder unbinder;

    private PelteRiaDialogFragV4.OnClickListener mPositiveClickListener;
    private PelteRiaDialogFragV4.OnClickListener mNegativeClickListener;

    public PelteRiaDialogFragV4() {
    }

    /**
     * Message-only form: newInstance("Hi", true) becomes ("", "Hi", "OK", "Cancel", true), so the
     * title bar is hidden and only OK is shown.
     */
    public static PelteRiaDialogFragV4 newInstance(String message, boolean single) {
        return newInstance(message, "OK", "Cancel", single);
    }

    public static PelteRiaDialogFragV4 newInstance(String title, String message, boolean single) {
        return newInstance(title, message, "OK", "Cancel", single);
    }

    /**
     * single is false here, so both buttons are shown.
     */
    public static PelteRiaDialogFragV4 newInstance(String title, String message, String positiveText, String negativeText) {
        return newInstance(title, message, positiveText, negativeText, false);
    }

    public static PelteRiaDialogFragV4 newInstance(String message, String positiveText, String negativeText, boolean single) {
        return newInstance("", message, positiveText, negativeText, single);
    }

    /**
     * The keys must match those read in onCreateView; SubTitleArg and ImageId are never written
     * here.
     */
    private static PelteRiaDialogFragV4 newInstance(String title, String message, String positiveText, String negativeText, boolean single) {
        PelteRiaDialogFragV4 fragment = new PelteRiaDialogFragV4();

        Bundle bundle = new Bundle();
        bundle.putString("TitleArg", title);
        bundle.putString("MessageArg", message);
        bundle.putBoolean("SingleOption", single);
        bundle.putString("PositiveClickText", positiveText);
        bundle.putString("NegativeClickText", negativeText);

        fragment.setArguments(bundle);

        return fragment;
    }

    public void setPositiveClickListener(PelteRiaDialogFragV4.OnClickListener onClickListener) {
        mPositiveClickListener = onClickListener;
    }

    public void setNegativeClickListener(PelteRiaDialogFragV4.OnClickListener onClickListener) {
        this.mNegativeClickListener = onClickListener;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Always uses the library's R.style.Dialog, with no branch on SDK level.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.component_alert_dialog, container, false);
        unbinder = ButterKnife.bind(this, view);
        String title = getArguments().getString("TitleArg");
        String message = getArguments().getString("MessageArg");
        String positiveClickText = getArguments().getString("PositiveClickText");
        String negativeClickText = getArguments().getString("NegativeClickText");
        boolean isSingleOption = getArguments().getBoolean("SingleOption");

        // A null or empty title hides the whole title bar instead of showing an empty one.
        if (title == null || title.isEmpty()) {
            rlTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setText(title);
        }
        tvMessage.setText(message);
        btnPositive.setText(positiveClickText);
        // In single mode the negative button is hidden and its stored text is never shown.
        if (isSingleOption) {
            btnNegative.setVisibility(View.GONE);
        } else {
            btnNegative.setText(negativeClickText);
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The views are unbound after teardown; the listeners are cleared too, so they must be set
        // again after recreation.
        unbinder.unbind();

        this.mNegativeClickListener = null;
        this.mPositiveClickListener = null;
    }

    public void show(FragmentManager fragmentManager, String uniqueTag) {

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(this, uniqueTag);
        // The add survives a call made after onSaveInstanceState without throwing, but it is lost
        // if that saved state is restored.
        transaction.commitAllowingStateLoss();
    }

    @OnClick(R2.id.btnNegative)
    public void onNegativeClick() {
        // The listener runs before dismiss; with none set, the click only dismisses.
        if (mNegativeClickListener != null) {
            mNegativeClickListener.onClick();
        }

        dismiss();
    }

    @OnClick(R2.id.btnPositive)
    public void onPositiveClick() {
        if (mPositiveClickListener != null) {
            mPositiveClickListener.onClick();
        }

        dismiss();
    }

    /**
     * A separate type from PelteRiaDialogFrag.OnClickListener, so a listener written for one
     * dialog class cannot be passed to the other.
     */
    public interface OnClickListener {
        void onClick();
    }
}
