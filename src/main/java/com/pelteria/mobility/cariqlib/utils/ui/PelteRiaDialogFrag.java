/*
 * Alert dialog built on the framework android.app.DialogFragment, showing an icon, a title, an
 * optional subtitle, a message and one or two buttons. The factories pack every value into the
 * arguments Bundle, and onCreateView reads it back after inflating and binding the layout, so the
 * content survives recreation. Click listeners are plain fields that are set after creation and
 * cleared in onDestroyView, so they are not restored when the fragment is recreated. Each button
 * click calls its listener and then dismisses the dialog, and show() adds the fragment in a
 * transaction that allows state loss.
 */
package com.pelteria.mobility.cariqlib.utils.ui;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.R2;
import com.pelteria.mobility.cariqlib.flavour.configuration.FlavorHelper;

public class PelteRiaDialogFrag extends DialogFragment {
    @BindView(R2.id.tvTitle)
    TextView tvTitle;
    @BindView(R2.id.tvSubtitle)
    TextView tvSubtitle;
    @BindView(R2.id.tvMessage)
    TextView tvMessage;
    @BindView(R2.id.btnNegative)
    Button btnNegative;
    @BindView(R2.id.btnPositive)
    Button btnPositive;
    @BindView(R2.id.rlTitle)
    RelativeLayout rlTitle;
    @BindView(R2.id.ivDialogIcon)
    ImageView ivDialogIcon;
    private Unbinder unbinder;

    /**
     * Not kept in the arguments, so these listeners are lost when the system recreates the
     * fragment and must be set again.
     */
    private OnClickListener mPositiveClickListener;
    private OnClickListener mNegativeClickListener;

    /**
     * The framework needs a public no-argument constructor to recreate the fragment; all content
     * comes from the arguments instead.
     */
    public PelteRiaDialogFrag() {
    }

    public static PelteRiaDialogFrag newInstance(String title, String message, boolean single) {
        // For example, newInstance("T", "M", true) gives the btn_transparent_selector icon, an
        // empty subtitle, "OK" and "Cancel" texts, single true and isSubTitle false, so only the
        // OK button appears.
        return newInstance(R.drawable.btn_transparent_selector, title, "", message, "OK", "Cancel", single, false);
    }

    public static PelteRiaDialogFrag newInstance(String title, String message, String positiveText, String negativeText) {
        return newInstance(R.drawable.btn_transparent_selector, title, "", message, positiveText, negativeText, false, false);
    }

    public static PelteRiaDialogFrag newInstance(String title, String message, String positiveText, String negativeText, boolean single) {
        return newInstance(R.drawable.btn_transparent_selector, title, "", message, positiveText, negativeText, single, false);
    }

    public static PelteRiaDialogFrag newInstance(int resId, String title, String subTitle, String message, String positiveText, String negativeText, boolean single) {
        // Forces isSubTitle true; the subtitle becomes visible only when single is also true.
        return newInstance(resId, title, subTitle, message, positiveText, negativeText, single, true);
    }

    /**
     * All eight keys are always written here, and onCreateView reads them back by the same names,
     * so a key renamed in one place must be renamed in the other.
     */
    public static PelteRiaDialogFrag newInstance(int resId, String title, String subTitle, String message, String positiveText, String negativeText, boolean single, boolean isSubTitle) {
        PelteRiaDialogFrag fragment = new PelteRiaDialogFrag();

        Bundle bundle = new Bundle();
        bundle.putInt("ImageId", resId);
        bundle.putString("TitleArg", title);
        bundle.putString("SubTitleArg", subTitle);
        bundle.putString("MessageArg", message);
        bundle.putBoolean("SingleOption", single);
        bundle.putBoolean("IsSubTitle", isSubTitle);
        bundle.putString("PositiveClickText", positiveText);
        bundle.putString("NegativeClickText", negativeText);

        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Uses the Material dialog theme from API 21 and the older Theme_Dialog before it;
        // STYLE_NO_TITLE drops the window title because the layout has its own title bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Material_Dialog);
        } else {
            setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Dialog);
        }
    }

    public void setPositiveClickListener(OnClickListener onClickListener) {
        mPositiveClickListener = onClickListener;
    }

    public void setNegativeClickListener(OnClickListener onClickListener) {
        mNegativeClickListener = onClickListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.component_alert_dialog, container, false);
        unbinder = ButterKnife.bind(this, view);

        btnNegative = (Button) view.findViewById(R.id.btnNegative);

        int imageResourceId = getArguments().getInt("ImageId");
        String title = getArguments().getString("TitleArg");
        String subTitle = getArguments().getString("SubTitleArg");
        String message = getArguments().getString("MessageArg");
        String positiveClickText = getArguments().getString("PositiveClickText");
        String negativeClickText = getArguments().getString("NegativeClickText");
        boolean isSingleOption = getArguments().getBoolean("SingleOption");
        boolean isSubTitle = getArguments().getBoolean("IsSubTitle");

        ivDialogIcon.setImageResource(imageResourceId);
        tvTitle.setText(title);
        // The subtitle text is always set, but its visibility changes only in the first branch
        // below; otherwise the layout's default visibility applies.
        tvSubtitle.setText(subTitle);
        tvMessage.setText(message);
        btnPositive.setText(positiveClickText);
        // Only the Bagic flavor recolors the title bar; other flavors keep the layout's color.
        if (FlavorHelper.isBagic()) {
            rlTitle.setBackgroundColor(getResources().getColor(R.color.colorPrimaryBagic));
        }

        // Cases: isSubTitle and single shows the subtitle and hides the negative button; single
        // alone hides the negative button; otherwise the negative button gets its text and the
        // subtitle keeps the layout's visibility.
        if (isSubTitle && isSingleOption) {
            tvSubtitle.setVisibility(View.VISIBLE);
            btnNegative.setVisibility(View.GONE);
        } else if (isSingleOption) {
            btnNegative.setVisibility(View.GONE);
        } else {
            btnNegative.setText(negativeClickText);
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The views are unbound after the framework tears them down, and the listeners are dropped
        // with them.
        unbinder.unbind();

        this.mNegativeClickListener = null;
        this.mPositiveClickListener = null;
    }

    public void show(FragmentManager fragmentManager, String uniqueTag) {

        // commitAllowingStateLoss lets the dialog be added even after onSaveInstanceState without
        // throwing, but the add is not kept if that state is restored.
        fragmentManager.beginTransaction()
                .add(this, uniqueTag)
                .commitAllowingStateLoss();
    }

    @OnClick(R2.id.btnNegative)
    public void onNegativeClick() {
        // The listener runs before dismiss; with no listener set, the click only dismisses.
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
     * A no-argument callback, so listeners learn which button was pressed only from which setter
     * they were passed to.
     */
    public interface OnClickListener {
        void onClick();
    }
}
