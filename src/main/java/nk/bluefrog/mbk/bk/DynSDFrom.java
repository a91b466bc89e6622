/*
 * Shows a form of startup balance amounts for the current group and saves them as one
 * '$'-delimited string in the StartupBalance table. onCreate runs initialize. formLabels picks the
 * texts and form code from the app's language code and screen flag, and findViews binds the fixed
 * views. The spinner is set up for the SLMS screen, then initializeFields inflates one label and
 * field row per entry and findRecord loads any saved row. Each edit recomputes the total. Save
 * validates, frames the string, and updates or inserts the row keyed by shg_id and form_flag.
 */
package nk.bluefrog.mbk.bk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.List;

import nk.bluefrog.mbk.App;
import nk.bluefrog.mbk.R;
import nk.bluefrog.mbk.helper.Helper;
import nk.bluefrog.mbk.helper.MBKDBHelper;
import nk.bluefrog.mbk.helper.MBKLabels;
import nk.bluefrog.mbk.helper.MBKTables;

public class DynSDFrom extends Activity {

	/**
	 * Number of entry rows. It sizes the parallel tv and et arrays, where index i of each belongs
	 * to the same inflated row.
	 */
	int elementssize;
	TextView tv_title;
	public EditText et[];
	public TextView tv[], tv_totValue;
	String labels[], title;
	/**
	 * Localized texts by index: 0 is the group-name label, 1 the prefix of the validation error, 2
	 * the total label, 3 the save-success message.
	 */
	String formAlert[];
	LinearLayout ll_dynform;
	public TextView tv_totLabel;
	MBKDBHelper mbkdh;
	App app;
	/**
	 * Set only for the SLMS screen. Rows then come from the app's group string instead of fixed
	 * labels, the spinner chooses formCode, and saved values carry a member id.
	 */
	boolean spinnerVisiable = false;
	LinearLayout ll_spinner;
	TextView tv_type;
	String[] spinnerValues;
	Spinner sp_values;
	/**
	 * Stored in form_flag. With the spinner it stays empty until an item other than the first is
	 * chosen.
	 */
	String formCode;
	/**
	 * Count of StartupBalance rows matching this group and formCode, refreshed by findRecord and
	 * Save.
	 */
	int searchRecord;

	@Override
	protected void onSaveInstanceState(final Bundle outState) {
		outState.putString("formCode", formCode);
		outState.putInt("searchRecord", searchRecord);
		outState.putInt("elementssize", elementssize);

		outState.putString("shgID", app.getShgId());
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		formCode = savedInstanceState.getString("formCode");
		searchRecord = savedInstanceState.getInt("searchRecord");
		elementssize = savedInstanceState.getInt("elementssize");

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dynform);
		mbkdh = new MBKDBHelper(this);
		app = (App) getApplication();  
		initialize();
	}

	/**
	 * Order matters. formLabels sets title, formAlert and labels, which findViews and
	 * initializeFields read. findViews binds ll_spinner, ll_dynform and tv_totValue before the
	 * spinner and rows use them.
	 */
	private void initialize() { 
		Runtime.getRuntime().gc();
		formLabels();
		findViews(); 
		if (spinnerVisiable) {
			loadSpinnerValues();
		}
		initializeFields();
	}

	private void initializeFields() {
		if (spinnerVisiable) {
			// With the spinner, element 0 of the group string is skipped, so n entries yield n - 1
			// rows. For example, four entries give three rows labelled from entries 1 to 3, with
			// '|' shown as '_'.
			elementssize = app.getShgString().length - 1;
			labels = new String[elementssize];
			for (int i = 0, j = 1; i < elementssize; i++, j++) {
				labels[i] = app.getShgString()[j].replace('|', '_');
			}
		} else {
			elementssize = labels.length;
		}

		tv = new TextView[elementssize];
		et = new EditText[elementssize];
		getInfulater();
		findRecord();
	}

	private void findRecord() {
		// For SLMS, formCode is still empty at this point, so the lookup uses an empty form_flag
		// until the spinner sets one.
		searchRecord = mbkdh.getCountByValues("StartupBalance",
				new String[] { "shg_id", "form_flag" }, new String[] {
						app.getShgId(), formCode });
		if (searchRecord > 0) {
			setButton(MBKLabels.Button.Update[app.getLangCode()]);
			// loading existing data
			List<String> ldbSavedData = (List<String>) mbkdh
					.getTableColDataByCond("StartupBalance",
							"form_str,trans_tot", new String[] { "shg_id",
									"form_flag" }, new String[] {
									app.getShgId(), formCode }).get(0);
			et_setValues(ldbSavedData);
		} else {
			// Zeroing the fields fires each TextWatcher, which recomputes the total.
			et_setEmptyValues();
			setButton(MBKLabels.Button.Save[app.getLangCode()]);
		}
	}

	private void getInfulater() {
		LayoutInflater linflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		for (int i = 0; i < elementssize; i++) {
			// Each row is inflated without a parent and appended to ll_dynform, so rows accumulate
			// with every call.
			View v = linflater.inflate(R.layout.dynform_row, null);
			tv[i] = (TextView) v.findViewById(R.id.tv_infulater_label);
			tv[i].setTypeface(app.getTypeface(), Typeface.BOLD);
			tv[i].setText(labels[i] + ":");
			et[i] = (EditText) v.findViewById(R.id.et_infulater_value);
			// The text is cleared before the listener is attached, so this does not call
			// updateTotal.
			et[i].setText("");
			et[i].addTextChangedListener(new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence s, int start,
						int before, int count) {
					// Any edit in any row recomputes the total over all rows.
					updateTotal();
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {

				}

				@Override
				public void afterTextChanged(Editable s) {

				}
			});
			ll_dynform.addView(v);
		}
	}

	private void updateTotal() {
		// Blank fields count as 0 and the rest go through Integer.parseInt. For example, 100,
		// blank and 50 show 150.
		int tot = 0;
		for (int i = 0; i < et.length; i++) {
			String value = et[i].getText().toString().trim();
			value = value.length() > 0 ? value : "0";
			tot += Integer.parseInt(value);
		}
		tv_totValue.setText("" + tot);
	}

	public void et_setEmptyValues() {
		for (int i = 0; i < et.length; i++) {
			et[i].setText("0");
		}
		tv_totValue.setText("0");
		// For SLGF the last row is hidden, but it keeps its value and still counts in the total
		// and in the saved string.
		if (formCode.equals("SLGF")) {
			et[et.length - 1].setVisibility(View.GONE);
			tv[et.length - 1].setVisibility(View.GONE);
		}
	}
	
	private void setButton(String text) {
		Button bt = (Button) findViewById(R.id.bt_save);
		// Only language code 1 gets the app typeface on the button.
		if (app.getLangCode() == 1)
			bt.setTypeface(app.getTypeface(), Typeface.BOLD);
		bt.setText(text);
	}

	public void et_setValues(List<String> listd) {
		// form_str as built by frameString splits on '$' into formCode, group id and total before
		// the values, hence the offset of 3. For example, "SABD$G1$150$100$0$50" puts 100, 0 and
		// 50 into rows 0 to 2. Spinner entries are "memberId,value", so only the part after the
		// comma is shown.
		String[] splitd = listd.get(0).toString().trim().split("\\$");
		for (int i = 0; i < et.length; i++) {
			int j = i + 3;
			if (spinnerVisiable)
				et[i].setText(splitd[j].trim().split("\\,")[1]);
			else
				et[i].setText(splitd[j]);
		}
		// The total is shown from trans_tot as stored, not recomputed from the fields.
		tv_totValue.setText(listd.get(1).toString().trim());
		if (formCode.equals("SLGF")) {
			et[et.length - 1].setVisibility(View.GONE);
			tv[et.length - 1].setVisibility(View.GONE);
		}
	}

	private void loadSpinnerValues() {
		ll_spinner.setVisibility(LinearLayout.VISIBLE);
		tv_type = (TextView) findViewById(R.id.tv_type);
		tv_type.setTypeface(app.getTypeface());
		tv_type.setText(title);
		sp_values = (Spinner) findViewById(R.id.sp_values);
		// Position 0 is the "Select" entry. Positions 1 to 6 map in order to the six form codes
		// below.
		Helper.setSpinnerData(this, sp_values, spinnerValues);
		sp_values.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				if (position > 0) {
					// The mapping applies only when the screen flag is SLMS, which is the only
					// flag that enables this spinner.
					if (app.getScreenFlag().equals("SLMS")) {
						if (position == 1) {
							formCode = "SLGS";
							// Each choice reloads that form's saved values, or zeros the fields if
							// none exist.
							findRecord();
						} else if (position == 2) {
							formCode = "SLHS";
							findRecord();
						} else if (position == 3) {
							formCode = "SLES";
							findRecord();
						} else if (position == 4) {
							formCode = "SLOS";
							findRecord();
						} else if (position == 5) {
							formCode = "SLSS";
							findRecord();
						} else if (position == 6) {
							formCode = "SVOS";
							findRecord();
						}
					}
				} else {
					// Going back to position 0 clears the form code, which makes isValiadte reject
					// a save, and resets the fields to 0.
					formCode = "";
					et_setEmptyValues();
				}

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
	}

	private void findViews() {
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setTypeface(app.getTypeface());
		tv_title.setText(title + ":");
		ll_dynform = (LinearLayout) findViewById(R.id.ll_dynform);
		ll_spinner = (LinearLayout) findViewById(R.id.ll_spinner);

		// loading total
		tv_totLabel = (TextView) findViewById(R.id.tv_tot_label);
		tv_totLabel.setTypeface(app.getTypeface());
		tv_totLabel.setText(formAlert[2] + ":");
		tv_totValue = (TextView) findViewById(R.id.tv_tot_value);
		tv_totValue.setText("0");
		TextView tv_shg_label = (TextView) findViewById(R.id.tv_shg_label);
		tv_shg_label.setText(formAlert[0] + ":");
		TextView tv_shg_value = (TextView) findViewById(R.id.tv_shg_value);
		tv_shg_value.setText(app.getShgName());

	}

	private void formLabels() {
		// Language code 0 selects the English texts and any other code selects the escaped set.
		// Each known screen flag sets formCode and title, plus either labels or, for SLMS, the
		// spinner entries. An unknown flag leaves all of them unset.
		if (app.getLangCode() == 0) {
			formAlert = new String[] { "SHG Name",
					"Please enter valid amount details for ",
					"Total Amount:", "Your Data saved successfully" };
			if (app.getScreenFlag().equals("SLMS")) {
				spinnerVisiable = true;
				formCode = "";
				title = "Member Savings";
				spinnerValues = new String[] { "Select",
						"General/Compulsory Savings", "Health Savings",
						"Educational Savings", "Other Savings", "SN Savings",
						"VO Savings" };
			} else if (app.getScreenFlag().equals("SLGF")) {
				formCode = "SLGF";
				title = "Grants & Other Funds";
				labels = new String[] { "Revolving Fund",
						"SGSY Subsidy Fund", "POP Fund",
						"Grants for Assets", "Other Grants",
						"Other Payments",
						"Excess Income (debts on bank / interest on internal debts, etc)",
						"Gender Contribution",
						"Pavalavaddi received to shg",
						"YSR Vaddi Rayithi received to SHG",
						"YSR Aasara received to SHG",
						"Available Pasupu Kunkuma -1 funds",
						"Available Pasupu Kunkuma -2 funds",
						"Catail infusion" };
			} else if (app.getScreenFlag().equals("SAID")) {
				formCode = "SAID";
				title = "Old SHG Investments Details";
				labels = new String[] { "Purchase of Fixes Assets",
						"Share Capital in VO", "Saving in VO",
						"Share Capital in Sthree Nidhi",
						"Saving in Sthree Nidhi",
						"Share Capital in Mahila Bank",
						"Saving in Mahila Bank", "Term Deposits in Bank",
						"Investiments in Other Organizations" };
			} else if (app.getScreenFlag().equals("SABD")) {
				formCode = "SABD";
				title = "SHG Other Balances";
				labels = new String[] {
						"Cash at SHG",
						"Cash in Bank",
						"Excess Expenditure",
						"Other Receivables",
						"Pavalavaddi paid to members",
						"YSR Vaddi Rayithi received to members",
						"YSR Aasara received to members",
						"Available Pasupu Kunkuma -1 funds",
						"Available Pasupu Kunkuma -2 funds" };
			}
		} else {
			formAlert = new String[] {
					"\u0c38\u0c02\u0c18\u0c02 \u0c2a\u0c47\u0c30\u0c41",
					"\u0c35\u0c3f\u0c35\u0c30\u0c2e\u0c41\u0c32\u0c15\u0c4a\u0c30\u0c15\u0c41 \u0c38\u0c30\u0c48\u0c28 \u0c21\u0c2c\u0c4d\u0c2c\u0c41 \u0c2e\u0c4a\u0c24\u0c4d\u0c24\u0c02 \u0c35\u0c3f\u0c35\u0c30\u0c3e\u0c32\u0c41 \u0c35\u0c47\u0c2f\u0c02\u0c21\u0c3f ",
					"\u0c2e\u0c4a\u0c24\u0c4d\u0c24\u0c02:",
					"\u0c2e\u0c40 \u0c21\u0c47\u0c1f\u0c3e \u0c35\u0c3f\u0c1c\u0c2f\u0c35\u0c02\u0c24\u0c2e\u0c41\u0c17\u0c3e \u0c2d\u0c26\u0c4d\u0c30\u0c2a\u0c30\u0c1a\u0c2c\u0c21\u0c3f\u0c28\u0c26\u0c3f " };
			if (app.getScreenFlag().equals("SLMS")) {
				spinnerVisiable = true;
				formCode = "";
				title = "\u0c38\u0c2d\u0c4d\u0c2f\u0c32 \u0c17\u0c24 \u0c2a\u0c4a\u0c26\u0c41\u0c2a\u0c41 \u0c28\u0c3f\u0c32\u0c4d\u0c35\u0c32";
				spinnerValues = new String[] { "Select",
						"General/Compulsory Savings", "Health Savings",
						"Educational Savings", "Other Savings", "SN Savings",
						"VO Savings" };
			} else if (app.getScreenFlag().equals("SLGF")) {
				formCode = "SLGF";
				title = "\u0c17\u0c4d\u0c30\u0c3e\u0c02\u0c1f\u0c41\u0c32\u0c41, \u0c07\u0c24\u0c30 \u0c28\u0c3f\u0c27\u0c41\u0c32\u0c41"; 
				labels = new String[] {
						"\u0c30\u0c3f\u0c35\u0c3e\u0c32\u0c4d\u0c35\u0c3f\u0c02\u0c17\u0c4d \u0c2b\u0c02\u0c21\u0c4d",
						"\u0c0e\u0c38\u0c4d \u0c1c\u0c3f \u0c0e\u0c38\u0c4d \u0c35\u0c48 \u0c38\u0c2c\u0c4d\u0c38\u0c3f\u0c21\u0c40 \u0c2b\u0c02\u0c21\u0c4d",
						"\u0c2a\u0c3f \u0c13 \u0c2a\u0c3f \u0c2b\u0c02\u0c21\u0c4d",
						"\u0c06\u0c38\u0c4d\u0c24\u0c41\u0c32 \u0c15\u0c4a\u0c30\u0c15\u0c41\u00a0\u0c17\u0c4d\u0c30\u0c3e\u0c02\u0c1f\u0c41\u0c32\u0c41",
						"\u0c07\u0c24\u0c30 \u0c17\u0c4d\u0c30\u0c3e\u0c02\u0c1f\u0c41\u0c32\u0c41/\u0c28\u0c3f\u0c27\u0c41\u0c32\u0c41",
						"\u0c07\u0c24\u0c30 \u0c2d\u0c3e\u0c26\u0c4d\u0c2f\u0c24\u0c32\u0c41",
						"\u0c05\u0c27\u0c3f\u0c15\u00a0\u0c30\u0c3e\u0c2c\u0c21\u0c3f (\u0c2c\u0c4d\u0c2f\u0c3e\u0c02\u0c15\u0c41 / \u0c05\u0c02\u0c24\u0c30\u0c4d\u0c17\u0c24 \u0c05\u0c2a\u0c4d\u0c2a\u0c41\u0c32 \u0c2a\u0c48 \u0c35\u0c21\u0c4d\u0c21\u0c40\u0c32\u0c41, etc)",
						"\u0c1c\u0c46\u0c02\u0c21\u0c30\u0c4d \u0c15\u0c3e\u0c02\u0c1f\u0c4d\u0c30\u0c3f\u0c2c\u0c4d\u0c2f\u0c42\u0c37\u0c28\u0c4d",
						"\u0c38\u0c02\u0c18\u0c3e\u0c28\u0c3f \u0c15\u0c3f \u0c35\u0c1a\u0c4d\u0c1a\u0c3f\u0c28 \u0c2a\u0c3e\u0c35\u0c32\u0c3e\u0c35\u0c21\u0c4d\u0c21\u0c3f",
						"\u0c38\u0c02\u0c18\u0c3e\u0c28\u0c3f \u0c15\u0c3f \u0c35\u0c1a\u0c4d\u0c1a\u0c3f\u0c28 \u0c35\u0c48.\u0c2f\u0c38\u0c4d.\u0c06\u0c30\u0c4d. \u0c35\u0c21\u0c4d\u0c21\u0c40 \u0c30\u0c3e\u0c2f\u0c3f\u0c24\u0c40",
						"\u0c38\u0c02\u0c18\u0c3e\u0c28\u0c3f \u0c15\u0c3f \u0c35\u0c1a\u0c4d\u0c1a\u0c3f\u0c28 \u0c35\u0c48.\u0c2f\u0c38\u0c4d.\u0c06\u0c30\u0c4d. \u0c06\u0c38\u0c30\u0c3e",
						"\u0c2a\u0c38\u0c41\u0c2a\u0c41 \u0c15\u0c41\u0c02\u0c15\u0c41\u0c2e -1 \u0c30\u0c3e\u0c2f\u0c3f\u0c24\u0c40 \u0c28\u0c3f\u0c32\u0c4d\u0c35\u0c32\u0c41",
						"\u0c2a\u0c38\u0c41\u0c2a\u0c41 \u0c15\u0c41\u0c02\u0c15\u0c41\u0c2e -2 \u0c30\u0c3e\u0c2f\u0c3f\u0c24\u0c40 \u0c28\u0c3f\u0c32\u0c4d\u0c35\u0c32\u0c41",
						"\u0c2a\u0c46\u0c1f\u0c4d\u0c1f\u0c41\u0c2c\u0c21\u0c3f \u0c28\u0c3f\u0c27\u0c3f" };
			} else if (app.getScreenFlag().equals("SAID")) {
				formCode = "SAID";
				title = "\u0c38\u0c02\u0c18\u0c02 \u0c17\u0c24 \u0c2a\u0c46\u0c1f\u0c4d\u0c1f\u0c41\u0c2c\u0c21\u0c41\u0c32\u00a0\u0c28\u0c3f\u0c32\u0c4d\u0c35\u0c32\u0c41";
				labels = new String[] {
						"\u0c06\u0c38\u0c4d\u0c24\u0c41\u0c32 \u0c15\u0c4a\u0c28\u0c41\u0c17\u0c4b\u0c32\u0c41",
						"\u0c17\u0c4d\u0c30\u0c3e\u0c2e \u0c38\u0c02\u0c18\u0c02 \u0c32\u0c4b \u0c35\u0c3e\u0c1f\u0c3e\u0c27\u0c28\u0c02",
						"\u0c17\u0c4d\u0c30\u0c3e\u0c2e \u0c38\u0c02\u0c18\u0c02 \u0c32\u0c4b \u0c2a\u0c4a\u0c26\u0c41\u0c2a\u0c41",
						"\u0c38\u0c4d\u0c24\u0c4d\u0c30\u0c40 \u0c28\u0c3f\u0c27\u0c3f\u0c32\u0c4b \u0c35\u0c3e\u0c1f\u0c3e\u0c27\u0c28\u0c02",
						"\u0c38\u0c4d\u0c24\u0c4d\u0c30\u0c40 \u0c28\u0c3f\u0c27\u0c3f\u0c32\u0c4b \u0c2a\u0c4a\u0c26\u0c41\u0c2a\u0c41",
						"\u0c2e\u0c39\u0c3f\u0c33\u0c3e \u0c2c\u0c4d\u0c2f\u0c3e\u0c02\u0c15\u0c41 \u0c32\u0c4b \u0c35\u0c3e\u0c1f\u0c3e\u0c27\u0c28\u0c02",
						"\u0c2e\u0c39\u0c3f\u0c33\u0c3e \u0c2c\u0c4d\u0c2f\u0c3e\u0c02\u0c15\u0c41 \u0c32\u0c4b \u0c2a\u0c4a\u0c26\u0c41\u0c2a\u0c41",
						"\u0c2c\u0c4d\u0c2f\u0c3e\u0c02\u0c15\u0c41 \u0c32\u0c4b \u0c1f\u0c30\u0c4d\u0c2e\u0c4d \u0c21\u0c3f\u0c2a\u0c4b\u0c38\u0c3f\u0c1f\u0c4d",
						"\u0c07\u0c24\u0c30 \u0c38\u0c02\u0c38\u0c4d\u0c25\u0c32\u0c32\u0c4b \u0c2a\u0c46\u0c1f\u0c4d\u0c1f\u0c41\u0c2c\u0c21\u0c41\u0c32\u0c41" };
			} else if (app.getScreenFlag().equals("SABD")) {
				formCode = "SABD";
				title = "\u0c38\u0c02\u0c18\u0c02 \u0c07\u0c24\u0c30 \u0c28\u0c3f\u0c32\u0c4d\u0c35\u0c32";
				labels = new String[] {
						"\u0c38\u0c02\u0c18\u0c02 \u0c32\u0c4b \u0c28\u0c17\u0c26\u0c41 \u0c28\u0c3f\u0c32\u0c4d\u0c35",
						"\u0c2c\u0c4d\u0c2f\u0c3e\u0c02\u0c15\u0c41 \u0c32\u0c4b \u0c28\u0c17\u0c26\u0c41 \u0c28\u0c3f\u0c32\u0c4d\u0c35",
						"\u0c05\u0c27\u0c3f\u0c15\u00a0\u0c16\u0c30\u0c4d\u0c1a\u0c41",
						"\u0c30\u0c3e\u0c35\u0c32\u0c38\u0c3f\u0c28 \u0c07\u0c24\u0c30 \u0c2e\u0c4a\u0c24\u0c4d\u0c24\u0c3e\u0c32\u0c41",
						"\u0c38\u0c2d\u0c4d\u0c2f\u0c41\u0c32\u0c15\u0c41 \u0c07\u0c1a\u0c4d\u0c1a\u0c3f\u0c28 \u0c2a\u0c3e\u0c35\u0c32\u0c3e\u0c35\u0c21\u0c4d\u0c21\u0c3f",
						"\u0c38\u0c2d\u0c4d\u0c2f\u0c41\u0c32\u0c15\u0c41 \u0c07\u0c1a\u0c4d\u0c1a\u0c3f\u0c28 \u0c35\u0c48.\u0c2f\u0c38\u0c4d.\u0c06\u0c30\u0c4d. \u0c35\u0c21\u0c4d\u0c21\u0c40 \u0c30\u0c3e\u0c2f\u0c3f\u0c24\u0c40",
						"\u0c38\u0c02\u0c18\u0c3e\u0c28\u0c3f \u0c15\u0c3f \u0c07\u0c1a\u0c4d\u0c1a\u0c3f\u0c28 \u0c35\u0c35\u0c48.\u0c2f\u0c38\u0c4d.\u0c06\u0c30\u0c4d. \u0c06\u0c38\u0c30\u0c3e",
						"\u0c2a\u0c38\u0c41\u0c2a\u0c41 \u0c15\u0c41\u0c02\u0c15\u0c41\u0c2e -1 \u0c30\u0c3e\u0c2f\u0c3f\u0c24\u0c40 \u0c28\u0c3f\u0c32\u0c4d\u0c35\u0c32\u0c41",
						"\u0c2a\u0c38\u0c41\u0c2a\u0c41 \u0c15\u0c41\u0c02\u0c15\u0c41\u0c2e -2 \u0c30\u0c3e\u0c2f\u0c3f\u0c24\u0c40 \u0c28\u0c3f\u0c32\u0c4d\u0c35\u0c32\u0c41" };
			}
		}
	}

	/**
	 * Builds formCode$groupId$total followed by one "$value" per row, or "$memberId,value" with
	 * the spinner, and returns {total, string}. For example, SABD with rows 100, blank and 50
	 * gives {"150", "SABD$<id>$150$100$0$50"}. The total is known only after the loop, so the
	 * values collect in tdata and are appended after it.
	 */
	private String[] frameString() {
		int tot = 0;
		String tdata = "";
		StringBuilder sb = new StringBuilder();
		sb.append(formCode + "$"); // inserting form code
		sb.append(app.getShgId() + "$");
		for (int i = 0, j = 1; i < et.length; i++, j++) {
			String value = et[i].getText().toString().trim();
			value = value.length() > 0 ? value : "0";
			tot += Integer.parseInt(value);
			if (spinnerVisiable) {
				// Row i matches group-string entry i + 1, as in initializeFields. The member id is
				// the text before the first '|'.
				String memb = app.getShgString()[j];
				tdata += "$" + memb.substring(0, memb.indexOf("|")) + "," + value;
			} else {
				tdata += "$" + value;
			}
		}

		sb.append(tot + tdata);
		return new String[] { tot + "", sb.toString().trim() };
	}

	private boolean isValiadte() {
		// With the spinner, a save needs a chosen form. An empty formCode, or a spinner the helper
		// reports as empty or zero, puts an error on the spinner.
		if (spinnerVisiable && formCode.equals("")) {
			Helper.setSPError(this, sp_values);
			return false;
		}
		if (spinnerVisiable && Helper.isViewEmptyOrZero(sp_values)) {
			Helper.setSPError(this, sp_values);
			return false;
		}

		// Only SLGS requires every field to be non-empty and non-zero. The first failing field
		// gets the error and the loop stops, so one message shows at a time.
		if (formCode.equals("SLGS")) {
			int count = 0;
			for (int i = 0; i < et.length; i++) {
				if (Helper.isViewEmptyOrZero(et[i])) {
					count++;
					et[i].setTypeface(app.getTypeface());
					Helper.setETError(et[i], formAlert[1]
							+ tv[i].getText().toString().trim());
					break;
				}
			}
			return count == 0 ? true : false;
		}
		return true;
	}

	/**
	 * Public with a View argument, as a click handler needs. Nothing is written when validation
	 * fails.
	 */
	public void Save(View v) {
		if (isValiadte()) {
			String[] saveData = frameString();

			System.out.println("sav:" + saveData[0] + ":" + saveData[1]);
			// Counts again instead of reusing searchRecord, so a formCode changed through the
			// spinner is looked up afresh.
			searchRecord = mbkdh.getCountByValues("StartupBalance",
					new String[] { "shg_id", "form_flag" }, new String[] {
							app.getShgId(), formCode });
			if (searchRecord > 0) {

				mbkdh.updateByValues("StartupBalance",
						new String[] { "trans_tot", "form_str" },
						new String[] { saveData[0], saveData[1] },
						new String[] { "shg_id", "form_flag" }, new String[] {
								app.getShgId(), formCode });

			} else {
				// Values are given as group id, formCode, total and framed string, matched by
				// position to the table's column list.
				mbkdh.insertintoTable(
						"StartupBalance",
						MBKTables.StartupBalance.startupbalance,
						new String[] { app.getShgId(), formCode, saveData[0],
								saveData[1] });

			}
			// Spinner screens show a plain alert. The other screens pass an intent to
			// StartupBalanceList along with the message.
			if (spinnerVisiable) {
				Helper.MyAlertBox(this, formAlert[3], app.getLangCode(),
						app.getTypeface());
			} else {
				Helper.MyAlertBoxWithIntent(this, formAlert[3],
						app.getLangCode(), app.getTypeface(), new Intent(this,
								StartupBalanceList.class));
			}
		}
	}

	@Override
	public void onBackPressed() {
		// Back always opens StartupBalanceList and finishes this screen, instead of returning
		// through the back stack.
		Intent in = new Intent(this, StartupBalanceList.class);
		startActivity(in);
		finish();
	}
}
