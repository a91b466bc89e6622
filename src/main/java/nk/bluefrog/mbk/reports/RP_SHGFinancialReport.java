/*
 * Builds a cumulative financial report for the SHG whose id the App holds, and shows it as an HTML
 * table in a WebView. onCreate runs formLabels, then findViews, then generateReport, because the
 * later steps read the title, alerts and heading arrays that formLabels fills for the current
 * language code. generateReport reads one stored record string on a worker thread and flattens it
 * through getSHGFinancialString into a '#'/'$'/':' delimited report. It hands the result to
 * myhandler, which runs generateHtml and startWebView on the activity's thread. A progress dialog
 * held in pd covers the wait between the two threads.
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

import java.util.List;

import nk.bluefrog.mbk.App;
import nk.bluefrog.mbk.R;
import nk.bluefrog.mbk.helper.Helper;
import nk.bluefrog.mbk.helper.LoanFunctions;
import nk.bluefrog.mbk.helper.MBKDBHelper;

public class RP_SHGFinancialReport extends Activity {

    /**
     * One heading per report section, looked up by position; indexes 0 to 6 become the section
     * headings in getSHGFinancialString.
     */
    String[] heads;
    /**
     * subheads[k] holds the row labels of section k; row 0 has six savings labels plus the total
     * at index 6, and row 2 has the seven fields written for each borrowing.
     */
    String[][] subheads;
	String title;
	String[] formAlerts;

	WebView webview;
	TextView reporttitle;

	MBKDBHelper mbkdh;
	App app;
	ProgressDialog pd;
	/**
	 * Placeholder value after each section heading, so heading rows keep the "label:value" shape;
	 * generateHtml prints only the text before ':' for headings, so this value is never displayed.
	 */
	String space = "NTNG";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rp_cumulativefinancialshg);
		mbkdh = new MBKDBHelper(this);
		app = ((App) getApplication());
		initialize();
	}

	private void initialize() {
		formLabels();
		findViews();
		generateReport();
	}

	private void generateReport() {
		// The dialog is shown on the UI thread before the worker starts, and it is closed in
		// myhandler whichever key arrives.
		showMyDialog(formAlerts[0]+" "+formAlerts[1]);
		new Thread(new Runnable() {
			@Override
			public void run() {
				Message msg = myhandler.obtainMessage();
				Bundle b = new Bundle();
                // KEY defaults to ERROR_DB and is only replaced after REPORT is stored, so any
                // exception in getDataFromDB, such as a missing ShgMaster row or an unparsable
                // number, ends in the retry alert.
                b.putString("KEY", "ERROR_DB");
				try {
				String reportStr = getDataFromDB();
				System.out.println("reportStr:" + reportStr);
                b.putString("REPORT", reportStr);
                b.putString("KEY", "SUCCESS_DB");
				} catch (Exception e) {
					e.printStackTrace();
				}
                msg.setData(b);
                myhandler.sendMessage(msg);
			}
		}).start();
	}
    /**
     * Created at field initialisation on the activity's thread, so handleMessage runs where the
     * dialog and the WebView may be touched.
     */
    private Handler myhandler = new Handler() {      // To fetch the messages from the threads
        @Override
        public void handleMessage(Message msg) {
            Bundle b = msg.getData();
            String key = b.getString("KEY");                  //Identify  KEY of  thread
            if (key.trim().equals("SUCCESS_DB")) {
                String reportStr = b.getString("REPORT");

                // Stop Waiting
                closeMyDialog();
                //Process Report

                 try {
                    // A data row without ':' makes generateHtml throw an index exception, which
                    // lands in this catch and shows the alert.
                    String htmlresult = generateHtml(reportStr, title);
                    startWebView(htmlresult, webview);
                } catch (Exception j) {
                    Helper.MyAlertBox(RP_SHGFinancialReport.this,
                            "Unable to project data.\nPlease try after some time",app.getLangCode(),app.getTypeface());
                }
            } else if(key.trim().equals("ERROR_DB")) {
                closeMyDialog();
                Helper.MyAlertBox(RP_SHGFinancialReport.this, "Please try again",app.getLangCode(),app.getTypeface());
            }
        }
    };


	private void findViews() {
		webview = (WebView) findViewById(R.id.webview);
		WebSettings webSettings = webview.getSettings();
		webSettings.setDefaultTextEncodingName("UTF-8");
		webSettings.setFixedFontFamily("fonts/gautami.ttf");

		reporttitle = (TextView) findViewById(R.id.reporttitle);
		reporttitle.setText(title);
	}

	private void formLabels() {
		// Language code 0 selects the English labels, and any other code selects the second set;
		// both sets must keep the same array shapes because every lookup is by index.
		if(app.getLangCode()==0){
			 heads=new String[]{
					  "1.1 Member Savings in SHG",
	                  "1.2 SHG Other receipts",
					  "1.3 SHG Borrowings details",
					  "1.4 Expenditures",
					  "1.5 Cash and Bank balances",
					  "1.6 SHG Sustainability",
					  "1.7 SHG Corpus",
					  "1.8 SHG Grading"
	                  };

			subheads=new String[][] {
					{
					"1.1.1.Member general/Mandatory savings",
					"1.1.2. Member Health Savings",
					"1.1.3. Member Education savings",
					"1.1.4. Member Other savings",
					"1.1.5. SN savings",
					"1.1.6. VO savings",
					"Total Savings",
					},
					{
					"1.2.1. Sum of all the Loan types interests paid by Members",
					"1.2.2. Sum of all other receipts from members",
					"1.2.3. Grants and Funds to SHG (Cumulative)"
					},
					{
					" Borrowing type",
					" Sanctioned date",
					" Sanctioned amount",
					" Repaid amount",
					" Borrowing Outstanding",
					" Overdue",
					" No of months Overdue"	
					},
					{
					"1.4.1. Honororium (Cumulative)",
					"1.4.2. Other expenses (Cumulative)"
				    },
					{
					"1.5.1. Cash Balance",
					"1.5.2. Bank Balance"
					},
					{
					"1.6.1 Loss Amount",
					"1.6.2. Profit Amount"
					},{
						"1.7.1 SHG Corpus"
					},
					{
						"1.8.1 Grade"
					}
					};
			title="SHG Cumulative Financial Report";
			formAlerts=new String[]{"Please wait!","Data is processing."};
		}else{ 
			 heads=new String[]{
					 "1.1 సంఘంలోసభ్యుల పొదుపులు",
					 "1.2 సంఘం ఇతర వసూళ్లు ",
					 "1.3 సంఘం తీసుకున్న రుణాల వివరాలు ",
					 " 1.4. ఖర్చులు",
					 "1.5  నగదు మరియు బ్యాంకు నిల్వ ",
					 "1.6 . సంఘ సుస్థిరత",
	                 "1.7.  సంఘ నిధి",
					 "1.8.  సంఘ\u0c66 గ్రేడింగ్"
	                  };
			subheads=new String[][] {
					{
					"1.1.1. సంఘంలో సభ్యుల సాధారణ/నిర్బంధ పొదుపులు",
					"1.1.2. సంఘంలో సభ్యుల ఆరోగ్య పొదుపులు ",
					"1.1.3. సంఘంలో సభ్యుల విద్యాపొదుపులు ",
					"1.1.4. సంఘంలో సభ్యుల ఇతర పొదుపులు  ",
					"1.1.5. ఎస్ ఎన్ పొదుపులు",
					"1.1.6. వి ఓ పొదుపులు",
					"పొదుపు మొత్తం  "
					},
					{
					"1.2.1జమ ఆయిన వడ్డీలు ",
					"1.2.2. జమ ఆయిన ఇతరములు ",
					"1.2.3. ఇతరవసుళ్ళు/గ్రాంట్లు"
					},
					{
					" రుణరకం",
					" రుణం మంజూరైన  తేదీ",
					" మంజూరైన రుణ మొత్తం ",
					" చెల్లించిన రుణమొత్తం ",
					" రుణ\u0c66 నిల్వ ",
					" రుణం బకాయి",
					" బకాయి నెలలు "
					},
					{
					"1.4.1.సంఘం వి.ఓ.ఏ కి చెల్లించిన వేతనం",
					"1.4.2.ఇతర ఖర్చులు"
					},
					{
					"1.5.1. నగదునిల్వ ",
					"1.5.2. బ్యాంకు నిల్వ"
					},
					{
					"1.6.1. సంఘంలో లోటు ",
					"1.6.2. సంఘంలో  మిగులు "
					},{
						"1.7.1  సంఘ నిధి"
					} ,
					{
						"1.8.1  సంఘ\u0c66 గ్రేడింగ్"
					}
					};
			title="సంఘం క్యుమ్యులేటివ్ ఆర్దిక నివేదిక.";
			formAlerts = new String[]{"దయచేసి వేచివుండండి! ", "డేట ప్రోసెస్ అవుతున్నది."}; 
		}

	}


	public void showMyDialog(String message) {  
		// Each call creates a new dialog and overwrites pd, so closeMyDialog dismisses only the
		// most recent one.
		pd = new ProgressDialog(this);
		pd.setMessage(message);
		pd.setCancelable(false);
		pd.show();

	}

	public void closeMyDialog() {
		if (pd != null) {
			pd.dismiss();
		}

	}



	private void startWebView(final String htmlstr, WebView wv) {

		// This client stops link navigation and shows a loading dialog from the first resource
		// load until the page finishes.
		wv.setWebViewClient(new WebViewClient() {
			ProgressDialog progressDialog;

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {

				// Any URL the page tries to open is answered by reloading the same report HTML,
				// and returning true keeps the WebView from following it.
				view.loadDataWithBaseURL("", htmlstr, "text/html", "UTF-8",
						"");
				return true;
			}

			@Override
			public void onLoadResource(WebView view, String url) {
				// The null check limits this to one dialog per load; onPageFinished resets it to
				// null, so the next load can show a new one.
				if (progressDialog == null) {
					progressDialog = new ProgressDialog(RP_SHGFinancialReport.this);
					progressDialog.setMessage("Loading...");
					progressDialog.show();
				}
			}

			@Override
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
		wv.getSettings().setJavaScriptEnabled(true);
		wv.loadDataWithBaseURL("", htmlstr, "text/html", "UTF-8", "");

	}


	// Input: sections separated by '#', rows by '$', label and value by ':'
	public String generateHtml(String preparedStr, String reportname) {
		// Splitting on '#' drops the trailing empty element, so the '#' that ends
		// getSHGFinancialString's output adds no section.
		String [] allsets=preparedStr.split("\\#");
		System.out.println("PreparedString is: " + preparedStr);
		StringBuffer sbf = new StringBuffer();
		sbf.append("<html xmlns=\"http://www.w3.org/1999/xhtml\">");
		sbf.append("<center><h4>" + reportname + "</h4></center>");

		sbf.append("<table cellspacing=\"0\" cellpadding=\"4\" rules=\"all\" border=\"1\" id=\"Gridview_Savings\" style=\"color:#333333; background: trasparent; width:100%;border-collapse:collapse;\">");
		sbf.append("<tbody>");
		for (int i = 0; i < allsets.length; i++) {

			String [] eachset=allsets[i].split("\\$");
			// A section with only its heading, as the borrowings section is when there are no
			// loans, splits into one part and produces no rows.
			if(eachset!=null && eachset.length>1){
			for (int j = 0; j < eachset.length; j++) {
				sbf.append("<tr>");

				// The first part of every section is the heading, spanning both columns.
				if (j == 0){
					System.out.println("i "+i+" j"+j);
					sbf.append("<th align=\"center\" colspan=\"2\">" + eachset[j].split("\\:")[0] + "</th>");
				}else {
                    // Section index 2 is the borrowings block, where each loan adds seven rows
                    // starting at j = 1, 8, 15 and so on; j % 7 == 1 picks the borrowing-type row
                    // that opens each loan, for example 8 % 7 = 1 for the second loan.
                    if (i == 2) {
                        if (j % 7 == 1) {
                            sbf.append("<td align=\"left\"><b>" + eachset[j].split("\\:")[0] + "</b></td>");
                        } else {
                            sbf.append("<td align=\"left\">" + eachset[j].split("\\:")[0] + "</td>");
                        }
                        // Only the text between the first and second ':' is shown as the value.
                        sbf.append("<td align=\"left\">" + eachset[j].split("\\:")[1] + "</td>");
                    }else {
                        sbf.append("<td align=\"left\">" + eachset[j].split("\\:")[0] + "</td>");
                        sbf.append("<td align=\"left\">" + eachset[j].split("\\:")[1] + "</td>");
                    }

				
				}
				sbf.append("</tr>");
			}
		}
		}

		sbf.append("</tbody>");
		sbf.append("</table>");
		sbf.append("</html>");

		String htmlstr = sbf.toString();
		System.out.println("html string:"+htmlstr);
		return htmlstr;
	}



	public String getDataFromDB() {
		// Reads the shgSdString column from the ShgMaster row whose shgid matches the current App
		// id; the first column of the first row is the packed record string.
		List collectionShg = mbkdh.getTableColDataByCond("ShgMaster",
				"shgSdString", new String[]{"shgid"},
				new String[]{app.getShgId()});
		String sdString=((List)collectionShg.get(0)).get(0).toString().trim();



		return getSHGFinancialString(sdString);
	}

	/**
	 * Records in sdString are separated by '^' and their fields by '$', and the prefix before the
	 * first '$' names the record type; in most records field 2 carries the amount.
	 */
	public String getSHGFinancialString(String sdString) {
		long[] valMembSavings=new long[6];
        long RvalMembOtherCollection=0;
        long valSLGF=0;
        String frameSHGLoanstring=heads[2]+":"+space+"$";
	    int shgLoanIndex=1;

	    long valHonorarium=0;
	    long valOther_Expenses=0;
	    long valClosing_Cash_Balance=0;
	    long valClosing_Bank_Balance=0;

	    long valExcess_Expenditure=0;
	    long valShg_Excess_Income=0;
		long valShgCorpus=0;
		String[] splitMainData = sdString.split("\\^");

		for (int i = 0; i < splitMainData.length; i++) {
			String[] spData=splitMainData[i].trim().split("\\$");


		if(splitMainData[i].startsWith("SLGS$")){
			valMembSavings[0]=Long.parseLong(spData[2].trim());
			// Each of the six savings types fills its slot and also adds to the corpus, so a
			// repeated record replaces the slot but adds to the corpus again, for example 100 then
			// 50 gives a slot of 50 and a corpus share of 150.
			valShgCorpus=valShgCorpus+Long.parseLong(spData[2].trim());
		}else if(splitMainData[i].startsWith("SLHS$")){
			valMembSavings[1]=Long.parseLong(spData[2].trim());
			valShgCorpus=valShgCorpus+Long.parseLong(spData[2].trim());
		}
		else if(splitMainData[i].startsWith("SLES$")){
			valMembSavings[2]=Long.parseLong(spData[2].trim());
			valShgCorpus=valShgCorpus+Long.parseLong(spData[2].trim());
		}
		else if(splitMainData[i].startsWith("SLOS$")){
			valMembSavings[3]=Long.parseLong(spData[2].trim());
			valShgCorpus=valShgCorpus+Long.parseLong(spData[2].trim());
		}
		else if(splitMainData[i].startsWith("SLSS$")) {
			valMembSavings[4] = Long.parseLong(spData[2].trim());
			valShgCorpus=valShgCorpus+Long.parseLong(spData[2].trim());
		}
			else if(splitMainData[i].startsWith("SVOS$")) {
				valMembSavings[5] = Long.parseLong(spData[2].trim());
			valShgCorpus=valShgCorpus+Long.parseLong(spData[2].trim());
			}

			// SAML$ records are skipped
			else if(splitMainData[i].startsWith("SLGS$")||splitMainData[i].startsWith("SLHS$")||splitMainData[i].startsWith("SLES$")||
			splitMainData[i].startsWith("SLOS$")||splitMainData[i].startsWith("SLSS$")||splitMainData[i].startsWith("SVOS$")||
			splitMainData[i].startsWith("SAML$")
			){

			}
			//*** 1.2.2. Sum of all other receipts from members
			else if(splitMainData[i].startsWith("SRPS$")) {
				// The six receipt record types SRPS, SRMS, SRGF, SRCO, SROC and SRNP all add field
				// 2 to this one running sum.
				RvalMembOtherCollection=RvalMembOtherCollection+Long.parseLong(spData[2].trim());
			}
			else if(splitMainData[i].startsWith("SRMS$")) {
				RvalMembOtherCollection=RvalMembOtherCollection+Long.parseLong(spData[2].trim());
			}
			else if(splitMainData[i].startsWith("SRGF$")) {
				RvalMembOtherCollection=RvalMembOtherCollection+Long.parseLong(spData[2].trim());
			}
			else if(splitMainData[i].startsWith("SRCO$")) {
				RvalMembOtherCollection=RvalMembOtherCollection+Long.parseLong(spData[2].trim());
			}
			else if(splitMainData[i].startsWith("SROC$")) {
				RvalMembOtherCollection=RvalMembOtherCollection+Long.parseLong(spData[2].trim());
			}else if(splitMainData[i].startsWith("SRNP$")) {
				RvalMembOtherCollection=RvalMembOtherCollection+Long.parseLong(spData[2].trim());
			}


//* 1.2.3. Grants and Funds to SHG (Cumulative)
			else if(splitMainData[i].startsWith("SLGF$")) {
				// Field 2 is the grant total shown as row 1.2.3, field 9 is the excess income
				// shown under 1.6, and fields 3 to 7 plus field 9 are added to the corpus.
				valSLGF=Long.parseLong(spData[2].trim());
                valShg_Excess_Income=Long.parseLong(spData[9].trim());
				valShgCorpus=valShgCorpus+Long.parseLong(spData[3].trim())+Long.parseLong(spData[4].trim())+Long.parseLong(spData[5].trim())+Long.parseLong(spData[6].trim())+Long.parseLong(spData[7].trim())+Long.parseLong(spData[9].trim());
			}


			//*** 1.3. SHG Borrowings details
            else if(splitMainData[i].startsWith("SLSL$")) {
                // Each SLSL record appends seven rows keyed "1.3.<loan number>.<field>", with the
                // label glued directly after the key. The SLSL fields used are the date at 5,
                // sanctioned amount at 6, outstanding at 11, overdue at 17 and the months date at
                // 20.
                frameSHGLoanstring+="1.3."+shgLoanIndex+".1"+subheads[2][0]+":"+ LoanFunctions.getLoanName_new(spData[2],app.getLangCode())+"$";
                frameSHGLoanstring+="1.3."+shgLoanIndex+".2"+ subheads[2][1]+ ":"+spData[5]+"$";
                frameSHGLoanstring+="1.3."+shgLoanIndex+".3"+ subheads[2][2]+ ":"+spData[6]+"$";
                // The repaid amount is sanctioned minus outstanding, for example 50000 − 32000 =
                // 18000.
                frameSHGLoanstring+="1.3."+shgLoanIndex+".4"+ subheads[2][3]+ ":"+(Long.parseLong(spData[6])-Long.parseLong(spData[11]))+"$";
                frameSHGLoanstring+="1.3."+shgLoanIndex+".5"+ subheads[2][4]+ ":"+spData[11]+"$";
                frameSHGLoanstring+="1.3."+shgLoanIndex+".6"+ subheads[2][5]+ ":"+spData[17]+"$";
                long numberOfMonths=0;
                try {
                    // If the month count fails for an SLSL loan, it stays 0. The OCCL branch below
                    // has no such catch, so its failure reaches generateReport and ends as
                    // ERROR_DB.
                    numberOfMonths=  LoanFunctions.getNumberOfMonths(spData[20],Helper.getTodayDate("yyyy-MM-dd"));
                }catch (Exception ex){}
                frameSHGLoanstring+="1.3."+shgLoanIndex+".7"+ subheads[2][6]+ ":"+numberOfMonths+"$";//no of months overdue
                shgLoanIndex++;
            }
            else if(splitMainData[i].startsWith("OCCL$")) {
                // OCCL records use other positions: the date at 4, sanctioned amount at 29,
                // outstanding at 40, overdue at 35 and the months date at 42.
                frameSHGLoanstring+="1.3."+shgLoanIndex+".1"+subheads[2][0]+":"+ LoanFunctions.getLoanName_new(spData[2],app.getLangCode())+"$";
                frameSHGLoanstring+="1.3."+shgLoanIndex+".2"+ subheads[2][1]+ ":"+spData[4]+"$";
                frameSHGLoanstring+="1.3."+shgLoanIndex+".3"+ subheads[2][2]+ ":"+spData[29]+"$";
                frameSHGLoanstring+="1.3."+shgLoanIndex+".4"+ subheads[2][3]+ ":"+(Long.parseLong(spData[29])-Long.parseLong(spData[40]))+"$";
                frameSHGLoanstring+="1.3."+shgLoanIndex+".5"+ subheads[2][4]+ ":"+spData[40]+"$";
                frameSHGLoanstring+="1.3."+shgLoanIndex+".6"+ subheads[2][5]+ ":"+spData[35]+"$";
                long numberOfMonths=  LoanFunctions.getNumberOfMonths(spData[42],Helper.getTodayDate("yyyy-MM-dd"));
                frameSHGLoanstring+="1.3."+shgLoanIndex+".7"+ subheads[2][6]+ ":"+numberOfMonths+"$";//no of months overdue

                shgLoanIndex++;
            }
			else if(splitMainData[i].startsWith("SPSE$")) {
				// Expense and balance values are assigned rather than summed, so the last SPSE or
				// SABD record wins.
				valHonorarium=Long.parseLong(spData[5].trim());
				valOther_Expenses=Long.parseLong(spData[7].trim());
			}
			else if(splitMainData[i].startsWith("SABD$")) {
				valClosing_Cash_Balance=Long.parseLong(spData[3].trim());
				valClosing_Bank_Balance=Long.parseLong(spData[4].trim());
				valExcess_Expenditure=Long.parseLong(spData[5].trim());
			}
		}


		String frmdstring=heads[0]+":"+space;
		// Because totsavngs is an int, each += narrows the long sum, and totals beyond the int
		// range wrap.
		int totsavngs = 0;
		for (int j = 0; j < valMembSavings.length; j++) {
			frmdstring+="$"+subheads[0][j]+":"+valMembSavings[j];
			totsavngs += valMembSavings[j];
		}
		frmdstring+="$"+subheads[0][6]+":"+totsavngs;


		frmdstring+="#";
		frmdstring+=heads[1]+":"+space+"$";
		// Of the three labels in subheads[1], only the grants row is written for section 1.
		frmdstring+=subheads[1][2]+":"+valSLGF;

		frmdstring+="#";
		// Drops the trailing '$'; with no loans, only the heading "heads[2]:NTNG" remains, and
		// generateHtml shows nothing for it while the section still keeps index 2.
		frmdstring+=frameSHGLoanstring.substring(0,frameSHGLoanstring.length()-1);


		frmdstring+="#";
		frmdstring+=heads[3]+":"+space+"$";
		frmdstring+=subheads[3][0]+":"+valHonorarium+"$";
		frmdstring+=subheads[3][1]+":"+valOther_Expenses;

		frmdstring+="#";
		frmdstring+=heads[4]+":"+space+"$";
		frmdstring+=subheads[4][0]+":"+valClosing_Cash_Balance+"$";
		frmdstring+=subheads[4][1]+":"+valClosing_Bank_Balance;

		frmdstring+="#";
		frmdstring+=heads[5]+":"+space+"$";
		frmdstring+=subheads[5][0]+":"+valExcess_Expenditure+"$";
		frmdstring+=subheads[5][1]+":"+valShg_Excess_Income;


		frmdstring+="#";
		frmdstring+=heads[6]+":"+space+"$";
		frmdstring+=subheads[6][0]+":"+valShgCorpus;

		// The trailing '#' is harmless, because split in generateHtml discards the empty element
		// after it.
		frmdstring+="#";

		return frmdstring;
	}

}
