/*
 * Lists the members held in app.getShgString(), whose entries are id|name strings after a header
 * entry at index 0, and routes a tapped member by the app's list flag. For OML and NML, the
 * intent's loanCode and mainLoanIndex are kept and the title names the loan. A MemberLoans count
 * for the group, screen flag, loan and member then chooses between screens for an existing loan
 * and forms for a new one. MCFR opens the member financial report, and back navigation also
 * follows the list flag.
 */
package nk.bluefrog.mbk.bk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import nk.bluefrog.mbk.App;
import nk.bluefrog.mbk.R;
import nk.bluefrog.mbk.helper.LoanFunctions;
import nk.bluefrog.mbk.helper.MBKDBHelper;
import nk.bluefrog.mbk.reports.RP_MembFinancialReport;

public class MemberList extends Activity{	

	App app;
	MBKDBHelper mbkdh;
	/**
	 * Index 0 is the default title: English when the language code is 0, the translated text
	 * otherwise.
	 */
	String [] formLabel;
	String loanCode;
	int mainIndex;

	@Override
	protected void onCreate (Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shglist);
		mbkdh = new MBKDBHelper(this);
		app=(App)getApplication();
		setLabels();
		//set screen title
		if(app.getListFlag().equals("OML") || app.getListFlag().equals("NML")){
			loanCode = getIntent().getStringExtra("loanCode");
			// Defaults to 0 when absent; it is passed on to loan screens and back to LoanList.
			mainIndex = getIntent().getIntExtra("mainLoanIndex", 0);
			((TextView)findViewById(R.id.tv_title))
			.setText("Select Member For "+LoanFunctions.getLoanName_new(loanCode,app.getLangCode()));
		}
		else
			((TextView)findViewById(R.id.tv_title)).setText(formLabel[0]);
	
		setViewGone();		
		fieldsStepup();
	}

	private void setLabels() {
		if(app.getLangCode()==0){
			formLabel = new String [] {"Member Information"};		
		}else
			formLabel = new String [] {"సభ్యుల సమాచారం"};		
	}

	/**
	 * Hides the refresh icon and subtitle, which this list does not use.
	 */
	private void setViewGone() {
		((ImageView)findViewById(R.id.iv_refresh)).setVisibility(View.GONE);
		((TextView)findViewById(R.id.tv_subtitle)).setVisibility(View.GONE);

	}

	
	private void fieldsStepup() {
		final ListView lv_memberlist = (ListView) findViewById(R.id.lv_shg_namelist);
		lv_memberlist.setAdapter(new MyMemberList());
		
		lv_memberlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				/*The plus one is required as the first row in the shg_db is
				 *  Header for each of the data rows
				 */
				String member=(app).getShgString()[position+1];

				if(app.getListFlag().equals("OML") || app.getListFlag().equals("NML")){
					// Counts existing MemberLoans rows for this member under the current group,
					// screen flag and loan code; the member id is the part before |.
					int i = mbkdh.getCountByValues("MemberLoans", 
							new String[]{"shg_id","form_flag","loan_code","member_id"},
							new String[]{app.getShgId(),app.getScreenFlag(),loanCode,member.split("\\|")[0].trim()});
					if(i>0)
					{
						if(app.getListFlag().equals("OML")){
							// OML with an existing loan goes to SubLoanList and closes this list.
							Intent i1 = new Intent(MemberList.this,SubLoanList.class);
							i1.putExtra("loanCode", loanCode);
							i1.putExtra("mainLoanIndex", mainIndex);
							i1.putExtra("member", member);
							startActivity(i1);
							finish();
						}
						else if(app.getListFlag().equals("NML")){
							// Only the first matching row is passed on, as UID, member_id,
							// sanctioned date, both balances and form_str; this list stays open
							// underneath.
							List<List<String>>listdata=mbkdh.getTableColDataByCond("MemberLoans",
									"UID,member_id,loan_sanctioned_date,loan_sanctionedbal," +
									"loan_updatedbal,form_str", 
									new String[]{"shg_id","form_flag","loan_code","member_id"},
									new String[]{app.getShgId(),app.getScreenFlag(),
									loanCode,member.split("\\|")[0]} );
							Intent i1 = new Intent(MemberList.this,NewMemberLoan.class);
							i1.putExtra("loanCode", loanCode);
							i1.putStringArrayListExtra("loandata", (ArrayList<String>) listdata.get(0));
							i1.putExtra("member", member);
							startActivity(i1);
						}
					}
					else{
					
						if(app.getListFlag().equals("OML")){
							// A new OML loan uses its own form for CCL, which gets no
							// mainLoanIndex, and MemberLoanForm for other codes; both get null
							// loandata and navgFlag 0.
							if(loanCode.equals("CCL")){
								Intent i1 = new Intent(MemberList.this,MemberCCLLoanForm.class);
								i1.putExtra("loanCode", loanCode);
								i1.putStringArrayListExtra("loandata", null);
								i1.putExtra("navgFlag", 0);			
								i1.putExtra("member", member);
								startActivity(i1);
								finish();
							}
							else{
								Intent i1 = new Intent(MemberList.this,MemberLoanForm.class);
								i1.putExtra("loanCode", loanCode);
								i1.putExtra("mainLoanIndex", mainIndex);
								i1.putStringArrayListExtra("loandata", null);
								i1.putExtra("navgFlag", 0);			
								i1.putExtra("member", member);
								startActivity(i1);
								finish();
							}
						}
						else if(app.getListFlag().equals("NML")){
							Intent i1 = new Intent(MemberList.this,NewMemberLoan.class);
							i1.putExtra("loanCode", loanCode);
							i1.putStringArrayListExtra("loandata", null);
							i1.putExtra("member", member);
							startActivity(i1);
						}
					}
				}else if(app.getListFlag().equals("MCFR")){
						// The report receives the member id and the name taken from the tapped
						// entry.
						Intent intent = new Intent(MemberList.this,RP_MembFinancialReport.class);
						intent.putExtra("memberID", member.split("\\|")[0]);
						// An empty name is passed if the entry has no '|' name part, as getView
						// tolerates a missing name.
						intent.putExtra("memberName", member.split("\\|").length>1?member.split("\\|")[1]:"");
						startActivity(intent);
						
				}

			}

		});
	}

	class MyMemberList extends BaseAdapter{

		@Override
		public int getCount() {
			// Minus one skips the header entry, and getView and onItemClick add one back: five
			// entries give four rows, with row 0 showing entry 1.
			return (app.getShgString()).length-1;			
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder vholder;
			// A recycled row reuses the TextViews cached in its ViewHolder tag instead of looking
			// them up again.
			if(convertView==null){
				convertView=getLayoutInflater().inflate(R.layout.memblist_row,null);
				vholder=new ViewHolder();
				vholder.tv_first=(TextView)convertView.findViewById(R.id.tv_memberid);
				vholder.tv_second=(TextView)convertView.findViewById(R.id.tv_membername);
				convertView.setTag(vholder);
			}else{
				vholder=(ViewHolder)convertView.getTag();
			}
			
			String s[]=app.getShgString()[position+1].split("\\|");

			 vholder.tv_first.setText(s[0]);
			 vholder.tv_second.setTypeface(app.getTypeface());
			 // The name shows only when the entry splits into exactly two parts.
			 vholder.tv_second.setText(s.length==2?s[1]:"");
			
			return convertView;
		}

	}

	public class ViewHolder{

		TextView tv_first, tv_second;

	}

	@Override
	public void onBackPressed() {
		
		// OML and NML return to LoanList with the kept mainLoanIndex, MMML goes to the main menu,
		// and MCFR just closes; for any other flag the press does nothing.
		if(app.getListFlag().equals("OML") || app.getListFlag().equals("NML")){
			Intent intent = new Intent(MemberList.this,LoanList.class);
			intent.putExtra("mainLoanIndex", mainIndex);
			startActivity(intent);
			finish();
		}
		else if(app.getListFlag().equals("MMML"))
		{
			startActivity(new Intent(this,MainMenuBk.class));
			finish();
		}
		else if(app.getListFlag().equals("MCFR")){
			finish();
		}
	}

}
