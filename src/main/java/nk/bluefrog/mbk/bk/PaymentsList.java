/*
 * Shows the payments menu of a meeting, with labels in English or Telugu, and routes each tapped
 * row to an entry screen. onCreate builds the database helper and reads the App object, then
 * formLabels fills listLabel and findViews hands it to Helper.setLabels, so listLabel must exist
 * before findViews runs. Fire records flags on the shared App before starting DynMIFrom or
 * RepayLoanList and finishes this activity, leaving the next screen to read those flags.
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

public class PaymentsList extends Activity {
	App app;
	private String[] listLabel;
	private String[] listAlert;
	MBKDBHelper mbkdh;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.meetingifo_paymentmenu);
		mbkdh = new MBKDBHelper(PaymentsList.this);
		app = (App)this.getApplication();
		formLabels();
		findViews();
	}

	public void Fire(View arg) {
		int t;
		Intent in = new Intent(PaymentsList.this, DynMIFrom.class);
		// Every branch starts with list flag MPL; an id with no case leaves only this flag changed
		// and opens nothing.
		app.setListFlag("MPL");
		switch (arg.getId()) {
		case R.id.rl_mt_shgloanrepay:
			// The repayment row opens RepayLoanList only if the count for ShgLoans with the
			// current SHG's shg_id and meet_flag SD is above zero, and the flag is then
			// overwritten to PSR; otherwise a toast is shown and this screen stays open.
			t = mbkdh.getCountByValues("ShgLoans", new String[] { "shg_id", "meet_flag" },
					new String[] { app.getShgId(), "SD" });
			if (t > 0) {
				app.setListFlag("PSR");
				in = new Intent(PaymentsList.this, RepayLoanList.class);
				startActivity(in);
				finish();
			} else {
				Helper.showToast(this,"No SHG Loans to Repay.");
			}
			break;
		case R.id.rl_mt_membersavingrefund:
			app.setScreenFlag("MPMS");
			// Each remaining row sends its own label as the title and sets a distinct screen flag,
			// so for Member Saving Refund DynMIFrom gets listLabel[1] and flag MPMS.
			in.putExtra("title", listLabel[1]);
			startActivity(in);
			finish();
			break;
		case R.id.rl_mt_membInsuranceclaims:
			app.setScreenFlag("MPMI");
			in.putExtra("title", listLabel[2]);
			startActivity(in);
			finish();
			break;
		case R.id.rl_mt_shginsurpayment:
			app.setScreenFlag("MSIP");
			in.putExtra("title", listLabel[3]);
			startActivity(in);
			finish();
			break;
		case R.id.rl_mt_otherpayable:
			app.setScreenFlag("MPOP");
			in.putExtra("title", listLabel[4]);
			startActivity(in);
			finish();
			break;
		case R.id.rl_mt_shginvestment:
			app.setScreenFlag("MPSI");
			in.putExtra("title", listLabel[5]);
			startActivity(in);
			finish();
			break;
		case R.id.rl_mt_shgexpen:
			app.setScreenFlag("MPSE");
			in.putExtra("title", listLabel[6]);
			startActivity(in);
			finish();
			break;
		}
	}

	private void findViews() {
		// The ids follow the same order as listLabel, from index 0 for loan repayment through
		// index 6 for expenditures.
		int[] lablearray = new int[] { R.id.tv_mt_shgloanrepay,
				R.id.tv_mt_membersavingrefund, R.id.tv_mt_membInsuranceclaims,
				R.id.tv_mt_shginsurpayment, R.id.tv_mt_otherpayable,
				R.id.tv_mt_shginvestment, R.id.tv_mt_shgexpen };
		Helper.setLabels(PaymentsList.this, lablearray, listLabel,app.getTypeface(),app.getLangCode());
	}
	private void formLabels() {
		// Language code 0 selects English; any other value selects the Telugu labels, kept in the
		// same order.
		if (app.getLangCode() == 0) {
			listLabel = new String[] {
					"SHG Loan Repayments",
					"Member Saving Refund",
					"Member Insurance Claim",
					"SHG Insurance Payments",
					"Other Payable",
					"SHG Investments",
					"SHG Expenditures"};
		} else {
			listLabel = new String[] {
					"సంఘం తీసికొన్న రుణాల చెల్లింపులు",
					"సభ్యులకు పొదుపు వాపసు",
					"సభ్యులు భీమా క్లెయిమ్",
					"సంఘం భీమా చెల్లింపులు",
					"చెల్లించవలసిన ఇతర",
					"సంఘం పెట్టుబడులు",
					"సంఘం ఖర్చులు"};
					}
	}
	@Override
	public void onBackPressed()
    {
            
            // Back returns explicitly to MeetingInformationList and closes this menu instead of
            // relying on the back stack.
            startActivity(new Intent(PaymentsList.this,MeetingInformationList.class));
            finish();
            
    }
}
