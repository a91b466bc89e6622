/*
 * An Android screen that lists the loans of one loan code for the current SHG or member, read from
 * the local database, and sends a tapped row or the add button to the matching form. The mode
 * string from App.getListFlag() ("OSL", "OML" or "MDE") decides which intent extras onCreate
 * reads, which table and filter loaddbLoans queries, which form a row opens, and where back leads.
 * onCreate must set loanCode and the mode fields before initialize runs, because formLabels,
 * findViews and loaddbLoans all read them. Most navigations finish this activity, so it does not
 * stay on the back stack.
 */
package nk.bluefrog.mbk.bk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import nk.bluefrog.mbk.App;
import nk.bluefrog.mbk.R;
import nk.bluefrog.mbk.helper.Helper;
import nk.bluefrog.mbk.helper.LoanFunctions;
import nk.bluefrog.mbk.helper.LoanListAdapter;
import nk.bluefrog.mbk.helper.MBKDBHelper;

public class SubLoanList extends Activity {
    App app;
    ListView lv_subloanslist;
    LoanListAdapter lladapter;
    /**
     * Rows from the last query, each holding UID, account number or member id, sanctioned date,
     * sanctioned balance, updated balance and form_str, in that order. The adapter and the click
     * handler both index this same list by position.
     */
    List<List<String>> lldbData;
    MBKDBHelper mbkdbh;
    String loanCode, memberName, title;
    /**
     * mainLoanIndex is 0 when the extra is absent, and it stays 0 in MDE mode. recordIndex is
     * never assigned here.
     */
    int mainLoanIndex, recordIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.subloanlist);

        mbkdbh = new MBKDBHelper(this);
        app = (App) getApplication();

        // Each branch reads only the extras its own mode uses. For any other flag no extra is
        // read, and loanCode stays null.
        if (app.getListFlag().equals("OSL")){
            mainLoanIndex = getIntent().getIntExtra("mainLoanIndex", 0);
            loanCode = getIntent().getStringExtra("loanCode");
        }
         else if(app.getListFlag().equals("OML")){
            mainLoanIndex = getIntent().getIntExtra("mainLoanIndex", 0);
            loanCode = getIntent().getStringExtra("loanCode");
            // memberName is a "|"-separated string whose first field is the member id, which
            // loaddbLoans splits out.
            memberName = getIntent().getStringExtra("member");
        }
        else if(app.getListFlag().equals("MDE")){
            // MDE mode always lists CCL loans. Its title comes from the intent rather than from
            // the loan-name lookup in formLabels.
            loanCode = "CCL";
            title = getIntent().getStringExtra("title");
        }
        initialize();
    }

    /**
     * Handles the add button, which findViews hides in MDE mode, so only OSL and OML are handled
     * here. Passing -1 as the record or navigation flag and null as the row data opens the form
     * blank, for a new record, unlike the row taps in loaddbLoans.
     */
    public void AddLoan(View v){

        if(app.getListFlag().equals("OSL")) {
            if (loanCode.equals("CCL")) {
                Intent intent = new Intent(SubLoanList.this, ShgCCLLoanForm.class);
                intent.putExtra("nvgFlag", -1);
                intent.putStringArrayListExtra("ccldata", null);
                startActivity(intent);
                finish();
            } else {
                Intent intent = new Intent(SubLoanList.this, ShgLoanForm.class);
                intent.putExtra("loanCode", loanCode);
                intent.putExtra("recordIndex", -1);
                intent.putExtra("mainLoanIndex", mainLoanIndex);
                startActivity(intent);
                finish();
            }
        }
        else if (app.getListFlag().equals("OML")) {
            if (loanCode.equals("CCL")) {
                Intent intent = new Intent(SubLoanList.this, MemberCCLLoanForm.class);
                intent.putExtra("loanCode", loanCode);
                intent.putStringArrayListExtra("loandata", null);
                intent.putExtra("member", memberName);
                intent.putExtra("navgFlag", -1);
                startActivity(intent);
                finish();
            } else {

                Intent intent = new Intent(SubLoanList.this, MemberLoanForm.class);
                intent.putExtra("loanCode", loanCode);
                intent.putExtra("mainLoanIndex", mainLoanIndex);
                intent.putStringArrayListExtra("loandata", null);
                intent.putExtra("member", memberName);
                intent.putExtra("navgFlag", -1);
                startActivity(intent);
                finish();
            }
        }
    }

    private void initialize(){
        Runtime.getRuntime().gc();
        // The order matters. formLabels sets title before findViews shows it, and findViews binds
        // lv_subloanslist before loaddbLoans attaches the adapter to it.
        formLabels();
        findViews();
        loaddbLoans();
    }

    private void loaddbLoans(){
        if(app.getListFlag().equals("OSL")) {
            // OSL lists this SHG's loans whose form_flag equals the app's current screen flag and
            // whose loan_code equals loanCode.
            lldbData = mbkdbh.getTableColDataByCond("ShgLoans", "UID,loan_account_no," +
                            "loan_sanctioned_date,loan_sanctionedbal,loan_updatedbal,form_str",
                    new String[]{"shg_id", "form_flag", "loan_code"},
                    new String[]{app.getShgId(), app.getScreenFlag(), loanCode});
        }
        else if(app.getListFlag().equals("OML")) {
            // OML uses the same columns from MemberLoans, except that the second column is
            // member_id. It adds a member filter taken from the text before the first "|" in
            // memberName; for example, "M12|Name" gives "M12". The pipe is escaped because split
            // takes a regex.
            lldbData = mbkdbh.getTableColDataByCond("MemberLoans", "UID,member_id," +
                            "loan_sanctioned_date,loan_sanctionedbal,loan_updatedbal,form_str",
                    new String[]{"shg_id", "form_flag", "loan_code", "member_id"},
                    new String[]{app.getShgId(), app.getScreenFlag(), loanCode, memberName.split("\\|")[0]});
        }
        else if(app.getListFlag().equals("MDE")) {
            // MDE filters on meet_flag "SD" in place of form_flag, so the screen flag plays no
            // part here.
            lldbData = mbkdbh.getTableColDataByCond("ShgLoans", "UID,loan_account_no," +
                            "loan_sanctioned_date,loan_sanctionedbal,loan_updatedbal,form_str",
                    new String[]{"shg_id", "meet_flag", "loan_code"},
                    new String[]{app.getShgId(), "SD", loanCode});
        }

        lladapter = new LoanListAdapter(this, lldbData, app);
        lv_subloanslist.setAdapter(lladapter);
        lv_subloanslist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // temp is the tapped row; index 0 holds the UID.
                List<String> temp = lldbData.get(position);

                if (app.getListFlag().equals("OSL")) {
                    if (loanCode.equals("CCL")) {
                        Intent intent = new Intent(SubLoanList.this, ShgCCLLoanForm.class);
                        intent.putExtra("nvgFlag", -1);
                        intent.putStringArrayListExtra("ccldata", (ArrayList) lldbData.get(position));
                        startActivity(intent);
                        finish();
                    } else {
                        Intent intent = new Intent(SubLoanList.this, ShgLoanForm.class);
                        intent.putExtra("loanCode", loanCode);
                        // The UID is trimmed and parsed as the record index for ShgLoanForm. A
                        // non-numeric UID would throw NumberFormatException.
                        intent.putExtra("recordIndex", Integer.parseInt(temp.get(0).toString().trim()));
                        intent.putExtra("mainLoanIndex", mainLoanIndex);
                        startActivity(intent);
                        finish();
                    }
            } else if (app.getListFlag().equals("OML")) {
                    if (loanCode.equals("CCL")) {
                        Intent intent = new Intent(SubLoanList.this, MemberCCLLoanForm.class);
                        intent.putExtra("loanCode", loanCode);
                        intent.putStringArrayListExtra("loandata", (ArrayList) lldbData.get(position));
                        // navgFlag 1 marks editing an existing row, where AddLoan passes -1 for a
                        // new one.
                        intent.putExtra("navgFlag", 1);
                        intent.putExtra("member", memberName);
                        startActivity(intent);
                        finish();
                    } else {
                        Intent intent = new Intent(SubLoanList.this, MemberLoanForm.class);
                        intent.putExtra("loanCode", loanCode);
                        intent.putExtra("mainLoanIndex", mainLoanIndex);
                        intent.putStringArrayListExtra("loandata", (ArrayList) lldbData.get(position));
                        intent.putExtra("navgFlag", 1);
                        intent.putExtra("member", memberName);
                        startActivity(intent);
                        finish();
                    }
                }
                else if(app.getListFlag().equals("MDE")) {
                    // This is the only path that does not finish the activity, so the list stays
                    // underneath the enhancement screen.
                    Intent intent = new Intent(SubLoanList.this, ShgCCLoanEnhancement.class);
                    intent.putStringArrayListExtra("ccldata", (ArrayList) lldbData.get(position));
                    startActivity(intent);
                }
            }
        });
    }

    private void formLabels(){
        // Outside MDE mode, the title is the loan name for loanCode in the current language.
        if (!app.getListFlag().equals("MDE")) {
            title = LoanFunctions.getLoanName_new(loanCode, app.getLangCode());
        }
    }

    private void findViews(){
        int[] views = {R.id.tv_subloanlisttitle};
        Helper.setLabels(this, views, new String[]{title}, app.getTypeface(),  app.getLangCode());
        lv_subloanslist = (ListView) findViewById(R.id.lv_subloanslist);
        // Hiding the add row in MDE mode means AddLoan is never reached in that mode.
        if (app.getListFlag().equals("MDE")) {
            ((LinearLayout) findViewById(R.id.ll_add)).setVisibility(View.GONE);
        }
    }

    /**
     * Back goes to the screen this one was opened from, picked by mode. In OML mode mainLoanIndex
     * is the loan group that the member loan forms hand on (0, bank loans, for CCL). For any other
     * flag, back does nothing.
     */
    @Override
    public void onBackPressed(){

        // MDE mode always returns to the meeting list, whatever extras came in.
        if (app.getListFlag().equals("MDE")){

            Intent intent = new Intent(SubLoanList.this, MeetingInformationList.class);
            startActivity(intent);
            finish();
        }
        else {

            if (app.getListFlag().equals("OSL")) {
                Intent intent = new Intent(SubLoanList.this, LoanList.class);
                // Passing mainLoanIndex back lets LoanList reopen on the same loan group.
                intent.putExtra("mainLoanIndex", mainLoanIndex);
                startActivity(intent);
                finish();
            } else if (app.getListFlag().equals("OML")) {
                Intent intent = new Intent(SubLoanList.this, MemberList.class);
                // MemberList gets back both the loan code and the group index it passed to this
                // screen.
                intent.putExtra("loanCode", loanCode);
                intent.putExtra("mainLoanIndex", mainLoanIndex);
                startActivity(intent);
                finish();
            }

        }
    }

}
