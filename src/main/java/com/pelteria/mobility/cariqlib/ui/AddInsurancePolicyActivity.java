/*
 * Lets the user create or edit an insurance policy for the car whose id and registration are read
 * from preferences, and optionally attach a photo or PDF of the policy document. The button click
 * runs isValid, which turns the form into policyDetails, then starts either the add or the update
 * background task. A successful save with an attachment chains into UploadImageAsyncTask, which
 * sends the file under policyId. A save without one returns straight to InsuranceActivity. Edit
 * mode begins when an InsurancePolicyResponseModel arrives through onEventMainThread, which fills
 * the form and sets policyId and isInsuranceUpdate. photoPath and mFile carry the chosen
 * attachment from the picker callbacks to the upload task.
 */
package com.pelteria.mobility.cariqlib.ui;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.text.InputFilter;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.R2;
import com.pelteria.mobility.cariqlib.camerautility.CameraIntentHelperActivity;
import com.pelteria.mobility.cariqlib.customviews.CustomMessage;
import com.pelteria.mobility.cariqlib.enums.UserSessionEnum;
import com.pelteria.mobility.cariqlib.eventbus.EventBusEventType;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.InsurancePolicyResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.ResponseWithIdModel;
import com.pelteria.mobility.cariqlib.rest.impl.InsurancePolicyImpl;
import com.pelteria.mobility.cariqlib.ui.helper.PelteRiaAsyncTask;
import com.pelteria.mobility.cariqlib.uiinterface.InsurancePolicyInterface;
import com.pelteria.mobility.cariqlib.utils.ConnectivityUtil;
import com.pelteria.mobility.cariqlib.utils.DateUtil;
import com.pelteria.mobility.cariqlib.utils.LogUtility;
import com.pelteria.mobility.cariqlib.utils.Preferences;
import com.pelteria.mobility.cariqlib.utils.Utils;
import com.pelteria.mobility.cariqlib.utils.ValidationUtility;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.flipboard.bottomsheet.commons.MenuSheetView;
import com.google.gson.Gson;
import com.dormelor.pelteria.cariqutilities.logger.LogUtils;
import com.nbsp.materialfilepicker.MaterialFilePicker;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import de.greenrobot.event.EventBus;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit.mime.TypedFile;

public class AddInsurancePolicyActivity extends CameraIntentHelperActivity {

    @BindView(R2.id.bottomsheet)
    protected BottomSheetLayout bottomSheetLayout;
    private InsurancePolicyInterface policyService;
    private InsurancePolicyResponseModel policyDetails;
    /**
     * premium is captured by isValid as the trimmed text of the premium field, and that method
     * parses it to an Integer when building the model.
     */
    private String authHeader, premium;
    private String vehicleId;
    private String regNum;
    /**
     * Set from the create response or from the incoming event, and read by both the update call
     * and the document upload.
     */
    private Long policyId;
    /**
     * Picker state kept as Date objects, separate from the text views that isValid actually reads.
     * Opening the expiry picker depends on issueDate being non-null, and the expiry check compares
     * against it.
     */
    private Date issueDate, expiryDate;
    @BindView(R2.id.btn_add_policy)
    Button btnAddPolicy;
    @BindView(R2.id.tv_expiry_date)
    TextView tvExpiryDate;
    @BindView(R2.id.tv_issue_date)
    TextView tvIssueDate;
    @BindView(R2.id.policyImage)
    ImageView ivPolicyImage;
    @BindView(R2.id.progressBar)
    ProgressBar progressBar;
    @BindView(R2.id.etPolicyNumber)
    EditText etPolicyNumber;
    @BindView(R2.id.etPolicyProvider)
    EditText etPolicyProvider;
    /**
     * isValid always overwrites this with "Active", so every saved or updated policy is sent with
     * that status.
     */
    private String status;
    /**
     * Becomes true only in onEventMainThread. addNewPolicy uses it to choose between the create
     * and update tasks.
     */
    private Boolean isInsuranceUpdate = false;
    @BindView(R2.id.etFirstName)
    EditText etFirstName;
    @BindView(R2.id.etLastName)
    EditText etLastName;
    @BindView(R2.id.etPremiumPaid)
    EditText etPremiumPaid;

    @BindView(R2.id.llPolicyDocument)
    LinearLayout llPolicyDocumentContainer;

    @Override
    protected String getScreenName() {
        return getString(R.string.title_activity_insurance);
    }

    @Override
    protected void onCreate() {
        // Reads the auth header, car id and registration once here. Every later service call
        // reuses these values, so they are not refreshed while the screen is open.
        setContentView(R.layout.activity_add_insurance_policy);
        setEventType(EventBusEventType.STICKY);
        authHeader = Utils.getAuthHeader();
        vehicleId = Preferences.getString(UserSessionEnum.CAR_ID.name(), "");
        regNum = Preferences.getString(UserSessionEnum.CAR_REG.name(), "");
        policyService = new InsurancePolicyImpl();
        // Each name field gets a 25-character cap plus the name filter, and both filters apply to
        // every edit.
        etFirstName.setFilters(new InputFilter[]{ValidationUtility
                .getLengthFilter(25),
                ValidationUtility.getNameFilter()});
        etLastName.setFilters(new InputFilter[]{ValidationUtility
                .getLengthFilter(25),
                ValidationUtility.getNameFilter()});
        etFirstName.setText(Preferences.getString(UserSessionEnum.FIRST_NAME.name(), ""));
        etLastName.setText(Preferences.getString(UserSessionEnum.LAST_NAME.name(), ""));
        // Seeding "0" gives isValid a number to parse with Integer.valueOf when the user never
        // touches the premium field.
        etPremiumPaid.setText("0");
    }

    @Override
    protected void onResumeActivity() {

    }

    @Override
    protected void onBackPressedActivity() {
        backPress();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The registration guard keeps unregister from running for a subscriber that is not on the
        // default bus.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Rebuilds policyDetails from the form on every click and returns false only when either date
     * is missing. The other fields are not checked here, so empty provider, name or policy number
     * text is sent as is.
     */
    private boolean isValid() {
        String issueDate, expiryDate;
        String provider = etPolicyProvider.getText().toString().trim();
        String firstName = etFirstName.getText().toString().trim();
        String lastName = etLastName.getText().toString().trim();
        String polNum = etPolicyNumber.getText().toString().trim();
        premium = etPremiumPaid.getText().toString().trim();
        // The displayed "dd MMM yyyy" text is converted to the "yyyy-MM-dd" form stored in the
        // model. An untouched date view is detected below by the conversion yielding an empty
        // string.
        expiryDate = DateUtil.getDateInGivenFormat(tvExpiryDate.getText().toString(), "dd MMM yyyy", "yyyy-MM-dd");
        issueDate = DateUtil.getDateInGivenFormat(tvIssueDate.getText().toString(), "dd MMM yyyy", "yyyy-MM-dd");

        status = "Active";

        if (issueDate.equalsIgnoreCase("")) {
            showAlert("Please select policy issue date.");
            return false;
        }

        if (expiryDate.equalsIgnoreCase("")) {
            showAlert("Please select policy expiry date.");
            return false;
        }

        // The new model is built without an id, so the update path relies on the separate policyId
        // field rather than on policyDetails.
        policyDetails = new InsurancePolicyResponseModel(provider, firstName, lastName, polNum, Integer.valueOf(premium), issueDate, expiryDate, regNum, status);
        return true;
    }

    /**
     * Sends a new policy, then on success stores the returned id so the attachment can be uploaded
     * against it.
     */
    private class AsyncAddPolicy extends PelteRiaAsyncTask {

        ResponseWithIdModel response;

        @Override
        protected void preExecuteBackgroundTask() throws Exception {
            progressBar.setVisibility(View.VISIBLE);
            // The car id is attached here, just before sending, because the constructor used in
            // isValid takes the registration but not the car id.
            policyDetails.setCarId(vehicleId);

        }

        @Override
        protected Object executeBackgroundTask(Object... objectArray) throws Exception {
            response = policyService.createInsurancePolicy(authHeader, policyDetails);
            // Any non-null response counts as success. The id is checked separately in
            // postExecuteBackgroundTask.
            if (response != null) {
                return true;
            }
            return false;
        }

        @Override
        protected void postExecuteBackgroundTask(Object result) throws Exception {
            progressBar.setVisibility(View.GONE);
            if ((boolean) result) {
                // With a null id, the progress bar is hidden and nothing else happens, so the user
                // stays on the form.
                if (response.getId() != null) {
                    policyId = Long.valueOf(response.getId());
                    // No attachment means an empty photoPath and a null mFile. In that case the
                    // screen returns to the list without an upload call.
                    if (photoPath.equalsIgnoreCase("") && mFile == null) {
                        backPress();
                    } else {
                        uploadPolicyImage();

                    }

                }
            } else {
                showAlert(errorMessage);
            }


        }

        @Override
        protected String getTaskName() {
            return AsyncAddPolicy.class.getName();
        }
    }

    /**
     * Sends the edited model under the policyId captured when the policy arrived by event, then
     * uploads any chosen attachment.
     */
    private class AsyncUpdatePolicy extends PelteRiaAsyncTask {

        @Override
        protected void preExecuteBackgroundTask() throws Exception {
            progressBar.setVisibility(View.VISIBLE);
            // Re-reads the policy number field just before sending, so any edit made between the
            // click and this step is included.
            policyDetails.setPolicyNo(etPolicyNumber.getText().toString().trim());
        }

        @Override
        protected Object executeBackgroundTask(Object... objectArray) throws Exception {

            ResponseWithIdModel responseWithIdModel = policyService.updatePolicy(authHeader,
                    policyId, policyDetails);
            Gson gson = new Gson();
            String json = gson.toJson(responseWithIdModel);
            // As with the add task, a non-null service response is the only success test.
            return responseWithIdModel != null;
        }

        @Override
        protected void postExecuteBackgroundTask(Object result) throws Exception {

            progressBar.setVisibility(View.GONE);
            if ((boolean) result) {
                if (photoPath.equalsIgnoreCase("") && mFile == null) {
                    CustomMessage.showMessage(mContext, "Policy updated successfully!");
                    backPress();

                } else {
                    uploadPolicyImage();
                }
            } else {
                showAlert(errorMessage);
            }
        }

        @Override
        protected String getTaskName() {
            return AsyncUpdatePolicy.class.getName();
        }
    }

    /**
     * The button's handler: builds the model via isValid and starts one background task per click.
     */
    @OnClick(R2.id.btn_add_policy)
    public void addNewPolicy() {
        if (!isValid()) return;

        if (!isInsuranceUpdate) {
            new AsyncAddPolicy().execute();
        } else {
            new AsyncUpdatePolicy().execute();
        }
    }

    /**
     * Used both for the back key and after every successful save. It opens InsuranceActivity as a
     * fresh start and finishes this screen, rather than popping back to it.
     */
    private void backPress() {
        startActivity(new Intent(AddInsurancePolicyActivity.this, InsuranceActivity.class));
        finish();
    }

    private void uploadPolicyImage() {

        // The upload starts only when a connection is reported. Otherwise the policy stays saved
        // without its document and the user stays here.
        if (ConnectivityUtil.isOnline(mContext)) {

            new UploadImageAsyncTask().execute();
        } else {
            showAlert(getString(R.string.no_internet));
        }
    }

    @OnClick(R2.id.tv_issue_date)
    public void selectIssueDate() {
        // Resets issueDate to now each time, so the picker always opens on today. This also makes
        // issueDate non-null even if the dialog is then cancelled.
        issueDate = new Date();
        List<Integer> dateIntegerList = DateUtil.splitDate(issueDate);
        // DateUtil.splitDate is read as year, 1-based month and day. The month is reduced by one
        // because DatePickerDialog expects a zero-based month.
        setIssueDate(dateIntegerList.get(0), dateIntegerList.get(1) - 1, dateIntegerList.get(2));
    }

    @OnClick(R2.id.tv_expiry_date)
    public void selectExpiryDate() {
        // The expiry picker opens on the previously chosen expiry date, or on today when none is
        // set yet.
        if (expiryDate == null)
            expiryDate = new Date();
        List<Integer> dateIntegerList = DateUtil.splitDate(expiryDate);
        // The expiry picker is refused until an issue date exists, because the expiry listener
        // compares against issueDate.
        if (issueDate == null) {
            showAlert("Please select issue date.");
            return;
        }
        setExpiryDate(dateIntegerList.get(0), dateIntegerList.get(1) - 1, dateIntegerList.get(2));
    }

    private void setIssueDate(int year, int month, int day) {
        new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int dayOfMonth) {

                // The picker's zero-based month is shifted back to 1-based before the yyyy-MM-dd
                // string is built. For example, month 0 and day 7 become "-1-7", which
                // SimpleDateFormat still parses.
                String dateServer = selectedYear + "-" + (selectedMonth + 1) + "-" + dayOfMonth;
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                Calendar calendar = Calendar.getInstance();
                try {
                    Date date = sdf.parse(dateServer);
                    // Today is rebuilt through the same format so both dates sit at midnight,
                    // which turns the after() test into a day-level comparison. Picking today is
                    // therefore allowed, and only later days are rejected.
                    Date currentDate = sdf.parse(calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DAY_OF_MONTH));
                    if (date.after(currentDate)) {
                        CustomMessage.showSnackBar(btnAddPolicy, "Please enter a valid " + "issue date");

                    } else {
                        issueDate = DateUtil.getDateFromFormattedDateString(selectedYear + "-" + (selectedMonth + 1) + "-" + dayOfMonth, "yyyy-MM-dd");
                        tvIssueDate.setText(DateUtil.getStringFromDate(issueDate, "dd MMM yyyy"));

                    }
                    // Default expiry: one year after the issue date, minus a day
                    expiryDate = new Date();
                    Calendar expDate = Calendar.getInstance();
                    expDate.setTime(issueDate);
                    // Calendar.add on YEAR pins the day to the month's length. So an issue date of
                    // 29 February gives 28 February next year, and the following line then yields
                    // 27 February.
                    expDate.add(Calendar.YEAR, 1);
                    expDate.add(Calendar.DAY_OF_MONTH, -1);
                    expiryDate = expDate.getTime();

                    if (expiryDate != null) {
                        tvExpiryDate.setText(DateUtil.getStringFromDate(expiryDate, "dd MMM yyyy"));
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                    LogUtility.NoteLog(e);
                }

            }
        }, year, month, day).show();
    }

    private void setExpiryDate(int year, int month, int day) {
        new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int dayOfMonth) {

                String dateServer = selectedYear + "-" + (selectedMonth + 1) + "-" + dayOfMonth;
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                Calendar calendar = Calendar.getInstance();
                try {
                    Date date = sdf.parse(dateServer);
                    // before() is strict, so an expiry on the same day as the issue date is
                    // accepted. On rejection, expiryDate and its text view keep their previous
                    // values.
                    if (date.before(issueDate)) {
                        CustomMessage.showSnackBar(btnAddPolicy, "Please enter a valid " + "expiry date");
                        return;

                    } else {
                        expiryDate = DateUtil.getDateFromFormattedDateString(selectedYear + "-" + (selectedMonth + 1) + "-" + dayOfMonth, "yyyy-MM-dd");
                        tvExpiryDate.setText(DateUtil.getStringFromDate(expiryDate, "dd MMM yyyy"));
                    }

                } catch (ParseException e) {
                    e.printStackTrace();
                    LogUtility.NoteLog(e);
                }

            }
        }, year, month, day).show();
    }

    /**
     * compressedFile holds the compressed copy of the last camera or gallery image, and mFile
     * holds the last PDF accepted from the file picker.
     */
    private File compressedFile;
    private File mFile;

    /**
     * Receives a policy posted on the EventBus and switches the screen into edit mode. The
     * onEventMainThread method name makes the bus deliver it on the UI thread.
     */
    public void onEventMainThread(InsurancePolicyResponseModel policyDetails) {
        // Clears every sticky event on the default bus, not just this policy. That way a later
        // visit does not receive the same policy again.
        EventBus.getDefault().removeAllStickyEvents();
        // Edit mode is set before the null check, so a null event still makes the next click run
        // the update task.
        isInsuranceUpdate = true;
        this.policyDetails = policyDetails;

        if (this.policyDetails != null) {

            btnAddPolicy.setText("Update Policy");
            // The id is copied into policyId because isValid later replaces policyDetails with a
            // model that has no id.
            policyId = this.policyDetails.getId();
            if (this.policyDetails.getProvider() != null) {
                etPolicyProvider.setText(this.policyDetails.getProvider());
            }
            if (this.policyDetails.getPolicyNo() != null) {
                etPolicyNumber.setText(this.policyDetails.getPolicyNo());
            }

            String issueDate = null;
            String expiryDate = null;
            try {
                // The server's yyyy-MM-dd strings are converted to the display pattern for the
                // text views and to Date objects for the picker checks. If parsing fails, the text
                // views are set to whatever was computed before the exception, possibly null.
                issueDate = DateUtil.convertDateFormat(this.policyDetails.getIssueDate(), "yyyy-MM-dd", "dd MMM yyyy");
                expiryDate = DateUtil.convertDateFormat(this.policyDetails.getExpiryDate(), "yyyy-MM-dd", "dd MMM yyyy");
                this.issueDate = DateUtil.getDateFromFormattedDateString(this.policyDetails.getIssueDate(), "yyyy-MM-dd");
                this.expiryDate = DateUtil.getDateFromFormattedDateString(this.policyDetails.getExpiryDate(), "yyyy-MM-dd");
            } catch (ParseException e) {
                e.printStackTrace();
            }
            tvIssueDate.setText(issueDate);
            tvExpiryDate.setText(expiryDate);
            etFirstName.setText(this.policyDetails.getFirstName());
            etLastName.setText(this.policyDetails.getLastName());
            // getPremium() is dereferenced without a check, so a policy arriving with no premium
            // would throw here.
            etPremiumPaid.setText(this.policyDetails.getPremium().toString());
        }

    }


    @OnClick(R2.id.llPolicyDocument)
    public void uploadPolicy() {
        showMenu();

    }

    private void showMenu() {
        showMenuSheet(MenuSheetView.MenuType.LIST);
    }

    private void showMenuSheet(MenuSheetView.MenuType menuType) {
        // With peek-on-dismiss enabled, the bottom sheet collapses to its peek state instead of
        // closing outright when dismissed.
        bottomSheetLayout.setPeekOnDismiss(true);
        MenuSheetView menuSheetView =
                new MenuSheetView(mContext, menuType, getString(R.string.complete_action), new MenuSheetView.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        if (bottomSheetLayout.isSheetShowing()) {
                            bottomSheetLayout.dismissSheet();
                        }
                        int itemId = item.getItemId();
                        // The three menu entries start different pickers. Camera and gallery
                        // results arrive through onImagePathObtained, and the PDF result arrives
                        // through onActivityResult.
                        if (itemId == R.id.camera) {
                            captureImageFromCamera("PelteRia");

                        } else if (itemId == R.id.gallery) {
                            pickImageFromGallery();

                        } else if (itemId == R.id.pdf) {
                            // Request code 9 must match the check in onActivityResult. It starts
                            // the file picker with directories filtered and hidden files excluded.
                            new MaterialFilePicker().withActivity(AddInsurancePolicyActivity.this)
                                    .withRequestCode(9)
                                    .withFilterDirectories(true)
                                    .withHiddenFiles(false)
                                    .start();
                        }

                        return true;
                    }
                });
        menuSheetView.inflateMenu(R.menu.menu_photo);
        bottomSheetLayout.showWithSheetView(menuSheetView);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only results with request code 9 and a data Intent are handled here. The super call
        // handles everything else, including camera and gallery results.
        if (requestCode == 9 && data != null) {
            // "result_file_path" is the extra this code reads the chosen file's path from.
            String filePath = data.getStringExtra("result_file_path");
            LogUtils.LOGD("InsuranceActivityUpdate", "File picked " + filePath);

            if (filePath != null && !filePath.isEmpty()) {
                // The extension check is case-sensitive, so a name ending in ".PDF" is rejected.
                if (!filePath.endsWith(".pdf")) {
                    CustomMessage.showMessage(mContext, "Please select a valid pdf file");
                    return;
                }

                if (!isValidFileSize(filePath)) {
                    CustomMessage.showMessage(mContext, "Pdf size should not be greater than 1 MB");
                    return;
                }
                mFile = new File(filePath);
                // mFile is assigned even when the file does not exist. In that case the PDF icon
                // is simply not shown.
                if (mFile.exists()) {
                    ivPolicyImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_action_pdf));
                    ivPolicyImage.setVisibility(View.VISIBLE);
                }
            } else {
                CustomMessage.showMessage(mContext, "Unable to fetch file from phone");
            }
        }
    }

    @Override
    public void onImagePathObtained(String photoPath) {
        this.photoPath = photoPath;
        Log.e("InsuranceActivityUpdate", "onImagePathObtained: " + photoPath);
        File actualImage = new File(photoPath);
        try {
            // Falls back to the original file when compression throws, so photoPath always ends up
            // pointing at a file that was readable.
            compressedFile = new Compressor(mContext).compressToFile(actualImage);
        } catch (IOException e) {
            compressedFile = actualImage;
        }
        // photoPath is replaced with the compressed file's path, so the upload task sends the
        // smaller copy. The sizes logged below are whole kilobytes from integer division by 1024.
        this.photoPath = compressedFile.getAbsolutePath();
        Log.e("InsuranceActivityUpdate", "onImagePathObtained: FILE SIZE ORIGINAL:  " + actualImage.length() / 1024);
        Log.e("InsuranceActivityUpdate", "onImagePathObtained: FILE SIZE COMPRESSED:  " + compressedFile.length() / 1024);
        RequestCreator requestCreator = Picasso.with(mContext)
                .load(compressedFile);
        // Picasso's memory and network caches are both skipped, so choosing a new photo always
        // redraws from the file instead of reusing an earlier bitmap.
        requestCreator.memoryPolicy(MemoryPolicy.NO_CACHE);
        requestCreator.networkPolicy(NetworkPolicy.NO_CACHE);
        requestCreator.placeholder(ContextCompat.getDrawable(mContext, R.drawable.ph_user));
        requestCreator.into(ivPolicyImage);
    }


    @Override
    public void onImagePathError(String errorMessage) {
        CustomMessage.showMessage(mContext, errorMessage);
    }

    private class UploadImageAsyncTask extends PelteRiaAsyncTask {

        @Override
        protected void preExecuteBackgroundTask() {
            progressBar.setVisibility(View.VISIBLE);
            hideKeyboard();
        }

        @Override
        protected Boolean executeBackgroundTask(Object... objectArray) {

            TypedFile file = null;
            // A photo takes priority over a PDF. When both have been chosen, only the image is
            // sent, with type image/jpeg.
            if (!photoPath.isEmpty()) {
                if (new File(photoPath).exists()) {
                    file = new TypedFile("image/jpeg", new File(photoPath));
                }
            } else if (mFile != null) {
                // Reached only when no photo path is set. The PDF is sent with type
                // application/pdf.
                file = new TypedFile("application/pdf", mFile);
            }

            // The document is uploaded under policyId, so a create or update must have set it
            // before this task runs. A non-null service response counts as success.
            if (policyService.uploadPolicyDocument(authHeader, file, policyId) != null) {
                return true;
            } else {

                return false;
            }
        }

        @Override
        protected void postExecuteBackgroundTask(Object result) {
            progressBar.setVisibility(View.GONE);
            // Success shows a confirmation and leaves through backPress. Failure shows the task's
            // error message and keeps the user on the form, with the policy already saved.
            if ((boolean) result) {
                CustomMessage.showMessage(mContext, "Policy Uploaded Successfully!");
                backPress();

            } else {
                showAlert(errorMessage);
            }
        }

        @Override
        protected String getTaskName() {
            return UploadImageAsyncTask.class.getName();
        }
    }


}
