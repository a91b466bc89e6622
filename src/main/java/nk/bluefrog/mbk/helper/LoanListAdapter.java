/*
 * Adapts a list of loan rows to a ListView, showing each row as four label/value pairs. The labels
 * are picked once at construction from the App's language code and list flag. getView reuses row
 * views through a ViewHolder kept in the row's tag and fills the values from columns 1 to 4 of the
 * row. Under the "OML" flag, column 1 is treated as a member id and looked up in the App's SHG
 * string array.
 */
package nk.bluefrog.mbk.helper;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import nk.bluefrog.mbk.App;
import nk.bluefrog.mbk.R;

public class LoanListAdapter extends BaseAdapter  {
	private Activity activity;
	List<List<String>> lloanlist;
	private static LayoutInflater inflater=null;
	App app;
	String [] listLabel;
	

	
	public LoanListAdapter(Activity activity,List<List<String>> lloanlist,App a_app) {
		this.activity = activity;
		this.lloanlist =lloanlist;
		inflater = (LayoutInflater)activity.
				getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.app=a_app;
		
		// setLabel reads app, so app must be assigned before this call; labels are fixed here, so
		// later changes to the language code or list flag show only in a new adapter.
		setLabel();	
	}
	/**
	 * The first label depends on the list flag: "OSL" or "MDE" gives an account number heading,
	 * and any other flag gives a member name heading. Language code 0 gives English labels, and
	 * any other code gives the Telugu-script set.
	 */
	private void setLabel(){
		if(app.getLangCode() == 0){	
			String oneLabel;
			if(app.getListFlag().equals("OSL") || app.getListFlag().equals("MDE"))
				oneLabel="ACCOUNT NUMBER";
			else
				oneLabel="MEMBER NAME";
			listLabel= new String[]{oneLabel,"SANCTIONED DATE","SANCTIONED AMOUNT","LOAN BALANCE"};
		}else{
			String oneLabel;
			if(app.getListFlag().equals("OSL") || app.getListFlag().equals("MDE"))
				oneLabel="అకౌంట్ నంబర్";
			else
				oneLabel="సభ్యుని పేరు";
			listLabel= new String[]{oneLabel,"మంజూరు తేదీ","మంజూరు మొత్తం","లోన్ బ్యాలెన్స్"};	
		}	
	}
	@Override
	public int getCount() {
		// One list row per inner list; rows are read by position, so the outer list order is the
		// display order.
		return lloanlist.size();
	}
	@Override
	public Object getItem(int position) {
		return position;
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	/**
	 * Returns the first SHG entry that starts with the id followed by '|', with every '|' turned
	 * into '_'; for example, id "12" matches "12|X" and yields "12_X". The trailing '|' keeps "1"
	 * from matching "12|X". Returns an empty string when no entry matches.
	 */
	private String getMemberName(String memberid) {
		String membername="";
		int member_length = app.getShgString().length;
		
		for(int i=0;i<member_length;i++){
			if(app.getShgString()[i].startsWith(memberid+"|")){
				membername = app.getShgString()[i].replace('|', '_');
				break;
			}
		}	
		return membername;
	}
	
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		View vi=convertView;
		ViewHolder vholder;
		// Views are looked up only for a freshly inflated row; a recycled row already carries its
		// holder in the tag.
		if(convertView == null) {
			vi = inflater.inflate(R.layout.subloanlist_row, null);
			vholder =new ViewHolder();
			vholder.tv_MembOrAccno=(TextView)vi.findViewById(R.id.tv_onel);
			vholder.tv_MembOrAccnov=(TextView)vi.findViewById(R.id.tv_onev);
			vholder.tv_SancDate=(TextView)vi.findViewById(R.id.tv_twol);
			vholder.tv_SancDatev=(TextView)vi.findViewById(R.id.tv_twov);
			vholder.tv_SancAmt=(TextView)vi.findViewById(R.id.tv_threel);
			vholder.tv_SancAmtv=(TextView)vi.findViewById(R.id.tv_threev);
			vholder.tv_UpdateBal=(TextView)vi.findViewById(R.id.tv_fourl);
			vholder.tv_UpdateBalv=(TextView)vi.findViewById(R.id.tv_fourv);
			vi.setTag(vholder);
		}
		vholder=(ViewHolder)vi.getTag();
		// Each row needs at least five entries: 1 is the member id or account number, 2 the
		// sanctioned date, 3 the sanctioned amount and 4 the balance.
		List<String> temp = lloanlist.get(position);

		vholder.tv_MembOrAccno.setText(listLabel[0]);
		vholder.tv_MembOrAccno.setTypeface(app.getTypeface());
		// Under "OML" the id is resolved to its SHG entry. Otherwise a trimmed "0" is shown as
		// "-", and any other value is shown trimmed.
		vholder.tv_MembOrAccnov.setText(app.getListFlag().equals("OML")? getMemberName(temp.get(1))
				: (temp.get(1).trim().equals("0")? "-":temp.get(1).trim()));
		vholder.tv_MembOrAccnov.setTypeface(app.getTypeface());
		
		vholder.tv_SancDate.setText(listLabel[1]);
		vholder.tv_SancDate.setTypeface(app.getTypeface());
		vholder.tv_SancDatev.setText(temp.get(2).trim());
		
		vholder.tv_SancAmt.setText(listLabel[2]);
		vholder.tv_SancAmt.setTypeface(app.getTypeface());
		vholder.tv_SancAmtv.setText(temp.get(3).trim());
		
		vholder.tv_UpdateBal.setText(listLabel[3]);
		vholder.tv_UpdateBal.setTypeface(app.getTypeface());
		// Unlike the other values, the balance is shown exactly as stored, without trimming.
		vholder.tv_UpdateBalv.setText(temp.get(4));
		
		
		return vi;
	}
		
	public class ViewHolder{
		TextView tv_MembOrAccno,tv_SancDate,tv_SancAmt,tv_UpdateBal;	
		TextView tv_MembOrAccnov,tv_SancDatev,tv_UpdateBalv, tv_SancAmtv;
		
	}
}
