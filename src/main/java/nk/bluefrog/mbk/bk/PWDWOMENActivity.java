/*
 * Lists every SHG from the local ShgList table with one spinner each, and submits all the
 * selections to the PWD status web service. getInfulater builds the rows and keeps each SHG id in
 * the name view's tag. isValidate requires a choice in every spinner, frames the request string
 * from those tags and positions, and starts serverHitForPWD. A background thread stores the reply
 * in strResponse and signals handlSHGPWDData, which parses the reply as JSON. Status "200" sets
 * the "PWD" shared preference to true and leads to ShgList; any other reply shows an alert.
 */
package nk.bluefrog.mbk.bk;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.List;

import nk.bluefrog.mbk.App;
import nk.bluefrog.mbk.R;
import nk.bluefrog.mbk.ShgList;
import nk.bluefrog.mbk.helper.Helper;
import nk.bluefrog.mbk.helper.HelperSharedPreferences;
import nk.bluefrog.mbk.helper.MBKDBHelper;
import nk.bluefrog.mbk.helper.MBKLabels;
import nk.bluefrog.mbk.helper.WebserviceCall;

import org.json.JSONException;
import org.json.JSONObject;

public class PWDWOMENActivity extends Activity {
    App app;
    LinearLayout ll_dynform_pwd;
    TextView tv_shg_name[];
    TextView tv_voname;
    Spinner sp_pwd[];
    /**
     * One list per SHG row: index 1 is used as the SHG id and index 2 as its name.
     */
    List<List<String>> lshglist;
    MBKDBHelper mbkdh;

    ProgressDialog pd;
    String strResponse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pwdwomen);

        mbkdh = new MBKDBHelper(this);
        this.app = (App) getApplication();
        findViews();
    }

    private void findViews() {
        tv_voname = (TextView) findViewById(R.id.tv_voname);
        tv_voname.setText(app.getVoName());
        ll_dynform_pwd = (LinearLayout) findViewById(R.id.ll_dynform_animals);
        initializeFields();
    }

    private void initializeFields() {
        lshglist = mbkdh.getTableData("ShgList");
        tv_shg_name = new TextView[lshglist.size()];
        sp_pwd = new Spinner[lshglist.size()];
        getInfulater();
    }

    private void getInfulater() {
        LayoutInflater linflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        for (int i = 0; i < lshglist.size(); i++) {
            View rViewP = linflater.inflate(R.layout.row_pwdsurvey, null);
            tv_shg_name[i] = (TextView) rViewP.findViewById(R.id.tv_shgName);
            tv_shg_name[i].setTypeface(app.getTypeface(), Typeface.BOLD);
            // Shows the name with the id in brackets below it; the id is also kept in the tag for
            // framing the submit string.
            tv_shg_name[i].setText(lshglist.get(i).get(2).toString().trim() + "\n" + "(" + lshglist.get(i).get(1).toString().trim() + ")");
            tv_shg_name[i].setTag(lshglist.get(i).get(1).toString().trim());
            sp_pwd[i] = (Spinner) rViewP.findViewById(R.id.sp_pwd);
            ll_dynform_pwd.addView(rViewP);
        }
        // One row_empty view is added after all the SHG rows.
        View rViewP = linflater.inflate(R.layout.row_empty, null);
        ll_dynform_pwd.addView(rViewP);
        setButton(MBKLabels.Button.Submit[app.getLangCode()]);
    }

    private void setButton(String btn_name) {
        Button bt = (Button) findViewById(R.id.bt_submit);
        if (app.getLangCode() == 1) {
            bt.setTypeface(app.getTypeface(), Typeface.BOLD);
        }
        bt.setText(btn_name);
    }

    public void onClickSubmit(View v) {
        isValidate();
    }

    private void isValidate() {
        boolean flag = true;
        int length = lshglist.size();
        for (int i = 0; i < length; i++) {
            // Helper.isViewEmptyOrZero decides what counts as unselected, and only the first such
            // spinner is marked before the loop stops.
            if (Helper.isViewEmptyOrZero(sp_pwd[i])) {
                flag = false;
                Helper.setSPError(this, sp_pwd[i], "Please Select!", null);
                break;
            }
        }
        if (flag) {
            Helper.showToast(this, "Please Wait! String Framing ...");
            // Format: version^voId^shgId$selection^shgId$selection...
            String frameString = app.versionA + "^" + app.getVoID();

            for (int i = 0; i < length; i++) {
                frameString = frameString + "^" + tv_shg_name[i].getTag().toString().trim() + "$" + sp_pwd[i].getSelectedItemPosition();
            }
            System.out.println("Frame String:" + frameString.toString());
            String keys = "mobileString";
            String values = frameString.toString().trim();
            serverHitForPWD(keys, values, "Please Wait! SHG PWD/Women Data is submitting....");
        }
    }

    public void showMyDialog(String msg) {
        pd = new ProgressDialog(this);
        pd.setMessage(msg);
        pd.setCancelable(false);
        pd.show();
    }

    public void closeMyDialog() {
        if (pd != null)
            pd.dismiss();
    }

    public void serverHitForPWD(final String keys, final String values, String dialogMsg) {
        showMyDialog(dialogMsg);

        // The network call runs off the main thread. The handler field was created on the main
        // thread, so the reply is handled there.
        Thread t = new Thread() {
            public void run() {
                WebserviceCall wc = new WebserviceCall();
                strResponse = wc.callCService(Helper.url_pwdstatus, "insertSHGPWDDataMethod", keys, values);
                System.out.println("strResponse:::" + strResponse);
                handlSHGPWDData.sendEmptyMessage(0);
            }
        };
        t.start();
    }

    private Handler handlSHGPWDData = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            closeMyDialog();
            JSONObject jsonObject;
            try {
                // A reply that is not a JSON object, or that lacks "status" (or "message" when the
                // status is not 200), falls into the catch block and shows the raw reply.
                jsonObject = new JSONObject(strResponse);
                if (jsonObject.getString("status").toString().trim().equals("200")) {
                    // Only a "200" status stores the "PWD" preference as true.
                    HelperSharedPreferences.putSharedPreferencesBoolean(PWDWOMENActivity.this, "PWD", true);
                    Intent intent = new Intent(PWDWOMENActivity.this, ShgList.class);
                    Helper.MyAlertBoxWithIntent(PWDWOMENActivity.this, "Data is submitted!", 0, null, intent);
                } else {
                    Helper.MyAlertBox(PWDWOMENActivity.this, jsonObject.getString("message") + " Please Try Again!", 0, null);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Helper.MyAlertBox(PWDWOMENActivity.this, strResponse + " Please Try Again!", 0, null);
            }
        }
    };

    @Override
    public void onBackPressed() {
        // Back only finishes this activity, returning to whatever screen is below it; no new
        // ShgList is opened.
        finish();
    }

}
