/*
 * Shows the receipts menu of a meeting, eight rows labelled in English or Telugu, and routes each
 * tapped row to a data entry screen. It follows the same sequence as the payments menu: onCreate
 * sets up the database helper and App, builds listLabel, then passes it with the typeface and
 * language code to Helper.setLabels. Fire writes the list flag MRL and a screen flag to the shared
 * App, passes the row label as title, starts DynMIFrom and finishes; member loan repayment instead
 * goes to RepayLoanList when loans exist.
 */
package nk.bluefrog.mbk.bk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import nk.bluefrog.mbk.App;
import nk.bluefrog.mbk.R;
import nk.bluefrog.mbk.helper.Helper;
import nk.bluefrog.mbk.helper.MBKDBHelper;

public class RecepitsList extends Activity {
	App app;
	private String[] listLabel;
	private String[] listAlert;
	MBKDBHelper mbkdh;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.meetingifo_recepitsmenu);
		mbkdh = new MBKDBHelper(RecepitsList.this);
		app = (App) this.getApplication();
		formLabels();
		findViews();
	}

	public void Fire(View arg) {
		int t;
		Intent in = new Intent(RecepitsList.this, DynMIFrom.class);
		// MRL stays the list flag for every branch except an allowed member repayment, which
		// replaces it with RMR.
		app.setListFlag("MRL");
		switch (arg.getId()) {
		case R.id.rl_mt_membsavings:
			app.setScreenFlag("MRMS");
			in.putExtra("title", listLabel[0]);
			startActivity(in);
			finish();
			break;
		case R.id.rl_mt_memberinsurance:
			app.setScreenFlag("MRMI");
			in.putExtra("title", listLabel[1]);
			startActivity(in);
			finish();
			break;
		case R.id.rl_mt_othercollection:
			app.setScreenFlag("MROC");
			in.putExtra("title", listLabel[2]);
			startActivity(in);
			finish();
			break;
		case R.id.rl_mt_memberrepayment:
			// The repayment row checks MemberLoans for the current shg_id with meet_flag SD; a
			// count of zero shows a toast and keeps this menu open, while any positive count opens
			// RepayLoanList without a title extra, so listLabel[3] only appears on the menu
			// itself.
			t = mbkdh.getCountByValues(
					"MemberLoans",
					new String[] { "shg_id",
							"meet_flag" },
					new String[] {
							app.getShgId(),
							"SD" });
			if (t > 0) {
				app.setListFlag("RMR");
				in = new Intent(RecepitsList.this, RepayLoanList.class);
				startActivity(in);
				finish();
			} else {
				Helper.showToast(this,"No Member Loans to Repay.");
			}
			break;
		case R.id.rl_mt_shginsclaims:
			in = new Intent(RecepitsList.this, DynMIFrom.class);
			app.setScreenFlag("MRSI");
			// Titles are taken by position: index 4 gives SHG Insurance Claims in English, so
			// reordering listLabel changes which title each screen receives.
			in.putExtra("title", listLabel[4]);
			startActivity(in);
			finish();
			break;
		case R.id.rl_mt_investrefund:
			app.setScreenFlag("MRIR");
			in.putExtra("title", listLabel[5]);
			startActivity(in);
			finish();
			break;
		case R.id.rl_mt_otherfunds:
			app.setScreenFlag("MROF");
			in.putExtra("title", listLabel[6]);
			startActivity(in);
			finish();
			break;
		case R.id.rl_mt_otherincome:
			app.setScreenFlag("MROI");
			in.putExtra("title", listLabel[7]);
			startActivity(in);
			finish();
			break;
		}
	}

	@Override
	public void onBackPressed() {

		// Back goes to MeetingInformationList and finishes this menu rather than returning through
		// the back stack.
		startActivity(new Intent(RecepitsList.this,
				MeetingInformationList.class));
		finish();

	}

	private void findViews() {
		// Eight text view ids matched by index to the eight listLabel entries; adding a row needs
		// an entry in both arrays and a case in Fire.
		int[] lablearray = new int[] { R.id.tv_mt_membsavings,
				R.id.tv_mt_memberinsurance, R.id.tv_mt_othercollection,
				R.id.tv_mt_memberrepayment, R.id.tv_mt_shginsclaims,
				R.id.tv_mt_investrefund,R.id.tv_mt_otherfunds,R.id.tv_mt_otherincome};
		Helper.setLabels(RecepitsList.this, lablearray, listLabel,
				app.getTypeface(), app.getLangCode());
	}

	private void formLabels() {
		// Code 0 means English; every other code uses the Telugu strings in the same order.
		if (app.getLangCode() == 0) {
			listLabel = new String[] { "Member Saving Collections",
					"Member Insurance Collections",
					"Other Collections From Members", "Member Loan Repayments",
					"SHG Insurance Claims", "Investments Refund",
					"Other Funds to SHG", "Other Incomes Received" };
		} else {
			listLabel = new String[] {
					"సభ్యుల నుండి పొదుపు సేకరణ",
					"సభ్యుల నుండి బీమా సేకరణ",
					"సభ్యుల నుండి ఇతర సేకరణలు",
					"సభ్యుల నుండి అప్పు వసూలు",
					"సంఘానికి వచ్చిన బీమా క్లైములు",
					"సంఘానికి తిరిగి వచ్చిన పెట్టుబడులు",
					"సంఘానికి వచ్చిన ఇతర నిధులు",
					"వచ్చిన ఇతర ఆదాయం" };
		}
	}
}
