/*
 * Builds a financial report for the last uploaded meeting from one '*'-separated string passed in
 * the launching intent, and shows it as an HTML table in a WebView. onCreate splits the string
 * into splitString, then formLabels picks English or Telugu labels, findViews sets up the views,
 * and generateReport parses sections on a worker thread into the data Vectors. The worker posts
 * SUCCESS_DB or ERROR_DB to myhandler on the main thread. On success, generateHtml pairs each
 * label array with its Vector by index, and startWebView loads the page. Labels must be set before
 * views and report, and the Vectors must be full before generateHtml runs.
 */
package nk.bluefrog.mbk.reports;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import java.util.Vector;

import nk.bluefrog.mbk.App;
import nk.bluefrog.mbk.R;
import nk.bluefrog.mbk.helper.Helper;
import nk.bluefrog.mbk.helper.LoanFunctions;
import nk.bluefrog.mbk.helper.MBKDBHelper;

public class RP_LastUploadedMeeting extends Activity {

	/**
	 * Parts of the intent string split on '*'. Index 0 is scanned for ML-prefixed savings items, 1
	 * is the '$' receipts record, 2 is the '$' payments record, and 10 holds '^'-separated items
	 * such as SLGS, SLSL, OCCL, SABD and SLGF.
	 */
	String splitString[];
	MBKDBHelper mbkdh;
	TextView reporttitle;
	WebView webview;
	App app;
	/**
	 * Filled by formLabels for the current language. The length of each detail array sets how many
	 * rows generateHtml reads from the matching Vector, so each Vector must hold at least that
	 * many elements.
	 */
	private String[] tableTitles,title, savingsTitles,totalOpeningSavingsDetailsTitles,expendituresTitles,shgLoansTitles,
			 formAlerts;
	private String[] shgSustainabilityTitles,CashAndBankBalancesTitles;
	/**
	 * Written by the get* readers on the worker thread and read by generateHtml on the main thread
	 * only after the SUCCESS_DB message arrives.
	 */
	private Vector savingsData,totalOpeningSavingsDetailsData,expendituresData,shgLoansData,
			CashAndBankBalancesData, shgSustainabilityData;

	protected void onSaveInstanceState(Bundle outState) {
		outState.putString("lastMIString", lastMIString);
		outState.putStringArray("splitString", splitString);
		super.onSaveInstanceState(outState);
	}

	/**
	 * This runs after onCreate, so restored values replace the ones parsed from the intent. Report
	 * generation has already started from those intent values by then.
	 */
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		if (savedInstanceState != null) {
			lastMIString = savedInstanceState.getString("lastMIString");
			splitString = savedInstanceState.getStringArray("splitString");
		}
	}

	String lastMIString;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rp_cumulativefinancialshg);
		mbkdh=new MBKDBHelper(this);
		app=(App) getApplication();
		// Needs the intent to carry extras. Without the lastMIString key it shows a toast and
		// finishes instead of building the report.
		if(getIntent().getExtras().containsKey("lastMIString")){
			lastMIString=getIntent().getExtras().getString("lastMIString");
			// The '*' is escaped because String.split takes a regex. The string is trimmed first,
			// so surrounding whitespace does not change the first or last part.
			splitString=lastMIString.trim().split("\\*");
			initialize();
		}else{
			Helper.showToast(this, "Keys Missing!");
			finish();
		}
	}

	/**
	 * Order matters: formLabels sets title, used in findViews, and formAlerts, used in
	 * generateReport's dialog message.
	 */
	private void initialize() {
		formLabels();
		findViews();
		generateReport();
	}

	private void generateReport() {
		showMyDialog(formAlerts[0]+" "+formAlerts[1]);
		// All six readers share one try block. Any parse or index failure in any of them (a
		// non-numeric field, a short record) makes the whole report ERROR_DB, and nothing partial
		// is shown.
		new Thread(new Runnable() {
			@Override
			public void run() {
				// myhandler is built during field initialisation on the thread that creates the
				// activity, so handleMessage runs on the main thread, where touching the WebView
				// is allowed.
				Message m = myhandler.obtainMessage();
				Bundle bundleData = new Bundle();
				try {
					System.out.println("1");
					getSavingsData();
					System.out.println("2");
					getTotalOpeningSavingsDetailsData();
					System.out.println("3");
					getShgLoansData();
					System.out.println("4");
					getExpenditures();
					System.out.println("5");
					getcashAndBankBalancesData();
					getshgSustainability();
					bundleData.putString("KEY", "SUCCESS_DB");
				} catch (Exception e) {
					bundleData.putString("KEY", "ERROR_DB");
				}
				m.setData(bundleData);
				myhandler.sendMessage(m);
			}
		}).start();
	}

	private void findViews() {
		webview=(WebView)findViewById(R.id.webview);
		WebSettings webSettings = webview.getSettings();
		webSettings.setDefaultTextEncodingName("UTF-8");
		webSettings.setFixedFontFamily("fonts/gautami.ttf");
		reporttitle=(TextView)findViewById(R.id.reporttitle);
		reporttitle.setText(title[0]);
	}

	private void formLabels() {
		// A language code of 0 selects English; any other value selects Telugu. Both branches give
		// each array the same length (7, 3, 3, 9, 2, 2, 2), so row counts do not depend on
		// language.
		if(app.getLangCode()==0){
			formAlerts=new String[]{
					"Please wait!",
					"Data is processing."
			};
			title= new String[]{
					"Financial Report in this meeting",
			};
			tableTitles=new String[]{
					"Member savings in SHG",
					"Total Opening Savings Details",
					"All active loans till last uploaded meeting",
					"Expenditures",
					"Cash and Bank balances",
					"SHG Sustainability",
					"SHG corpus"
			};			
			savingsTitles=new String[]{
					"Opening Savings balance before last uploaded meeting : ",
					"Amount of savings done in previous meeting : ",
					"Closing Savings balance after last uploaded meeting : "
			};
	
			 totalOpeningSavingsDetailsTitles=new String[]{
					 "Sum of all the Loan types interests paid by Members : ",
					"Sum of all other receipts from members : ",
					 "Grants and Other funds : "
			};
			// Entry j of each loan string in shgLoansData is shown under title j. generateHtml
			// starts at j = 1, so the "Loan.No" title and the loan number are never displayed.
			shgLoansTitles=new String[]{
							"Loan.No : ",
							"Loan Type : ",
							"Sanctioned Date : ",
							"Sanctioned Amount : ",
							"Loan Repaid : ",
							"Loan Balance : ",
							"Overdue : ",
							"Overdue months : ",
							"Last Repayment Date : "
			};
			expendituresTitles= new String[]{
					"Honororium : ",
					"Other expenses : "	
			};
			CashAndBankBalancesTitles=new String[]{
					"Cash Balance till last uploaded meeting : ",
					"Bank balance till last uploaded meeting : "	
			};
			shgSustainabilityTitles=new String[]{
					"Loss Amount : ",
					"Profit amount : "	
			};


			
		}else{
			formAlerts= new String[]{
					"దయచేసి వేచివుండండి! ",
					 "డేట ప్రోసెస్ అవుతున్నది."
			};
			title=new String[]{
			"ఈ సమావేశంలో జరిగిన సంఘం ఆర్దిక లావాదేవీలు"
			};
			tableTitles=new String[]{
					"సంఘంలో సభ్యుల పొదుపులు",
					"మొత్తం ప్రారంభ పొదుపు వివరాలు",
					"సంఘం తీసుకున్న రుణాల వివరాలు",
					"ఖర్చులు : ",
					"నగదు మరియు బ్యాంకు నిల్వ : ",
					"సంఘ సుస్థిరత : ",
					"సంఘ నిధి : "
			};
			savingsTitles=new String[]{
					"ప్రారంభ పొదుపు నిల్వ : ",
					  "  ఈ సమావేశం లో చేసిన పొదుపులు : ",
					  "  ముగింపు పొదుపు నిల్వ : "
						
			};
			totalOpeningSavingsDetailsTitles=new String[]{
					 " జమ ఆయిన వడ్డీలు : ", 
					  " జమ ఆయిన ఇతరములు : ", 
					  "  ఇతరవసుళ్ళు/గ్రాంట్లు : "
			};
			shgLoansTitles=new String[]{
					"Loan.No : ", 
					"Loan Type : ", 
					"రుణం మంజూరైన  తేదీ : ", 
					 "  మంజూరైన రుణ మొత్తం : ", 
					 "  చెల్లించిన రుణమొత్తం : ", 
					 "  రుణ౦ నిల్వ : ",
					 " రుణం బకాయి : ",
					 " బకాయి నెలలు : ", 
					"  గత వాయిదా చెల్లించిన తేద : "
		
			};
			expendituresTitles= new String[]{
					"  సంఘం వి.ఓ.ఏ కి చెల్లించిన వేతనం : ",
					 "  ఇతర ఖర్చులు : "
			};	
			CashAndBankBalancesTitles=new String[]{
					"నగదునిల్వ : ", 
					"    బ్యాంకు నిల్వ : "
			};
			shgSustainabilityTitles=new String[]{
					"సంఘంలో లోటు : ", 
					"  సంఘంలో  మిగులు : "
			};
	}

	}
	/**
	 * PROGRESS DIALOG
	 */
	ProgressDialog pd;

	public void showMyDialog(String msg) {
		// Each call creates a new non-cancellable dialog and overwrites pd, so closeMyDialog only
		// dismisses the most recent one.
		pd = new ProgressDialog(this);
		pd.setMessage(msg);
		pd.setCancelable(false);
		pd.show();
	}

	public void closeMyDialog() {
		if (pd != null) {
			pd.dismiss();
		}
	}

	private Handler myhandler = new Handler() {
		public void handleMessage(Message msg) {
			closeMyDialog();
			String value = msg.getData().getString("KEY");
			// If building or loading the HTML throws, for example when a Vector has fewer elements
			// than its label array, the user gets a retry alert instead of a crash.
			if (value.trim().equals("SUCCESS_DB")) {
				try {
					String htmlresult=generateHtml();
					startWebView(htmlresult, webview);
				} catch (Exception e) {
					Helper.MyAlertBox(RP_LastUploadedMeeting.this, "Please try after some time",app.getLangCode(),app.getTypeface());
				}
			} else if (value.trim().equals("ERROR_DB")) {
				Helper.MyAlertBox(RP_LastUploadedMeeting.this, "Please try again",app.getLangCode(),app.getTypeface());
			}
		}
	};

	/**
	 * Field 2 of each '$' item is the amount. SLGS, SLES, SLHS and SLOS keep only their last
	 * occurrence, while every SLSS and SVOS occurrence is added. The ML items in part 0 give the
	 * meeting's savings. Example: SLGS 500, SLSS 200 and SLSS 100 give 800, and MLGS 50 gives 50,
	 * so the Vector becomes "750", "50", "800" (opening, this meeting, closing).
	 */
	private void getSavingsData(){
		savingsData=new Vector<>();
		String[] sdStr=splitString[10].trim().split("\\^");
		String[] miStr=splitString[0].trim().split("\\^");
		int sdSavingsTotal=0,miSavingsTotal=0;
		String gsSD=null,hsSD=null,esSD=null,osSD=null;
		for (int i = 0; i <sdStr.length; i++) {
			if(sdStr[i].startsWith("SLGS$")){
				gsSD=Helper.split(sdStr[i], "$")[2];
			}else if(sdStr[i].startsWith("SLES$")){
				esSD=Helper.split(sdStr[i], "$")[2];
			}else if(sdStr[i].startsWith("SLHS$")){
				hsSD=Helper.split(sdStr[i], "$")[2];
			}else if(sdStr[i].startsWith("SLOS$")){
				osSD=Helper.split(sdStr[i], "$")[2];
			}else if(sdStr[i].startsWith("SLSS$")||sdStr[i].startsWith("SVOS$")){
				sdSavingsTotal+=Integer.parseInt(Helper.split(sdStr[i], "$")[2]);
			}
		}
		// A null value means the item was absent and adds nothing.
		if(gsSD==null){	sdSavingsTotal+=0;	}else{	sdSavingsTotal+=Integer.parseInt(gsSD); }
		if(esSD==null){	sdSavingsTotal+=0;	}else{	sdSavingsTotal+=Integer.parseInt(esSD); }
		if(hsSD==null){	sdSavingsTotal+=0;	}else{	sdSavingsTotal+=Integer.parseInt(hsSD); }
		if(osSD==null){	sdSavingsTotal+=0;	}else{	sdSavingsTotal+=Integer.parseInt(osSD); }
		
		String gsMI=null,hsMI=null,esMI=null,osMI=null;
		for (int i = 0; i <miStr.length; i++) {
			if(miStr[i].startsWith("MLGS$")){
				gsMI=Helper.split(miStr[i], "$")[2];
			}else if(miStr[i].startsWith("MLES$")){
				esMI=Helper.split(miStr[i], "$")[2];
			}else if(miStr[i].startsWith("MLHS$")){
				hsMI=Helper.split(miStr[i], "$")[2];
			}else if(miStr[i].startsWith("MLOS$")){
				osMI=Helper.split(miStr[i], "$")[2];
			}
		}
		if(gsMI==null){	miSavingsTotal+=0;	}else{	miSavingsTotal+=Integer.parseInt(gsMI); }
		if(esMI==null){	miSavingsTotal+=0;	}else{	miSavingsTotal+=Integer.parseInt(esMI); }
		if(hsMI==null){	miSavingsTotal+=0;	}else{	miSavingsTotal+=Integer.parseInt(hsMI); }
		if(osMI==null){	miSavingsTotal+=0;	}else{	miSavingsTotal+=Integer.parseInt(osMI); }
		
		// Opening balance is derived as closing minus this meeting's savings, not read from the
		// data.
		savingsData.addElement(""+(sdSavingsTotal-miSavingsTotal));
		savingsData.addElement(""+miSavingsTotal);
		savingsData.addElement(""+sdSavingsTotal);
	}

	/**
	 * Builds three values: loan interests, other receipts, and grants. The grants value comes from
	 * field 2 of the first SLGF item only. With no SLGF item the Vector holds just two elements,
	 * and generateHtml fails on its third row.
	 */
	private void getTotalOpeningSavingsDetailsData() {
		totalOpeningSavingsDetailsData=new Vector<>();
		String[] receipts=Helper.split(splitString[1], "$");
		String[] sdString=Helper.split(splitString[10], "^");
		int total=0;
		
		// all loan interests
		for (int i = 27; i < 48; i++) {
			// Sums fields 27 through 47, which is 21 fields. Each must parse as an integer after
			// trimming, or the worker reports ERROR_DB.
			total+=Integer.parseInt(receipts[i].trim());
		}
		totalOpeningSavingsDetailsData.addElement(""+total);
		
		// other receipts
		total=0;
		// Adds the five fields 74 through 78.
		for (int i = 74; i < 79; i++) {
			total+=Integer.parseInt(receipts[i].trim());
		}
		// Index 108 is read only when the record is longer than 108 fields. A record of exactly
		// 108 fields, which has no index 108, skips it.
		if(receipts.length>108){
			total+= Integer.parseInt(receipts[108].trim());
		}
		totalOpeningSavingsDetailsData.addElement(""+total);
				
		
		// grants and other funds
		for (int i = 0; i < sdString.length; i++) {
			if(sdString[i].startsWith("SLGF$")){
				String[] sdSplit=Helper.split(sdString[i], "$");
				totalOpeningSavingsDetailsData.addElement(sdSplit[2]);
				break;
			}
		}
		
	}

	/**
	 * Each SLSL or OCCL item becomes one '$'-joined entry whose positions line up with
	 * shgLoansTitles. Repaid is derived as sanctioned minus balance: sanctioned 10000 with balance
	 * 4000 shows repaid 6000.
	 */
	private void getShgLoansData() {
		shgLoansData=new Vector<>();
		String[] sdString=Helper.split(splitString[10], "^");
		for (int i = 0; i < sdString.length; i++) {
			if(sdString[i].startsWith("SLSL$")){
				String[] sdSplit=Helper.split(sdString[i], "$");
				String lastRepayDate = sdSplit[20];
				boolean shgFlag = true;
				int monthGap = 0;
				try {
					// Counts months from field 20, the last repayment date, to today.
					monthGap = LoanFunctions.getNumberOfMonths(lastRepayDate,Helper.getTodayDate("yyyy-MM-dd")); // overDueMonths
				} catch (Exception e) {
					shgFlag = false;
				}
				// When the month count throws for an SLSL item, that loan is left out and the
				// other loans are kept.
				if (shgFlag) {
					shgLoansData.addElement(sdSplit[4]+"$"+LoanFunctions.getLoanName_new(sdSplit[2], app.getLangCode())
									+"$"+Helper.getSDateString(sdSplit[5])
									+"$"+sdSplit[6]
									+"$"+((Integer.parseInt(sdSplit[6].trim()))-(Integer.parseInt(sdSplit[11].trim()))+"").trim()
									+"$"+sdSplit[11]
									+"$"+sdSplit[17]
									+"$"+monthGap
									+"$"+Helper.getSDateString(lastRepayDate));
				}
			}
			if(sdString[i].startsWith("OCCL$")){
				String[] sdSplit=Helper.split(sdString[i], "$");
				// This month count is not wrapped locally. An exception here ends the worker's try
				// block and the report becomes ERROR_DB.
				long nom  = LoanFunctions.getNumberOfMonths(sdSplit[42], Helper.getTodayDate("yyyy-MM-dd"));
				shgLoansData.addElement(sdSplit[3]
						+"$"+LoanFunctions.getLoanName_new(sdSplit[2], app.getLangCode())
						+"$"+Helper.getSDateString(sdSplit[4])
						+"$"+sdSplit[29]
						+"$"+((Integer.parseInt(sdSplit[29].trim()))-(Integer.parseInt(sdSplit[40].trim()))+"").trim()
						+"$"+sdSplit[40]
						+"$"+sdSplit[35]
						+"$"+nom
						+"$"+Helper.getSDateString(sdSplit[42]));
			}
		}
		
	}
	
	private void getExpenditures() {
		expendituresData=new Vector<>();
		String[] payments=Helper.split(splitString[2], "$");
		// Expenditure and balance values come from fixed positions in the payments record (95, 97:
		// honorarium and other expenses; 103, 104: the closing cash and bank balances), and the record
		// must reach index 104.
		expendituresData.addElement(payments[95].trim());
		expendituresData.addElement(payments[97].trim());
	}
	private void getcashAndBankBalancesData() {
		// Re-splits the payments record rather than sharing the array with getExpenditures. Each
		// reader depends only on splitString.
		CashAndBankBalancesData=new Vector<>();
		String[] payments=Helper.split(splitString[2], "$");
		CashAndBankBalancesData.addElement(payments[103].trim());
		CashAndBankBalancesData.addElement(payments[104].trim());
	}

	/**
	 * Adds field 5 of every SABD item, then field 9 of every SLGF item. generateHtml reads only
	 * the first two elements as loss and profit. With one SABD and one SLGF, loss comes from SABD
	 * and profit from SLGF. With two SABD items, both rows come from SABD.
	 */
	private void getshgSustainability() {
		shgSustainabilityData=new Vector<>();
		String[] sdString=Helper.split(splitString[10], "^");
		for (int i = 0; i < sdString.length; i++) {
			if(sdString[i].startsWith("SABD$")){
				String[] sdSplit=Helper.split(sdString[i], "$");
				System.out.println("sdSplit length : "+sdSplit.length);
				shgSustainabilityData.addElement(sdSplit[5]);
			}
		}
		for (int i = 0; i < sdString.length; i++) {
			if(sdString[i].startsWith("SLGF$")){
				String[] sdSplit=Helper.split(sdString[i], "$");
				System.out.println("sdSplit length : "+sdSplit.length);
				shgSustainabilityData.addElement(sdSplit[9]);
			}
		}
	}
	
	/**
	 * GENERATE HTML //
	 */
	public String generateHtml() {
		// Builds one table with seven sections. The fixed-length sections read data element i for
		// label i. Each loan's type row is bolded so it acts as a heading for that loan's rows.
		StringBuffer sbf = new StringBuffer();
		sbf.append("<html xmlns=\"http://www.w3.org/1999/xhtml\">");

		sbf.append("<center><h4>" + title[0] + "</h4></center>");

		sbf.append("<table cellspacing=\"0\" cellpadding=\"4\" rules=\"all\" border=\"1\" " +
				"id=\"Gridview_Savings\" style=\"color:#333333; background: trasparent; width:100%;border-collapse:collapse;\">");
		sbf.append("<tbody>");			
		sbf.append("<tr>");
		sbf.append("<th align=\"center\" colspan=\"2\">"+tableTitles[0]+"</th>");
		sbf.append("</tr>");
		for (int i = 0; i < savingsTitles.length; i++) {
			sbf.append("<tr>");	
			sbf.append("<td align=\"left\">"	+ savingsTitles[i] + "</td>");
			sbf.append("<td align=\"left\">"	+ savingsData.elementAt(i).toString().trim() + "</td>");
			sbf.append("</tr>");
		}

		sbf.append("<tr>");
		sbf.append("<th align=\"center\" colspan=\"2\">"+tableTitles[1]+"</th>");
		sbf.append("</tr>");
		for (int i = 0; i < totalOpeningSavingsDetailsTitles.length; i++) {
			sbf.append("<tr>");	
			sbf.append("<td align=\"left\">"	+ totalOpeningSavingsDetailsTitles[i] + "</td>");
			sbf.append("<td align=\"left\">"	+ totalOpeningSavingsDetailsData.elementAt(i).toString().trim() + "</td>");
			sbf.append("</tr>");
		}
		
		sbf.append("<tr>");
		sbf.append("<th align=\"center\" colspan=\"2\">"+tableTitles[2]+"</th>");
		sbf.append("</tr>");
		for (int i = 0; i < shgLoansData.size(); i++) {
			String[] splitLoanData=Helper.split(shgLoansData.elementAt(i).toString().trim(), "$");
			// Starts at 1, so position 0 of each entry, the loan number, is skipped.
			for (int j = 1; j < splitLoanData.length; j++) {
				if(j==1){
					sbf.append("<tr>");	
					sbf.append("<td align=\"left\"><b>"	+  shgLoansTitles[j] + "</b></td>");
					sbf.append("<td align=\"left\"><b>"	+ splitLoanData[j].trim() + "</b></td>");
					sbf.append("</tr>");
				}else{
					sbf.append("<tr>");	
					sbf.append("<td align=\"left\">"	+  shgLoansTitles[j] + "</td>");
					sbf.append("<td align=\"left\">"	+ splitLoanData[j].trim() + "</td>");
					sbf.append("</tr>");
				}
			}
		}
		
		sbf.append("<tr>");
		sbf.append("<th align=\"center\" colspan=\"2\">"+tableTitles[3]+"</th>");
		sbf.append("</tr>");
		for (int i = 0; i < expendituresTitles.length; i++) {
			sbf.append("<tr>");	
			sbf.append("<td align=\"left\">"	+ expendituresTitles[i] + "</td>");
			sbf.append("<td align=\"left\">"	+ expendituresData.elementAt(i).toString().trim() + "</td>");
			sbf.append("</tr>");
		}
		
		
		sbf.append("<tr>");
		sbf.append("<th align=\"center\" colspan=\"2\">"+tableTitles[4]+"</th>");
		sbf.append("</tr>");
		for (int i = 0; i < CashAndBankBalancesTitles.length; i++) {
			sbf.append("<tr>");	
			sbf.append("<td align=\"left\">"	+ CashAndBankBalancesTitles[i] + "</td>");
			sbf.append("<td align=\"left\">"	+ CashAndBankBalancesData.elementAt(i).toString().trim() + "</td>");
			sbf.append("</tr>");
		}
		
		
		sbf.append("<tr>");
		sbf.append("<th align=\"center\" colspan=\"2\">"+tableTitles[5]+"</th>");
		sbf.append("</tr>");
		for (int i = 0; i < shgSustainabilityTitles.length; i++) {
			sbf.append("<tr>");	
			sbf.append("<td align=\"left\">"	+ shgSustainabilityTitles[i] + "</td>");
			sbf.append("<td align=\"left\">"	+ shgSustainabilityData.elementAt(i).toString().trim() + "</td>");
			sbf.append("</tr>");
		}
		
		sbf.append("<tr>");
		sbf.append("<th align=\"center\" colspan=\"2\">"+tableTitles[6]+"</th>");
		sbf.append("</tr>");
			sbf.append("<tr>");	
			sbf.append("<td align=\"left\">"	+ tableTitles[6] + "</td>");
			// The corpus is closing savings plus grants: 800 + 1200 gives 2000. It needs both
			// Vectors to have an element at index 2.
			sbf.append("<td align=\"left\">"	
					+ (Integer.parseInt(savingsData.elementAt(2).toString().trim())+Integer.parseInt(totalOpeningSavingsDetailsData.elementAt(2).toString().trim())) 
					+ "</td>");
			sbf.append("</tr>");


		sbf.append("</tbody>");
		sbf.append("</table>");
		sbf.append("</html>");
		String htmlstr = sbf.toString();
		// Prints the full generated HTML to standard output.
		System.out.println("html string:" + htmlstr);
		return htmlstr;
	}
	
	private void startWebView(final String htmlstr,WebView webView) {
		// The client keeps the report in place: any link navigation reloads the same HTML instead
		// of following the URL.
		webView.setWebViewClient(new WebViewClient() {
			ProgressDialog progressDialog;
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
					view.loadDataWithBaseURL("", htmlstr,"text/html", "UTF-8", "");
					return true;
			}

			public void onLoadResource(WebView view, String url) {
				// The null check shows only one loading dialog per load. Resetting it to null on
				// finish lets a later load show a new one.
				if (progressDialog == null) {
					progressDialog = new ProgressDialog(RP_LastUploadedMeeting.this);
					progressDialog.setMessage("Loading...");
					progressDialog.show();
				}
			}

			public void onPageFinished(WebView view, String url) {
				try {
					if (progressDialog != null && progressDialog.isShowing()) {
						progressDialog.dismiss();
						progressDialog = null;
					}
				} catch (Exception exception) {
					exception.printStackTrace();
				}
			}
		});
		// Loaded with an empty base URL and UTF-8 encoding, matching the default text encoding set
		// in findViews.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.loadDataWithBaseURL("", htmlstr, "text/html", "UTF-8", "");
	}
}
