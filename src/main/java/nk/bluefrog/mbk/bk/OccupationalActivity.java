/*
 * Builds one form row per SHG member from a '$'-separated string stored in the local Livelihood
 * table, and sends each member's occupation, social category, phone and education choices to the
 * livelihood web service. onCreate leads through findViews, initializeFields and getInfulater,
 * which fill parallel arrays indexed by member position, so index i in every array refers to the
 * same member and row. Listeners on each row show or hide dependent sections, ask for confirmation
 * of category changes through MyUpdateAlert, and mark duplicate phone numbers as they are typed.
 * Submitting runs isValidate, which frames the request string and passes it to
 * serverHitForOccuptional. A background thread stores the reply in strResponse before signalling
 * handlOccupationData, which records the result locally and returns to ShgList.
 */
package nk.bluefrog.mbk.bk;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.List;

import nk.bluefrog.mbk.App;
import nk.bluefrog.mbk.R;
import nk.bluefrog.mbk.ShgList;
import nk.bluefrog.mbk.helper.Helper;
import nk.bluefrog.mbk.helper.MBKDBHelper;
import nk.bluefrog.mbk.helper.MBKLabels;
import nk.bluefrog.mbk.helper.MBKTables;
import nk.bluefrog.mbk.helper.WebserviceCall;

public class OccupationalActivity extends Activity {
    App app;
    MBKDBHelper mbkdh;
    /**
     * Each of these arrays holds one entry per member, is sized by elementssize in
     * initializeFields, and uses the same member index.
     */
    LinearLayout[] ll_edupass, ll_hedu, ll_occ;
    Spinner[] sp_occ, sp_caste, sp_edu, sp_edupass, sp_hedu;
    EditText[] et_phno;
    TextView[] tv_memb_name_occ;
    TextView tv_subtitle;
    LinearLayout ll_dynform_occ;
    String[] memberNames;
    int elementssize;
    /**
     * Written by the web-service thread and read by handlOccupationData only after that thread has
     * sent its message.
     */
    String strResponse;

    ProgressDialog pd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_occupational);

        mbkdh = new MBKDBHelper(this);
        app = (App) getApplication();
        findViews();
    }

    private void findViews() {
        tv_subtitle = (TextView) findViewById(R.id.tv_subtitle);
        // A fixed label is joined with the SHG name from App to form the subtitle.
        tv_subtitle.setText("\u0c38\u0c02\u0c18\u0c02 \u0c2a\u0c47\u0c30\u0c41:" + app.getShgName());
        ll_dynform_occ = (LinearLayout) findViewById(R.id.ll_dynform_occ);
        setButton(MBKLabels.Button.Submit[app.getLangCode()]);
        initializeFields();
    }

    private void initializeFields() {
        // Reads form_str_occp from the first row whose shg_id matches the current SHG; each
        // '$'-separated piece of that value describes one member.
        List ldbSavedData = mbkdh.getTableColDataByCond("Livelihood", "form_str_occp", new String[]{"shg_id"}, new String[]{app.getShgId()}).get(0);
        // Example: "M7_A_1_9000000001$M8_B_0_0" splits into two entries, so the form gets two
        // rows.
        memberNames = ldbSavedData.get(0).toString().split("\\$");
        System.out.println("string:" + ldbSavedData.get(0).toString());
        System.out.println("memberNames:" + memberNames.length);
        // Every per-member array gets this length, so the later loops over sp_occ, et_phno and
        // memberNames all cover the same members.
        elementssize = memberNames.length;
        tv_memb_name_occ = new TextView[elementssize];
        sp_occ = new Spinner[elementssize];
        sp_caste = new Spinner[elementssize];
        ll_occ = new LinearLayout[elementssize];
        et_phno = new EditText[elementssize];
        sp_edu = new Spinner[elementssize];
        sp_edupass = new Spinner[elementssize];
        sp_hedu = new Spinner[elementssize];
        ll_edupass = new LinearLayout[elementssize];
        ll_hedu = new LinearLayout[elementssize];
        getInfulater();
    }

    private void getInfulater() {
        LayoutInflater linflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        for (int i = 0; i < elementssize; i++) {
            // The listeners need a final value, so this copy ties each listener to its own row
            // rather than to the changing loop variable.
            final int checkIndex = i;
            View rViewO = linflater.inflate(R.layout.row_occupation, null);
            System.out.println("memberNames[i]:" + i + ":" + memberNames[i]);
            // Pieces [0] and [1] form the shown label, [2] is the saved social-category position
            // and [3] is the saved phone number.
            String[] memb = Helper.split(memberNames[i], "_");
            tv_memb_name_occ[i] = (TextView) rViewO.findViewById(R.id.tv_memb_name);
            tv_memb_name_occ[i].setTypeface(app.getTypeface(), Typeface.BOLD);
            tv_memb_name_occ[i].setText(memb[0] + "_" + memb[1]);
            sp_occ[i] = (Spinner) rViewO.findViewById(R.id.sp_occ);
            Helper.setSpinnerData(this, sp_occ[i], getResources().getStringArray(R.array.select_occup));
            ll_occ[i] = (LinearLayout) rViewO.findViewById(R.id.ll_occ);
            ll_edupass[i] = (LinearLayout) rViewO.findViewById(R.id.ll_edupass);
            ll_hedu[i] = (LinearLayout) rViewO.findViewById(R.id.ll_hedu);
            sp_edupass[i] = (Spinner) rViewO.findViewById(R.id.sp_edupass);
            sp_hedu[i] = (Spinner) rViewO.findViewById(R.id.sp_hedu);
            sp_caste[i] = (Spinner) rViewO.findViewById(R.id.sp_caste);

            // The saved category is kept in the tag to detect later changes
            sp_caste[i].setSelection(Integer.parseInt(memb[2].trim()));
            // The tag keeps the saved position so that the listener and the No button can compare
            // against it or restore it. The spinner can only be changed when no category was
            // saved, that is, when the saved position is 0.
            sp_caste[i].setTag(Integer.parseInt(memb[2].trim()));
            sp_caste[i].setEnabled(Integer.parseInt(memb[2].trim()) == 0);
            sp_caste[i].setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    // Position 1 is the only category that shows the occupation section, and
                    // position 0 hides it without any prompt.
                    if (i > 0) {
                        if (i == 1)
                            ll_occ[checkIndex].setVisibility(View.VISIBLE);
                        else
                            ll_occ[checkIndex].setVisibility(View.GONE);

                        System.out.println("Tag:" + sp_caste[checkIndex].getTag());
                        System.out.println("Val:" + sp_caste[checkIndex].getSelectedItemPosition());

                        // Confirmation is asked only when the new position differs from the saved
                        // one. Restoring the saved position after No fires this listener again,
                        // but the positions then match, so no second dialog opens.
                        if (((Integer) sp_caste[checkIndex].getTag()).intValue() != sp_caste[checkIndex].getSelectedItemPosition())
                            MyUpdateAlert(app.getLangCode(), app.getTypeface(), "Do you want to change social category to " + sp_caste[checkIndex].getSelectedItem().toString() + "?", checkIndex, sp_caste[checkIndex].getSelectedItemPosition());

                    } else {
                        ll_occ[checkIndex].setVisibility(View.GONE);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
            et_phno[i] = (EditText) rViewO.findViewById(R.id.et_phno);
            et_phno[i].setText(memb[3].trim());
            et_phno[i].addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Runs after every edit and marks this field with an error when another row
                    // already holds the same trimmed number.
                    isDuplicateNumber(checkIndex, et_phno[checkIndex].getText().toString().trim());
                }
            });
            sp_edu[i] = (Spinner) rViewO.findViewById(R.id.sp_edu);
            sp_edu[i].setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    // Positions 0 and 1 hide the pass and higher-education sections, and position
                    // 2 or above shows them.
                    if (i == 0) {
                        ll_edupass[checkIndex].setVisibility(View.GONE);
                        ll_hedu[checkIndex].setVisibility(View.GONE);
                    } else if (i == 1) {
                        ll_edupass[checkIndex].setVisibility(View.GONE);
                        ll_hedu[checkIndex].setVisibility(View.GONE);
                    } else if (i >= 2) {
                        ll_edupass[checkIndex].setVisibility(View.VISIBLE);
                        ll_hedu[checkIndex].setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
            ll_dynform_occ.addView(rViewO);
        }
    }

    /**
     * Opens a Yes/No dialog about changing member index's category to sp_index. Yes keeps the new
     * position, and No restores the position held in the tag. Each button also sets the occupation
     * section's visibility to match the position that is kept.
     */
    public void MyUpdateAlert(int LangCode, Typeface tf, String alertMsg, final int index, final int sp_index) {
        final Dialog dlg = new Dialog(this);
        dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dlg.setContentView(R.layout.exit);
        Button btn_yes = (Button) dlg.findViewById(R.id.YesButton);
        Button btn_no = (Button) dlg.findViewById(R.id.noButton);
        TextView tv_title = (TextView) dlg.findViewById(R.id.exit_title);
        TextView tv_msg = (TextView) dlg.findViewById(R.id.exit_msg);
        ImageView iv_icon = (ImageView) dlg.findViewById(R.id.iv_icon);
        iv_icon.setVisibility(View.GONE);

        // Only language codes 0 and 1 set the labels, message and typeface; any other code leaves
        // the layout's own texts and does not show alertMsg.
        if (LangCode == 0) {
            btn_yes.setText("Yes");
            btn_no.setText("No");
            tv_title.setText("Updating Social Category!");
            tv_msg.setText(alertMsg);
        } else if (LangCode == 1) {
            btn_yes.setTypeface(tf);
            btn_yes.setText("అవును");
            btn_no.setTypeface(tf);
            btn_no.setText("కాదు");

            tv_title.setTypeface(tf);
            tv_title.setText("Updating Social Category!");
            tv_msg.setTypeface(tf);
            tv_msg.setText(alertMsg);
        }


        dlg.show();
        // With cancelling turned off, a back press or an outside touch cannot close the dialog
        // without a choice being made.
        dlg.setCancelable(false);

        btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dlg.dismiss();

                sp_caste[index].setSelection(sp_index);
                if (sp_index == 1) {
                    ll_occ[index].setVisibility(View.VISIBLE);
                } else {
                    ll_occ[index].setVisibility(View.GONE);
                }
            }
        });

        btn_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dlg.dismiss();

                // The tag holds an Integer, so its text form parses back to the saved position.
                int old_index = Integer.parseInt(sp_caste[index].getTag().toString());
                sp_caste[index].setSelection(old_index);
                if (old_index == 1) {
                    ll_occ[index].setVisibility(View.VISIBLE);
                } else {
                    ll_occ[index].setVisibility(View.GONE);
                }
            }
        });
    }

    private void setButton(String btn_name) {
        Button bt = (Button) findViewById(R.id.bt_submit);
        // The custom bold typeface is applied only for language code 1; the label comes from
        // MBKLabels, indexed by language code.
        if (app.getLangCode() == 1) {
            bt.setTypeface(app.getTypeface(), Typeface.BOLD);
        }
        bt.setText(btn_name);
    }

    @Override
    public void onBackPressed() {
        // Back opens ShgList as a new activity and finishes this one, so any unsubmitted entries
        // are dropped.
        Intent intnt = new Intent(OccupationalActivity.this, ShgList.class);
        startActivity(intnt);
        finish();
    }

    public void showMyDialog(String msg) {
        // Each call creates a new dialog and replaces the reference, so closeMyDialog dismisses
        // only the most recent one.
        pd = new ProgressDialog(this);
        pd.setMessage(msg);
        pd.setCancelable(false);
        pd.show();
    }

    public void closeMyDialog() {
        if (pd != null)
            pd.dismiss();
    }

    public void onClickSubmit(View v) {
        isValidate();
    }

    /**
     * Checks the rows in order and stops at the first failure, marking only that widget, so at
     * most one error is shown per submit.
     */
    private void isValidate() {
        boolean flag = true;
        int length = sp_occ.length;
        for (int i = 0; i < length; i++) {
            // Category position 0 means nothing is selected; position 1 also requires an
            // occupation.
            if (sp_caste[i].getSelectedItemPosition() == 0) {
                flag = false;
                Helper.setSPError(this, sp_caste[i], "Please Select", null);
                break;
            } else if (sp_caste[i].getSelectedItemPosition() == 1) {
                if (sp_occ[i].getSelectedItemPosition() == 0) {
                    flag = false;
                    Helper.setSPError(this, sp_occ[i], "Please Select", null);
                    break;
                }
            }
            // Helper.isValidMobileWithZero decides what counts as valid, and the message tells
            // users to enter a single 0 when the member has no number.
            if (!Helper.isValidMobileWithZero(et_phno[i].getText().toString().trim())) {
                flag = false;
                Helper.setETError(et_phno[i], "please enter valid mobile number,if number doesn't exist kindly enter single '0'");
                break;
            }
            if (sp_edu[i].getSelectedItemPosition() == 0) {
                flag = false;
                Helper.setSPError(this, sp_edu[i], "Please Select", null);
                break;
            }
            // The pass and higher-education spinners are required only from education position 2
            // upward, which is the same threshold the sp_edu listener uses to show them.
            if (sp_edu[i].getSelectedItemPosition() >= 2) {
                if (sp_edupass[i].getSelectedItemPosition() == 0) {
                    flag = false;
                    Helper.setSPError(this, sp_edupass[i], "Please Select", null);
                    break;
                }
            }
            if (sp_edu[i].getSelectedItemPosition() >= 2) {
                if (sp_hedu[i].getSelectedItemPosition() == 0) {
                    flag = false;
                    Helper.setSPError(this, sp_hedu[i], "Please Select", null);
                    break;
                }
            }

            // Runs the full pairwise duplicate check across all rows on every pass, so a duplicate
            // anywhere stops validation, even while the first row is being checked.
            if (checkDuplicateNumber()) {
                flag = false;
                break;
            }
        }
        if (flag) {
            Helper.showToast(OccupationalActivity.this, "Please Wait! Framing String...");
            // Format: shgId$member^occ^caste^phone^edu^pass^higherEdu$...
            String frameString = app.getShgId() + "$";
            // Every member adds seven '^'-separated fields; when education is below position 2,
            // the last two fields are single spaces. Example: SHG S1 with entry
            // "M7_A_1_9000000001", occupation 3 and education 1 gives "S1$M7^3^1^9000000001^1^ ^
            // $".
            for (int i = 0; i < length; i++) {
                // The member id is everything before the first '_' in the raw entry. The
                // occupation position is sent for every member, including those whose occupation
                // section is hidden.
                String str_mumbers = memberNames[i].substring(0, memberNames[i].indexOf("_")) + "^" + sp_occ[i].getSelectedItemPosition() + "^" + sp_caste[i].getSelectedItemPosition() + "^" + et_phno[i].getText().toString().trim() + "^" + sp_edu[i].getSelectedItemPosition() + "^";
                String diff_str_mumbers = "";
                if (sp_edu[i].getSelectedItemPosition() >= 2) {
                    diff_str_mumbers = str_mumbers + sp_edupass[i].getSelectedItemPosition() + "^" + sp_hedu[i].getSelectedItemPosition();
                } else {
                    diff_str_mumbers = str_mumbers + " ^ ";
                }
                frameString = frameString + diff_str_mumbers + "$";
            }
            System.out.println("Frame String:" + frameString);
            String keys = "InputString";
            // Removes the final '$' that follows the last member before sending.
            String values = frameString.substring(0, frameString.length() - 1);
            serverHitForOccuptional(keys, values, "Please Wait! Occupational Data is submitting....");
        }
    }

    public void serverHitForOccuptional(final String keys, final String values, String dialogMsg) {
        showMyDialog(dialogMsg);

        // The network call runs off the main thread. The handler was created as a field on the
        // main thread, so its reply handling can update views.
        Thread t = new Thread() {
            public void run() {
                WebserviceCall wc = new WebserviceCall();
                strResponse = wc.callCService(Helper.url_livelihood, "Occupation_DataInsertion", keys, values);
                System.out.println("strResponse:::" + strResponse);
                handlOccupationData.sendEmptyMessage(0);
            }
        };
        t.start();
    }

    private Handler handlOccupationData = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            closeMyDialog();
            // Responses are matched by substring, and "200" is checked before "100" and "104". For
            // "100" and "104", the first four characters of the reply are dropped before it is
            // shown.
            if (strResponse.contains("200")) {
                // A success sets form_flag_occp to "2" for this SHG. If a Livelihood row already
                // exists it is updated; otherwise a new row is inserted with "2" as its second,
                // fourth and sixth values.
                if ((mbkdh.getCountByValue("Livelihood", "shg_id", app.getShgId()))>0)
                    mbkdh.updateByValues("Livelihood", new String[]{"form_flag_occp"}, new String[]{"2"}, new String[]{"shg_id"}, new String[]{app.getShgId()});
                else
                    mbkdh.insertintoTable("Livelihood", MBKTables.Livelihood.livelihood, new String[]{app.getShgId(), "2", "", "2", "", "2", ""});

                Intent intent = new Intent(OccupationalActivity.this, ShgList.class);
                Helper.MyAlertBoxWithIntent(OccupationalActivity.this, "Data is submitted!", 0, null, intent);
            } else if (strResponse.contains("100")) {
                Helper.MyAlertBox(OccupationalActivity.this, strResponse.substring(4) + " Please Try Again!", 0, null);
            } else if (strResponse.contains("104")) {
                Helper.MyAlertBox(OccupationalActivity.this, strResponse.substring(4) + " Please Try Again!", 0, null);
            } else {
                Helper.MyAlertBox(OccupationalActivity.this, strResponse + " Please Try Again!", 0, null);
            }
        }
    };

    // A number of "0" means no number and is never reported as a duplicate
    private boolean checkDuplicateNumber() {
        // Each row is compared only with the rows after it. If rows 0 and 2 share a number, only
        // row 0 is marked, naming row 2's member. The inner break stops at the first match, but
        // the outer loop continues, so every earlier row of each duplicate pair is marked.
        boolean flag = false;
        for (int i = 0; i < et_phno.length; i++) {
            for (int j = i; j < et_phno.length; j++) {
                if (!et_phno[i].getText().toString().trim().equals("0")) {
                    if (i != j && ((et_phno[i].getText().toString().trim()).equals(et_phno[j].getText().toString().trim()))) {
                        flag = true;
                        Helper.setETError(et_phno[i], "Duplicate Number with " + tv_memb_name_occ[j].getText().toString().trim());
                        break;
                    }
                }
            }
        }
        return flag;
    }

    /**
     * Unlike checkDuplicateNumber, this compares one row with every other row, so the edited field
     * is marked even when the matching number is in a row above it.
     */
    private boolean isDuplicateNumber(int phno_index, String phno) {
        boolean flag = false;

        for (int j = 0; j < et_phno.length; j++) {
            if (!phno.trim().equals("0")) {
                if (j != phno_index && (phno.trim()).equals(et_phno[j].getText().toString().trim())) {
                    flag = true;
                    Helper.setETError(et_phno[phno_index], "Duplicate Number with " + tv_memb_name_occ[j].getText().toString().trim());
                    break;
                }
            }
        }
        return flag;
    }
}
