package nk.bluefrog.mbk.bk;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import nk.bluefrog.mbk.R;
import nk.bluefrog.mbk.TestSupport;
import nk.bluefrog.mbk.helper.MBKDBHelper;

import static nk.bluefrog.mbk.TestSupport.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** New SHG loans, new member loans and CCL drawals/enhancements of a meeting, from the hub. */
@RunWith(RobolectricTestRunner.class)
public class MeetingLoansTest {
    static final String ID = "050200201001000001";
    @Rule
    public final ExternalResource standIn = TestSupport.standIn();

    static void set(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void tapLoan(LoanList list, int group, int i) {
        ((LinearLayout) list.findViewById(group)).getChildAt(i).findViewById(i).performClick();
    }

    static String rows(Activity a, String table, String cols) {
        return new MBKDBHelper(a).getTableColData(table, cols).toString();
    }

    /** Hub → new loans to SHG → Bank Linkage: a Bullet loan of 60000 saved; returns the loan list. */
    static LoanList newBankLinkageLoan(MeetingInformationList hub) {
        hub.Fire(hub.findViewById(R.id.rl_mil_shgloans));
        LoanList list = TestSupport.next(hub, LoanList.class);
        tapLoan(list, R.id.ll_bankloans, 0);
        NewShgLoan form = TestSupport.next(list, NewShgLoan.class);
        set(form, R.id.et_shgloanform_loanAccNumber, "12345678901");
        set(form, R.id.et_shgloan_loanSantionDate, "10-02-2024");
        set(form, R.id.et_shgloan_loanSantionAmount, "60000");
        set(form, R.id.et_shgloan_interest, "12");
        ((Spinner) form.findViewById(R.id.sp_shgloan_repayType)).setSelection(4);
        set(form, R.id.et_shgloan_1stinstalDate, "10-03-2024");
        assertEquals("1", text(form, R.id.et_shgloan_noInstalments));
        form.save(null);
        return TestSupport.next(form, LoanList.class);
    }

    @Test
    public void newShgLoanIsAddedAndEditedOnePerCode() {
        MeetingInformationList hub = TestSupport.startMeeting(TestSupport.openMainMenu(0, "9876500002", MeetingJobsTest.KAVERI), "2024-02-13");
        LoanList list = newBankLinkageLoan(hub);
        assertEquals("General Bank linkage Details saved Successfully.", ShadowToast.getTextOfLatestToast());
        assertEquals("[[MLSL, LL, 12345678901, 2024-02-10, 60000, MLSL$" + ID + "$LL$0$12345678901$2024-02-10$60000$12$3$1$2024-03-10"
                + "$60000$60000$600$60600$0$0$0$0$20$2024-02-10$1, MI]]", rows(list, "ShgLoans",
                "form_flag,loan_code,loan_account_no,loan_sanctioned_date,loan_sanctionedbal,form_str,meet_flag"));

        tapLoan(list, R.id.ll_bankloans, 0);
        NewShgLoan form = TestSupport.next(list, NewShgLoan.class);
        assertEquals("Update", text(form, R.id.button_loans_shg_save));
        assertEquals(4, ((Spinner) form.findViewById(R.id.sp_shgloan_repayType)).getSelectedItemPosition());
        assertFalse(form.findViewById(R.id.et_shgloan_noInstalments).isEnabled());
        set(form, R.id.et_shgloan_loanSantionAmount, "70000");
        form.save(null);
        list = TestSupport.next(form, LoanList.class);
        assertEquals("[[1, 70000, 70000]]", rows(list, "ShgLoans", "UID,loan_sanctionedbal,loan_updatedbal"));

        list.govloans(null);
        tapLoan(list, R.id.ll_govsrcloans, 1);
        form = TestSupport.next(list, NewShgLoan.class);
        assertEquals("APRLP Loan", text(form, R.id.tv_header));
    }

    @Test
    public void newMemberLoanTakesTheTermsOfTheShgLoan() {
        MeetingInformationList hub = TestSupport.startMeeting(TestSupport.openMainMenu(0, "9876500002", MeetingJobsTest.KAVERI), "2024-02-13");
        LoanList list = newBankLinkageLoan(hub);
        list.onBackPressed();
        hub = TestSupport.next(list, MeetingInformationList.class);
        hub.Fire(hub.findViewById(R.id.rl_mil_memberloans));
        list = TestSupport.next(hub, LoanList.class);
        tapLoan(list, R.id.ll_bankloans, 0);
        MemberList members = TestSupport.next(list, MemberList.class);
        ListView rows = members.findViewById(R.id.lv_shg_namelist);
        shadowOf(rows).performItemClick(1);
        NewMemberLoan form = TestSupport.next(members, NewMemberLoan.class);
        assertEquals("2024-02-10 12 1", text(form, R.id.et_memloan_loanSantionDate) + " " + text(form, R.id.et_memloan_interest)
                + " " + text(form, R.id.et_memloan_noInstalments));
        set(form, R.id.et_memloan_loanSantionAmount, "10000");
        ((Spinner) form.findViewById(R.id.spn_memloan_reasonforloan)).setSelection(1);
        form.save(null);
        assertEquals("[[MAML, LL, 02, 10000, MAML$" + ID + "$02$LL$12345678901$2024-02-10$2$10000$12$3$1$2024-03-10$10000$10000$100$10100"
                + "$0$0$0$0$4$2024-02-10$1, MI]]", rows(form, "MemberLoans", "form_flag,loan_code,member_id,loan_sanctionedbal,form_str,meet_flag"));

        shadowOf(rows).performItemClick(1);
        form = TestSupport.next(members, NewMemberLoan.class);
        assertEquals("10000 Update", text(form, R.id.et_memloan_loanSantionAmount) + " " + text(form, R.id.button_loans_mem_save));
    }

    @Test
    public void cclDrawalAndEnhancementAreAddedListedAndEdited() {
        MainMenuBk menu = TestSupport.openMainMenu(0, "9876500002", MeetingJobsTest.KAVERI);
        // A start-up with one cash credit loan: its OCCL record (and the ODCL drawl record) in the SD string.
        String occl = "OCCL$" + ID + "$CCL$30099887766$2023-06-01$100000$0$50000$2023-06-01$0$0$40000$1$2$1$12$0$0$0$0$40000$40000$0"
                + "$40000$0$0$0$0$0$100000$50000$0$0$0$0$0$0$40000$50000$0$40000$10000$2023-06-01$0$0";
        new MBKDBHelper(menu).updateByValues("ShgMaster", new String[]{"shgSdString"}, new String[]{server.sdString(ID) + "^" + occl
                + "^ODCL$" + ID + "$CCL$30099887766$2023-06-01$100000$0$50000$0$40000$1$10000"}, new String[]{"shgid"}, new String[]{ID});
        MeetingInformationList hub = TestSupport.startMeeting(menu, "2024-02-13");
        assertEquals("[[MRCL, CCL, 30099887766]]", rows(hub, "ShgLoanRepayment", "form_flag,loan_code,loan_account_no"));

        hub.Fire(hub.findViewById(R.id.rl_mil_ccl));
        SubLoanList loans = TestSupport.next(hub, SubLoanList.class);
        ListView lv = loans.findViewById(R.id.lv_subloanslist);
        assertEquals(1, lv.getAdapter().getCount());
        shadowOf(lv).performItemClick(0);
        ShgCCLoanEnhancement form = TestSupport.next(loans, ShgCCLoanEnhancement.class);
        assertEquals("10000 2", text(form, R.id.et_limAvailForLending) + " " + text(form, R.id.et_currentDrawlNumber));
        set(form, R.id.et_currentDrawlDate, "13-02-2024");
        set(form, R.id.et_currentDrawingAmount, "5000");
        form.save(null);
        assertEquals("Details saved Successfully.", ShadowToast.getTextOfLatestToast());

        shadowOf(lv).performItemClick(0);
        form = TestSupport.next(loans, ShgCCLoanEnhancement.class);
        assertEquals("5000 Update", text(form, R.id.et_currentDrawingAmount) + " " + text(form, R.id.button_Save));
        set(form, R.id.et_currentDrawingAmount, "6000");
        form.save(null);
        shadowOf(lv).performItemClick(0);
        form = TestSupport.next(loans, ShgCCLoanEnhancement.class);
        ((Spinner) form.findViewById(R.id.spn_typeofTab)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        set(form, R.id.et_curEnhancedCreditAmount, "150000");
        set(form, R.id.et_CurEnchancedDate, "12-02-2024");
        set(form, R.id.et_curEnhancedDrawingPower, "60000");
        set(form, R.id.et_currentEnhancedDate, "12-02-2024");
        form.save(null);
        assertEquals("[[MDCL, MDCL$" + ID + "$CCL$30099887766$2023-06-01$50000$0$50000$2024-02-13$6000$2$4000$], [MECL, MECL$" + ID
                + "$CCL$30099887766$2023-06-01$150000$2024-02-12$60000$2024-02-12$60000$400]]",
                new MBKDBHelper(form).getTableColDataByCond("ShgLoans", "form_flag,form_str", new String[]{"meet_flag"}, new String[]{"MI"}).toString());
    }
}
