/*
 * Shows one of three two-sided meeting statements that arrive as a delimited string. The chosen
 * report's entries go into a left list and a right list inside a view flipper, each with its own
 * total. onCreate parses the intent extras, builds labels for the current language and binds the
 * views. It then starts FetchListData, which sums both sides off the UI thread and fills the lists
 * and totals when done. The left and right buttons restyle the screen and flip between the two
 * lists, and the back key returns to MeetingReportList with the same data string.
 */
package nk.bluefrog.mbk.bk;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.Vector;

import nk.bluefrog.mbk.App;
import nk.bluefrog.mbk.R;
import nk.bluefrog.mbk.helper.Helper;
import nk.bluefrog.mbk.helper.MBKDBHelper;
import nk.bluefrog.mbk.helper.MBKLabels;

public class DynMeetReports extends Activity {
	App app;
	/**
	 * Each entry has the form head$value; which part of the report lands on which side depends on
	 * reportIndex, see initialize.
	 */
	String[] leftArr, rightArr;
	/**
	 * Running sums of the left and right entry values; listAdapters only adds onto them, so they
	 * are right only when it runs once per activity, as onCreate arranges.
	 */
	double ltot = 0, atot = 0;
	LinearLayout ll_lib, ll_ass, ll_tot;
	TextView tv_liaLabel, tv_liaValue, tv_assLabel, tv_assValue, tv_totLabel,
			tv_totValue;
	MBKDBHelper mbkdh;
	ProgressDialog progDailog;
	ListView viewLeft, viewRight;
	ViewFlipper ViewFlipper_sd;
	int reportIndex;
	/**
	 * Labels in a fixed order: title, subtitle, left and right button, two column heads, left
	 * total, right total and grand total; onPostExecute reads indexes 6 and 7.
	 */
	String[] formLabels;
	/**
	 * Kept whole so onBackPressed can hand the same string back to MeetingReportList.
	 */
	String finalData;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.validate_startupbal);
		mbkdh = new MBKDBHelper(this);
		app = (App) getApplication();
		initialize();
	}

	private void initialize() {
		// Both extras are required; reportIndex selects the #-separated report section and also
		// the label set that formLabels builds.
		reportIndex = getIntent().getExtras().getInt("reportIndex");
		finalData = getIntent().getExtras().getString("finalString").toString()
				.trim();
		// The backslashes are needed because ^ and $ are regex metacharacters in split. Example:
		// reportIndex 0 and finalString "a$1@b$2^c$3#..." give the section "a$1@b$2^c$3", so the
		// left side gets a$1 and b$2 and the right side gets c$3.
		String[] dataArr = finalData.split("\\#");
		String[] rpArr = dataArr[reportIndex].split("\\^");
		// Report 0 keeps the first ^ part on the left, while any other report puts the second part
		// on the left, so screen order differs from string order.
		if (reportIndex == 0) {
			leftArr = filterArray(rpArr[0].split("\\@"));
			rightArr = filterArray(rpArr[1].split("\\@"));
		} else {
			leftArr = filterArray(rpArr[1].split("\\@"));
			rightArr = filterArray(rpArr[0].split("\\@"));
		}
		Runtime.getRuntime().gc();
		// Labels must exist before findViews, which hands them to Helper.setLabels.
		formLabels(reportIndex);
		findViews();
		initializeFields();
	}

	/**
	 * Copies every entry into a new array in the same order; nothing is dropped.
	 */
	private String[] filterArray(String[] aData) {
		Vector<String> vtemp = new Vector<String>();
		int size = aData.length;
		for (int i = 0; i < size; i++) {
			String[] headV = aData[i].split("\\$");
			vtemp.add(aData[i]);

		}
		String[] retAarr = vtemp.toArray(new String[vtemp.size()]);
		return retAarr;
	}

	/**
	 * Highlights the left button and flips to the left list.
	 */
	public void leftClick(View v) {
		makeLeftLayout();
		displayLeft(1);
	}

	/**
	 * Shows the left and right total rows and hides the grand total row. A page of 2 leaves the
	 * flipper as it is, and any other value slides to flipper child 2 from the right.
	 */
	protected void displayLeft(int page) {

		ll_lib.setVisibility(View.VISIBLE);
		tv_liaLabel.setTextColor(getResources().getColor(R.color.black));
		tv_liaValue.setTextColor(getResources().getColor(R.color.black));
		ll_ass.setVisibility(View.VISIBLE);
		tv_assLabel.setTextColor(getResources().getColor(R.color.blur_red));
		tv_assValue.setTextColor(getResources().getColor(R.color.blur_red));
		ll_tot.setVisibility(View.GONE);
		tv_totLabel.setTextColor(getResources().getColor(R.color.black));
		tv_totValue.setTextColor(getResources().getColor(R.color.black));
		if (page == 2) {
		} else {
			ViewFlipper_sd.setInAnimation(this, R.anim.in_from_right);
			ViewFlipper_sd.setOutAnimation(this, R.anim.out_to_left);
			ViewFlipper_sd.setDisplayedChild(2);
		}
	}

	private void makeLeftLayout() {
		((Button) findViewById(R.id.rightButton))
				.setBackgroundResource(R.drawable.expence_button);
		((Button) findViewById(R.id.leftButton))
				.setBackgroundResource(R.drawable.income_button_active);
		((Button) findViewById(R.id.leftButton)).setTextColor(Color.WHITE);
		((Button) findViewById(R.id.rightButton)).setTextColor(getResources()
				.getColor(R.color.blur_red));
		((LinearLayout) findViewById(R.id.LinearLayout01))
				.setBackgroundResource(R.drawable.green_bace);
		((RelativeLayout) findViewById(R.id.transaction_display_area))
				.setBackgroundResource(R.drawable.shape_green);
	}

	public void rightClick(View v) {
		makeRightLayout();
		displayRight(2);
	}

	/**
	 * Mirror of displayLeft: hides the left total row and shows the right and grand total rows,
	 * with the grand total in green. Any page other than 1 slides to flipper child 1 from the
	 * left, and rightClick always passes 2, so it always flips.
	 */
	protected void displayRight(int page) {
		ll_ass.setVisibility(View.VISIBLE);
		tv_assLabel.setTextColor(getResources().getColor(R.color.black));
		tv_assValue.setTextColor(getResources().getColor(R.color.black));
		ll_lib.setVisibility(View.GONE);
		tv_liaLabel.setTextColor(getResources().getColor(R.color.black));
		tv_liaValue.setTextColor(getResources().getColor(R.color.black));
		ll_tot.setVisibility(View.VISIBLE);
		tv_totLabel.setTextColor(getResources().getColor(R.color.blur_green));
		tv_totValue.setTextColor(getResources().getColor(R.color.blur_green));
		if (page == 1) {
		} else {
			ViewFlipper_sd.setInAnimation(this, R.anim.in_from_left);
			ViewFlipper_sd.setOutAnimation(this, R.anim.out_to_right);
			ViewFlipper_sd.setDisplayedChild(1);
		}
	}

	private void makeRightLayout() {
		((Button) findViewById(R.id.rightButton))
				.setBackgroundResource(R.drawable.expence_button_active);
		((Button) findViewById(R.id.leftButton))
				.setBackgroundResource(R.drawable.income_button);
		((Button) findViewById(R.id.leftButton)).setTextColor(getResources()
				.getColor(R.color.blur_green));
		((Button) findViewById(R.id.rightButton)).setTextColor(Color.WHITE);
		((LinearLayout) findViewById(R.id.LinearLayout01))
				.setBackgroundResource(R.drawable.red_bace);
		((RelativeLayout) findViewById(R.id.transaction_display_area))
				.setBackgroundResource(R.drawable.shape_red);
	}

	private void initializeFields() {
		new FetchListData().execute();
	}

	/**
	 * Runs on the AsyncTask worker thread and touches no views. Each entry must hold a number
	 * after its $ that Double.parseDouble accepts; for example, a$1 and b$2 on the left give ltot
	 * 3.0.
	 */
	private void listAdapters() {
		for (int i = 0; i < leftArr.length; i++) {
			String[] spilt = leftArr[i].split("\\$");
			ltot = ltot + Double.parseDouble(spilt[1]);
		}
		for (int i = 0; i < rightArr.length; i++) {
			String[] spilt = rightArr[i].split("\\$");
			atot = atot + Double.parseDouble(spilt[1]);
		}
		Runtime.getRuntime().gc();
	}

	/**
	 * The shared layout's validate button is hidden, and labels go to nine views in the same order
	 * as formLabels.
	 */
	private void findViews() {
		((Button) findViewById(R.id.bt_validate)).setVisibility(View.GONE);
		int[] viewLabelId = { R.id.tv_title, R.id.tv_subtitle,
				R.id.leftButton, R.id.rightButton, R.id.tv_head, R.id.tv_value,
				R.id.tv_liaLabel, R.id.tv_assLabel, R.id.tv_totLabel };
		Helper.setLabels(this, viewLabelId, formLabels, app.getTypeface(),
				app.getLangCode());
		ll_lib = (LinearLayout) findViewById(R.id.ll_lib);
		ll_ass = (LinearLayout) findViewById(R.id.ll_ass);
		ll_tot = (LinearLayout) findViewById(R.id.ll_tot);
		tv_liaLabel = (TextView) findViewById(R.id.tv_liaLabel);
		tv_liaValue = (TextView) findViewById(R.id.tv_liaValue);
		tv_assLabel = (TextView) findViewById(R.id.tv_assLabel);
		tv_assValue = (TextView) findViewById(R.id.tv_assValue);
		tv_totLabel = (TextView) findViewById(R.id.tv_totLabel);
		tv_totValue = (TextView) findViewById(R.id.tv_totValue);
		ViewFlipper_sd = (ViewFlipper) findViewById(R.id.ViewFlipper_sd);

	}

	/**
	 * Language code 0 selects English and any other code selects Telugu. Type 0, 1 or 2 picks
	 * receipts and payments, income and expenditure, or assets and liabilities, and other types
	 * leave formLabels unset. The subtitle appends the meeting date from App.
	 */
	private void formLabels(int type) {
		if (app.getLangCode() == 0) {
			if (type == 0) {
				formLabels = new String[] { "Receipts and Payments",
						"Statement:" + app.getMeetDate(), "Receipts",
						"Payments", "Head of Account", "Value",
						"Receipts Total", "Payments Total", "Total" };
			} else if (type == 1) {
				formLabels = new String[] { "Income and Expenditure ",
						"Statement:" + app.getMeetDate(), "Income",
						"Expenditure", "Head of Account", "Value",
						"Income Total", "Expenditure Total", "Total" };
			} else if (type == 2) {
				formLabels = new String[] { "Assets and Liabilities ",
						"Statement:" + app.getMeetDate(), "Assets",
						"Liabilities", "Head of Account", "Value",
						"Assets Total", "Liabilities Total", "Total",
						"Statement" };
			}
		} else {
			if (type == 0) {
				formLabels = new String[] { "వసూళ్లు మరియు చెల్లింపులు ",
						"నివేదిక (స్టేట్‌మెంట్):" + app.getMeetDate(),
						"వసూళ్లు", "చెల్లింపులు", "పద్దు శీర్షిక", "విలువ",
						"వసూళ్లు మొత్తం", "చెల్లింపులు మొత్తం", "మొత్తం" };
			} else if (type == 1) {
				formLabels = new String[] { "ఆదాయం  మరియు వ్యయం ",
						"నివేదిక (స్టేట్‌మెంట్):" + app.getMeetDate(),
						"ఆదాయం", "వ్యయం", "పద్దు శీర్షిక", "విలువ",
						"ఆదాయం మొత్తం", "వ్యయం మొత్తం", "మొత్తం" };

			} else if (type == 2) {
				formLabels = new String[] { "ఆస్తులు  మరియు బాద్యతలు ",
						"నివేదిక (స్టేట్‌మెంట్):" + app.getMeetDate(),
						"ఆస్తులు", "బాద్యతలు", "పద్దు శీర్షిక", "విలువ",
						"ఆస్తులు మొత్తం", "బాద్యతలు మొత్తం", "మొత్తం" };

			}
		}
	}

	/**
	 * Binds an array of head$value strings to all_row rows, with the head in tv_headR and the
	 * value in tv_valueR.
	 */
	class ListAdapter extends BaseAdapter {
		String[] headValue;

		public ListAdapter(String[] headValue) {

			this.headValue = headValue;

		}

		public int getCount() {
			return headValue.length;
		}

		/**
		 * Returns the position, not the entry; callers that need the text must read headValue.
		 */
		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			View vi = convertView;
			// Inflates only when the list has no recycled row to reuse.
			if (convertView == null) {
				vi = getLayoutInflater().inflate(R.layout.all_row, null);
			}
			TextView tvhead = (TextView) vi.findViewById(R.id.tv_headR);

			TextView tvvalue = (TextView) vi.findViewById(R.id.tv_valueR);

			String[] temp = headValue[position].split("\\$");

			tvhead.setText(temp[0]);
			tvvalue.setText(temp[1]);

			return vi;

		}
	}

	/**
	 * Shows a non-cancelable progress dialog and sums both sides in the background. It then fills
	 * the lists and totals on the UI thread and dismisses the dialog.
	 */
	private class FetchListData extends AsyncTask<Void, Void, Void> {
		protected void onPreExecute() {
			progDailog = ProgressDialog
					.show(DynMeetReports.this,
							"",
							MBKLabels.GprsAlerts.gprsAlerts[app.getLangCode()][1],
							false);
			TextView tv = (TextView) progDailog
					.findViewById(android.R.id.message);
			// Language 1 gets the app typeface and a larger text size for the dialog message.
			if (app.getLangCode() == 1) {
				tv.setTypeface(app.getTypeface());
				tv.setTextSize(22f);
			}
		}

		@Override
		protected Void doInBackground(Void... params) {
			listAdapters();
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			viewLeft = (ListView) findViewById(R.id.viewLeft);
			viewRight = (ListView) findViewById(R.id.viewRight);
			ListAdapter adapter = new ListAdapter(leftArr);
			viewLeft.setAdapter(adapter);
			adapter = new ListAdapter(rightArr);
			viewRight.setAdapter(adapter);
			ll_lib.setVisibility(View.VISIBLE);
			tv_liaLabel.setText(formLabels[6]);
			tv_liaLabel
					.setTextColor(getResources().getColor(R.color.blur_green));
			// Concatenating a double prints its Java string form, e.g. 3.0 rather than 3.00.
			tv_liaValue.setText("₹ " + ltot);
			tv_liaValue
					.setTextColor(getResources().getColor(R.color.blur_green));
			ll_ass.setVisibility(View.VISIBLE);
			tv_assLabel.setText(formLabels[7]);
			tv_assLabel.setTextColor(getResources().getColor(R.color.blur_red));
			tv_assValue.setText("₹ " + atot);
			tv_assValue
					.setTextColor(getResources().getColor(R.color.blur_red));
			// The grand total row repeats the left label formLabels[6] and ltot; it stays hidden
			// until displayRight shows it.
			ll_tot.setVisibility(View.GONE);
			tv_totLabel.setText(formLabels[6]);
			tv_totLabel
					.setTextColor(getResources().getColor(R.color.light_blue));
			tv_totValue.setText("₹ " + ltot);
			tv_totValue.setTextColor(getResources().getColor(
					R.color.light_blue));
			// Starts on the left side, the same as a press of the left button.
			makeLeftLayout();
			displayLeft(1);

			progDailog.dismiss();
		}
	}

	@Override
	public void onBackPressed() {
		// Rebuilds MeetingReportList from the same finalString and closes this screen instead of
		// just popping back.
		Intent in = new Intent(this, MeetingReportList.class);
		in.putExtra("finalString", finalData);
		startActivity(in);
		finish();
	}
}
