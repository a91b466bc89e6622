/*
 * Builds a livestock survey form with one row per member of the current group, checks the answers,
 * packs them into one delimited string and posts it to a web service. onCreate runs findViews,
 * which runs initializeFields, which runs getInfulater, so the parallel per-member arrays are
 * sized before any row is inflated into them. On submit, isValidate walks those arrays, builds the
 * string and calls serverHitForAnimal. That method does the request on a worker thread and passes
 * the reply through the strResponse field to a Handler on the main thread, which closes the
 * progress dialog and shows the outcome.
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
import android.os.PersistableBundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import nk.bluefrog.mbk.App;
import nk.bluefrog.mbk.R;
import nk.bluefrog.mbk.ShgList;
import nk.bluefrog.mbk.helper.Helper;
import nk.bluefrog.mbk.helper.HelperSharedPreferences;
import nk.bluefrog.mbk.helper.MBKDBHelper;
import nk.bluefrog.mbk.helper.MBKLabels;
import nk.bluefrog.mbk.helper.WebserviceCall;

/**
 * Every array field below is indexed by member position i, from 0 to elementssize - 1, and row i's
 * views all come from the same inflated row. A change that adds a widget needs a matching array,
 * an allocation in initializeFields and a lookup in getInfulater.
 */
public class AnimalSurveyActivity extends Activity {
    App app;
    LinearLayout ll_dynform_animals;
     MBKDBHelper mbkdh;
 String [] memberNames;
    int elementssize;
    CheckBox[] cb_cows,cb_buffalos, cb_goats,cb_othersgoats,cb_nothing;
    LinearLayout[] ll_cows, ll_buffalos, ll_goats,ll_othersgoats,  ll_cow_milkinliters,ll_buffalo_milkinliters;
    Spinner[] et_goats,et_cowmilk,et_cow_milkinliters,et_cow_nomilk, et_othersgoats,et_buffalo_milkinliters,et_buffalo_milk,et_buffalo_nomilk;
    TextView[]  tv_memb_name;
    ProgressDialog pd;
    /**
     * Written by the worker thread in serverHitForAnimal and read by handlAnimalData only after
     * that thread posts its message, so the read comes after the write.
     */
    String strResponse;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_animal_survey);
        mbkdh = new MBKDBHelper(this);
        app = ((App) getApplication());
        findViews();
    }
    private void findViews() {
        TextView tv_subtitle = (TextView) findViewById(R.id.tv_shgname);

        tv_subtitle.setText(app.getShgName());
        ll_dynform_animals = (LinearLayout) findViewById(R.id.ll_dynform_animals);
        initializeFields();
    }

    private void initializeFields() {
        // Element 0 of the group string array is skipped, so an array of length n gives n - 1
        // member rows. A length of 1 gives no rows: validation then passes at once and only the
        // group id plus "*" is sent.
        elementssize = app.getShgString().length - 1;
       memberNames = new String[elementssize];

        // i indexes memberNames while j runs one ahead over the source array. '|' is replaced with
        // '_' because the frame string uses '|' between records, and the member id is later cut
        // off before the first '_'.
        for (int i = 0, j = 1; i < elementssize; i++, j++) {
            memberNames[i] = app.getShgString()[j].replace('|', '_');
        }

        tv_memb_name = new TextView[elementssize];
        cb_cows = new CheckBox[elementssize];
        ll_cows = new LinearLayout[elementssize];
        ll_cow_milkinliters= new LinearLayout[elementssize];
        et_cowmilk= new Spinner[elementssize];
        et_cow_milkinliters= new Spinner[elementssize];
        et_cow_nomilk= new Spinner[elementssize];
        cb_buffalos = new CheckBox[elementssize];
        ll_buffalos = new LinearLayout[elementssize];
        ll_buffalo_milkinliters= new LinearLayout[elementssize];
        et_buffalo_milk= new Spinner[elementssize];
        et_buffalo_milkinliters= new Spinner[elementssize];
        et_buffalo_nomilk= new Spinner[elementssize];

        cb_goats = new CheckBox[elementssize];
        cb_othersgoats = new CheckBox[elementssize];
        ll_goats = new LinearLayout[elementssize];
        ll_othersgoats = new LinearLayout[elementssize];
        et_goats = new Spinner[elementssize];
        et_othersgoats = new Spinner[elementssize];
        cb_nothing= new CheckBox[elementssize];
        getInfulater();
    }

    /**
     * Only hands on to the superclass. The form is built in the single-argument onCreate.
     */
    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
    }

    /**
     * Inflates one row per member, stores each widget in its array slot and wires the listeners
     * that show or hide detail sections. It then appends an empty trailing row and labels the
     * submit button in the current language.
     */
    private void getInfulater() {

        LayoutInflater linflater = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE));

        for (int i = 0; i < elementssize; i++) {
            // The listeners are anonymous classes, so they capture this final copy of i rather
            // than the changing loop variable.
            final int checkIndex = i;
            View rViewP = linflater.inflate(R.layout.row_animalsurvey, null);

            tv_memb_name[i] = (TextView) rViewP.findViewById(R.id.tv_memb_name);
            tv_memb_name[i].setTypeface(app.getTypeface(), Typeface.BOLD);
            tv_memb_name[i].setText(memberNames[i]);

            cb_cows[i] = (CheckBox) rViewP.findViewById(R.id.cb_cows);
            // The listener reads ll_cows and cb_nothing at click time, not now. So it may be set
            // before those slots are filled later in this iteration. Ticking an animal unticks
            // "nothing" for the same row, which keeps the two choices exclusive.
            cb_cows[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        ll_cows[checkIndex].setVisibility(View.VISIBLE);
                        cb_nothing[checkIndex].setChecked(false);
                    } else {
                        ll_cows[checkIndex].setVisibility(View.GONE);
                    }
                }
            });
            // Each detail section starts hidden and is shown only while its checkbox is ticked.
            ll_cows[i] = (LinearLayout) rViewP.findViewById(R.id.ll_cows);
            ll_cows[i].setVisibility(View.GONE);

            ll_cow_milkinliters[i] = (LinearLayout) rViewP.findViewById(R.id.ll_cow_milkinliters);
            ll_cow_milkinliters[i].setVisibility(View.GONE);

            et_cowmilk[i] = (Spinner) rViewP.findViewById(R.id.et_cowmilk);
            // Selection positions 0 and 1 hide the litres section and reset its spinner to 0. A
            // hidden litres spinner then never keeps an old choice, and validation and framing
            // only read it when this spinner is above position 1.
            et_cowmilk[i].setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    if (position == 0 || position == 1) {
                        ll_cow_milkinliters[checkIndex].setVisibility(View.GONE);
                        et_cow_milkinliters[checkIndex].setSelection(0);
                    } else {
                        ll_cow_milkinliters[checkIndex].setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {}
            });

            et_cow_milkinliters[i] = (Spinner) rViewP.findViewById(R.id.et_cow_milkinliters);

            et_cow_nomilk[i] = (Spinner) rViewP.findViewById(R.id.et_cow_nomilk);


            //buffalo
            cb_buffalos[i] = (CheckBox) rViewP.findViewById(R.id.cb_buffalos);
            cb_buffalos[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        ll_buffalos[checkIndex].setVisibility(View.VISIBLE);
                        cb_nothing[checkIndex].setChecked(false);
                    } else {
                        ll_buffalos[checkIndex].setVisibility(View.GONE);
                    }
                }
            });
            ll_buffalos[i] = (LinearLayout) rViewP.findViewById(R.id.ll_buffalos);
            ll_buffalos[i].setVisibility(View.GONE);

            ll_buffalo_milkinliters[i] = (LinearLayout) rViewP.findViewById(R.id.ll_buffalo_milkinliters);
            ll_buffalo_milkinliters[i].setVisibility(View.GONE);

            et_buffalo_milk[i] = (Spinner) rViewP.findViewById(R.id.et_buffalo_milk);
            // Same show/hide rule as the cow milk spinner, applied to the buffalo litres section.
            et_buffalo_milk[i].setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    if (position ==0||  position == 1){
                        ll_buffalo_milkinliters[checkIndex].setVisibility(View.GONE);
                        et_buffalo_milkinliters[checkIndex].setSelection(0);
                    }else {
                        ll_buffalo_milkinliters[checkIndex].setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            et_buffalo_milkinliters[i] = (Spinner) rViewP.findViewById(R.id.et_buffalo_milkinliters);

            et_buffalo_nomilk[i] = (Spinner) rViewP.findViewById(R.id.et_buffalo_nomilk);

            //goats
            cb_goats[i] = (CheckBox) rViewP.findViewById(R.id.cb_goats);
            cb_goats[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        ll_goats[checkIndex].setVisibility(View.VISIBLE);
                        cb_nothing[checkIndex].setChecked(false);
                    } else {
                        ll_goats[checkIndex].setVisibility(View.GONE);
                    }
                }
            });
            ll_goats[i] = (LinearLayout) rViewP.findViewById(R.id.ll_goats);
            ll_goats[i].setVisibility(View.GONE);

            et_goats[i] = (Spinner) rViewP.findViewById(R.id.et_goats);

            cb_othersgoats[i] = (CheckBox) rViewP.findViewById(R.id.cb_othersgoats);
            cb_othersgoats[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        ll_othersgoats[checkIndex].setVisibility(View.VISIBLE);
                        cb_nothing[checkIndex].setChecked(false);
                    } else {
                        ll_othersgoats[checkIndex].setVisibility(View.GONE);
                    }
                }
            });


            ll_othersgoats[i] = (LinearLayout) rViewP.findViewById(R.id.ll_othersgoats);
            ll_othersgoats[i].setVisibility(View.GONE);

            et_othersgoats[i] = (Spinner) rViewP.findViewById(R.id.et_othersgoats);


            cb_nothing[i] = (CheckBox) rViewP.findViewById(R.id.cb_nothing);
            // Ticking "nothing" unticks all four animal boxes and hides their sections. Unticking
            // it changes nothing, so the animal boxes stay as they are.
            cb_nothing[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        cb_cows[checkIndex].setChecked(false);
                        ll_cows[checkIndex].setVisibility(View.GONE);
                        cb_buffalos[checkIndex].setChecked(false);
                        ll_buffalos[checkIndex].setVisibility(View.GONE);
                        cb_goats[checkIndex].setChecked(false);
                        ll_goats[checkIndex].setVisibility(View.GONE);
                        cb_othersgoats[checkIndex].setChecked(false);
                        ll_othersgoats[checkIndex].setVisibility(View.GONE);
                    }
                }
            });

            ll_dynform_animals.addView(rViewP);

        }
        // Added after the loop, so one empty row always closes the list, even when there are no
        // members.
        View rViewP = linflater.inflate(R.layout.row_empty, null);
        ll_dynform_animals.addView(rViewP);

        setButton(MBKLabels.Button.Submit[app.getLangCode()]);
    }


    /**
     * The bold typeface is applied only when the language code is 1. The label text is set in
     * every case.
     */
    private void setButton(String label) {
        Button bt = (Button) findViewById(R.id.bt_submit);
        if (app.getLangCode() == 1) {
                 bt.setTypeface(app.getTypeface(), Typeface.BOLD);
        }
        bt.setText(label);
    }

    /**
     * Submit handler bound to the button. All work happens in isValidate.
     */
    public void onClickSubmit(View v) {
        isValidate();
    }
/**
 * Rows are checked in order, and each row's rules run in a fixed order. The first failing rule
 * shows its error, clears flag and breaks, so only one error is shown per tap and nothing is sent
 * until every rule passes.
 */
private void isValidate(){
    boolean flag = true;
    int size = memberNames.length;
    for(int i = 0; i<size; i++){
        // A row with no box ticked fails, and focus moves to that member's name.
        if(!cb_cows[i].isChecked() && !cb_buffalos[i].isChecked() && !cb_goats[i].isChecked()
                && !cb_othersgoats[i].isChecked() && !cb_nothing[i].isChecked()){
            flag = false;
            Helper.Alert(AnimalSurveyActivity.this,"Please Select At least One For:"+memberNames[i]);
            Helper.setViewFocus(tv_memb_name[i]);
            break;
        }
       else if(cb_cows[i].isChecked() && Helper.isViewEmptyOrZero(et_cowmilk[i])){
            flag = false;
            Helper.setSPError(AnimalSurveyActivity.this,et_cowmilk[i],"Please Select!",null);
            break;
        }
        else  if(cb_cows[i].isChecked() && et_cowmilk[i].getSelectedItemPosition()>1 && Helper.isViewEmptyOrZero(et_cow_milkinliters[i])){
            flag = false;
            Helper.setSPError(AnimalSurveyActivity.this,et_cow_milkinliters[i],"Please Select!",null);
            break;
        }
        else  if(cb_cows[i].isChecked() && Helper.isViewEmptyOrZero(et_cow_nomilk[i])){
            flag = false;
            Helper.setSPError(AnimalSurveyActivity.this,et_cow_nomilk[i],"Please Select!",null);
            break;
        }
        else  if(cb_cows[i].isChecked() && et_cowmilk[i].getSelectedItemPosition()==1 && et_cow_nomilk[i].getSelectedItemPosition()==1){
            flag = false;
            Helper.setSPError(AnimalSurveyActivity.this,et_cowmilk[i],"Please Select!",null);
            break;
        }
        else  if(cb_buffalos[i].isChecked() && Helper.isViewEmptyOrZero(et_buffalo_milk[i])){
            flag = false;
            Helper.setSPError(AnimalSurveyActivity.this,et_buffalo_milk[i],"Please Select!",null);
            break;
        }
        else  if(cb_buffalos[i].isChecked() &&et_buffalo_milk[i].getSelectedItemPosition()>1 &&  Helper.isViewEmptyOrZero(et_buffalo_milkinliters[i])){
            flag = false;
            Helper.setSPError(AnimalSurveyActivity.this,et_buffalo_milkinliters[i],"Please Select!",null);
            break;
        }
        else if(cb_buffalos[i].isChecked() && Helper.isViewEmptyOrZero(et_buffalo_nomilk[i])){
            flag = false;
            Helper.setSPError(AnimalSurveyActivity.this,et_buffalo_nomilk[i],"Please Select!",null);
            break;
        } else if(cb_buffalos[i].isChecked() && et_buffalo_milk[i].getSelectedItemPosition()==1 && et_buffalo_nomilk[i].getSelectedItemPosition()==1){
            flag = false;
            Helper.setSPError(AnimalSurveyActivity.this,et_buffalo_milk[i],"Please Select!",null);
            break;
        }
        else  if(cb_goats[i].isChecked() && Helper.isViewEmptyOrZero(et_goats[i])){
            flag = false;
            Helper.setSPError(AnimalSurveyActivity.this,et_goats[i],"Please Select!",null);
            break;
        }
        else  if(cb_othersgoats[i].isChecked() && Helper.isViewEmptyOrZero(et_othersgoats[i])){
            flag = false;
            Helper.setSPError(AnimalSurveyActivity.this,et_othersgoats[i],"Please Select!",null);
            break;
        }
    }
    // Frame layout: group id, then "*", then one block per member ending in "$". Each block holds
    // records ending in "|", and each record has seven comma-separated fields: member id, type
    // code, milk, no-milk, litres, goats, others.
    if(flag){
        Helper.showToast(AnimalSurveyActivity.this,"Please Wait! Framing String...");
        String  shg_str = app.getShgId()+"*";
        String memb_str ="";
        String str="";

        for(int i = 0; i< size; i++){
            // Takes the text before the first '_' as the member id. For a name entry "7_Name" this
            // gives "7".
            String membID = memberNames[i].substring(0,memberNames[i].indexOf("_"));
            str="";
            // "Nothing" produces a single record with type code 5 and all five value fields set to
            // 0. Validation ensures no animal box is ticked alongside it.
            if(cb_nothing[i].isChecked()){
                str += membID+",5,0,0,0,0,0"+"|";
            }
            else{
                // Type code 1. Milk and no-milk positions are shifted down by one, and litres
                // becomes 0 when milk is at position 1. Example: milk position 2, no-milk position
                // 3, litres position 4 for member 7 gives "7,1,1,2,4,0,0|".
                if(cb_cows[i].isChecked()) {
                    str += membID + "," + 1 + "," + (et_cowmilk[i].getSelectedItemPosition() - 1)+ ","
                            + (et_cow_nomilk[i].getSelectedItemPosition() - 1) + ","
                            + (et_cowmilk[i].getSelectedItemPosition() == 1 ? 0 : et_cow_milkinliters[i].getSelectedItemPosition())
                        + ",0,0" + "|";
                }
                // Type code 2, with the same field rules as cows.
                if(cb_buffalos[i].isChecked()) {
                    str += membID + "," + 2 +
                            "," + (et_buffalo_milk[i].getSelectedItemPosition() - 1) +
                            "," + (et_buffalo_nomilk[i].getSelectedItemPosition() - 1) +
                            ","+( et_buffalo_milk[i].getSelectedItemPosition()==1?0:et_buffalo_milkinliters[i].getSelectedItemPosition())+ ",0,0" + "|";
                }
                // Type code 3. Only the sixth field carries a value, the goats spinner position,
                // unshifted.
                if(cb_goats[i].isChecked()){
                    str +=membID+","+3+","+"0,0,0,"+(et_goats[i].getSelectedItemPosition())+",0"+"|";
                }
                // Type code 4. Only the seventh field carries a value, the others spinner
                // position, unshifted.
                if(cb_othersgoats[i].isChecked()){
                    str +=membID+","+4+","+"0,0,0,0,"+(et_othersgoats[i].getSelectedItemPosition())+"|";
                }

            }
            // A member with several animals gets several records in one block. Two animals give
            // "rec|rec|$".
            memb_str += str + "$";
        }
        System.out.println("Frame String:"+shg_str+memb_str);
        String keys = "InputString";
        // The whole frame is sent as the single parameter named "InputString".
        String values = shg_str+memb_str;
        serverHitForAnimal(keys,values,"Please Wait! Livelihood Data is submitting....");
            }

}
    /**
     * A new dialog is made each time and stored in pd for closeMyDialog. It cannot be cancelled,
     * so the user cannot dismiss it while the request is still running.
     */
    public void showMyDialog(String msg) {
        pd = new ProgressDialog(this);
        pd.setMessage(msg);
        pd.setCancelable(false);
        pd.show();
    }
    /**
     * The null check covers a call made before any dialog was ever shown.
     */
    public void closeMyDialog() {
        if (pd != null)
            pd.dismiss();
    }

    /**
     * The network call runs on a plain Thread so the main thread is not blocked. The result comes
     * back only through strResponse and an empty message to handlAnimalData.
     */
    public void serverHitForAnimal(final String keys, final String values, String msg) {
        showMyDialog(msg);
        new Thread() {
            @Override
            public void run() {
                String method = "AnimalHusbendry_DataInsertion";
                WebserviceCall wsc = new WebserviceCall();
                strResponse = wsc.callCService(Helper.url_livelihood, method, keys, values);
                System.out.println("strResponse:::" + strResponse);
                // Posting to the Handler moves the next steps onto the thread that owns it, where
                // dialogs and views may be touched.
                handlAnimalData.sendEmptyMessage(0);
            }
        }.start();
    }

    /**
     * Created with the no-argument constructor while the activity is built on the main thread, so
     * handleMessage runs on the main thread.
     */
    private Handler handlAnimalData = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            closeMyDialog();
            // A reply starting with "$200" counts as success, "$100" as a server-side failure that
            // carries a message, and anything else is shown in full.
            if (strResponse.startsWith("$200")) {
                // Stores true in shared preferences under the group id as the key, then shows an
                // alert that carries an intent to the group list.
                HelperSharedPreferences.putSharedPreferencesBoolean(AnimalSurveyActivity.this, app.getShgId(), true);
                Intent intent = new Intent(AnimalSurveyActivity.this, ShgList.class);
                Helper.MyAlertBoxWithIntent(AnimalSurveyActivity.this, "Data is submitted!", 0, null, intent);
            } else if (strResponse.startsWith("$100")) {
                // substring(4) removes the four-character "$100" prefix, so only the server's
                // message text is shown.
                Helper.MyAlertBox(AnimalSurveyActivity.this, strResponse.substring(4) + " Please Try Again!", 0, null);
            } else {
                Helper.MyAlertBox(AnimalSurveyActivity.this, strResponse + " Please Try Again!", 0, null);
            }
        }
    };
    /**
     * Back always opens the group list and finishes this activity, so any entries on the form are
     * discarded.
     */
    @Override
    public void onBackPressed() {
        Intent i = new Intent(AnimalSurveyActivity.this, ShgList.class);
       startActivity(i);
         finish();
    }
}
