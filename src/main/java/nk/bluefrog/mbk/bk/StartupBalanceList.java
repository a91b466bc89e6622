/*
 * Shows the startup-balance menu, with labels in the language chosen in `App`, and routes each
 * tapped row to its entry screen. `Fire` switches on the clicked view's id; before starting the
 * next screen it sets a screen flag on `App` for `DynSDFrom` or a list flag for `LoanList`, then
 * finishes this activity. Back returns to `MainMenuBk`.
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
import nk.bluefrog.mbk.helper.MBKLabels;

public class StartupBalanceList extends Activity {

	MBKDBHelper mbkdh;
	App app;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.startupbal_menu);
		mbkdh = new MBKDBHelper(this);
		app = (App) getApplication();
		findViews();
	}

	private void findViews() {
		// The order of these ids must match the order of the strings in
		// `MBKLabels.StartupBalance.labels` for the current language, since the labels are paired
		// by position.
		int[] views = new int[] { R.id.tv_startup_MemberSavings,
				R.id.tv_startup_shgLoans, R.id.tv_startup_grants_funds,
				R.id.tv_startup_memberLoans, R.id.tv_startup_shgInvestments,
				R.id.tv_startup_otherbalances,
				R.id.tv_startup_ValidateStartupBalances, R.id.textView1,

		};
		Helper.setLabels(StartupBalanceList.this, views,
				MBKLabels.StartupBalance.labels[app.getLangCode()],
				app.getTypeface(), app.getLangCode());
	}

	@Override
	public void onBackPressed() {
		startActivity(new Intent(StartupBalanceList.this, MainMenuBk.class));
		finish();
	}

	/**
	 * The four `DynSDFrom` targets differ only in the screen flag set first, and the two
	 * `LoanList` targets only in the list flag.
	 */
	public void Fire(View view) {

		switch (view.getId()) {
		
		case R.id.rl_startup_MemberSavings:
			app.setScreenFlag("SLMS");
			startActivity(new Intent(StartupBalanceList.this, DynSDFrom.class));
			finish();
			break;
		case R.id.rl_startup_ValidateStartupBalances:
			startActivity(new Intent(StartupBalanceList.this, ValidateStartupBalance.class));
			finish();
			break;
		case R.id.rl_startup_grants_funds:
			app.setScreenFlag("SLGF");
			startActivity(new Intent(StartupBalanceList.this, DynSDFrom.class));
			finish();
			break;
		case R.id.rl_startup_memberLoans:
			app.setListFlag("OML");
			Intent in = new Intent(StartupBalanceList.this, LoanList.class);
			// Only member loans passes `mainLoanIndex`; shg loans starts `LoanList` without that
			// extra.
			in.putExtra("mainLoanIndex", 0);
			startActivity(in);
			finish();
			break;
		
		case R.id.rl_startup_otherbalances:
			app.setScreenFlag("SABD");
			startActivity(new Intent(StartupBalanceList.this, DynSDFrom.class));
			finish();
			break;
		case R.id.rl_startup_shgInvestments:
			app.setScreenFlag("SAID");
			startActivity(new Intent(StartupBalanceList.this, DynSDFrom.class));
			finish();
			break;
		case R.id.rl_startup_shgLoans:
			app.setListFlag("OSL");
			startActivity(new Intent(StartupBalanceList.this, LoanList.class));
			finish();
			break;
		}

	}

}
