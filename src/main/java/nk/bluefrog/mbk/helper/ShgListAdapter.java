/*
 * Adapts a list of SHG rows to a ListView. Each row's string columns are bound to a coloured bar,
 * the name's first letter, the name, the id and a New/Exist label. No holder is cached, so every
 * getView call looks the views up again on the row it returns.
 */
package nk.bluefrog.mbk.helper;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import nk.bluefrog.mbk.R;

public class ShgListAdapter extends BaseAdapter  {
	private Activity activity;
	List<List<String>> lshglist;
	private static LayoutInflater inflater=null;

	public ShgListAdapter(Activity activity,List<List<String>> lshglist) {
		this.activity = activity;
		this.lshglist =lshglist;
		inflater = (LayoutInflater)activity.
				getSystemService(Context.LAYOUT_INFLATER_SERVICE);	
	}
	
	@Override
	public int getCount() {
		return lshglist.size();
	}
	@Override
	public Object getItem(int position) {
		return position;
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		View vi=convertView;
		if(convertView == null) {
			// Inflates only when no recycled row is passed in; otherwise the given row is
			// refilled.
			vi = inflater.inflate(R.layout.shglist_row, null);

		}

		// These lookups run on every call, because the row's tag holds no cached views.
		LinearLayout ll_color = (LinearLayout)vi.findViewById(R.id.ll_color);
		TextView grade = (TextView)vi.findViewById(R.id.grade);
		TextView shgname = (TextView)vi.findViewById(R.id.shgname);
		TextView shgid = (TextView)vi.findViewById(R.id.shgid);
		TextView shgflag = (TextView)vi.findViewById(R.id.shgflag);
		// Rows need at least six entries: 0 is the id, 1 the name, 4 the flag where "0" shows
		// "New", and 5 the flag where "0" colours the bar red and any other value colours it
		// green.
		List<String> temp = lshglist.get(position);
		
		//Row colour from the flag in column 5
		if(temp.get(5).toString().trim().equals("0"))
			ll_color.setBackgroundColor(Color.RED);
		else
			ll_color.setBackgroundColor(Color.GREEN);
		
		//grade: first letter of the SHG name
		grade.setText(temp.get(1).toString().trim().equals("")? "":temp.get(1).toString().trim().substring(0, 1));
		//SHG Name
		shgname.setText(temp.get(1).toString().trim());
		//SHG ID
		shgid.setText(temp.get(0).toString().trim());
		//SHG Flag
		if(temp.get(4).toString().trim().equals("0"))
			shgflag.setText("New");
		else
			shgflag.setText("Exist");
		return vi;
	}
	
	public class ViewHolder{
		TextView tv_first,tv_second;
		
	}

}
