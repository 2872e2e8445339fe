/*
 * Shows the terms page in a WebView and keeps the agree button disabled until the checkbox is
 * ticked. Viewing the terms and accepting them are each logged as an analytics event. On agreement
 * it opens either shipment confirmation or account setup, chosen by a stored password-changed
 * flag, and then closes the host activity.
 */
package com.pelteria.mobility.cariqlib;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelteria.mobility.cariqlib.enums.UserSessionEnum;
import com.pelteria.mobility.cariqlib.firebase.FirebaseEvents;
import com.pelteria.mobility.cariqlib.ui.AccountActivity;
import com.pelteria.mobility.cariqlib.ui.ConfirmShipmentActivity;
import com.pelteria.mobility.cariqlib.utils.Preferences;
import com.pelteria.mobility.cariqlib.utils.ui.BaseFragmentv4;
import com.google.firebase.analytics.FirebaseAnalytics;

public class TermsNConditionsFragment extends BaseFragmentv4 {

    @BindView(R.id.cbAgree)
    CheckBox cbAgree;

    @BindView(R.id.btnAgree)
    Button btnAgree;

    @BindView(R.id.webView)
    WebView webView;

    @Override
    protected int getContentView() {
        return R.layout.activity_termsnconditions;
    }

    @Override
    protected void onCreateView(View view) {
        FirebaseAnalytics.getInstance(getActivity()).logEvent(FirebaseEvents.TERMS_AND_CONDITIONS_VIEWED.name(), new Bundle());
        initializeViews();
    }

    private void initializeViews() {
        // The button starts disabled so agreement needs an explicit tick. The listener below
        // enables it when the box is ticked and disables it again when the tick is removed.
        btnAgree.setEnabled(false);
        getString(R.string.title_activity_terms_nconditions);

        cbAgree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked)
                {
                    btnAgree.setEnabled(true);
                }
                else {
                    btnAgree.setEnabled(false);
                }
            }
        });
        // The URL comes from the shared configurator and points to a page bundled in the app's
        // assets.
        String urlString= CQConfigurator.getInstance().getTermsAndConditionsUrl();
        webView.loadUrl((urlString));
        webView.getSettings().setJavaScriptEnabled(true);
    }

    @OnClick(R.id.btnAgree)
    public void agree(){
        FirebaseAnalytics.getInstance(getActivity()).logEvent(FirebaseEvents.TERMS_AND_CONDITIONS_ACCEPTED.name(), new Bundle());
        Intent intent = new Intent();
        // A true password-changed flag leads to shipment confirmation; any other result leads to
        // the account activity.
        Class claz = Preferences.getBoolean(UserSessionEnum.IS_PASSWORD_CHANGED.name()) ? ConfirmShipmentActivity.class : AccountActivity.class;
        intent.setClass(getActivity(), claz);
        startActivity(intent);
        // Finishing the host activity removes the terms screen from the back stack, so Back does
        // not return to it.
        getActivity().finish();
    }
}
