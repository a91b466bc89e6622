/*
 * Collects a three-phase payment survey for the group held in App and posts it to a web service.
 * The status spinner drives the form: index 1 reveals three amount/date pairs, and any other index
 * hides and clears them. Watchers on the amount fields strip leading zeros. Each date field opens
 * a shared picker only when its amount is nonzero, and the picked date is written through the
 * shared et_date target. Submit runs isValidate, builds a JSON object and calls the service on a
 * worker thread. A Handler shows the reply and, on status 200, marks the group as done in shared
 * preferences and returns to ShgList.
 */
package nk.bluefrog.mbk.bk;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import nk.bluefrog.mbk.App;
import nk.bluefrog.mbk.R;
import nk.bluefrog.mbk.ShgList;
import nk.bluefrog.mbk.helper.Helper;
import nk.bluefrog.mbk.helper.HelperSharedPreferences;
import nk.bluefrog.mbk.helper.Validate;
import nk.bluefrog.mbk.helper.WebserviceCall;

import org.json.JSONException;
import org.json.JSONObject;

public class PasupuKumkumaActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener, TextWatcher {
    EditText et_firstPhaseAmount, et_firstPhaseDate,
            et_secondPhaseAmount, et_secondPhaseDate,
            et_thirdPhaseAmount, et_thirdPhaseDate;

    /**
     * The position in this list is what gets posted as is_active, so reordering the entries
     * changes the submitted value; index 0 is the placeholder entry.
     */
    String[] sangamActive = {"Select", "\u0c28\u0c21\u0c41\u0c38\u0c4d\u0c24\u0c41\u0c28\u0c4d\u0c28\u0c3e\u0c26\u0c3f",
            "\u0c32\u0c47\u0c26\u0c41"};
    /**
     * Index 1 is the entry that reveals the phase fields and turns on every phase check in
     * isValidate; the index itself is posted as PK_status.
     */
    String[] pkStatus = {"Select", "\u0c05\u0c02\u0c26\u0c3f\u0c02\u0c26\u0c3f", "\u0c32\u0c47\u0c26\u0c41"};

    TextView tv_shgnamev,
            tv_firstPhaseAmount, tv_firstPhaseDate,
            tv_secondPhaseAmount, tv_secondPhaseDate,
            tv_thirdPhaseAmount, tv_thirdPhaseDate;

    /**
     * Row containers for the phase inputs; onItemSelected shows or hides all six together.
     */
    LinearLayout ll_firstPhaseAmount, ll_firstPhaseDate,
            ll_secondPhaseAmount, ll_secondPhaseDate,
            ll_thirdPhaseAmount, ll_thirdPhaseDate;

    App app;

    Spinner spn_sangamActive, spn_pkStatus;
    /**
     * Written by the worker thread in onClick_Submit and read in handlePKSurveryData, which runs
     * only after that thread sends its message.
     */
    String strResponse = null;
    ProgressDialog pd;

    /**
     * One calendar is shared by all three date fields, so each picker opens on the date last
     * chosen for any phase, or on today before any pick.
     */
    Calendar myCalendar = Calendar.getInstance();
    /**
     * Copies the picked day into myCalendar, then lets updateLabel decide whether it is written
     * into et_date.
     */
    DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, monthOfYear);
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            updateLabel();
        }
    };
    /**
     * Target of the next picked date. Each date click handler sets it before opening the dialog,
     * since the shared listener has no other way to know which field was tapped.
     */
    EditText et_date;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pasupu_kumkuma);

        // app supplies the group name, id and typeface used later, so it must be set before
        // findViews runs.
        app = (App) getApplication();
        findViews();

    }

    private void findViews() {
        tv_shgnamev = (TextView) findViewById(R.id.tv_shgnamev);
        tv_shgnamev.setText(app.getShgName());

        spn_sangamActive = (Spinner) findViewById(R.id.spn_sangamActive);
        spn_pkStatus = (Spinner) findViewById(R.id.spn_pkStatus);
        spn_sangamActive.setOnItemSelectedListener(this);
        spn_pkStatus.setOnItemSelectedListener(this);

        Helper.setSpinnerData(this, spn_sangamActive, sangamActive);
        Helper.setSpinnerData(this, spn_pkStatus, pkStatus);

        et_firstPhaseAmount = (EditText) findViewById(R.id.et_firstPhaseAmount);
        et_firstPhaseDate = (EditText) findViewById(R.id.et_firstPhaseDate);
        et_secondPhaseAmount = (EditText) findViewById(R.id.et_secondPhaseAmount);
        et_secondPhaseDate = (EditText) findViewById(R.id.et_secondPhaseDate);
        et_thirdPhaseAmount = (EditText) findViewById(R.id.et_thirdPhaseAmount);
        et_thirdPhaseDate = (EditText) findViewById(R.id.et_thirdPhaseDate);

        ll_firstPhaseAmount = (LinearLayout) findViewById(R.id.ll_firstPhaseAmount);
        ll_firstPhaseDate = (LinearLayout) findViewById(R.id.ll_firstPhaseDate);
        ll_secondPhaseAmount = (LinearLayout) findViewById(R.id.ll_secondPhaseAmount);
        ll_secondPhaseDate = (LinearLayout) findViewById(R.id.ll_secondPhaseDate);
        ll_thirdPhaseAmount = (LinearLayout) findViewById(R.id.ll_thirdPhaseAmount);
        ll_thirdPhaseDate = (LinearLayout) findViewById(R.id.ll_thirdPhaseDate);

        // Each amount watcher rejects leading zeros. For "07", checkZero is true and the field is
        // emptied, and "00" is emptied by the second branch. Exactly "0" is kept as a zero amount
        // but clears that phase's date, because a zero phase carries no date. setText("")
        // re-enters this watcher with an empty string, which matches no branch, so the recursion
        // stops after one pass.
        et_firstPhaseAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (checkZero(s.toString())){
                    et_firstPhaseAmount.setText("");
                }else if (s.toString().startsWith("00")){
                    et_firstPhaseAmount.setText("");
                }else if (s.toString().equals("0")){
                    et_firstPhaseDate.setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Same rules as the first-phase watcher, applied to the second phase's amount and date.
        et_secondPhaseAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (checkZero(s.toString())){
                    et_secondPhaseAmount.setText("");
                }else if (s.toString().startsWith("00")){
                    et_secondPhaseAmount.setText("");
                }else if (s.toString().equals("0")){
                    et_secondPhaseDate.setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Same rules again, for the third phase.
        et_thirdPhaseAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (checkZero(s.toString())){
                    et_thirdPhaseAmount.setText("");
                }else if (s.toString().startsWith("00")){
                    et_thirdPhaseAmount.setText("");
                }else if (s.toString().equals("0")){
                    et_thirdPhaseDate.setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Opens the picker only once the phase has an amount above zero; an empty or "0" amount
        // shows an alert instead. et_date is assigned first in every case, so a pick always lands
        // in the field last tapped.
        et_firstPhaseDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_date = et_firstPhaseDate;
                if (et_firstPhaseAmount.getText().toString().equals("")) {
                    Helper.Alert(PasupuKumkumaActivity.this, "\u0c2e\u0c4a\u0c26\u0c1f\u0c3f \u0c35\u0c3f\u0c21\u0c24 \u0c0e\u0c02\u0c1f\u0c30\u0c4d \u0c1a\u0c47\u0c2f\u0c02\u0c21\u0c3f");
                }else if (et_firstPhaseAmount.getText().toString().equals("0")){
                    Helper.Alert(PasupuKumkumaActivity.this, "\u0c2e\u0c4a\u0c26\u0c1f\u0c3f \u0c35\u0c3f\u0c21\u0c24 \u0c35\u0c3f\u0c32\u0c41\u0c35 \u0c38\u0c41\u0c28\u0c4d\u0c28\u0c3e \u0c15\u0c02\u0c1f\u0c47 \u0c17\u0c4d\u0c30\u0c47\u0c1f\u0c30\u0c4d \u0c09\u0c02\u0c21\u0c3e\u0c32\u0c3f");
                }else{
                    openDateDialog();
                }
            }
        });

        // Same gate as the first phase, keyed on the second phase's amount.
        et_secondPhaseDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_date = et_secondPhaseDate;
                if (et_secondPhaseAmount.getText().toString().equals("")) {
                    Helper.Alert(PasupuKumkumaActivity.this, "\u0c30\u0c46\u0c02\u0c21\u0c35 \u0c35\u0c3f\u0c21\u0c24 \u0c0e\u0c02\u0c1f\u0c30\u0c4d \u0c1a\u0c47\u0c2f\u0c02\u0c21\u0c3f");
                }else if (et_secondPhaseAmount.getText().toString().equals("0")){
                    Helper.Alert(PasupuKumkumaActivity.this, "\u0c30\u0c46\u0c02\u0c21\u0c35 \u0c35\u0c3f\u0c21\u0c24 \u0c35\u0c3f\u0c32\u0c41\u0c35 \u0c38\u0c41\u0c28\u0c4d\u0c28\u0c3e \u0c15\u0c02\u0c1f\u0c47 \u0c17\u0c4d\u0c30\u0c47\u0c1f\u0c30\u0c4d \u0c09\u0c02\u0c21\u0c3e\u0c32\u0c3f");
                }else{
                    openDateDialog();
                }
            }
        });

        // Same gate as the first phase, keyed on the third phase's amount.
        et_thirdPhaseDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_date = et_thirdPhaseDate;
                if (et_thirdPhaseAmount.getText().toString().equals("")) {
                    Helper.Alert(PasupuKumkumaActivity.this, "\u0c2e\u0c42\u0c21\u0c35 \u0c35\u0c3f\u0c21\u0c24 \u0c0e\u0c02\u0c1f\u0c30\u0c4d \u0c1a\u0c47\u0c2f\u0c02\u0c21\u0c3f");
                }else if (et_thirdPhaseAmount.getText().toString().equals("0")){
                    Helper.Alert(PasupuKumkumaActivity.this, "\u0c2e\u0c42\u0c21\u0c35 \u0c35\u0c3f\u0c21\u0c24 \u0c35\u0c3f\u0c32\u0c41\u0c35 \u0c38\u0c41\u0c28\u0c4d\u0c28\u0c3e \u0c15\u0c02\u0c1f\u0c47 \u0c17\u0c4d\u0c30\u0c47\u0c1f\u0c30\u0c4d \u0c09\u0c02\u0c21\u0c3e\u0c32\u0c3f");
                }else{
                    openDateDialog();
                }
            }
        });
    }

    // True when the value has a leading zero followed by another digit
    private boolean checkZero(String val) {
        // Examples: "05" and "012" return true, while "0", "00", "50" and "" return false, which
        // leaves "0" and "00" to the watcher's later branches.
        return val.startsWith("01") ||
                val.startsWith("02") ||
                val.startsWith("03") ||
                val.startsWith("04") ||
                val.startsWith("05") ||
                val.startsWith("06") ||
                val.startsWith("07") ||
                val.startsWith("08") ||
                val.startsWith("09");
    }

    private void openDateDialog() {
        // The dialog starts on myCalendar's current date and reports back through the shared date
        // listener.
        DatePickerDialog datePickerDialog = new DatePickerDialog(
                PasupuKumkumaActivity.this,
                date,
                myCalendar.get(Calendar.YEAR),
                myCalendar.get(Calendar.MONTH),
                myCalendar.get(Calendar.DAY_OF_MONTH));
        final Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, 2014);
        cal.set(Calendar.MONTH, 3);
        cal.set(Calendar.DAY_OF_MONTH, 1);
        // Caps the picker one second before the current moment, so no future day can be chosen;
        // the lower bound is checked after picking, in updateLabel.
        datePickerDialog.getDatePicker().setMaxDate((System.currentTimeMillis() - 1000L));
        datePickerDialog.show();
    }

    private void updateLabel() {

        // The same yyyy-MM-dd text is compared against the fixed earliest date and, if accepted,
        // stored in the field and later posted unchanged.
        String myFormat = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        // The picked date is written only when Validate.compareDates accepts it against the fixed
        // 2014-04-01 bound; otherwise the field keeps its old value and an alert is shown.
        // Clearing the error removes any message isValidate left on this field.
        if (Validate.compareDates(Helper.getDateField("2014-04-01"),Helper.getDateField(sdf.format(myCalendar.getTime())))){
            et_date.setText(sdf.format(myCalendar.getTime()));
            et_date.setError(null);
        }else{
            Helper.Alert(PasupuKumkumaActivity.this,"\u0c26\u0c2f\u0c1a\u0c47\u0c38\u0c3f 1-04-2014 \u0c35\u0c30\u0c15\u0c41 \u0c24\u0c47\u0c26\u0c40\u0c28\u0c3f \u0c0e\u0c02\u0c1a\u0c41\u0c15\u0c4b\u0c02\u0c21\u0c3f");
        }
    }

    /**
     * Handler for the submit button: nothing is sent unless validation passes and a network is
     * connected, and when offline the method returns without sending.
     */
    public void onClick_Submit(View v) {
        if (isValidate()) {
            if (isNetworkAvailable()) {
                // The keys below, with their casing, are the names the service receives. Spinner
                // fields carry the selected index, not the label, and hidden phases post empty
                // strings because onItemSelected cleared them.
                JSONObject sendingObject = new JSONObject();
                try {
                    sendingObject.put("Shg_id", app.getShgId());
                    sendingObject.put("is_active", spn_sangamActive.getSelectedItemPosition());
                    sendingObject.put("PK_status", spn_pkStatus.getSelectedItemPosition());
                    sendingObject.put("First_phase_amount", et_firstPhaseAmount.getText().toString().trim());
                    sendingObject.put("First_phase_date", et_firstPhaseDate.getText().toString().trim());
                    sendingObject.put("second_phase_amount", et_secondPhaseAmount.getText().toString().trim());
                    sendingObject.put("second_phase_date", et_secondPhaseDate.getText().toString().trim());
                    sendingObject.put("third_phase_amount", et_thirdPhaseAmount.getText().toString().trim());
                    sendingObject.put("third_phase_date", et_thirdPhaseDate.getText().toString().trim());

                    System.out.println("----------DATTAAAA" + sendingObject.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The dialog is not cancelable, so the form stays blocked until the handler closes
                // it.
                showMyDialog("Please Wait! Sending  Data...");
                // The service call runs off the main thread; its only output is strResponse, and
                // the empty message hands control back to the main thread.
                new Thread() {

                    @Override
                    public void run() {
                        WebserviceCall wsc = new WebserviceCall();
                        String fieldNames[] = {"finalString"};
                        String fieldValues[] = {sendingObject.toString()};
                        strResponse = wsc.callCService(
                                Helper.url_pasupuKumkama,
                                "Pkstatus_Insertion", fieldNames,
                                fieldValues);

                        System.out.println("Response finalData..........." + strResponse);

                        handlePKSurveryData.sendEmptyMessage(0);
                    }
                }.start();
            }
        }
    }

    /**
     * Created with the no-argument constructor during field initialisation on the main thread, so
     * handleMessage runs on that thread's looper and may touch views.
     */
    private Handler handlePKSurveryData = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // The progress dialog is closed first, so every outcome, a parse failure included,
            // unblocks the screen.
            closeMyDialog();
            System.out.println("------------strResponse" + strResponse);
            try {
                // A null or non-JSON reply makes this throw JSONException, which lands in the
                // catch and shows the raw reply text.
                JSONObject jsonObject = new JSONObject(strResponse);
                if (jsonObject.getString("status").equals("200")) {
                    // Stores a per-group flag under the group id followed by "PCheck"; for group
                    // id 42 the key is "42PCheck".
                    HelperSharedPreferences.putSharedPreferencesBoolean(PasupuKumkumaActivity.this, app.getShgId() + "PCheck", true);
                    Intent intent = new Intent(PasupuKumkumaActivity.this, ShgList.class);
                    // The ShgList intent is handed to the alert helper rather than started here.
                    Helper.MyAlertBoxWithIntent(PasupuKumkumaActivity.this, "Data is submitted!", 0, null, intent);

                } else {
                    Helper.MyAlertBox(PasupuKumkumaActivity.this, jsonObject.getString("message") + " Please Try Again!", 0, null);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Helper.MyAlertBox(PasupuKumkumaActivity.this,
                        strResponse + " Please Try Again!", 0,
                        null);
            }
        }
    };

    /**
     * The checks run as one else-if chain, so only the first failing rule sets an error and the
     * rest wait for the next submit. Phase rules apply only when the status spinner is at index 1;
     * at any other index only the two spinner checks run.
     */
    private boolean isValidate() {
        boolean isValidate = true;

        if (Helper.isViewEmptyOrZero(spn_sangamActive)) {
            Helper.setSPError(PasupuKumkumaActivity.this, spn_sangamActive, "\u0c07\u0c2a\u0c4d\u0c2a\u0c1f\u0c3f \u0c38\u0c02\u0c18\u0c02 \u0c38\u0c4d\u0c25\u0c3f\u0c24\u0c3f", app.getTypeface());
            isValidate = false;
        } else if (Helper.isViewEmptyOrZero(spn_pkStatus)) {
            Helper.setSPError(PasupuKumkumaActivity.this, spn_pkStatus, "\u0c2a\u0c38\u0c41\u0c2a\u0c41-\u0c15\u0c41\u0c02\u0c15\u0c41\u0c2e\u0c3e \u0c05\u0c02\u0c26\u0c3f\u0c28\u0c26\u0c3e ?", app.getTypeface());
            isValidate = false;
        } else if (spn_pkStatus.getSelectedItemPosition() == 1 && Helper.getETValue(et_firstPhaseAmount).isEmpty()) {
            Helper.setETError(et_firstPhaseAmount, "\u0c2e\u0c4a\u0c26\u0c1f\u0c3f \u0c35\u0c3f\u0c21\u0c24 \u0c15\u0c28\u0c40\u0c38\u0c02 \u0c1c\u0c40\u0c30\u0c4b \u0c0e\u0c02\u0c1f\u0c30\u0c4d \u0c1a\u0c47\u0c2f\u0c02\u0c21\u0c3f");
            isValidate = false;
        } else if (spn_pkStatus.getSelectedItemPosition() == 1 && Integer.parseInt(et_firstPhaseAmount.getText().toString())> 50000){
            Helper.setETError(et_firstPhaseAmount, "\u0c2e\u0c4a\u0c26\u0c1f\u0c3f \u0c35\u0c3f\u0c21\u0c24 50000 \u0c15\u0c41 \u0c2e\u0c3f\u0c02\u0c1a\u0c15\u0c42\u0c21\u0c26\u0c41");
            isValidate = false;
        }else if(spn_pkStatus.getSelectedItemPosition() == 1 && !et_firstPhaseAmount.getText().toString().equals("0") && Helper.isViewEmptyOrZero(et_firstPhaseDate)){
            Helper.setETError(et_firstPhaseDate, "\u0c2e\u0c4a\u0c26\u0c1f\u0c3f \u0c35\u0c3f\u0c21\u0c24 \u0c35\u0c3f\u0c21\u0c41\u0c26\u0c32 \u0c05\u0c2f\u0c3f\u0c28 \u0c24\u0c47\u0c26\u0c3f ");
            isValidate = false;
        } else if (spn_pkStatus.getSelectedItemPosition() == 1 && Helper.getETValue(et_secondPhaseAmount).isEmpty()) {
            Helper.setETError(et_secondPhaseAmount, "\u0c30\u0c46\u0c02\u0c21\u0c35 \u0c35\u0c3f\u0c21\u0c24 \u0c15\u0c28\u0c40\u0c38\u0c02 \u0c1c\u0c40\u0c30\u0c4b \u0c0e\u0c02\u0c1f\u0c30\u0c4d \u0c1a\u0c47\u0c2f\u0c02\u0c21\u0c3f ");
            isValidate = false;
        } else if (spn_pkStatus.getSelectedItemPosition() == 1 && Integer.parseInt(et_secondPhaseAmount.getText().toString())> 50000){
            Helper.setETError(et_secondPhaseAmount, "\u0c30\u0c46\u0c02\u0c21\u0c35 \u0c35\u0c3f\u0c21\u0c24 50000 \u0c15\u0c41 \u0c2e\u0c3f\u0c02\u0c1a\u0c15\u0c42\u0c21\u0c26\u0c41");
            isValidate = false;
        }else if(spn_pkStatus.getSelectedItemPosition() == 1 && !et_secondPhaseAmount.getText().toString().equals("0") && Helper.isViewEmptyOrZero(et_secondPhaseDate)){
            Helper.setETError(et_secondPhaseDate, "\u0c30\u0c46\u0c02\u0c21\u0c35 \u0c35\u0c3f\u0c21\u0c24 \u0c35\u0c3f\u0c21\u0c41\u0c26\u0c32 \u0c05\u0c2f\u0c3f\u0c28 \u0c24\u0c47\u0c26\u0c3f ");
            isValidate = false;
        } else if (spn_pkStatus.getSelectedItemPosition() == 1 && Helper.getETValue(et_thirdPhaseAmount).isEmpty()) {
            Helper.setETError(et_thirdPhaseAmount, "\u0c2e\u0c42\u0c21\u0c35 \u0c35\u0c3f\u0c21\u0c24 \u0c15\u0c28\u0c40\u0c38\u0c02 \u0c1c\u0c40\u0c30\u0c4b \u0c0e\u0c02\u0c1f\u0c30\u0c4d \u0c1a\u0c47\u0c2f\u0c02\u0c21\u0c3f");
            isValidate = false;
        } else if (spn_pkStatus.getSelectedItemPosition() == 1 && Integer.parseInt(et_thirdPhaseAmount.getText().toString())> 50000){
            Helper.setETError(et_thirdPhaseAmount, "\u0c2e\u0c42\u0c21\u0c35 \u0c35\u0c3f\u0c21\u0c24 50000 \u0c15\u0c41 \u0c2e\u0c3f\u0c02\u0c1a\u0c15\u0c42\u0c21\u0c26\u0c41");
            isValidate = false;
        }else if(spn_pkStatus.getSelectedItemPosition() == 1 && !et_thirdPhaseAmount.getText().toString().equals("0") && Helper.isViewEmptyOrZero(et_thirdPhaseDate)){
            Helper.setETError(et_thirdPhaseDate, "\u0c2e\u0c42\u0c21\u0c35 \u0c35\u0c3f\u0c21\u0c24 \u0c35\u0c3f\u0c21\u0c41\u0c26\u0c32 \u0c05\u0c2f\u0c3f\u0c28 \u0c24\u0c47\u0c26\u0c3f ");
            isValidate = false;
        } else if(spn_pkStatus.getSelectedItemPosition() == 1 && et_firstPhaseAmount.getText().toString().equals("0") && et_secondPhaseAmount.getText().toString().equals("0") && et_thirdPhaseAmount.getText().toString().equals("0") ){
            Helper.Alert(this,"\u0c26\u0c2f\u0c1a\u0c47\u0c38\u0c3f \u0c15\u0c28\u0c40\u0c38\u0c02 \u0c12\u0c15 \u0c35\u0c3f\u0c21\u0c24 \u0c28\u0c2e\u0c4b\u0c26\u0c41 \u0c1a\u0c47\u0c2f\u0c02\u0c21\u0c3f");
            isValidate = false;
        }

        return isValidate;
    }

    public boolean isNetworkAvailable() {
        // getActiveNetworkInfo returns null when there is no default network, hence the null check
        // before isConnected.
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * The activity-level TextWatcher methods are empty; the amount fields use their own anonymous
     * watchers set up in findViews.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Only the status spinner is acted on; selections in the active spinner change nothing
        // here.
        if (parent == spn_pkStatus) {
            if (position == 1) {
                ll_firstPhaseAmount.setVisibility(View.VISIBLE);
                ll_firstPhaseDate.setVisibility(View.VISIBLE);
                ll_secondPhaseAmount.setVisibility(View.VISIBLE);
                ll_secondPhaseDate.setVisibility(View.VISIBLE);
                ll_thirdPhaseAmount.setVisibility(View.VISIBLE);
                ll_thirdPhaseDate.setVisibility(View.VISIBLE);
            } else {
                // Any index other than 1 hides the phase rows and clears their fields. A later
                // switch back to index 1 therefore starts empty, and a submit at other indexes
                // posts empty phase values.
                ll_firstPhaseAmount.setVisibility(View.GONE);
                ll_firstPhaseDate.setVisibility(View.GONE);
                ll_secondPhaseAmount.setVisibility(View.GONE);
                ll_secondPhaseDate.setVisibility(View.GONE);
                ll_thirdPhaseAmount.setVisibility(View.GONE);
                ll_thirdPhaseDate.setVisibility(View.GONE);
                et_firstPhaseAmount.setText("");
                et_firstPhaseDate.setText("");
                et_secondPhaseAmount.setText("");
                et_secondPhaseDate.setText("");
                et_thirdPhaseAmount.setText("");
                et_thirdPhaseDate.setText("");
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void onBackPressed() {
        // Back always goes to ShgList and finishes this screen instead of returning to the screen
        // below it; any entered data is dropped.
        startActivity(new Intent(PasupuKumkumaActivity.this, ShgList.class));
        finish();
    }

    public void showMyDialog(String msg) {
        // Each call creates a new dialog and replaces pd, so closeMyDialog dismisses only the
        // latest one.
        pd = new ProgressDialog(PasupuKumkumaActivity.this);
        pd.setMessage(msg);
        pd.setCancelable(false);
        pd.show();
    }

    public void closeMyDialog() {
        // pd is null until showMyDialog first runs.
        if (pd != null) {
            pd.dismiss();
        }
    }
}
