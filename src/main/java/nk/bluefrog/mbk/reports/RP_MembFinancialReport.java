/*
 * Shows one member's savings and loans for the current group in a WebView. onCreate takes the
 * member id and name from the intent, and initialize then loads the label arrays, binds the views
 * and starts a worker thread. The labels must be loaded first, because the title, the dialog text
 * and the report string all read them. The worker turns the group's stored sdString into a '#'-
 * and '$'-delimited report string and posts it to myhandler. On the main thread the handler closes
 * the progress dialog, renders the string with generateHtml and loads the result into the WebView.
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

/**
 * This is member wise financial report
 */


public class RP_MembFinancialReport extends Activity {

	
	TextView reporttitle;
	WebView webview;
	MBKDBHelper mbkdh;
	App app;
	String memberID,memberName;
	
		/**
		 * This Handler is built with the no-argument constructor while the activity is created, so
		 * messages run on the main thread, where the views and dialogs may be touched. KEY decides
		 * the outcome and REPORT carries the report string.
		 */
		private Handler myhandler = new Handler(){
		@Override
		public void handleMessage(Message msg)
		{
			Bundle b = msg.getData();
			String value = b.getString("KEY");
			if(value.trim().equals("SUCCESS_DB"))
			{
				String reportStr = b.getString("REPORT");
				closeMyDialog();
				try
				{
					// The second heading joins the member label, the id, an underscore and the
					// name. For example, id 12 gives "Member Name:12_" followed by the name.
					String newhtmlstr=generateHtml(reportStr,otherlabels[0],otherlabels[1]+memberID+"_"+memberName);
					startWebView(newhtmlstr,webview);
				}
				catch(Exception e)
				{
					Helper.MyAlertBox(RP_MembFinancialReport.this, "Unable to project data.\nPlease try after some time", app.getLangCode(),app.getTypeface());
				}
			}
			else if(value.trim().equals("ERROR_DB"))
			{
				closeMyDialog();
				Helper.MyAlertBox(RP_MembFinancialReport.this, "Please try again", app.getLangCode(),app.getTypeface());
			}
		}
	};

	ProgressDialog pd;
	/**
	 * Keeps the member id and name across recreation. onRestoreInstanceState puts them back after
	 * onCreate has already read the intent extras.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {

		outState.putString("memberID", memberID);
		outState.putString("memberName", memberName);
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		if (savedInstanceState!=null)
		{
			memberID =savedInstanceState.getString("memberID");
			memberName =savedInstanceState.getString("memberName");
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rp_cumulativefinancialshg);
		
		mbkdh = new MBKDBHelper(this);
		app = (App)getApplication();
		// Without a memberID extra, the screen shows a toast and closes instead of building the
		// report.
		if(getIntent().getExtras().containsKey("memberID"))
		{
			 memberID = getIntent().getExtras().getString("memberID");
			 memberName = getIntent().getExtras().getString("memberName");
			 initialize();
		}
		else
		{
			Helper.showToast(RP_MembFinancialReport.this, "Keys Missing!");
			finish();
		}
	}

	
	private void initialize() 
	{
		formLabels(); //loading the local language to the fields
		findViews();
		generateReport(); //loading the webpage data generation using threading
	}
	
	/**
	 * The dialog cannot be cancelled, and the handler closes it for either KEY value, so it always
	 * goes away once the worker posts.
	 */
	private void generateReport()
	{
		showMyDialog(formAlerts[0]+" "+formAlerts[1]); //"Please wait!"+" "+"Data is processing."
		
		new Thread(new Runnable()
		{
			
			@Override
			public void run() {
				
				Message m = myhandler.obtainMessage();
				Bundle bundleData = new Bundle();
				
				String reportStr="";
				// KEY starts as ERROR_DB, so an exception anywhere in the read leaves the failure
				// value in the message.
				bundleData.putString("KEY", "ERROR_DB");
				try
				{
					reportStr = getDataFromDB();
					System.out.println("reportStr:"+reportStr);
					bundleData.putString("REPORT",reportStr);
					// The second put replaces the first, so a completed read sends SUCCESS_DB.
					bundleData.putString("KEY", "SUCCESS_DB");
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}
				m.setData(bundleData);
				myhandler.sendMessage(m);
			}
		}).start();
	}

	private void findViews() 
	{
		webview = (WebView) findViewById(R.id.webview);
		WebSettings webSettings = webview.getSettings();
		webSettings.setDefaultTextEncodingName("UTF-8");
		webSettings.setFixedFontFamily("fonts/gautami.ttf");
		
		reporttitle = (TextView) findViewById(R.id.reporttitle);
		reporttitle.setText(otherlabels[0]);
	}


	private void formLabels() 
	{
		// Language code 0 selects the English labels and any other code the alternate set. Both
		// sets have the same shapes: two headings, seven savings labels with the total last, seven
		// loan labels and two alert strings. getMemberFinancialString reads these by fixed index.
		if(app.getLangCode()==0)
			{
			otherlabels = new String [] {"Member wise Financial Report","Member Name:"} ;
				memcumheads = new String[] {"Member Savings","Member loans details"} ;
				memcumlabels = new String [][]
						{
							{
							"General/Mandatory Savings",
							"Health Savings",
							"Education Savings",
							"Other Savings",
							"SN Savings",
							"VO Savings",
							"Total Savings"
							},
							{
							"Loan type",
							"Sanctioned date",
							"Sanctioned amount",
							"Repaid amount",
							"Loan outstanding",
							"Overdue",
							"No of months over due"
							}
						} ;
				
				formAlerts = new String []{"Please wait!","Data is processing."};
			}
			else
			{
				otherlabels = new String [] {"సంఘ సభ్యుల ఆర్ధిక నివేదికలు:","సభ్యురాలి పేరు"};
				memcumheads = new String[] {"పభ్యురాలి పొదుపు వివరాలు:","సభ్యురాలి అప్పు వివరాలు:"} ;
				memcumlabels = new String [][]
						{
							{
							" సాధారణ /నిర్బంధ పొదుపులు:",
							"ఆరోగ్య పొదుపులు :",
							"విద్యాపొదుపులు :",
							"ఇతర పొదుపులు :",
							"ఎస్ ఎన్ పొదుపులు",
							"వి ఓ పొదుపులు",
							"మొత్తం పొదుపు:"
							},
							{
							"అప్పురకం:",
							"అప్పు మంజూరు చేసిన తేదీ: ",
							"మంజురైన అప్పుమొత్తం:",
							"చెల్లించిన అప్పు మొత్తం :",
							"అప్పు నిల్వ:",
							"అప్పు బకాయి:",
							" బకాయి నెలలు :"
							}
						} ;
				
				formAlerts = new String []{"దయచేసి వేచివుండండి! ","డేట ప్రోసెస్ అవుతున్నది."};
			}
	
	}


	String formAlerts[], memcumheads[], memcumlabels[][], otherlabels[];
	
	// dialog methods
	public void showMyDialog(String msg)
	{
		pd =  new ProgressDialog(this);
		pd.setMessage(msg);
		pd.setCancelable(false);
		pd.show();
	}
	public void closeMyDialog()
	{
		if(pd != null)
			pd.dismiss();
	}


	/**
	 * The client answers any link navigation by reloading the same HTML and returning true, so the
	 * page never leaves the report. On the first resource load it shows a "Loading..." dialog.
	 * When the page finishes it dismisses the dialog and resets it to null, so a later load shows
	 * it again.
	 */
	private void startWebView(final String htmlstr,WebView webView)
	{ 
		webView.setWebViewClient(new WebViewClient()
	{
		ProgressDialog progressDialog = null;

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url)
		{ 
			view.loadDataWithBaseURL("", htmlstr, "text/html", "UTF-8", "");
			return true; 
		}
		@Override
		public void onLoadResource (WebView view,String url)
		{ 
			if(progressDialog == null)
			{ 
				progressDialog = new ProgressDialog(RP_MembFinancialReport.this); 
				progressDialog.setMessage("Loading..."); 
				progressDialog.show();
			}
		}
		@Override
		public void onPageFinished(WebView view, String url)
		{ 
			try
			{ 
			if (progressDialog!=null && progressDialog.isShowing())
			{ 
				progressDialog.dismiss();
				progressDialog = null; 
			} 
			}
			catch(Exception exception)
			{ 
			exception.printStackTrace(); 
			} 
		}
	});
	webView.getSettings().setJavaScriptEnabled(true);

	webView.loadDataWithBaseURL("", htmlstr, "text/html","UTF-8", "");

}
	
	
	
	/**
	 * Placeholder written after each section heading. generateHtml prints only the text before a
	 * heading's ':', so it never appears on screen.
	 */
	String space = "NTNG";
	
	
	/**
	 * @description: 
	 * html formatter for projecting the data 
	 */
	
	public String generateHtml(String preparedStr,String reportname,String membName)
	{
		// Sections are split on '#', entries on '$', and each entry's label and value on ':'.
		String[] Allsets = preparedStr.split("\\#");
		System.out.println("PreparedString is: "+preparedStr);
		StringBuffer sbf = new StringBuffer();
		sbf.append("<html xmlns=\"http://www.w3.org/1999/xhtml\">");
		sbf.append("<center><h4>"+reportname+"</h4></center>");
		sbf.append("<center><h4>"+membName+"</h4></center>");
		sbf.append("<table cellspacing=\"0\" cellpadding=\"4\" rules=\"all\" border=\"1\" id=\"Gridview_Savings\" style=\"color:#333333; background: trasparent; width:100%;border-collapse:collapse;\">");
		sbf.append("<tbody>");
		for(int i=0;i<Allsets.length;i++)
		{
			String[] eachset = Allsets[i].split("\\$");
			// A section holding only its heading entry is skipped, for example the loan section of
			// a member with no loans.
			if(eachset!=null && eachset.length>1)
			{
				for(int j=0;j<eachset.length;j++)
				{
					sbf.append("<tr>");
					if(j==0)
					{
						sbf.append("<th align=\"center\" colspan=\"2\">"+eachset[j].split("\\:")[0]+"</th>");
					}
					else
					{
						if(i==2)
						{
							if(j%7 == 1)
							{
								sbf.append("<td align=\"left\"><b>"+eachset[j].split("\\:")[0]+"</b></td>");	
							}
							else
							{
								sbf.append("<td align=\"left\">"+eachset[j].split("\\:")[0]+"</td>");
							}
							sbf.append("<td align=\"left\">"+(eachset[j].split("\\:").length==2?eachset[j].split("\\:")[1]:eachset[j].split("\\:")[2])+"</td>");		
						}
						else
						{
							// A label that already ends in ':', as many alternate-language labels
							// do, yields "label ::value". That splits into three parts with an
							// empty middle, so the value comes from index 2. The English labels
							// split into two parts and use index 1.
							sbf.append("<td align=\"left\">"+eachset[j].split("\\:")[0]+"</td>");							
							sbf.append("<td align=\"left\">"+(eachset[j].split("\\:").length==2?eachset[j].split("\\:")[1]:eachset[j].split("\\:")[2])+"</td>");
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
	
	
	
	/**
	 * @description:
	 * 		member wise data fetching from database, reads the SHG string and builds the member's financial string from it.
	 * @return
	 * 
	 */
	
	public String getDataFromDB()
	{
		List shgSdStringstr = null;
		String sdString = "";
				
		// Reads the group's stored sdString. An empty result list throws here, and the worker
		// thread reports it as ERROR_DB.
		shgSdStringstr=mbkdh.getTableColDataByCond("ShgMaster", "shgSdString", new String[] {"shgid"}, new String[] {app.getShgId()});
		// The query result is read as a list of rows, each a list of column values, and row 0,
		// column 0 is the group's sdString.
		sdString = ((List) shgSdStringstr.get(0)).get(0).toString().trim();
		return getMemberFinancialString(sdString,memberID);
	
	}
	

	/**
	 * @param sdString
	 * @description
	 * 		Member wise Financial string calculation for particular member, savings types and loans are projected 
	 * @return
	 */

	public  String getMemberFinancialString(String sdString,String membID)
	{
		// Builds a savings section ("heading:NTNG", then six "label:value" entries and the total)
		// and a loan section in the same form, each closed by '#'. This is the shape generateHtml
		// expects.
		String frmdstring = "";
		long[] valMembSavings = new long[6];
		String framedStr = "";
		String frameSHGLoanstring = memcumheads[1]+":"+space+"$";
		String[] splitMainData = sdString.split("\\^");
		int membLoanIndex=1;
		
				for(int i=0;i<splitMainData.length;i++)	// Splitting SDstring based on Different Pieces()
				{
					String spData[] = splitMainData[i].trim().split("\\$"); //loan array splitted
					// The six savings kinds fill valMembSavings slots 0 to 5 in the order of
					// memcumlabels[0]. In each section, entries from index 3 on are read as
					// "memberId,amount", and the first entry for membID sets the slot, so a member
					// absent from a section keeps 0. The prefix test runs on the untrimmed
					// section.
					if(splitMainData[i].startsWith("SLGS$"))
					{
						for(int j=3;j<spData.length;j++)
						{
							String[] membDataSpilt = spData[j].split("\\,");
							if(membDataSpilt[0].trim().equals(membID))
							{
								valMembSavings[0] = Long.parseLong(membDataSpilt[1].trim());
								break;
							}
						}
					}
					else if(splitMainData[i].startsWith("SLHS$"))
					{
						for(int j=3;j<spData.length;j++)
						{
							String[] membDataSpilt = spData[j].split("\\,");
							if(membDataSpilt[0].trim().equals(membID))
							{
								valMembSavings[1] = Long.parseLong(membDataSpilt[1].trim());
								break;
							}
						}
					}	
					else if(splitMainData[i].startsWith("SLES$"))
					{
						for(int j=3;j<spData.length;j++)
						{
							String[] membDataSpilt = spData[j].split("\\,");
							if(membDataSpilt[0].trim().equals(membID))
							{
								valMembSavings[2] = Long.parseLong(membDataSpilt[1].trim());
								break;
							}
						}
					}
					else if(splitMainData[i].startsWith("SLOS$"))
					{
						for(int j=3;j<spData.length;j++)
						{
							String[] membDataSpilt = spData[j].split("\\,");
							if(membDataSpilt[0].trim().equals(membID))
							{
								valMembSavings[3] = Long.parseLong(membDataSpilt[1].trim());
								break;
							}
						}
					}
					else if(splitMainData[i].startsWith("SLSS$"))
					{
						for(int j=3;j<spData.length;j++)
						{
							String[] membDataSpilt = spData[j].split("\\,");
							if(membDataSpilt[0].trim().equals(membID))
							{
								valMembSavings[4] = Long.parseLong(membDataSpilt[1].trim());
								break;
							}
						}
					}
					else if(splitMainData[i].startsWith("SVOS$"))
					{
						for(int j=3;j<spData.length;j++)
						{
							String[] membDataSpilt = spData[j].split("\\,");
							if(membDataSpilt[0].trim().equals(membID))
							{
								valMembSavings[5] = Long.parseLong(membDataSpilt[1].trim());
								break;
							}
						}
					}else if((splitMainData[i].startsWith("SAML$"))){//for SHG loans
						if(spData[2].trim().equals(membID))
						{
							frameSHGLoanstring = frameSHGLoanstring +membLoanIndex+"."+memcumlabels[1][0]+":"+LoanFunctions.getLoanName_new(spData[3],app.getLangCode())+"$";
							frameSHGLoanstring = frameSHGLoanstring +memcumlabels[1][1]+":"+ spData[5]+"$";
							frameSHGLoanstring = frameSHGLoanstring +memcumlabels[1][2]+":"+spData[7]+"$";
							// Repaid is field 7 (sanctioned) minus field 12 (outstanding): 50000
							// sanctioned with 20000 outstanding shows 30000 repaid.
							frameSHGLoanstring = frameSHGLoanstring +memcumlabels[1][3]+":"+(Long.parseLong(spData[7])-Long.parseLong(spData[12]))+"$";
							frameSHGLoanstring = frameSHGLoanstring +memcumlabels[1][4]+":"+spData[12]+"$";
							frameSHGLoanstring = frameSHGLoanstring +memcumlabels[1][5]+":"+spData[18]+"$";
							// Months overdue is the count LoanFunctions.getNumberOfMonths gives
							// for field 21 and today's date in yyyy-MM-dd form.
							long nom = LoanFunctions.getNumberOfMonths(spData[21],Helper.getTodayDate("yyyy-MM-dd"));
							frameSHGLoanstring = frameSHGLoanstring +memcumlabels[1][6]+":"+nom+"$";
							membLoanIndex++;
						}
					}
				}
				// The total adds all six slots; for example, 1200 general and 300 health savings
				// with the rest at 0 gives 1500.
				int totsavngs=0;
				frmdstring = memcumheads[0]+":"+space;
				
				for(int j=0;j<valMembSavings.length;j++)			//getting the formatted string of member
				{
					frmdstring = frmdstring +"$"+memcumlabels[0][j]+":"+valMembSavings[j];
					totsavngs+=valMembSavings[j];
				}
				frmdstring = frmdstring +"$"+memcumlabels[0][6]+":"+totsavngs;
				frmdstring+="#";
				// Dropping the last character removes the trailing '$'. With no loans, only
				// "heading:NTNG" remains, and generateHtml skips that section.
				frmdstring+= frameSHGLoanstring.substring(0,frameSHGLoanstring.length()-1)+"#";
	 	return framedStr+frmdstring;
	}
	
	
}
