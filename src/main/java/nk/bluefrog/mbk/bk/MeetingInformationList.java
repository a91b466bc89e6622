package nk.bluefrog.mbk.bk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.util.Arrays;

import nk.bluefrog.mbk.App;
import nk.bluefrog.mbk.R;
import nk.bluefrog.mbk.helper.Helper;
import nk.bluefrog.mbk.helper.MBKDBHelper;
import nk.bluefrog.mbk.helper.MBKLabels;
import nk.bluefrog.mbk.helper.SummaryTables;

/**
 * Meeting hub, opened once MainMenuBk has started a meeting. Each row sets the App flags its
 * screen reads and opens it, then closes this menu; those screens come back here.
 */
public class MeetingInformationList extends Activity {
	App app;
	private String[] listLabel;
	MBKDBHelper mbkdh;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.meetinginformation_menu);
		mbkdh = new MBKDBHelper(MeetingInformationList.this);
		app = (App) this.getApplication();
		formLabels();
		findViews();
	}

	public void Fire(View arg) {
		Intent in = null;
		switch (arg.getId()) {
		case R.id.rl_mil_attendance:
			in = new Intent(this, Attendance.class);
			break;
		case R.id.rl_mil_visitors:
			in = new Intent(this, VisitorForm.class);
			break;
		case R.id.rl_mil_receipts:
			in = new Intent(this, RecepitsList.class);
			break;
		case R.id.rl_mil_payments:
			in = new Intent(this, PaymentsList.class);
			break;
		case R.id.rl_mil_shgloans:
			// The flag is set in App before the screen starts, because the opened screen reads it
			// from there.
			app.setListFlag("NSL");
			in = new Intent(this, LoanList.class);
			break;
		case R.id.rl_mil_memberloans:
			app.setListFlag("NML");
			in = new Intent(this, LoanList.class);
			break;
		case R.id.rl_mil_ccl:
			app.setListFlag("MDE");
			in = new Intent(this, SubLoanList.class);
			// Indexes 8, 9 and 10 are the row labels in formLabels, which also serve as screen
			// titles.
			in.putExtra("title", listLabel[8]);
			break;
		case R.id.rl_mil_cashwithdrawn:
			app.setListFlag("MIL");
			app.setScreenFlag("MSBW");
			in = new Intent(this, DynMIFrom.class);
			in.putExtra("title", listLabel[9]);
			break;
		case R.id.rl_mil_cashdeposited:
			app.setListFlag("MIL");
			app.setScreenFlag("MSBC");
			in = new Intent(this, DynMIFrom.class);
			in.putExtra("title", listLabel[10]);
			break;
		case R.id.rl_mil_reports:
			in = new Intent(this, MeetingReportList.class);
			in.putExtra("finalString", getSummary());
			break;
		}
		startActivity(in);
		// This menu closes after every choice; the opened screens start it again when they return.
		finish();
	}

	/**
	 * Statement of this meeting, labelled with the English report tables of MBKLabels. One array
	 * holds the three label arrays getAllSummary takes: fields at 0-376, extraLabels at 377-402
	 * and extraLoanLabels (five schemes of eight lines) at 403-442.
	 */
	private String getSummary() {
		// 443 slots = 377 fields + 26 extraLabels + 40 extraLoanLabels (five schemes of eight).
		String[] all = new String[443];
		// Slots that no table fills read as "" rather than null.
		Arrays.fill(all, "");
		String[] names = MBKLabels.LoansList.loanNames_newname[0];
		for (int s = 0; s < 5; s++) {
			// Scheme s uses name 22+s and slots 403+8s to 410+8s. For example, scheme 2 fills
			// 419-426.
			String n = names[22 + s];
			String[] lines = { "SHG Borrowings From " + n, "Principal paid for " + n,
					"Interest paid for " + n, "New " + n + " to SHG", "Members Loans From " + n,
					"Principal collected for " + n, "Interest collected for " + n,
					"New " + n + " to Members" };
			System.arraycopy(lines, 0, all, 403 + 8 * s, 8);
		}
		// Slots in the order getAllSummary writes the lines, which is the order of the tables.
		put(all, MBKLabels.PreviousMeetingReportsLabels.recepitsReportLabels[0],
				"174,175,71-73,75,90-151,79-89,152-166,366,167-171,362,363,172,173,176,177,382-386,394");
		put(all, MBKLabels.PreviousMeetingReportsLabels.paymentsReportLabels[0],
				"179-242,244,401,402,248-268,367,269-280,176,177,281,282,387-390");
		put(all, MBKLabels.PreviousMeetingReportsLabels.libReportLabels[0],
				"290-292,294,298-324,359,364,372,369,378,379,370,377,393");
		put(all, MBKLabels.PreviousMeetingReportsLabels.asstReportLabels[0],
				"345,325-344,346-358,365,368,373,380,381,371");
		// Lines with the same meaning as a table line: carried other payables and receivables, old
		// income and expenses, the savings heads, surplus and deficit.
		int[][] same = { { 47, 303 }, { 48, 324 }, { 52, 358 }, { 53, 355 }, { 63, 290 },
				{ 64, 291 }, { 65, 292 }, { 67, 294 }, { 284, 324 }, { 285, 358 }, { 391, 358 },
				{ 392, 324 } };
		// Runs after the put calls, because the source slots are filled by them.
		for (int[] p : same)
			all[p[0]] = all[p[1]];
		all[178] = "Receipts Total";
		all[283] = "Payments Total";
		all[286] = MBKLabels.ValidateStartupBalance_Labels.labels[0][5];
		all[287] = MBKLabels.ValidateStartupBalance_Labels.labels[0][6];
		// Fills slots 395-402.
		System.arraycopy(new String[] { "SN Savings", "VO Savings", "YSR Vaddi Rayithi",
				"YSR Aasara", "Pasupu Kunkuma -1", "Pasupu Kunkuma -2", "SN Savings Refund",
				"VO Savings Refund" }, 0, all, 395, 8);
		// Slices 0-376, 377-402 and 403-442, matching the three ranges of the array comment.
		return SummaryTables.getAllSummary(app, mbkdh, Arrays.copyOfRange(all, 0, 377), 1,
				Arrays.copyOfRange(all, 377, 403), Arrays.copyOfRange(all, 403, 443));
	}

	/**
	 * Puts the labels of one table, in order, into the slots listed ("a-b" is a range). The
	 * tables' HDIF and VRF lines come last and stay out: getAllSummary has them in extraLoanLabels.
	 */
	private static void put(String[] all, String[] labels, String slots) {
		int k = 0;
		for (String part : slots.split(",")) {
			String[] r = part.split("-");
			// The last element is used as the end, so a single number like "394" is a range of one
			// slot.
			for (int s = Integer.parseInt(r[0]); s <= Integer.parseInt(r[r.length - 1]); s++) {
				// labels must have at least as many entries as the listed slots, or this index
				// runs past its end.
				all[s] = labels[k++];
			}
		}
	}

	@Override
	public void onBackPressed() {
		// Back goes to the book-keeping menu; the meeting stays open there (flag MSD).
		startActivity(new Intent(MeetingInformationList.this, MainMenuBk.class));
		finish();
	}

	private void findViews() {
		// Order must match listLabel, since Helper.setLabels pairs each id with the label at the
		// same index.
		int[] lablearray = new int[] { R.id.textView1, R.id.textView2,
				R.id.tv_mil_attendance, R.id.tv_mil_visitors, R.id.tv_mil_receipts,
				R.id.tv_mil_payments, R.id.tv_mil_shgloans, R.id.tv_mil_memberloans,
				R.id.tv_mil_ccl, R.id.tv_mil_cashwithdrawn, R.id.tv_mil_cashdeposited,
				R.id.tv_mil_reports };
		Helper.setLabels(MeetingInformationList.this, lablearray, listLabel,
				app.getTypeface(), app.getLangCode());
	}

	private void formLabels() {
		// 0 is English, and any other code gets Telugu.
		if (app.getLangCode() == 0) {
			// The order is shared with findViews and with the indexes Fire reads for titles.
			listLabel = new String[] { MBKLabels.MainMenuBk.labels[0][4],
					"Meeting Date: " + app.getMeetDate(), "Attendance", "Visitors",
					"Receipts", "Payments", "New Loans to SHG", "New Loans to Members",
					"Cash Credit Loan Drawal and Enhancement", "Cash Withdrawn from Bank",
					"Cash Deposited in Bank", "Meeting Reports" };
		} else {
			listLabel = new String[] { MBKLabels.MainMenuBk.labels[1][4],
					"సమావేశ తేదీ: " + app.getMeetDate(), "హాజరు", "సందర్శకులు",
					"వసూళ్లు", "చెల్లింపులు", "సంఘానికి కొత్త రుణాలు",
					"సభ్యులకు క్రొత్త అప్పు ఇచ్చుట",
					"క్యాష్ క్రెడిట్ ఋణము డ్రాయల్ మరియు పెంపు",
					"బ్యాంకు నుండి నగదు ఉపసంహరణ", "బ్యాంకులో నగదు జమ",
					"ప్రస్తుత సమావేశ నివేదికలు" };
		}
	}
}
