/*
 * Lists the loans that still need repaying for the current group. It works either per member (list
 * flag "RMR", MemberLoans table) or for the group itself (flag "PSR", ShgLoans table), sorted into
 * bank, VO, government, other and, in RMR mode only, internal groups. A LoadDBData task runs
 * loadlists off the UI thread, then builds one collapsible panel of rows per group with childs and
 * hides the buttons of empty groups. Header buttons toggle the panels so that at most one is open,
 * and they store the choice in App.SELECTED_LOAN_HEADER so that a reload reopens it. Tapping a row
 * sends that row's columns to MemberRepay or ShgRepay.
 */
package nk.bluefrog.mbk.bk;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import nk.bluefrog.mbk.App;
import nk.bluefrog.mbk.R;
import nk.bluefrog.mbk.helper.Helper;
import nk.bluefrog.mbk.helper.LoanFunctions;
import nk.bluefrog.mbk.helper.MBKDBHelper;
import nk.bluefrog.mbk.helper.MBKLabels;

public class RepayLoanList extends Activity {

	App app;
	MBKDBHelper mbkdh;
	/**
	 * Each inner list is one loan row with columns in query order: 0 loan_code, 1 member_id (RMR)
	 * or loan_account_no (PSR), 2 sanctioned date, 3 sanctioned balance, 4 updated balance, 5
	 * form_str, 6 repay status flag. childs and the repay screens read the columns by these
	 * positions.
	 */
	List<List<String>> lbankDetails,lvoDetails, lgovDetails, lotherDetails,linternalDetails;
	/**
	 * One panel per loan list; setVisibility and the toggle handlers keep at most one of them
	 * visible.
	 */
	LinearLayout ll_bankloans, ll_voloans, ll_govsrcloans, ll_otherloans,
			ll_internalloans;

	private String title, subtitle;
	private String[] lab_mlist;

	ProgressDialog progDailog;
	String[] rowLabel;
	/**
	 * Position in the tapped panel's list, taken from the row's view id that childs assigns.
	 */
	int selectLoanIndex; 
	LinearLayout ll_visiable;
	
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.loanlist);
		mbkdh = new MBKDBHelper(this);
		app = (App) getApplication();

		initialize();
	}

	private void initialize() {
		Runtime.getRuntime().gc();
		// formLabels must run before findViews, because findViews reads the title, subtitle and
		// lab_mlist that formLabels sets. With a list flag other than RMR or PSR, lab_mlist stays
		// null and findViews throws.
		formLabels();
		findViews();
		
		// Lists are loaded asynchronously, so the panels and the header toggles only have data
		// once onPostExecute has run.
		new LoadDBData().execute();
	}
	@Override
	protected void onResume() {
		super.onResume();
		
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		Log.d("TAG", " onRestart");
		// Re-runs the whole load each time the stopped activity returns, for example after a repay
		// screen opened from a row finishes, so the balances and status markers come fresh from
		// the database.
		new LoadDBData().execute();
	}
	
	/**
	 * Runs on the background thread of LoadDBData. Each group is one query on shg_id of the
	 * current group and meet_flag "SD", plus the loan codes that belong to the group. Both modes
	 * use the same code sets; only the table and columns 1 and 6 change. Any other flag leaves
	 * every list as it was, which is null on the first load.
	 */
	private void loadlists() {
		if (app.getListFlag().equals("RMR")) {
			// Only this RMR bank query adds loan_number, so bank rows passed to MemberRepay carry
			// eight columns while the other groups carry seven.
			lbankDetails = mbkdh.getTableColDataByANDORCond("MemberLoans",
					"loan_code,member_id,loan_sanctioned_date,loan_sanctionedbal,loan_updatedbal,form_str,member_repay_status_flag,loan_number",
					new String[] { "shg_id", "meet_flag" },
					new String[] { app.getShgId(), "SD" },
					new String[] { "loan_code", "loan_code", "loan_code",
							"loan_code", "loan_code" }, new String[] { "LL",
							"TFI", "BL", "DL", "CCL" });
			lvoDetails = mbkdh
					.getTableColDataByANDORCond("MemberLoans",
							"loan_code,member_id,loan_sanctioned_date,loan_sanctionedbal,loan_updatedbal,form_str,member_repay_status_flag",
							new String[] { "shg_id", "meet_flag" },
							new String[] { app.getShgId(), "SD" },
							new String[] { "loan_code", "loan_code",
									"loan_code", "loan_code", "loan_code",
									"loan_code", "loan_code", "loan_code",
									"loan_code", "loan_code", "loan_code" },
							new String[] { "POP", "VOI", "CIF", "LAND",
									"CMSA", "ECF", "BF", "HNL", "HRF",
									"HDIF Loan", "VRF Loan" });
			lgovDetails = mbkdh
					.getTableColDataByANDORCond("MemberLoans",
							"loan_code,member_id,loan_sanctioned_date,loan_sanctionedbal,loan_updatedbal,form_str,member_repay_status_flag",
							new String[] { "shg_id", "meet_flag" },
							new String[] { app.getShgId(), "SD" },
							new String[] { "loan_code", "loan_code",
									"loan_code", "loan_code" },
							new String[] { "SGSY", "IWMP", "AL", "SCT" });
			lotherDetails = mbkdh.getTableColDataByANDORCond("MemberLoans",
					"loan_code,member_id,loan_sanctioned_date,loan_sanctionedbal,loan_updatedbal,form_str,member_repay_status_flag",
					new String[] { "shg_id", "meet_flag" },
					new String[] { app.getShgId(), "SD" }, new String[] {
							"loan_code", "loan_code", "loan_code", "loan_code",
							"loan_code", "loan_code" }, new String[] { "MB",
							"SN", "OAL", "NRLM", "SCSP-SERP", "TSP-SERP" });
			
			// Internal (OWN) loans are queried only in RMR mode, so in PSR mode linternalDetails
			// stays null on the first load. onPostExecute and internalloans() check it for null.
			linternalDetails = mbkdh.getTableColDataByANDORCond("MemberLoans",
					"loan_code,member_id,loan_sanctioned_date,loan_sanctionedbal,loan_updatedbal,form_str,member_repay_status_flag",
					new String[] { "shg_id", "meet_flag" },
					new String[] { app.getShgId(), "SD" }, new String[] {
							"loan_code"   }, new String[] { "OWN" });

		} else if (app.getListFlag().equals("PSR")) {

			// PSR rows hold loan_account_no in column 1, which childs shows as is instead of
			// looking up a member name, and shg_repay_status_flag in column 6.
			lbankDetails = mbkdh.getTableColDataByANDORCond("ShgLoans",
					"loan_code,loan_account_no,loan_sanctioned_date,loan_sanctionedbal,loan_updatedbal,form_str,shg_repay_status_flag",
					new String[] { "shg_id", "meet_flag" },
					new String[] { app.getShgId(), "SD" },
					new String[] { "loan_code", "loan_code", "loan_code",
							"loan_code", "loan_code" }, new String[] { "LL",
							"TFI", "BL", "DL", "CCL" });
			lvoDetails = mbkdh
					.getTableColDataByANDORCond("ShgLoans",
							"loan_code,loan_account_no,loan_sanctioned_date,loan_sanctionedbal,loan_updatedbal,form_str,shg_repay_status_flag",
							new String[] { "shg_id", "meet_flag" },
							new String[] { app.getShgId(), "SD" },
							new String[] { "loan_code", "loan_code",
									"loan_code", "loan_code", "loan_code",
									"loan_code", "loan_code", "loan_code",
									"loan_code", "loan_code", "loan_code" },
							new String[] { "POP", "VOI", "CIF", "LAND",
									"CMSA", "ECF", "BF", "HNL", "HRF",
									"HDIF Loan", "VRF Loan" });
			lgovDetails = mbkdh
					.getTableColDataByANDORCond("ShgLoans",
							"loan_code,loan_account_no,loan_sanctioned_date,loan_sanctionedbal,loan_updatedbal,form_str,shg_repay_status_flag",
							new String[] { "shg_id", "meet_flag" },
							new String[] { app.getShgId(), "SD" },
							new String[] { "loan_code", "loan_code",
									"loan_code", "loan_code" },
							new String[] { "SGSY", "IWMP", "AL", "SCT" });
			lotherDetails = mbkdh.getTableColDataByANDORCond("ShgLoans",
					"loan_code,loan_account_no,loan_sanctioned_date,loan_sanctionedbal,loan_updatedbal,form_str,shg_repay_status_flag",
					new String[] { "shg_id", "meet_flag" },
					new String[] { app.getShgId(), "SD" }, new String[] {
							"loan_code", "loan_code", "loan_code", "loan_code",
							"loan_code", "loan_code" }, new String[] { "MB",
							"SN", "OAL", "NRLM", "SCSP-SERP", "TSP-SERP" });

		}
	}
/**
 * Called at the end of every load. childs leaves each rebuilt panel GONE, so the visibility test
 * usually falls through to setVisibility and reopens the panel the user last chose. A null header,
 * meaning nothing chosen yet, leaves all panels closed. The header is kept on the App object, so
 * it outlasts this activity instance.
 */
private void displaySelectedLoansHeader() {
	if( ( (App) getApplication()).SELECTED_LOAN_HEADER!=null){
		if( ( (App) getApplication()).SELECTED_LOAN_HEADER.equals("BANK_LOANS")){
			if (ll_bankloans.getVisibility() == View.VISIBLE) {
				ll_bankloans.setVisibility(View.GONE);
			} else {
				setVisibility(ll_bankloans);
			}
		}else if( ( (App) getApplication()).SELECTED_LOAN_HEADER.equals("VO_LOANS")){
			if (ll_voloans.getVisibility() == View.VISIBLE) {
				ll_voloans.setVisibility(View.GONE);
			} else {
				setVisibility(ll_voloans);
			}
		}else if( ( (App) getApplication()).SELECTED_LOAN_HEADER.equals("GOV_LOANS")){
			if (ll_govsrcloans.getVisibility() == View.VISIBLE) {
				ll_govsrcloans.setVisibility(View.GONE);
			} else {
				setVisibility(ll_govsrcloans);
			}
		}else if( ( (App) getApplication()).SELECTED_LOAN_HEADER.equals("OTHER_LOANS")){
			if (ll_otherloans.getVisibility() == View.VISIBLE) {
				ll_otherloans.setVisibility(View.GONE);
			} else {
				setVisibility(ll_otherloans);
			}
		}else if( ( (App) getApplication()).SELECTED_LOAN_HEADER.equals("INTERNAL_LOANS")){
			if (ll_internalloans.getVisibility() == View.VISIBLE) {
				ll_internalloans.setVisibility(View.GONE);
			} else {
				setVisibility(ll_internalloans);
			}
		}
	}
}


	/**
	 * Toggles the bank panel; opening goes through setVisibility so any other open panel closes.
	 * The header is recorded even when closing, so the next reload reopens this panel. An empty
	 * group only shows a toast and leaves the header unchanged.
	 */
	public void bankloans(View v) {
		if (lbankDetails.size() > 0) {
			if (ll_bankloans.getVisibility() == View.VISIBLE) {
				ll_bankloans.setVisibility(View.GONE);
			} else {
				setVisibility(ll_bankloans);
			}
			((App) getApplication()).SELECTED_LOAN_HEADER="BANK_LOANS";
		} else {
			Helper.showToast(RepayLoanList.this, "No Loans To Repay");
		}
	}

	/**
	 * Same toggle rule as bankloans, for the VO panel.
	 */
	public void voloans(View v) {
		if (lvoDetails.size() > 0) {
			if (ll_voloans.getVisibility() == View.VISIBLE) {
				ll_voloans.setVisibility(View.GONE);
			} else {
				setVisibility(ll_voloans);
			}
			((App) getApplication()).SELECTED_LOAN_HEADER="VO_LOANS";
		} else {
			Helper.showToast(RepayLoanList.this, "No Loans To Repay");
		}
	}

	/**
	 * Same toggle rule as bankloans, for the government panel.
	 */
	public void govloans(View v) {
		if (lgovDetails.size() > 0) {
			if (ll_govsrcloans.getVisibility() == View.VISIBLE) {
				ll_govsrcloans.setVisibility(View.GONE);
			} else {
				setVisibility(ll_govsrcloans);
			}
			((App) getApplication()).SELECTED_LOAN_HEADER="GOV_LOANS";
		} else {
			Helper.showToast(RepayLoanList.this, "No Loans To Repay");
		}
	}

	/**
	 * Same toggle rule as bankloans, for the other-loans panel.
	 */
	public void otherloans(View v) {

		if (lotherDetails.size() > 0) {
			if (ll_otherloans.getVisibility() == View.VISIBLE) {
				ll_otherloans.setVisibility(View.GONE);
			} else {
				setVisibility(ll_otherloans);
			}
			((App) getApplication()).SELECTED_LOAN_HEADER="OTHER_LOANS";
		} else {
			Helper.showToast(RepayLoanList.this, "No Loans To Repay");
		}
	}
	
	public void internalloans(View v) {

		// The null test is needed because PSR mode never queries internal loans.
		if (linternalDetails != null && linternalDetails.size() > 0) {
			if (ll_internalloans.getVisibility() == View.VISIBLE) {
				ll_internalloans.setVisibility(View.GONE);
			} else {
				setVisibility(ll_internalloans);
			}
			((App) getApplication()).SELECTED_LOAN_HEADER="INTERNAL_LOANS";
		} else {
			Helper.showToast(RepayLoanList.this, "No Loans To Repay");
		}
	}

	/**
	 * Returns the first entry of app.getShgString() that begins with the member id and a bar, with
	 * every bar turned into an underscore. For example, id "7" matching "7|X" gives "7_X". If no
	 * entry matches, the result is the empty string.
	 */
	private String getMemberName(String memberID) {
		String name = "";
		for (int ij = 0, size = app.getShgString().length; ij < size; ij++) {
			// The appended bar stops id "1" from matching an entry such as "12|X".
			if (app.getShgString()[ij].startsWith(memberID + "|")) {
				name = app.getShgString()[ij].replace('|', '_');
				break;
			}

		}
		return name;
	}

	/**
	 * Rebuilds the panel from scratch, one inflated row per loan that still has a positive
	 * balance, and leaves the panel hidden.
	 */
	private void childs(final List<List<String>> loanDetails,final LinearLayout ll) {

		ll.removeAllViews();

		LayoutInflater factory = getLayoutInflater();

		for (int j = 0; j < loanDetails.size(); j++) {
			List<String> temp = loanDetails.get(j);
			// Loans with a zero or negative updated balance get no row, but j still counts every
			// loan, so row ids remain list positions. For example, with three loans where the
			// second is paid off, the rows get ids 0 and 2. Non-integer text such as "12.5" makes
			// parseInt throw.
			if (Integer.parseInt(temp.get(4)) > 0) {

				View llView = factory.inflate(
						R.layout.repayloanlist_row, null);
				TextView tv_membNamel = (TextView) llView
						.findViewById(R.id.tv_membNamel);
				// Captions come from rowLabel, which setLabel fills with the mode-specific name
				// for column 1.
				tv_membNamel.setText(rowLabel[0]);
				TextView tv_loansandatel = (TextView) llView
						.findViewById(R.id.tv_loansandatel);
				tv_loansandatel.setText(rowLabel[1]);
				TextView tv_loanSacnAmtl = (TextView) llView
						.findViewById(R.id.tv_loanSacnAmtl);
				tv_loanSacnAmtl.setText(rowLabel[2]);
				TextView tv_updateBallab = (TextView) llView
						.findViewById(R.id.tv_updateBallab);
				tv_updateBallab.setText(rowLabel[3]);

				TextView tv_loanName = (TextView) llView
						.findViewById(R.id.tv_loanName);
				TextView tv_memberName = (TextView) llView
						.findViewById(R.id.tv_memberName);
				TextView tv_loansandate = (TextView) llView
						.findViewById(R.id.tv_loansandate);
				TextView tv_loanSacnAmt = (TextView) llView
						.findViewById(R.id.tv_loanSacnAmt);
				TextView tv_updateBal = (TextView) llView
						.findViewById(R.id.tv_updateBal);

				LinearLayout ll_repayloanlist = (LinearLayout) llView
						.findViewById(R.id.ll_repayloanlist);

				tv_loanName
						.setText(LoanFunctions
								.getLoanName_new(temp.get(0).toString().trim(),app.getLangCode()));

				// RMR rows hold a member id that is resolved through getMemberName; PSR rows show
				// the account number directly.
				if (app.getListFlag().equals("RMR")) {
					tv_memberName.setText(getMemberName(temp.get(1).toString()
							.trim()));
				} else {
					tv_memberName.setText(temp.get(1).toString().trim());
				}

				tv_loansandate.setText(temp.get(2).trim());
				tv_loanSacnAmt.setText(temp.get(3).trim());
				tv_updateBal.setText(temp.get(4).trim());

				// the row id is the index into loanDetails used by the click handler
				ll_repayloanlist.setId(j);

				ll_repayloanlist.setClickable(true);
				ll_repayloanlist.setFocusable(true);
				ll_repayloanlist
						.setBackgroundResource(R.drawable.list_selector);

				ll_repayloanlist.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						// The id is the list position j set above, so it picks the tapped loan
						// even when earlier rows were skipped.
						RepayLoanList.this.selectLoanIndex = v.getId();

						if (app.getListFlag().equals("RMR")) {

							Intent intent = new Intent(RepayLoanList.this,
									MemberRepay.class);

							// The whole row is passed on, so the row must really be an ArrayList
							// or the cast throws ClassCastException.
							intent.putStringArrayListExtra("samldata",
									(ArrayList<String>) loanDetails.get(selectLoanIndex));
							RepayLoanList.this.startActivity(intent);

						} else if (app.getListFlag().equals("PSR")) {

							Intent intent = new Intent(RepayLoanList.this,
									ShgRepay.class);

							intent.putStringArrayListExtra("slsldata",
									(ArrayList<String>) loanDetails.get(selectLoanIndex));
							RepayLoanList.this.startActivity(intent);
						}

					}
				});
				
				TextView color_view = (TextView) llView
						.findViewById(R.id.color_view);
				// Any non-null status flag, whatever its value, makes the marker visible.
				if (temp.get(6)!= null) {
					Log.d("Repayment Status flag","FLAG"+temp.get(6).toString());
					color_view.setVisibility(View.VISIBLE);
				}

				ll.addView(llView);
			}
		}
		// Panels start closed after each rebuild; the toggle handlers or
		// displaySelectedLoansHeader open them.
		ll.setVisibility(View.GONE);

	}

	/**
	 * Closes all five panels before opening the given one, which keeps at most one open.
	 */
	private void setVisibility(LinearLayout l) {

		ll_bankloans.setVisibility(View.GONE);
		ll_voloans.setVisibility(View.GONE);
		ll_govsrcloans.setVisibility(View.GONE);
		ll_otherloans.setVisibility(View.GONE);
		ll_internalloans.setVisibility(View.GONE);

		l.setVisibility(View.VISIBLE);
	}

	private void findViews() {

		// views and labels pair up by position, and lab_mlist entries 0 to 4 caption the five
		// group buttons, so both arrays must keep the same length and order.
		int[] views = {  R.id.tv_title,
				R.id.tv_subtitle, R.id.btn_bankloan, R.id.btn_voloan,
				R.id.btn_govsrcloan, R.id.btn_otherloan , R.id.btn_internalloan};
		String[] labels = new String[] {  title,
				subtitle, lab_mlist[0], lab_mlist[1], lab_mlist[2],
				lab_mlist[3] , lab_mlist[4]};
		Helper.setLabels(this, views, labels, app.getTypeface(),
				app.getLangCode());

		ll_bankloans = (LinearLayout) findViewById(R.id.ll_bankloans);
		ll_voloans = (LinearLayout) findViewById(R.id.ll_voloans);
		ll_govsrcloans = (LinearLayout) findViewById(R.id.ll_govsrcloans);
		ll_otherloans = (LinearLayout) findViewById(R.id.ll_otherloans);
		ll_internalloans = (LinearLayout) findViewById(R.id.ll_internalloans);

	}

	private void formLabels() {

		// This block is shown only in RMR mode and hidden in PSR mode.
		ll_visiable = (LinearLayout)findViewById(R.id.ll_visiable);
		
		if (app.getListFlag().equals("PSR")) {
			ll_visiable.setVisibility(View.GONE);
			// Label sets are indexed by language code, so the code must be a valid index into
			// labels_shg or labels_members.
			lab_mlist = MBKLabels.LoansList.labels_shg[app.getLangCode()];
		} else if (app.getListFlag().equals("RMR")) {
			ll_visiable.setVisibility(View.VISIBLE);
			lab_mlist = MBKLabels.LoansList.labels_members[app.getLangCode()];
		}

		if (app.getLangCode() == 0) {
			subtitle = "List";
			if (app.getListFlag().equals("RMR")) {
				title = "Member Loan Repayment Details";
			} else if (app.getListFlag().equals("PSR")) {
				title = "SHG Loan Repayment Details";
			}

		} else {
			subtitle = "List";
			if (app.getListFlag().equals("RMR")) {
				title = "Member Loan Repayment Details";
			} else if (app.getListFlag().equals("PSR")) {
				title = "SHG Loan Repayment Details";
			}
		}
		setLabel();
	}

	/**
	 * Builds the four row captions used by childs; only the first caption depends on the mode.
	 */
	private void setLabel() {
		String oneLabel;
		if (app.getLangCode() == 0) {

			if (app.getListFlag().equals("PSR")) {
				oneLabel = "ACCOUNT NUMBER";
			} else {
				oneLabel = "MEMBER NAME";
			}

			rowLabel = new String[] { oneLabel, "SANCTIONED DATE",
					"SANCTIONED AMOUNT", "LOAN BALANCE" };
		} else {

			if (app.getListFlag().equals("PSR")) {
				oneLabel = "ACCOUNT NUMBER";
			} else {
				oneLabel = "MEMBER NAME";
			}

			rowLabel = new String[] { oneLabel, "SANCTIONED DATE",
					"SANCTIONED AMOUNT", "LOAN BALANCE" };
		}
	}

	@Override
	public void onBackPressed() {
		// Back goes to the receipts list in RMR mode or the payments list in PSR mode, then
		// finishes this screen.
		if(app.getListFlag().equals("RMR")){
			startActivity(new Intent(this,RecepitsList.class));
		}else if(app.getListFlag().equals("PSR")){
			startActivity(new Intent(this,PaymentsList.class));
		}
		finish();
	}

	/**
	 * Keeps the database queries off the UI thread while the progress dialog covers the screen,
	 * then builds the views back on the UI thread.
	 */
	private class LoadDBData extends AsyncTask<Void, Void, Void>{

		@Override
		protected void onPreExecute(){
			progDailog = ProgressDialog
					.show(RepayLoanList.this,"", MBKLabels.GprsAlerts.gprsAlerts[app
							.getLangCode()][1] , false);
			TextView tv = (TextView) progDailog.findViewById(android.R.id.message);
			// Language code 1 gets the app typeface and a larger size for the dialog message.
			if (app.getLangCode() == 1) {
				tv.setTypeface(app.getTypeface());
				tv.setTextSize(22);
			}
		}

		@Override
		protected Void doInBackground(Void... params) {
			// Only the queries run here; childs touches views, so it must wait for onPostExecute.
			loadlists();
			return null;
		}
		
		@Override
		protected void onPostExecute(Void result){
			// Each group is either built into its panel or has its header button hidden, so empty
			// groups offer no button.
			if (lbankDetails.size() > 0) {
				childs(lbankDetails, ll_bankloans);
			
			} else {
				((Button) findViewById(R.id.btn_bankloan)).setVisibility(View.GONE);
			}

			if (lvoDetails.size() > 0) {
				childs(lvoDetails, ll_voloans);
			
			} else {
				((Button) findViewById(R.id.btn_voloan)).setVisibility(View.GONE);
			}

			if (lgovDetails.size() > 0) {
				childs(lgovDetails, ll_govsrcloans);
			
			} else {
				((Button) findViewById(R.id.btn_govsrcloan)).setVisibility(View.GONE);
			}
			
			if (lotherDetails.size() > 0) {
				childs(lotherDetails, ll_otherloans);
			
			} else {
				((Button) findViewById(R.id.btn_otherloan)).setVisibility(View.GONE);
			}
			
			// When the internal list is null (PSR mode), neither branch runs and the internal
			// button keeps its layout visibility.
			if(linternalDetails!=null)
			if (linternalDetails.size() > 0) {
				childs(linternalDetails, ll_internalloans);
				
			} else {
				((Button) findViewById(R.id.btn_internalloan)).setVisibility(View.GONE);
			}
		
			displaySelectedLoansHeader();
			
			// Dismissed last, after every panel is built and the remembered panel is reopened.
			progDailog.dismiss();

		}
	}

}
