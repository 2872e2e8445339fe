/*
 * Splash screen that stores the server choice, starts a bandwidth check and, four seconds later,
 * either goes to login or shows a slow-network dialog when bandwidth was not reported good and the
 * device is online. The dialog's cancel button continues to login; its other button opens the
 * network checker screen. The bandwidth result reaches the delayed runnable through
 * hasGoodBandwidth, which stays false unless the callback has reported true before the delay ends.
 */
package com.dormelor.pelteria.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.pelteria.mobility.cariqlib.CQConfigurator;
import com.pelteria.mobility.cariqlib.PelteRiaApp;
import com.pelteria.mobility.cariqlib.enums.AppConstants;
import com.pelteria.mobility.cariqlib.enums.SERVER;
import com.pelteria.mobility.cariqlib.firebase.FirebaseEventManager;
import com.pelteria.mobility.cariqlib.firebase.FirebaseEvents;
import com.pelteria.mobility.cariqlib.ui.LoginActivity_new;
import com.pelteria.mobility.cariqlib.ui.TestNetcheckerActivity;
import com.pelteria.mobility.cariqlib.utils.ConnectivityUtil;
import com.pelteria.mobility.cariqlib.utils.GenericEventCallback;
import com.zendadex.chiplib.crc.GenericJSON;
import com.pelteria.mobility.cariqlib.utils.Preferences;
import com.pelteria.mobility.cariqlib.utils.Utils;
import com.pelteria.mobility.ilassist.R;

public class SplashScreenActivity extends Activity implements View.OnClickListener{
    private boolean hasGoodBandwidth=false;
    private AlertDialog.Builder builder;
    private AlertDialog dialog;
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate and setContentView so that the layout is
        // inflated with it.
        setTheme(R.style.PelteRiaAppTheme_NoActionBar);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        PelteRiaApp.getInstance().init(getApplication());
        LinearLayout llBtmBar= findViewById(R.id.llBtmBar);
        llBtmBar.setVisibility(View.GONE);
        // Stores the server at the configurator's default index under the SERVER key, each time
        // this screen is created.
        Preferences.saveString(AppConstants.SERVER.name(), SERVER.getServers().get(CQConfigurator.getInstance().getDefaultServerIndex()));

        Utils.testAllIsWell("IS_BANDWIDTH", new GenericEventCallback() {
            @Override
            public void onEvent(GenericJSON json) {
                hasGoodBandwidth=(boolean)json.getValue("IS_BANDWIDTH");
            }
        }, 1L);

        handler.postDelayed(new Runnable() {

            // Using handler with postDelayed called runnable run method

            @Override
            public void run() {
                // Because of short-circuiting, hasNetwork and its offline toast run only when
                // bandwidth was not good; an offline device skips the dialog and goes straight to
                // login.
                if(!hasGoodBandwidth && hasNetwork())
                    showSlowNetworkDialog();
                else
                    navigateToLogin();
            }
        }, 4000);
    }

    @Override
    protected void onDestroy() {
        // Drops the pending four-second runnable so that a destroyed activity does not navigate or
        // show a dialog.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void showSlowNetworkDialog() {
        FirebaseEventManager.logFirebaseEvent(SplashScreenActivity.this, FirebaseEvents.APPEAR_NETCHECKER_DIALOG.name(), new Bundle());
        builder = new AlertDialog.Builder(this);
        View v = getLayoutInflater().inflate(R.layout.slow_network_dialog, null);
        // this is set the view from XML inside AlertDialog
        builder.setView(v);

        dialog = builder.create();
        dialog.show();
        // The buttons are looked up after show(), once the dialog's custom view has been attached.
        Button cancel = (Button) dialog.findViewById(R.id.btnCancelNetchecing);
        Button netcheck = (Button) dialog.findViewById(R.id.btnDoNetchecing);
        cancel.setOnClickListener(SplashScreenActivity.this);
        netcheck.setOnClickListener(SplashScreenActivity.this);
    }

    private boolean hasNetwork() {
        if (!ConnectivityUtil.isOnline(this)) {
            Toast.makeText(this, "You are offline. Please check your internet connection", Toast.LENGTH_LONG).show();
            return false;
        } else {
            return true;
        }
    }

    public void navigateToLogin() {

        Intent intent = new Intent(SplashScreenActivity.this, LoginActivity_new.class);
        startActivity(intent);
        // Finishing removes the splash from the back stack, so Back from login does not return
        // here.
        finish();
    }

    @Override
    public void onClick(View v) {
        if (R.id.btnCancelNetchecing == v.getId()) {
            dialog.dismiss();
            navigateToLogin();
        } else {
            Intent intent = new Intent();
            intent.setClass(SplashScreenActivity.this, TestNetcheckerActivity.class);
            dialog.dismiss();
            startActivity(intent);
            finish();
        }
    }
}
