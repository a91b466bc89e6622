/*
 * Shows one of five reports for a single past meeting of the current group, read from the stored
 * meeting string in the rmeetingstrings table. onCreate takes the report index and meeting date
 * from the intent, then initialize sets the labels, binds the views and starts FetchListData. That
 * task parses the meeting string into String[][] tables (header row, sub-header row, data rows,
 * totals row), turns them into HTML off the UI thread and stores the HTML in
 * htmlstrLeft/htmlstrRight. onPostExecute loads that HTML into the WebViews. Reports 3 and 4 fill
 * both panes and use the left/right buttons and ViewFlipper to switch between them.
 */
package nk.bluefrog.mbk.reports;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import nk.bluefrog.mbk.App;
import nk.bluefrog.mbk.R;
import nk.bluefrog.mbk.helper.Helper;
import nk.bluefrog.mbk.helper.LoanFunctions;
import nk.bluefrog.mbk.helper.MBKDBHelper;
import nk.bluefrog.mbk.helper.MBKLabels;
import nk.bluefrog.mbk.helper.MBKLabels.PreviousMeetingReportsLabels;

public class RP_ReportsDateWise extends Activity {
	/**
	 * Prefix for the console trace printed at the start of doInBackground.
	 */
	String TAG = "PReports_DateWise";
	WebView webviewLeft, webviewRight;
	/**
	 * Written by FetchListData.doInBackground and read by onPostExecute. htmlstrRight is only
	 * assigned for report indexes 3 and 4.
	 */
	String htmlstrLeft, htmlstrRight;
	ViewFlipper ViewFlipper_sd;
	Button leftButton, rightButton;
	ProgressDialog progDailog;
	/**
	 * Dialog shown while FetchListData runs; showMyDialog replaces the reference each time it is
	 * called.
	 */
	ProgressDialog pd;
	App app;
	MBKDBHelper mbkdh;
	/**
	 * Report selector taken from the intent's "reportIndex". It picks the branch in doInBackground
	 * and the row of PreviousMeetingReportsLabels used for labels and heads: 0 savings, 1 member
	 * loans, 2 group loans, 3 assets and liabilities, 4 receipts and payments.
	 */
	int reportFlag;
	/**
	 * Meeting date matched exactly against meet_date in every query, and appended to the subtitle
	 * label.
	 */
	String pmeetDate;

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Both values are saved so that onRestoreInstanceState can put them back after the
		// activity is recreated.
		outState.putInt("reportFlag", reportFlag);
		outState.putString("pmeetDate", pmeetDate);
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// onRestoreInstanceState runs after onCreate, so these values overwrite the ones onCreate
		// has just read from the intent.
		if (savedInstanceState != null) {
			this.reportFlag = savedInstanceState.getInt("reportFlag");
			this.pmeetDate = savedInstanceState.getString("pmeetDate");
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rp_previousreports_md);
		mbkdh=new MBKDBHelper(this);
		app = ((App) getApplication());
		// The extras must carry "pmeetDate". "reportIndex" is read with getInt, so if it is absent
		// the report index becomes 0 (the savings report).
		if (getIntent().getExtras().containsKey("pmeetDate")) {
			this.reportFlag = getIntent().getExtras().getInt("reportIndex");
			this.pmeetDate = getIntent().getExtras().getString("pmeetDate");
			initialize();
		} else {
			Helper.showToast(this, "Keys Missing!");
			finish();
		}

	}

	/**
	 * formLabels needs reportFlag and pmeetDate to be set first. findViews must run before the
	 * task starts, because onPostExecute uses the WebView fields.
	 */
	private void initialize() {
		formLabels();
		findViews();
		setViewGones(reportFlag);
		new FetchListData().execute();

	}

	

	/**
	 * Reports 0–2 produce a single table, so the button bar (R.id.relativeLayout) is hidden. Any
	 * other index shows the bar so that the two panes can be switched.
	 */
	private void setViewGones(int indexFlag) {
		switch (indexFlag) {
		case 0:
		case 1:
		case 2:
			((LinearLayout) findViewById(R.id.relativeLayout))
					.setVisibility(View.GONE);
			break;

		default:
			((LinearLayout) findViewById(R.id.relativeLayout))
					.setVisibility(View.VISIBLE);
			break;
		}

	}

	private void findViews() {
		webviewLeft = (WebView) findViewById(R.id.viewLeft);
		webviewRight = (WebView) findViewById(R.id.viewRight);
		leftButton = (Button) findViewById(R.id.leftButton);
		rightButton = (Button) findViewById(R.id.rightButton);
		ViewFlipper_sd = (ViewFlipper) findViewById(R.id.ViewFlipper_sd);
	}

	/**
	 * Routes clicks by view id. Left restyles the buttons and flips to child 2, right restyles
	 * them and flips to child 1. The constant arguments always pass the guards inside displayLeft
	 * and displayRight.
	 */
	public void handleClick(View paramView) {

		this.ViewFlipper_sd.getDisplayedChild();

		switch (paramView.getId()) {
		case R.id.leftButton:
			makeLeftLayout();
			displayLeft(1);
			break;

		case R.id.rightButton:
			makeRightLayout();
			displayRight(2);
			break;
		}
	}

	/**
	 * Marks the left button active (white text, active background), dims the right button to
	 * blur_red text and gives the display area the green shape.
	 */
	private void makeLeftLayout() {
		((Button) findViewById(R.id.rightButton))
				.setBackgroundResource(R.drawable.expence_button);
		((Button) findViewById(R.id.leftButton))
				.setBackgroundResource(R.drawable.income_button_active);
		((Button) findViewById(R.id.leftButton)).setTextColor(Color.WHITE);
		((Button) findViewById(R.id.rightButton)).setTextColor(getResources()
				.getColor(R.color.blur_red));
		((RelativeLayout) findViewById(R.id.transaction_display_area))
				.setBackgroundResource(R.drawable.shape_green);
	}

	/**
	 * Returns without changing anything when given 2. The callers here pass 1, so this sets a
	 * right-to-left slide and shows flipper child index 2.
	 */
	protected void displayLeft(int paramInt) {
		if (paramInt == 2)
			return;
		this.ViewFlipper_sd.setInAnimation(this, R.anim.in_from_right);
		this.ViewFlipper_sd.setOutAnimation(this, R.anim.out_to_left);
		this.ViewFlipper_sd.setDisplayedChild(2);

	}

	/**
	 * Mirror of makeLeftLayout: the right button becomes active, the left button gets blur_green
	 * text and the display area gets the red shape.
	 */
	private void makeRightLayout() {
		((Button) findViewById(R.id.rightButton))
				.setBackgroundResource(R.drawable.expence_button_active);
		((Button) findViewById(R.id.leftButton))
				.setBackgroundResource(R.drawable.income_button);
		((Button) findViewById(R.id.leftButton)).setTextColor(getResources()
				.getColor(R.color.blur_green));
		((Button) findViewById(R.id.rightButton)).setTextColor(Color.WHITE);
		((RelativeLayout) findViewById(R.id.transaction_display_area))
				.setBackgroundResource(R.drawable.shape_red);
	}

	/**
	 * Returns when given 1. The callers pass 2, so this sets a left-to-right slide and shows
	 * flipper child index 1.
	 */
	protected void displayRight(int paramInt) {
		if (paramInt == 1)
			return;
		this.ViewFlipper_sd.setInAnimation(this, R.anim.in_from_left);
		this.ViewFlipper_sd.setOutAnimation(this, R.anim.out_to_right);
		this.ViewFlipper_sd.setDisplayedChild(1);

	}

	/**
	 * The position of each id in p is also its index into labels[reportFlag][language]: 0 title, 1
	 * subtitle, 2 right button, 3 left button. Buttons can be cast to TextView because Button
	 * extends it.
	 */
	private void formLabels() {
		int p[] = new int[] { R.id.tv_title, R.id.textView2, R.id.rightButton,
				R.id.leftButton };
		TextView tv;
		for (int i = 0; i < p.length; i++) {
			tv = (TextView) findViewById(p[i]);
			// The subtitle gets the meeting date joined straight onto the label text, with no
			// separator.
			if (i == 1) {
				tv.setText(PreviousMeetingReportsLabels.labels[reportFlag][app
						.getLangCode()][i] + pmeetDate);
			} else {
				tv.setText(PreviousMeetingReportsLabels.labels[reportFlag][app
						.getLangCode()][i]);
			}

		}
	}

	public void showMyDialog(String msg) {
		pd = new ProgressDialog(this);
		pd.setMessage(msg);
		pd.setCancelable(false);
		pd.show();
	}

	public void closeMyDialog() {
		// Null check lets closeMyDialog run even if showMyDialog was never called.
		if (pd != null) {
			pd.dismiss();
		}
	}

	// Doubles single quotes so a value can be placed inside an SQL string literal
	private static String sqlEscape(String value) {
		// For example a'b becomes a''b, and null is returned unchanged.
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * Does the database read, parsing and HTML building on a background thread. The dialog is
	 * shown and the WebViews are loaded on the UI thread, in onPreExecute and onPostExecute.
	 */
	private class FetchListData extends
			AsyncTask<Void, Void, Void> {
		@Override
		protected void onPreExecute() {
			showMyDialog("Please Wait!");
		}

		@Override
		protected Void doInBackground(Void... params) {
			System.out.println(TAG + "reportFlag: " + reportFlag);
			if (reportFlag == 0) {
				htmlstrLeft = generateHtml(
						getMemberSavingsDataWithODFromString(app.getShgId(),
								pmeetDate), "Member Savings");
			} else if (reportFlag == 1) {
				// Member loans: generateShgMemData is called with flag 1, which collects SAML
				// entries.
				htmlstrLeft = generateHtml(
						generateShgMemData(
								app.getShgId(),
								pmeetDate,
								PreviousMeetingReportsLabels.heads[reportFlag][app
										.getLangCode()],
								PreviousMeetingReportsLabels.lonSubHeads[app
										.getLangCode()], 1), "Member Loans");

			} else if (reportFlag == 2) {
				// Group loans: generateShgMemData is called with flag 0, which collects SLSL and
				// OCCL entries.
				htmlstrLeft = generateHtml(
						generateShgMemData(
								app.getShgId(),
								pmeetDate,
								PreviousMeetingReportsLabels.heads[reportFlag][app
										.getLangCode()],
								PreviousMeetingReportsLabels.lonSubHeads[app
										.getLangCode()], 0), "SHG Loans");
			} else if (reportFlag == 3) {
				String queryStr = "select meet_str from rmeetingstrings where shg_id='"
						+ sqlEscape(app.getShgId())
						+ "' and meet_date= '"
						+ sqlEscape(pmeetDate)
						+ "'";
				// Type 1 reads the asset values and goes to the left pane. Type 0 reads the
				// liability values and goes to the right pane. Both use the same query.
				htmlstrLeft = generateLARPIE(generateTabReports(queryStr, 1,
						PreviousMeetingReportsLabels.assestSubHeads[app
								.getLangCode()],
						PreviousMeetingReportsLabels.asstReportLabels[0]));
				htmlstrRight = generateLARPIE(generateTabReports(queryStr, 0,
						PreviousMeetingReportsLabels.liabSubHeads[app
								.getLangCode()],
						PreviousMeetingReportsLabels.libReportLabels[0]));
			} else if (reportFlag == 4) {
				String queryStr = "select meet_str from rmeetingstrings where shg_id='"
						+ sqlEscape(app.getShgId())
						+ "' and meet_date= '"
						+ sqlEscape(pmeetDate)
						+ "'";
				// Type 2 (receipts) goes to the right pane and type 3 (payments) to the left. For
				// records starting with SD or RD, generateTabReports returns null for these types,
				// so each pane shows the "No Meeting." page.
				htmlstrRight = generateLARPIE(generateTabReports(queryStr, 2,
						PreviousMeetingReportsLabels.recpSubHeads[app
								.getLangCode()],
						PreviousMeetingReportsLabels.recepitsReportLabels[0]));
				htmlstrLeft = generateLARPIE(generateTabReports(queryStr, 3,
						PreviousMeetingReportsLabels.paymentSubHeads[app
								.getLangCode()],
						PreviousMeetingReportsLabels.paymentsReportLabels[0]));
			}
			// An index outside 0–4 leaves both HTML fields unchanged.
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			closeMyDialog();
			// Two-pane reports load both views and then select the left pane, the same way a
			// left-button click does.
			if (reportFlag >= 3) {
				startWebView(htmlstrLeft, webviewLeft);
				startWebView(htmlstrRight, webviewRight);
				makeLeftLayout();
				displayLeft(1);

			} else {
				startWebView(htmlstrLeft, webviewLeft);
			}

		}

	}
	
	/**
	 * Looks up the entry in the group string that starts with "ID|" and swaps the bar for an
	 * underscore, so "12|Name" becomes "12_Name". When the lookup returns null, the result is
	 * "12_Member Deleted".
	 */
	private String getMemberName(String membID) {
		String membName = Helper.getStringStartWith(app.getShgString(), membID.trim()+"|");
		if (membName == null) {
			return membID.trim() + "_Member Deleted";
		} else {
			return membName.replace("|", "_");
		}
	}

	/**
	 * Builds the savings table. Row 0 holds the heads, row 1 the savSubHeads, then one row per
	 * member, and the last row holds the totals. Each member row has 12 columns: serial number,
	 * name, four pairs of amounts (columns 2–9), then the sum of the even pair members (column 10)
	 * and the sum of the odd ones (column 11). Returns null when no record matches.
	 */
	public String[][] getMemberSavingsDataWithODFromString(String shgID,
			String pdate) {
		String queryStr = "select meet_str from rmeetingstrings where shg_id='"
				+ sqlEscape(shgID) + "' and meet_date= '" + sqlEscape(pdate) + "'";
		System.out.println("Member Saving:" + queryStr);
		String[][] spl_str = mbkdh.getRecord(queryStr);
		String[][] dataArr = null;
		if (spl_str != null) {
			// Records whose text starts with S or R are a single '^'-separated list of S-prefixed
			// fields. Any other record uses the '*'-separated layout handled in the else branch.
			if (spl_str[0][0].trim().startsWith("S")
					|| spl_str[0][0].trim().startsWith("R")) {
				String[] spiltSD = spl_str[0][0].trim().split("\\^");
				String[] SLGS = Helper.getStringStartWith(spiltSD, "SLGS$")
						.split("\\$");
				String[] SLHS = Helper.getSplitStringStartWith(spiltSD, "SLHS$");
				String[] SLES = Helper.getSplitStringStartWith(spiltSD, "SLES$");
				String[] SLOS = Helper.getSplitStringStartWith(spiltSD, "SLOS$");
				// A '$'-split SLGS list has three leading tokens and then one "memberId,amount"
				// token per member. So "SLGS$a$b$m1,100$m2,50" gives 5 tokens, 2 member rows, and
				// 5 table rows including head, sub-head and totals.
				dataArr = new String[SLGS.length][];
				dataArr[0] = PreviousMeetingReportsLabels.heads[reportFlag][app
						.getLangCode()];
				dataArr[1] = PreviousMeetingReportsLabels.savSubHeads[app
						.getLangCode()];
				// Indexes 0 and 1 stay zero because the totals row puts labels there. Indexes 2–11
				// add up each column across all members.
				int totAry[] = new int[12];
				for (int i = 0; i < SLGS.length - 3; i++) {
					dataArr[i + 2] = new String[12];
					int evencnt = 0, oddcnt = 0;
					// Each pair branch adds 1 to j on top of the loop increment, so every pair is
					// handled once. This loop fills columns 0–9, and columns 10–11 are filled
					// after it.
					for (int j = 0; j < 10; j++) {
						if (j == 0) {
							dataArr[i + 2][j] = "" + (i + 1);
						} else if (j == 1) {
							dataArr[i + 2][j] = getMemberName(SLGS[i + 3]
									.split("\\,")[0].trim());
						} else if (j == 2 || j == 3) {
							// This layout has only one amount per member, so both columns of the
							// pair get the same value. A token "m1,100" puts 100 in columns 2 and
							// 3 and adds 100 to both row sums.
							String sav[] = SLGS[i + 3].split("\\,");
							dataArr[i + 2][2] = sav[1];
							dataArr[i + 2][3] = sav[1];
							totAry[2] += Integer.parseInt(sav[1]);
							totAry[3] += Integer.parseInt(sav[1]);
							evencnt += Integer.parseInt(sav[1]);
							oddcnt += Integer.parseInt(sav[1]);
							j += 1;
						} else if (j == 4 || j == 5) {
							// If SLHS is missing, zeros are used. Otherwise entry i+3 is read,
							// which assumes SLHS lists members in the same order as SLGS. The same
							// holds for SLES and SLOS below.
							String sav[] = SLHS == null ? new String[] {
									"0", "0", "0" } : SLHS[i + 3].split("\\,");
							dataArr[i + 2][4] = sav[1];
							dataArr[i + 2][5] = sav[1];
							totAry[4] += Integer.parseInt(sav[1]);
							totAry[5] += Integer.parseInt(sav[1]);
							evencnt += Integer.parseInt(sav[1]);
							oddcnt += Integer.parseInt(sav[1]);
							j += 1;
						} else if (j == 6 || j == 7) {
							String sav[] = SLES == null ? new String[] {
									"0", "0", "0" } : SLES[i + 3].split("\\,");
							dataArr[i + 2][6] = sav[1];
							dataArr[i + 2][7] = sav[1];
							totAry[6] += Integer.parseInt(sav[1]);
							totAry[7] += Integer.parseInt(sav[1]);
							evencnt += Integer.parseInt(sav[1]);
							oddcnt += Integer.parseInt(sav[1]);
							j += 1;
						} else if (j == 8 || j == 9) {
							String sav[] = SLOS == null ? new String[] {
									"0", "0", "0" } : SLOS[i + 3].split("\\,");
							dataArr[i + 2][8] = sav[1];
							dataArr[i + 2][9] = sav[1];
							totAry[8] += Integer.parseInt(sav[1]);
							totAry[9] += Integer.parseInt(sav[1]);
							evencnt += Integer.parseInt(sav[1]);
							oddcnt += Integer.parseInt(sav[1]);
							j += 1;
						}
					}

					// The per-row sums go into column 10 and 11 and are also added to the grand
					// totals.
					totAry[10] += evencnt;
					totAry[11] += oddcnt;
					dataArr[i + 2][10] = "" + evencnt;
					dataArr[i + 2][11] = "" + oddcnt;
				}
				// "E" in column 0 becomes an empty cell in generateHtml, and column 1 carries the
				// "TOTAL" label.
				dataArr[dataArr.length - 1] = new String[totAry.length];
				for (int k = 0; k < totAry.length; k++) {
					if (k == 0) {
						dataArr[dataArr.length - 1][k] = "E";
					} else if (k == 1) {
						dataArr[dataArr.length - 1][k] = "TOTAL";
					} else {
						dataArr[dataArr.length - 1][k] = "" + totAry[k];
					}

				}
			} else {
				// '*' layout: segment 10 holds the S-prefixed fields and segment 0 the M-prefixed
				// ones. In each pair, the even column takes the M value and the odd column takes
				// the S value.
				String[] spiltMI = spl_str[0][0].trim().split("\\*");
				String[] spiltSD = spiltMI[10].trim().split("\\^");
				String[] spiltMD = spiltMI[0].trim().split("\\^");
				String[] MLGS = Helper.getStringStartWith(spiltMD, "MLGS$")
						.split("\\$");
				String[] MLHS = Helper.getSplitStringStartWith(spiltMD, "MLHS$");
				String[] MLES = Helper.getSplitStringStartWith(spiltMD, "MLES$");
				String[] MLOS = Helper.getSplitStringStartWith(spiltMD, "MLOS$");
				String[] SLGS = Helper.getStringStartWith(spiltSD, "SLGS$")
						.split("\\$");
				// Here the S lists are split directly, so each of SLGS, SLHS, SLES and SLOS must
				// be present. Only the M lists fall back to zeros.
				String[] SLHS = Helper.getStringStartWith(spiltSD, "SLHS$")
						.split("\\$");
				String[] SLES = Helper.getStringStartWith(spiltSD, "SLES$")
						.split("\\$");
				String[] SLOS = Helper.getStringStartWith(spiltSD, "SLOS$")
						.split("\\$");

				dataArr = new String[SLGS.length][];
				dataArr[0] = PreviousMeetingReportsLabels.heads[reportFlag][app
						.getLangCode()];
				dataArr[1] = PreviousMeetingReportsLabels.savSubHeads[app
						.getLangCode()];
				int totAry[] = new int[12];
				for (int i = 0; i < SLGS.length - 3; i++) {
					dataArr[i + 2] = new String[12];
					int evencnt = 0, oddcnt = 0;
					for (int j = 0; j < 10; j++) {
						if (j == 0) {
							dataArr[i + 2][j] = "" + (i + 1);
						} else if (j == 1) {
							dataArr[i + 2][j] = getMemberName(SLGS[i + 3]
									.split("\\,")[0].trim());
						} else if (j == 2 || j == 3) {
							// For example, MLGS token "m1,40" and SLGS token "m1,100" give column
							// 2 = 40 and column 3 = 100, adding 40 to the even sum and 100 to the
							// odd sum.
							String[] sav = SLGS[i + 3].split("\\,");
							String[] savc = MLGS[i + 3].split("\\,");
							dataArr[i + 2][2] = savc[1];
							dataArr[i + 2][3] = sav[1];
							totAry[2] += Integer.parseInt(savc[1]);
							totAry[3] += Integer.parseInt(sav[1]);
							evencnt += Integer.parseInt(savc[1]);
							oddcnt += Integer.parseInt(sav[1]);
							j += 1;
						} else if (j == 4 || j == 5) {
							String[] sav = SLHS[i + 3].split("\\,");
							String[] savc = MLHS == null ? new String[] { "0",
									"0" } : MLHS[i + 3].split("\\,");
							dataArr[i + 2][4] = savc[1];
							dataArr[i + 2][5] = sav[1];
							totAry[4] += Integer.parseInt(savc[1]);
							totAry[5] += Integer.parseInt(sav[1]);
							evencnt += Integer.parseInt(savc[1]);
							oddcnt += Integer.parseInt(sav[1]);
							j += 1;
						} else if (j == 6 || j == 7) {
							String[] sav = SLES[i + 3].split("\\,");
							String[] savc = MLES == null ? new String[] { "0",
									"0" } : MLES[i + 3].split("\\,");
							dataArr[i + 2][6] = savc[1];
							dataArr[i + 2][7] = sav[1];
							totAry[6] += Integer.parseInt(savc[1]);
							totAry[7] += Integer.parseInt(sav[1]);
							evencnt += Integer.parseInt(savc[1]);
							oddcnt += Integer.parseInt(sav[1]);
							j += 1;
						} else if (j == 8 || j == 9) {
							String sav[] = SLOS[i + 3].split("\\,");
							String savc[] = MLOS == null ? new String[] { "0",
									"0" } : MLOS[i + 3].split("\\,");
							dataArr[i + 2][8] = savc[1];
							dataArr[i + 2][9] = sav[1];
							totAry[8] += Integer.parseInt(savc[1]);
							totAry[9] += Integer.parseInt(sav[1]);
							evencnt += Integer.parseInt(savc[1]);
							oddcnt += Integer.parseInt(sav[1]);
							j += 1;
						}
					}
					totAry[10] += evencnt;
					totAry[11] += oddcnt;
					dataArr[i + 2][10] = "" + evencnt;
					dataArr[i + 2][11] = "" + oddcnt;
				}
				dataArr[dataArr.length - 1] = new String[totAry.length];

				for (int k = 0; k < totAry.length; k++) {
					if (k == 0) {
						dataArr[dataArr.length - 1][k] = "E";
					} else if (k == 1) {
						dataArr[dataArr.length - 1][k] = "TOTAL";
					} else {
						dataArr[dataArr.length - 1][k] = "" + totAry[k];
					}

				}
			}
		}
		return dataArr;
	}

	/**
	 * Builds a loan table from the loan entries of the meeting string. With flag 1 it collects
	 * SAML entries, one row per member loan. With flag 0 it collects SLSL and OCCL entries, one
	 * row per group loan. For the '*' layout, each row prefers the values from a matching
	 * M-prefixed record and otherwise uses the entry's own fields.
	 */
	public String[][] generateShgMemData(String shgID, String pmeetDate,
			String[] mainHead, String[] subHead, int flag) {
		String dataArr[][] = null;
		String queryStr = "select meet_str from rmeetingstrings where shg_id='"
				+ sqlEscape(shgID) + "' and meet_date= '" + sqlEscape(pmeetDate) + "'";
		System.out.println("Meeting String:" + queryStr);

		String[][] spl_str = mbkdh.getRecord(queryStr);
		if (spl_str != null) {
			List<String> ll_loans = new ArrayList<String>();
			String[] spiltMD = null;
			// For "SD" and "RD" strings the whole record is a '^'-separated SL list. spiltMD stays null
			// here, so every row later takes its values from the SL fields alone.
			if (spl_str[0][0].trim().startsWith("SD")
					|| spl_str[0][0].trim().startsWith("RD")) {
				String[] spiltSD = spl_str[0][0].trim().split("\\^");

				for (int i = 0; i < spiltSD.length; i++) {
					// With flag 1 the second test checks the "$$" prefix. With flag 0 it also
					// collects OCCL$ entries.
					if (spiltSD[i].startsWith(flag == 1 ? "SAML$" : "SLSL$")) {
						ll_loans.add(spiltSD[i]);
					} else if (spiltSD[i].startsWith(flag == 0 ? "OCCL$" : "$$")) {
						ll_loans.add(spiltSD[i]);
					}
				}

			} else {
				// Segment 10 supplies the loan entries. Segment 0 is kept in spiltMD so that rows
				// can be matched to M-prefixed records.
				String[] spiltMI = spl_str[0][0].trim().split("\\*");
				String[] spiltSD = spiltMI[10].trim().split("\\^");
				spiltMD = spiltMI[0].trim().split("\\^");

				for (int i = 0; i < spiltSD.length; i++) {
					if (spiltSD[i].startsWith(flag == 1 ? "SAML$" : "SLSL$")) {
						ll_loans.add(spiltSD[i]);
					} else if (spiltSD[i].startsWith(flag == 0 ? "OCCL$" : "$$")) {
						ll_loans.add(spiltSD[i]);
					}
				}

			}

			// When no entry matches, dataArr stays null and generateHtml shows the "No Meeting."
			// page.
			if (ll_loans.size() > 0) {
				// Rows are entries plus head, sub-head and totals. Each row is mainHead.length+3
				// wide, and the code writes up to index 12 for flag 0 and index 13 for flag 1, so
				// mainHead needs at least 10 or 11 entries.
				dataArr = new String[ll_loans.size() + 3][];
				int totalArr[] = null;
				totalArr = new int[mainHead.length + 3];
				dataArr[0] = mainHead;
				dataArr[1] = subHead;
				for (int i = 0; i < ll_loans.size(); i++) {
					dataArr[i + 2] = new String[mainHead.length + 3];
					if (flag == 0) {
						if (ll_loans.get(i).toString().trim()
								.startsWith("SLSL$")) {
							// SLSL field 2 is the loan code turned into a loan name. Fields 4, 5
							// and 6 fill columns 2–4, and column 4 is totalled.
							String SLSL[] = ll_loans.get(i).toString().trim()
									.split("\\$");
							dataArr[i + 2][0] = "" + (i + 1);
							dataArr[i + 2][1] = LoanFunctions.getLoanName_new(
									SLSL[2].trim(), app.getLangCode());
							dataArr[i + 2][2] = SLSL[4].trim();
							dataArr[i + 2][3] = SLSL[5].trim();
							dataArr[i + 2][4] = SLSL[6].trim();
							totalArr[4] += Integer.parseInt(SLSL[6].trim());
							if (spiltMD != null && spiltMD.length > 0) {
								// The key is built from SLSL fields 1–4. Helper.findColomn is also
								// given SLSL field 5 and position 22. A match supplies fields 8,
								// 9, 10, 12, 13, 14, 15 and 17 for columns 5–12.
								String start = "MSLR$" + SLSL[1].trim() + "$"
										+ SLSL[2].trim() + "$" + SLSL[3].trim()
										+ "$" + SLSL[4].trim() + "$";
								System.out.println("start: " + start);
								String str = Helper.findColomn(spiltMD, start,
										SLSL[5].trim(), 22, "$");
								if (str != null) {
									String MSLR[] = str.trim().split("\\$");
									dataArr[i + 2][5] = MSLR[8].trim();
									totalArr[5] += Integer.parseInt(MSLR[8]
											.trim());
									dataArr[i + 2][6] = MSLR[9].trim();
									totalArr[6] += Integer.parseInt(MSLR[9]
											.trim());
									dataArr[i + 2][7] = MSLR[10].trim();
									totalArr[7] += Integer.parseInt(MSLR[10]
											.trim());
									dataArr[i + 2][8] = MSLR[12].trim();
									totalArr[8] += Integer.parseInt(MSLR[12]
											.trim());
									dataArr[i + 2][9] = MSLR[13].trim();
									totalArr[9] += Integer.parseInt(MSLR[13]
											.trim());
									dataArr[i + 2][10] = MSLR[14].trim();
									totalArr[10] += Integer.parseInt(MSLR[14]
											.trim());
									dataArr[i + 2][11] = MSLR[15].trim();
									totalArr[11] += Integer.parseInt(MSLR[15]
											.trim());
									dataArr[i + 2][12] = MSLR[17].trim();
									totalArr[12] += Integer.parseInt(MSLR[17]
											.trim());
								} else {
									// Fallback without an MSLR record: columns 8 and 9 are zero,
									// and column 10 repeats field 11, the same value as column 5.
									dataArr[i + 2][5] = SLSL[11].trim();
									totalArr[5] += Integer.parseInt(SLSL[11]
											.trim());
									dataArr[i + 2][6] = SLSL[12].trim();
									totalArr[6] += Integer.parseInt(SLSL[12]
											.trim());
									dataArr[i + 2][7] = SLSL[13].trim();
									totalArr[7] += Integer.parseInt(SLSL[13]
											.trim());
									dataArr[i + 2][8] = "0";
									totalArr[8] += Integer.parseInt("0");
									dataArr[i + 2][9] = "0";
									totalArr[9] += Integer.parseInt("0");
									dataArr[i + 2][10] = SLSL[11].trim();
									totalArr[10] += Integer.parseInt(SLSL[11]
											.trim());
									dataArr[i + 2][11] = SLSL[15].trim();
									totalArr[11] += Integer.parseInt(SLSL[15]
											.trim());
									dataArr[i + 2][12] = SLSL[16].trim();
									totalArr[12] += Integer.parseInt(SLSL[16]
											.trim());
								}
							} else {
								dataArr[i + 2][5] = SLSL[11].trim();
								totalArr[5] += Integer.parseInt(SLSL[11].trim());
								dataArr[i + 2][6] = SLSL[12].trim();
								totalArr[6] += Integer.parseInt(SLSL[12].trim());
								dataArr[i + 2][7] = SLSL[13].trim();
								totalArr[7] += Integer.parseInt(SLSL[13].trim());
								dataArr[i + 2][8] = "0";
								totalArr[8] += Integer.parseInt("0");
								dataArr[i + 2][9] = "0";
								totalArr[9] += Integer.parseInt("0");
								dataArr[i + 2][10] = SLSL[11].trim();
								totalArr[10] += Integer.parseInt(SLSL[11].trim());
								dataArr[i + 2][11] = SLSL[15].trim();
								totalArr[11] += Integer.parseInt(SLSL[15].trim());
								dataArr[i + 2][12] = SLSL[16].trim();
								totalArr[12] += Integer.parseInt(SLSL[16].trim());
							}

						} else if (ll_loans.get(i).toString().trim()
								.startsWith("OCCL$")) {
							String OCCL[] = ll_loans.get(i).toString().trim()
									.split("\\$");

							dataArr[i + 2][0] = "" + (i + 1);
							dataArr[i + 2][1] = LoanFunctions.getLoanName_new(
									OCCL[2].trim(), app.getLangCode());
							// Columns 2 and 3 take OCCL fields 3 and 4, while the MRCL key below
							// lists field 4 before field 3.
							dataArr[i + 2][2] = OCCL[3].trim();
							dataArr[i + 2][3] = OCCL[4].trim();
							dataArr[i + 2][4] = OCCL[29].trim();
							totalArr[4] += Integer.parseInt(OCCL[29].trim());

							if (spiltMD != null && spiltMD.length > 0) {
								String start = "MRCL$" + OCCL[1].trim() + "$"
										+ OCCL[2].trim() + "$" + OCCL[4].trim()
										+ "$" + OCCL[3].trim() + "$";
								System.out.println("start: " + start);
								// Unlike the SLSL branch, this match uses the key prefix only.
								String str = Helper.getStringStartWith(spiltMD,
										start);
								if (str != null) {
									String MRCL[] = str.trim().split("\\$");
									dataArr[i + 2][5] = MRCL[8].trim();
									totalArr[5] += Integer.parseInt(MRCL[8]
											.trim());
									dataArr[i + 2][6] = MRCL[9].trim();
									totalArr[6] += Integer.parseInt(MRCL[9]
											.trim());
									dataArr[i + 2][7] = MRCL[10].trim();
									totalArr[7] += Integer.parseInt(MRCL[10]
											.trim());
									dataArr[i + 2][8] = MRCL[12].trim();
									totalArr[8] += Integer.parseInt(MRCL[12]
											.trim());
									dataArr[i + 2][9] = MRCL[13].trim();
									totalArr[9] += Integer.parseInt(MRCL[13]
											.trim());
									dataArr[i + 2][10] = MRCL[14].trim();
									totalArr[10] += Integer.parseInt(MRCL[14]
											.trim());
									dataArr[i + 2][11] = MRCL[15].trim();
									totalArr[11] += Integer.parseInt(MRCL[15]
											.trim());
									dataArr[i + 2][12] = MRCL[17].trim();
									totalArr[12] += Integer.parseInt(MRCL[17]
											.trim());
								} else {
									// Fallback uses OCCL fields 40, 26 and 27, then zeros, then 40
									// again, 33 and 34 for columns 5–12.
									dataArr[i + 2][5] = OCCL[40].trim();
									totalArr[5] += Integer.parseInt(OCCL[40]
											.trim());
									dataArr[i + 2][6] = OCCL[26].trim();
									totalArr[6] += Integer.parseInt(OCCL[26]
											.trim());
									dataArr[i + 2][7] = OCCL[27].trim();
									totalArr[7] += Integer.parseInt(OCCL[27]
											.trim());
									dataArr[i + 2][8] = "0";
									totalArr[8] += Integer.parseInt("0");
									dataArr[i + 2][9] = "0";
									totalArr[9] += Integer.parseInt("0");
									dataArr[i + 2][10] = OCCL[40].trim();
									totalArr[10] += Integer.parseInt(OCCL[40]
											.trim());
									dataArr[i + 2][11] = OCCL[33].trim();
									totalArr[11] += Integer.parseInt(OCCL[33]
											.trim());
									dataArr[i + 2][12] = OCCL[34].trim();
									totalArr[12] += Integer.parseInt(OCCL[34]
											.trim());
								}
							} else {
								dataArr[i + 2][5] = OCCL[40].trim();
								totalArr[5] += Integer.parseInt(OCCL[40].trim());
								dataArr[i + 2][6] = OCCL[26].trim();
								totalArr[6] += Integer.parseInt(OCCL[26].trim());
								dataArr[i + 2][7] = OCCL[27].trim();
								totalArr[7] += Integer.parseInt(OCCL[27].trim());
								dataArr[i + 2][8] = "0";
								totalArr[8] += Integer.parseInt("0");
								dataArr[i + 2][9] = "0";
								totalArr[9] += Integer.parseInt("0");
								dataArr[i + 2][10] = OCCL[40].trim();
								totalArr[10] += Integer.parseInt(OCCL[40].trim());
								dataArr[i + 2][11] = OCCL[33].trim();
								totalArr[11] += Integer.parseInt(OCCL[33].trim());
								dataArr[i + 2][12] = OCCL[34].trim();
								totalArr[12] += Integer.parseInt(OCCL[34].trim());
							}
						}
					} else {
						// Column 1 is the member name from field 2 and column 2 the loan name from
						// field 3. Column 3 is the MBKLabels.resaonType entry indexed by field 6,
						// so field 6 must parse to a valid index. Column 4 is field 5 (not
						// totalled), and column 5 is field 7.
						String SAML[] = ll_loans.get(i).toString().trim()
								.split("\\$");

						dataArr[i + 2][0] = "" + (i + 1);
						dataArr[i + 2][1] = getMemberName(SAML[2].trim());
						dataArr[i + 2][2] = LoanFunctions.getLoanName_new(
								SAML[3].trim(), app.getLangCode());
						dataArr[i + 2][3] = MBKLabels.resaonType[Integer
								.parseInt(SAML[6].trim())];
						dataArr[i + 2][4] = SAML[5].trim();
						dataArr[i + 2][5] = SAML[7].trim();
						totalArr[5] += Integer.parseInt(SAML[7].trim());
						if (spiltMD != null && spiltMD.length > 0) {
							// SAML field 4 stays "0" while the sent MMLR carries the loan account number there,
							// so the record is matched on member, loan code and sanction date (field 22).
							String start = "MMLR$" + SAML[1].trim() + "$"
									+ SAML[2].trim() + "$" + SAML[3].trim()
									+ "$";
							System.out.println("start: " + start);
							String str = Helper.findColomn(spiltMD, start,
									SAML[5].trim(), 22, "$");
							if (str != null) {
								// MMLR fields 8, 9, 10, 12, 13, 14, 15 and 17 fill columns 6–13
								// and their totals.
								String MMRL[] = str.trim().split("\\$");
								dataArr[i + 2][6] = MMRL[8].trim();
								totalArr[6] += Integer.parseInt(MMRL[8].trim());
								dataArr[i + 2][7] = MMRL[9].trim();
								totalArr[7] += Integer.parseInt(MMRL[9].trim());
								dataArr[i + 2][8] = MMRL[10].trim();
								totalArr[8] += Integer.parseInt(MMRL[10].trim());
								dataArr[i + 2][9] = MMRL[12].trim();
								totalArr[9] += Integer.parseInt(MMRL[12].trim());
								dataArr[i + 2][10] = MMRL[13].trim();
								totalArr[10] += Integer
										.parseInt(MMRL[13].trim());
								dataArr[i + 2][11] = MMRL[14].trim();
								totalArr[11] += Integer
										.parseInt(MMRL[14].trim());
								dataArr[i + 2][12] = MMRL[15].trim();
								totalArr[12] += Integer
										.parseInt(MMRL[15].trim());
								dataArr[i + 2][13] = MMRL[17].trim();
								totalArr[13] += Integer
										.parseInt(MMRL[17].trim());
							} else {
								// Without a matching MMLR record: columns 9 and 10 are zero, and
								// column 11 repeats field 12, the same value as column 6.
								dataArr[i + 2][6] = SAML[12].trim();
								totalArr[6] += Integer.parseInt(SAML[12].trim());
								dataArr[i + 2][7] = SAML[13].trim();
								totalArr[7] += Integer.parseInt(SAML[13].trim());
								dataArr[i + 2][8] = SAML[14].trim();
								totalArr[8] += Integer.parseInt(SAML[14].trim());
								dataArr[i + 2][9] = "0";
								totalArr[9] += Integer.parseInt("0");
								dataArr[i + 2][10] = "0";
								totalArr[10] += Integer.parseInt("0");
								dataArr[i + 2][11] = SAML[12].trim();
								totalArr[11] += Integer
										.parseInt(SAML[12].trim());
								dataArr[i + 2][12] = SAML[16].trim();
								totalArr[12] += Integer
										.parseInt(SAML[16].trim());
								dataArr[i + 2][13] = SAML[17].trim();
								totalArr[13] += Integer
										.parseInt(SAML[17].trim());
							}

						} else {
							dataArr[i + 2][6] = SAML[12].trim();
							totalArr[6] += Integer.parseInt(SAML[12].trim());
							dataArr[i + 2][7] = SAML[13].trim();
							totalArr[7] += Integer.parseInt(SAML[13].trim());
							dataArr[i + 2][8] = SAML[14].trim();
							totalArr[8] += Integer.parseInt(SAML[14].trim());
							dataArr[i + 2][9] = "0";
							totalArr[9] += Integer.parseInt("0");
							dataArr[i + 2][10] = "0";
							totalArr[10] += Integer.parseInt("0");
							dataArr[i + 2][11] = SAML[12].trim();
							totalArr[11] += Integer.parseInt(SAML[12].trim());
							dataArr[i + 2][12] = SAML[16].trim();
							totalArr[12] += Integer.parseInt(SAML[16].trim());
							dataArr[i + 2][13] = SAML[17].trim();
							totalArr[13] += Integer.parseInt(SAML[17].trim());
						}

					}

				}

				// In the totals row, flag 1 gives the first five columns to labels ("TOTAL" in
				// column 1, blanks elsewhere). Flag 0 gives the first four ("TOTAL" in column 2),
				// so column 4, the summed SLSL field 6, still shows its total.
				int cnt = dataArr.length - 1;
				dataArr[cnt] = new String[totalArr.length];

				for (int k = 0; k < totalArr.length; k++) {
					if ((flag == 1 && k < 5) || (flag == 0 && k < 4)) {
						if (flag == 1) {
							if (k == 1) {
								dataArr[cnt][k] = "TOTAL";
							} else {
								dataArr[cnt][k] = "E";
							}
						} else if (flag == 0) {
							if (k == 2) {
								dataArr[cnt][k] = "TOTAL";
							} else {
								dataArr[cnt][k] = "E";
							}
						}
					} else {
						dataArr[cnt][k] = "" + totalArr[k];
					}
				}
			}
		}
		return dataArr;

	}

	/**
	 * Renders a table from generateShgMemData or the savings builder. Row 0 holds the heads, row 1
	 * the sub-heads, then data rows, and the last row is treated as totals. Null input gives a
	 * page with the report name and "No Meeting.".
	 */
	public String generateHtml(String htmldataArr[][], String reportName) {
		String htmlstr = null;
		System.out.println("=========================");
		if (htmldataArr != null) {
			for (int i = 0; i < htmldataArr.length; i++) {
				for (int j = 0; j < htmldataArr[i].length; j++) {
					System.out.println(i + ":" + j + "=" + htmldataArr[i][j]);
				}
			}
		}
		if (htmldataArr != null) {
			StringBuffer sbf = new StringBuffer();
			sbf.append("<html xmlns=\"http://www.w3.org/1999/xhtml\">");
			sbf.append("<table cellspacing=\"0\" cellpadding=\"4\" rules=\"all\" border=\"1\" id=\"Gridview_Savings\" style=\"color:#333333;width:100%;border-collapse:collapse;\">");
			sbf.append("<tbody>");
			int cnt = 0;
			for (int i = 0; i < htmldataArr.length; i++) {
				if (i == 0) {
					sbf.append("<tr>");
					for (int j = 0; j < htmldataArr[i].length; j++) {
						// A head containing a comma becomes a group title made of the text before
						// the comma. It spans 3 columns if the head contains "odv" and 2
						// otherwise. Heads without a comma span both header rows. Every head cell
						// must be non-null.
						if (htmldataArr[i][j].contains(",")) {
							if (htmldataArr[i][j].contains("odv")) {
								sbf.append("<td align=\"center\" colspan=\"3\">"
										+ htmldataArr[i][j].substring(0,
												htmldataArr[i][j].indexOf(','))
										+ "</td>");
							} else {
								sbf.append("<td align=\"center\" colspan=\"2\">"
										+ htmldataArr[i][j].substring(0,
												htmldataArr[i][j].indexOf(','))
										+ "</td>");
							}
							// cnt counts the grouped heads so that the sub-header row can repeat
							// once per group.
							cnt++;
						} else {
							sbf.append("<td align=\"center\" rowspan=\"2\">"
									+ htmldataArr[i][j] + "</td>");
						}

					}
					sbf.append("</tr>");
				} else if (i == 1) {
					sbf.append("<tr>");
					// The same 2 or 3 sub-head cells are written for each group. For example,
					// heads {"No","Name","Savings,x"} give one 2-column "Savings" group, so a
					// sub-head {"A","B"} is emitted once.
					for (int j = 0; j < cnt; j++) {
						if (htmldataArr[i].length == 3) {
							sbf.append("<th scope=\"col\">"
									+ htmldataArr[i][0] + "</th>");
							sbf.append("<th scope=\"col\">"
									+ htmldataArr[i][1] + "</th>");
							sbf.append("<th scope=\"col\">"
									+ htmldataArr[i][2] + "</th>");
						} else {
							sbf.append("<th scope=\"col\">"
									+ htmldataArr[i][0] + "</th>");
							sbf.append("<th scope=\"col\">"
									+ htmldataArr[i][1] + "</th>");
						}

					}
					sbf.append("</tr>");
				} else if (i < htmldataArr.length - 1) {
					sbf.append("<tr>");
					for (int j = 0; j < htmldataArr[i].length; j++) {
						if (j == 0) {
							sbf.append("<td align=\"center\" style=\"width:4%;\">"
									+ htmldataArr[i][j] + "</td>");
						} else {
							sbf.append("<td align=\"center\" style=\"width:4%;\">");
							sbf.append("<span>" + htmldataArr[i][j] + "</span>");
							sbf.append("</td>");
						}
					}
					sbf.append("</tr>");
				} else {
					// The last row is always styled as totals, and any "E" cell in it is written
					// as an empty cell.
					sbf.append("<tr align=\"center\" style=\"color:Green;background-color:#E4E4E4;font-weight:bold;\">");
					for (int j = 0; j < htmldataArr[i].length; j++) {
						if (htmldataArr[i][j].equals("E"))
							sbf.append("<td>&nbsp;</td>");
						else {
							sbf.append("<td> <span>" + htmldataArr[i][j]
									+ "</span></td>");
						}

					}
					sbf.append("</tr>");
				}
			}
			sbf.append("</tbody>");
			sbf.append("</table>");
			sbf.append("</html>");
			htmlstr = sbf.toString();
			System.out.println("html string:" + htmlstr);
		} else {
			htmlstr = "<!DOCTYPE html><html><body><h1>" + reportName
					+ "</h1><p>No Meeting.</p></body></html>";
		}
		return htmlstr;
	}

	/**
	 * Loads the HTML into the given WebView. The client handles link navigation by reloading the
	 * same HTML and returning true, so the page never leaves the report. The first resource load
	 * opens a "Loading..." dialog, and page finish closes it and resets the field so that a later
	 * load can show it again.
	 */
	private void startWebView(final String htmlstr, WebView webView) {
		webView.setWebViewClient(new WebViewClient() {
			ProgressDialog progressDialog;

			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadDataWithBaseURL("", htmlstr, "text/html", "UTF-8", "");

				return true;
			}

			public void onLoadResource(WebView view, String url) {
				if (progressDialog == null) {
					progressDialog = new ProgressDialog(
							RP_ReportsDateWise.this);
					progressDialog.setMessage("Loading...");
					progressDialog.show();
				}
			}

			public void onPageFinished(WebView view, String url) {
				try {
					if (progressDialog != null) {
						progressDialog.dismiss();
						progressDialog = null;
					}
				} catch (Exception exception) {
					exception.printStackTrace();
				}
			}

		});
		webView.getSettings().setJavaScriptEnabled(true);
		webView.loadDataWithBaseURL("", htmlstr, "text/html", "UTF-8", "");
	}

	/**
	 * Builds a two-column label/amount list, starting with mainHead and ending with a "Total" row.
	 * Amounts of zero are left out. For example, values 0, 250 and 100 give rows for sub-heads 1
	 * and 2 and a total of 350. Returns null when no record matches or when the type does not
	 * apply to the record layout.
	 */
	public String[][] generateTabReports(String queryStr, int typeofreport,
			String mainHead[], String[] subHead) {
		String[][] dataArr = null;
		System.out.println("Member Saving:" + queryStr);
		String[][] spl_str = mbkdh.getRecord(queryStr);
		if (spl_str != null) {
			// For the '*' layout, type 0 reads segment 5, type 1 segment 6, type 2 segment 1 and
			// type 3 segment 2. Each segment is a '$'-separated list of integers, positionally
			// aligned with subHead.
			if (!spl_str[0][0].trim().startsWith("SD")
					&& !spl_str[0][0].trim().startsWith("RD")) {
				String[] spiltMI = spl_str[0][0].trim().split("\\*");
				String[] dataStr = null;

				if (typeofreport == 0) {
					dataStr = spiltMI[5].trim().split("\\$");
				} else if (typeofreport == 1) {
					dataStr = spiltMI[6].trim().split("\\$");
				} else if (typeofreport == 2) {
					dataStr = spiltMI[1].trim().split("\\$");
				} else if (typeofreport == 3) {
					dataStr = spiltMI[2].trim().split("\\$");
				}
				if (dataStr != null) {
					Vector<String[]> vec = new Vector<String[]>();
					vec.add(mainHead);
					String arr[] = null;
					int total = 0;
					for (int i = 0; i < dataStr.length; i++) {
						arr = new String[2];
						// Every token must parse as an integer. subHead must have at least as many
						// entries as there are tokens.
						if (Integer.parseInt(dataStr[i]) != 0) {
							arr[0] = subHead[i].trim();
							arr[1] = dataStr[i];
							vec.add(arr);
							total = total + Integer.parseInt(dataStr[i]);
						}
					}
					// The total row has a third, null slot. generateLARPIE reads only the first
					// two.
					arr = new String[3];
					arr[0] = "Total";
					arr[1] = "" + total;
					vec.add(arr);

					dataArr = new String[vec.size()][];
					vec.copyInto(dataArr);
				}
			} else {
				// SD/RD records only carry SDLI (type 0) and SDAS (type 1). The first two '$'
				// tokens are skipped, so token i maps to subHead[i-2].
				String[] spiltSD = spl_str[0][0].trim().split("\\^");
				String[] dataStr = null;
				if (typeofreport == 0) {
					dataStr = Helper.getSplitStringStartWith(spiltSD, "SDLI$");
				} else if (typeofreport == 1) {
					dataStr = Helper.getSplitStringStartWith(spiltSD, "SDAS$");
				}
				if (dataStr != null) {
					Vector<String[]> vec = new Vector<String[]>();
					vec.add(mainHead);
					String arr[] = null;
					int total = 0;
					for (int i = 2; i < dataStr.length; i++) {
						arr = new String[2];
						// "###" tokens are skipped before parsing.
						if (!dataStr[i].trim().equals("###")) {
							if (Integer.parseInt(dataStr[i]) != 0) {
								arr[0] = subHead[i - 2].trim();
								arr[1] = dataStr[i];
								vec.add(arr);
								total = total + Integer.parseInt(dataStr[i]);
							}
						}
					}
					arr = new String[3];
					arr[0] = "Total";
					arr[1] = "" + total;
					vec.add(arr);

					dataArr = new String[vec.size()][];
					vec.copyInto(dataArr);
				}
			}
		}
		return dataArr;
	}

	/**
	 * Renders a generateTabReports list. Row 0 becomes a grey header with a 40% label cell and a
	 * 20% amount cell. Each later row shows its label in bold and its amount centred. Null input
	 * gives a plain "No Meeting." page without a report name.
	 */
	public String generateLARPIE(String datastrArr[][]) {
		String htmlstr = null;
		if (datastrArr != null) {
			StringBuffer sbf = new StringBuffer();
			sbf.append("<html xmlns=\"http://www.w3.org/1999/xhtml\">");
			sbf.append("<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">");
			sbf.append("<tr>");
			sbf.append("<td width=\"100%\" valign=\"top\">");
			sbf.append("<table width=\"100%\" border=\"1\" cellpadding=\"0\" cellspacing=\"0\" bordercolor=\"#bfbfbf\">");
			for (int i = 0; i < datastrArr.length; i++) {
				if (i == 0) {
					sbf.append("<tr>");
					for (int j = 0; j < 2; j++) {
						if (j == 0) {
							sbf.append("<td width=\"40%\"  height=\"30\" align=\"left\" bgcolor=\"#e4e4e4\">");
							sbf.append("&nbsp;&nbsp;<span style=\"color: rgb(0, 0, 0); font-family: 'Times New Roman'; font-size: medium;"
									+ "font-style: normal; font-variant: normal; font-weight: normal; letter-spacing: normal;"
									+ "line-height: normal; orphans: auto; text-align: -webkit-left; text-indent: 0px;"
									+ "text-transform: none; white-space: normal; widows: auto; word-spacing: 0px; -webkit-text-stroke-width: 0px;"
									+ "background-color: rgb(228, 228, 228); display: inline !important; float: none;\">"
									+ datastrArr[i][j] + "</span>");
							sbf.append("</td>");
						} else {
							sbf.append("<td width=\"20%\"  height=\"30\" align=\"left\" bgcolor=\"#e4e4e4\">");
							sbf.append("&nbsp;&nbsp;<span style=\"color: rgb(0, 0, 0); font-family: 'Times New Roman'; font-size: medium;"
									+ "font-style: normal; font-variant: normal; font-weight: normal; letter-spacing: normal;"
									+ "line-height: normal; orphans: auto; text-align: -webkit-left; text-indent: 0px;"
									+ "text-transform: none; white-space: normal; widows: auto; word-spacing: 0px; -webkit-text-stroke-width: 0px;"
									+ "background-color: rgb(228, 228, 228); display: inline !important; float: none;\">"
									+ datastrArr[i][j] + "</span>");
							sbf.append("</td>");
						}

					}
					sbf.append("</tr>");
				} else {
					sbf.append("<tr>");
					sbf.append("<td height=\"30\"  align=\"left\">");
					sbf.append("<strong>" + datastrArr[i][0] + "</strong>");
					sbf.append("</td>");
					sbf.append("<td align=\"center\">");
					sbf.append("<span>" + datastrArr[i][1] + "</span>&nbsp;");
					sbf.append("</td>");
					sbf.append("</tr>");
				}
			}
			sbf.append("</table>");
			sbf.append("</td>");
			sbf.append("</tr>");
			sbf.append("</table>");
			htmlstr = sbf.toString();
			System.out.println("reciepts:" + htmlstr);
		} else {
			htmlstr = "<!DOCTYPE html><html><body><p>No Meeting.</p></body></html>";
		}
		return htmlstr;
	}

}
