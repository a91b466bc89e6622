/*
 * Presents the current meeting's report menu, labelled in English for language code 0 and in the
 * other language otherwise, with the meeting date from App as the subtitle. Fire maps each tapped
 * row to the next screen, passing along the finalString extra received at start. The back key
 * returns to MeetingInformationList.
 */
package nk.bluefrog.mbk.bk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import nk.bluefrog.mbk.App;
import nk.bluefrog.mbk.R;
import nk.bluefrog.mbk.helper.Helper;
import nk.bluefrog.mbk.helper.MBKDBHelper;

public class MeetingReportList extends Activity 
{
	MBKDBHelper mbkdh;
	App app;
	private String[] listLabel,listAlert;
	String finalString;
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.currentmeetingreport_menu);
		mbkdh=new MBKDBHelper(this);
		app=(App) getApplication();
		// Kept only to forward it unchanged to whichever screen Fire opens.
		finalString=getIntent().getStringExtra("finalString");
		formLabels();
		findViews();
	}
	public void Fire(View v)
	{
		Intent in=null;
		// The three statement rows share DynMeetReports and differ only in reportIndex 0, 1 or 2;
		// views with other ids do nothing.
		switch (v.getId()) 
		{
		case R.id.rl_cmr_rp:
			in=new Intent(this,DynMeetReports.class);
			in.putExtra("finalString",finalString);
			in.putExtra("reportIndex", 0);
			startActivity(in);
			finish();
			break;
		case R.id.rl_cmr_ie:
			in=new Intent(this,DynMeetReports.class);
			in.putExtra("finalString",finalString);
			in.putExtra("reportIndex", 1);
			startActivity(in);
			finish();
			break;
		case R.id.rl_cmr_al:
			in=new Intent(this,DynMeetReports.class);
			in.putExtra("finalString",finalString);
			in.putExtra("reportIndex", 2);
			startActivity(in);
			finish();
			break;
		case R.id.rl_cmr_final:
			in=new Intent(this,ValidateMeetingInformation.class);
			in.putExtra("finalString",finalString);
			startActivity(in);
			finish();
			break;
		}
	}
	private void findViews() 
	{
		// Ids pair by position with the six entries of listLabel, so both must keep the same order
		// and length.
		int []ids= {R.id.textView1,
				R.id.textView2,
				R.id.tv_cmp_rp,
				R.id.tv_cmr_ie,
				R.id.tv_cmr_al,
				R.id.tv_cmr_final};
		Helper.setLabels(this,ids, listLabel,app.getTypeface(),app.getLangCode());
	}
	private void formLabels() 
	{
		if(app.getLangCode()==0)
		{
			// Concatenating with an empty string turns the meeting date into text, whatever type
			// the getter returns.
			listLabel=new String[]{"Current Meeting Reports",
					""+app.getMeetDate(),
					"Receipts and Payments Statement",
					"Income and Expenditure Statement",
					"Assets and Liabilities Statement",
					"Save Meeting"};
		}
		else
		{
			listLabel=new String[]{"ప్రస్తుత సమావేశ నివేదికలు",
					""+app.getMeetDate(),
					"వసూళ్లు  చెల్లింపుల పట్టిక",
					"ఆదాయ వ్యయాల  పట్టిక",
					"ఆస్తి బాధ్యతల పట్టిక",
					"సేవ్ మీటింగ్"};
		}
	}
	@Override
	public void onBackPressed() 
	{
		startActivity(new Intent(this,MeetingInformationList.class));
		finish();	
	}
}
