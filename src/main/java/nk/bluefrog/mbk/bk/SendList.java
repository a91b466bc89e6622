/*
 * Shows a two-item list that sends locally stored group data to a server. Tapping an item reads
 * the first pending row with flag "SD" or "MD" for the current group from the "Send" table and
 * posts its payload on a worker thread. The fields responseString, sendFlag and recordIndexFlag
 * are set before the thread starts and read by the handler afterwards. On the main thread, the
 * handler shows the server's reply as a toast and deletes the sent row only when the reply begins
 * with "$200". Meeting data can be sent only after no "SD" row is pending.
 */
package nk.bluefrog.mbk.bk;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import nk.bluefrog.mbk.App;
import nk.bluefrog.mbk.R;
import nk.bluefrog.mbk.helper.Helper;
import nk.bluefrog.mbk.helper.MBKDBHelper;
import nk.bluefrog.mbk.helper.NetworkHandler;

public class SendList extends Activity{
	ProgressDialog pd;
	String[] listLabel,listAlert;
	App app;
	MBKDBHelper mbkdh;
	/**
	 * Written by the worker thread and read by handleSendingData once the empty message arrives.
	 */
	String responseString=null;
	/**
	 * Set to "sendsd" or "sendmd" before each send, so the handler knows which flag's row to
	 * delete.
	 */
	String sendFlag;
	/**
	 * UID of the row being sent, so that success deletes only that row.
	 */
	String recordIndexFlag = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shglist);
		mbkdh = new MBKDBHelper(this);
		app = (App) getApplication();
		setViewGone();
		// Must run before initialize, because the adapter and the click alerts read listLabel and
		// listAlert.
		setLabels();
		initialize();
	}

	public void showMyDialog(String msg){
		pd=new ProgressDialog(this);
		pd.setMessage(msg);
		pd.setCancelable(false);
		pd.show();
	}

	public void closeMyDialog(){
		if(pd!=null)
			pd.dismiss();
	}

	private void initialize(){
		ListView lv_sendlist=(ListView) findViewById(R.id.lv_shg_namelist);
		lv_sendlist.setAdapter(new MySendList(listLabel));
		lv_sendlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,int listIndex, long id) {
				//1.Startup Balances 2.Meeting Information
				int obindex = mbkdh.getCountByValues("Send",new String[]{"shg_id","meet_flag"}, new String[]{app.getShgId(),"SD"});
				if(listIndex == 0){
					if(obindex > 0){
						sendFlag = "sendsd";
						// Only the first matching row is sent per tap: element 0 is its UID and
						// element 1 its meet_str payload.
						List<String> lsendingStr = (List<String>) mbkdh.getTableColDataByCond("Send", "UID,meet_str", new String[]{"shg_id","meet_flag"}, new String[]{app.getShgId(),"SD"}).get(0);
						recordIndexFlag = lsendingStr.get(0).toString().trim();
						serverHitForSendingData(Helper.url_mbook_insert, lsendingStr.get(1).toString().trim(),NetworkHandler.METHOD_POST,listAlert[0]);
					}else{
						Helper.showToast(SendList.this, listAlert[1]);
					}
				}else if(listIndex == 1){
					//pending startup balances must be sent before meeting information
					if(obindex > 0){
						Helper.showToast(SendList.this, listAlert[2]);
					}else{
						int index = mbkdh.getCountByValues("Send", new String[]{"shg_id","meet_flag"}, new String[]{app.getShgId(),"MD"});
						if(index > 0){
							sendFlag = "sendmd";
							List<String> lsendingStr = (List<String>) mbkdh.getTableColDataByCond("Send", "UID,meet_str", new String[]{"shg_id","meet_flag"}, new String[]{app.getShgId(),"MD"}).get(0);
							recordIndexFlag = lsendingStr.get(0).toString().trim();
							serverHitForSendingData(Helper.url_mbook_insert, lsendingStr.get(1).toString().trim(),NetworkHandler.METHOD_POST,listAlert[0]);
						}else{
							Helper.showToast(SendList.this, listAlert[3]);
						}
					}
				}
			}});

	}


	/**
	 * Shows a non-cancelable dialog, then performs the network call off the UI thread; the handler
	 * closes the dialog.
	 */
	public void serverHitForSendingData(final String url,final String data,final int method,String msg) {
		
		showMyDialog(msg);
		new Thread() {
			@Override
			public void run() {
				System.out.println("Send 1..");
				NetworkHandler cnh = new NetworkHandler();
				// The payload is prefixed with "A1" before sending, and the reply is kept in a
				// field rather than passed in the message.
				responseString = cnh.sendCData(url, "A1"+data, method);
				handleSendingData.sendEmptyMessage(0);
			}
		}.start();
	}
	/**
	 * Created with the activity on the main thread, so handleMessage runs on the UI thread where
	 * dismissing the dialog and showing toasts are allowed.
	 */
	private Handler handleSendingData=new Handler(){
		public void handleMessage(android.os.Message msg) {
			closeMyDialog();
			if(responseString.startsWith("$200")){
				if(sendFlag.equals("sendsd")){
					mbkdh.deleteByValues("Send", new String[]{"shg_id","UID","meet_flag"}, new String[]{app.getShgId(),recordIndexFlag,"SD"});
				}
				
				if(sendFlag.equals("sendmd")){
					mbkdh.deleteByValues("Send", new String[]{"shg_id","UID","meet_flag"}, new String[]{app.getShgId(),recordIndexFlag,"MD"});
				}
				// Keeps the text between the four-character status prefix and the first "<!". For
				// example, "$200 Saved<!--x" gives "Saved".
				responseString = responseString.substring(4, responseString.indexOf("<!")).trim();
				Helper.showToast(SendList.this, responseString);
			}else if(responseString.startsWith("$100")){
				// On "$100" no row is deleted, and the message text is shown untrimmed.
				responseString = responseString.substring(4, responseString.indexOf("<!"));
				Helper.showToast(SendList.this, responseString);
			}else{
				Helper.showToast(SendList.this, responseString);
			}
		}
	};
	private void setViewGone() {
		((ImageView) findViewById(R.id.iv_refresh)).setVisibility(View.GONE);
		((TextView) findViewById(R.id.tv_subtitle)).setVisibility(View.GONE);
	}
	private void setLabels() {
		((TextView)findViewById(R.id.tv_title)).setText("Send to Server");
		// Code 0 selects the English strings, and any other code selects the Telugu ones. Alert
		// indexes are 0 for progress, 1 for no startup balances, 2 for startup balances still
		// pending, and 3 for no meeting data.
		if(app.getLangCode()==0){
			listLabel=new String[]{"Send - Startup Balances","Send - Meeting Information"};
			listAlert=new String[]{
					"Please wait... Sending Information to Server.",
					"You dont have any Startup Balances to Send",
					"Please Send Your StartUp Balance Details First.",
					"No Meeting Data available (or) Balances not tallied. Please check."
			};
		}else{
			listLabel=new String[]{"పాత నిల్వలు పంపేందుకు","సమావేశ సమాచారాన్ని పంపేందుకు"};
			listAlert=new String[]{
					"దయచేసి వేచి ఉండండి ... సర్వర్ కు సమాచారాన్ని పంపుతోంది.",
					"పంపడానికి మీకు ప్రారంభ నిల్వ ఏమి లేదు ",
					"దయచేసి ప్రారంభ నిల్వలు ముందు పంపండి ",
					"మీటింగ్ డేటా ఏమీలేదు  (or) నిల్వ సరిపోవడంలేదు . దయచేసి చూడండి "
			};
		}
	}

	@Override
	public void onBackPressed(){
		// Back always reopens MainMenuBk and closes this screen instead of returning to the
		// previous activity.
		startActivity(new Intent(SendList.this,MainMenuBk.class));
		finish();
	}

	/**
	 * Items are identified only by position; getItem returns null and getItemId returns 0, so
	 * click handling uses listIndex alone.
	 */
	class MySendList extends BaseAdapter{
		String[] list;

		public MySendList(String[] list){
			this.list=list;
		}
		@Override
		public int getCount() {
			return list.length;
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
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.memblist_row, null);
				vholder = new ViewHolder();
				vholder.tv_first=(TextView) convertView.findViewById(R.id.tv_memberid);
				vholder.tv_second=(TextView) convertView.findViewById(R.id.tv_membername);
				convertView.setTag(vholder);
			} else {
				vholder = (ViewHolder)convertView.getTag();
			}
			TextView sendCode=vholder.tv_first;
			TextView sendName=vholder.tv_second;
			// The application's typeface is applied only when the language code is exactly 1.
			if(app.getLangCode()==1){
				sendName.setTypeface(app.getTypeface());
			}
			// Position 0 shows "SB" with the first label, and any other position shows "MI" with
			// the second.
			if(position == 0){
				sendCode.setText("SB");
				sendName.setText(listLabel[0]);
			}else{
				sendCode.setText("MI");
				sendName.setText(listLabel[1]);
			}

			return convertView;
		}

	}

	/**
	 * Kept in the row's tag so that recycled rows skip findViewById.
	 */
	public class ViewHolder{
		TextView tv_first;
		TextView tv_second;
	}
}
