/*
 * Shows the loan categories for the list flag held in App ("OSL", "NSL", "OML" or "NML"), expands
 * one category group into clickable rows, and routes a tapped row to the next screen. formLabels
 * picks label arrays and titles from the flag and language code. findViews applies the header
 * labels and finds the group containers, and childs fills one container while setVisibility
 * collapses the others. mainIndex tracks the open group and subIndex the tapped row; together they
 * give the loan code in gotoNextAction, which reads ShgLoans through MBKDBHelper to choose between
 * an existing record, a blank form and the member list.
 */
package nk.bluefrog.mbk.bk;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import nk.bluefrog.mbk.App;
import nk.bluefrog.mbk.R;
import nk.bluefrog.mbk.helper.Helper;
import nk.bluefrog.mbk.helper.LoanFunctions;
import nk.bluefrog.mbk.helper.MBKDBHelper;
import nk.bluefrog.mbk.helper.MBKLabels;

public class LoanList extends Activity 
{
	MBKDBHelper mbkdh;
	LinearLayout ll_visiable;
	LinearLayout ll_bankloans;
	LinearLayout ll_voloans;
	LinearLayout ll_govsrcloans;
	LinearLayout ll_otherloans;
	LinearLayout ll_internalloans;
	App app;
	/**
	 * Index of the open group (0 bankloans, 1 voloans, 2 govloans, 3 otherloans, 4 internalloans);
	 * it is also passed on as the "mainLoanIndex" extra.
	 */
	int mainIndex=0;
	/**
	 * Position of the tapped row within the open group, read back from the row view's id.
	 */
	int subIndex=0;
	private String[] lab_mlist,lab_bankloans,lab_voloans,lab_govloans,lab_otherloans;
	private String title,subtitle;
	/**
	 * Rows of the group most recently built by childs; replaced on every rebuild.
	 */
	TextView[] tvloans;

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.loanlist);
		mbkdh=new MBKDBHelper(this);
		app=(App) getApplication();
		// Screens that pass mainLoanIndex back land on the same group; a missing extra opens the
		// bank group.
		mainIndex=getIntent().getIntExtra("mainLoanIndex", 0);
		initialize();
	}
	private void initialize() 
	{
		Runtime.getRuntime().gc();
		// formLabels must run before findViews, which reads title, subtitle and lab_mlist that
		// formLabels sets.
		formLabels();
		findViews();
		// Any index other than 0 to 3, including 4, falls back to the bank group, since the
		// internal group has no row list here.
		if(mainIndex==0)
			childs(lab_bankloans,ll_bankloans);
		else if(mainIndex==1)
			childs(lab_voloans,ll_voloans);
		else if(mainIndex==2)
			childs(lab_govloans,ll_govsrcloans);
		else if(mainIndex==3)
			childs(lab_otherloans,ll_otherloans);
		else
			childs(lab_bankloans,ll_bankloans);
	}
	public void bankloans(View v)
	{
		mainIndex=0;
		// Tapping a group that is already open leaves its rows as they are instead of rebuilding
		// them.
		if(ll_bankloans.getVisibility()!=LinearLayout.VISIBLE)
			childs(lab_bankloans,ll_bankloans);
	}
	public void voloans(View v)
	{
		mainIndex=1;
		if(ll_voloans.getVisibility()!=LinearLayout.VISIBLE)
			childs(lab_voloans,ll_voloans);
	}
	public void govloans(View v)
	{
		mainIndex=2;
		if(ll_govsrcloans.getVisibility()!=LinearLayout.VISIBLE)
			childs(lab_govloans,ll_govsrcloans);
	}
	public void otherloans(View v)
	{
		mainIndex=3;
		if(ll_otherloans.getVisibility()!=LinearLayout.VISIBLE)
			childs(lab_otherloans,ll_otherloans);
	}
	public void internalloans(View v)
	{
		// Internal loans skip the row list: the code comes from row 0 of group 4 and the member
		// list opens at once, with no ShgLoans count check and no mainLoanIndex extra.
		mainIndex=4;
		subIndex=0;
		String loadCode=LoanFunctions.getLoanCode_new(0, 4);
		// The screen flag is "SAML" when the list flag is "OML" and "MAML" otherwise, the same
		// choice gotoNextAction makes for member lists.
		app.setScreenFlag(app.getListFlag().equals("OML")?"SAML":"MAML");
		Intent in=new Intent(this,MemberList.class);
		in.putExtra("loanCode",loadCode);
		startActivity(in);
		finish();
	}
	private void childs(String[] lables,LinearLayout ll_child)
	{
		// Clears rows from an earlier build so that a reopened group does not show them twice.
		ll_child.removeAllViews();
		setVisibility(ll_child);
		LayoutInflater factory 	= getLayoutInflater();
		tvloans = null;
		tvloans = new TextView[lables.length];
		for(int i=0;i<lables.length;i++)
		{
			View textEntryView 		= factory.inflate(R.layout.loanchild, null);
			tvloans[i]			= new TextView(this);
			tvloans[i]			= (TextView)textEntryView.findViewById(R.id.tv_childloan);
			tvloans[i].setTypeface(app.getTypeface(),Typeface.BOLD);
			tvloans[i].setText(lables[i]);
			// The row position is stored as the view id so the shared click listener can recover
			// it as subIndex; for example, the third row gets id 2.
			tvloans[i].setId(i);
			tvloans[i].setClickable(true);
			tvloans[i].setFocusable(true);
			tvloans[i].setBackgroundResource(R.drawable.list_selector);
			tvloans[i].setOnClickListener(new OnClickListener() 
			{
				@Override
				public void onClick(View v) 
				{
					subIndex=0;
					subIndex=v.getId();
					gotoNextAction();
				}
			});
			ll_child.addView(textEntryView);
		}
	}
	private void gotoNextAction()
	{
		// Derives the loan code from the open group and tapped row, then branches on the list
		// flag; every path that starts another screen also finishes this one.
		int count=0;
		String loanCode=LoanFunctions.getLoanCode_new(subIndex,mainIndex);
		// The NSL and NML government lists have no IWMP entry, so their entries after SGSY sit one
		// place before their codes.
		if(mainIndex==2 && subIndex>0 && (app.getListFlag().equals("NSL") || app.getListFlag().equals("NML")))
			loanCode=LoanFunctions.getLoanCode_new(subIndex+1,mainIndex);
		// The screen flag is set before the count because the query filters form_flag by it: "CCL"
		// uses "OCCL" or "MCCL", other codes use "SLSL" or "MLSL", the first of each pair for
		// "OSL".
		if(app.getListFlag().equals("OSL") || app.getListFlag().equals("NSL"))
		{
			if(loanCode.equals("CCL"))
				app.setScreenFlag(app.getListFlag().equals("OSL")?"OCCL":"MCCL");
			else
				app.setScreenFlag(app.getListFlag().equals("OSL")?"SLSL":"MLSL");
			// Counts this SHG's rows with that form flag and loan code whose meet_flag is "SD" for
			// "OSL" and "MI" for "NSL".
			count=mbkdh.getCountByValues("ShgLoans", new String[]{"shg_id","form_flag","loan_code","meet_flag"},
					new String[]{app.getShgId(),app.getScreenFlag(),loanCode,app.getListFlag().equals("OSL")?"SD":"MI"});
			if(count>0)
			{
				if(app.getListFlag().equals("OSL"))
				{
					// An existing "OSL" loan opens SubLoanList, which is given the loan code.
					Intent in=new Intent(this,SubLoanList.class);
					in.putExtra("mainLoanIndex",mainIndex);
					in.putExtra("loanCode", loanCode);
					startActivity(in);
					finish();
				}
				else if(app.getListFlag().equals("NSL"))
				{
					// Same filters as the count, so a count above zero means list.get(0) exists;
					// only that first row is passed on, with its columns in the order requested
					// here.
					List<List<String>> list=mbkdh.getTableColDataByCond("ShgLoans", "UID,loan_account_no,loan_sanctioned_date," +
							"loan_sanctionedbal,loan_updatedbal,form_str", 
							new String[]{"shg_id","form_flag","loan_code","meet_flag"},
							new String[]{app.getShgId(),app.getScreenFlag(),loanCode,"MI"});
					if(loanCode.equals("CCL"))
					{
						Intent in=new Intent(this,ShgCCLLoanForm.class);
						in.putStringArrayListExtra("ccldata", (ArrayList<String>)list.get(0));
						in.putExtra("nvgFlag", 0);
						in.putExtra("mainLoanIndex",mainIndex);
						startActivity(in);
						finish();
					}
					else
					{
						Intent in=new Intent(this,NewShgLoan.class);
						in.putExtra("loanCode", loanCode);
						in.putStringArrayListExtra("loandata", (ArrayList<String>) list.get(0));
						in.putExtra("mainLoanIndex",mainIndex);
						startActivity(in);
						finish();
					}
				}
			}
			else
			{
				// With no record yet, an empty form opens: a null "ccldata" or "loandata" extra,
				// or recordIndex 0 for ShgLoanForm.
				if(app.getListFlag().equals("OSL"))
				{
					if(loanCode.equals("CCL"))
					{
						Intent in=new Intent(this,ShgCCLLoanForm.class);
						in.putStringArrayListExtra("ccldata", null);
						in.putExtra("nvgFlag", 0);
						in.putExtra("mainLoanIndex",mainIndex);
						startActivity(in);
						finish();
					}
					else
					{
						Intent in=new Intent(this,ShgLoanForm.class);
						in.putExtra("loanCode", loanCode);
						in.putExtra("recordIndex", 0);
						in.putExtra("mainLoanIndex",mainIndex);
						startActivity(in);
						finish();
					}
				}
				else if(app.getListFlag().equals("NSL"))
				{
					if(loanCode.equals("CCL"))
					{
						Intent in=new Intent(this,ShgCCLLoanForm.class);
						in.putStringArrayListExtra("ccldata", null);
						in.putExtra("nvgFlag", 0);
						in.putExtra("mainLoanIndex",mainIndex);
						startActivity(in);
						finish();
					}
					else
					{
						Intent in=new Intent(this,NewShgLoan.class);
						in.putExtra("loanCode", loanCode);
						in.putStringArrayListExtra("loandata", null);
						in.putExtra("mainLoanIndex",mainIndex);
						startActivity(in);
						finish();
					}
				}
			}
		}
		else
		{
			// Member lists need the SHG-level loan first: any ShgLoans row with this SHG and loan
			// code, whatever its form or meet flag, lets the member list open.
			if(app.getListFlag().equals("OML") || app.getListFlag().equals("NML"))
			{
				count=mbkdh.getCountByValues("ShgLoans", new String[]{"shg_id","loan_code"},
						new String[]{app.getShgId(),loanCode});
				// With no such row, a toast asks for the loan to be entered on the SHG screen
				// first, in English for language code 0 and in the other language otherwise; "NML"
				// names the new-loan screen and other flags the old-loans screen.
				if(count>0)
				{
					app.setScreenFlag(app.getListFlag().equals("OML")?"SAML":"MAML");
					Intent in=new Intent(this,MemberList.class);
					in.putExtra("loanCode",loanCode);
					in.putExtra("mainLoanIndex", mainIndex);
					startActivity(in);
					finish();
				}
				else
					if(app.getLangCode()==0)
						Helper.showToast(this, "Please enter "+LoanFunctions.getLoanName_new(loanCode,app.getLangCode())+
								(app.getListFlag().equals("NML")?" details at New loan to SHG ":" details at SHG Old loans"));
					else
						Helper.showToast(this, (app.getListFlag().equals("NML")?
								"సంఘం కొత్త రుణ వద్ద వివరాలు ఎంటర్ చేయండి : ":"సంఘ గత ఋణముల నిల్వల వివరాలు ఎంటర్ చేయండి : ")+
								LoanFunctions.getLoanName_new(loanCode,app.getLangCode()));
			}
		}
	}
	/**
	 * Collapses all four groups and shows only the given one, so at most one group's rows are
	 * visible; the internal container is not touched.
	 */
	private void setVisibility(LinearLayout ll_visible)
	{
		ll_bankloans.setVisibility(LinearLayout.GONE);
		ll_voloans.setVisibility(LinearLayout.GONE);
		ll_govsrcloans.setVisibility(LinearLayout.GONE);
		ll_otherloans.setVisibility(LinearLayout.GONE);
		ll_visible.setVisibility(LinearLayout.VISIBLE);
	}
	private void findViews() 
	{
		int []ids= {R.id.tv_title,
				R.id.tv_subtitle,
				R.id.btn_bankloan,
				R.id.btn_voloan,
				R.id.btn_govsrcloan,
				R.id.btn_otherloan,
				R.id.btn_internalloan};	
		// Entries line up one-to-one with ids; lab_mlist needs at least five labels, one per group
		// button.
		String []titles={title,subtitle,lab_mlist[0],lab_mlist[1],lab_mlist[2],lab_mlist[3],lab_mlist[4]};
		Helper.setLabels(this,ids, titles,app.getTypeface(),app.getLangCode());
		
		ll_bankloans=(LinearLayout)findViewById(R.id.ll_bankloans);
		ll_voloans=(LinearLayout)findViewById(R.id.ll_voloans);
		ll_govsrcloans=(LinearLayout)findViewById(R.id.ll_govsrcloans);
		ll_otherloans=(LinearLayout)findViewById(R.id.ll_otherloans);
		ll_internalloans=(LinearLayout)findViewById(R.id.ll_internalloans);
	}
	private void formLabels() 
	{
		ll_visiable=(LinearLayout)findViewById(R.id.ll_visiable);
		// SHG lists hide ll_visiable and use SHG label sets, and member lists show it and use
		// member sets; each set is indexed first by language code.
		if(app.getListFlag().equals("OSL") || app.getListFlag().equals("NSL"))
		{
			ll_visiable.setVisibility(LinearLayout.GONE);
			lab_mlist=MBKLabels.LoansList.labels_shg[app.getLangCode()];
			lab_bankloans=MBKLabels.LoansList.bankloans_shg[app.getLangCode()];
			lab_voloans=MBKLabels.LoansList.voloans_shg[app.getLangCode()];
			lab_govloans=MBKLabels.LoansList.govloans_shg[app.getLangCode()];
			lab_otherloans=MBKLabels.LoansList.otherloans_shg_newloans_NEW[app.getLangCode()];
			// New-loan lists take the _NEW government labels; gotoNextAction shifts subIndex by
			// one for this group on these lists.
			if(app.getListFlag().equals("NSL"))
			{
				lab_govloans=MBKLabels.LoansList.govloans_shg_NEW[app.getLangCode()];
				lab_otherloans=MBKLabels.LoansList.otherloans_shg_newloans_NEW[app.getLangCode()];
			}
		}
		else if(app.getListFlag().equals("OML") || app.getListFlag().equals("NML"))
		{
			ll_visiable.setVisibility(LinearLayout.VISIBLE);
			lab_mlist=MBKLabels.LoansList.labels_members[app.getLangCode()];
			lab_bankloans=MBKLabels.LoansList.bankloans_mem[app.getLangCode()];
			lab_voloans=MBKLabels.LoansList.voloans_mem[app.getLangCode()];
			lab_govloans=MBKLabels.LoansList.govloans_mem[app.getLangCode()];	
			lab_otherloans=MBKLabels.LoansList.otherloans_mem_newloans_NEW[app.getLangCode()];
			if(app.getListFlag().equals("NML"))
			{
				lab_govloans=MBKLabels.LoansList.govloans_mem_NEW[app.getLangCode()];
				lab_otherloans=MBKLabels.LoansList.otherloans_mem_newloans_NEW[app.getLangCode()];
			}
		}
		// title stays null when the flag is none of the four values; subtitle is "List" in both
		// languages.
		if(app.getLangCode()==0)
		{
			subtitle="List";
			if(app.getListFlag().equals("OSL"))
				title="SHG Old Loan Details";
			else if(app.getListFlag().equals("OML"))
				title="Old Member Loan Details";
			else if(app.getListFlag().equals("NSL"))
				title="New Loans to SHG";
			else if(app.getListFlag().equals("NML"))
				title="Members New Loan Disbursement";
		}
		else
		{
			subtitle="List";
			if(app.getListFlag().equals("OSL"))
				title="సంఘ గత ఋణముల నిల్వలు";
			else if(app.getListFlag().equals("OML"))
				title="సభ్యుల\u00a0గత\u00a0అప్పు నిల్వల";
			else if(app.getListFlag().equals("NSL"))
				title="సంఘానికి\u00a0 కొత్త రుణాలు";
			else if(app.getListFlag().equals("NML"))
				title="సభ్యులకు క్రొత్త అప్పు ఇచ్చుట";
		}
	}
	@Override
	public void onBackPressed() 
	{
		// Back goes to StartupBalanceList for "OSL" or "OML" and to MeetingInformationList for
		// "NSL" or "NML"; for any other flag the press does nothing, since super is not called.
		if(app.getListFlag().equals("OSL") || app.getListFlag().equals("OML"))
		{
			startActivity(new Intent(this,StartupBalanceList.class));
			finish();
		}
		else if(app.getListFlag().equals("NSL") || app.getListFlag().equals("NML"))
		{
			startActivity(new Intent(this,MeetingInformationList.class));
			finish();
		}
	}
}
