/*
 * Builds and submits a survey for the current SHG, with one row per member from the app's SHG
 * string. Each row has a multi-select of diseases and a cost spinner that appears only for some
 * choices. The top spinner sets the booking source: a member of this SHG, or a member of another
 * SHG from the local ShgList table, whose members come from the GetMembers web service. Submitting
 * validates the booking section, then every row, and posts one delimited string to the livelihood
 * service. Both network calls run on worker threads and share strResponse and pd, which their
 * Handlers read back on the main thread.
 */
package nk.bluefrog.mbk.bk;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import nk.bluefrog.mbk.App;
import nk.bluefrog.mbk.R;
import nk.bluefrog.mbk.ShgList;
import nk.bluefrog.mbk.helper.Helper;
import nk.bluefrog.mbk.helper.MBKDBHelper;
import nk.bluefrog.mbk.helper.MBKLabels;
import nk.bluefrog.mbk.helper.MBKTables;
import nk.bluefrog.mbk.helper.MultiSelectionSpinner;
import nk.bluefrog.mbk.helper.WebserviceCall;

public class LHSurveryActivity extends Activity implements
		OnItemSelectedListener {

	MBKDBHelper mbkdh;

	/**
	 * sp_shgbookingthere position 1 reveals sp_shgbookingmember and position 2 reveals sp_shgs and
	 * sp_shgmembers; position 0 reveals none and fails validation.
	 */
	Spinner sp_shgbookingthere, sp_shgbookingmember, sp_shgs, sp_shgmembers;
	LinearLayout ll_shgbookingmember, ll_shgs, ll_shgmembers;

	/**
	 * These per-row arrays are parallel: index i in each refers to the same member row and to
	 * memberNames[i].
	 */
	LinearLayout ll_dynform_occ, ll_cost[];
	MultiSelectionSpinner sp_diseases_multi[];
	Spinner sp_cost[];
	TextView[] tv_memb_name;

	App app;

	/**
	 * Element 0 of app.getShgString() is skipped, so a string array of length 4 yields 3 members.
	 */
	int elementssize;
	/**
	 * Each '|' is replaced by '_', so the text before the first '_' is sent as the member id when
	 * the form is submitted.
	 */
	String[] memberNames;

	/**
	 * Filled only by handlShgMemberData after a successful GetMembers reply, so it stays null
	 * until another SHG is chosen and loaded.
	 */
	String[] dynMemberNames;
	/**
	 * Rows of ll_shglist are [shgid, shgName]; sp_shgs position p maps to row p-1 because position
	 * 0 holds the "Select" prompt.
	 */
	List<List<String>> ll_shglist = new ArrayList<List<String>>(),
			ll_memblist = new ArrayList<List<String>>();

	@Override
	public void onBackPressed() {
		// Back always reopens ShgList and closes this screen instead of just popping it.
		startActivity(new Intent(this, ShgList.class));
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lhsurvery);
		mbkdh = new MBKDBHelper(this);
		app = (App) getApplication();
		findViews();
	}

	private void findViews() {
		// Title
		TextView tv_subtitle = (TextView) findViewById(R.id.tv_shgname);
		tv_subtitle.setText(app.getShgName());
		// SPINNERS
		sp_shgbookingthere = (Spinner) findViewById(R.id.sp_shgbookingthere);
		sp_shgbookingthere.setOnItemSelectedListener(this);
		Helper.setSpinnerData(this, sp_shgbookingthere,
				getResources().getStringArray(R.array.select_shgbookingthere));
		sp_shgbookingmember = (Spinner) findViewById(R.id.sp_shgbookingmember);
		sp_shgbookingmember.setOnItemSelectedListener(this);

		sp_shgs = (Spinner) findViewById(R.id.sp_shgs);
		sp_shgs.setOnItemSelectedListener(this);

		sp_shgmembers = (Spinner) findViewById(R.id.sp_shgmembers);
		sp_shgmembers.setOnItemSelectedListener(this);
		// LINEARLAYOUT
		ll_shgbookingmember = (LinearLayout) findViewById(R.id.ll_shgbookingmember);
		ll_shgs = (LinearLayout) findViewById(R.id.ll_shgs);
		ll_shgmembers = (LinearLayout) findViewById(R.id.ll_shgmembers);
		// The three dependent sections stay hidden until onItemSelected reacts to a booking
		// choice.
		ll_shgbookingmember.setVisibility(View.GONE);
		ll_shgs.setVisibility(View.GONE);
		ll_shgmembers.setVisibility(View.GONE);
		// Linearlayout
		ll_dynform_occ = (LinearLayout) findViewById(R.id.ll_dynform_occ);
		initializeFields();
	}

	private void initializeFields() {
		// Initialize SHG Member names
		elementssize = app.getShgString().length - 1;
		memberNames = new String[elementssize];

		for (int i = 0, j = 1; i < elementssize; i++, j++)
			memberNames[i] = app.getShgString()[j].replace('|', '_');

		Helper.setSpinnerData(this, sp_shgbookingmember, memberNames, "Select");

		// The current SHG is excluded, so the other-SHG list never offers the SHG being surveyed.
		ll_shglist = mbkdh
				.getDataByQuery("Select shgid,shgName FROM ShgList WHERE shgid <>'"
						+ app.getShgId() + "';");
		// The trailing 1 picks the shgName column for display; the id in column 0 is read back by
		// position later.
		Helper.setSpinnerData1(this, sp_shgs, ll_shglist, "Select", 1);

		// Array of multi spinner
		sp_diseases_multi = new MultiSelectionSpinner[elementssize];
		// Array of linearlayout
		ll_cost = new LinearLayout[elementssize];
		// Array of Spinner
		sp_cost = new Spinner[elementssize];

		tv_memb_name = new TextView[elementssize];
		getInfulater();
	}

	private void getInfulater() {
		// Loop variable i is reassigned, so it cannot be captured by the anonymous listener; each
		// row gets its own CheckIndex holding its fixed index.
		class CheckIndex {
			int checkIndex;

			public CheckIndex(int checkIndex) {
				super();
				this.checkIndex = checkIndex;
			}
		}

		LayoutInflater linflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		for (int i = 0; i < elementssize; i++) {

			final CheckIndex checkIndex = new CheckIndex(i);
			// Rows are inflated without a parent and attached to ll_dynform_occ at the end of each
			// pass, in member order.
			View rViewP = linflater.inflate(R.layout.row_lhsurvey, null);
			// MemberName
			tv_memb_name[i] = new TextView(this);
			tv_memb_name[i] = (TextView) rViewP.findViewById(R.id.tv_memb_name);
			tv_memb_name[i].setTypeface(app.getTypeface(), Typeface.BOLD);
			tv_memb_name[i].setText(memberNames[i]);

			// Linearlayout
			ll_cost[i] = (LinearLayout) rViewP.findViewById(R.id.ll_cost);
			// Cost stays hidden until a disease selection whose first index is 2 or more.
			ll_cost[i].setVisibility(View.GONE);

			// MultiSelection Spinner
			sp_diseases_multi[i] = new MultiSelectionSpinner(this);
			sp_diseases_multi[i] = (MultiSelectionSpinner) rViewP
					.findViewById(R.id.sp_diseases);
			sp_diseases_multi[i].setItems(getResources().getStringArray(
					R.array.select_diseases));
			// Spinner
			sp_cost[i] = (Spinner) rViewP.findViewById(R.id.sp_cost);
			sp_cost[i].setVisibility(View.GONE);
			sp_diseases_multi[i]
					.setListener(new MultiSelectionSpinner.OnMultipleItemsSelectedListener() {
						@Override
						public void selectedIndices(List<Integer> indices) {
							Helper.showToast(LHSurveryActivity.this,
									indices.toString());
							System.out.println("indices:" + indices.toString());
							// Only the first selected index decides visibility: [0,3] hides the
							// cost, [2,5] shows it, and an empty list leaves it unchanged.
							if (indices.size() > 0) {
								if (indices.get(0) == 1
										|| indices.get(0) == 0) {
									// first selected index is 0 or 1: reset
									// and hide the cost spinner
									sp_cost[checkIndex.checkIndex]
											.setSelection(0);
									sp_cost[checkIndex.checkIndex]
											.setVisibility(View.GONE);
									ll_cost[checkIndex.checkIndex]
											.setVisibility(View.GONE);
								} else {
									// otherwise the cost spinner is shown
									sp_cost[checkIndex.checkIndex]
											.setVisibility(View.VISIBLE);
									ll_cost[checkIndex.checkIndex]
											.setVisibility(View.VISIBLE);
								}
							}
						}

						@Override
						public void selectedStrings(List<String> strings) {
							if (strings.size() <= 0) {
								Helper.showToast(LHSurveryActivity.this,
										"Please Select");
							}
						}
					});
			ll_dynform_occ.addView(rViewP);
		}

		// An empty row is appended after all member rows.
		View rViewP = linflater.inflate(R.layout.row_empty, null);
		ll_dynform_occ.addView(rViewP);
		// SUBMIT BUTTON
		setButton(MBKLabels.Button.Submit[app.getLangCode()]);
	}

	private void setButton(String btName) {
		Button bt = (Button) findViewById(R.id.bt_submit);
		// The app typeface is applied to the button only for language code 1.
		if (app.getLangCode() == 1)
			bt.setTypeface(app.getTypeface(), Typeface.BOLD);
		bt.setText(btName);
	}

	public void onClickSubmit(View v) {
		// Member rows are checked only after the booking section passes.
		if (isValidateShg()) {
			isValidate();
		}
	}

	private void isValidate() {

		// The loop stops at the first failing row and marks only that spinner. A row fails when
		// its selection is empty, equals "0", or its indices start with "0". Indices starting with
		// "1" need no cost; any other selection needs a nonzero cost position.
		boolean flag = true;
		int size = sp_diseases_multi.length;
		// Spinner&Multispinner
		for (int i = 0; i < size; i++) {

			if (sp_diseases_multi[i].getSelectedItemsAsString().equals("")) {
				flag = false;
				Helper.setSPError(this, sp_diseases_multi[i], "Please Select",
						null);
				break;
			} else if (sp_diseases_multi[i].getSelectedItemsAsString().equals(
					"0")) {
				flag = false;
				Helper.setSPError(this, sp_diseases_multi[i], "Please Select",
						null);
				break;
			} else if (sp_diseases_multi[i].getSelectedIndexs_().startsWith("0")) {
				flag = false;
				Helper.setSPError(this, sp_diseases_multi[i], "Please Select",
						null);
				break;
			} else {
				if (!(sp_diseases_multi[i].getSelectedIndexs_()
						.startsWith("1"))) {
					if (sp_cost[i].getSelectedItemPosition() == 0) {
						flag = false;
						Helper.setSPError(this, sp_cost[i], "Please Select",
								null);
						break;
					}
				}
			}
		}

		if (flag) {
			Helper.showToast(this, "Please Wait! Framing String...");
			// The header becomes voID|shgId|choice|ownMemberId|otherShgId|otherMemberId*, with 0
			// in unused slots. Choice 1 with member "M1_Name" gives "V|S|1|M1|0|0*".
			String shg_str = app.getVoID() + "|" + app.getShgId()
					+ "|";
			if (sp_shgbookingthere.getSelectedItemPosition() == 1) {
				shg_str = shg_str + sp_shgbookingthere.getSelectedItemPosition()
						+ "|";
				shg_str = shg_str
						+ memberNames[sp_shgbookingmember
								.getSelectedItemPosition() - 1].split("\\_")[0]
						+ "|";
				shg_str = shg_str + "0" + "|";
				shg_str = shg_str + "0" + "*";
			} else if (sp_shgbookingthere.getSelectedItemPosition() == 2) {
				shg_str = shg_str + sp_shgbookingthere.getSelectedItemPosition()
						+ "|";
				shg_str = shg_str + "0" + "|";
				shg_str = shg_str
						+ ll_shglist.get(sp_shgs.getSelectedItemPosition() - 1)
								.get(0).trim() + "|";
				shg_str = shg_str
						+ dynMemberNames[sp_shgmembers.getSelectedItemPosition() - 1]
								.split("\\_")[0] + "*";
			} else {
				// Reached for positions other than 1 and 2; position 0 never gets here because
				// isValidateShg rejects it.
				shg_str = shg_str + sp_shgbookingthere.getSelectedItemPosition()
						+ "|" + "0" + "|" + "0"
						+ "|" + "0" + "*";
			}
			String memb_str = "";
			for (int i = 0; i < size; i++) {

				System.out.println("1."
						+ sp_diseases_multi[i].getSelectedItemsAsString());
				System.out.println("2."
						+ sp_diseases_multi[i].getSelectedIndices().toString());
				System.out.println("3."
						+ sp_diseases_multi[i].getSelectedIndexs_());
				// Each row becomes memberId|indices|costPosition and is followed by '$', so two
				// rows give "M1|<indices>|1$M2|<indices>|0$".
				String strArr = memberNames[i].substring(0,
						memberNames[i].indexOf("_"))
						+ "|"
						+ sp_diseases_multi[i].getSelectedIndexs_()
						+ "|" + sp_cost[i].getSelectedItemPosition();
				memb_str = memb_str + strArr + "$";
			}
			System.out.println("Frame String:" + shg_str + memb_str);
			// The substring drops the final '$' before the whole string is sent under key
			// InputString.
			String keys = "InputString", values = shg_str
					+ memb_str.substring(0, memb_str.length() - 1);
			serverHitForLivelihood(keys, values,
					"Please Wait! Livelihood Data is submitting....");
		}
	}

	ProgressDialog pd;
	/**
	 * Written by whichever worker thread finished last and read by the matching Handler after its
	 * message arrives.
	 */
	String strResponse;

	public void showMyDialog(String msg) {
		pd = new ProgressDialog(this);
		pd.setMessage(msg);
		pd.setCancelable(false);
		pd.show();
	}

	public void closeMyDialog() {
		// The null check covers a close before any dialog was ever shown.
		if (pd != null)
			pd.dismiss();
	}

	// LIVELIHOOD DATA
	public void serverHitForLivelihood(final String keys, final String values,
			String msg) {
		showMyDialog(msg);
		// The network call runs off the main thread. The Handler was created with the activity on
		// the main thread, so its result is handled there.
		new Thread() {
			public void run() {
				WebserviceCall call = new WebserviceCall();

				strResponse = call.callCService(Helper.url_livelihood,
						"Disease_Bookkeeper_DataInsertionNew", keys, values);

				System.out.println("strResponse:::" + strResponse);
				handlLivelihoodData.sendEmptyMessage(0);
			}
		}.start();
	}

	private Handler handlLivelihoodData = new Handler() {
		public void handleMessage(Message msg) {
			closeMyDialog();
			// "200" is tested before "100". For "100" the first four characters are dropped before
			// the message is shown.
			if (strResponse.contains("200")) {
				// If a Livelihood row exists for this SHG, only form_flag_lh is set to 2.
				// Otherwise a new row is inserted.
				if (mbkdh.getCountByValue("Livelihood",
						"shg_id", app.getShgId()) > 0) {
					// update operation
					mbkdh.updateByValues(
							"Livelihood",
							new String[] { "form_flag_lh" },
							new String[] { "2" },
							new String[] { "shg_id" },
							new String[] { app.getShgId() });
				} else {
					// Values must follow the column order of MBKTables.Livelihood.livelihood: the
					// SHG id first and "2" in the sixth slot.
					mbkdh.insertintoTable(
							"Livelihood",
							MBKTables.Livelihood.livelihood,
							new String[] { app.getShgId(), "", "", "", "",
									"2", "" });
				}
				// The success alert carries an intent back to ShgList.
				Intent intent = new Intent(LHSurveryActivity.this,
						ShgList.class);
				Helper.MyAlertBoxWithIntent(
						LHSurveryActivity.this,
						"Data is submitted!", 0, null,
						intent);
			} else if (strResponse.contains("100")) {
				Helper.MyAlertBox(
						LHSurveryActivity.this,
						strResponse.substring(4) + " Please Try Again!",
						0, null);
			} else {
				Helper.MyAlertBox(
						LHSurveryActivity.this,
						strResponse + " Please Try Again!", 0,
						null);
			}
		}
	};

	// SHG Validations.
	private boolean isValidateShg() {
		boolean flag = true;
		// Checks run in order, and only the first failing spinner gets an error.
		if (sp_shgbookingthere.getSelectedItemPosition() == 0) {
			flag = false;
			Helper.setSPError(this, sp_shgbookingthere, "Please Select", null);
		} else if (sp_shgbookingthere.getSelectedItemPosition() == 1
				&& sp_shgbookingmember.getSelectedItemPosition() == 0) {
			flag = false;
			Helper.setSPError(this, sp_shgbookingmember, "Please Select", null);
		} else if (sp_shgbookingthere.getSelectedItemPosition() == 2
				&& sp_shgs.getSelectedItemPosition() == 0) {
			flag = false;
			Helper.setSPError(this, sp_shgs, "Please Select",
					null);
		} else if (sp_shgbookingthere.getSelectedItemPosition() == 2
				&& sp_shgmembers.getSelectedItemPosition() == 0) {
			flag = false;
			Helper.setSPError(this, sp_shgmembers, "Please Select",
					null);
		}
		return flag;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		if (parent == sp_shgbookingthere) {
			// Choosing an own member resets the other-SHG spinners, so a stale choice there cannot
			// pass validation later.
			if (position == 1) {
				ll_shgbookingmember.setVisibility(View.VISIBLE);
				ll_shgs.setVisibility(View.GONE);
				ll_shgmembers.setVisibility(View.GONE);
				// reset the spinner
				sp_shgs.setSelection(0);
				sp_shgmembers.setSelection(0);
			} else if (position == 2) {
				ll_shgbookingmember.setVisibility(View.GONE);
				ll_shgs.setVisibility(View.VISIBLE);
				ll_shgmembers.setVisibility(View.VISIBLE);
				// reset the spinners
				sp_shgbookingmember.setSelection(0);
			} else {
				ll_shgbookingmember.setVisibility(View.GONE);
				ll_shgs.setVisibility(View.GONE);
				ll_shgmembers.setVisibility(View.GONE);
				// reset the spinners
				sp_shgbookingmember.setSelection(0);
				sp_shgs.setSelection(0);
				sp_shgmembers.setSelection(0);
			}
		} else if (parent == sp_shgs) {
			// A real SHG choice loads its members by the id in column 0. Choosing "Select" empties
			// the member spinner.
			if (position != 0) {
				serverHitForShgMembers("ShgID",
						ll_shglist.get(sp_shgs.getSelectedItemPosition() - 1)
								.get(0),
						"Please Wait! Members Loading...");
			} else {
				Helper.setSpinnerData(this, sp_shgmembers, new String[] {},
						"Select");
			}
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

	// SHG MEMBER SPINNER DATA
	public void serverHitForShgMembers(final String keys, final String values,
			String msg) {
		showMyDialog(msg);
		new Thread() {
			public void run() {
				WebserviceCall call = new WebserviceCall();

				strResponse = call.callCService(Helper.url_livelihood,
						"GetMembers", keys, values);

				System.out.println("strResponse:::" + strResponse);
				handlShgMemberData.sendEmptyMessage(0);
			}
		}.start();
	}

	private Handler handlShgMemberData = new Handler() {
		public void handleMessage(Message msg) {
			closeMyDialog();
			// The four-character "$103" prefix is removed and the rest split on '$'. For example
			// "$103A_x$B_y" gives ["A_x","B_y"], whose parts before '_' are sent as ids.
			if (strResponse.startsWith("$103")) {
				dynMemberNames = strResponse.substring(4).split("\\$");
				// set the data to spinner
				Helper.setSpinnerData(
						LHSurveryActivity.this,
						sp_shgmembers,
						dynMemberNames,
						"Select");
			} else if (strResponse.startsWith("100")) {
				// The member spinner is also emptied on failure, so names from an earlier SHG
				// cannot be submitted.
				Helper.MyAlertBox(LHSurveryActivity.this,
						strResponse.substring(5) + " Please Try Again!",
						0, null);
				Helper.setSpinnerData(
						LHSurveryActivity.this,
						sp_shgmembers,
						new String[] {},
						"Select");
			} else {
				Helper.MyAlertBox(
						LHSurveryActivity.this,
						strResponse + " Please Try Again!", 0,
						null);
				Helper.setSpinnerData(
						LHSurveryActivity.this,
						sp_shgmembers,
						new String[] {},
						"Select");
			}
		}
	};
}
