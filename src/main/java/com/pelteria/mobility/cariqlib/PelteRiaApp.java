/*
 * Process-wide holder, reached through getInstance, that init sets up from the Application. It
 * stores the application and its context, then initializes the chip library's preferences, then
 * the chip library with the login screen class. After that it picks a log writer by build flavour
 * and finally initializes this library's own preferences. getContext and getCarIQlogwritter return
 * null until init, or setContext for the context, has run.
 */
package com.pelteria.mobility.cariqlib;

import android.app.Application;
import android.content.Context;

import com.pelteria.mobility.cariqlib.flavour.configuration.FlavorHelper;
import com.pelteria.mobility.cariqlib.ui.LoginActivity_new;
import com.pelteria.mobility.cariqlib.utils.log.AppStorageLogWritter;
import com.pelteria.mobility.cariqlib.utils.log.CarIQlogwritter;
import com.pelteria.mobility.cariqlib.utils.log.PhoneStorageeLogWritter;
import com.zendadex.chiplib.crc.ChipLib;
import com.zendadex.chiplib.crc.database.Preferences;

import java.util.LinkedHashMap;
import java.util.Map;

public class PelteRiaApp {

  private static Application mContext;
  private static PelteRiaApp mInstance = null;
  private static Context context;
  private static CarIQlogwritter carIQlogwritter;
  private static Map<String,Boolean> featureFlagMap = new LinkedHashMap<>();

  /**
   * Raw resource id of an intermediate certificate, returned unchanged by getCertificate.
   */
  private int certificate = R.raw.pelteria_intermediate;

  private PelteRiaApp() {
  }

  public static PelteRiaApp getInstance() {
    if(mInstance == null) {
      mInstance = new PelteRiaApp();
    }
    return mInstance;
  }

  public void init(Application appContext) {

    mContext = appContext;
    PelteRiaApp.context = appContext.getApplicationContext();
    Preferences.init(appContext);

    ChipLib.init(appContext, LoginActivity_new.class);

    // TAGIC builds write logs to app storage using the context stored just above; every other
    // flavour writes to phone storage.
    if (FlavorHelper.isTAGIC())
    {
      carIQlogwritter =new AppStorageLogWritter(getContext());
    } else {
      carIQlogwritter =new PhoneStorageeLogWritter();
    }

    com.pelteria.mobility.cariqlib.utils.Preferences.init(mContext);
  }

  public int getCertificate() {
    return certificate;
  }


    public static Context getContext(){
        return context;
    }
    /**
     * Replaces the context that init stored; later getContext calls return the new one.
     */
    public static void setContext(Context context) {
      PelteRiaApp.context = context;
    }



    public static CarIQlogwritter getCarIQlogwritter() {
        return carIQlogwritter;
    }

}
