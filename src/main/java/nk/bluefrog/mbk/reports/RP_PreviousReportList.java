/*
 * Shows a menu of report names for a chosen meeting date or date range, and opens
 * RP_ReportsDateWise for the tapped report. The menu is one of three label lists, chosen by the
 * first letter of the meeting type in the launching intent. onCreate requires the "selmeetingdate"
 * extra; without it the screen shows a toast and closes before anything is built. The dates and
 * type are saved and restored so a recreated screen can still send the first date on a tap.
 */
package nk.bluefrog.mbk.reports;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import nk.bluefrog.mbk.App;
import nk.bluefrog.mbk.R;
import nk.bluefrog.mbk.helper.Helper;
import nk.bluefrog.mbk.helper.MBKDBHelper;

public class RP_PreviousReportList extends Activity implements
		AdapterView.OnItemClickListener {

	/**
	 * Label arrays for startup balance (SD), meeting information (MI) and books and ledgers (BK);
	 * a row's position in the shown array becomes the "reportIndex" extra.
	 */
	private String[] listlabelsMI, listlabelsSD, listlabelsBK;
	private ArrayAdapter<String> adapter;
	private ListView lv_mainMenu;

	/**
	 * Dates from the intent; element 0 is shown in the header and sent on tap, and for "B" types
	 * the first and last elements bound the range.
	 */
	private String[] pmeetDateA;
	private String pmeetType;
	App app;
	MBKDBHelper mbkdh;

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		outState.putStringArray("pmeetDate", pmeetDateA);
		outState.putString("pmeetType", pmeetType);

		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		if (savedInstanceState != null) {
			pmeetDateA = savedInstanceState.getStringArray("pmeetDate");
			pmeetType = savedInstanceState.getString("pmeetType");

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rp_mainmenu);
		mbkdh = new MBKDBHelper(this);
		app = (App) getApplication();

		// The launching intent must carry extras; when the date key is absent, initialize never
		// runs.
		if (!getIntent().getExtras().containsKey("selmeetingdate")) {
			Helper.showToast(RP_PreviousReportList.this, "Keys Missing!");
			finish();
		} else {
			this.pmeetDateA = getIntent().getExtras().getStringArray(
					"selmeetingdate");

			// The type must be present, because findViews tests its first letter to choose the
			// list.
			this.pmeetType = getIntent().getExtras().getString("selmeetingtype");

			initialize();
		}
	}

	private void initialize() {

		// Labels must be built before findViews, since the adapter is created from these arrays.
		formLabels();
		findViews();
	}

	private void findViews() {

		lv_mainMenu = (ListView) findViewById(R.id.lv_repors_mainMenu);

		// A type starting with "S" or "R" gets the four-entry startup list, so "Startup" shows SD
		// labels with the first date in the header.
		if (pmeetType.startsWith("S") || pmeetType.startsWith("R")) { // startupDate
			((TextView) findViewById(R.id.textView2))
					.setText("StartUp Balance:" + pmeetDateA[0]);
			adapter = new ArrayAdapter<>(this, R.layout.row_rp_list,
					R.id.tv_label, listlabelsSD);

		} else {
			if (pmeetType.startsWith("B")) { // books and ledgers over a date range
				TextView bkinfo=	((TextView) findViewById(R.id.textView2));
				String fromDate=pmeetDateA[0];
				// With a single-element array the same date is shown as both ends of the range.
				String toDate=pmeetDateA[pmeetDateA.length-1];
				bkinfo.setText("Books & Ledgers Reports: From-"+fromDate+" To-"+toDate);
				adapter = new ArrayAdapter<>(this, R.layout.row_rp_list,
						R.id.tv_label, listlabelsBK);


			} else {
				((TextView) findViewById(R.id.textView2))
						.setText("Meeting Information:" + pmeetDateA[0]);
				adapter = new ArrayAdapter<>(this, R.layout.row_rp_list,
						R.id.tv_label, listlabelsMI);

			}
		}
		((TextView) findViewById(R.id.textView2)).setVisibility(View.VISIBLE);
		lv_mainMenu.setAdapter(adapter);
		lv_mainMenu.setOnItemClickListener(this);
	}

	private void formLabels() {

		// Language code 0 selects English labels; any other code selects the other language,
		// although the BK list is the same English text in both branches.
		if (app.getLangCode() == 0) {
			listlabelsSD = new String[] { "Member Savings",
					"Member Loans", "SHG Loans",
					"Liabilities and Assets Statement", };

			listlabelsMI = new String[] { "Member Savings",
					"Member Loans", "SHG Loans",
					"Liabilities and Assets Statement",
					"Receipts and Payments Statement" };
			
			listlabelsBK = new String[] { "CASH BOOK", "BANK BOOK","GENERAL LEDGER",
					"SAVING LEDGER","MEMBER LOAN LEDGER", "CUMMULATIVE RECEPITS AND PAYMENTS STATEMENTS" };

		} else {
			listlabelsSD = new String[] { "సభ్యుల పొదుపులు ",
					"సభ్యురాలి అప్పు నిల్వలు", "సంఘ ఋణముల నిల్వలు",
					"   ఆస్తి బాధ్యతల పట్టిక " };

			listlabelsMI = new String[] { "సభ్యుల పొదుపులు ",
					"సభ్యురాలి అప్పు నిల్వలు", "సంఘ ఋణముల నిల్వలు",
					"   ఆస్తి బాధ్యతల పట్టిక ",
					"సంచిత వసూళ్లు చెల్లింపుల పట్టిక" };
			
			listlabelsBK = new String[] { "CASH BOOK", "BANK BOOK","GENERAL LEDGER",
					"SAVING LEDGER","MEMBER LOAN LEDGER", "CUMMULATIVE RECEPITS AND PAYMENTS STATEMENTS" };

		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		Intent in = new Intent(RP_PreviousReportList.this,
				RP_ReportsDateWise.class);
		// pos is the row index within whichever list is showing, so tapping the third books row
		// sends 2, the same value as the third startup row.
		in.putExtra("reportIndex", pos);
		in.putExtra("pmeetDate", pmeetDateA[0]);

		startActivity(in);

	}

}
