package nk.bluefrog.mbk.bk;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import nk.bluefrog.mbk.R;
import nk.bluefrog.mbk.TestSupport;
import nk.bluefrog.mbk.helper.MBKDBHelper;
import nk.bluefrog.stub.MbkServer;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MeetingLoansTest {
    static final String KAVERI = "050200201001000001|Kaveri SHG|0|11|1|SBI|30012345604|1";
    MbkServer server;

    @Before
    public void start() throws Exception {
        server = TestSupport.startServer();
    }

    @After
    public void stop() {
        server.stop();
    }

    static void idle() { shadowOf(Looper.getMainLooper()).idle(); }
    static void set(Activity a, int id, String t) { ((EditText) a.findViewById(id)).setText(t); idle(); }
    static String txt(Activity a, int id) { return ((TextView) a.findViewById(id)).getText().toString(); }

    static void loan(LoanList ll, int group, int i) {
        ((LinearLayout) ll.findViewById(group)).getChildAt(i).findViewById(i).performClick();
    }

    @Test
    public void exploreCcl() {
        MainMenuBk menu = TestSupport.openMainMenu(0, "9876500002", KAVERI);
        MBKDBHelper db = new MBKDBHelper(menu);
        String id = KAVERI.substring(0, 18);
        String occl = "OCCL$" + id + "$CCL$30099887766$2023-06-01$100000$0$50000$2023-06-01$0$0$40000$1$2$1$12$0$0$0$0$40000$40000$0$40000$0$0$0$0$0$100000$50000$0$0$0$0$0$0$40000$50000$0$40000$10000$2023-06-01$0$0";
        String odcl = "ODCL$" + id + "$CCL$30099887766$2023-06-01$100000$0$50000$0$40000$1$10000";
        System.out.println("NF " + occl.split("\\$").length);
        db.updateByValues("ShgMaster", new String[]{"shgSdString"}, new String[]{server.sdString(id) + "^" + occl + "^" + odcl}, new String[]{"shgid"}, new String[]{id});
        MeetingInformationList hub = TestSupport.startMeeting(menu, "2024-02-13");
        System.out.println("SLo " + db.getTableColData("ShgLoans", "UID,form_flag,loan_code,meet_flag"));
        System.out.println("RP " + db.getTableColData("ShgLoanRepayment", "form_flag,form_str"));
        hub.Fire(hub.findViewById(R.id.rl_mil_ccl));
        SubLoanList sl = TestSupport.next(hub, SubLoanList.class);
        ListView lv = sl.findViewById(R.id.lv_subloanslist);
        System.out.println("CNT " + lv.getAdapter().getCount() + " " + txt(sl, R.id.tv_subloanlisttitle));
        shadowOf(lv).performItemClick(0);
        ShgCCLoanEnhancement en = TestSupport.next(sl, ShgCCLoanEnhancement.class);
        System.out.println("EN " + txt(en, R.id.et_limAvailForLending) + " " + txt(en, R.id.et_currentDrawlNumber) + " " + txt(en, R.id.button_Save));
        set(en, R.id.et_currentDrawingAmount, "5000");
        en.save(null);
        System.out.println("T " + ShadowToast.getTextOfLatestToast() + " fin " + en.isFinishing());
        shadowOf(lv).performItemClick(0);
        en = TestSupport.next(sl, ShgCCLoanEnhancement.class);
        System.out.println("EN2 " + txt(en, R.id.et_currentDrawingAmount) + " " + txt(en, R.id.button_Save));
        ((Spinner) en.findViewById(R.id.spn_typeofTab)).setSelection(1);
        idle();
        set(en, R.id.et_curEnhancedCreditAmount, "150000");
        set(en, R.id.et_curEnhancedDrawingPower, "60000");
        set(en, R.id.et_CurEnchancedDate, "12-02-2024");
        set(en, R.id.et_currentEnhancedDate, "12-02-2024");
        System.out.println("PREM " + txt(en, R.id.et_loanInsurancePremium));
        en.save(null);
        System.out.println("T " + ShadowToast.getTextOfLatestToast() + " fin " + en.isFinishing());
        System.out.println("SLo " + db.getTableColData("ShgLoans", "UID,form_flag,loan_code,form_str,meet_flag"));
        if (lv.getAdapter().getCount() > 1) { shadowOf(lv).performItemClick(1); en = TestSupport.next(sl, ShgCCLoanEnhancement.class); }
    }

    @Test
    public void explore() {
        MeetingInformationList hub = TestSupport.startMeeting(TestSupport.openMainMenu(0, "9876500002", KAVERI), "2024-02-13");
        MBKDBHelper db = new MBKDBHelper(hub);
        hub.Fire(hub.findViewById(R.id.rl_mil_shgloans));
        LoanList ll = TestSupport.next(hub, LoanList.class);
        ll.govloans(null);
        loan(ll, R.id.ll_govsrcloans, 1);
        NewShgLoan nl = TestSupport.next(ll, NewShgLoan.class);
        System.out.println("GOV1 " + txt(nl, R.id.tv_header));
        nl.onBackPressed();
        ll = TestSupport.next(nl, LoanList.class);
        ll.bankloans(null);
        loan(ll, R.id.ll_bankloans, 0);
        nl = TestSupport.next(ll, NewShgLoan.class);
        System.out.println("LL " + txt(nl, R.id.tv_header) + " " + txt(nl, R.id.et_shgloan_loanSantionDate));
        set(nl, R.id.et_shgloanform_loanAccNumber, "12345678901");
        set(nl, R.id.et_shgloan_loanSantionDate, "10-02-2024");
        set(nl, R.id.et_shgloan_loanSantionAmount, "60000");
        set(nl, R.id.et_shgloan_interest, "12");
        ((Spinner) nl.findViewById(R.id.sp_shgloan_repayType)).setSelection(4);
        idle();
        set(nl, R.id.et_shgloan_1stinstalDate, "10-03-2024");
        System.out.println("F " + txt(nl, R.id.et_shgloan_noInstalments) + " " + nl.findViewById(R.id.et_shgloan_noInstalments).isEnabled() + " emi " + txt(nl, R.id.et_shgloan_emiamount) + " ins " + txt(nl, R.id.et_loaninsurance));
        nl.save(null);
        System.out.println("T " + ShadowToast.getTextOfLatestToast() + " err " + ((EditText) nl.findViewById(R.id.et_shgloan_loanSantionDate)).getError());
        ll = TestSupport.next(nl, LoanList.class);
        System.out.println("SL " + db.getTableColData("ShgLoans", "UID,form_flag,loan_code,loan_account_no,loan_sanctioned_date,loan_sanctionedbal,form_str,meet_flag"));
        loan(ll, R.id.ll_bankloans, 0);
        nl = TestSupport.next(ll, NewShgLoan.class);
        System.out.println("RE " + txt(nl, R.id.et_shgloan_loanSantionAmount) + " " + ((Spinner) nl.findViewById(R.id.sp_shgloan_repayType)).getSelectedItemPosition() + " " + nl.findViewById(R.id.et_shgloan_noInstalments).isEnabled() + " " + txt(nl, R.id.button_loans_shg_save));
        set(nl, R.id.et_shgloan_loanSantionAmount, "70000");
        nl.save(null);
        ll = TestSupport.next(nl, LoanList.class);
        System.out.println("SL2 " + db.getTableColData("ShgLoans", "UID,form_flag,loan_code,loan_sanctionedbal,form_str"));
        ll.onBackPressed();
        hub = TestSupport.next(ll, MeetingInformationList.class);
        hub.Fire(hub.findViewById(R.id.rl_mil_memberloans));
        ll = TestSupport.next(hub, LoanList.class);
        loan(ll, R.id.ll_bankloans, 0);
        MemberList ml = TestSupport.next(ll, MemberList.class);
        System.out.println("ML " + txt(ml, R.id.tv_title));
        shadowOf((ListView) ml.findViewById(R.id.lv_shg_namelist)).performItemClick(1);
        NewMemberLoan nm = TestSupport.next(ml, NewMemberLoan.class);
        System.out.println("NM " + txt(nm, R.id.tv_header) + " " + txt(nm, R.id.et_memloan_loanSantionDate) + " " + txt(nm, R.id.et_memloan_interest) + " " + txt(nm, R.id.et_memloan_noInstalments) + " " + ((Spinner) nm.findViewById(R.id.sp_memloan_repayType)).getSelectedItemPosition());
        set(nm, R.id.et_memloan_loanSantionAmount, "10000");
        System.out.println("NM2 emi " + txt(nm, R.id.et_memloan_emiamount) + " ins " + txt(nm, R.id.et_loaninsurance));
        ((Spinner) nm.findViewById(R.id.spn_memloan_reasonforloan)).setSelection(1);
        idle();
        nm.save(null);
        System.out.println("T " + ShadowToast.getTextOfLatestToast() + " fin " + nm.isFinishing());
        System.out.println("MLo " + db.getTableColData("MemberLoans", "UID,form_flag,loan_code,member_id,loan_sanctionedbal,form_str,meet_flag"));
        shadowOf((ListView) ml.findViewById(R.id.lv_shg_namelist)).performItemClick(1);
        nm = TestSupport.next(ml, NewMemberLoan.class);
        System.out.println("NM3 " + txt(nm, R.id.et_memloan_loanSantionAmount) + " " + txt(nm, R.id.button_loans_mem_save));
    }
}
