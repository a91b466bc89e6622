/*
 * Shows the current SHG's startup liabilities and assets as two lists and, once both totals match,
 * builds one "^"-joined SD string from the stored startup rows and saves it. onCreate runs
 * initialize, which loads the labels for the chosen language, binds the views, and starts
 * FetchListData. That task fills lib, ass, libStr, assStr, ltot and atot off the UI thread and
 * then fills both lists. The left and right buttons switch the ViewFlipper between the two lists.
 * The validate button reads the totals and the label-built strings, so it can only succeed after
 * the task has finished.
 */
package nk.bluefrog.mbk.bk;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;
import java.util.Vector;

import nk.bluefrog.library.BluefrogActivity;
import nk.bluefrog.mbk.App;
import nk.bluefrog.mbk.R;
import nk.bluefrog.mbk.helper.Helper;
import nk.bluefrog.mbk.helper.MBKDBHelper;
import nk.bluefrog.mbk.helper.MBKLabels;
import nk.bluefrog.mbk.helper.MBKTables;
import nk.bluefrog.mbk.helper.SummaryTables;

public class ValidateStartupBalance extends BluefrogActivity {

    /**
     * Label and value pairs for the liabilities total, assets total and grand total rows;
     * onPostExecute sets their text, and displayLeft and displayRight change their colours and
     * which rows are visible.
     */
    TextView tv_liaLabel, tv_liaValue;
    TextView tv_assLabel, tv_assValue;
    TextView tv_totLabel, tv_totValue;
    LinearLayout ll_lib, ll_ass, ll_tot;

    /**
     * Screen texts from formLabels(); indices 0 to 9 follow the order of labelsId in findViews,
     * and indices 6 and 7 are reused as the total row captions.
     */
    String[] formLabels;
    /**
     * Toast texts: 0 for rejected entries, 1 for success, 2 when member general savings are
     * missing, 3 when meeting settings are missing.
     */
    String[] formAlert;
    /**
     * The position of each label matches the position of a value, so leftLabels[i] captions lib[i]
     * and rightLabels[i] captions ass[i]; the array lengths also set how many values are
     * requested.
     */
    String[] leftLabels;
    String[] rightLabels;
    /**
     * Built once by listAdapters with every value followed by "$", so lib {100, 0, 50} gives
     * "100$0$50$"; they become the SDLI and SDAS segments of the SD string.
     */
    String libStr = "", assStr = "";
    int[] lib, ass;
    /**
     * Sums of lib and ass held as doubles; they stay 0 until FetchListData finishes, and validate
     * rejects a zero total.
     */
    double ltot = 0, atot = 0;
    /**
     * Shown in onPreExecute and dismissed at the end of onPostExecute.
     */
    ProgressDialog progDailog;
    /**
     * displayLeft brings child 2 to the front and displayRight brings child 1.
     */
    ViewFlipper ViewFlipper_sd;
    ListView viewLeft, viewRight;

    App app;
    MBKDBHelper mbkdh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.validate_startupbal);

        // Both helpers must exist before initialize, because formLabels reads the language code
        // and startup date from app.
        mbkdh = new MBKDBHelper(this);
        app = (App) getApplication();

        initialize();
    }

    private void initialize() {
        // Only a hint to the runtime; it changes no screen data.
        Runtime.getRuntime().gc();
        // formLabels runs first because findViews passes formLabels to Helper.setLabels, and the
        // task started by initializeFields reads the lengths of leftLabels and rightLabels.
        formLabels();
        findViews();
        initializeFields();
    }

    /**
     * Switches to the liabilities tab; the View argument is not used.
     */
    public void leftClick(View v) {

        makeLeftLayout();
        displayLeft(1);

    }

    /**
     * Shows the liabilities and assets total rows and hides the grand total row. It flips to child
     * 2 unless current is 2; leftClick and onPostExecute both pass 1, so both of those calls flip.
     */
    protected void displayLeft(int current) {

        ll_lib.setVisibility(View.VISIBLE);
        tv_liaLabel.setTextColor(getResources()
                .getColor(R.color.black));
        tv_liaValue.setTextColor(getResources()
                .getColor(R.color.black));

        ll_ass.setVisibility(View.VISIBLE);
        tv_assLabel.setTextColor(getResources()
                .getColor(R.color.blur_red));
        tv_assValue.setTextColor(getResources()
                .getColor(R.color.blur_red));

        ll_tot.setVisibility(View.GONE);
        tv_totLabel.setTextColor(getResources()
                .getColor(R.color.black));
        tv_totValue.setTextColor(getResources()
                .getColor(R.color.black));

        // With current 1 the flipper animates right to left onto child 2; a value of 2 would keep
        // the child and the animations unchanged.
        if (current != 2) {
            ViewFlipper_sd.setInAnimation(this, R.anim.in_from_right);
            ViewFlipper_sd.setOutAnimation(this, R.anim.out_to_left);
            ViewFlipper_sd.setDisplayedChild(2);
        }

    }

    /**
     * Gives the left button the active green style and the right button the idle style, and turns
     * both backgrounds green.
     */
    private void makeLeftLayout() {

        ((Button) findViewById(R.id.rightButton)).setBackgroundResource(R.drawable.expence_button);
        ((Button) findViewById(R.id.leftButton)).setBackgroundResource(R.drawable.income_button_active);
        ((Button) findViewById(R.id.leftButton)).setTextColor(Color.WHITE);
        ((Button) findViewById(R.id.rightButton)).setTextColor(getResources().getColor(R.color.blur_red));
        ((LinearLayout) findViewById(R.id.LinearLayout01)).setBackgroundResource(R.drawable.green_bace);

        ((RelativeLayout) findViewById(R.id.transaction_display_area)).setBackgroundResource(R.drawable.shape_green);
    }

    /**
     * Switches to the assets tab; the View argument is not used.
     */
    public void rightClick(View v) {

        makeRightLayout();
        displayRight(2);

    }

    /**
     * Hides the liabilities total row and shows the assets and grand total rows in green. It flips
     * to child 1 unless current is 1; rightClick passes 2, so it always flips, animating left to
     * right.
     */
    protected void displayRight(int current) {

        ll_ass.setVisibility(View.VISIBLE);

        tv_assLabel.setTextColor(getResources()
                .getColor(R.color.black));
        tv_assValue.setTextColor(getResources()
                .getColor(R.color.black));

        ll_lib.setVisibility(View.GONE);
        tv_liaLabel.setTextColor(getResources()
                .getColor(R.color.black));
        tv_liaValue.setTextColor(getResources()
                .getColor(R.color.black));

        ll_tot.setVisibility(View.VISIBLE);
        tv_totLabel.setTextColor(getResources()
                .getColor(R.color.blur_green));
        tv_totValue.setTextColor(getResources()
                .getColor(R.color.blur_green));

        if (current != 1) {
            ViewFlipper_sd.setInAnimation(this, R.anim.in_from_left);
            ViewFlipper_sd.setOutAnimation(this, R.anim.out_to_right);
            ViewFlipper_sd.setDisplayedChild(1);
        }

    }

    /**
     * Mirror of makeLeftLayout: the right button takes the active style and both backgrounds turn
     * red.
     */
    private void makeRightLayout() {

        ((Button) findViewById(R.id.rightButton)).setBackgroundResource(R.drawable.expence_button_active);
        ((Button) findViewById(R.id.leftButton)).setBackgroundResource(R.drawable.income_button);
        ((Button) findViewById(R.id.leftButton)).setTextColor(getResources().getColor(R.color.blur_green));
        ((Button) findViewById(R.id.rightButton)).setTextColor(Color.WHITE);

        ((LinearLayout) findViewById(R.id.LinearLayout01)).setBackgroundResource(R.drawable.red_bace);

        ((RelativeLayout) findViewById(R.id.transaction_display_area)).setBackgroundResource(R.drawable.shape_red);
    }

    /**
     * Accepts only when both totals are nonzero and equal. For example, ltot 5000 and atot 5000
     * goes on to finalizeOldBalances, while 5000 against 4800 shows formAlert[0], and so does any
     * tap before the data task has set the totals.
     */
    public void validate(View v) {

        if (ltot == 0 || atot == 0) {

            Helper.showToast(this, formAlert[0]);// please check your entries

        } else if (ltot != atot) {
            Helper.showToast(this, formAlert[0]);//please check your entries

        } else {

            finalizeOldBalances();

        }

    }

    /**
     * Needs an SLGS StartupBalance row and a MeetingSetting row for this SHG, otherwise it shows
     * formAlert[2] or formAlert[3]. It builds the SD string as a header, then "^"-separated form
     * strings, then fixed segments ending in "###". It saves only when
     * SummaryTables.getBalChecking does not return 1.
     */
    public void finalizeOldBalances() {
        // requires member general savings and meeting settings before finalizing

        System.out.println("FOB-1");
        String shgID = app.getShgId();
        // Counts this SHG's rows whose form_flag is SLGS; zero leads to the member general savings
        // alert at the end.
        int index = mbkdh.getCountByValues("StartupBalance", new String[]{"form_flag", "shg_id"}, new String[]{"SLGS", app.getShgId()});
        if (index > 0) {
            int mwmsIndex = mbkdh.getCountByValues("MeetingSetting", new String[]{"shg_id"}, new String[]{app.getShgId()});
            if (mwmsIndex > 0) {
                // Meeting setting Data
                String settingData = ((List<String>) mbkdh.getTableColDataByCond("MeetingSetting", "form_str",
                        new String[]{"shg_id"}, new String[]{app.getShgId()}).get(0)).get(0).toString().trim();

                app.getPhno();
                // Built by Helper from the startup date and the SHG id.
                String transID = Helper.getTransactionID(app.getStartupDate(), app.getShgId());

                // When app lacks the VO id or the phone number, positions 5, 6 and 8 of the
                // register record fill the VO id, VO name and phone before the header uses them.
                if ((app.getVoID() == null) || (app.getPhno() == null)) {
                    String query = "select * from register";
                    String regDataStr[] = mbkdh.getRecordWithSingleArray(query);
                    app.setVoID(regDataStr[5].toString().trim());
                    app.setVoName(regDataStr[6].toString().trim());
                    app.setPhno(regDataStr[8].toString().trim());

                }

                String simnumber = Helper.getSimNumber(this);
                // The header is SD$shg$vo$startupDate$transID$(length of the SHG string array
                // minus 1)$versionA$phone$meetNumber$sim, then "^" and the meeting setting
                // form_str.
                String data = "SD$" + shgID;
                Helper.getSimNumber(this);
                data += "$" + app.getVoID() + "$" + app.getStartupDate()
                        + "$" + transID + "$" + (app.getShgString().length - 1)
                        + "$" + app.versionA + "$" + app.getPhno() + "$" + app.getMeetNumber()
                        + "$" + simnumber + "^" + settingData;

                // Appends every StartupBalance form_str of this SHG except those starting with
                // "SABD"; SLGF rows go in here unchanged, and SABD is added once by the merge
                // below.
                List<List<String>> lldbdata = mbkdh.getTableColDataByCond("StartupBalance", "form_str", new String[]{"shg_id"}, new String[]{shgID});
                if (lldbdata.size() > 0) {
                    int dbsize = lldbdata.size();
                    for (int i = 0; i < dbsize; i++) {
                        System.out.println("Code:" + lldbdata.get(i).get(0).toString().trim());
                        if (!lldbdata.get(i).get(0).toString().trim().startsWith("SABD")) {
                            data += "^" + lldbdata.get(i).get(0).toString().trim();

                        }
                    }

                }

                List<List<String>> lldbdataSLGF = mbkdh.getTableColDataByCond("StartupBalance", "form_str", new String[]{"shg_id", "form_flag"}, new String[]{shgID, "SLGF"});
                List<List<String>> lldbdataSABD = mbkdh.getTableColDataByCond("StartupBalance", "form_str", new String[]{"shg_id", "form_flag"}, new String[]{shgID, "SABD"});
                // When an SLGF form exists, its field 12 is added into SABD field 2 and its field
                // 16 into SABD field 4. For example, SABD[2]=500 with SLGF[12]=300 gives 800. The
                // sums are cast to int, so fractions are dropped. With no SABD row, a new one is
                // built from SLGF[12] and SLGF[16] with zeros in the other fields.
                if (lldbdataSLGF.size() > 0) {
                    // Splitting on "$" puts the form code at index 0. Only the first SLGF row and
                    // the first SABD row are used; a non-numeric amount makes Double.parseDouble
                    // throw NumberFormatException, which is not caught here.
                    String[] tempSLGF = lldbdataSLGF.get(0).get(0).toString().trim().split("\\$");
                    if (lldbdataSABD.size() > 0) {
                        String[] tempSABD = lldbdataSABD.get(0).get(0).toString().trim().split("\\$");
                        int totalSABD = (int) (Double.parseDouble(tempSABD[2]) + Double.parseDouble(tempSLGF[12]));
                        int totalCashBank = (int) (Double.parseDouble(tempSABD[4]) + Double.parseDouble(tempSLGF[16]));
                        //SABD

                        String SABDString = "SABD$" + shgID + "$" + totalSABD + "$" + tempSABD[3] + "$" + totalCashBank + "$" + tempSABD[5] + "$" + tempSABD[6] + "$" + tempSABD[7] + "$" + tempSABD[8] + "$" + tempSABD[9] + "$" + tempSABD[10] + "$" + tempSABD[11];
                        data += "^" + SABDString;
                    } else {
                        // The new row has twelve "$" fields, matching the SABD[0] to SABD[11]
                        // layout used above: code, SHG id, SLGF[12], 0, SLGF[16] and seven zeros.
                        String SABDString = "SABD$" + shgID + "$" + tempSLGF[12].trim() + "$0$" + tempSLGF[16].trim() + "$0$0$0$0$0$0$0";
                        data += "^" + SABDString;
                    }

                } else {
                    // Without an SLGF row, every SABD row is passed through unchanged.
                    if (lldbdataSABD.size() > 0) {
                        int dbsize = lldbdataSABD.size();
                        for (int i = 0; i < dbsize; i++) {
                            if (lldbdataSABD.get(i).get(0).toString().trim().startsWith("SABD")) {
                                data += "^" + lldbdataSABD.get(i).get(0).toString().trim();
                            }
                        }

                    }
                }
                // Each ShgLoans form_str of this SHG goes in unchanged; the rows are deleted after
                // a successful save.
                List<List<String>> lldbdata1 = mbkdh.getTableColDataByCond("ShgLoans", "form_str", new String[]{"shg_id"}, new String[]{shgID});
                if (lldbdata1.size() > 0) {
                    int dbsize = lldbdata1.size();
                    for (int i = 0; i < dbsize; i++) {
                        data += "^" + lldbdata1.get(i).get(0).toString().trim();
                    }
                }

                // The same treatment for MemberLoans.
                lldbdata1 = mbkdh.getTableColDataByCond("MemberLoans", "form_str", new String[]{"shg_id"}, new String[]{shgID});
                if (lldbdata1.size() > 0) {
                    int dbsize = lldbdata1.size();
                    for (int i = 0; i < dbsize; i++) {
                        data += "^" + lldbdata1.get(i).get(0).toString().trim();
                    }
                }

                // SIPC, VERC and SEXL are always sent with zero fields.
                data += "^SIPC$" + shgID + "$0$0$0$0";
                data += "^VERC$" + shgID + "$0$0";
                data += "^SEXL$" + shgID + "$0$0$0";
                // libStr already ends in "$", so lib {100, 0, 50} gives "^SDLI$shg$100$0$50$".
                data += "^SDLI$" + shgID + "$" + libStr;
                // "###" ends the whole string, right after the trailing "$" of assStr.
                data += "^SDAS$" + shgID + "$" + assStr + "###";
                System.out.println("Send Data: " + data);

                // A return of 1 rejects the string: the toast shows and nothing is written or
                // deleted.
                if (SummaryTables.getBalChecking(data, "DSTR", mbkdh, app) == 1) {
                    Helper.showToast(this, formAlert[0] + "or Please Re-conduct Meeting Again");
                } else {
                    // Updates the Send row keyed by meet_flag SD and this SHG, or inserts one, so
                    // validating again replaces the SD string instead of adding a row.
                    int indexS = mbkdh.getCountByValues("Send", new String[]{"meet_flag", "shg_id"}, new String[]{"SD", shgID});
                    if (indexS > 0) {
                        mbkdh.updateByValues("Send", new String[]{"meet_str"}, new String[]{data}, new String[]{"meet_flag", "shg_id"}, new String[]{"SD", shgID});

                    } else {
                        mbkdh.insertintoTable("Send", MBKTables.Send.send, new String[]{shgID, "SD", data});

                    }

                    // Stores the SD string on the SHG master row, sets the date flag to "MCD",
                    // uses the startup date as the last meeting date, and sets the current meeting
                    // id to "1".
                    mbkdh.updateByValues("ShgMaster", new String[]{"shgSdString", "shgDateFlag", "shgLastMeetDate", "shgCurrentMeetId"},
                            new String[]{data, "MCD", app.getStartupDate(), "1"}, new String[]{"shgid"}, new String[]{shgID});
                    // Marks the SHG as status 1 in ShgList and mirrors the value in app.
                    mbkdh.updateByValues("ShgList", new String[]{"shgStatus"}, new String[]{"1"}, new String[]{"shgid"}, new String[]{shgID});
                    app.setShgStatus(1);
                    // This SHG's startup rows are cleared, and only after the Send and ShgMaster
                    // writes above; other SHGs keep their unsent startup entries.
                    mbkdh.deleteByValues("StartupBalance", new String[]{"shg_id"}, new String[]{shgID});
                    // The loan rows are already copied into data above, so they are removed
                    // together with the startup rows.
                    mbkdh.deleteByValues("ShgLoans", new String[]{"shg_id"}, new String[]{shgID});
                    mbkdh.deleteByValues("MemberLoans", new String[]{"shg_id"}, new String[]{shgID});
                    System.gc();
                    Helper.showToast(this, formAlert[1]);
                    // Finishing after starting MainMenuBk takes this screen off the back stack.
                    startActivity(new Intent(this, MainMenuBk.class));
                    finish();
                }
            } else {
                Helper.showToast(this, formAlert[3]);//please save meeting settings

            }
        } else {
            Helper.showToast(this, formAlert[2]);//please enter member general savings

        }

    }

    private void initializeFields() {
        // Every later step that uses lib, ass or the totals depends on this task completing.
        new FetchListData().execute();
    }

    /**
     * onPreExecute shows the progress dialog on the UI thread. doInBackground calls listAdapters
     * off the UI thread. onPostExecute builds both adapters, writes the totals and opens the
     * liabilities tab.
     */
    private class FetchListData extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            // The message comes from MBKLabels.GprsAlerts for the current language; language code
            // 1 also gets the app typeface at size 22.
            progDailog = ProgressDialog.show(ValidateStartupBalance.this, "", MBKLabels.GprsAlerts.gprsAlerts[app.getLangCode()][1], false);
            TextView tv = (TextView) progDailog.findViewById(android.R.id.message);
            if (app.getLangCode() == 1) {
                tv.setTypeface(app.getTypeface());
                tv.setTextSize(22);
            }
        }

        @Override
        protected Void doInBackground(Void... params) {
            listAdapters();
            return null;
        }

        @Override
        protected void onPostExecute(Void x) {

            viewLeft = (ListView) findViewById(R.id.viewLeft);
            viewRight = (ListView) findViewById(R.id.viewRight);

            // filterArray runs twice for each side and builds the same pair each time; index 0
            // holds the labels and index 1 the values as strings.
            String[] aval = (filterArray(leftLabels, lib))[0];
            String[] bval = filterArray(leftLabels, lib)[1];

            ListAdapter adapter = new ListAdapter(aval, bval);
            viewLeft.setAdapter(adapter);

            String[] aval1 = (filterArray(rightLabels, ass))[0];
            String[] bval1 = filterArray(rightLabels, ass)[1];

            adapter = new ListAdapter(aval1, bval1);
            viewRight.setAdapter(adapter);

            ll_lib.setVisibility(View.VISIBLE);
            tv_liaLabel.setText(formLabels[6]);
            tv_liaLabel.setTextColor(getResources()
                    .getColor(R.color.blur_green));
            // Concatenating a double prints a decimal part, so a total of 5000 shows as "₹
            // 5000.0".
            tv_liaValue.setText("₹ " + ltot);
            tv_liaValue.setTextColor(getResources()
                    .getColor(R.color.blur_green));

            ll_ass.setVisibility(View.VISIBLE);
            tv_assLabel.setText(formLabels[7]);
            tv_assLabel.setTextColor(getResources()
                    .getColor(R.color.blur_red));
            tv_assValue.setText("₹ " + atot);
            tv_assValue.setTextColor(getResources()
                    .getColor(R.color.blur_red));

            ll_tot.setVisibility(View.GONE);
            // The grand total row stays hidden here and shows the liabilities caption and total
            // until displayRight recolours it.
            tv_totLabel.setText(formLabels[6]);
            tv_totLabel.setTextColor(getResources()
                    .getColor(R.color.light_blue));
            tv_totValue.setText("₹ " + ltot);
            tv_totValue.setTextColor(getResources()
                    .getColor(R.color.light_blue));

            // displayLeft then recolours the liabilities row black and the assets row red,
            // replacing the green set above, and flips to child 2.
            makeLeftLayout();
            displayLeft(1);

            progDailog.dismiss();

        }

    }

    //give liability and assets values
    private void listAdapters() {

        // Asks for as many liability and asset values as there are labels, which is 51 and 49 in
        // either language. rdata[0] holds the liabilities and rdata[1] the assets.
        int[][] rdata = SummaryTables.getOldSummary_new(app, mbkdh, leftLabels.length, rightLabels.length);
        lib = rdata[0];
        ass = rdata[1];
        // For lib {100, 0, 50} this gives libStr "100$0$50$" and ltot 150.0; the asset loop below
        // does the same for assStr and atot.
        for (int i = 0; i < lib.length; i++) {
            libStr += "" + lib[i] + "$";
            ltot += lib[i];
        }
        for (int i = 0; i < ass.length; i++) {
            assStr += "" + ass[i] + "$";
            atot += ass[i];
        }
        Runtime.getRuntime().gc();
    }

    /**
     * Keeps every entry and drops none: it copies the labels and turns each value into a string.
     * aval must be at least as long as alab, or indexing it throws ArrayIndexOutOfBoundsException.
     */
    private String[][] filterArray(String alab[], int aval[]) {
        Vector<String> vlab = new Vector<String>();
        Vector<String> vval = new Vector<String>();

        for (int i = 0, size = alab.length; i < size; i++) {
            vlab.add(alab[i]);
            vval.add(aval[i] + "");
        }

        String[][] result = {vlab.toArray(new String[vlab.size()]),
                vval.toArray(new String[vval.size()])};

        return result;
    }

    /**
     * One all_row row per label, with the head text and its value at the same position; the row
     * count comes from head.
     */
    class ListAdapter extends BaseAdapter {

        String[] head, val;

        public ListAdapter(String[] head, String[] val) {
            this.head = head;
            this.val = val;
        }

        @Override
        public int getCount() {
            return head.length;
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself, not the row data.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View vi = convertView;
            // A recycled row is reused and only a fresh one is inflated; both TextViews are
            // overwritten below, so no old text remains.
            if (convertView == null) {
                vi = getLayoutInflater().inflate(R.layout.all_row, null);
            }

            TextView tvhead = (TextView) vi.findViewById(R.id.tv_headR);
            TextView tvvalue = (TextView) vi.findViewById(R.id.tv_valueR);

            tvhead.setText(head[position]);
            tvvalue.setText("" + val[position]);

            return vi;
        }
    }

    private void findViews() {
        // The ten ids are passed alongside the ten formLabels entries at matching indices, so
        // reordering either array changes which text goes to which view.
        int[] labelsId = {R.id.tv_title,
                R.id.tv_subtitle,
                R.id.leftButton,
                R.id.rightButton,
                R.id.tv_head,
                R.id.tv_value,
                R.id.tv_liaLabel,
                R.id.tv_assLabel,
                R.id.tv_totLabel,
                R.id.bt_validate};

        Helper.setLabels(this, labelsId, formLabels, app.getTypeface(), app.getLangCode());

        ll_lib = (LinearLayout) findViewById(R.id.ll_lib);
        ll_ass = (LinearLayout) findViewById(R.id.ll_ass);
        ll_tot = (LinearLayout) findViewById(R.id.ll_tot);

        tv_liaLabel = (TextView) findViewById(R.id.tv_liaLabel);
        tv_liaValue = (TextView) findViewById(R.id.tv_liaValue);

        tv_assLabel = (TextView) findViewById(R.id.tv_assLabel);
        tv_assValue = (TextView) findViewById(R.id.tv_assValue);

        tv_totLabel = (TextView) findViewById(R.id.tv_totLabel);
        tv_totValue = (TextView) findViewById(R.id.tv_totValue);


        ViewFlipper_sd = (ViewFlipper) findViewById(R.id.ViewFlipper_sd);
    }

    private void formLabels() {
        // Code 0 selects English; any other code selects the Telugu set in the else branch.
        if (app.getLangCode() == 0) {
            formLabels = new String[]{"Validate Startup Balance",//0
                    "Startup Date:" + app.getStartupDate(),//1
                    "Liabilities",//2
                    "Assets",//3
                    "Head of Account",
                    "Value",
                    "Liabilities Total",
                    "Assets Total",
                    "Total",
                    "Validate"
            };

            formAlert = new String[]{"Please Check Your Entries.",//0
                    "Your StartUp Balances validated successfully.",//1
                    "Please enter Member General Savings.",//2
                    "Please Save your Meeting Settings Details."};//3

            // 51 entries; position i captions lib[i] and is the i-th value in the SDLI segment.
            leftLabels = new String[]{
                    "Mandatory Savings",//0
                    "Health Savings",//1
                    "Education Savings",//2
                    "Other Savings ",//3
                    "Revolving Fund",//4
                    "SGSY Subsidy Fund",
                    "POP Fund",
                    "Grants for Assets",
                    "Other Grants ",
                    "Other Payments",
                    "SHG Borrowings From LINKAGE LOAN",
                    "SHG Borrowings From TFI LOAN -BANK",
                    "SHG Borrowings From BRIDGE LOAN-BANK",
                    "SHG Borrowings From DAIRY LOAN",
                    "SHG Borrowings From POP LOAN",
                    "SHG Borrowings From VO INTERNAL LOAN",
                    "SHG Borrowings From CIF LOAN",
                    "SHG Borrowings From LAND LOAN",
                    "SHG Borrowings From CMSA LOAN",
                    "SHG Borrowings From EDUCATION LOAN",
                    "SHG Borrowings From BULK FINANCE",
                    "SHG Borrowings From HN LOAN",
                    "SHG Borrowings From HRF LOAN",
                    "SHG Borrowings From SGSY SUBSIDY FUND",
                    "SHG Borrowings From IWMP LOAN",
                    "SHG Borrowings From APRLP LOAN",
                    "SHG Borrowings From SC ST CORPORATION",
                    "SHG Borrowings From MAHILA BANK",
                    "SHG Borrowings From STHREE NIDHI",
                    "SHG Borrowings From OTHER AGENCIES",
                    "Excess Income (debts on bank / interest on internal debts, etc)",
                    "Gender Contributions Fund",
                    "Pavalavaddi received to SHG",
                    "Member Insurance Premium",
                    "SHG Insurance Claims",
                    "VLR Payable to Members",
                    "SHG Borrwings Cash Credit Loan",
                    "Liabilities Reconciliation-Variation",
                    "NPM Contribution",
                    "Catail infusion",
                    "SHG Borrowings From NRLM",
                    "SHG Borrowings From SCSP-SERP",
                    "SHG Borrowings From TSP-SERP",
                    "SHG Borrowings From HDIF LOAN",
                    "SHG Borrowings From VRF LOAN",
                    "YSR Vaddi Rayithi received to SHG",
                    "YSR Aasara received to SHG",
                    "Available Pasupu Kunkuma -1 funds",
                    "Available Pasupu Kunkuma -2 funds",
                    "SN Savings",
                    "VO Savings"};

            // 49 entries; position i captions ass[i] and is the i-th value in the SDAS segment.
            rightLabels = new String[]{"Members Loans From INTERNAL  FUNDS",//0
                    "Members Loans From LINKAGE LOAN",//1
                    "Members Loans From TFI LOAN",//2
                    "Members Loans From BRIDGE LOAN-BANK",//3
                    "Members Loans From DAIRY LOAN",//4
                    "Members Loans From POP LOAN",
                    "Members Loans From VO INTERNAL LOAN",
                    "Members Loans From CIF LOAN",
                    "Members Loans From LAND LOAN",
                    "Members Loans From CMSA LOAN",
                    "Members Loans From EDUCATION LOAN",
                    "Members Loans From BULK FINANCE",
                    "Members Loans From HN LOAN",
                    "Members Loans From HRF LOAN",
                    "Members Loans From SGSY SUBSIDY FUND",
                    "Members Loans From IWMP LOAN",
                    "Members Loans From APRLP LOAN",
                    "Members Loans From SC ST CORPORATION",
                    "Members Loans From MAHILA BANK",
                    "Members Loans From STHREE NIDHI",
                    "Members Loans From OTHER AGENCIES ",
                    "Share Capital in VO",
                    "SHG Savings in VO",
                    "Share Capital in Sthree Nidhi",
                    "SHG Savings in Sthree Nidhi",
                    "Share Capital in Mahila Bank",
                    "SHG Savings in Mahila Bank",
                    "Term Deposits in Bank",
                    "Investiments in Other Organizations",
                    "Purchase of Fixed Assets",
                    "Other Receivables",
                    "Cash at SHG",
                    "Cash in Bank",
                    "Excess Expenditure ",
                    "Pavalavaddi paid to members",
                    "SHG Insurance Premium",
                    "Member Insurance Claim",
                    "VLR Receivable from Bank",
                    "Member_Loans_Cash_Credit",
                    "Assets Reconciliation-Variation",
                    "Members Loans From NRLM",
                    "Members Loans From SCSP-SERP",
                    "Members Loans From TSP-SERP",
                    "Members Loans From HDIF LOAN",
                    "Members Loans From VRF LOAN",
                    "YSR Vaddi Rayithi received to members",
                    "YSR Aasara received to members",
                    "Available Pasupu Kunkuma -1 funds",
                    "Available Pasupu Kunkuma -2 funds"};

        } else {
            // Each Telugu array has the same count and order as its English counterpart (10, 4, 51
            // and 49), so indices used elsewhere mean the same thing in both languages.
            formLabels = new String[]{"పాత నిల్వలు ధ్రువీకరించండి",//0
                    "ప్రారంభ తేదీ:" + app.getStartupDate(),//1
                    "బాధ్యతలు",//2
                    "ఆస్తులు",//3
                    "అకౌంట్ హెడ్",
                    "వేల్యూ",
                    "బాధ్యతలు మొత్తం",
                    "ఆస్తులు మొత్తం",
                    "మొత్తం",
                    "ధ్రువీకరించు"
            };

            formAlert = new String[]{"మీరు వేసిన వివరాలు సరిచూసుకోండి",//0
                    "మీ ప్రారంభ నిల్వలు విజయవంతముగా సరిచూడబడినవి ",//1
                    "దయచేసి సభ్యుని సాధారణ పొదుపులను వేయండి .",//2
                    "దయచేసి మీ మీటింగ్ సెట్టింగ్ వివరాలు భద్రపరచండి "//3
            };
            //Left Column
            leftLabels = new String[]{"సాధారణ పొదుపులు",//0
                    "ఆరోగ్య పొదుపులు",//1
                    "విద్యా పొదుపులు",//2
                    "ఇతర పొదుపులు",//3
                    "రివాల్వింగ్ ఫండ్",//4
                    "ఎస్ జి ఎస్ వై సబ్సిడీ ఫండ్",
                    "పి ఓ పి ఫండ్",
                    "ఆస్తుల కొరకు గ్రాంటులు",
                    "ఇతర గ్రాంటులు/నిధులు",
                    "ఇతర భాద్యతలు ",
                    "సంఘం చెల్లించవలసిన లింకేజే ఋణము",
                    "సంఘం చెల్లించవలసిన టి.ఎఫ్.ఐ ఋణము-బ్యాంక్",
                    "సంఘం చెల్లించవలసిన బ్రిడ్జి ఋణము-బ్యాంక్",
                    "సంఘం చెల్లించవలసిన డైరీ ఋణము",
                    "సంఘం చెల్లించవలసిన పి.ఓ.పి ఫండ్ ఋణము",
                    "సంఘం చెల్లించవలసిన వి.వో. అంతర్గత  ఋణము",
                    "సంఘం చెల్లించవలసిన సి.ఐ.ఎఫ్ ఋణము",
                    "సంఘం చెల్లించవలసిన  ల్యాండ్ ఋణము",
                    "సంఘం చెల్లించవలసిన సి.ఎం.ఎస్.ఏ. ఋణము",
                    "సంఘం చెల్లించవలసిన విద్యా నిధి ఋణము",
                    "సంఘం చెల్లించవలసిన బల్క్ ఫైనాన్సు ఋణము",
                    "సంఘం చెల్లించవలసిన హెచ్.ఎన్. ఋణము",
                    "సంఘం చెల్లించవలసిన హెచ్.ఆర్.ఎఫ్. ఋణము",
                    "సంఘం చెల్లించవలసిన ఎస్.జి.ఎస్.వై సబ్సిడీ ఫండ్ ఋణము",
                    "సంఘం చెల్లించవలసిన ఐ.డబ్ల్యు.ఎం.పి. ఋణము",
                    "సంఘం చెల్లించవలసిన ఏ.పి.ఆర్.ఎల్.పి. ఋణము",
                    "సంఘం చెల్లించవలసిన ఎస్సీ ఎస్టి కార్పొరేషన్ ఋణము",
                    "సంఘం చెల్లించవలసిన మహిళా బ్యాంకు ఋణము",
                    "సంఘం చెల్లించవలసిన స్త్రీ నిధి ఋణము",
                    "సంఘం చెల్లించవలసిన ఇతర సంస్థల ఋణము",
                    "సంఘం లో మిగులు (బ్యాంకు / అంతర్గత అప్పుల పై వడ్డీలు , etc)",
                    "జెండర్ కాంట్రిబ్యూషన్",
                    "సంఘాని కి వచ్చిన పావలావడ్డి",
                    "సభ్యులు భీమా ప్రీమియం",
                    "సంఘం భీమా క్లెయిమ్",
                    "సభ్యుల చెల్లించవలసిన వి ఎల్ ఆర్",
                    "సంఘ   క్యాష్ క్రెడిట్ ఋణము",
                    "భాద్యతలు రీకాన్సిలేషన్-వేరియేషన్ ",
                    "ఎన్ పి ఎం  కాంట్రిబ్యూషన్",
                    "పెట్టుబడి నిధి",
                    "సంఘం చెల్లించవలసిన  NRLM ఋణము",
                    "సంఘం చెల్లించవలసిన  SCSP-SERP ఋణము",
                    "సంఘం చెల్లించవలసిన  TSP-SERP ఋణము",
                    "సంఘం చెల్లించవలసిన HDIF ఋణము",
                    "సంఘం చెల్లించవలసిన VRF ఋణము",
                    "సంఘాని కి వచ్చిన వై.యస్.ఆర్. వడ్డీ రాయితీ",
                    "సంఘాని కి వచ్చిన వై.యస్.ఆర్. ఆసరా",
                    "పసుపు కుంకుమ -1 రాయితీ నిల్వలు",
                    "పసుపు కుంకుమ -2 రాయితీ నిల్వలు",
                    "ఎస్ ఎన్ పొదుపులు",
                    "వి ఓ పొదుపులు"};

            //Right Column
            rightLabels = new String[]{"సభ్యుల  నుండి రావలిసిన అంతర్గత నిధుల అప్పులు",//0
                    "సభ్యుల  నుండి రావలిసిన  లింకేజే అప్పులు",//1
                    "సభ్యుల  నుండి రావలిసినటి.ఎఫ్.ఐ అప్పులు",//2
                    "సభ్యుల  నుండి రావలిసిన బ్రిడ్జి అప్పులు",//3
                    "సభ్యుల  నుండి రావలిసిన డైరీ అప్పులు",//4
                    "సభ్యుల  నుండి రావలిసిన పి.ఓ.పి ఫండ్ అప్పులు",
                    "సభ్యుల  నుండి రావలిసిన వి.వో. అంతర్గత  అప్పులు",
                    "సభ్యుల  నుండి రావలిసినసి.ఐ.ఎఫ్ అప్పులు",
                    "సభ్యుల  నుండి రావలిసిన  ల్యాండ్ అప్పులు",
                    "సభ్యుల  నుండి రావలిసిన సి.ఎం.ఎస్.ఏ. అప్పులు",
                    "సభ్యుల  నుండి రావలిసిన విద్యా నిధి అప్పులు",
                    "సభ్యుల  నుండి రావలిసిన బల్క్ ఫైనాన్సు అప్పులు",
                    "సభ్యుల  నుండి రావలిసిన  హెచ్.ఎన్. అప్పులు",
                    "సభ్యుల  నుండి రావలిసిన  హెచ్.ఆర్.ఎఫ్. అప్పులు",
                    "సభ్యుల  నుండి రావలిసిన ఎస్.జి.ఎస్.వై సబ్సిడీ ఫండ్ అప్పులు",
                    "సభ్యుల  నుండి రావలిసిన ఐ.డబ్ల్యు.ఎం.పి. అప్పులు",
                    "సభ్యుల  నుండి రావలిసిన  ఏ.పి.ఆర్.ఎల్.పి. అప్పులు",
                    "సభ్యుల  నుండి రావలిసిన ఎస్సీ ఎస్టి కార్పొరేషన్ అప్పులు",
                    "సభ్యుల  నుండి రావలిసిన  మహిళా బ్యాంకు అప్పులు",
                    "సభ్యుల  నుండి రావలిసిన స్త్రీ నిధి అప్పులు",
                    "సభ్యుల  నుండి రావలిసిన  ఇతర సంస్థల అప్పులు",
                    "గ్రామ సంఘం లో వాటాధనం",
                    "గ్రామ సంఘం లో పొదుపు",
                    "స్త్రీ నిధిలో వాటాధనం",
                    "స్త్రీ నిధిలో పొదుపు",
                    "మహిళా బ్యాంకు లో వాటాధనం",
                    "మహిళా బ్యాంకు లో పొదుపు",
                    "బ్యాంకు లో టర్మ్ డిపోసిట్",
                    "ఇతర సంస్థలలో పెట్టుబడులు",
                    "ఆస్తుల కొనుగోలు",
                    "రావలసిన ఇతర మొత్తాలు ",
                    "సంఘం లో నగదు నిల్వ",
                    "బ్యాంకు లో నగదు నిల్వ",
                    "సంఘ లోటు   ",
                    "సభ్యులకు ఇచ్చిన పావలావడ్డి ",
                    "సంఘం భీమా ప్రీమియం ",
                    "సభ్యులు భీమా క్లెయిమ్",
                    "బ్యాంక్ నుండి VLR స్వీకరించదగిన",
                    "సభ్యుల క్యాష్ క్రెడిట్ అప్పు",
                    "ఆస్తులు రీకాన్సిలేషన్-వేరియేషన్",
                    "సభ్యుల  నుండి రావలిసిన  NRLM అప్పులు",
                    "సభ్యుల  నుండి రావలిసిన  SCSP-SERP అప్పులు",
                    "సభ్యుల  నుండి రావలిసిన  TSP-SERP అప్పులు",
                    "సభ్యుల  నుండి రావలిసిన  HDIF అప్పులు",
                    "సభ్యుల  నుండి రావలిసిన  VRF అప్పులు",
                    "సభ్యులకు ఇచ్చిన వై.యస్.ఆర్. వడ్డీ రాయితీ",
                    "సంఘాని కి ఇచ్చిన వై.యస్.ఆర్. ఆసరా",
                    "పసుపు కుంకుమ -1 రాయితీ నిల్వలు",
                    "పసుపు కుంకుమ -2 రాయితీ నిల్వలు"};

        }
    }

    @Override
    public void onBackPressed() {
        // Back goes to StartupBalanceList and finishes this screen instead of returning to the
        // previous one.
        startActivity(new Intent(this, StartupBalanceList.class));
        finish();
    }

}
