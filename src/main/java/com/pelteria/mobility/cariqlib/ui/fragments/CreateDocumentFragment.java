/*
 * Lets the user pick a document type and a future expiry date, then creates a document for the
 * stored car through the document wallet service. On view creation the service, auth header and
 * car id are set up and the type list is requested; its result fills the spinner on the UI thread.
 * The date button opens a picker seeded with the chosen date or today, and the add button sends a
 * create request once a date exists. Both requests go through a single-call CarIQAPIGroup whose
 * finish callback logs the first error and closes the group.
 */
package com.pelteria.mobility.cariqlib.ui.fragments;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.customviews.CustomMessage;
import com.pelteria.mobility.cariqlib.database.CacheStorage;
import com.pelteria.mobility.cariqlib.enums.UserSessionEnum;
import com.pelteria.mobility.cariqlib.listadapters.DocumentTypeListAdapter;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.DocumentInfo;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.ResponseJsonModel;
import com.pelteria.mobility.cariqlib.rest.impl.DocumentWalletImpl;
import com.pelteria.mobility.cariqlib.uiinterface.DocumentWalletInterface;
import com.pelteria.mobility.cariqlib.utils.DateUtil;
import com.pelteria.mobility.cariqlib.utils.LogUtility;
import com.pelteria.mobility.cariqlib.utils.Preferences;
import com.pelteria.mobility.cariqlib.utils.Utils;
import com.pelteria.mobility.cariqlib.utils.ui.BaseFragmentv4;
import com.dormelor.pelteria.cariqutilities.cache.APICallback;
import com.dormelor.pelteria.cariqutilities.cache.APIDefinition;
import com.dormelor.pelteria.cariqutilities.cache.CarIQAPI;
import com.dormelor.pelteria.cariqutilities.cache.CarIQAPIErrorCallback;
import com.dormelor.pelteria.cariqutilities.cache.CarIQAPIGroup;
import com.dormelor.pelteria.cariqutilities.logger.LogUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang.exception.ExceptionUtils;

public class CreateDocumentFragment extends BaseFragmentv4 {

    private DocumentWalletInterface mService;
    private String authHeader;
    private String carId;
    /**
     * Empty until the type list arrives; the spinner listener then keeps it in step with the
     * current choice.
     */
    private String selectedDocumentType = "";
    @BindView(R.id.tvExpiryDate)
    Button tvExpiryDate;
    @BindView(R.id.spDocumentType)
    Spinner spDocumentType;

    /**
     * Expiry date chosen in the picker; null until a valid date is set, and while null
     * createDocument() sends nothing.
     */
    private Date mDate = null;

    private ArrayAdapter<String> documentTypeAdapter;
    /**
     * Filled by the getDocumentTypes callback before the adapter is built.
     */
    private List<String> documentTypes;

    @Override
    protected int getContentView() {
        return R.layout.fragment_create_document;
    }

    @Override
    protected void onCreateView(View rootView) {

        // These must be set before getDocumentTypes, which uses mService and authHeader.
        mService = new DocumentWalletImpl();
        authHeader = Utils.getAuthHeader();
        carId = Preferences.getString(UserSessionEnum.CAR_ID.name());

        tvExpiryDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current choice, formatted as yyyy-MM-dd, seeds the picker; with no choice
                // the empty string makes it open on today.
                getDate(mDate == null ? "" : DateUtil.getStringFromDate(mDate, "yyyy-MM-dd"));
            }
        });

        getDocumentTypes();

    }

    private void getDate(String exDate) {
        Date pickerDate;
        if (!exDate.isEmpty()) {
            pickerDate = DateUtil.getDateFromFormattedDateString(exDate, "yyyy-MM-dd");
        } else {
            pickerDate = new Date();
        }
        // splitDate gives year, month and day; the month is treated as 1-based and reduced by 1
        // for DatePickerDialog's zero-based months.
        List<Integer> mDatesList = DateUtil.splitDate(pickerDate);
        int myear = mDatesList.get(0);
        int mmonth = mDatesList.get(1) - 1;
        int mday = mDatesList.get(2);
        DatePickerDialog mDatePicker = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker datepicker, int selectedyear, int selectedmonth, int selectedday) {
                //checking if date is proper
                String date_success = selectedyear + "-" + (selectedmonth + 1) + "-" + selectedday;
                // The picker's months are zero-based, so 1 was added back: month index 2 and day 7
                // build text ending in -3-7, which this yyyy-MM-dd parser still reads.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                Calendar c = Calendar.getInstance();
                try {
                    // Today is built the same way so both sides are midnight dates; a date before
                    // today is rejected with a message, while today itself is accepted.
                    if (format.parse(date_success).before(format.parse(c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DATE))))
                        CustomMessage.showMessage(getActivity(), "Please enter a valid date");
                    else {
                        // The accepted date is stored, then shown on the button in MMM dd, yyyy
                        // form.
                        mDate = DateUtil.getDateFromFormattedDateString(selectedyear + "-" + (selectedmonth + 1) + "-" + selectedday, "yyyy-MM-dd");
                        //filling date in text view
                        String setDate = DateUtil.convertDateFormat(DateUtil.getStringFromDate(mDate, "yyyy-MM-dd"), "yyyy-MM-dd", "MMM dd, yyyy");
                        tvExpiryDate.setText(setDate);
                    }
                } catch (ParseException e) {
                    // A parse failure is printed and logged; mDate and the button text stay as
                    // they were.
                    e.printStackTrace();
                    LogUtility.NoteLog(e);
                }
            }
        }, myear, mmonth, mday);
        mDatePicker.show();
    }

    private void setDocumentTypeAdapter() {

        documentTypeAdapter = new DocumentTypeListAdapter(getActivity(), R.layout.listitem_spinner,
                android.R.layout.simple_spinner_item, documentTypes);

        // The first type is preselected, so documentTypes must not be empty here; get(0) on an
        // empty list throws IndexOutOfBoundsException.
        selectedDocumentType = documentTypes.get(0);

        documentTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // The spinner is null once the view is unbound, in which case the adapter is built but
        // never attached.
        if (spDocumentType != null) {
            LogUtils.LOGD(CreateDocumentFragment.class.getSimpleName(), "Setting adapter");
            spDocumentType.setAdapter(documentTypeAdapter);
            LogUtils.LOGD(CreateDocumentFragment.class.getSimpleName(), "Adapter set");
            // Selection 0 matches the preselected value; the listener then updates
            // selectedDocumentType on each choice.
            spDocumentType.setSelection(0);

            spDocumentType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    selectedDocumentType = (String) adapterView.getItemAtPosition(i);
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

        }

    }

    private void getDocumentTypes() {
        // The service call is named by the string "getDocumentTypes" and given the auth header as
        // its argument.
        APIDefinition api = new APIDefinition(mService, "getDocumentTypes", authHeader);
        CarIQAPI mApi = new CarIQAPI(api, new APICallback() {
            @Override
            public void onCall(Object result) {
                // The result is cast to a list of strings without a type check.
                documentTypes = (List<String>) result;
                Activity activity = getActivity();
                // The fragment may be detached when the reply arrives, so the activity is checked
                // here and again on the UI thread before touching views.
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (getActivity() != null) {
                            setDocumentTypeAdapter();
                        }
                    }
                });
            }

            @Override
            public void onFailure(Exception e) {
                // A failure is only logged; no adapter is set and selectedDocumentType stays
                // empty.
                LogUtils.LOGE(CreateDocumentFragment.class.getSimpleName(), e.getMessage());
            }
        }, true, CacheStorage.getInstance());

        CarIQAPIGroup iqApis = new CarIQAPIGroup();
        iqApis.add(mApi);
        // Runs the single call with 10000 and this finish callback.
        iqApis.start(10000, new CarIQAPIErrorCallback() {
            @Override
            public void onFinish(List<Object> errors) {
                // Only the first non-null error is logged, using the message of its root cause, or
                // of the error itself when it has none.
                if (errors != null){
                    // only the first error is logged
                    for (Object error: errors) {
                        if (error != null){
                            Throwable rootCause = ExceptionUtils.getRootCause((Exception) error);
                            LogUtils.LOGE(CreateDocumentFragment.class.getSimpleName(), (rootCause != null ? rootCause : (Exception) error).getMessage());
                            break;
                        }
                    }
                }
                // The group is closed whether or not errors occurred.
                iqApis.close();
            }
        });
    }

    private void createDocument(String expiryDate, String docType) {
        DocumentInfo document = new DocumentInfo();
        document.setExpiryDate(expiryDate);
        document.setItsType(docType);
        // Driving licences and the Other type, compared ignoring case, are sent without a vehicle
        // id; every other type is tied to the stored car.
        if (!docType.equalsIgnoreCase("Driving Licence") && !docType.equalsIgnoreCase("Other"))
            document.setVehicleId(carId);

        // The document object is passed as the argument of the named "createDocument" service
        // call.
        APIDefinition api = new APIDefinition(mService, "createDocument", authHeader, document);
        CarIQAPI mApi = new CarIQAPI(api, new APICallback() {
            @Override
            public void onCall(Object result) {
                ResponseJsonModel response = (ResponseJsonModel) result;
                final Activity activity = getActivity();
                // A confirmation is shown only while the fragment is still attached.
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CustomMessage.showMessage(activity, "Document created Successfully");
                    }
                });
            }

            @Override
            public void onFailure(Exception e) {
                // A failure is only logged; the user sees no message.
                LogUtils.LOGE(CreateDocumentFragment.class.getSimpleName(), e.getMessage());
            }
        }, true, CacheStorage.getInstance());

        CarIQAPIGroup iqApis = new CarIQAPIGroup();
        iqApis.add(mApi);
        // Same single-call group handling as in getDocumentTypes.
        iqApis.start(10000, new CarIQAPIErrorCallback() {
            @Override
            public void onFinish(List<Object> errors) {
                if (errors != null){
                    // only the first error is logged
                    for (Object error: errors) {
                        if (error != null){
                            Throwable rootCause = ExceptionUtils.getRootCause((Exception) error);
                            LogUtils.LOGE(CreateDocumentFragment.class.getSimpleName(), (rootCause != null ? rootCause : (Exception) error).getMessage());
                            break;
                        }
                    }
                }
                iqApis.close();
            }
        });
    }

    @OnClick(R.id.btnAddDocument)
    public void createDocument() {
        // Without an expiry date an alert asks for one and nothing is sent.
        if (mDate == null) {
            showAlert("Please select an expiry date");
        } else {
            // The date is sent as yyyy-MM-dd with whatever type the spinner last reported.
            String expiryDate = DateUtil.getStringFromDate(mDate, "yyyy-MM-dd");
            createDocument(expiryDate, selectedDocumentType);
        }
    }
}
