/*
 * An Android registration screen that links the device to one VO and downloads that VO's SHG list
 * into the local database. Creation asks for three permissions, and only when all are granted does
 * startApp bind the views, clear the Register and ShgList tables and fill the district spinner
 * from a raw text resource. Picking a district, then a mandal, posts to the server on a worker
 * thread. The reply goes into the shared strResponse field, and a main-thread Handler parses it
 * into the next spinner. register validates the form and posts it, and a data reply is saved by
 * RegDataInsert in one transaction. A saved "otpstatus" preference then decides whether the user
 * goes to PinValidation or Login.
 */
package nk.bluefrog.mbk;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import nk.bluefrog.library.BluefrogActivity;
import nk.bluefrog.mbk.helper.Helper;
import nk.bluefrog.mbk.helper.HelperSharedPreferences;
import nk.bluefrog.mbk.helper.MBKDBHelper;
import nk.bluefrog.mbk.helper.MBKLabels;
import nk.bluefrog.mbk.helper.MBKTables;
import nk.bluefrog.mbk.helper.NetworkHandler;

/**
 * A single onItemSelected serves all three spinners, telling them apart by comparing the parent
 * view with each spinner field.
 */
public class Registration extends BluefrogActivity implements AdapterView.OnItemSelectedListener {

    private EditText et_pwd, et_confpwd, et_panchValue, et_phno, et_bluetoothValue, et_imeivalue;
    private Spinner sp_dist, sp_mandal, sp_vo;
    /**
     * The ID and name lists are index-aligned pairs. The code treats spinner position 0 as the
     * prompt text, so spinner position p always reads list index p - 1.
     */
    ArrayList<String> al_distID = new ArrayList<String>();
    ArrayList<String> al_distName = new ArrayList<String>();
    ArrayList<String> al_mandalID = new ArrayList<String>();
    ArrayList<String> al_mandalName = new ArrayList<String>();
    ArrayList<String> al_voID = new ArrayList<String>();
    ArrayList<String> al_voName = new ArrayList<String>();
    /**
     * Aligned with al_voID and al_voName; it holds the third field of each VO record and fills
     * et_panchValue when that VO is picked.
     */
    ArrayList<String> al_vopname = new ArrayList<String>();
    MBKDBHelper mbkdbh;
    ProgressDialog pd;
    App app;
    /**
     * strResponse is written by whichever worker thread finished last, just before it messages its
     * Handler, which then reads it on the main thread. dist holds the whole raw district resource
     * text.
     */
    String strResponse = null, dist;
    /**
     * Only KEY_PERMISSION has a case in onRequestPermissionsResult.
     */
    public static final int MY_PERMISSIONS_REQUEST_READ_PHONE_STATE = 99;
    public static final int KEY_PERMISSION = 999;
    private String[] permissionsAsk;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register);
        setInitialSetup();
    }

    /**
     * The district text is read here, before permissions, but no view is bound until startApp
     * runs, so nothing that touches a spinner can run until every permission is granted.
     */
    private void setInitialSetup() {
        mbkdbh = new MBKDBHelper(this);
        app = (App) getApplication();
        dist = Helper.readRawTextFile(R.raw.dist, this);
       // All three must be granted before startApp runs; any denial finishes the activity.
       String [] aa= {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA
        };
        askCompactPermissions(aa);
    }


    /**
     * Reached only when every requested permission is held, either directly from
     * internalRequestPermission or from the permission result. findViews comes last because it
     * binds the views that every later step uses.
     */
    private void startApp() {
        app.setSimnumber(Helper.getSimNumber(this));
        app.setImeinumber(Helper.getIMEI(this));
        findViews();
    }

    /**
     * Returns true only when READ_PHONE_STATE is already granted. Otherwise it sends the same
     * request on both branches, under MY_PERMISSIONS_REQUEST_READ_PHONE_STATE, and returns false.
     */
    public boolean checkPermission() {

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {

            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_PHONE_STATE)) {

                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.READ_PHONE_STATE},
                        MY_PERMISSIONS_REQUEST_READ_PHONE_STATE);

            } else {

                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.READ_PHONE_STATE},
                        MY_PERMISSIONS_REQUEST_READ_PHONE_STATE);

            }
            return false;
        } else {

            // Permission has already been granted
            return true;
        }
    }

    @Override
    public boolean isPermissionGranted(Context context, String permission) {
        // Below API 23, permissions are granted at install time, so they count as granted without
        // a runtime check.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M ||
                ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public void askCompactPermissions(String[] permissions) {
        permissionsAsk = permissions;
        internalRequestPermission(permissions);
    }

    /**
     * Requests only the missing permissions. For example, if only CAMERA is missing, the request
     * array has length 1. If none are missing, the app starts at once and no dialog appears.
     */
    private void internalRequestPermission(String[] permissionAsk) {
        ArrayList<String> permissionsNotGranted = new ArrayList<>();
        for (int i = 0; i < permissionAsk.length; i++)
            if (!isPermissionGranted(this, permissionAsk[i])) {
                permissionsNotGranted.add(permissionAsk[i]);
            }
        if (permissionsNotGranted.isEmpty()) { // if list is empty means all permissions are granted
            startApp();
        } else {
            // Ask for non granted permissions
            String[] arrayPermissionNotGranted = new String[permissionsNotGranted.size()];
            // The array passed in already has the right size, so toArray fills it and returns the
            // same array.
            arrayPermissionNotGranted = permissionsNotGranted.toArray(arrayPermissionNotGranted);
            ActivityCompat.requestPermissions(this, arrayPermissionNotGranted, KEY_PERMISSION);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case KEY_PERMISSION: {
                boolean granted = true;
                List<String> permissionDenied = new LinkedList<>();
                // The loop stops at the first denial, so permissionDenied holds at most one entry.
                // For grantResults [GRANTED, DENIED, DENIED], granted becomes false and only the
                // second permission is recorded. An empty grantResults leaves granted true.
                for (int i = 0; i < grantResults.length; i++)
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        granted = false;
                        permissionDenied.add(permissions[i]);
                        break;
                    }
                if (granted) {
                    startApp();
                } else {
                    // Every denial path ends the same way, with a toast and finish(). The
                    // rationale check and the catch only decide whether that happens inside the
                    // loop or after it.
                    if (permissionDenied.size() > 0)
                        for (String s : permissionDenied) {
                            try {
                                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, s)) {
                                    Toast.makeText(this, "permission denied", Toast.LENGTH_LONG).show();
                                    finish();
                                    return;
                                }

                            } catch (Exception e) {
                                Toast.makeText(this, "permission denied", Toast.LENGTH_LONG).show();
                                finish();
                                return;
                            }
                        }
                    Toast.makeText(this, "permission denied", Toast.LENGTH_LONG).show();
                    finish();
                }
            }
            break;
        }
    }

    /**
     * Binds every input, fills the bluetooth and IMEI fields from Helper, and wipes both the
     * Register and ShgList tables. Each visit to this screen therefore starts from empty tables
     * before new rows are saved.
     */
    private void findViews() {
        sp_dist = (Spinner) findViewById(R.id.sp_dist);
        sp_mandal = (Spinner) findViewById(R.id.sp_mandal);
        sp_vo = (Spinner) findViewById(R.id.sp_vo);
        sp_vo.setOnItemSelectedListener(this);
        sp_dist.setOnItemSelectedListener(this);
        sp_mandal.setOnItemSelectedListener(this);
        et_panchValue = (EditText) findViewById(R.id.et_panchValue);
        et_phno = (EditText) findViewById(R.id.et_phno);
        et_pwd = (EditText) findViewById(R.id.et_pwd);
        et_confpwd = (EditText) findViewById(R.id.et_confpwd);
        et_bluetoothValue = (EditText) findViewById(R.id.et_bluetoothValue);
        et_bluetoothValue.setText(Helper.getBluetoothID());
        et_imeivalue = (EditText) findViewById(R.id.et_imeivalue);
        et_imeivalue.setText(Helper.getIMEINumber(this));
        mbkdbh.deleteAll("Register");
        mbkdbh.deleteAll("ShgList");
        loadDist();

    }

    /**
     * Each line of the raw text is split on "^" into ID then name, so a line A^B gives ID A and
     * name B. The mandal and VO spinners are reset from their lists, which are empty on first
     * load.
     */
    public void loadDist() {
        al_distID.clear();
        al_distName.clear();
        String[] distString = dist.split("\\\n");
        String[] splitD;
        for (int i = 0; i < distString.length; i++) {
                    splitD = distString[i].split("\\^");
                    al_distID.add(splitD[0]);
                    al_distName.add(splitD[1]);
                }
        Helper.setSpinnerData(this, sp_dist, al_distName, "SELECT DISTRICT", 0);
        Helper.setSpinnerData(this, sp_mandal, al_mandalName, "SELECT MANDAL", 0);
        Helper.setSpinnerData(this, sp_vo, al_voName, "SELECT VO NAME", 0);
        et_panchValue.setText("");
    }

    /**
     * Clears both the mandal and the VO lists, so a new district also empties the VO spinner. The
     * body runs from index 5, past "$200" and one more character, up to the "<!" marker. Records
     * are split on "$", and each is name^id, the reverse of the district order. For example,
     * "$200-A^1$B^2<!" gives names [A, B] and IDs [1, 2].
     */
    public void loadMandal(String repsonseString) {
        al_mandalID.clear();
        al_mandalName.clear();
        al_voID.clear();
        al_voName.clear();
        al_vopname.clear();
        if (repsonseString.startsWith("$200")) {
            String[] mandalString = (repsonseString.substring(5, repsonseString.indexOf("<!"))).trim().split("\\$");
            int sizeM = mandalString.length;
            String[] splitM;
            for (int i = 0; i < sizeM; i++) {
                splitM = mandalString[i].split("\\^");
                al_mandalID.add(splitM[1]);
                al_mandalName.add(splitM[0]);
            }
        }
        Helper.setSpinnerData(this, sp_mandal, al_mandalName, "SELECT MANDAL", 0);
        Helper.setSpinnerData(this, sp_vo, al_voName, "SELECT VO NAME", 0);
        et_panchValue.setText("");
    }

    /**
     * Same framing as loadMandal, but fields are split on "|" as id|name|third field.
     * "$200-7|X|Y<!" gives ID 7, name X and al_vopname Y. Passing "" fails the prefix test, so the
     * lists stay empty and the VO spinner shows only its prompt.
     */
    public void loadVos(String repsonseString) {
        al_voID.clear();
        al_voName.clear();
        al_vopname.clear();
        if (repsonseString.startsWith("$200")) {
            String vlgpanchyt = repsonseString.substring(5, repsonseString.indexOf("<!"));
            String[] vlgpanchytspli = vlgpanchyt.split("\\$");
            for (int i = 0; i < vlgpanchytspli.length; i++) {
                al_voID.add(vlgpanchytspli[i].split("\\|")[0].trim());
                al_voName.add(vlgpanchytspli[i].split("\\|")[1].trim());
                al_vopname.add(vlgpanchytspli[i].split("\\|")[2].trim());
            }
        }
        Helper.setSpinnerData(this, sp_vo, al_voName, "SELECT VO NAME", 0);
        et_panchValue.setText("");
    }

    public void exit(View v) {
        Helper.MyExitBox(this, 0, app.getTypeface());
    }

    /**
     * Helper.isViewValidate checks all six views first. Only after that are the trimmed passwords
     * compared, and then the phone number is checked. Only the first failing check shows an error,
     * and true is returned only when all pass.
     */
    private boolean isValidate() {
        boolean flag = false;
        View[] ed = {sp_dist, sp_mandal, sp_vo, et_phno, et_pwd, et_confpwd};
        if (Helper.isViewValidate(ed, this, 0, app.getTypeface())) {
            if (!et_pwd.getText().toString().trim().equals(et_confpwd.getText().toString().trim())) {
                Helper.setETError((EditText) et_confpwd, "Please Enter Correct Password");
            } else if (!Helper.isValidMobile(et_phno.getText().toString().trim())) {
                Helper.setETError((EditText) et_phno, "Please Enter Correct Phone Number");
            } else
                flag = true;
        }
        return flag;
    }

    /**
     * The VO ID is read again from the current spinner position. params_live is the body actually
     * sent, and it carries the bluetooth field value.
     */
    public void register(View v) {
        if (isValidate()) {
            app.setVoID(al_voID.get(sp_vo.getSelectedItemPosition() - 1).toString().trim());
            String simnumber = Helper.getSimNumber(Registration.this);
            String params_XXX = "type=shg&vo_id=" + app.getVoID() + "&phno=" + et_phno.getText().toString().trim() + "&btaddr=update" + "&pwd=" + et_confpwd.getText().toString().trim() + "&version=" + app.versionA + "&regno=" + et_phno.getText().toString().trim() + "&simno=" + simnumber + "";
            String params_live = "type=shg&vo_id=" + app.getVoID() + "&phno=" + et_phno.getText().toString().trim() + "&btaddr=" + et_bluetoothValue.getText().toString().trim() + "&pwd=" + et_confpwd.getText().toString().trim() + "&version=" + app.versionA + "&regno=" + et_phno.getText().toString().trim() + "&simno=" + simnumber + "";
            serverHitForShgData(Helper.url_shg_download, params_live, NetworkHandler.METHOD_POST, "Please wait...data fetching from server");
        }
    }

    /**
     * Shows a non-cancelable dialog and runs the request on a new thread, since Android forbids
     * network calls on the main thread. The empty message brings control back to handlShgData on
     * the main thread.
     */
    public void serverHitForShgData(final String url, final String data, final int method, final String msg) {
        showMyDialog(msg);
        new Thread() {
            @Override
            public void run() {
                NetworkHandler cnh = new NetworkHandler();
                strResponse = cnh.sendCData(url, data, method);
                handlShgData.sendEmptyMessage(0);
            }
        }.start();
    }

    /**
     * Created while the activity is constructed on the main thread, so handleMessage runs there
     * and may touch views.
     */
    private Handler handlShgData = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            closeMyDialog();

            // indexOf <= 0 for all four separators means none appears after the first character,
            // which is read as a reply without data. For example, "$200-<!" has "$" only at index
            // 0 and takes this branch, while any reply with "|" past index 0 goes to insertion.
            if (strResponse.indexOf("|")<=0 && strResponse.indexOf("$")<=0 && strResponse.indexOf("@")<=0 && strResponse.indexOf("^")<=0){

                if (strResponse.startsWith("$200")) {
                    strResponse = strResponse.substring(4, strResponse.indexOf("<!"));
                    Helper.MyAlertBox(Registration.this, "No SHG's For This Vo " + al_voName.get(sp_vo.getSelectedItemPosition() - 1), 0, app.getTypeface());
                } else {
                    // Other no-data replies: if a "$" is present, the first four characters and
                    // everything from "<!" are cut off before the alert. Otherwise the text is
                    // shown unchanged.
                    if (strResponse.contains("$")) {
                        strResponse = strResponse.substring(4, strResponse.indexOf("<!"));
                    }
                    Helper.MyAlertBox(Registration.this, strResponse, 0, app.getTypeface());
                }
            }
            else {
                // A "$300" prefix stores otpstatus 0 and strips the prefix. Anything else stores 1
                // and keeps the text from the start. RegDataInsert.onPostExecute reads this flag
                // to choose the next screen.
                if (strResponse.startsWith("$300")) {
                    HelperSharedPreferences.putSharedPreferencesInt(getApplicationContext(), "otpstatus", 0);
                    strResponse = strResponse.substring(4, strResponse.indexOf("<!"));
                }else{
                    HelperSharedPreferences.putSharedPreferencesInt(getApplicationContext(), "otpstatus", 1);
                    strResponse = strResponse.substring(0, strResponse.indexOf("<!"));
                }
                // The insertion runs in an AsyncTask so the database work stays off the main
                // thread.
                new RegDataInsert(strResponse).execute();
            }
        }
    };

    /**
     * Writes one Register row built from the form, then one ShgList row per "$"-separated record,
     * with fields split on "|". For example, "a|b$c|d" gives two rows. Everything runs in one
     * transaction, so any exception rolls back both tables and the method returns 0. Full success
     * returns 100.
     */
    public int dataBaseInsertion(String retrieveddata) {
        String[] splitRetData = retrieveddata.split("\\$");
        int srdlen = splitRetData.length;
        int insertFlag = 0;
        String[] values;
        SQLiteDatabase db = mbkdbh.getReadableDatabase();
        db.beginTransaction();
        String districtname, distcode, mandalname, mandcode;
        try {
            app.setVoID(al_voID.get(sp_vo.getSelectedItemPosition() - 1).toString().trim());
            app.setVoName(sp_vo.getSelectedItem().toString());
            app.setPhno(et_phno.getText().toString().trim());
            districtname = sp_dist.getSelectedItem().toString().trim();
            distcode = al_distID.get(sp_dist.getSelectedItemPosition() - 1).toString().trim();
            mandalname = sp_mandal.getSelectedItem().toString();
            mandcode = al_mandalID.get(sp_mandal.getSelectedItemPosition() - 1).toString().trim();
            String[] regdata = {districtname, distcode, mandalname, mandcode, app.getVoID(), app.getVoName(), et_panchValue.getText().toString(), et_phno.getText().toString(), et_bluetoothValue.getText().toString(), et_imeivalue.getText().toString(), et_pwd.getText().toString()};
            db.insert("Register", null, mbkdbh.getContentValues(MBKTables.Register.register, regdata));
            System.out.println("DB Reg data insertion completed");
            for (int row = 0; row < srdlen; row++) {
                values = (splitRetData[row]).split("\\|");
                db.insert("ShgList", null, mbkdbh.getContentValues(MBKTables.ShgList.shglist, values));
            }
            System.out.println("DB Transaction is successful and all the records have been inserted");
            // Marked successful only after the last insert. endTransaction in the finally block
            // commits only when this mark was reached.
            db.setTransactionSuccessful();
            insertFlag = 100;
        } catch (Exception e) {
            System.out.println("DB problem:" + e.getMessage());
        } finally {
            db.endTransaction();
            db.close();
        }
        return insertFlag;
    }

    /**
     * District position 0 resets the lower spinners. Other positions fetch mandals for the chosen
     * district ID. For mandals, the ID is sent under the key "dist" to the same URL. A VO choice
     * fills the panchayat field and the App's VO ID, name and third field.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        if (parent == sp_dist) {
            if (pos > 0) {
                String params = "dist=" + al_distID.get(sp_dist.getSelectedItemPosition() - 1).toString().trim();
                serverHitForMandalData(Helper.url_Vo_download, params, NetworkHandler.METHOD_POST, "Please wait...fetching mandals from server");
            } else {
                Helper.setSpinnerData(this, sp_mandal, al_mandalName, "SELECT MANDAL", 0);
                Helper.setSpinnerData(this, sp_vo, al_voName, "SELECT VO NAME", 0);
                et_panchValue.setText("");
            }
        } else if (parent == sp_mandal) {
            if (pos != 0) {
                String params = "dist=" + al_mandalID.get(sp_mandal.getSelectedItemPosition() - 1).toString().trim();
                serverHitForVoData(Helper.url_Vo_download, params, NetworkHandler.METHOD_POST, "Please wait...fetching vo's from server");
            } else {
                loadVos("");
            }
        } else if (parent == sp_vo) {
            if (pos != 0) {
                et_panchValue.setText(al_vopname.get(pos - 1).toString().trim());
                app.setVoID(al_voID.get(pos - 1));
                app.setVoName(al_voName.get(pos - 1));
                app.setVoPanchName(al_vopname.get(pos - 1));
                Helper.showToast(Registration.this, app.getVoID());
            }

        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0) {

    }

    /**
     * Same worker pattern as serverHitForShgData, but the reply goes to handlMandalData.
     */
    public void serverHitForMandalData(final String url, final String data, final int method, final String msg) {
        showMyDialog(msg);
        new Thread() {
            @Override
            public void run() {
                NetworkHandler cnh = new NetworkHandler();
                strResponse = cnh.sendCData(url, data, method);
                handlMandalData.sendEmptyMessage(0);
            }
        }.start();
    }

    /**
     * Same pattern again; the reply goes to handlVoData.
     */
    public void serverHitForVoData(final String url, final String data, final int method, final String msg) {
        showMyDialog(msg);
        new Thread() {
            @Override
            public void run() {
                NetworkHandler cnh = new NetworkHandler();
                strResponse = cnh.sendCData(url, data, method);
                handlVoData.sendEmptyMessage(0);
            }
        }.start();
    }

    /**
     * Requires the stricter "$200-" prefix before parsing. Any other reply is shown raw through
     * Helper.Alert, and the spinners are left as they are.
     */
    private Handler handlMandalData = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            closeMyDialog();
            if (strResponse.startsWith("$200-")) {
                loadMandal(strResponse);
            } else {
                Helper.Alert(Registration.this, strResponse);
            }
        }
    };


    private Handler handlVoData = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            closeMyDialog();
            if (strResponse.startsWith("$200-")) {
                loadVos(strResponse);
            } else {
                Helper.Alert(Registration.this, strResponse);
            }
        }
    };

    /**
     * Each call creates a new dialog and replaces pd, so closeMyDialog dismisses only the most
     * recent one.
     */
    public void showMyDialog(String msg) {
        pd = new ProgressDialog(this);
        pd.setMessage(msg);
        pd.setCancelable(false);
        pd.show();
    }

    public void closeMyDialog() {
        if (pd != null) pd.dismiss();
    }

    /**
     * A back key press opens the exit confirmation box rather than leaving at once.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Helper.MyExitBox(Registration.this, 0, app.getTypeface());
            return false;
        }
        return false;
    }

    /**
     * Same worker pattern; its handler only prints the reply.
     */
    public void serverHitForShgReport(final String url, final String data, final int method, final String msg) {
        showMyDialog(msg);
        new Thread() {
            @Override
            public void run() {
                NetworkHandler cnh = new NetworkHandler();
                strResponse = cnh.sendCData(url, data, method);
                handlShgReport.sendEmptyMessage(0);
            }
        }.start();
    }

    private Handler handlShgReport = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            closeMyDialog();
            System.out.println("strResponse report:" + strResponse);
        }
    };

    /**
     * Closes the activity directly, with no confirmation box.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * onPreExecute and onPostExecute run on the main thread and doInBackground on a worker.
     * insertFlag carries dataBaseInsertion's 0 or 100 from the worker to onPostExecute.
     */
    private class RegDataInsert extends AsyncTask<Void, Void, Void> {
        String insertData;
        int insertFlag;

        private RegDataInsert(String insertData) {
            this.insertData = insertData;
        }

        @Override
        protected void onPreExecute() {
            showMyDialog("Please Wait! Data Saving Into DataBase...");
        }

        @Override
        protected Void doInBackground(Void... params) {
            insertFlag = dataBaseInsertion(insertData);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            closeMyDialog();
            // A flag of 0 means the transaction rolled back, so the alert comes from
            // gprsAlerts[0][5]. Otherwise an otpstatus of 1 leads to PinValidation, and any other
            // value, including the default -1, leads to Login.
            if (insertFlag == 0)
                Helper.MyAlertBox(Registration.this, MBKLabels.GprsAlerts.gprsAlerts[0][5], 0, app.getTypeface());
            else {
                if(HelperSharedPreferences.getSharedPreferencesInt(getApplicationContext(), "otpstatus",-1)==1){
                    Helper.MyAlertBoxWithIntent(Registration.this,"OTP Message Will Be Delivered To Respective Mapped Vo Mobile Number.",0,null,new Intent(Registration.this,PinValidation.class));
                }
                else {
                    Intent in = new Intent(Registration.this, Login.class);
                    Helper.MyAlertBoxWithIntent(Registration.this, MBKLabels.GprsAlerts.gprsAlerts[0][4], 0, app.getTypeface(), in);
                }
            }
        }
    }
}
