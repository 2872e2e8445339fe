/*
 * Collects details for a vehicle insurance renewal on one screen and sends them as an email quote
 * request. init sets a default choice in each toggle group and limits the sum-insured field to
 * numeric input. displayCalender opens a date picker, and its listener stores the chosen date in
 * expiryDate and shows it. requestQuote uses isValid to check that a date was picked, then builds
 * the subject and body from the form views and from user session values in Preferences. It passes
 * these, with the recipient list from resources, to Utils.sendEmail.
 */
package com.pelteria.mobility.cariqlib.ui;

import android.app.DatePickerDialog;
import android.text.InputFilter;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.customviews.ToggleButton;
import com.pelteria.mobility.cariqlib.enums.UserSessionEnum;
import com.pelteria.mobility.cariqlib.utils.DateUtil;
import com.pelteria.mobility.cariqlib.utils.Preferences;
import com.pelteria.mobility.cariqlib.utils.Utils;
import com.pelteria.mobility.cariqlib.utils.ValidationUtility;
import com.pelteria.mobility.cariqlib.utils.ui.BaseActivity;
import com.pelteria.mobility.cariqlib.utils.ui.UIUtils;

import java.util.Date;
import java.util.List;

public class DialogInsuranceActivity extends BaseActivity {
    @BindView(R.id.editText3)
    EditText etProvider;
    @BindView(R.id.editText4)
    EditText etPolicyNumber;
    @BindView(R.id.editText2)
    EditText etSumInsured;

    @BindView(R.id.tbCoverType)
    ToggleButton tbCoverType;
    @BindView(R.id.tbRegistered)
    ToggleButton tbRegistered;
    @BindView(R.id.tbClaims)
    ToggleButton tbClaims;
    @BindView(R.id.tbOwnership)
    ToggleButton tbOwnership;
    @BindView(R.id.tbUsage)
    ToggleButton tbUsage;

    @BindView(R.id.spinner)
    Spinner spinner;

    @BindView(R.id.tvExpiryDate)
    TextView tvExpiryDate;

    //Date values
    private String expiryDate;

    @Override
    protected void onCreate() {
        // init runs after the layout is set because it configures views from that layout.
        setContentView(R.layout.activity_dialog_insurance);
        init();
    }

    @Override
    protected String getScreenName() {
        return "Insurance Renewal";
    }

    @Override
    protected void onResumeActivity() {

    }

    @Override
    protected void onBackPressedActivity() {

    }

    private void init() {
        // Each toggle group gets exactly one button passed true. getBody() later reads getActive()
        // from every group.
        tbCoverType.setButton("Comprehensive",true);
        tbCoverType.setButton("Third party",false);
        tbRegistered.setButton("Yes",true);
        tbRegistered.setButton("No",false);
        tbClaims.setButton("Yes",true);
        tbClaims.setButton("No",false);
        tbOwnership.setButton("Lease",true);
        tbOwnership.setButton("Loan",false);
        tbOwnership.setButton("Hire",false);
        tbUsage.setButton("Private",true);
        tbUsage.setButton("Hiring",false);
        tbUsage.setButton("Rent",false);
        // setFilters replaces the field's whole filter array, so any filter set earlier on this
        // field is dropped.
        etSumInsured.setFilters(new InputFilter[]{ValidationUtility.getNumericAllowedFilter()});
    }

    /**
     * The picker opens on today's date. The View parameter is not used.
     */
    public void displayCalender(View view) {
        List<Integer> dateList= DateUtil.splitDate(new Date());
        DatePickerDialog dpd=new DatePickerDialog(this,dateSetListener
                ,dateList.get(0),dateList.get(1)-1,dateList.get(2));
        dpd.show();
    }

    private DatePickerDialog.OnDateSetListener dateSetListener=new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker datePicker, int year, int month, int day) {
            try {
                String dateString;
                // The picker reports a zero-based month, so one is added back. For example, month
                // index 2 and day 5 give "...-3-5", with no zero padding.
                dateString=year+"-"+(month+1)+"-"+day;
                expiryDate=dateString;
                tvExpiryDate.setText(dateString);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    public void requestQuote(View view) {
        // Nothing is sent unless an expiry date has been chosen. A failed check shows a snackbar
        // instead.
        if(isValid()){
            // The recipients come from the dialog_insurance_emails string-array resource.
            Utils.sendEmail(this,getSubject(),getBody(),getResources().getStringArray(R.array.dialog_insurance_emails));
        }
    }

    private boolean isValid() {
        if (expiryDate == null || expiryDate.isEmpty()) {
            // The snackbar is anchored on tbUsage, which serves only as a view inside this
            // screen's layout.
            UIUtils.showSnack(tbUsage, getString(R.string.expiry_date_warning));
            return false;
        }
        return true;
    }

    private String getBody() {
        StringBuilder body = new StringBuilder();
        body.append("Dear InsureMe,\n\n");
        body.append("You have a new Renewal enquiry with the following details:\n\n");
        body.append("\n");
        // The first and last names are read from the stored session and joined with one space.
        body.append("Customer name: "+Preferences.getString(UserSessionEnum.FIRST_NAME.name())
                +" "+Preferences.getString(UserSessionEnum.LAST_NAME.name())+"\n");
        body.append("Mobile number: "
                +((Preferences.getString(UserSessionEnum.MOBILE_NO.name()).isEmpty())?"Not Available":Preferences.getString(UserSessionEnum.MOBILE_NO.name()))
                +"\n");
        body.append("Email address: "+Preferences.getString(UserSessionEnum.EMAIL_ID.name())+"\n");
        body.append("Sum insured: "
                +((!etSumInsured.getText().toString().isEmpty())?etSumInsured.getText().toString():"Not Available")
                +"\n");
        // getSelectedItem is joined by string concatenation, so a null selection appears as the
        // text "null".
        body.append("Vehicle type: " + spinner.getSelectedItem() + "\n");
        // Each toggle line uses the label of the button that is active in its group.
        body.append("Cover type: " + tbCoverType.getActive().getText().toString() + "\n");
        body.append("Registered: " + tbRegistered.getActive().getText().toString() + "\n");
        body.append("Claims: " + tbClaims.getActive().getText().toString() + "\n");
        // This is the same unpadded year-month-day string that the date listener stored.
        body.append("Expires on: " + expiryDate + "\n");
        body.append("Ownership: " + tbOwnership.getActive().getText().toString() + "\n");
        body.append("Make & Model: " + Preferences.getString(UserSessionEnum.CAR_MAKE.name()) + "\n");
        body.append("Fuel type: " + Preferences.getString(UserSessionEnum.FUEL_TYPE.name()) + "\n");
        body.append("NCB Years: 0" + "\n");
        body.append("Manufacturing year: Not Available\n");
        body.append("Usage: " + tbUsage.getActive().getText().toString() + "\n\n\n");
        body.append("Thank You\n");
        // The closing signature appends the first and last name with no separator between them.
        body.append(Preferences.getString(UserSessionEnum.FIRST_NAME.name()));
        body.append(Preferences.getString(UserSessionEnum.LAST_NAME.name()));
        return body.toString();
    }

    private String getSubject() {
        StringBuilder subject = new StringBuilder();
        // The spinner selection and the mobile number are joined to the fixed prefix with " | "
        // separators.
        subject.append("InsureMe.lk | Comparison request | Motor |");
        subject.append(spinner.getSelectedItem()+" | ");
        subject.append(Preferences.getString(UserSessionEnum.MOBILE_NO.name()));

        return subject.toString();
    }
}
