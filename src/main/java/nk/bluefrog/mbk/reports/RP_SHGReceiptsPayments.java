/*
 * Renders an SHG receipts-and-payments report from one delimited string passed in the "pSHGRPData"
 * extra, as two HTML tables shown in two WebViews inside a ViewFlipper. After the extra is
 * checked, initialize sets the labels, binds the views, shows the layout and starts FetchListData.
 * That task builds both documents off the main thread into htmlstrLeft and htmlstrRight under a
 * progress dialog. When it finishes, it loads both documents and selects the receipts side. From
 * then on the left and right buttons switch between receipts and payments, restyling the buttons
 * and the display area each time.
 */
package nk.bluefrog.mbk.reports;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import nk.bluefrog.mbk.App;
import nk.bluefrog.mbk.R;
import nk.bluefrog.mbk.helper.Helper;
import nk.bluefrog.mbk.helper.MBKDBHelper;
import nk.bluefrog.mbk.helper.MBKLabels;

public class RP_SHGReceiptsPayments extends Activity {

	/**
	 * Receipts and payments HTML documents, written in doInBackground and read in onPostExecute.
	 */
	String htmlstrLeft, htmlstrRight;
	String TAG = "RP_SHGReceiptsPayments";
	/**
	 * Raw report data: rows separated by "|", fields within a row separated by "^".
	 */
	String pSHGRPData;
	Button leftButton, rightButton;
	ViewFlipper ViewFlipper_sd;
	App app;
	WebView webviewLeft, webviewRight;

	ProgressDialog pd;

	ProgressDialog progDailog;
	MBKDBHelper mbkdh;
	String[] shgRPlabel;

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		outState.putString("pSHGRPData", pSHGRPData);

		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		if (savedInstanceState != null) {
			this.pSHGRPData = savedInstanceState.getString("pSHGRPData");

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rp_previousreports_md);
		mbkdh = new MBKDBHelper(this);
		app = (App) getApplication();

		// The launching intent must carry extras; without this key the task is never started.
		if (!getIntent().getExtras().containsKey("pSHGRPData")) {
			Helper.showToast(RP_SHGReceiptsPayments.this, "Keys Missing!");
			finish();
		} else {

			pSHGRPData = getIntent().getExtras().getString("pSHGRPData");
			System.out.println("RP_SHGReceiptsPayments:" + pSHGRPData);
			initialize();
		}
	}

	private void initialize() {

		// formLabels must run before the task, because the background HTML builder reads
		// shgRPlabel for the header row.
		formLabels();

		findViews();
		System.out.println("1");
		setViewGones();
		System.out.println("2");
		// doInBackground runs off the main thread, while onPreExecute and onPostExecute run on it,
		// so the dialog and WebViews are touched only from the main thread.
		new FetchListData().execute();

	}

	private void setViewGones() {
		((LinearLayout) findViewById(R.id.relativeLayout))
				.setVisibility(View.VISIBLE);
	}

	private void findViews() {
		webviewLeft = (WebView) findViewById(R.id.viewLeft);
		webviewRight = (WebView) findViewById(R.id.viewRight);
		leftButton = (Button) findViewById(R.id.leftButton);
		rightButton = (Button) findViewById(R.id.rightButton);
		ViewFlipper_sd = (ViewFlipper) findViewById(R.id.ViewFlipper_sd);
		WebSettings setting = webviewLeft.getSettings();
		setting.setDefaultTextEncodingName("UTF-8");
		setting.setFixedFontFamily("fonts/gautami.ttf");
		WebSettings setting1 = webviewRight.getSettings();
		setting1.setDefaultTextEncodingName("UTF-8");
		setting1.setFixedFontFamily("fonts/gautami.ttf");
	}

	/**
	 * The left button selects receipts and the right selects payments; each one first restyles the
	 * buttons, then flips the displayed child.
	 */
	public void handleClick(View paramView) {

		int displayPage = ViewFlipper_sd.getDisplayedChild();

		switch (paramView.getId()) {
		case R.id.leftButton:

			makeLeftLayout();
			// Passing 1 never equals 2, so the flip to child index 2 always happens here.
			displayLeft(1);

			break;

		case R.id.rightButton:
			makeRightLayout();
			displayRight(2);

			break;
		}
	}

	private void makeLeftLayout() {

		((Button) findViewById(R.id.rightButton))
				.setBackgroundResource(R.drawable.expence_button);
		((Button) findViewById(R.id.leftButton))
				.setBackgroundResource(R.drawable.income_button_active);
		((Button) findViewById(R.id.leftButton)).setTextColor(Color.WHITE);
		((Button) findViewById(R.id.rightButton))
				.setTextColor(getResources().getColor(R.color.blur_red));

		((android.widget.RelativeLayout) findViewById(R.id.transaction_display_area))
				.setBackgroundResource(R.drawable.shape_green);

	}

	protected void displayLeft(int displayPage) {
		// Flips only when the argument is not 2; both shown callers pass 1, so the slide to child
		// 2 always runs.
		if (displayPage != 2) {

			ViewFlipper_sd.setInAnimation(RP_SHGReceiptsPayments.this,
					R.anim.in_from_right);
			ViewFlipper_sd.setOutAnimation(RP_SHGReceiptsPayments.this,
					R.anim.out_to_left);
			ViewFlipper_sd.setDisplayedChild(2);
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

		((android.widget.RelativeLayout) findViewById(R.id.transaction_display_area))
				.setBackgroundResource(R.drawable.shape_red);

	}

	protected void displayRight(int displayPage) {
		// The only caller passes 2, so the flip to child 1 always runs.
		if (displayPage != 1) {

			ViewFlipper_sd.setInAnimation(RP_SHGReceiptsPayments.this,
					R.anim.in_from_left);
			ViewFlipper_sd.setOutAnimation(RP_SHGReceiptsPayments.this,
					R.anim.out_to_right);
			ViewFlipper_sd.setDisplayedChild(1);
		}
	}

	private void formLabels() {
		// Position i in this array is used as the column index into
		// MBKLabels.PreviousMeetingReportsLabels.labels[4][langCode]. With language code 0, the
		// title gets labels[4][0][0] and the right button gets labels[4][0][3].
		int labels[] = { R.id.tv_title, R.id.textView2, R.id.leftButton,
				R.id.rightButton };

		for (int i = 0; i < labels.length; i++) {
			TextView tv = (TextView) findViewById(labels[i]);
			if (i == 1) {// R.id.textView2 also shows the meeting date

				// Only textView2 has the application's meeting date appended after its label.
				tv.setText(MBKLabels.PreviousMeetingReportsLabels.labels[4][app
						.getLangCode()][i] + app.getMeetDate());
			} else {
				tv.setText(MBKLabels.PreviousMeetingReportsLabels.labels[4][app
						.getLangCode()][i]);
			}
		}

		// Header texts in table-column order; the body cells take fields 2, 3, 1 and 0 of each row
		// to fill these columns.
		shgRPlabel = new String[] { "Head ID", "Head Name", "Transaction Date",
				"Amount" };

	}

	public void showMyDialog(String msg) {
		pd = new ProgressDialog(RP_SHGReceiptsPayments.this);
		pd.setMessage(msg);
		pd.setCancelable(false);
		pd.show();
	}

	public void closeMyDialog() {
		// The dialog exists only after showMyDialog, so closing before it is shown does nothing.
		if (pd != null) {
			pd.dismiss();
		}
	}

	private class FetchListData extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			showMyDialog("Please Wait!");

		}

		@Override
		protected Void doInBackground(Void... voids) {

			System.out.println("3");
			// Index 0 is the receipts document and index 1 is payments; these fields are read in
			// onPostExecute, which runs after this method returns.
			String[] htmlstr = getSHGReceiptsPaymentsData();
			 htmlstrLeft = htmlstr[0];
			htmlstrRight = htmlstr[1];
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {


			closeMyDialog();
			System.out.println("4");
			System.out.println("htmlstrLeft:"+htmlstrLeft);
			System.out.println("htmlstrRight:"+htmlstrRight);
			startWebView(htmlstrLeft,webviewLeft);
			startWebView(htmlstrRight,webviewRight);
			// Select the receipts side once the content is loaded, matching a left-button tap.
			makeLeftLayout();
			displayLeft(1);
			
			
		}
	}
	private void startWebView(final String htmlstr, WebView webView) {
		
        // One client per WebView; its progress dialog field is separate from pd.
        webView.setWebViewClient(new WebViewClient() {
            
            ProgressDialog progressDialog;
            
            // Keep navigation inside the WebView by reloading the report HTML
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                	
               // Any link tap reloads the same report HTML and returns true, so the WebView never
               // leaves the report.
               view.loadDataWithBaseURL("", htmlstr,"text/html", "UTF-8", "");
                    return true;
                }

                //Show loader on url load
                public void onLoadResource (WebView view, String url) {
                    // Only the first resource of a load creates the dialog; later resources skip
                    // it until onPageFinished clears the field.
                    if (progressDialog == null) {
                        progressDialog = new ProgressDialog(RP_SHGReceiptsPayments.this);
                        progressDialog.setMessage("Loading...");
                        progressDialog.show();
                    }
                }
                public void onPageFinished (WebView view, String url){
                    try{
                        // Dismiss and clear the field, so the next load can show a fresh dialog.
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                            progressDialog = null;
                        }
                    }catch(Exception exception){
                        exception.printStackTrace();
                    }
                }

        });
        webView.getSettings().setJavaScriptEnabled(true);

        // Inline HTML with an empty base URL; the same call is repeated for link taps.
        webView.loadDataWithBaseURL("", htmlstr,"text/html", "UTF-8", "");
	}
	private String[] getSHGReceiptsPaymentsData() {
		// Set to "R" or "P" once a row lands in that table; otherwise that side gets a "No Data."
		// note.
		String leftStrR = "";
		String rigthStrP = "";
		String leftStrR1;
		String rigthStrP1;
		if (pSHGRPData != null) {
		
			 // split discards trailing empty strings but never returns an empty array for a
			 // non-null input. "" gives one empty row, so the first row is also checked.
			 String[] datalines = pSHGRPData.trim().split("\\|");
	
			// An empty first row sends both sides to the plain "No Data." pages in the else
			// branch, even if later rows exist.
			if (datalines.length > 0 && datalines[0].length() > 0) {
			

				// Shared prefix for both documents: an outer full-width table, an inner bordered
				// table and the grey header row.
				StringBuffer sbfcomman = new StringBuffer();
				sbfcomman
						.append("<html xmlns=\"http://www.w3.org/1999/xhtml\">");

				sbfcomman
						.append("<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">");
				sbfcomman.append("<tbody>");
				sbfcomman.append("<tr>");

				sbfcomman.append("<td width=\"100%\" valign=\"top\">");

				sbfcomman
						.append("<table width=\"100%\" border=\"1\" cellpadding=\"0\" cellspacing=\"0\" bordercolor=\"#bfbfbf\">");
				sbfcomman.append("<tr>");

				// Four header cells; the second is 40% wide and the rest 20%, which totals 100%.
				for (int j = 0; j < 4; j++) {
					if (j == 1) {
						sbfcomman
								.append("<td width=\"40%\"  height=\"30\" align=\"center\" bgcolor=\"#e4e4e4\">");
					} else {
						sbfcomman
								.append("<td width=\"20%\"  height=\"30\" align=\"center\" bgcolor=\"#e4e4e4\">");

					}
					sbfcomman
							.append("&nbsp;&nbsp;<span style=\"color: rgb(0, 0, 0)"
									+ "; font-family: 'Times New Roman';"
									+ " font-size: medium;font-style: normal; font-variant: normal;"
									+ " font-weight: normal; letter-spacing: normal;line-height: normal; "
									+ "orphans: auto; text-align: -webkit-left; text-indent: 0px;text-transform: none; "
									+ "white-space: normal; widows: auto; word-spacing: 0px; -webkit-text-stroke-width: 0px;"
									+ "background-color: rgb(228, 228, 228); display: inline !important; float: none;\">"
									+ shgRPlabel[j] + "</span>");
					sbfcomman.append("</td>");
				}
				sbfcomman.append("</tr>");

				StringBuffer sbfLeftR = new StringBuffer();
				// append copies the prefix's characters, so the rows added to one buffer do not
				// appear in the other.
				sbfLeftR.append(sbfcomman);

				StringBuffer sbfRightP = new StringBuffer();
				sbfRightP.append(sbfcomman);
				
				for (int i = 0; i < datalines.length; i++) {
					// Each row needs at least five "^" fields; for example "a^b^c^d^Receipt"
					// produces cells c, d, b, a and goes to the receipts table.
					String[] splitcol = datalines[i].trim().split("\\^");

					StringBuffer sbfcols = new StringBuffer();
					sbfcols.append("<tr>");
					sbfcols.append("<td height=\"30\"  align=\"center\">");
					// htmlEncode makes characters like < or & in the data display as text instead
					// of markup.
					sbfcols.append("<strong>" + TextUtils.htmlEncode(splitcol[2].trim())
							+ "</strong>");
					sbfcols.append("</td>");
					sbfcols.append("<td align=\"center\">");
					sbfcols.append("<span>" + TextUtils.htmlEncode(splitcol[3].trim())
							+ "</span>&nbsp;");
					sbfcols.append("</td>");
					sbfcols.append("<td align=\"center\">");
					sbfcols.append("<span>" + TextUtils.htmlEncode(splitcol[1].trim())
							+ "</span>&nbsp;");
					sbfcols.append("</td>");
					sbfcols.append("<td align=\"center\">");
					sbfcols.append("<span>" + TextUtils.htmlEncode(splitcol[0].trim())
							+ "</span>&nbsp;");
					sbfcols.append("</td>");
					sbfcols.append("</tr>");

					// Matched by prefix on field 4, so "Receipt" goes left and "Payment" goes
					// right; a row matching neither is built and then left out of both tables.
					if (splitcol[4].trim().startsWith("Rece")) {
						leftStrR = "R";
						sbfLeftR.append(sbfcols);
					} else if (splitcol[4].trim().startsWith("Pay")) {
						rigthStrP = "P";
						sbfRightP.append(sbfcols);

					}
				}
				// The tables are closed before the optional "No Data." body, so an empty side
				// still shows its header row.
				sbfLeftR.append("</table> </td> </tr> </tbody> </table> ");
				sbfRightP.append("</table> </td> </tr> </tbody> </table> ");
				if (!leftStrR.equals("R")) {
					sbfLeftR.append("<body><p>No Data.</p></body>");
				}
				if (!rigthStrP.equals("P")) {
					sbfRightP.append("<body><p>No Data.</p></body>");
				}
				sbfLeftR.append("</html>");
				sbfRightP.append("</html>");

				leftStrR1 = sbfLeftR.toString();
				rigthStrP1 = sbfRightP.toString();


			} else {
				// A complete stand-alone page for both sides when the data has no usable first
				// row.
				leftStrR1 = "<!DOCTYPE html><html><body><p>No Data.</p></body></html>";
				rigthStrP1 = "<!DOCTYPE html><html><body><p>No Data.</p></body></html>";
			}

		} else {
			leftStrR1 = "<!DOCTYPE html><html><body><p>No Data.</p></body></html>";
			rigthStrP1 = "<!DOCTYPE html><html><body><p>No Data.</p></body></html>";
		}
		// Index 0 is receipts and index 1 is payments, matching how FetchListData assigns them to
		// the left and right views.
		return new String[] { leftStrR1, rigthStrP1 };
	}

}
