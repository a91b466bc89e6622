/*
 * Final review and save step for a meeting. The screen takes a '#'-separated report string from
 * the intent and shows its balance-sheet lines in a list. When the user validates, it runs a chain
 * of balance and loan checks and then packs all meeting records for the current group into one
 * Send row. onCreate calls initialize, which splits the string into dataArr, builds the labels and
 * starts FetchListData; getMIData then fills the summary totals that saveMeetingInformation_new
 * tests. The save runs on a worker thread and reports every outcome as a message code to
 * handlMISaving, which shows the matching alert or, on success, clears the group's preferences and
 * opens the main menu.
 */
package nk.bluefrog.mbk.bk;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.util.List;

import nk.bluefrog.library.BluefrogActivity;
import nk.bluefrog.mbk.App;
import nk.bluefrog.mbk.R;
import nk.bluefrog.mbk.helper.Helper;
import nk.bluefrog.mbk.helper.HelperSharedPreferences;
import nk.bluefrog.mbk.helper.MBKDBHelper;
import nk.bluefrog.mbk.helper.MBKLabels;
import nk.bluefrog.mbk.helper.MBKTables;
import nk.bluefrog.mbk.helper.SummaryTables;

public class ValidateMeetingInformation extends BluefrogActivity {
    App app;
    MBKDBHelper mbkdh;
    /**
     * dataArr holds the '#'-separated parts of finalString. Indexes 0 to 4 are report sections, 5
     * is the summary totals, 6 is passed to the SummaryTables checks and copied into the SD
     * string, and 7, when not blank, is a negative balance sheet. finalReportString is whichever
     * '@'-list getMIData chose to show in the list.
     */
    String[] dataArr = null, formLabel, formAlert, errorMsg, finalReportString;
    ProgressDialog pd, progDailog;
    String finalData;
    /**
     * Written by the worker thread in saveMeetingInformation_new and read by handlMISaving on the
     * UI thread, where it indexes errorMsg for message "3".
     */
    int checkBal;
    ListView viewLeft;
    /**
     * Totals parsed from dataArr[5] by getMIData. They stay 0 when dataArr[7] is not blank, and in
     * that case the validate button is hidden.
     */
    private int finalLiabilitiesTotal = 0, finalAssetsTotal = 0, closingCash = 0,
            closingBank = 0, fet = 0, fit = 0, receiptTotal = 0, paymentTotal = 0,
            openingCash = 0, openingBank = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.validate_startupbal);
        // The database helper and app must exist before initialize, because formLabels and
        // setViews read the language code, typeface and meeting date from app.
        mbkdh= new MBKDBHelper(this);
        app = (App) getApplication();
        initialize();
    }

    /**
     * Order matters here: dataArr must be split before FetchListData runs getMIData, and formLabel
     * must be built before setViews hands it to Helper.setLabels. A missing "finalString" extra
     * makes getString return null and the toString call throws.
     */
    private void initialize() {
        // Hides both layouts at startup; they are not made visible again anywhere in this class.
        setViewsGone();
        finalData = getIntent().getExtras().getString("finalString").toString().trim();
        dataArr = Helper.split(finalData, "#");
        formLabels();
        setViews();
        new FetchListData().execute();
    }

    /**
     * Shares the pd field with closeMyDialog. A second call replaces the reference, so only the
     * latest dialog can be dismissed through closeMyDialog.
     */
    public void showMyDialog(String msg) {
        pd = new ProgressDialog(this);
        pd.setMessage(msg);
        pd.setCancelable(false);
        pd.show();
    }

    public void closeMyDialog() {
        if (pd != null) {
            pd.dismiss();
        }
    }

    /**
     * Creates the folder under external storage if it is absent, then writes data into the file.
     * FileOutputStream opened without append truncates the file, so earlier content is replaced.
     * Returns true only when every step completes; any exception is logged and gives false.
     */
    public boolean writeTOSDCard(String filename, String data, String foldername) {
        boolean flag = false;
        try {
            File sdcard = Environment.getExternalStorageDirectory();
            File dirs = new File(sdcard.getAbsolutePath() + File.separator + foldername);
            if (!dirs.exists()) {
                dirs.mkdirs();
            }
            File myFile = new File(sdcard.getAbsolutePath() + File.separator + foldername + File.separator + filename);
            if (!myFile.exists()) {
                myFile.createNewFile();
            }
            FileOutputStream fOut = new FileOutputStream(myFile);
            OutputStreamWriter myOutWriter = new OutputStreamWriter(fOut);
            myOutWriter.append(data);
            myOutWriter.close();
            fOut.close();
            flag = true;
        } catch (Exception e) {
            flag = false;
            Log.e("Check Sdcard", e.getMessage());
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * Receives the single result message of the save thread on the UI thread. The "message" string
     * picks the branch when "error" is 0. Because getInt returns 0 when the key was never put, the
     * codes "1" to "4" and the outer-catch "5" all land in the first branch.
     */
    private Handler handlMISaving = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            System.out.println("step 3");
            String aResponse = msg.getData().getString("message");
            int error = msg.getData().getInt("error");
            // Closes the "processing" dialog opened by saveMeetingInformation_new before any alert
            // is shown, whatever the outcome.
            closeMyDialog();
            if (error == 0) {
                // Success path. The draft preference and the group's img_ and gps_ keys are
                // blanked so that the next meeting starts empty. The activity then hands off to
                // MainMenuBk and finishes.
                if (aResponse.equals("1")) {
                    HelperSharedPreferences.putSharedPreferencesString(getApplicationContext(), "pSHGRPData", "");
                    HelperSharedPreferences.putSharedPreferencesString(getApplicationContext(), "img_" + app.getShgId(), "");
                    HelperSharedPreferences.putSharedPreferencesString(getApplicationContext(), "gps_" + app.getShgId(), "");
                    Helper.showToast(ValidateMeetingInformation.this, formAlert[2]);
                    startActivity(new Intent(ValidateMeetingInformation.this, MainMenuBk.class));
                    finish();
                } else if (aResponse.equals("2")) {
                    // Sent when checkNSDWithOSDForLoans fails; errorMsg[0] is the loan-details
                    // text.
                    Helper.Alert(ValidateMeetingInformation.this, errorMsg[0] + "\n" + formAlert[4]);
                } else if (aResponse.equals("3")) {
                    // Sent when getBalChecking returned a non-zero code. The code indexes errorMsg
                    // directly, so its value must stay inside that array's nine entries.
                    Helper.Alert(ValidateMeetingInformation.this, errorMsg[checkBal] + "\n" + formAlert[4]);
                } else if (aResponse.equals("5")) {
                    Helper.Alert(ValidateMeetingInformation.this, "Strings missing \n" + formAlert[4]);
                } else {
                    // Reached by message "4", meaning liabilities and assets differ, and by any
                    // other code that is not handled above.
                    Helper.Alert(ValidateMeetingInformation.this, formAlert[3]);
                }
            } else {
                // Non-zero error values arrive only with message "5" from checkOSDWithNSDForLoans
                // (flags 1 to 4), or with message "6" and error 5 from the repayment check. Any
                // other flag falls to the last alert.
                if (error == 1) {
                    Helper.Alert(ValidateMeetingInformation.this, "Members missing \n" + formAlert[4]);
                } else if (error == 2) {
                    Helper.Alert(ValidateMeetingInformation.this, "Shg Loans missing \n" + formAlert[4]);
                } else if (error == 3) {
                    Helper.Alert(ValidateMeetingInformation.this, "SHG CCL Loans missing \n" + formAlert[4]);
                } else if (error == 4) {
                    Helper.Alert(ValidateMeetingInformation.this, "Member Loans missing \n" + formAlert[4]);
                } else if (error == 5) {
                    Helper.Alert(ValidateMeetingInformation.this, "Loan Repayment Validation\n" + formAlert[8]);
                } else {
                    Helper.Alert(ValidateMeetingInformation.this, "Strings missing \n" + formAlert[4]);
                }
            }
        }
    };

    /**
     * Runs the save checks in a fixed order and stops at the first failure. The first two tests
     * run on the UI thread and only show toasts. Everything after that runs on a worker thread:
     * balance tally, getBalChecking code, loan consistency, building the payload, repayment
     * matching and the status flag. Only when all of these pass is the Send row written and
     * ShgMaster advanced to the next meeting.
     */
    private void saveMeetingInformation_new() {

        // Payments above receipts block the save with formAlert[0]. For example, receipts of 5000
        // and payments of 5200 stop here. Equal totals are allowed through.
        if (receiptTotal >= paymentTotal) {
            // A negative closing cash or bank balance blocks the save with formAlert[1] before any
            // thread is started.
            if(closingCash<0 || closingBank<0){
                Helper.showToast(this, formAlert[1]);
            }else{
                // The dialog is shown before the thread starts; handlMISaving closes it on every
                // outcome.
                showMyDialog(formAlert[5]);
                try {
                    Thread handlerThread = new Thread() {
                        public void run() {
                            Message msgObj = handlMISaving.obtainMessage();
                            Bundle b = new Bundle();
                            try {
                            // Computed before the tally test so that checkBal is fresh whenever
                            // the handler reads it for message "3".
                            checkBal = SummaryTables.getBalChecking(dataArr[6].trim(), "MSTR", mbkdh, app);
                            // The final liabilities and assets totals from dataArr[5] must be
                            // equal; otherwise message "4" is sent.
                            if (finalLiabilitiesTotal == finalAssetsTotal) {
                                if (checkBal == 0) {
                                    System.out.println("step 1============");
                                    // Only after this loan check passes does the method read the
                                    // tables and build the payload.
                                    if (SummaryTables.checkNSDWithOSDForLoans(dataArr[6].trim(), mbkdh, app)) {
                                        System.out.println("step 2================");
                                        String data, data1;
                                        Runtime.getRuntime().gc();
                                        // Takes the first MeetingSetting form_str for this group.
                                        // If there is no row, get(0) throws and the catch below
                                        // reports message "5".
                                        String meeting_ = "" + mbkdh.getTableColDataByCond("MeetingSetting", "form_str", new String[]{"shg_id"}, new String[]{app.getShgId()}).get(0).get(0).toString().trim();
                                        String[] meetSettingSplit = meeting_.split("\\$");
                                        // Field 1 is forced to the current group id, so the split
                                        // must yield at least two fields. The fields are then
                                        // rejoined, each trimmed and followed by "$". For example,
                                        // "A$x$B" becomes "A$<shgId>$B$".
                                        meetSettingSplit[1] = app.getShgId().trim();
                                        String meeting = "";
                                        for (int i = 0; i < meetSettingSplit.length; i++) {
                                            meeting = meeting + meetSettingSplit[i].trim() + "$";
                                        }
                                        app.getSimnumber();
                                        String query, simnumber1;
                                        // When the VO id or phone number is not yet held in app,
                                        // they are loaded from fields 5, 6 and 8 of the register
                                        // record, because the header below needs them.
                                        if(app.getVoID() == null || app.getPhno() == null) {
                                            query = "select * from register";
                                            String[] regDataStr = mbkdh.getRecordWithSingleArray(query);
                                            app.setVoID(regDataStr[5].toString().trim());
                                            app.setVoName(regDataStr[6].toString().trim());
                                            app.setPhno(regDataStr[8].toString().trim());
                                        }
                                        simnumber1 = Helper.getSimNumber(ValidateMeetingInformation.this);
                                        // The GPS and image values are read from the preference
                                        // keys named with this group's id. The handler blanks the
                                        // same keys after a successful save.
                                        String gpsString = HelperSharedPreferences.getSharedPreferencesString(ValidateMeetingInformation.this, "gps_" + app.getShgId(), "");
                                        String impPath = HelperSharedPreferences.getSharedPreferencesString(ValidateMeetingInformation.this, "img_" + app.getShgId(), "");
                                        String imgString = Helper.getImageStringFromPath(ValidateMeetingInformation.this, impPath);
                                        // The header record carries the MD fields: group id, VO
                                        // id, meeting date, transaction id, the count of
                                        // getShgString entries after index 0, app version, phone,
                                        // meeting number and SIM number. After a "^" comes the
                                        // rebuilt meeting setting.
                                        data1 = "MD$" + app.getShgId() + "$" + app.getVoID() + "$" + app.getMeetDate() + "$" + Helper.getTransactionID(app.getMeetDate(), app.getShgId()) + "$" + (app.getShgString().length - 1) + "$" + app.versionA + "$" + app.getPhno() + "$" + app.getMeetNumber() + "$" + simnumber1 + "^" + meeting;
                                        data = "";
                                        String genRec = "";
                                        boolean recExist = false;
                                        // Makes sure an MLGS record exists for the group, so that
                                        // the packed meeting always carries one.
                                        int idx = mbkdh.getCountByValues("MeetingInformation", new String[]{"shg_id", "form_flag"}, new String[]{app.getShgId(), "MLGS"});
                                        if (idx > 0)
                                            recExist = true;
                                        if (!recExist) {
                                            // The default MLGS record lists each member entry from
                                            // index 1 as its text before "|" with a zero amount.
                                            // For example, entries "M1|x" and "M2|y" give
                                            // "MLGS$<shg>$0$M1,0$M2,0". An entry without "|" makes
                                            // substring throw, which ends in message "5".
                                            String setData = "MLGS$" + app.getShgId() + "$0";
                                            for (int i1 = 1; i1 < app.getShgString().length; i1++) {
                                                setData += "$" + app.getShgString()[i1].substring(0, app.getShgString()[i1].indexOf("|")) + "," + 0;
                                            }
                                            mbkdh.insertintoTable("MeetingInformation", MBKTables.MeetingInformation.meetingInformation, new String[]{app.getShgId(), "MLGS", "0", setData});
                                        }
                                        // MeetingInformation records are split into two groups.
                                        // Those starting with MLGS$ or MMAD$ plus the group id go
                                        // to genRec. Others go to data only when the group id is
                                        // found after position 0. Each record is prefixed by "^".
                                        List<List<String>> lmeetData = mbkdh.getTableColDataByCond("MeetingInformation", "form_str", new String[]{"shg_id"}, new String[]{app.getShgId()});
                                        if (lmeetData.size() > 0) {
                                            String recStr;
                                            for (int i = 0, recCnt = lmeetData.size(); i < recCnt; i++) {
                                                recStr = lmeetData.get(i).get(0).toString().trim();
                                                if (recStr.startsWith("MLGS$" + app.getShgId()) || recStr.startsWith("MMAD$" + app.getShgId()))
                                                    genRec = genRec + "^" + recStr;
                                                else if (recStr.indexOf(app.getShgId()) > 0)
                                                    data = data + "^" + recStr;
                                            }
                                        }

                                        // Only ShgLoans and MemberLoans rows with meet_flag "MI"
                                        // are added, and the same rule applies: the group id must
                                        // appear after the first character of the record.
                                        lmeetData = mbkdh.getTableColDataByCond("ShgLoans", "form_str", new String[]{"shg_id", "meet_flag"}, new String[]{app.getShgId(), "MI"});
                                        if (lmeetData.size() > 0) {
                                            String recStr;
                                            for (int i = 0, recCnt = lmeetData.size(); i < recCnt; i++) {
                                                recStr = lmeetData.get(i).get(0).toString().trim();
                                                if (recStr.indexOf(app.getShgId()) > 0)
                                                    data = data + "^" + recStr;
                                            }
                                        }
                                        lmeetData = mbkdh.getTableColDataByCond("MemberLoans", "form_str", new String[]{"shg_id", "meet_flag"}, new String[]{app.getShgId(), "MI"});
                                        if (lmeetData.size() > 0) {
                                            String recStr;
                                            for (int i = 0, recCnt = lmeetData.size(); i < recCnt; i++) {
                                                recStr = lmeetData.get(i).get(0).toString().trim();
                                                if (recStr.indexOf(app.getShgId()) > 0)
                                                    data = data + "^" + recStr;
                                            }
                                        }

                                        // Each member repayment record gets the loan account
                                        // number filled in from ShgLoans before it is filtered and
                                        // added. The lookup uses the record's loan code and
                                        // sanction date.
                                        lmeetData = mbkdh.getTableColDataByCond("MemberLoanRepayment", "form_str,loan_code,loan_sanctioned_date", new String[]{"shg_id"}, new String[]{app.getShgId()});
                                        if (lmeetData.size() > 0) {
                                            String recStr;
                                            for (int i = 0, recCnt = lmeetData.size(); i < recCnt; i++) {
                                                recStr = lmeetData.get(i).get(0).toString().trim();
                                                String loanCode = lmeetData.get(i).get(1).toString().trim();
                                                String loanSanctionedDate = lmeetData.get(i).get(2).toString().trim();
                                                String loanAccountNo = getLoanAccountNo(loanCode, loanSanctionedDate);
                                                recStr = addAccountNoForRepayment(recStr,loanCode,loanAccountNo);
                                                if (recStr.indexOf(app.getShgId()) > 0)
                                                    data = data + "^" + recStr;
                                            }
                                        }

                                        // SHG repayment records are added last and unchanged,
                                        // again only when the group id appears after position 0.
                                        List<List<String>> lmeetData1 = mbkdh.getTableColDataByCond("ShgLoanRepayment", "form_str", new String[]{"shg_id"}, new String[]{app.getShgId()});
                                        if (lmeetData1.size() > 0) {
                                            String recStr;
                                            for (int i = 0, recCnt = lmeetData1.size(); i < recCnt; i++) {
                                                recStr = lmeetData1.get(i).get(0).toString().trim();
                                                if (recStr.indexOf(app.getShgId()) > 0)
                                                    data = data + "^" + recStr;
                                            }
                                        }
                                        // Final record order: the header, then the MLGS/MMAD
                                        // records, then the other records. The "*"-separated
                                        // sections of dataArr follow.
                                        data = data1 + genRec + data;
                                        String mainData = data + "*";
                                        // dataArr[0] to dataArr[3] each hold two '@'-lists split
                                        // at the first "^". Their halves become eight sections in
                                        // the order before/after for index 0, then 1, 2 and 3.
                                        // dataArr[4] adds a ninth section. A part without "^"
                                        // makes indexOf return -1, and substring then throws.
                                        String[] tr = Helper.split(dataArr[0].substring(0, dataArr[0].indexOf("^")), "@");
                                        for (int i = 0; i < tr.length; i++) {
                                            // Keeps only the text after the first "$" of each item
                                            // and appends "$". For example, "Savings$500" becomes
                                            // "500$". An item without "$" is kept whole, because
                                            // -1 + 1 is 0.
                                            mainData = mainData + tr[i].substring(tr[i].indexOf("$") + 1) + "$";
                                        }
                                        mainData = mainData + "*";
                                        String[] tp = Helper.split(dataArr[0].substring(dataArr[0].indexOf("^") + 1), "@");
                                        for (int i = 0; i < tp.length; i++) {
                                            mainData = mainData + tp[i].substring(tp[i].indexOf("$") + 1) + "$";
                                        }
                                        String mainData1 = mainData + "*";
                                        String[] te = Helper.split(dataArr[1].substring(0, dataArr[1].indexOf("^")), "@");
                                        for (int i = 0; i < te.length; i++) {
                                            mainData1 = mainData1 + te[i].substring(te[i].indexOf("$") + 1) + "$";
                                        }
                                        mainData1 = mainData1 + "*";
                                        String[] ti = Helper.split(dataArr[1].substring(dataArr[1].indexOf("^") + 1), "@");
                                        for (int i = 0; i < ti.length; i++) {
                                            mainData1 = mainData1 + ti[i].substring(ti[i].indexOf("$") + 1) + "$";
                                        }
                                        mainData1 = mainData1 + "*";
                                        String[] tl = Helper.split(dataArr[2].substring(0, dataArr[2].indexOf("^")), "@");
                                        for (int i = 0; i < tl.length; i++) {
                                            mainData1 = mainData1 + tl[i].substring(tl[i].indexOf("$") + 1) + "$";
                                        }
                                        mainData1 = mainData1 + "*";
                                        String[] ta = Helper.split(dataArr[2].substring(dataArr[2].indexOf("^") + 1), "@");
                                        for (int i = 0; i < ta.length; i++) {
                                            mainData1 = mainData1 + ta[i].substring(ta[i].indexOf("$") + 1) + "$";
                                        }
                                        mainData1 = mainData1 + "*";
                                        String[] tin = Helper.split(dataArr[3].substring(0, dataArr[3].indexOf("^")), "@");
                                        for (int i = 0; i < tin.length; i++) {
                                            mainData1 = mainData1 + tin[i].substring(tin[i].indexOf("$") + 1) + "$";
                                        }
                                        mainData1 = mainData1 + "*";
                                        String[] tout = Helper.split(dataArr[3].substring(dataArr[3].indexOf("^") + 1), "@");
                                        for (int i = 0; i < tout.length; i++) {
                                            mainData1 = mainData1 + tout[i].substring(tout[i].indexOf("$") + 1) + "$";
                                        }
                                        mainData1 = mainData1 + "*";
                                        String[] tinout = Helper.split(dataArr[4], "@");
                                        for (int i = 0; i < tinout.length; i++) {
                                            mainData1 = mainData1 + tinout[i].substring(tinout[i].indexOf("$") + 1) + "$";
                                        }
                                        System.gc();
                                        String prevData = "";
                                        // The new SD string holds the group, VO, meeting date and
                                        // meeting number, the rebuilt meeting setting, and
                                        // dataArr[6]. It goes both into the payload and into
                                        // ShgMaster.shgSdString.
                                        prevData = "SD$" + app.getShgId() + "$" + app.getVoID();
                                        String newSDString = prevData + "$" + app.getMeetDate() + "$" + app.getMeetNumber() + "^" + meeting + "^" + dataArr[6];
                                        // The payload ends with the SD string, then the GPS and
                                        // image strings, each closed by "###".
                                        mainData1 = mainData1 + "*" + newSDString + "^###";
                                        mainData1 = mainData1 + gpsString + "###" + imgString + "###";
                                        // Computed before the repayment test, but it is only acted
                                        // on after that test passes. A non-zero value is sent as
                                        // the error with message "5".
                                        int statusErrorFlag = SummaryTables.checkOSDWithNSDForLoans(dataArr[6].trim(), mbkdh, app);
                                        // Repayment mismatches take priority. They send message
                                        // "6" with error 5, which shows formAlert[8], even when
                                        // statusErrorFlag is also non-zero.
                                        if (checkLoanRepaymentAmountStatus()) {
                                            if (statusErrorFlag == 0) {
                                                System.out.println("mainData: " + mainData1);
                                                // The single MD row inserted here is what validate
                                                // later counts to refuse a second save before this
                                                // one is sent.
                                                mbkdh.insertintoTable("Send", MBKTables.Send.send, new String[]{app.getShgId(), "MD", mainData1});
                                                System.out.println("newSDString: " + newSDString);
                                                // Moves the group to the next meeting: stores the
                                                // new SD string, sets the flag to "MCD", records the
                                                // meeting date as the last one, blanks the current
                                                // date, and writes app.getMeetNumber() + 1 as the
                                                // current meeting id.
                                                mbkdh.updateByValues("ShgMaster", new String[]{"shgSdString", "shgDateFlag", "shgLastMeetDate", "shgCurrentMeetDate", "shgCurrentMeetId"}, new String[]{newSDString, "MCD", app.getMeetDate(), "", "" + (app.getMeetNumber() + 1)}, new String[]{"shgid"}, new String[]{app.getShgId()});
                                                System.gc();
                                                // Runs only after the Send row and the ShgMaster
                                                // update, so the meeting tables are emptied only
                                                // once their content has been packed.
                                                clearMeetingRMS();
                                                System.gc();
                                                b.putString("message", "1");
                                                msgObj.setData(b);
                                                handlMISaving.sendMessage(msgObj);
                                            } else {
                                                b.putString("message", "5");
                                                b.putInt("error", statusErrorFlag);
                                                msgObj.setData(b);
                                                handlMISaving.sendMessage(msgObj);
                                            }
                                        } else {
                                            b.putString("message", "6");
                                            b.putInt("error", 5);
                                            msgObj.setData(b);
                                            handlMISaving.sendMessage(msgObj);
                                        }
                                    } else {
                                        b.putString("message", "2");
                                        msgObj.setData(b);
                                        handlMISaving.sendMessage(msgObj);
                                    }
                                } else {
                                    b.putString("message", "3");
                                    msgObj.setData(b);
                                    handlMISaving.sendMessage(msgObj);
                                }
                            } else {
                                b.putString("message", "4");
                                msgObj.setData(b);
                                handlMISaving.sendMessage(msgObj);
                            }
                            } catch (Exception e) {
                                e.printStackTrace();
                                Message errObj = handlMISaving.obtainMessage();
                                Bundle eb = new Bundle();
                                eb.putString("message", "5");
                                errObj.setData(eb);
                                handlMISaving.sendMessage(errObj);
                            }
                        }
                    };
                    handlerThread.start();
                } catch (Exception e) {
                    Message msgObj = handlMISaving.obtainMessage();
                    Bundle b = new Bundle();
                    b.putString("message", "5");
                    msgObj.setData(b);
                    handlMISaving.sendMessage(msgObj);
                }
            }
        } else {
            // Shown when payments exceed receipts; no dialog or thread is started on this path.
            Helper.showToast(ValidateMeetingInformation.this, formAlert[0]);
        }
    }

    /**
     * Splits the repayment record on "$". When field 3 equals the loan code and field 4 is "0",
     * field 4 is replaced by the account number and the record is rejoined with "$". For example,
     * "..$..$..$SL$0$.." with account "A1" becomes "..$SL$A1$..". Any exception, such as fewer
     * than five fields, returns the record unchanged.
     */
    private String addAccountNoForRepayment(String recStr, String loanCode, String loanAccountNo) {
        String formStr = recStr;
        try {
            String[] temp = Helper.split(recStr, "$");
            if (temp[3].equals(loanCode)) {
                if (temp[4].equals("0")) {
                    temp[4] = loanAccountNo;//add loan account No to Record
                }
                formStr = TextUtils.join("$", temp);
            }
        } catch (Exception ignored) {
        }
        return formStr;
    }

    /**
     * Looks up loan_account_no in ShgLoans by group and loan code. The sanction date is added to
     * the filter unless it is "0". Returns the first row's value, or "0" when nothing matches, so
     * the caller leaves field 4 as "0".
     */
    private String getLoanAccountNo(String loanCode, String loanSanctionedDate) {
        List<List<String>> shgloansData;
        String LOAN_ACCOUNT_NUMBER = "0";
        if(!loanSanctionedDate.equals("0")) {
            shgloansData = mbkdh.getTableColDataByCond("ShgLoans", "loan_account_no",
                    new String[]{"shg_id", "loan_code", "loan_sanctioned_date"},
                    new String[]{app.getShgId(), loanCode, loanSanctionedDate});
        }else{
            shgloansData = mbkdh.getTableColDataByCond("ShgLoans", "loan_account_no",
                    new String[]{"shg_id", "loan_code"},
                    new String[]{app.getShgId(), loanCode});
        }
        try {
            if (shgloansData != null && shgloansData.size() > 0) {
                LOAN_ACCOUNT_NUMBER = shgloansData.get(0).get(0).toString().trim();
            }
        } catch (Exception ignored) {
        }
        return LOAN_ACCOUNT_NUMBER;
    }

    /**
     * Checks that, for each SHG repayment, the member repayments with the same loan code add up to
     * the SHG amount. A member row counts when it matches on sanction date (field 22) or on
     * account number (field 4). Returns true without checking when either table has no rows for
     * the group.
     */
    private boolean checkLoanRepaymentAmountStatus() {
        List<List<String>> memberRepaymentStrings = mbkdh.getTableColDataByCond("MemberLoanRepayment", "form_str", new String[]{"shg_id"}, new String[]{app.getShgId()});
        List<List<String>> shgRepaymentStrings = mbkdh.getTableColDataByCond("ShgLoanRepayment", "form_str", new String[]{"shg_id"}, new String[]{app.getShgId()});

        if (memberRepaymentStrings.size() > 0 && shgRepaymentStrings.size() > 0) {
            int shgLoansCount = shgRepaymentStrings.size();
            int shgCCLLoanCount = getSHGCCLLoanCount(shgRepaymentStrings);
            Boolean[] isRepaidAmountMatched = new Boolean[shgLoansCount];
            for (int i = 0; i < shgLoansCount; i++) {
                String shgLoan = shgRepaymentStrings.get(i).get(0).toString().trim();
                String[] shgLoanData = Helper.split(shgLoan, "$");
                String loanCode = shgLoanData[2];
                String loanSanctionDate;
                // A sanction date of "0" in field 3 means field 22 is used instead as the date to
                // match member rows.
                if (shgLoanData[3].equals("0")) {
                    loanSanctionDate = shgLoanData[22];
                } else {
                    loanSanctionDate = shgLoanData[3];
                }
                String loanAccountNo = shgLoanData[4];
                // Parsed before the loan code is tested, so a non-numeric field 11 throws even for
                // the codes that skip matching. The exception reaches the save thread's catch and
                // produces message "5".
                int shgRepaidAmount = Integer.parseInt(shgLoanData[11]);
                int memberRepaidAmount = 0;
                // The codes LL, TFI, BL, DL, POP, VOI, CIF, CCL and OAL are always treated as
                // matched, and their member rows are never summed.
                if (loanCode.equals("LL") || loanCode.equals("TFI")) {
                    isRepaidAmountMatched[i] = true;
                } else if (loanCode.equals("BL") || loanCode.equals("DL")) {
                    isRepaidAmountMatched[i] = true;
                } else if (loanCode.equals("POP") || loanCode.equals("VOI") || loanCode.equals("CIF")) {
                    isRepaidAmountMatched[i] = true;
                } else if (loanCode.equals("CCL")) {
                    isRepaidAmountMatched[i] = true;
                } else if (loanCode.equals("OAL")) {
                    isRepaidAmountMatched[i] = true;
                } else {
                    // Sums field 11 of the matching member rows. For example, an SHG amount of 300
                    // against member rows of 100 and 200 for the same code and date matches. Rows
                    // of 100 and 150 give 250 and fail.
                    for (int j = 0; j < memberRepaymentStrings.size(); j++) {
                        String memberLoan = memberRepaymentStrings.get(j).get(0).toString().trim();
                        String[] memberLoanData = Helper.split(memberLoan, "$");
                        if (loanCode.equals("CCL") && loanCode.equals(memberLoanData[3]) && shgCCLLoanCount == 1) {
                            memberRepaidAmount += Integer.parseInt(memberLoanData[11]);
                        } else if (loanCode.equals(memberLoanData[3])
                                && (loanSanctionDate.equals(memberLoanData[22]) || loanAccountNo.equals(memberLoanData[4]))) {
                            memberRepaidAmount += Integer.parseInt(memberLoanData[11]);
                        }
                    }
                    Log.d("RepaidAmount", "shgRepaidAmount : " + shgRepaidAmount + ", memberRepaidAmount:" + memberRepaidAmount);
                    if (shgRepaidAmount == memberRepaidAmount) {
                        isRepaidAmountMatched[i] = true;
                    } else {
                        isRepaidAmountMatched[i] = false;
                    }
                }
            }

            // A single unmatched loan makes the whole check false. All entries were assigned in
            // the loop above, so unboxing never meets a null.
            for (boolean isMatched : isRepaidAmountMatched) {
                if (!isMatched) return false;
            }
        }
        return true;
    }

    /**
     * Counts SHG repayment rows whose form_str contains "MRCL" anywhere in the text.
     */
    private int getSHGCCLLoanCount(List<List<String>> shgRepaymentStrings) {
        int count = 0;
        for (int i = 0; i < shgRepaymentStrings.size(); i++) {
            if (shgRepaymentStrings.get(i).get(0).contains("MRCL")) {
                count++;
            }
        }
        return count;
    }

    /**
     * Entry point that receives the clicked view. If a Send row with meet_flag "MD" already exists
     * for this group, it shows formAlert[7] and does not save.
     */
    public void validate(View v) {
        int findSendRecord = mbkdh.getCountByValues("Send", new String[]{"shg_id", "meet_flag"}, new String[]{app.getShgId(), "MD"});
        if (findSendRecord > 0)
            Helper.showToast(ValidateMeetingInformation.this, formAlert[7]);
        else
            saveMeetingInformation_new();
    }

    /**
     * Deletes every row of the six meeting tables, not just the current group's rows.
     */
    public void clearTableData() {
        mbkdh.deleteAll("MeetingInformation");
        mbkdh.deleteAll("ShgLoanRepayment");
        mbkdh.deleteAll("MemberLoanRepayment");
        mbkdh.deleteAll("ShgLoans");
        mbkdh.deleteAll("MemberLoans");
        mbkdh.deleteAll("Saving");
    }
    /**
     * After clearing the tables, every ShgMaster row whose flag starts with "MSD" is set to "MCD".
     * This covers all groups, not only the one just saved.
     */
    private void clearMeetingRMS() {
        clearTableData();
        List<List<String>> ldata = mbkdh.getTableColData("ShgMaster", "UID,shgDateFlag");
        if (ldata.size() > 0) {
            for (int i = 0, size = ldata.size(); i < size; i++) {
                List<String> temp = ldata.get(i);
                if (temp.get(1).toString().trim().startsWith("MSD")) {
                    mbkdh.updateByValues("ShgMaster", new String[]{"shgDateFlag"}, new String[]{"MCD"}, new String[]{"UID"}, new String[]{temp.get(0).toString().trim()});
                }
            }
        }
    }

    /**
     * Chooses what the list shows. When dataArr[7] is not blank, its '@'-list is shown under the
     * negative-sheet heading and the validate button is hidden. Otherwise dataArr[5] is parsed:
     * its first ten "label$value" items, by position, fill opening cash and bank, closing cash and
     * bank, receipts, payments, fet, fit, liabilities and assets. For example, "Closing Cash$1200"
     * at position 2 sets closingCash to 1200.
     */
    private void getMIData() {
        String[] finalStr = dataArr[5].split("\\@");
        Button bt = (Button) findViewById(R.id.bt_validate);
        if (!dataArr[7].trim().equals("")) {
            finalStr = dataArr[7].split("\\@");
            bt.setVisibility(View.GONE);
            TextView tv = (TextView) findViewById(R.id.tv_head);
            // The heading is set to fixed English text here, whatever the language code.
            tv.setText("-Ve Balance Sheet");
        } else {
            for (int i = 0; i < finalStr.length; i++) {
                String[] spilt = finalStr[i].split("\\$");
                if (i == 0) {
                    openingCash = Integer.parseInt(spilt[1]);
                } else if (i == 1) {
                    openingBank = Integer.parseInt(spilt[1]);
                } else if (i == 2) {
                    closingCash = Integer.parseInt(spilt[1]);
                } else if (i == 3) {
                    closingBank = Integer.parseInt(spilt[1]);
                } else if (i == 4) {
                    receiptTotal = Integer.parseInt(spilt[1]);
                } else if (i == 5) {
                    paymentTotal = Integer.parseInt(spilt[1]);
                } else if (i == 6) {
                    fet = Integer.parseInt(spilt[1]);
                } else if (i == 7) {
                    fit = Integer.parseInt(spilt[1]);
                } else if (i == 8) {
                    finalLiabilitiesTotal = Integer.parseInt(spilt[1]);
                } else if (i == 9) {
                    finalAssetsTotal = Integer.parseInt(spilt[1]);
                }
            }
            bt.setVisibility(View.VISIBLE);
        }
        finalReportString = finalStr;
    }

    private void setViews() {
        int[] labelsId = new int[]{R.id.tv_title, R.id.tv_head, R.id.tv_value, R.id.bt_validate, R.id.tv_subtitle};
        // The five view ids are labelled with formLabel entries 0 to 4, in that order.
        Helper.setLabels(this, labelsId, formLabel, app.getTypeface(), app.getLangCode());
    }

    /**
     * Language code 0 selects the English arrays; any other code selects the second set. Both sets
     * must keep the same positions, because code elsewhere reads formAlert and errorMsg by index,
     * for example formAlert[8] for a repayment mismatch.
     */
    private void formLabels() {
        if (app.getLangCode() == 0) {
            formLabel = new String[]{"Final Balance Sheet", "Head of Accounts ", "Amount", "Save Meeting", "till:" + app.getMeetDate(), "-Ve Balance Sheet"};
            formAlert = new String[]{"You have problem in Meeting Entries.(Payments exceede Receipts Amount)",
                    "You have problem in Meeting Entries.(-ve values are present)",
                    "Your Meeting Information Saved Successfully.",
                    "Your have some problem in Meeting Information.(Final Assets & Liabilities not tallied.)",
                    "Your have some problem in Meeting Information.So, Please re-conduct meeting information again by updating SHG Information.",
                    "Please wait... Meeting Information is processing...",
                    "Please re-conduct meeting to update your SHG Information",
                    "To Save This Meeting Information...Please Send Your Previous Meeting Information First.",
                    "SHG repayment amount should be equal to the sum of member repayment amount."
            };
            // Read by the index checkBal, so the order of entries decides which text each balance
            // code shows. Entry 0 also serves message "2".
            errorMsg = new String[]{"Your loan details need updates",
                    "Your Balance Sheet is not tallying",
                    "SHG Loans are missing",
                    "SHG CCL Loans are missing",
                    "Member Loans are missing",
                    "General Savings are not tallying",
                    "Health Savings are not tallying",
                    "Education Savings are not tallying",
                    "Other Savings are not tallying"
            };
        } else {
            formLabel = new String[]{"\u0c1a\u0c3f\u0c35\u0c30\u0c3f \u0c28\u0c3f\u0c35\u0c47\u0c26\u0c3f\u0c15",
                    "\u0c39\u0c46\u0c21\u0c4d \u0c12\u0c2b\u0c4d \u0c05\u0c15\u0c4c\u0c02\u0c1f\u0c4d\u0c38\u0c4d ",
                    "\u0c05\u0c2e\u0c4c\u0c02\u0c1f\u0c4d",
                    "\u0c38\u0c47\u0c35\u0c4d \u0c2e\u0c40\u0c1f\u0c3f\u0c02\u0c17\u0c4d",
                    " \u0c1f\u0c48\u0c1f\u0c32\u0c4d :" + app.getMeetDate(),
                    "\u0c28\u0c46\u0c17\u0c47\u0c1f\u0c3f\u0c35\u0c4d \u0c2c\u0c4d\u0c2f\u0c3e\u0c32\u0c46\u0c28\u0c4d\u0c38\u0c4d \u0c37\u0c40\u0c1f\u0c4d"};
            formAlert = new String[]{"\u0c2e\u0c40\u0c1f\u0c3f\u0c02\u0c17\u0c4d \u0c35\u0c47\u0c2f\u0c21\u0c2e\u0c41\u0c32\u0c4b \u0c32\u0c4b\u0c2a\u0c2e\u0c41 \u0c09\u0c28\u0c4d\u0c28\u0c26\u0c3f .(\u0c30\u0c3f\u0c2a\u0c4b\u0c30\u0c4d\u0c1f\u0c4d \u0c32\u0c4b \u0c1a\u0c42\u0c2a\u0c3f\u0c28\u0c26\u0c3e\u0c28\u0c3f\u0c15\u0c28\u0c4d\u0c28\u0c3e \u0c30\u0c38\u0c40\u0c26\u0c41\u0c32\u0c4b \u0c21\u0c2c\u0c4d\u0c2c\u0c41 \u0c0e\u0c15\u0c4d\u0c15\u0c41\u0c35\u0c17\u0c3e \u0c09\u0c02\u0c26\u0c3f )",
                    "\u0c2e\u0c40\u0c1f\u0c3f\u0c02\u0c17\u0c4d \u0c35\u0c47\u0c2f\u0c21\u0c2e\u0c41\u0c32\u0c4b \u0c32\u0c4b\u0c2a\u0c2e\u0c41 \u0c09\u0c28\u0c4d\u0c28\u0c26\u0c3f.(\u0c2e\u0c48\u0c28\u0c38\u0c4d \u0c35\u0c3f\u0c32\u0c41\u0c35\u0c32\u0c41 \u0c15\u0c28\u0c2c\u0c21\u0c41 \u0c1a\u0c41\u0c28\u0c4d\u0c28\u0c3e\u0c2f\u0c3f )",
                    "\u0c2e\u0c40 \u0c2e\u0c40\u0c1f\u0c3f\u0c02\u0c17\u0c4d \u0c35\u0c3f\u0c35\u0c30\u0c3e\u0c32\u0c41 \u0c35\u0c3f\u0c1c\u0c2f\u0c35\u0c02\u0c24\u0c2e\u0c41\u0c17\u0c3e \u0c2d\u0c26\u0c4d\u0c30\u0c2a\u0c30\u0c1a\u0c2c\u0c21\u0c3f\u0c28\u0c35\u0c3f .",
                    "\u0c2e\u0c40\u0c15\u0c41 \u0c2e\u0c40\u0c1f\u0c3f\u0c02\u0c17\u0c4d \u0c35\u0c3f\u0c35\u0c30\u0c2e\u0c41\u0c32\u0c32\u0c4b \u0c32\u0c4b\u0c2a\u0c02 \u0c09\u0c28\u0c4d\u0c28\u0c26\u0c3f .(\u0c06\u0c16\u0c30\u0c3f \u0c06\u0c26\u0c3e\u0c2f\u0c2e\u0c41   & \u0c05\u0c2a\u0c4d\u0c2a\u0c41\u0c32\u0c41 \u0c38\u0c30\u0c3f\u0c2a\u0c4b\u0c32\u0c47\u0c26\u0c41 .)",
                    "\u0c2e\u0c40\u0c30\u0c41 \u0c2e\u0c40\u0c1f\u0c3f\u0c02\u0c17\u0c4d  \u0c07\u0c28\u0c4d\u0c2b\u0c30\u0c4d\u0c2e\u0c47\u0c37\u0c28\u0c4d\u0c32\u0c4b  \u0c0f\u0c26\u0c4b \u0c32\u0c4b\u0c2a\u0c2e\u0c41 \u0c15\u0c32\u0c3f\u0c17\u0c3f \u0c09\u0c28\u0c4d\u0c28\u0c3e\u0c30\u0c41 \u0c15\u0c28\u0c41\u0c15 \u0c26\u0c2f\u0c1a\u0c47\u0c38\u0c3f \u0c2e\u0c30\u0c32 \u0c2e\u0c40\u0c1f\u0c3f\u0c02\u0c17\u0c4d \u0c2a\u0c46\u0c1f\u0c4d\u0c1f\u0c41\u0c15\u0c4a\u0c28\u0c3f \u0c0e\u0c38\u0c4d \u0c39\u0c46\u0c1a\u0c4d \u0c1c\u0c3f \u0c38\u0c2e\u0c3e\u0c1a\u0c3e\u0c30\u0c2e\u0c41 \u0c38\u0c30\u0c3f\u0c1a\u0c47\u0c2f\u0c02\u0c21\u0c3f.",
                    "\u0c26\u0c2f\u0c1a\u0c47\u0c38\u0c3f \u0c35\u0c47\u0c1a\u0c3f \u0c09\u0c02\u0c21\u0c02\u0c21\u0c3f ...\u0c2e\u0c40\u0c1f\u0c3f\u0c02\u0c17\u0c4d \u0c35\u0c3f\u0c35\u0c30\u0c3e\u0c32 \u0c2a\u0c4d\u0c30\u0c3e\u0c38\u0c46\u0c38\u0c4d \u0c05\u0c35\u0c41\u0c24\u0c4b\u0c02\u0c26\u0c3f ...",
                    "\u0c26\u0c2f\u0c1a\u0c47\u0c38\u0c3f \u0c2e\u0c40 \u0c38\u0c02\u0c18\u0c02 \u0c38\u0c2e\u0c3e\u0c1a\u0c3e\u0c30\u0c3e\u0c28\u0c4d\u0c28\u0c3f \u0c38\u0c30\u0c3f\u0c1a\u0c47\u0c2f\u0c02\u0c21\u0c3f.",
                    "\u0c08 \u0c38\u0c2e\u0c3e\u0c35\u0c47\u0c36 \u0c38\u0c2e\u0c3e\u0c1a\u0c3e\u0c30\u0c3e\u0c28\u0c4d\u0c28\u0c3f \u0c2d\u0c26\u0c4d\u0c30\u0c2a\u0c30\u0c1a\u0c21\u0c3e\u0c28\u0c3f\u0c15\u0c3f...\u0c2e\u0c40 \u0c17\u0c24 \u0c38\u0c2e\u0c3e\u0c35\u0c47\u0c36 \u0c38\u0c2e\u0c3e\u0c1a\u0c3e\u0c30\u0c3e\u0c28\u0c4d\u0c28\u0c3f \u0c2a\u0c02\u0c2a\u0c02\u0c21\u0c3f.",
                    "\u0c38\u0c4d\u0c35\u0c2f\u0c02 \u0c38\u0c39\u0c3e\u0c2f\u0c15 \u0c38\u0c02\u0c18\u0c02 \u0c24\u0c3f\u0c30\u0c3f\u0c17\u0c3f \u0c1a\u0c46\u0c32\u0c4d\u0c32\u0c3f\u0c02\u0c1a\u0c47 \u0c2e\u0c4a\u0c24\u0c4d\u0c24\u0c02 \u0c38\u0c2d\u0c4d\u0c2f\u0c41\u0c32 \u0c24\u0c3f\u0c30\u0c3f\u0c17\u0c3f \u0c1a\u0c46\u0c32\u0c4d\u0c32\u0c3f\u0c02\u0c1a\u0c47 \u0c2e\u0c4a\u0c24\u0c4d\u0c24\u0c3e\u0c28\u0c3f\u0c15\u0c3f \u0c38\u0c2e\u0c3e\u0c28\u0c02\u0c17\u0c3e \u0c09\u0c02\u0c21\u0c3e\u0c32\u0c3f."};
            errorMsg = new String[]{"\u0c2e\u0c40 \u0c32\u0c4b\u0c28\u0c4d \u0c35\u0c3f\u0c35\u0c30\u0c3e\u0c32\u0c41 \u0c38\u0c30\u0c3f\u0c17\u0c3e \u0c1c\u0c2e\u0c15\u0c3e\u0c35\u0c1f\u0c02\u0c32\u0c47\u0c26\u0c41",
                    "\u0c2e\u0c40 \u0c2c\u0c4d\u0c2f\u0c3e\u0c32\u0c46\u0c28\u0c4d\u0c38\u0c4d \u0c37\u0c40\u0c1f\u0c41 \u0c1f\u0c4d\u0c2f\u0c3e\u0c32\u0c40 \u0c15\u0c3e\u0c35\u0c1f\u0c02 \u0c32\u0c47\u0c26\u0c41.",
                    "\u0c38\u0c02\u0c18\u0c02 \u0c32\u0c4b\u0c28\u0c4d\u200c\u0c32\u0c41 \u0c15\u0c4a\u0c28\u0c4d\u0c28\u0c3f \u0c15\u0c28\u0c2c\u0c21\u0c41\u0c1f\u0c32\u0c47\u0c26\u0c41.",
                    "\u0c38\u0c02\u0c18\u0c02 \u0c38\u0c40\u0c38\u0c40\u0c2f\u0c46\u0c32\u0c4d \u0c32\u0c4b\u0c28\u0c4d\u200c\u0c32\u0c41 \u0c15\u0c4a\u0c28\u0c4d\u0c28\u0c3f \u0c15\u0c28\u0c2c\u0c21\u0c41\u0c1f\u0c32\u0c47\u0c26\u0c41.",
                    "\u0c38\u0c2d\u0c4d\u0c2f\u0c41\u0c32 \u0c32\u0c4b\u0c28\u0c4d\u200c\u0c32\u0c41 \u0c15\u0c4a\u0c28\u0c4d\u0c28\u0c3f \u0c15\u0c28\u0c2c\u0c21\u0c41\u0c1f\u0c32\u0c47\u0c26\u0c41.",
                    "\u0c38\u0c3e\u0c27\u0c3e\u0c30\u0c23 \u0c2a\u0c4a\u0c26\u0c41\u0c2a\u0c41\u0c32\u0c41 \u0c1c\u0c2e\u0c15\u0c3e\u0c35\u0c1f\u0c02\u0c32\u0c47\u0c26\u0c41.",
                    "\u0c06\u0c30\u0c4b\u0c17\u0c4d\u0c2f \u0c2a\u0c4a\u0c26\u0c41\u0c2a\u0c41\u0c32\u0c41 \u0c1c\u0c2e\u0c15\u0c3e\u0c35\u0c1f\u0c02\u0c32\u0c47\u0c26\u0c41.",
                    "\u0c35\u0c3f\u0c26\u0c4d\u0c2f\u0c3e \u0c2a\u0c4a\u0c26\u0c41\u0c2a\u0c41\u0c32\u0c41 \u0c1c\u0c2e\u0c15\u0c3e\u0c35\u0c1f\u0c02\u0c32\u0c47\u0c26\u0c41.",
                    "\u0c07\u0c24\u0c30 \u0c2a\u0c4a\u0c26\u0c41\u0c2a\u0c41\u0c32\u0c41 \u0c1c\u0c2e\u0c15\u0c3e\u0c35\u0c1f\u0c02\u0c32\u0c47\u0c26\u0c41. "
            };
        }
    }

    private void setViewsGone() {
        LinearLayout relativeLayout = (LinearLayout) findViewById(R.id.relativeLayout);
        relativeLayout.setVisibility(View.GONE);
        LinearLayout RelativeLayout02 = (LinearLayout) findViewById(R.id.RelativeLayout02);
        RelativeLayout02.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        Intent in = new Intent(ValidateMeetingInformation.this, MeetingReportList.class);
        in.putExtra("finalString", finalData);
        startActivity(in);
        finish();
    }

    /**
     * Shows each "head$value" entry as a row with the head text and the value followed by a
     * currency symbol. An entry with no "$" has no second part and throws when it is shown.
     */
    class ListAdapter extends BaseAdapter {
        String[] headValue;

        public ListAdapter(String[] report) {
            headValue = report;
        }

        @Override
        public int getCount() {
            return headValue.length;
        }

        @Override
        public Object getItem(int index) {
            // Returns the position itself, not the entry text.
            return index;
        }

        @Override
        public long getItemId(int index) {
            return index;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View vi = convertView;
            // Recycled row views are reused and only new rows are inflated; the texts are reset on
            // every call either way.
            if (convertView == null)
                vi = getLayoutInflater().inflate(R.layout.all_row, null);
            TextView tvhead = (TextView) vi.findViewById(R.id.tv_headR);
            TextView tvvalue = (TextView) vi.findViewById(R.id.tv_valueR);
            String[] temp = headValue[position].split("\\$");
            tvhead.setText(temp[0]);
            tvvalue.setText(temp[1] + " \u20b9");
            return vi;
        }
    }

    /**
     * Shows a progress dialog, runs getMIData, then binds finalReportString to the list and
     * dismisses the dialog.
     */
    private class FetchListData extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            progDailog = ProgressDialog.show(ValidateMeetingInformation.this,
                    "", MBKLabels.GprsAlerts.gprsAlerts[app.getLangCode()][1], false);

            TextView tv = (TextView) progDailog
                    .findViewById(android.R.id.message);

            // Only language code 1 gets the app typeface and a larger text size on the dialog
            // message.
            if (app.getLangCode() == 1) {
                tv.setTypeface(app.getTypeface());
                tv.setTextSize(22);
            }
        }

        @Override
        protected Void doInBackground(Void... params) {
            // getMIData touches views, so it is posted to the UI thread. onPostExecute then reads
            // the finalReportString that getMIData set.
            ValidateMeetingInformation.this.runOnUiThread(new Runnable() {
                public void run() {
                    getMIData();
                }
            });
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            viewLeft = (ListView) findViewById(R.id.viewLeft);
            final RelativeLayout layout = (RelativeLayout) findViewById(R.id.transaction_display_area);
            layout.setBackgroundResource(R.drawable.shape);
            // Binds whichever list getMIData chose: the dataArr[5] summary or the dataArr[7]
            // negative sheet.
            BaseAdapter adapter = new ListAdapter(finalReportString);
            viewLeft.setAdapter(adapter);
            progDailog.dismiss();
        }
    }
}
