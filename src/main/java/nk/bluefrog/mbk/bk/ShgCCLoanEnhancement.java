/*
 * Shows and saves one self-help group's cash credit loan as three switchable panels: drawls, limit
 * enhancement and read-only status. onCreate takes the "ccldata" intent list and splits its
 * element 5 on '$' into dataSplit, which every panel reads by fixed index. initialize must run
 * formLabels, findViews and initializeFields in that order: labels are needed to caption the
 * views, and the views must exist before they are filled from dataSplit and from any saved MDCL or
 * MECL row in ShgLoans. The spinner picks the visible panel, and save uses the same position to
 * run that panel's rules. A valid entry is written as one '$'-joined form_str row, updated by UID
 * if one exists or inserted otherwise, and the screen then closes. Editing the enhanced credit
 * amount recomputes the insurance premium through the TextWatcher, but only once listenerFlag is
 * set at the end of initializeFields.
 */
package nk.bluefrog.mbk.bk;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import nk.bluefrog.mbk.App;
import nk.bluefrog.mbk.R;
import nk.bluefrog.mbk.helper.Helper;
import nk.bluefrog.mbk.helper.MBKDBHelper;
import nk.bluefrog.mbk.helper.MBKLabels;
import nk.bluefrog.mbk.helper.MBKTables;
import nk.bluefrog.mbk.helper.Validate;

/*
 *Description: For entering the Cash Credit Loans Drawls and Enhancement details.
 */
public class ShgCCLoanEnhancement extends Activity implements TextWatcher{

	/**
	 * Input and display fields grouped by panel: the first fourteen are looked up under
	 * data_drawl, the next nine under data_enhancement and the rest under data_status, all in
	 * findViews.
	 */
	EditText loanAccountNumberTF,loanSanctionedDateTF,loanSanctionedAmountTF,teanibilityTF,
			amountTF,fromDateTF,toDateTF,drawlNumberDTF,drawlDateTF,drawlAmountDTF,
			limitedAvailableForLendingTF,drawlNumberCTF,drawlDateDF,drawlAmountCTF,
			loanAccountNumberTF_enhance,previousCreditLimitTF,currentEnhancedCreditAmountTF,
			currentEnhancedDateCLDF,loanAccountNumberDTF,previousDrawingPowerTF,currentEnhancedDrawingPowerTF,
			currentEnhancedDateDPDF,loanInsurancePremiumTF,principalRepaidTF,interestRepaidTF,
			principalODTF,interestODTF,totalODTF,loanOutstandingTF,cCLimitAvailableTF,totalVLRReceivedTF,
			principalOutstandingAfterVLRAdjustmentTF;
	
	/**
	 * Position 0, 1 or 2 both selects the visible panel and decides which branch validate runs.
	 */
	Spinner spn_typeofTab;
             
	MBKDBHelper mbkdh;
	/**
	 * Existing drawl row for this loan as [form_str, UID] lists; a non-empty list makes validate
	 * update that UID instead of inserting a new row.
	 */
	List<List<String>> recordMDCL;
	/**
	 * Same as recordMDCL but for the enhancement (MECL) row.
	 */
	List<List<String>> recordMECL;
	/**
	 * Fields of the loan record passed in the intent, read by position, e.g. index 3 fills the
	 * account number and index 4 the sanction date, and both also become the lookup keys for saved
	 * rows.
	 */
	String[] dataSplit;
	ArrayList<String> ccldata;
	/**
	 * Parsed from dataSplit[13] in initializeFields; it scales the premium computed in
	 * itemStateChanged, and zero gives a premium of 0.
	 */
	int monthlyMinimumPercent = 0;
	App app;
    String [] typesOfTabsStr;
    String [] formLabels,vlrApplicable,formAlert,customItemLabels,extraLabels;
	View data_enhancement,data_drawl,data_status;
	/**
	 * Each constant is both a managed dialog id and the value stored in dateFlag, so one picker
	 * listener can serve three date fields.
	 */
	static final int DATEFLAG1 = 1, DATEFLAG2 = 2 , DATEFLAG3 = 3 ;
	/**
	 * Set in onCreateDialog to the id being built, then read by showdatepicker to choose which
	 * field gets the picked date.
	 */
	int dateFlag = 0;
	
	//trapping date to the edit text fields
		private void setETDate(final EditText etDate, final int dialogID) {
			// Makes the date field open the picker on click; removeDialog discards the cached
			// managed dialog so onCreateDialog runs again and seeds the picker from the field's
			// current text.
			etDate.setClickable(true);
			etDate.setFocusable(true);
			etDate.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					etDate.requestFocus();
					removeDialog(dialogID);
					showDialog(dialogID);
				}
			});
		}
	//To get edittext String
		private String getText(EditText et) {
			// Trimmed text so stray spaces do not affect comparisons against "0" or date parsing.
			return et.getText().toString().trim();
		}
		
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.drawlenhancecashcreditloans);
		
		mbkdh = new MBKDBHelper(this);
   	 	app=(App)getApplication();
		// The incoming list must hold at least six entries; element 5 carries the whole loan
		// record.
		ccldata=getIntent().getStringArrayListExtra("ccldata");
		
		// "\\$" escapes the regex end anchor so the split happens on the literal dollar sign.
		dataSplit=ccldata.get(5).toString().trim().split("\\$");
		initialize();
			}

	/**
	 * Computes the premium as floor(increase * monthlyMinimumPercent * 0.4 / 100), where the
	 * increase counts only when the new limit is above the previous one. Example: previous 100000,
	 * enhanced 150000, percent 2 gives increase 50000, 50000*2*0.4/100 = 400. An equal or lower
	 * amount gives increase 0 and premium 0, and an empty field writes "0".
	 */
	public void itemStateChanged() {
		
		if(currentEnhancedCreditAmountTF.getText().toString().trim().length()>0)
		{
			int prLimit=0,loanIns = 0,remainingTot = 0;
			int cLimit ;
			// Both fields must hold integers; the previous limit comes from dataSplit[29].
			if(Integer.parseInt(currentEnhancedCreditAmountTF.getText().toString().trim())>Integer.parseInt(previousCreditLimitTF.getText().toString().trim()))
			{
				prLimit=Integer.parseInt(previousCreditLimitTF.getText().toString().trim());
				System.out.println("p: "+prLimit);
				cLimit=Integer.parseInt(currentEnhancedCreditAmountTF.getText().toString().trim());
				remainingTot = cLimit-prLimit;
				System.out.println("c: "+cLimit);
			}
			System.out.println("remainingTot: "+remainingTot);
			// The increase is multiplied by the percent in int arithmetic before the cast, and
			// Math.floor drops any fraction, e.g. 12345*1*0.4/100 = 49.38 becomes 49.
			loanIns = (int) Math.floor((double)(remainingTot*monthlyMinimumPercent)*0.4/100);
			System.out.println(remainingTot+"loanIns"+loanIns);
			loanInsurancePremiumTF.setText(loanIns+"");
		}
		else
			loanInsurancePremiumTF.setText("0");
			
	}
	
	boolean listenerFlag=false;
	@Override
	public void afterTextChanged(Editable s) {
		// Callbacks are skipped until initializeFields has run, so the premium restored from a
		// saved enhancement record is kept when it sets the enhanced amount text, rather than
		// being recalculated at once. The user's first edit is not skipped.
		if (listenerFlag)
	        itemStateChanged();
	}

	/**
	 * Only afterTextChanged is used; the other two watcher callbacks are required by the interface
	 * and do nothing.
	 */
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
	
	
	
	/**
	 * One save button serves every panel; its caption switches between Save and Update, and
	 * language code 1 also gets the app typeface in bold.
	 */
	private void setButton(String label) {
		
		Button bt=(Button)findViewById(R.id.button_Save);
		if(app.getLangCode()==1)
			bt.setTypeface(app.getTypeface(), Typeface.BOLD);
		bt.setText(label);
		
	}

	//Validation 
	private void validate(){
		
		// Drawl rules run in order and the first failure sets an error on one field and stops;
		// nothing is saved and the screen stays open until every rule passes.
		if(spn_typeofTab.getSelectedItemPosition()==0)   // For cash credit drawls
		{
			// A drawl is saved when both the previous drawl date and the to-date read "0", or when
			// the date rules pass. Otherwise each rule only reports the first failing field.
			boolean datesValid = getText(drawlDateTF).equals("0") && getText(toDateTF).equals("0");
			if (!datesValid) {
				if (!Validate.compareDates(Helper.getDateField(drawlDateTF.getText().toString().trim()),Helper.getDateField(toDateTF.getText().toString().trim()))) {
					Helper.setETError(drawlDateTF,formAlert[7]);
				}
				else if (!Validate.compareDates(Helper.getDateField(drawlDateDF.getText().toString().trim()),Helper.getDateField(toDateTF.getText().toString().trim()))) {
					Helper.setETError(drawlDateDF,formAlert[1]+formLabels[9]);
				}
				else if (!Validate.compareDatesStringDate(drawlDateTF.getText().toString().trim(),Helper.getDateField(drawlDateDF.getText().toString().trim()))) {
					Helper.setETError(drawlDateDF,formAlert[1]+formLabels[9]);
				}
				else if (!Validate.compareDatesStringDate(Helper.getDateString(Helper.getDateField(drawlDateDF.getText().toString().trim())),new Date())) {
					Helper.setETError(drawlDateDF,formAlert[1]+formLabels[9]);
				}
				else
					datesValid = true;
			}
			if(datesValid)
			{
				// Amount rules: it must be present, above zero, no more than the limit available
				// for lending, and no more than the current drawing power. Example: available
				// 30000 and drawing power 25000 with 28000 entered passes the first cap but fails
				// the drawing power one.
				if(drawlAmountCTF.getText().toString().trim().length()<=0)
				{
					Helper.setETError(drawlAmountCTF,formAlert[1]+formLabels[10]);
				}
				else if(Integer.parseInt(drawlAmountCTF.getText().toString().trim())<=0)
				{
					Helper.setETError(drawlAmountCTF,formAlert[1]+formLabels[10]);
				}
				else if(Integer.parseInt(drawlAmountCTF.getText().toString().trim())>Double.parseDouble(limitedAvailableForLendingTF.getText().toString().trim()))
				{
					Helper.setETError(drawlAmountCTF,formAlert[1]+formLabels[10]+"\n"+formLabels[10]+" should be <= to "+formLabels[11]+"("+formLabels[11].trim()+")");
				}
				else if(Integer.parseInt(drawlAmountCTF.getText().toString().trim())>Integer.parseInt(amountTF.getText().toString().trim()))
				{
					Helper.setETError(drawlAmountCTF,formAlert[1]+formLabels[10]+"\n"+formLabels[10]+" should be <= to current drawing power("+formLabels[5]+")");
				}
				else
				{
					// Record layout by index: 0 MDCL, 1 group id, 2 CCL, 3 account, 4 sanction
					// date, 5 CC limit available, 6 tenability, 7 drawing power, 8 normalised
					// drawl date, 9 amount, 10 drawl number, 11 remaining limit. initializeFields
					// reads indexes 8 and 9 back, so the order must be kept. Example for index 11:
					// 30000 available minus 12000 drawn is 18000.
					String drawlsStr="MDCL"+"$"+
					app.getShgId()+"$"+
					"CCL"+"$"+
					loanAccountNumberTF.getText().toString().trim()+"$"+
					loanSanctionedDateTF.getText().toString().trim()+"$"+
					cCLimitAvailableTF.getText().toString().trim()+"$"+
					teanibilityTF.getText().toString().trim()+"$"+
					amountTF.getText().toString().trim()+"$"+
					Helper.getDateString(Helper.getDateField(drawlDateDF.getText().toString().trim()))+"$"+
					drawlAmountCTF.getText().toString().trim()+"$"+
					drawlNumberCTF.getText().toString().trim()+"$"+
					(Integer.parseInt(limitedAvailableForLendingTF.getText().toString().trim())-Integer.parseInt(drawlAmountCTF.getText().toString().trim())+"$");
					// Update replaces only form_str on the row matched by group id and the stored
					// UID; insert writes the MDCL flag, CCL code, account and sanction date that
					// initializeFields filters on, so the row is found on the next visit.
					if(recordMDCL.size()>0){
						mbkdh.updateByValues("ShgLoans",new String[] { "form_str" },new String[] {drawlsStr}, new String[] { "shg_id","UID" },new String[] { app.getShgId(),recordMDCL.get(0).get(1).toString().trim()});
					}
					else{
						mbkdh.insertintoTable("ShgLoans",MBKTables.ShgLoans.shgloans,new String[]{app.getShgId(),"MDCL", "CCL", dataSplit[3], dataSplit[4],"",	"",drawlsStr,"MI"});
					}
					// Only a successful save shows the confirmation and closes the screen.
					Helper.showToast(this, formAlert[0]);
					finish();
					
				}
			}
		}
		else if(spn_typeofTab.getSelectedItemPosition()==1)   // For cash credit enhancement
		{
			// Enhancement rules: the new credit amount must be strictly above the previous limit,
			// each enhancement date is checked against the app's startup date and meeting date,
			// and the drawing power must be positive and within the enlarged headroom.
			if(currentEnhancedCreditAmountTF.getText().toString().trim().length()<=0)
			{
				Helper.setETError(currentEnhancedCreditAmountTF,formAlert[1]+formLabels[17]);
			}
			else if(Integer.parseInt(currentEnhancedCreditAmountTF.getText().toString().trim())<=Integer.parseInt(previousCreditLimitTF.getText().toString().trim()))
			{
				Helper.setETError(currentEnhancedCreditAmountTF,formAlert[1]+formLabels[17]);
			}
			else if (!Validate.compareDatesStringDate(app.getStartupDate(),Helper.getDateField(currentEnhancedDateCLDF.getText().toString().trim()))) {
				Helper.setETError(currentEnhancedDateCLDF,formAlert[1]+formLabels[16]);
			}
			else if (!Validate.compareDates(Helper.getDateField(currentEnhancedDateCLDF.getText().toString().trim()),Helper.getDateField(app.getMeetDate()))) {
				Helper.setETError(currentEnhancedDateCLDF,formAlert[1]+formLabels[16]);
			}
			else if(currentEnhancedDrawingPowerTF.getText().toString().trim().length()<=0)
			{
				Helper.setETError(currentEnhancedDrawingPowerTF,formAlert[1]+formLabels[18]);
			}
			else if(Integer.parseInt(currentEnhancedDrawingPowerTF.getText().toString().trim())<=0)
			{
				Helper.setETError(currentEnhancedDrawingPowerTF,formAlert[1]+formLabels[18]);
			}
			else if(Integer.parseInt(currentEnhancedDrawingPowerTF.getText().toString().trim())>((double)Integer.parseInt(currentEnhancedCreditAmountTF.getText().toString().trim())+Double.parseDouble(limitedAvailableForLendingTF.getText().toString().trim())-(double)Integer.parseInt(previousCreditLimitTF.getText().toString().trim())))
			{
				// Reached when the drawing power exceeds enhanced amount + limit available -
				// previous limit. Example: 150000 + 20000 - 100000 caps it at 70000.
				Helper.setETError(currentEnhancedDrawingPowerTF,formAlert[1]+formLabels[18]);
			}
			else if (!Validate.compareDatesStringDate(app.getStartupDate(),Helper.getDateField(currentEnhancedDateDPDF.getText().toString().trim()))) {
				Helper.setETError(currentEnhancedDateDPDF,formAlert[1]+formLabels[16]);
			}
			else if (!Validate.compareDates(Helper.getDateField(currentEnhancedDateDPDF.getText().toString().trim()),Helper.getDateField(app.getMeetDate()))) {
				Helper.setETError(currentEnhancedDateDPDF,formAlert[1]+formLabels[16]);
			}
			else
			{
				// Layout by index: 0 MECL, 1 group id, 2 CCL, 3 account, 4 sanction date, 5
				// enhanced amount, 6 limit date, 7 drawing power, 8 drawing power date, 9 new
				// available limit, 10 premium. initializeFields reads back 5 to 8 and 10. Index 9
				// uses the same sum as the drawing power cap, e.g. 150000 + 20000 - 100000 =
				// 70000.
				String eanhanceStr="MECL"+"$"+
						app.getShgId()+"$"+
						"CCL"+"$"+
						loanAccountNumberTF.getText().toString().trim()+"$"+
						loanSanctionedDateTF.getText().toString().trim()+"$"+
						currentEnhancedCreditAmountTF.getText().toString().trim()+"$"+
						Helper.getDateString(Helper.getDateField(currentEnhancedDateCLDF.getText().toString().trim()))+"$"+
						currentEnhancedDrawingPowerTF.getText().toString().trim()+"$"+ 
						Helper.getDateString(Helper.getDateField(currentEnhancedDateDPDF.getText().toString().trim()))+"$"+ 
						(Integer.parseInt(currentEnhancedCreditAmountTF.getText().toString().trim())+Integer.parseInt(limitedAvailableForLendingTF.getText().toString().trim())-Integer.parseInt(previousCreditLimitTF.getText().toString().trim()))+"$"+
						loanInsurancePremiumTF.getText().toString().trim();
	
			// Same update-or-insert choice as the drawl branch, keyed on the enhancement row's
			// UID.
			if(recordMECL.size()>0){
				mbkdh.updateByValues("ShgLoans",new String[] { "form_str" },new String[] {eanhanceStr}, new String[] { "shg_id","UID" },new String[] { app.getShgId(),recordMECL.get(0).get(1).toString().trim()});
			}
			else{
				mbkdh.insertintoTable("ShgLoans",MBKTables.ShgLoans.shgloans,new String[]{app.getShgId(),"MECL", "CCL", dataSplit[3], dataSplit[4],"",	"",eanhanceStr,"MI"});
			}
			Helper.showToast(this, formAlert[0]);
			finish();
			}
		}
	}
	/**
	 * Saves Cash Credit Loans Drawls And Enhancement needed details
	 * @param v
	 */
	public void save(View v)
	{
		// Validation and persistence happen together; there is no separate save step after
		// validate succeeds.
		validate();
		
	}
	
	/**
	 * Default initializer function called while this activity loads.	
	 */	
	private void initialize() {
		Runtime.getRuntime().gc();
		// Order matters: findViews captions views from the arrays formLabels builds, and
		// initializeFields writes into the views findViews looks up.
		formLabels();
		findViews();
		initializeFields();
	}

	/**
	 * Initializing all fields from findviews.
	 */
	
	
	private void  initializeFields(){
		// Starts as Save; only an existing drawl row switches it to Update, and an existing
		// enhancement row does not change it.
		setButton(MBKLabels.Button.Save[app.getLangCode()]);
		String[] dataOfDrawl = null, dataOfEnhancement = null;
		// Both lookups filter on group id, record flag, CCL code, account number and sanction
		// date, and only the first matching row is used.
		recordMDCL=mbkdh.getTableColDataByCond("ShgLoans","form_str,UID",  new String[] { "shg_id","form_flag","loan_code","loan_account_no","loan_sanctioned_date"}, new String[] { app.getShgId(), "MDCL","CCL" ,dataSplit[3],dataSplit[4]});
			if(recordMDCL.size()>0){
				setButton(MBKLabels.Button.Update[app.getLangCode()]);
				dataOfDrawl=recordMDCL.get(0).get(0).toString().trim().split("\\$");	
			}
		recordMECL=mbkdh.getTableColDataByCond("ShgLoans","form_str,UID",  new String[] {  "shg_id","form_flag","loan_code","loan_account_no","loan_sanctioned_date"}, new String[] {  app.getShgId(), "MECL","CCL" ,dataSplit[3],dataSplit[4]});
		if(recordMECL.size()>0){
			dataOfEnhancement=recordMECL.get(0).get(0).toString().trim().split("\\$");	
		}
		
		// Default for the date fields when no saved record supplies one.
		String currentDate = Helper.getTodayDate();
		
		loanAccountNumberTF.setText(dataSplit[3]);
		loanSanctionedDateTF.setText(dataSplit[4]);
		// Index 29 also seeds previousCreditLimitTF and index 30 also seeds
		// previousDrawingPowerTF, so sanctioned amount and previous limit always start equal, as
		// do current and previous drawing power.
		loanSanctionedAmountTF.setText(dataSplit[29]);
		teanibilityTF.setText(dataSplit[6]);
		amountTF.setText(dataSplit[30]);
		fromDateTF.setText(dataSplit[8]);
		toDateTF.setText(dataSplit[9]);
		drawlNumberDTF.setText(dataSplit[12]);
		monthlyMinimumPercent = Integer.parseInt(dataSplit[13]);
		
		// This previous drawl date and toDate are the two fields validate compares with "0" to
		// allow a drawl without date checks.
		drawlDateTF.setText(dataSplit[22]);
		drawlAmountDTF.setText(dataSplit[23]);
		limitedAvailableForLendingTF.setText(dataSplit[41]);
		
		// Next drawl number is the stored count plus one, e.g. "3" becomes "4"; dataSplit[12] must
		// be an integer.
		drawlNumberCTF.setText((Integer.parseInt(dataSplit[12])+1)+"");
		// A saved drawl restores its date and amount from form_str indexes 8 and 9; otherwise
		// today's date is used and the amount stays empty with a hint.
		if(recordMDCL.size()>0){
			drawlDateDF.setText(dataOfDrawl[8]);
			drawlAmountCTF.setText(dataOfDrawl[9]);
		}
		else{
			drawlDateDF.setText(currentDate);
			drawlAmountCTF.setHint("Drawl Amount");
		}
		
		loanAccountNumberTF_enhance.setText(dataSplit[3]);
		previousCreditLimitTF.setText(dataSplit[29]);
		
		// Both enhancement dates default to today and are overwritten below when a saved
		// enhancement exists.
		currentEnhancedDateCLDF.setText(currentDate);
		currentEnhancedDateDPDF.setText(currentDate);
		
		// The saved premium is restored as stored, because listenerFlag is still false while the
		// amount text is set; without a saved row the premium starts from dataSplit[16].
		if(recordMECL.size()>0){
			currentEnhancedCreditAmountTF.setText(dataOfEnhancement[5]);
			
			currentEnhancedDateCLDF.setText(dataOfEnhancement[6]);
			currentEnhancedDrawingPowerTF.setText(dataOfEnhancement[7]);
			currentEnhancedDateDPDF.setText(dataOfEnhancement[8]);
			loanInsurancePremiumTF.setText(dataOfEnhancement[10]);
		}
		else
		{
			currentEnhancedCreditAmountTF.setHint("Amount");
			
			currentEnhancedDateCLDF.setText(currentDate);
			currentEnhancedDrawingPowerTF.setText("");
			currentEnhancedDateDPDF.setText(currentDate);
			loanInsurancePremiumTF.setText(dataSplit[16]);
		}
		
		
		loanAccountNumberDTF.setText(dataSplit[3]);
		previousDrawingPowerTF.setText(dataSplit[30]);
		principalRepaidTF.setText(dataSplit[31]);
		interestRepaidTF.setText(dataSplit[32]);
		principalODTF.setText(dataSplit[33]);
		interestODTF.setText(dataSplit[34]);
		totalODTF.setText(dataSplit[35]);
		
		loanOutstandingTF.setText(dataSplit[37]);
		cCLimitAvailableTF.setText(dataSplit[38]);
		totalVLRReceivedTF.setText(dataSplit[39]);
		principalOutstandingAfterVLRAdjustmentTF.setText(dataSplit[40]);
		// Turned on only after every field is filled, so from here each edit of the enhanced
		// amount recomputes the premium.
		listenerFlag = true;
		Runtime.getRuntime().gc();
	}
	/**
	 * Finding views by their respective ids
	 * And setting Text to them from Labels(String[])
	 */
	private  void findViews(){
		
		// Each id sits at the same index as its caption in formLabels (31 of each), and validate's
		// error texts use those indexes too, so adding or moving an id means changing both arrays
		// and those indexes.
		int[] views={
				R.id.tv_typeofTab,
				R.id.tv_creditLoanAcntNo,R.id.tv_loanSanDate,R.id.tv_loanSanAmount,
				R.id.tv_teenability,R.id.tv_DrawingPowerAmount,R.id.tv_fromDate,R.id.tv_toDate,
				R.id.tv_drawl_DrawlNumber,R.id.tv_drawl_Date,R.id.tv_drawl_Amount,R.id.tv_limAvailForLending,
				R.id.tv_currentDrawlNumber,R.id.tv_currentDrawlDate,R.id.tv_currentDrawingAmount,
				R.id.tv_prevCreditLimit,R.id.tv_CurEnchancedDate,R.id.tv_curEnhancedCreditAmount,R.id.tv_curEnhancedDrawingPower,
				R.id.tv_preDrawingPower,R.id.tv_loanInsurancePremium,
				R.id.tv_principalPrepaid,R.id.tv_interestPrepaid,R.id.tv_principalOd,
				R.id.tv_interestOd,R.id.tv_totalOd,R.id.tv_loanOustanding,
				R.id.tv_cclimitAvailable,R.id.tv_totalVlrReceived,R.id.tv_vlrAdjustment,
				R.id.tv_currentEnhancedDate
		};
		
		Helper.setLabels(this, views, formLabels, app.getTypeface(), app.getLangCode());
		
		// Section titles paired in order with the seven customItemLabels entries.
		int[] titleviews = {R.id.tv_drwal, R.id.tv_currentDrawPowerLabel, R.id.tv_DrawlHistoryLabel, 
				R.id.tv_CurDrawPowerLabel, R.id.tv_CreditLimitEnhancementLabel, R.id.tv_DrawingPowerEnhanceLabel, R.id.tv_statusLabel};
		
		Helper.setLabels(this, titleviews, customItemLabels, app.getTypeface(), app.getLangCode());
		
		int[] dateviews = {R.id.tv_transDateLabel, R.id.tv_transDate, R.id.tv_meetingDatelabel, R.id.et_meetingDate};
		// Captions and values for the last transaction and meeting dates, shown from the app's
		// startup and meeting dates, which the enhancement rules also check against.
		Helper.setLabels(this, dateviews, new String[]{extraLabels[0], app.getStartupDate(), extraLabels[1], app.getMeetDate()}, app.getTypeface(), app.getLangCode());
				
		// Fields are looked up inside their panel container, since each panel only hides or shows
		// that container.
		data_drawl= findViewById(R.id.data_drawl);
		loanAccountNumberTF=(EditText) data_drawl.findViewById(R.id.et_creditLoanAcntNo);
		loanSanctionedDateTF=(EditText) data_drawl.findViewById(R.id.et_loanSanDate);
		loanSanctionedAmountTF=(EditText) data_drawl.findViewById(R.id.et_loanSanAmount);
		teanibilityTF=(EditText) data_drawl.findViewById(R.id.et_teenability);
		amountTF=(EditText) data_drawl.findViewById(R.id.et_DrawingPowerAmount);
		fromDateTF=(EditText) data_drawl.findViewById(R.id.et_fromDate);
		toDateTF=(EditText) data_drawl.findViewById(R.id.et_toDate);
		drawlNumberDTF=(EditText) data_drawl.findViewById(R.id.et_drawl_DrawlNumber);
		drawlDateTF=(EditText) data_drawl.findViewById(R.id.et_drawl_Date);
		drawlAmountDTF=(EditText) data_drawl.findViewById(R.id.et_drawl_Amount);
		limitedAvailableForLendingTF=(EditText) data_drawl.findViewById(R.id.et_limAvailForLending);
		drawlNumberCTF=(EditText) data_drawl.findViewById(R.id.et_currentDrawlNumber);
		drawlDateDF=(EditText) data_drawl.findViewById(R.id.et_currentDrawlDate);
		drawlAmountCTF=(EditText) data_drawl.findViewById(R.id.et_currentDrawingAmount);
		
		data_enhancement =  findViewById(R.id.data_enhancement);
		loanAccountNumberTF_enhance=(EditText) data_enhancement.findViewById(R.id.et_enhanceCreditLoanAcntNo);
		previousCreditLimitTF=(EditText) data_enhancement.findViewById(R.id.et_prevCreditLimit);
		currentEnhancedCreditAmountTF=(EditText) data_enhancement.findViewById(R.id.et_curEnhancedCreditAmount);
		currentEnhancedDateCLDF=(EditText) data_enhancement.findViewById(R.id.et_CurEnchancedDate);
		
		loanAccountNumberDTF=(EditText) data_enhancement.findViewById(R.id.et_drawingLoanAcntNo);
		previousDrawingPowerTF=(EditText) data_enhancement.findViewById(R.id.et_preDrawingPower);
		currentEnhancedDrawingPowerTF=(EditText) data_enhancement.findViewById(R.id.et_curEnhancedDrawingPower);
		currentEnhancedDateDPDF=(EditText) data_enhancement.findViewById(R.id.et_currentEnhancedDate);
		loanInsurancePremiumTF=(EditText) data_enhancement.findViewById(R.id.et_loanInsurancePremium);
		
		data_status = findViewById(R.id.data_status);
		principalRepaidTF=(EditText) data_status.findViewById(R.id.et_principalPrepaid);
		interestRepaidTF=(EditText) data_status.findViewById(R.id.et_interestPrepaid);
		principalODTF=(EditText) data_status.findViewById(R.id.et_principalOD);
		interestODTF=(EditText) data_status.findViewById(R.id.et_interestOd);
		totalODTF=(EditText) data_status.findViewById(R.id.et_totalOd);
		loanOutstandingTF=(EditText) data_status.findViewById(R.id.et_loanOustanding);
		cCLimitAvailableTF=(EditText) data_status.findViewById(R.id.et_cclimitAvailable);
		totalVLRReceivedTF=(EditText) data_status.findViewById(R.id.et_totalVlrReceived);
		principalOutstandingAfterVLRAdjustmentTF=(EditText) data_status.findViewById(R.id.et_vlrAdjustment);
		
		spn_typeofTab=(Spinner) findViewById(R.id.spn_typeofTab);
		Helper.setSpinnerData(this, spn_typeofTab, typesOfTabsStr);
		// Maps spinner position to the one panel to show; any other position changes nothing.
		spn_typeofTab.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				if(position==0){
					setVisiable(data_drawl);
				}else if(position==1){
					setVisiable(data_enhancement);
				}else if(position==2){
					setVisiable(data_status);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		//calling listener for current enchanced credit amount
		currentEnhancedCreditAmountTF.addTextChangedListener(this); 
		
		//calling method for set Trapping Dates to drawlDateDF,currentEnhancedDateCLDF,currentEnhancedDateDPDF 
		setETDate(drawlDateDF, DATEFLAG1);
		setETDate(currentEnhancedDateCLDF, DATEFLAG2);
		setETDate(currentEnhancedDateDPDF, DATEFLAG3);
	}
	
	@Override
	protected Dialog onCreateDialog(int id) {
		// Starts from now and is then moved to the clicked field's date, parsed by
		// Helper.getDateField; an unknown id keeps the current date.
		Calendar calendar = Calendar.getInstance();
		switch (id) {
		case DATEFLAG1:
			dateFlag = DATEFLAG1; // FOR drawlDateDF
			calendar.setTime(Helper.getDateField(getText(drawlDateDF)));
			break;
		case DATEFLAG2:
			dateFlag = DATEFLAG2; // FOR currentEnhancedDateCLDF
			calendar.setTime(Helper.getDateField(getText(currentEnhancedDateCLDF)));
			break;
		case DATEFLAG3:
			dateFlag = DATEFLAG3; // FOR currentEnhancedDateDPDF
			calendar.setTime(Helper.getDateField(getText(currentEnhancedDateDPDF)));
			break;
		}
		// The picker is not cancellable, so it closes only through the date-set path.
		Dialog dialog = new DatePickerDialog(this, showdatepicker,
				calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DAY_OF_MONTH));
		dialog.setCancelable(false);
		return dialog;
	}
	
	/**
	 * Listener that writes the picked date into the field selected by dateFlag
	 * 
	 */

	private DatePickerDialog.OnDateSetListener showdatepicker = new DatePickerDialog.OnDateSetListener()
	{
		@Override
		public void onDateSet(DatePicker view,int year, int month, int day) {
			String monthstr;
			String dayStr;
			
			// The picker's month is zero-based; adding one gives the calendar month.
			month = month + 1;
			
			monthstr = "" + month;
			// Single-digit month and day are zero-padded, e.g. month index 2 becomes "03" and day
			// 7 becomes "07".
			if (monthstr.length() == 1) 
				monthstr = "0" + month;
			
			dayStr = "" + day;
			
			if (dayStr.length() == 1) 
				dayStr = "0" + day;
			
			
			// Writes to the field whose dialog was created most recently; a dateFlag of 0 writes
			// nothing.
			if(dateFlag == DATEFLAG1)
				updatedate(drawlDateDF, dayStr, monthstr, "" + year);
			else if(dateFlag == DATEFLAG2)
				updatedate(currentEnhancedDateCLDF, dayStr, monthstr, "" + year);
			else if(dateFlag == DATEFLAG3)
				updatedate(currentEnhancedDateDPDF, dayStr, monthstr, "" + year);
		}
	};
	
	public void updatedate(EditText et, String dayStr, String monthstr, String year) {
		// Produces dd-MM-yyyy text, the format the other date fields hold and Helper.getDateField
		// reads.
		et.setText(dayStr + "-" + monthstr + "-" + year);
	}
	
	private void setVisiable(View v){
		// Hides all three panels first so exactly one is visible after the call.
		data_drawl.setVisibility(View.GONE);
		data_enhancement.setVisibility(View.GONE);
		data_status.setVisibility(View.GONE);
		v.setVisibility(View.VISIBLE);
	}
	
	/**
	  * Builds the label arrays for the current language
	  */
	private void formLabels() {
		// Language code 0 selects the English arrays and any other code the alternative set. Each
		// array must keep the same length and order in both branches, since views and error
		// messages index into them by position.
		if(app.getLangCode()==0)
		{
			// Index order matches the views array in findViews; validate uses indexes 5, 9, 10,
			// 11, 16, 17 and 18 in its error texts.
			formLabels =new String[] {"Type of Tab : ","Loan Account Number","Loan Sanction Date:","Loan Sanction Amount:","Tenability (In years):",
					"Amount","From Date","To Date","Drawl Number","Drawl Date","Drawl Amount","Limited Available For Lending","Drawl Number","Drawl "+"\u0020"+" Date",
					"Drawl Amount","Previous Credit Limit","Current Enhanced Date","Current Enhanced Credit Amount","Current Enhanced Drawing Power","Previous Drawing Power","Loan Insurance Premium",
					"Principal Repaid","Interest Repaid","Principal OD","Interest OD","Total OD","Loan Outstanding","CC Limit Available","Total VLR Received","Principal Outstanding After VLR Adjustment",
					"Current Enhanced Date"};
			
			vlrApplicable=new String[]{"Select","Yes","No"};
			// Spinner entries in panel order; their positions are the 0, 1 and 2 that validate and
			// the selection listener test.
			typesOfTabsStr = new String[]{"Drawls","Enhancement","Status"}; 
			// Index 0 is the success toast, index 1 the prefix for most field errors and index 7
			// the drawl date error; validate uses no others.
			formAlert = new String[] {"Details saved Successfully.","Please Enter valid details for:","Please Enter Valid Date For:","SHG Loan amount does not exceed SHG loan Balance.","Please enter value less then 100 for: ","And Account Number Should be: ","This loan details already exist with the other loan details. Please enter correct loan details.",
					"You are Not Elgible to Drawls the Amount","Please Enter Previous Credit Limit Amount + Present Enhanced Credit Amount details for:"};
			
			customItemLabels = new String[]{"Drawls", "Current Drawing Power", "Drawl History", 
					"Current Drawing Power", "Credit Limit Enhancement", "Drawing Power Enhancement", "Status"};
			
			extraLabels = new String[]{"Last Transaction Date", "Meeting Date"};
		}
		else
		{
			
			// Same 31 positions as the English formLabels, so every index used elsewhere lines up.
			formLabels =new String[] {"\u0c1f\u0c4d\u0c2f\u0c3e\u0c2c\u0c41 \u0c30\u0c15\u0c2e\u0c41 : ",
					"\u0c32\u0c4b\u0c28\u0c4d \u0c0e\u0c15\u0c4c\u0c02\u0c1f\u0c4d  \u0c28\u0c02\u0c2c\u0c30\u0c41",
					"\u0c0b\u0c23\u0c2e\u0c41 \u0c2e\u0c02\u0c1c\u0c42\u0c30\u0c41 \u0c24\u0c47\u0c26\u0c3f",
					"\u0c2e\u0c02\u0c1c\u0c41\u0c30\u0c48\u0c28 \u0c0b\u0c23\u0c2e\u0c41 \u0c28\u0c17\u0c26\u0c41\u0c2a\u0c30\u0c2a\u0c24\u0c3f \u0c2e\u0c4a\u0c24\u0c4d\u0c24\u0c02",
					"\u0c15\u0c3e\u0c32\u0c2a\u0c30\u0c3f\u0c2e\u0c3f\u0c24\u0c3f (\u0c38\u0c02\u0c35\u0c24\u0c4d\u0c38\u0c30\u0c3e\u0c32\u0c41 \u0c32\u0c4b )",
					"\u0c2a\u0c4d\u0c30\u0c38\u0c4d\u0c24\u0c41\u0c24 \u0c21\u0c4d\u0c30\u0c3e\u0c32\u0c4d \u0c2a\u0c30\u0c3f\u0c2e\u0c3f\u0c24\u0c3f \u0c2e\u0c4a\u0c24\u0c4d\u0c24\u0c02",
					"\u0c24\u0c47\u0c26\u0c3f \u0c28\u0c41\u0c02\u0c21\u0c3f",
					"\u0c24\u0c47\u0c26\u0c3f \u0c35\u0c30\u0c15\u0c41",
					"\u0c21\u0c4d\u0c30\u0c3e\u0c32\u0c4d \u0c28\u0c02\u0c2c\u0c30\u0c41",
					"\u0c21\u0c4d\u0c30\u0c3e\u0c32\u0c4d \u0c24\u0c47\u0c26\u0c3f",
					"\u0c21\u0c4d\u0c30\u0c3e\u0c32\u0c4d \u0c2e\u0c4a\u0c24\u0c4d\u0c24\u0c02",
					"\u0c05\u0c2a\u0c4d\u0c2a\u0c41 \u0c07\u0c1a\u0c4d\u0c1a\u0c41\u0c1f\u0c15\u0c41 \u0c2e\u0c3f\u0c17\u0c3f\u0c32\u0c3f\u0c28 \u0c2e\u0c4a\u0c24\u0c4d\u0c24\u0c02",
					"\u0c21\u0c4d\u0c30\u0c3e\u0c32\u0c4d \u0c28\u0c02\u0c2c\u0c30\u0c41",
					"\u0c21\u0c4d\u0c30\u0c3e\u0c32\u0c4d \u0c24\u0c47\u0c26\u0c3f",
					"\u0c21\u0c4d\u0c30\u0c3e\u0c32\u0c4d \u0c2e\u0c4a\u0c24\u0c4d\u0c24\u0c02",
					"\u0c1a\u0c3f\u0c35\u0c30\u0c3f \u0c15\u0c4d\u0c2f\u0c3e\u0c37\u0c4d \u0c15\u0c4d\u0c30\u0c46\u0c21\u0c3f\u0c1f\u0c4d \u0c2a\u0c30\u0c3f\u0c2e\u0c3f\u0c24\u0c3f",
					"\u0c2a\u0c4d\u0c30\u0c38\u0c4d\u0c24\u0c41\u0c24 \u0c15\u0c4d\u0c2f\u0c3e\u0c37\u0c4d \u0c15\u0c4d\u0c30\u0c46\u0c21\u0c3f\u0c1f\u0c4d \u0c2a\u0c30\u0c3f\u0c2e\u0c3f\u0c24\u0c3f \u0c2a\u0c46\u0c02\u0c1a\u0c3f\u0c28 \u0c24\u0c47\u0c26\u0c3f",
					"\u0c2a\u0c4d\u0c30\u0c38\u0c4d\u0c24\u0c41\u0c24\u0c02 \u0c2a\u0c46\u0c02\u0c1a\u0c3f\u0c28 \u0c15\u0c4d\u0c2f\u0c3e\u0c37\u0c4d \u0c15\u0c4d\u0c30\u0c46\u0c21\u0c3f\u0c1f\u0c4d \u0c2a\u0c30\u0c3f\u0c2e\u0c3f\u0c24\u0c3f ",
					"\u0c2a\u0c4d\u0c30\u0c38\u0c4d\u0c24\u0c41\u0c24\u0c02 \u0c2a\u0c46\u0c02\u0c1a\u0c3f\u0c28 \u0c21\u0c4d\u0c30\u0c3e\u0c2f\u0c3f\u0c02\u0c17\u0c4d \u0c2a\u0c35\u0c30\u0c4d",
					"\u0c1a\u0c3f\u0c35\u0c30\u0c3f \u0c21\u0c4d\u0c30\u0c3e\u0c2f\u0c3f\u0c02\u0c17\u0c4d \u0c2a\u0c35\u0c30\u0c4d",
					"\u0c32\u0c4b\u0c28\u0c4d \u0c07\u0c28\u0c4d\u0c38\u0c42\u0c30\u0c46\u0c28\u0c4d\u0c38\u0c4d \u0c15\u0c4a\u0c30\u0c15\u0c41  ",
					"\u0c1a\u0c46\u0c32\u0c4d\u0c32\u0c3f\u0c02\u0c1a\u0c3f\u0c28 \u0c05\u0c38\u0c32\u0c41",
					"\u0c1a\u0c46\u0c32\u0c4d\u0c32\u0c3f\u0c02\u0c1a\u0c3f\u0c28 \u0c35\u0c21\u0c4d\u0c21\u0c40",
					"\u0c2c\u0c15\u0c3e\u0c2f\u0c3f \u0c05\u0c38\u0c32\u0c41",
					"\u0c2c\u0c15\u0c3e\u0c2f\u0c3f \u0c35\u0c21\u0c4d\u0c21\u0c40",
					"\u0c2c\u0c15\u0c3e\u0c2f\u0c3f \u0c2e\u0c4a\u0c24\u0c4d\u0c24\u0c02",
					"\u0c1a\u0c32\u0c4d\u0c32\u0c3f\u0c02\u0c1a\u0c35\u0c32\u0c38\u0c3f\u0c28 \u0c30\u0c41\u0c23 \u0c2e\u0c4a\u0c24\u0c4d\u0c24\u0c02 ",
					"\u0c2e\u0c3f\u0c17\u0c3f\u0c32\u0c3f\u0c28 \u0c28\u0c17\u0c26\u0c41\u0c2a\u0c30\u0c3f\u0c2e\u0c3f\u0c24\u0c3f",
					"\u0c35\u0c1a\u0c4d\u0c1a\u0c3f\u0c28 \u0c35\u0c3f.\u0c2f\u0c32\u0c4d.\u0c05\u0c30\u0c4d \u0c2e\u0c4a\u0c24\u0c4d\u0c24\u0c02",
					"\u0c35\u0c3f.\u0c2f\u0c32\u0c4d.\u0c05\u0c30\u0c4d  \u0c38\u0c30\u0c4d\u0c26\u0c41\u0c2c\u0c3e\u0c1f\u0c41 \u0c24\u0c30\u0c4d\u0c35\u0c3e\u0c24 \u0c1a\u0c46\u0c32\u0c4d\u0c32\u0c3f\u0c02\u0c1a\u0c35\u0c32\u0c38\u0c3f\u0c28 \u0c05\u0c2a\u0c4d\u0c2a\u0c41(\u0c05\u0c38\u0c32\u0c41) \u0c2e\u0c4a\u0c24\u0c4d\u0c24\u0c02",
					"\u0c2a\u0c4d\u0c30\u0c38\u0c4d\u0c24\u0c41\u0c24 \u0c2e\u0c46\u0c30\u0c41\u0c17\u0c48\u0c28 \u0c24\u0c47\u0c26\u0c40"};
			
			vlrApplicable=new String[]{"Select","Yes","No"};
			
			typesOfTabsStr = new String[]{"Drawls","Enhancement","Status"}; 
			
			// Same nine positions as the English formAlert.
			formAlert = new String[] {" \u0c21\u0c47\u0c1f\u0c3e \u0c35\u0c3f\u0c1c\u0c2f\u0c35\u0c02\u0c24\u0c2e\u0c41\u0c17\u0c3e \u0c38\u0c47\u0c35\u0c4d \u0c1a\u0c47\u0c2f\u0c2c\u0c21\u0c3f\u0c28\u0c26\u0c3f",
					"\u0c26\u0c2f\u0c1a\u0c47\u0c38\u0c3f \u0c38\u0c30\u0c48\u0c28 \u0c35\u0c3f\u0c32\u0c41\u0c35\u0c28\u0c3f \u0c28\u0c2e\u0c4b\u0c26\u0c41 \u0c1a\u0c47\u0c2f\u0c02\u0c21\u0c3f",
					"\u0c26\u0c2f\u0c1a\u0c47\u0c38\u0c3f \u0c38\u0c30\u0c48\u0c28 \u0c24\u0c47\u0c26\u0c3f \u0c28\u0c2e\u0c4b\u0c26\u0c41 \u0c1a\u0c47\u0c2f\u0c02\u0c21\u0c3f",
					"\u0c1a\u0c46\u0c32\u0c4d\u0c32\u0c3f\u0c02\u0c1a\u0c35\u0c32\u0c38\u0c3f\u0c28 \u0c30\u0c41\u0c23 / \u0c05\u0c2a\u0c4d\u0c2a\u0c41  \u0c28\u0c3f\u0c32\u0c4d\u0c35 \u0c2e\u0c02\u0c1c\u0c42\u0c30\u0c48\u0c28 \u0c30\u0c41\u0c23\u0c02 / \u0c05\u0c2a\u0c4d\u0c2a\u0c41  \u0c2e\u0c4a\u0c24\u0c4d\u0c24\u0c02 \u0c15\u0c28\u0c4d\u0c28\u0c3e \u0c0e\u0c15\u0c4d\u0c15\u0c41\u0c35\u0c17\u0c3e \u0c09\u0c02\u0c21\u0c15\u0c42\u0c21\u0c26\u0c41",
					"\u0c26\u0c2f\u0c1a\u0c47\u0c38\u0c3f 100 \u0c15\u0c28\u0c4d\u0c28\u0c3e \u0c24\u0c15\u0c4d\u0c15\u0c41\u0c35 \u0c35\u0c3f\u0c32\u0c41\u0c35\u0c28\u0c3f \u0c28\u0c2e\u0c4b\u0c26\u0c41 \u0c1a\u0c47\u0c2f\u0c02\u0c21\u0c3f",
					"\u0c2e\u0c30\u0c3f\u0c2f\u0c41 \u0c0e\u0c15\u0c4c\u0c02\u0c1f\u0c4d \u0c28\u0c02\u0c2c\u0c30\u0c41",
					"\u0c08 \u0c30\u0c41\u0c23 \u0c35\u0c3f\u0c35\u0c30\u0c3e\u0c32\u0c41 \u0c07\u0c02\u0c24\u0c15 \u0c2e\u0c41\u0c28\u0c41\u0c2a\u0c47 \u0c35\u0c41\u0c28\u0c4d\u0c28\u0c3e\u0c2f\u0c3f. \u0c26\u0c2f\u0c1a\u0c47\u0c38\u0c3f \u0c38\u0c30\u0c48\u0c28 \u0c0b\u0c23\u0c2e\u0c41 \u0c35\u0c3f\u0c35\u0c30\u0c3e\u0c32\u0c41 \u0c0e\u0c02\u0c1f\u0c30\u0c41 \u0c1a\u0c47\u0c2f\u0c02\u0c21\u0c3f",
					"\u0c21\u0c4d\u0c30\u0c3e\u0c32\u0c4d \u0c1a\u0c47\u0c2f\u0c41\u0c1f\u0c15\u0c41 \u0c05\u0c30\u0c4d\u0c39\u0c24 \u0c32\u0c47\u0c26\u0c41",
					"\u0c26\u0c2f\u0c1a\u0c47\u0c38\u0c3f \u0c1a\u0c3f\u0c35\u0c30\u0c3f \u0c21\u0c4d\u0c30\u0c3e\u0c2f\u0c3f\u0c02\u0c17\u0c4d \u0c2a\u0c35\u0c30\u0c4d \u0c2e\u0c30\u0c3f\u0c2f\u0c41 \u0c2a\u0c4d\u0c30\u0c38\u0c4d\u0c24\u0c41\u0c24\u0c02 \u0c2a\u0c46\u0c02\u0c1a\u0c3f\u0c28 \u0c15\u0c4d\u0c2f\u0c3e\u0c37\u0c4d \u0c15\u0c4d\u0c30\u0c46\u0c21\u0c3f\u0c1f\u0c4d \u0c2a\u0c30\u0c3f\u0c2e\u0c3f\u0c24\u0c3f \u0c06\u0c2a\u0c4d\u0c37\u0c28\u0c4d\u0c32\u0c15\u0c3f \u0c35\u0c3f\u0c32\u0c41\u0c35\u0c28\u0c3f \u0c28\u0c2e\u0c4b\u0c26\u0c41 \u0c1a\u0c47\u0c2f\u0c02\u0c21\u0c3f"};
			
			// Seven title captions in the same order as titleviews.
			customItemLabels = new String[]{"\u0c21\u0c4d\u0c30\u0c3e\u0c32\u0c4d",
					"\u0c2a\u0c4d\u0c30\u0c38\u0c4d\u0c24\u0c41\u0c24 \u0c21\u0c4d\u0c30\u0c3e\u0c32\u0c4d \u0c2a\u0c30\u0c3f\u0c2e\u0c3f\u0c24\u0c3f",
					"\u0c21\u0c4d\u0c30\u0c3e\u0c32\u0c4d \u0c35\u0c3f\u0c35\u0c30\u0c3e\u0c32\u0c41",
					"\u0c2a\u0c4d\u0c30\u0c38\u0c4d\u0c24\u0c41\u0c24 \u0c21\u0c4d\u0c30\u0c3e\u0c32\u0c4d \u0c2a\u0c30\u0c3f\u0c2e\u0c3f\u0c24\u0c3f",
					"\u0c15\u0c4d\u0c2f\u0c3e\u0c37\u0c4d \u0c15\u0c4d\u0c30\u0c46\u0c21\u0c3f\u0c1f\u0c4d \u0c28\u0c17\u0c26\u0c41 \u0c2a\u0c30\u0c3f\u0c2e\u0c3f\u0c24\u0c3f \u0c2a\u0c46\u0c02\u0c2a\u0c41",
					"\u0c21\u0c4d\u0c30\u0c3e\u0c2f\u0c3f\u0c02\u0c17\u0c4d \u0c2a\u0c35\u0c30\u0c4d \u0c2a\u0c46\u0c02\u0c2a\u0c41",
					"Status"};
			
			extraLabels = new String[]{"\u0c1a\u0c3f\u0c35\u0c30\u0c3f \u0c32\u0c3e\u0c35\u0c3e\u0c26\u0c47\u0c35\u0c40 \u0c24\u0c47\u0c26\u0c40",
					"\u0c38\u0c2e\u0c3e\u0c35\u0c47\u0c36 \u0c32\u0c3e\u0c35\u0c3e\u0c26\u0c47\u0c35\u0c40\u0c32 \u0c24\u0c47\u0c26\u0c3f"};
		}
	}

	@Override
	public void onBackPressed() {
		// Closes the screen without running validate, so unsaved edits are dropped.
		finish();
	}

}
