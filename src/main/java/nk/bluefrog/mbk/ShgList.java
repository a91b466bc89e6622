/*
 * Lists the SHGs cached in SQLite and, when one is tapped, uses local flags and server replies to
 * pick the next data-entry screen. The tap handler copies the row into App. Then either the Sontha
 * Nidhulu REST check runs first, or the shared decision ladder runs directly; that ladder reads
 * the Livelihood table and per-SHG shared preferences. A first-time SHG is downloaded through
 * serverHit, handlShg and saveData; saveData filters the '^'-separated SD string against the
 * sorted member list and writes ShgMaster and MeetingSetting. A separate update path, started from
 * the update dialog, refetches the VO's whole SHG list, rebuilds the SHG tables in one transaction
 * and hands the user back to a fresh ShgList.
 */
package nk.bluefrog.mbk;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import nk.bluefrog.library.network.ResponseListener;
import nk.bluefrog.library.network.RestService;
import nk.bluefrog.mbk.bk.AnimalSurveyActivity;
import nk.bluefrog.mbk.bk.LHSurveryActivity;
import nk.bluefrog.mbk.bk.LivelihoodActivity;
import nk.bluefrog.mbk.bk.MainMenuBk;
import nk.bluefrog.mbk.bk.OccupationalActivity;
import nk.bluefrog.mbk.bk.PasupuKumkumaActivity;
import nk.bluefrog.mbk.bk.SonthaNiduluActivity;
import nk.bluefrog.mbk.helper.Helper;
import nk.bluefrog.mbk.helper.HelperSharedPreferences;
import nk.bluefrog.mbk.helper.MBKDBHelper;
import nk.bluefrog.mbk.helper.MBKLabels;
import nk.bluefrog.mbk.helper.MBKTables;
import nk.bluefrog.mbk.helper.NetworkHandler;
import nk.bluefrog.mbk.helper.ShgListAdapter;
import nk.bluefrog.mbk.helper.SummaryTables;
import nk.bluefrog.mbk.helper.WebserviceCall;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen that lists the SHGs stored locally. Picking one sets it as the current SHG in App and
 * walks it through a fixed order of server checks: Sontha Nidhulu, download, Pasupu Kumkuma (until
 * its PCheck preference is true), Animal Husbandry, LH survey, Livelihood, Occupational, and
 * finally MainMenuBk. Each network call runs on its own
 * thread and writes the shared strResponse field. It then posts to a Handler, which reads that
 * field on the thread that built this activity. Only one request should therefore be in flight at
 * a time, or a later reply overwrites an earlier one before it is read.
 */
public class ShgList extends Activity {
    /**
     * Raw reply of the most recent Handler-based request, written by the worker thread just before
     * it posts; handlShgData and handlShg overwrite it with the trimmed body before showing or
     * parsing it.
     */
    String strResponse = null;
    /**
     * One Handler per kind of request. Each worker posts an empty message, so handlers ignore the
     * Message and take everything from strResponse and App.
     */
    Handler handlShgData, handlShg, handlOccupationalData, handlCheckLivelihoodData,
            handlLHSurveryData, handlAnimalSurveryData, handlPasupuKumSurveryData;
    /**
     * Replaced on every showMyDialog call, so closeMyDialog dismisses only the dialog shown last.
     */
    ProgressDialog pd;
    MBKDBHelper mbkdbh;
    App app;
    ListView lvshglist;
    /**
     * Rows of the ShgList/ShgMaster join from loadShgList; the click handler reads columns 0 to 8
     * by position, so the SELECT list order is a contract.
     */
    List<List<String>> lshglist;
    private TextView tv_subtitle;
    ShgListAdapter sladapter;

    /**
     * The Handlers are created here, on the thread that builds the activity. The no-argument
     * Handler constructor binds each one to that thread's Looper, so handleMessage can touch views
     * and dialogs.
     */
    public ShgList() {
        handlShgData = new Handler() {
            public void handleMessage(Message msg) {
                closeMyDialog();
                // Reply to the full SHG-list refetch. A '|', '$', '@' or '^' after position 0
                // counts as data. indexOf > 0 leaves out a marker at index 0, so a bare status
                // such as "$200<!..." falls through to the else branch.
                if (strResponse.indexOf("|") > 0 || strResponse.indexOf("$") > 0 || strResponse.indexOf("@") > 0 || strResponse.indexOf("^") > 0) {
                    // "$300" prefixes data with a status code: the four code characters and
                    // everything from "<!" on are cut, so "$300a|b$c|d<!x" becomes "a|b$c|d". The
                    // reply must contain "<!"; otherwise indexOf gives -1 and substring throws.
                    if (strResponse.startsWith("$300")) {
                        strResponse = strResponse.substring(4, strResponse.indexOf("<!"));
                    } else {
                        strResponse = strResponse.substring(0, strResponse.indexOf("<!"));
                    }
                    // The drop-and-insert transaction runs in an AsyncTask, so the UI thread is
                    // not blocked while the whole list is rewritten.
                    RegDataInsert insert = new RegDataInsert(strResponse);
                    insert.execute();
                } else {
                    // "$200" with no data markers means the server has no SHGs for this VO. Any
                    // other code is treated as an error: its first four characters are stripped
                    // and the text up to "<!" is shown.
                    if (strResponse.startsWith("$200")) {
                        Helper.MyAlertBox(ShgList.this, "No SHG's For This Vo " + app.getVoName(), 0, app.getTypeface());
                    } else {
                        strResponse = strResponse.substring(4, strResponse.indexOf("<!"));
                        Helper.MyAlertBox(ShgList.this, strResponse, 0, app.getTypeface());
                    }
                }
            }
        };
        // Occupational check, the last server step before the main menu. "$102" sets
        // form_flag_occp to 2 and opens MainMenuBk. "$103" stores flag 0 and the reply text after
        // the four-character code in form_str_occp.
        handlOccupationalData = new Handler() {
            public void handleMessage(Message msg) {
                closeMyDialog();
                if (strResponse.startsWith("$102")) {
                    mbkdbh.updateByValues("Livelihood", new String[]{"form_flag_occp"}, new String[]{"2"},
                            new String[]{"shg_id"}, new String[]{app.getShgId()});
                    startActivity(new Intent(ShgList.this, MainMenuBk.class));
                    finish();
                } else if (strResponse.startsWith("$103")) {
                    // form_str_occp is non-empty from now on, so the next tap opens
                    // OccupationalActivity straight from local data without asking the server
                    // again.
                    mbkdbh.updateByValues("Livelihood", new String[]{"form_flag_occp", "form_str_occp"},
                            new String[]{"0", strResponse.substring(4)}, new String[]{"shg_id"}, new String[]{app.getShgId()});
                    Helper.showToast(ShgList.this, "Please do Occupational details");
                    startActivity(new Intent(ShgList.this, OccupationalActivity.class));
                    finish();
                } else {
                    // Show Alert Message
                    Helper.MyAlertBox(ShgList.this, strResponse, 0, null);
                }
            }
        };
        // Livelihood check. It uses contains rather than startsWith, so "102" or "103" anywhere in
        // the reply matches, and "102" wins when both occur.
        handlCheckLivelihoodData = new Handler() {
            public void handleMessage(Message msg) {
                closeMyDialog();
                if (strResponse.contains("102")) {
                    // Upsert on shg_id: update form_flag if a Livelihood row exists, otherwise
                    // insert a full row. The seven values map by position onto
                    // MBKTables.Livelihood.livelihood; the second value is the "2" or "0" that the
                    // update branch writes as form_flag.
                    int ocp = mbkdbh.getCountByValue("Livelihood", "shg_id", app.getShgId());
                    if (ocp > 0) {
                        mbkdbh.updateByValues("Livelihood", new String[]{"form_flag"},
                                new String[]{"2"}, new String[]{"shg_id"}, new String[]{app.getShgId()});
                    } else {
                        mbkdbh.insertintoTable("Livelihood", MBKTables.Livelihood.livelihood, new String[]{
                                app.getShgId(), "2", "", "0", "", "2", ""
                        });
                    }
                    System.out.println("Second :serverHitForOccupational");
                    // With Livelihood confirmed, the chain goes on to the occupational check in
                    // the same tap.
                    serverHitForOccupational();
                } else if (strResponse.contains("103")) {
                    // Livelihood not done: form_flag becomes 0, so a later tap opens
                    // LivelihoodActivity directly from the local flag instead of calling this
                    // service again.
                    int ocp = mbkdbh.getCountByValue("Livelihood", "shg_id", app.getShgId());
                    if (ocp > 0) {
                        mbkdbh.updateByValues("Livelihood", new String[]{"form_flag"}, new String[]{"0"},
                                new String[]{"shg_id"}, new String[]{app.getShgId()});
                    } else {
                        mbkdbh.insertintoTable("Livelihood", MBKTables.Livelihood.livelihood, new String[]{
                                app.getShgId(), "0", "", "0", "", "2", ""
                        });
                    }
                    Helper.showToast(ShgList.this, "Please do Livelihood First");
                    startActivity(new Intent(ShgList.this, LivelihoodActivity.class));
                    finish();
                } else {
                    // Show Alert Message
                    Helper.MyAlertBox(ShgList.this, strResponse, 0, null);
                }
            }
        };
        // LH survey check, sent as the "Disease_DataCheck" service. "$102" records form_flag_lh =
        // 2 and continues to the Livelihood check. "$103" clears form_flag_lh and form_str_lh and
        // opens LHSurveryActivity.
        handlLHSurveryData = new Handler() {
            public void handleMessage(Message msg) {
                closeMyDialog();
                if (strResponse.startsWith("$102")) {
                    int ocp = mbkdbh.getCountByValue("Livelihood", "shg_id", app.getShgId());
                    if (ocp > 0) {
                        mbkdbh.updateByValues("Livelihood", new String[]{"form_flag_lh"},
                                new String[]{"2"}, new String[]{"shg_id"}, new String[]{app.getShgId()});
                    } else {
                        // In a fresh row only the sixth value is set; it holds the same "2" or "0"
                        // that the matching update writes into form_flag_lh, and every other field
                        // stays empty.
                        mbkdbh.insertintoTable("Livelihood", MBKTables.Livelihood.livelihood, new String[]{
                                app.getShgId(), "", "", "", "", "2", ""
                        });
                    }
                    serverHitforCheckLivelihood();
                } else if (strResponse.startsWith("$103")) {
                    int ocp = mbkdbh.getCountByValue("Livelihood", "shg_id", app.getShgId());
                    if (ocp > 0) {
                        mbkdbh.updateByValues("Livelihood", new String[]{"form_flag_lh", "form_str_lh"},
                                new String[]{"0", ""}, new String[]{"shg_id"}, new String[]{app.getShgId()});
                    } else {
                        mbkdbh.insertintoTable("Livelihood", MBKTables.Livelihood.livelihood, new String[]{
                                app.getShgId(), "", "", "", "", "0", ""
                        });
                    }
                    Helper.showToast(ShgList.this, "Please do LH Survey details");
                    startActivity(new Intent(ShgList.this, LHSurveryActivity.class));
                    finish();
                } else {
                    // Show Alert Message
                    Helper.MyAlertBox(ShgList.this, strResponse, 0, null);
                }
            }
        };
        // Animal husbandry check. Its result goes into the preference keyed by the bare SHG id.
        // The click handler, callToNextScreen and saveData all read that key to decide whether to
        // skip this check.
        handlAnimalSurveryData = new Handler() {
            public void handleMessage(Message msg) {
                closeMyDialog();
                if (strResponse.startsWith("$102")) { // Data Found
                    HelperSharedPreferences.putSharedPreferencesBoolean(ShgList.this, app.getShgId(), true);
                    serverHitForLHsurvey();
                } else if (strResponse.startsWith("$103")) { // Data not Found
                    // Any reply other than "$102" leaves the preference false, so the check runs
                    // again on the next tap of this SHG.
                    HelperSharedPreferences.putSharedPreferencesBoolean(ShgList.this, app.getShgId(), false);
                    Helper.showToast(ShgList.this, "Please do Animal Husbandry Survey details");
                    startActivity(new Intent(ShgList.this, AnimalSurveyActivity.class));
                    finish();

                } else {
                    // Show Alert Message
                    HelperSharedPreferences.putSharedPreferencesBoolean(ShgList.this, app.getShgId(), false);
                    Helper.MyAlertBox(ShgList.this, strResponse, 0, null);
                }
            }
        };
        // The Pasupu Kumkuma check replies in JSON, unlike the other checks. The top-level
        // "status" must be "200", and the first element of the "message" array carries its own
        // "status".
        handlPasupuKumSurveryData = new Handler() {
            public void handleMessage(Message msg) {
                closeMyDialog();
                try {
                    final String data = strResponse;
                    JSONObject obj = new JSONObject(data);
                    String status = obj.getString("status");
                    if (status.equals("200")) {
                        JSONArray arr = obj.getJSONArray("message");
                        if (arr.length() > 0) {
                            final JSONObject ob = arr.getJSONObject(0);
                            String pstatus = ob.getString("status");
                            // Inner status "0" means the survey is not done: the id + "PCheck"
                            // preference is set false and the survey screen opens. Any other value
                            // sets it true and calls serverHitForAnimalsurvey, whose PCheck guard
                            // now lets the request through.
                            if (pstatus.equals("0")) {
                                HelperSharedPreferences.putSharedPreferencesBoolean(ShgList.this, app.getShgId() + "PCheck", false);
                                Helper.showToast(ShgList.this, "Please do Pasupu Kumkuma Survey details");
                                startActivity(new Intent(ShgList.this, PasupuKumkumaActivity.class));
                                finish();
                            } else {
                                HelperSharedPreferences.putSharedPreferencesBoolean(ShgList.this, app.getShgId() + "PCheck", true);
                                serverHitForAnimalsurvey();
                            }
                        } else {
                            HelperSharedPreferences.putSharedPreferencesBoolean(ShgList.this, app.getShgId() + "PCheck", false);
                            Helper.MyAlertBox(ShgList.this, strResponse, 0, null);
                        }
                    } else {
                        HelperSharedPreferences.putSharedPreferencesBoolean(ShgList.this, app.getShgId() + "PCheck", false);
                        Helper.MyAlertBox(ShgList.this, strResponse, 0, null);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    HelperSharedPreferences.putSharedPreferencesBoolean(ShgList.this, app.getShgId() + "PCheck", false);
                    Helper.MyAlertBox(ShgList.this, strResponse, 0, null);
                }
            }
        };
        // Download reply from serverHit. A '*' after index 0 marks data: the text before "<!" goes
        // to saveData. For example, "SD^X*01|A$02|B<!-" passes on "SD^X*01|A$02|B".
        handlShg = new Handler() {
            public void handleMessage(Message msg) {
                closeMyDialog();
                if (strResponse.indexOf("*") > 0) {
                    strResponse = strResponse.substring(0, strResponse.indexOf("<!"));
                    // Setting "old" here means saveData skips getClearShgData, which runs only
                    // when the screen flag is "clear".
                    app
                            .setScreenFlag("old");
                    try {
                        saveData(strResponse);

                    } catch (Exception e) {
                        closeMyDialog();
                        Helper.MyAlertBox(ShgList.this, e.getMessage(), 0, app.getTypeface());
                    }
                } else if (strResponse.startsWith("$100")) {
                    strResponse = strResponse.substring(4, strResponse.indexOf("<!"));
                    Helper.MyAlertBox(ShgList.this, strResponse, 0, app.getTypeface());
                } else {
                    strResponse = strResponse.substring(4, strResponse.indexOf("<!"));
                    Helper.MyAlertBox(ShgList.this, strResponse, 0, app.getTypeface());
                }
            }
        };
    }

    /**
     * to get the latest changes of savings and send strings in sd string
     *
     * @param savStr
     * @param memStr
     * @return
     */
    public static String changeSDSavingString(String[] savStr, String[] memStr) {
        String data;
        int total;
        String memdata = "";
        total = 0;
        String[] temp = savStr;
        String[] tempMemb = memStr;
        // Fields 0 and 1 are copied unchanged. Field 2 is never read; the recomputed total
        // appended below takes its place.
        data = temp[0] + "$" + temp[1] + "$";
        // Builds one "memID,amount" entry per current member, in member-string order; members
        // missing from the record get 0. Example: savStr {"SLGS","X","30","01,10","02,20"} with
        // members {"01|A","03|C"} gives "SLGS$X$10$01,10$03,0".
        for (int i = 0; i < tempMemb.length; i++) {
            // The member id is the trimmed text before the first '|'; an entry without '|' makes
            // substring throw.
            String memID = tempMemb[i].substring(0,
                    (tempMemb[i].indexOf("|"))).trim();
            String[] spilt = null;
            boolean mflag = false;
            // Linear scan from field 3. The first pair whose id matches wins, and any later
            // duplicate for the same id is ignored.
            for (int k = 3; k < temp.length; k++) {
                spilt = temp[k].trim().split("\\,");
                if (spilt[0].equals(memID)) {
                    mflag = true;
                    break;
                }
            }
            if (mflag) {
                memdata += "$" + memID + "," + spilt[1].trim();
                // The total counts only members still in the list, so pairs for removed ids drop
                // out of both the sum and the output. Amounts must parse as int.
                total += Integer.parseInt(spilt[1].trim());
            } else {
                memdata += "$" + memID + ",0";
            }
        }
        data += total + memdata;
        System.out.println("Saving" + data);
        return data;
    }

    /**
     * Deletes every row of one SHG from eight per-SHG tables. ShgMaster is matched on "shgid", the
     * rest on "shg_id". saveData calls it only when the screen flag is "clear".
     */
    private static void getClearShgData(String shgID, MBKDBHelper mbkdh) {
        Runtime.getRuntime().gc();
        mbkdh.deleteByValues("StartupBalance", new String[]{"shg_id"},
                new String[]{shgID});
        mbkdh.deleteByValues("ShgLoans", new String[]{"shg_id"},
                new String[]{shgID});
        mbkdh.deleteByValues("MemberLoans", new String[]{"shg_id"},
                new String[]{shgID});
        mbkdh.deleteByValues("Saving", new String[]{"shg_id"},
                new String[]{shgID});
        mbkdh.deleteByValues("MeetingInformation", new String[]{"shg_id"},
                new String[]{shgID});
        mbkdh.deleteByValues("Send", new String[]{"shg_id"},
                new String[]{shgID});
        mbkdh.deleteByValues("ShgMaster", new String[]{"shgid"},
                new String[]{shgID});
        mbkdh.deleteByValues("MeetingSetting", new String[]{"shg_id"},
                new String[]{shgID});

        System.gc();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setInitialSetup must run before loadShgList, which needs mbkdbh and tv_subtitle.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shglist);
        setInitialSetup();
        loadShgList();
    }

    public void onCreateContextMenu(ContextMenu menu, View v,
                                    ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);

    }

    private void setInitialSetup() {
        mbkdbh = new MBKDBHelper(this);
        app = (App) getApplication();
        tv_subtitle = (TextView) findViewById(R.id.tv_subtitle);
    }

    private void loadShgList() {
        // The left join keeps every ShgList row. Column 5 is ShgMaster's shgid, or '0' when the
        // SHG has never been downloaded; this decides between a download and using local members.
        // Column 8 is shg_Sontha_Nidhulu_Entered.
        lshglist = mbkdbh
                .getDataByQuery("SELECT distinct a.shgid,a.shgName,a.shgAccLen,a.shgAccType,a.shgStatus,ifnull(b.shgid,'0'),a.Bank_Name,a.SB_Account_No,a.shg_Sontha_Nidhulu_Entered FROM ShgList a left join ShgMaster b ON a.shgid=b.shgid order by a.shgName");
        lvshglist = (ListView) findViewById(R.id.lv_shg_namelist);
        sladapter = new ShgListAdapter(this, lshglist);
        lvshglist.setAdapter(sladapter);
        // The subtitle count is set only when rows exist; an empty list keeps the layout's own
        // text.
        if (lshglist.size() > 0) {
            tv_subtitle.setText("SHG LIST (" + lshglist.size() + ")");
        }
        lvshglist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // position indexes lshglist directly, which holds because the same list was handed
                // to the adapter.
                List<String> temp = lshglist.get(position);
                List<List<String>> ltemp;
                app.setShgId(temp.get(0).toString().trim());
                app.setShgName(temp.get(1).toString().trim());
                app.setShgAccLen(temp.get(2).toString().trim());
                app.setShgAccType(temp.get(3).toString().trim());
                // shgStatus must be numeric, or parseInt throws inside the click.
                app.setShgStatus(Integer.parseInt(temp.get(4).toString().trim()));
                app.setShg_Bank_Name(temp.get(6).toString().trim());
                app.setShg_sb_account_no(temp.get(7).toString().trim());
                app.setShg_Sontha_Nidhulu_Entered(temp.get(8).toString().trim());


                // Only 18-character SHG ids go further; any other length shows entry 12 of the
                // localized GPRS alerts.
                if (app.getShgId().trim().length() == 18) {

                    // "0" means Sontha Nidhulu is not recorded locally. The server is asked first,
                    // and column 5 is forwarded so callToNextScreen can resume the same decision
                    // once the check succeeds.
                    if (app.getShg_Sontha_Nidhulu_Entered().equals("0"))
                        serverHitForSontaNidhulu(temp.get(5).toString());
                    else {
                        // The rest of this branch repeats callToNextScreen step for step, so a
                        // change to the screen order must be made in both places.
                        if (temp.get(5).toString().trim().equals("0")) {
                            serverHit();
                        } else {
                           ltemp = mbkdbh.getTableColDataByCond(
                                    "ShgMaster", "shgMembers",
                                    new String[]{"shgid"},
                                    new String[]{app.getShgId()});
                            if (ltemp.size() > 0) {
                                // shgMembers is stored as "id|name$member$member..." (see
                                // saveData), so a split length of 1 means only the header and no
                                // members.
                                app.setShgString(ltemp.get(0).get(0).toString()
                                        .trim().split("\\$"));
                                if (app.getShgString().length == 1) {
                                    Helper.MyAlertBox(ShgList.this, "No Members",
                                            app.getLangCode(),
                                            app.getTypeface());
                                } else {
                                    // Ladder over local state: animal preference false leads to
                                    // the animal check, which may divert to Pasupu Kumkuma.
                                    // form_flag_lh not "2" leads to the LH check. form_flag "2"
                                    // plus form_flag_occp "2" opens the main menu. form_flag "0"
                                    // opens Livelihood directly, and any other value asks the
                                    // server.
                                    if (HelperSharedPreferences.getSharedPreferencesBoolean(ShgList.this, app.getShgId(), false)) {
                                        String checkFlag = mbkdbh.getValueByIds("Livelihood", "form_flag_lh",
                                                new String[]{"shg_id"}, new String[]{app.getShgId()});
                                        if (checkFlag != null && checkFlag.trim().equals("2")) {
                                            checkFlag = mbkdbh.getValueByIds("Livelihood", "form_flag",
                                                    new String[]{"shg_id"}, new String[]{app.getShgId()}
                                            );
                                            if (checkFlag.trim().equals("2")) {
                                                String checkFlag1 = mbkdbh.getValueByIds("Livelihood", "form_flag_occp",
                                                        new String[]{"shg_id"}, new String[]{app.getShgId()}
                                                );
                                                if (checkFlag1.trim().equals("2")) {
                                                    startActivity(new Intent(ShgList.this, MainMenuBk.class));
                                                    finish();
                                                } else {
                                                    // A non-empty form_str_occp was stored by
                                                    // handlOccupationalData on "$103", so the server has
                                                    // already said occupational data is pending and the
                                                    // screen can open at once.
                                                    List<List<String>> result = mbkdbh.getTableColDataByCond("Livelihood",
                                                            "form_str_occp",
                                                            new String[]{"shg_id"}, new String[]{app.getShgId()});
                                                    List<String> ldbSavedData = result.get(0);
                                                    if (!ldbSavedData.get(0).toString().trim().equals("")) {
                                                        startActivity(new Intent(ShgList.this, OccupationalActivity.class));
                                                        finish();
                                                    } else {
                                                        serverHitForOccupational();
                                                    }
                                                }
                                            } else {
                                                if (checkFlag.trim().equals("0")) {
                                                    startActivity(new Intent(ShgList.this, LivelihoodActivity.class));
                                                    finish();
                                                } else {
                                                    serverHitforCheckLivelihood();
                                                }
                                            }

                                        } else {// do lh survey
                                            serverHitForLHsurvey();
                                        }
                                    } else {
                                        serverHitForAnimalsurvey();
                                    }
                                }
                            } else {
                                Helper.MyAlertBox(ShgList.this, "No Members",
                                        app.getLangCode(),
                                        app.getTypeface());
                            }
                        }
                    }
                } else {
                    Helper.MyAlertBox(ShgList.this, MBKLabels.GprsAlerts.gprsAlerts[app.getLangCode()][12], app.getLangCode(),
                            app.getTypeface());
                }

            }
        });
    }

    /**
     * Uses the library RestService instead of a thread and Handler. Its callbacks get the reply
     * directly, so strResponse is not touched. shgStatus is column 5 of the list query.
     */
    private void serverHitForSontaNidhulu(final String shgStatus) {

        RestService call = new RestService(ShgList.this, new ResponseListener() {

            @Override
            public void onSuccess(int resposneCode, String response) {

                // Success means "200" starts at index 1, after a one-character prefix; a reply
                // with "200" at index 0 counts as not entered.
                if (response.indexOf("200") == 1) {
                    // The local flag is set to 1, so later taps on this SHG skip this request.
                    mbkdbh.updateByValues("ShgList", new String[]{
                                    "shg_Sontha_Nidhulu_Entered"}, new String[]{"1"},
                            new String[]{"shgid"}, new String[]{app.getShgId()});
                    callToNextScreen(shgStatus);
                } else {
                    // This opens SonthaNiduluActivity without finishing this screen, so ShgList
                    // stays underneath it.
                    Intent intent1 = new Intent(ShgList.this, SonthaNiduluActivity.class);
                    startActivity(intent1);
                }
            }

            @Override
            public void onError(int responseCode, String error) {

                Helper.Alert(ShgList.this, error);


            }
        }, 200, Helper.URL_SHG_SONTHA_NUDHULU,
                Helper.METHOD_Check_SHG_Grants, "POST", null, true,
                "Please wait...");


        // The only request parameter is SHG_ID, taken from the row just tapped.
        HashMap<String, String> params = new HashMap<>();
        params.put("SHG_ID", app.getShgId());
        call.setParams(params);
        call.execute();
    }


    private void callToNextScreen(String shgNextScreenStatus) {


        // "0" comes from the list query's ifnull and means no ShgMaster row exists, so the SHG
        // data is downloaded before any survey checks.
        if (shgNextScreenStatus.trim().equals("0")) {
            serverHit();
        } else {
            List<List<String>> ltemp = mbkdbh.getTableColDataByCond(
                    "ShgMaster", "shgMembers",
                    new String[]{"shgid"}, new String[]{app.getShgId()});
            if (ltemp.size() > 0) {
                app.setShgString(ltemp.get(0).get(0).toString()
                        .trim().split("\\$"));
                if (app.getShgString().length == 1) {
                    Helper.MyAlertBox(ShgList.this, "No Members",
                            app.getLangCode(), app.getTypeface());
                } else {
                    if (HelperSharedPreferences.getSharedPreferencesBoolean(ShgList.this, app.getShgId(), false)) {
                        String checkFlag = mbkdbh.getValueByIds("Livelihood", "form_flag_lh",
                                new String[]{"shg_id"}, new String[]{app.getShgId()});
                        if (checkFlag != null && checkFlag.trim().equals("2")) {
                            checkFlag = mbkdbh.getValueByIds("Livelihood", "form_flag",
                                    new String[]{"shg_id"}, new String[]{app.getShgId()}
                            );
                            if (checkFlag.trim().equals("2")) {
                                String checkFlag1 = mbkdbh.getValueByIds("Livelihood", "form_flag_occp",
                                        new String[]{"shg_id"}, new String[]{app.getShgId()}
                                );
                                if (checkFlag1.trim().equals("2")) {
                                    startActivity(new Intent(ShgList.this, MainMenuBk.class));
                                    finish();
                                } else {
                                    List<List<String>> result = mbkdbh.getTableColDataByCond("Livelihood",
                                            "form_str_occp",
                                            new String[]{"shg_id"}, new String[]{app.getShgId()});
                                    List<String> ldbSavedData = result.get(0);
                                    if (!ldbSavedData.get(0).toString().trim().equals("")) {
                                        startActivity(new Intent(ShgList.this, OccupationalActivity.class));
                                        finish();
                                    } else {
                                        serverHitForOccupational();
                                    }
                                }
                            } else {
                                if (checkFlag.trim().equals("0")) {
                                    startActivity(new Intent(ShgList.this, LivelihoodActivity.class));
                                    finish();
                                } else {
                                    serverHitforCheckLivelihood();
                                }
                            }

                        } else {// do lh survey
                            serverHitForLHsurvey();
                        }
                    } else {
                        serverHitForAnimalsurvey();
                    }
                }
            } else {
                Helper.MyAlertBox(ShgList.this, "No Members",
                        app.getLangCode(), app.getTypeface());
            }

        }

    }

    /**
     * Same pattern as the other single-parameter checks. It shows the shared dialog, runs the
     * blocking WebserviceCall on a new thread with the service name and the ShgID, stores the
     * reply in strResponse and wakes the matching handler.
     */
    private void serverHitforCheckLivelihood() {
        showMyDialog("Please Wait! Checking Livelihood for this shg: " + app.getShgName());
        new Thread() {
            @Override
            public void run() {
                WebserviceCall call = new WebserviceCall();
                strResponse = call.callCService(Helper.url_livelihood, "Livelyhood_DataCheck", "ShgID", app.getShgId());
                System.out.println("strResponse:::" + strResponse);
                handlCheckLivelihoodData.sendEmptyMessage(0);
            }
        }.start();
    }

    private void serverHitForOccupational() {
        showMyDialog("Please Wait! Checking Occupational Details for this shg: " + app.getShgName());
        new Thread() {
            @Override
            public void run() {
                WebserviceCall call = new WebserviceCall();
                // Reached from handlCheckLivelihoodData, saveData or the ladder once Livelihood is
                // confirmed; its handler decides between MainMenuBk and OccupationalActivity.
                strResponse = call.callCService(Helper.url_livelihood, "Occupation_DataCheck", "ShgID", app.getShgId());
                System.out.println("strResponse:::" + strResponse);
                handlOccupationalData.sendEmptyMessage(0);
            }
        }.start();
    }

    private void serverHitForLHsurvey() {
        showMyDialog("Please Wait! Checking LH Survey Details for this shg: " + app.getShgName());
        new Thread() {
            @Override
            public void run() {
                WebserviceCall call = new WebserviceCall();
                // Reached once the animal husbandry preference is true; its handler either
                // continues to the Livelihood check or opens the LH survey screen.
                strResponse = call.callCService(Helper.url_livelihood, "Disease_DataCheck", "ShgID", app.getShgId());
                System.out.println("strResponse:::" + strResponse);
                handlLHSurveryData.sendEmptyMessage(0);
            }
        }.start();
    }

    private void serverHitForAnimalsurvey() {
        // Pasupu Kumkuma must be confirmed first. While its PCheck preference is false, that
        // request runs instead, and its handler calls this method again when the survey is done.
        if (!HelperSharedPreferences.getSharedPreferencesBoolean(ShgList.this, app.getShgId() + "PCheck", false)) {
            serverHitForPasupuKumsurvey();
            return;
        }
        showMyDialog("Please Wait! Checking Animal Husbandry Survey Details for this shg: " + app.getShgName());
        new Thread() {
            @Override
            public void run() {
                WebserviceCall call = new WebserviceCall();
                strResponse = call.callCService(Helper.url_livelihood, "Animal_Husbendry_DataCheck", "ShgID", app.getShgId());
                System.out.println(" Animal_Husbendry_DataCheck strResponse:::" + strResponse);
                handlAnimalSurveryData.sendEmptyMessage(0);
            }
        }.start();
    }

    private void serverHitForPasupuKumsurvey() {

        showMyDialog("Please Wait! Checking Pasupu Kumkuma Survey Details for this shg: " + app.getShgName());
        new Thread() {
            @Override
            public void run() {
                WebserviceCall call = new WebserviceCall();
                // This call goes to a different URL and sends the parameter as "shg_id" rather
                // than "ShgID".
                strResponse = call.callCService(Helper.url_pasupuKumkama, "getSHGS", "shg_id", app.getShgId());
                System.out.println("  Pasupu Kumkuma Survey DataCheck strResponse:::" + strResponse);
                handlPasupuKumSurveryData.sendEmptyMessage(0);
            }
        }.start();
    }

    private void serverHit() {
        String simnumber = Helper.getSimNumber(ShgList.this);
        // A form-encoded body with the SHG id, app version and SIM number; the reply goes through
        // serverHitForShg to handlShg.
        String params = "shg=" + app.getShgId() + "&version=" + app.versionA + "&simno=" + simnumber;
        serverHitForShg(Helper.url_download_ob, params, NetworkHandler.METHOD_POST,
                MBKLabels.GprsAlerts.gprsAlerts[app.getLangCode()][0]);
    }

    public void showMyDialog(String msg) {
        // The dialog cannot be cancelled, so it stays up until a handler or saveData calls
        // closeMyDialog.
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

    public void serverHitForShg(final String url, final String data, final int method, String msg) {
        showMyDialog(msg);
        new Thread() {
            @Override
            public void run() {
                // The blocking NetworkHandler call runs off the UI thread; handlShg picks up
                // strResponse afterwards.
                NetworkHandler cnh = new NetworkHandler();
                strResponse = cnh.sendCData(url, data, method);
                handlShg.sendEmptyMessage(0);
            }
        }.start();
    }

    /**
     * to check the postdated sd cheque string with given members
     *
     * @param sdStr  (postdated cheque)
     * @param memStr (members)
     * @return the filtered sd string, or "false" when the balance check fails
     */
    public String changeSDString(String sdStr, String memStr) {
        String newSdStr = "";
        // Records are '^'-separated and members '$'-separated. Six savings prefixes are rebuilt
        // per member. SAML is kept only if field 12 is positive and field 2 is a current member
        // id; SLSL only if field 11 is positive. Every other record is copied as is.
        String[] tempSD = sdStr.split("\\^");
        String[] tempMemb = memStr.split("\\$");
        System.out.println("total Members: " + tempMemb.length);
        for (int i = 0; i < tempSD.length; i++) {
            if (tempSD[i].trim().startsWith("SLGS$")
                    || tempSD[i].trim().startsWith("SLHS$")
                    || tempSD[i].trim().startsWith("SLES$")
                    || tempSD[i].trim().startsWith("SLOS$")
                    || tempSD[i].trim().startsWith("SLSS$")
                    || tempSD[i].trim().startsWith("SVOS$")) {
                String[] spiltSD = tempSD[i].split("\\$");
                // Each kept record is followed by '^', so a non-empty result ends with '^', which
                // saveData relies on when cutting the first record.
                newSdStr += changeSDSavingString(spiltSD, tempMemb).trim() + "^";
            } else if (tempSD[i].trim().startsWith("SAML$")) {
                String[] spiltSD = tempSD[i].split("\\$");
                for (int k = 0; k < tempMemb.length; k++) {
                    String memID = tempMemb[k].substring(0,
                            (tempMemb[k].indexOf("|"))).trim();
                    // The loop stops at the first matching member, so a SAML record is added at
                    // most once. Field 12 must parse as an int.
                    if (Integer.parseInt(spiltSD[12].trim()) > 0 && spiltSD[2].trim().equals(memID)) {
                        newSdStr += tempSD[i].trim() + "^";
                        break;
                    }
                }
            } else if (tempSD[i].trim().startsWith("SLSL$")) {
                // For example, an SLSL record whose field 11 is "0" is dropped and one with "150"
                // is kept.
                if (Integer.parseInt(tempSD[i].split("\\$")[11].trim()) > 0) {
                    newSdStr += tempSD[i].trim() + "^";
                }
            } else {
                newSdStr += tempSD[i].trim() + "^";
            }
        }
        System.out.println("newSdStr: " + newSdStr);

        // check the shg balance
        long shgBal = SummaryTables.getBalChecking(newSdStr, "DSTR", mbkdbh, app);
        // A result of 1 from the balance check replaces the string with "false"; saveData compares
        // against exactly that text.
        if (shgBal == 1) {
            newSdStr = "false";
        }
        return newSdStr;
    }

    private String getMembersOrderby_(String memStr) {
        // Ignores memStr. It sorts a fixed literal list with Arrays.sort and again as a List,
        // prints both orders, and returns an empty string.
        String[] tempMemb = "01|Anita Varma $03|Bhavani Rao $07|Chitra Varma $04|Deepa Varma $05|Esha Menon $08|Farida Iyer $06|Bhavani Rao $09|Gita Pillai $010|Hema Nair $11|Indira Bose"
                .split("\\$");

        for (int i = 0; i < tempMemb.length; i++) {
            System.out.println(i + "tempMemb[]:" + tempMemb[i]);
        }
        Arrays.sort(tempMemb);
        for (int i = 0; i < tempMemb.length; i++) {
            System.out.println("tempMemb[Memb]:" + tempMemb[i]);
        }
        Vector<String> data = new Vector<String>();
        for (int i = 0; i < tempMemb.length; i++) {
            data.add(tempMemb[i]);
        }
        Enumeration<String> enumeration = data.elements();
        List<String> list = Collections.list(enumeration);
        Collections.sort(list);
        for (String number : list) {
            System.out.println("memb = " + number);
        }

        return "";
    }

    /**
     * Sorts the '$'-separated member entries and joins them again with '$'.
     *
     * @param memStr
     * @return the sorted member string
     */
    private String getOrderbyMembers(String memStr) {
        String membs = "";
        String[] tempMemb = memStr.split("\\$");

        for (int i = 0; i < tempMemb.length; i++) {
            System.out.println(i + "tempMemb[]:" + tempMemb[i]);
        }
        // The sort compares whole entries as strings, not numeric ids. For example, "010|x" sorts
        // before "01|x" because '0' is less than '|'.
        Arrays.sort(tempMemb);

        for (int i = 0; i < tempMemb.length; i++) {
            System.out.println("tempMemb[Memb]:" + tempMemb[i]);
            membs = membs + tempMemb[i] + "$";
        }

        // Drops the trailing '$' and trims. An empty memStr splits into one empty entry, gives
        // "$", and ends as "".
        return membs.equals("") ? membs : membs.substring(0,
                membs.length() - 1).toString().trim();
    }

    /**
     * Saves the downloaded shg data ('*'-separated: sd string, then members)
     * and moves on to the next screen.
     *
     * @param data
     */
    private void saveData(String data) {
        showMyDialog(MBKLabels.GprsAlerts.gprsAlerts[app.getLangCode()][1]);
        System.out.println("Data: " + data);
        System.out.println("=====================");
        // The limit -1 keeps trailing empty pieces, so "SD*" still has temp[1] as "". handlShg
        // calls this only when '*' is present, so temp always has at least two entries.
        String[] temp = data.split("\\*", -1);
        // A member part of three characters or fewer counts as no members; App then gets only the
        // "id|name" header.
        if (temp[1].trim().length() > 3) {
            String masterRMS = "";
            System.out.println("1");
            // Members are sorted before filtering so savings records list them in one stable
            // order.
            temp[1] = getOrderbyMembers(temp[1].trim());//order by members

            String checkingSDStrFlag = changeSDString(temp[0].trim(),
                    temp[1].trim());
            System.out.println("===========2");
            // Continues only if the balance check passed and the SD string does not start with
            // "OB$"; otherwise alert entry 13 is shown and nothing is written.
            if (!checkingSDStrFlag.equals("false") && !temp[0].trim().startsWith("OB$")) {
                System.out.println("===================3");
                System.out.println("checkingSDStrFlag: " + checkingSDStrFlag);
                temp[0] = checkingSDStrFlag;
                // REFRESH SHG DATA
                if (app.getScreenFlag().equals("clear")) {
                    ShgList.getClearShgData(app.getShgId(), mbkdbh);
                }
                System.out.println("4");
                if (temp[1].length() > 3) {

                    // The header plus members is the format the click handler later splits on '$'
                    // and compares with length 1.
                    masterRMS = app.getShgId() + "|" + app.getShgName() + "$"
                            + temp[1].trim();

                    System.out.println("masterRMS: " + masterRMS);
                    System.out.println("5");
                    app.setShgString(masterRMS.split("\\$"));
                    // to check whether the shgmaster was inserted
                    int indexM = mbkdbh.getCountByValue("ShgMaster", "shgid", app
                            .getShgId());
                    if (indexM > 0) {
                        mbkdbh.updateByValues("ShgMaster", new String[]{"shgMembers"},
                                new String[]{masterRMS}, new String[]{"shgid"},
                                new String[]{app.getShgId()});
                    } else {
                        mbkdbh.insertintoTable("ShgMaster",
                                MBKTables.ShgMaster.shgmaster, new String[]{
                                        app.getShgId(), masterRMS, "", "", "", "", ""});
                    }
                }
                System.out.println("6");
                // The first record's field 3 becomes the startup date. For example, the first
                // record "SLGS$X$10$DATE" yields DATE. SD strings of 10 characters or fewer skip
                // the ShgMaster SD write, MeetingSetting and the status update.
                if (temp[0].length() > 10) {
                    String[] tmp = temp[0].substring(0, temp[0].indexOf("^")).split(
                            "\\$");
                    app.setStartupDate(tmp[3]);
                    System.out
                            .println("Last Meeting Date SD Date-DN: " + app.getStartupDate());
                    if (mbkdbh.getCountByValues("ShgMaster", new String[]{"shgid"},
                            new String[]{app.getShgId()}) > 0) {
                        mbkdbh.updateByValues("ShgMaster", new String[]{
                                        "shgLastMeetDate", "shgDateFlag", "shgSdString"},
                                new String[]{app.getStartupDate(), "MCD", temp[0]},
                                new String[]{"shgid"}, new String[]{app.getShgId()});
                    } else {
                        // The insert names its columns, because the members column may be missing
                        // when temp[1] was three characters or fewer.
                        mbkdbh.insertintoTable("ShgMaster", new String[]{"shgid",
                                "shgDateFlag", "shgLastMeetDate", "shgSdString"},
                                new String[]{app.getShgId(), "MCD", app.getStartupDate(),
                                    temp[0]});
                    }
                    System.out.println("8");
                    // Only the second record is checked for MWMS. String.split drops the empty
                    // piece after the final '^', so this needs at least two records.
                    String[] dataTemp = temp[0].split("\\^");
                    if (dataTemp[1].startsWith("MWMS")) {
                        System.out.println("MWMS");
                        dataTemp[1].split("\\$");

                        if (mbkdbh.getCountByValues("MeetingSetting",
                                new String[]{"shg_id"}, new String[]{app.getShgId()}) > 0) {
                            mbkdbh.updateByValues("MeetingSetting",
                                    new String[]{"form_str"},
                                    new String[]{dataTemp[1]}, new String[]{"shg_id"},
                                    new String[]{app.getShgId()});
                        } else {
                            mbkdbh.insertintoTable("MeetingSetting",
                                    new String[]{"shg_id", "form_str"}, new String[]{
                                            app.getShgId(), dataTemp[1]});
                        }
                    }
                    // shgStatus 1 marks the SHG as downloaded.
                    mbkdbh.updateByValues("ShgList", new String[]{"shgStatus"},
                            new String[]{"1"}, new String[]{"shgid"},
                            new String[]{app.getShgId()});

                    System.gc();
                }

                closeMyDialog();
                Helper.showToast(ShgList.this,
                        MBKLabels.GprsAlerts.gprsAlerts[app.getLangCode()][14]
                                + app.getShgName());

                // The same ladder as the click handler, but it uses count queries, so a missing
                // Livelihood row counts as not done instead of reading a null flag.
                if (HelperSharedPreferences.getSharedPreferencesBoolean(ShgList.this, app.getShgId(), false)) {
                    if (mbkdbh.getCountByValues("Livelihood", new String[]{"shg_id", "form_flag_lh"},
                            new String[]{app.getShgId(), "2"}) > 0) {
                        if (mbkdbh.getCountByValues("Livelihood", new String[]{"shg_id", "form_flag"},
                                new String[]{app.getShgId(), "2"}) > 0) {
                            if (mbkdbh.getCountByValues("Livelihood", new String[]{"shg_id", "form_flag_occp"},
                                    new String[]{app.getShgId(), "2"}) > 0) {
                                startActivity(new Intent(ShgList.this, MainMenuBk.class));
                                finish();
                            } else {
                                serverHitForOccupational();
                            }
                        } else {
                            serverHitforCheckLivelihood();
                        }
                    } else {
                        serverHitForLHsurvey();
                    }
                } else {
                    // The animal check goes to Pasupu Kumkuma first when PCheck is false.
                    serverHitForAnimalsurvey();
                }

            } else {
                closeMyDialog();
                Helper.MyAlertBox(ShgList.this,
                        MBKLabels.GprsAlerts.gprsAlerts[app.getLangCode()][13],
                        app.getLangCode(), app.getTypeface());
            }
        } else {
            closeMyDialog();

            // With no members, App holds only the "id|name" header, so later code sees a
            // one-element array.
            String masterRMS = app.getShgId() + "|" + app.getShgName() + "$";
            app.setShgString(masterRMS.split("\\$"));

            Helper.MyAlertBox(ShgList.this,
                    "No Members for this shg: " + app.getShgName(),
                    app.getLangCode(), app.getTypeface());
        }
        System.gc();
    }

    private String manipulateSDString(String data) {
        // Sets fields 2 and 9 of a '$'-separated record to "0" when they are positive and rejoins
        // the fields. For example, "A$B$5$C" becomes "A$B$0$C". Shorter records skip the missing
        // index; a non-numeric value there throws.
        String sdData = "";
        String[] spiltSD = data.split("\\$");
        for (int i = 0; i < spiltSD.length; i++) {
            if (i == 2) {
                if (Integer.parseInt(spiltSD[2].trim()) > 0) {
                    spiltSD[2] = "0";
                }
            }
            if (i == 9) {
                if (Integer.parseInt(spiltSD[9].trim()) > 0) {
                    spiltSD[9] = "0";
                }
            }
            sdData += spiltSD[i] + ((i < spiltSD.length - 1) ? "$" : "");
        }
        return sdData;
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back opens the exit confirmation instead of leaving directly. Every key path returns
        // false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            MyExitBox(app.getLangCode(), app.getTypeface());
            return false;
        } else if (keyCode == KeyEvent.KEYCODE_HOME) {
            onAttachedToWindow();
            return false;
        }
        return false;
    }

    /**
     * Exit confirmation: only langCode 0 and 1 set texts, with 1 using the Unicode strings below
     * in typeface tff; any other code shows the layout's own text. Yes opens MainActivity and
     * finishes this screen.
     */
    private void MyExitBox(int langCode, Typeface tff) {
        final Dialog dlg = new Dialog(this);
        dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dlg.setContentView(R.layout.exit);
        Button btn_yes = (Button) dlg.findViewById(R.id.YesButton);
        Button btn_no = (Button) dlg.findViewById(R.id.noButton);
        TextView tv_title = (TextView) dlg.findViewById(R.id.exit_title);
        TextView tv_msg = (TextView) dlg.findViewById(R.id.exit_msg);

        if (langCode == 0) {
            btn_yes.setText("Yes");
            btn_no.setText("No");
            tv_title.setText("Message!");
            tv_msg.setText("Do you really want to exit?");
        } else if (langCode == 1) {
            btn_yes.setTypeface(tff);
            btn_yes.setText("\u0c05\u0c35\u0c41\u0c28\u0c41");
            btn_no.setTypeface(tff);
            btn_no.setText("\u0c15\u0c3e\u0c26\u0c41");
            tv_title.setTypeface(tff);
            tv_title.setText("\u0c38\u0c02\u0c26\u0c47\u0c36\u0c02!");
            tv_msg.setTypeface(tff);
            tv_msg.setText("\u0c2e\u0c40\u0c30\u0c41 \u0c05\u0c2a\u0c4d\u0c32\u0c3f\u0c15\u0c47\u0c37\u0c28\u0c4d \u0c28\u0c41\u0c02\u0c21\u0c3f \u0c2c\u0c2f\u0c1f\u0c15\u0c3f \u0c30\u0c3e\u0c35\u0c3e\u0c32\u0c3f \u0c05\u0c28\u0c3f \u0c05\u0c28\u0c41\u0c15\u0c41\u0c02\u0c1f\u0c41\u0c28\u0c4d\u0c28\u0c3e\u0c30\u0c3e?");
        }
        dlg.show();
        // setCancelable is called after show, and it still takes effect for later back presses and
        // outside touches.
        dlg.setCancelable(false);
        btn_yes.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                dlg.dismiss();
                startActivity(new Intent(ShgList.this, MainActivity.class));
                finish();
            }
        });
        btn_no.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                dlg.dismiss();

            }
        });
    }

    public void update(View v) {
        // Takes a View so it can serve as a click callback; it only opens the update confirmation.
        MyUpdateAlert(ShgList.this, app.getLangCode(), app.getTypeface());
    }

    /**
     * Confirmation before refetching the SHG list. It reuses the exit layout with the icon hidden,
     * and its texts follow the same langCode 0/1 rule as MyExitBox.
     */
    public void MyUpdateAlert(Activity activity,
                              int langCode, Typeface tff) {
        final Dialog dlg = new Dialog(activity);
        dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dlg.setContentView(R.layout.exit);
        Button btn_yes = (Button) dlg.findViewById(R.id.YesButton);
        Button btn_no = (Button) dlg.findViewById(R.id.noButton);
        TextView tv_title = (TextView) dlg.findViewById(R.id.exit_title);
        TextView tv_msg = (TextView) dlg.findViewById(R.id.exit_msg);
        ImageView iv = (ImageView) dlg.findViewById(R.id.iv_icon);
        iv.setVisibility(View.GONE);

        if (langCode == 0) {
            btn_yes.setText("Yes");
            btn_no.setText("No");
            tv_title.setText("Update Database!");
            tv_msg.setText("Your Stored Data will be completely Erased!. Clear Data now?");
        } else if (langCode == 1) {
            btn_yes.setTypeface(tff);
            btn_yes.setText("\u0c05\u0c35\u0c41\u0c28\u0c41");
            btn_no.setTypeface(tff);
            btn_no.setText("\u0c15\u0c3e\u0c26\u0c41");
            tv_title.setTypeface(tff);
            tv_title.setText("Update Database!");
            tv_msg.setTypeface(tff);
            tv_msg.setText("\u0c2e\u0c40\u0c30\u0c41 \u0c2d\u0c26\u0c4d\u0c30\u0c2a\u0c30\u0c3f\u0c1a\u0c3f\u0c28 \u0c21\u0c47\u0c1f\u0c3e \u0c2e\u0c4a\u0c24\u0c4d\u0c24\u0c02 \u0c24\u0c4a\u0c32\u0c17\u0c3f\u0c02\u0c1a\u0c2c\u0c21\u0c3f\u0c02\u0c26\u0c3f . \u0c2a\u0c4d\u0c30\u0c38\u0c4d\u0c24\u0c41\u0c24\u0c02 \u0c21\u0c47\u0c1f\u0c3e \u0c28\u0c3f \u0c24\u0c4a\u0c32\u0c17\u0c3f\u0c02\u0c1a\u0c3e\u0c32?");
        }
        dlg.show();
        dlg.setCancelable(false);
        btn_yes.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                dlg.dismiss();
                List<String> regData;
                // The VO id is filled from columns 5 and 6 of the first register row when App does
                // not hold it yet.
                if (app.getVoID() == null) {
                    String query = "select * from register";
                    String[] regDataStr = mbkdbh
                            .getRecordWithSingleArray(query);
                    app.setVoID(regDataStr[5].toString().trim());
                    app.setVoName(regDataStr[6].toString().trim());
                }
                // phone and password are read by position 0 and 2 of the requested column list;
                // phone is sent as both phno and regno, and btaddr is the fixed text "update".
                regData = mbkdbh
                        .getTableColDataByCond("Register",
                                "phone,bt_Address,password",
                                new String[]{"vo_Id"}, new String[]{app.getVoID()}).get(0);
                Helper.getSimNumber(ShgList.this);
                String params = "type=shg&vo_id=" + app.getVoID() + "&phno=" + regData.get(0).toString().trim()
                        + "&btaddr=" + "update" + "&pwd=" + regData.get(2).toString().trim() + "&version="
                        + app.versionA + "&regno=" + regData.get(0).toString().trim();
                // The reply reaches handlShgData, which on data runs RegDataInsert and rebuilds
                // the SHG tables.
                serverHitForShgData(Helper.url_shg_download, params, NetworkHandler.METHOD_POST, "Please wait...data fetching from server");
            }
        });
        btn_no.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                dlg.dismiss();

            }
        });
    }

    public void serverHitForShgData(final String url, final String data, final int method,
                                String msg) {

        showMyDialog(msg);
        new Thread() {
            @Override
            public void run() {
                NetworkHandler cnh = new NetworkHandler();
                // Same thread-and-Handler pattern as serverHitForShg, but the reply goes to
                // handlShgData.
                strResponse = cnh.sendCData(url, data, method);

                handlShgData.sendEmptyMessage(0);
            }
        }.start();
    }

    /**
     * Drops eleven SHG tables and recreates them on the same db handle. SQLite DDL is
     * transactional, so inside dataBaseInsertion's transaction a later failure rolls back the
     * drops too.
     */
    private void deleteOldData(SQLiteDatabase db) {
        String[] tableNames = {"ShgList", "ShgMaster", "MeetingSetting",
                "Saving", "ShgLoans", "MemberLoans", "StartupBalance",
                "MeetingInformation", "ShgLoanRepayment", "MemberLoanRepayment", "Send"};

        for (int i = 0; i < tableNames.length; i++) {
            db.execSQL("DROP TABLE IF EXISTS " + tableNames[i]);
        }
        mbkdbh.Re_CreateTablesHere(db);
    }

    public int dataBaseInsertion(String retrieveddata) {

        // Records are '$'-separated and fields '|'-separated; each record maps by position onto
        // MBKTables.ShgList.shglist. For example, "a|b$c|d" inserts two rows.
        String[] splitRetData = retrieveddata.split("\\$");

        int srdlen = splitRetData.length;
        SQLiteDatabase db = mbkdbh.getReadableDatabase();
        db.beginTransaction();
        try {
            deleteOldData(db);
            String[] values;
            for (int row = 0; row < srdlen; row++) {
                values = splitRetData[row].split("\\|");
                db.insert("ShgList", null, mbkdbh.getContentValues(MBKTables.ShgList.shglist, values));
            }
            System.out.println("DB Transaction is successful and all the records have been inserted");
            // Only this call commits. If an exception skips it, endTransaction rolls everything
            // back and the old tables stay.
            db.setTransactionSuccessful();

        } catch (Exception e) {
            System.out.println("DB problem:" + e.getMessage());
            // On failure it returns 0 and on success 100; finally still ends the transaction and
            // closes the database before either return.
            return 0;
        } finally {
            db.endTransaction();
            db.close();
        }
        return 100;
    }

    @Override
    public void onActivityResult (int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // GPS_FLAG results carry "gps_time" in milliseconds. It is turned into a date string and
        // passed to SonthaNiduluActivity as "Current_date"; a non-OK result only shows a toast.
        if (requestCode == GPS_FLAG) {
            if (resultCode == Activity.RESULT_OK) {
                long timeInGPSMillis = data.getExtras().getLong("gps_time");
                String dateTimeFromGPSString = Helper.getDate(timeInGPSMillis, 0L);
                Intent intent = new Intent(ShgList.this, SonthaNiduluActivity.class);
                intent.putExtra("Current_date", dateTimeFromGPSString);
                startActivity(intent);
                finish();
            } else {
                nk.bluefrog.library.utils.Helper.showToast(getApplicationContext(), getResources().getString(R.string.unable_to_get_location));
            }
        }
    }

    /**
     * Request code that onActivityResult checks to recognise the GPS result.
     */
    public final int GPS_FLAG = 1245;



    /**
     * Runs dataBaseInsertion in the background between showing and closing the shared dialog.
     * onPreExecute and onPostExecute run on the UI thread, so the dialog calls are allowed there.
     */
    private class RegDataInsert extends AsyncTask<Void, Void, Void> {
        String insertData;
        /**
         * Set in doInBackground and read in onPostExecute; AsyncTask makes the background write
         * visible to the UI thread.
         */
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
            // Both alerts use language index 0 whatever the app's language code is.
            if (insertFlag == 0) {
                Helper.MyAlertBox(ShgList.this,
                        MBKLabels.GprsAlerts.gprsAlerts[0][5], 0, app.getTypeface());

            } else {
                // After a successful rebuild the pSHGRPData preference is reset, and an Intent for
                // a new ShgList goes with the alert so the list can be reloaded from the new
                // tables.
                HelperSharedPreferences.putSharedPreferencesString(getApplicationContext(), "pSHGRPData","");
                Intent in = new Intent(ShgList.this,ShgList.class);
                Helper.MyAlertBoxWithIntent(ShgList.this,
                        MBKLabels.GprsAlerts.gprsAlerts[0][4], 0, app.getTypeface(), in);
            }

        }

    }
}
