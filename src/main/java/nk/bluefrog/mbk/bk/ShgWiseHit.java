/*
 * Downloads one self-help group's data for the group held in App, filters it, and stores it in the
 * local MBKDBHelper database while a loading screen is shown. onCreate builds the screen and calls
 * start, which posts the group id, app version and SIM number from a worker thread. The reply is
 * kept in strResponse, and handlShg reads it on the main thread. A reply containing '*' is split
 * into a record string and a member string. The members are sorted, changeSDString filters the
 * records against them, and the result is written to ShgMaster, MeetingSetting and ShgList; any
 * other reply is shown as a message.
 */
package nk.bluefrog.mbk.bk;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.Arrays;

import nk.bluefrog.mbk.App;
import nk.bluefrog.mbk.R;
import nk.bluefrog.mbk.ShgList;
import nk.bluefrog.mbk.helper.Helper;
import nk.bluefrog.mbk.helper.MBKDBHelper;
import nk.bluefrog.mbk.helper.MBKLabels;
import nk.bluefrog.mbk.helper.MBKTables;
import nk.bluefrog.mbk.helper.NetworkHandler;
import nk.bluefrog.mbk.helper.SummaryTables;

public class ShgWiseHit extends Activity{
	 MBKDBHelper mbkdh;
	App app;
	ProgressDialog pd;
	/**
	 * Request code used both by the WRITE_SETTINGS request in checkPermission and by the match in
	 * onRequestPermissionsResult.
	 */
	public static final int MY_PERMISSIONS_REQUEST_READ_PHONE_STATE =99;
	/**
	 * Written by the worker thread in serverHitForShg and read by handlShg once that thread posts
	 * its message; handlShg trims it in place before use.
	 */
	String strResponse=null;
	ScrollView sv;
	ProgressBar pb;
	/**
	 * Rebuilds one saving record so that it keeps only the entries of known members and recomputes
	 * their total. Example: savStr {"SLGS","x","30","M1,10","M2,20"} with members {"M1|A"} gives
	 * "SLGS$x$10$M1,10".
	 */
	public static String changeSDSavingString(String []savStr,String []memStr)
	{
		String memdata="";
		int total=0;
		String []temp=savStr;
		String []tempMemb=memStr;
		String data=temp[0]+"$"+temp[1]+"$";
			for(int k=3;k<temp.length;k++){
				String []spilt=temp[k].trim().split("\\,");
				for(int i=0;i<tempMemb.length;i++){
					// Each member entry must contain '|', and the text before it is the member ID;
					// without '|' substring gets -1 and throws.
					String memID=tempMemb[i].substring(0, tempMemb[i].indexOf("|")).trim();
					if(spilt[0].equals(memID)){
						memdata=memdata+"$"+temp[k].trim();
						// The second comma field of a matched entry must parse as an int, or
						// NumberFormatException ends the download handling.
						total=total+Integer.parseInt(spilt[1].trim());
						break;
					}
				}
			}
			// The recomputed total takes position 2; the incoming value at index 2 is never read.
			data=data+total+memdata;
				System.out.println("Saving"+data);
				return data;
	}
	
	/**
	 * Deletes every row for the group from ten tables, so a "clear" download starts from empty and
	 * the upserts in saveData fall into their insert branches.
	 */
	private static void getClearShgData(String shgID, MBKDBHelper mbkdh) {
		Runtime.getRuntime().gc();
		
		mbkdh.deleteByValues("StartupBalance",new String[]{"shg_id"},new String[]{shgID});
		mbkdh.deleteByValues("ShgLoans",new String[]{"shg_id"},new String[]{shgID});
		mbkdh.deleteByValues("MemberLoans",new String[]{"shg_id"},new String[]{shgID});
		mbkdh.deleteByValues("Saving",new String[]{"shg_id"},new String[]{shgID});
		mbkdh.deleteByValues("MeetingInformation",new String[]{"shg_id"},new String[]{shgID});
		mbkdh.deleteByValues("ShgLoanRepayment",new String[]{"shg_id"},new String[]{shgID});
		mbkdh.deleteByValues("MemberLoanRepayment",new String[]{"shg_id"},new String[]{shgID});
		mbkdh.deleteByValues("Send",new String[]{"shg_id"},new String[]{shgID});
		// ShgMaster is keyed by "shgid", unlike the other tables, which use "shg_id".
		mbkdh.deleteByValues("ShgMaster",new String[]{"shgid"},new String[]{shgID});
		mbkdh.deleteByValues("MeetingSetting",new String[]{"shg_id"},new String[]{shgID});
	    System.gc();
	}

	/**
	 * Created during field initialisation with the no-argument constructor, so it is bound to the
	 * looper of the thread building the activity. That lets handleMessage touch dialogs and views.
	 */
	private Handler handlShg=new Handler(){
	    @Override
	    public void handleMessage(Message msg) {
	        closeMyDialog();
	    	//go to data saving
	            if(strResponse.indexOf("*")>0){
	            	strResponse=strResponse.substring(0,strResponse.indexOf("<!"));
	                saveData(strResponse);
	            }
	            else
	            {

					if(strResponse.startsWith("$100"))
					{
						// Drops the first four characters, e.g. "$100Done<!..." shows "Done"; the
						// else branch does the same.
						strResponse=strResponse.substring(4,strResponse.indexOf("<!"));
						Helper.MyAlertBoxWithFinish(ShgWiseHit.this, strResponse,0,app.getTypeface());
					}
					else {
						strResponse=strResponse.substring(4,strResponse.indexOf("<!"));
						Helper.MyAlertBoxWithFinish(ShgWiseHit.this, strResponse,0,app.getTypeface());
					}
	            }
	    }
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    mbkdh=new MBKDBHelper(this);
	    app=(App) getApplication();
	    // Must run before setContentView, which happens later in start.
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
	    // Colour 0 is fully transparent, so only the shape drawable on sv is visible around the
	    // content.
	    getWindow().setBackgroundDrawable(new ColorDrawable(0));

	    sv=new ScrollView(this);
	    sv.setBackgroundResource(R.drawable.shape);

	  LayoutParams lparams=new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
	    LinearLayout ll=new LinearLayout(this);
	    ll.setBackgroundColor(Color.parseColor("#3E80B4"));
	    ll.setLayoutParams(lparams);
	    ll.setOrientation(LinearLayout.VERTICAL);
	    ll.setGravity(Gravity.CENTER_VERTICAL);
	    // ScrollView takes a single direct child, so every other view goes inside ll.
	    sv.addView(ll);
  
	    LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
	    TextView tv_load=new TextView(this);
	   
	    	tv_load.setText("please wait...");
	    
	    
	    tv_load.setTextColor(Color.WHITE);
	    lp.gravity=Gravity.CENTER;
	    tv_load.setLayoutParams(lp);
	    ll.addView(tv_load);
	    
	    LinearLayout otherll=new LinearLayout(this);
	    otherll.setBackgroundColor(Color.parseColor("#3E80B4"));
	    otherll.setLayoutParams(lparams);
	    otherll.setOrientation(LinearLayout.HORIZONTAL);
	    otherll.setGravity(Gravity.CENTER_VERTICAL);
	    ll.addView(otherll);   
		pb=new ProgressBar(this);
	   pb.setLayoutParams(lp);
	    pb.setIndeterminate(true);
	   otherll.addView(pb);
	   TextView tv_msg=new TextView(this);

		   tv_msg.setText(" Data Updating form the Server...");

	    tv_msg.setTextColor(Color.WHITE);
	   	   tv_msg.setGravity(Gravity.CENTER_VERTICAL);
	   otherll.addView(tv_msg);
			start();


	}

	/**
	 * Also called from onRequestPermissionsResult after a grant, so the screen is set and the
	 * download starts again from there.
	 */
	private void start() {
		setContentView(sv);
		serverHit();

	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
										   String[] permissions, int[] grantResults) {
		switch (requestCode) {
			case MY_PERMISSIONS_REQUEST_READ_PHONE_STATE: {
				// If request is cancelled, the result arrays are empty.
				if (grantResults.length > 0
						&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					// Rechecks WRITE_SETTINGS itself; if this check fails even after a grant,
					// nothing happens and the activity stays on screen.
					if (ContextCompat.checkSelfPermission(this,
							Manifest.permission.WRITE_SETTINGS)
							== PackageManager.PERMISSION_GRANTED) {
						start();
					}
				}else{
					Toast.makeText(this, "permission denied", Toast.LENGTH_LONG).show();
					finish();
				}
			}
			return;
		}
	}

	/**
	 * Returns true only when WRITE_SETTINGS is already granted; otherwise it issues the request
	 * and returns false, and the answer arrives in onRequestPermissionsResult. Both rationale
	 * branches make the same request.
	 */
	public boolean checkPermission(){

		if (ContextCompat.checkSelfPermission(this,
				Manifest.permission.WRITE_SETTINGS)
				!= PackageManager.PERMISSION_GRANTED) {
			if (ActivityCompat.shouldShowRequestPermissionRationale(this,
					Manifest.permission.WRITE_SETTINGS)) {
				ActivityCompat.requestPermissions(this,
						new String[]{Manifest.permission.WRITE_SETTINGS},
						MY_PERMISSIONS_REQUEST_READ_PHONE_STATE);
			} else {
				ActivityCompat.requestPermissions(this,
						new String[]{Manifest.permission.WRITE_SETTINGS},
						MY_PERMISSIONS_REQUEST_READ_PHONE_STATE);
			}

			return false;
		}else{
			return true;
		}
	}

	private void serverHit(){
		
		String simnumber=Helper.getSimNumber(ShgWiseHit.this);
		// Values are joined into the body as they are, with no encoding.
		String params="shg="+app.getShgId()+"&version="+app.versionA+"&simno="+simnumber;
		serverHitForShg(Helper.url_download_ob,params,NetworkHandler.METHOD_POST, MBKLabels.GprsAlerts.gprsAlerts[app.getLangCode()][0]);
	}

	/**
	 * Each call creates a new dialog and overwrites pd, so closeMyDialog dismisses only the most
	 * recent one.
	 */
	public void showMyDialog(String s){
	  		pd=new ProgressDialog(this);
			pd.setMessage(s);
			pd.setCancelable(false);
			pd.show();
		
	}
	
	public void closeMyDialog(){
		if(pd!=null){
			pd.dismiss();
		}
	}

	public void serverHitForShg(final String url,final String data,final int method,String msg){
		showMyDialog(msg);
		// Runs the network call off the main thread and hands the result back through strResponse
		// and an empty message to handlShg.
		new Thread(){

			public void run() {
				NetworkHandler cnh= new NetworkHandler();
				strResponse=cnh.sendCData(url, data, method);
				handlShg.sendEmptyMessage(0);

			}

		}.start();



	}
	/**
	 * Splits records on '^' and members on '$', keeps or rewrites each record according to its
	 * prefix, and ends every kept record with '^'. It returns "false" when the balance check
	 * rejects the result.
	 */
	public String changeSDString(String sdStr, String memStr) {
		String newSdStr="";
		String []tempSD=sdStr.split("\\^");
		String []tempMemb=memStr.split("\\$");
		System.out.println("total Members: "+tempMemb.length);
		for(int i=0;i<tempSD.length;i++){
			// Saving records of these six kinds are rebuilt by changeSDSavingString, which keeps
			// only entries of listed members.
			if(tempSD[i].trim().startsWith("SLGS$") || tempSD[i].trim().startsWith("SLHS$")
					|| tempSD[i].trim().startsWith("SLES$") || tempSD[i].trim().startsWith("SLOS$")
					|| tempSD[i].trim().startsWith("SLSS$")	|| tempSD[i].trim().startsWith("SVOS$")){
				String[] spiltSD=tempSD[i].split("\\$");
							newSdStr+=changeSDSavingString(spiltSD,tempMemb).trim() + "^";
			
			}
			else if(tempSD[i].trim().startsWith("SAML$"))	{
						String[] spiltSD=tempSD[i].split("\\$");
						for(int k=0;k<tempMemb.length;k++){
							String memID=tempMemb[k].substring(0, tempMemb[k].indexOf("|")).trim();
							// A SAML record needs at least 13 fields; it is kept only when field
							// 12 is positive and field 2 is a listed member ID.
							if(Integer.parseInt(spiltSD[12].trim())>0 && spiltSD[2].trim().equals(memID)){
								newSdStr+=tempSD[i].trim() + "^";
								break;
							}
						}
			}
			else if(tempSD[i].trim().startsWith("SLSL$"))	{
				// An SLSL record is kept when field 11 is positive, with no member check.
				if(Integer.parseInt(tempSD[i].split("\\$")[11].trim())>0){
							newSdStr+=tempSD[i].trim() + "^";
				}
			}
				else
				{
				// Records with any other prefix pass through trimmed and unchanged.
				newSdStr+=tempSD[i].trim() + "^";
			}
		}
		
		System.out.println("newSdStr: "+newSdStr);
		
		// The check runs on the whole filtered string; a result of 1 turns it into "false", which
		// saveData treats as a rejection.
		if(SummaryTables.getBalChecking(newSdStr,"DSTR",mbkdh,app)==1){
			newSdStr="false";
		}
		return newSdStr;
		
	}
	/**
	 * Returns the '$'-separated member list in sorted order, e.g. "M2|B$M1|A" becomes "M1|A$M2|B";
	 * an empty input gives "".
	 */
	private String getOrderbyMembers(String memStr) {
		
		String []tempMemb=memStr.split("\\$");
		for(int i=0;i<tempMemb.length;i++){
			System.out.println(i+"tempMemb[]:"+tempMemb[i]);
		}
		// Uses natural String order, so "10|x" sorts before "9|y".
		Arrays.sort(tempMemb);
		String membs="";
		for(int i=0;i<tempMemb.length;i++){
			System.out.println("tempMemb[Memb]:"+tempMemb[i]);
			membs=membs+tempMemb[i]+"$";
		}
		
		// Removes the trailing '$' added by the loop; for an empty input, "$" becomes "".
		if(!membs.equals("")){
			membs=membs.substring(0, membs.length()-1).toString().trim();
		}
		
		
		return membs;
	}
	private void saveData(String data) {
		showMyDialog(MBKLabels.GprsAlerts.gprsAlerts[app.getLangCode()][1]);
		// The -1 limit keeps trailing empty parts, so "records*" gives temp[1] as "" instead of a
		// one-element array.
		String []temp=data.split("\\*", -1);
		// A member string of five characters or fewer is treated as "no members" and goes to the
		// else branch.
		if(temp[1].trim().length()>5){
			temp[1]=getOrderbyMembers(temp[1].trim());
			String checkingSDStrFlag=changeSDString(temp[0].trim(),temp[1].trim());
			
			// Records beginning with "OB$" are also refused, with the same alert as a failed
			// balance check.
			if(checkingSDStrFlag.equals("false") || temp[0].trim().startsWith("OB$")){
				closeMyDialog();
				Helper.MyAlertBoxWithFinish(this, MBKLabels.GprsAlerts.gprsAlerts[app.getLangCode()][13],app.getLangCode(),app.getTypeface());
			}
			else{
				System.out.println("checkingSDStrFlag: "+checkingSDStrFlag);
				temp[0]=checkingSDStrFlag;
				if(app.getScreenFlag().equals("clear")){
					getClearShgData(app.getShgId(),mbkdh);
				}
				int indexM;
				
				// For example, group "S1" named "Ana" with members "M1|A$M2|B" gives
				// "S1|Ana$M1|A$M2|B"; App receives that string split on '$'.
				if(temp[1].length()>10){
					String master=app.getShgId()+"|"+app.getShgName()+"$"+temp[1].trim();
					System.out.println("masterRMS: "+master);
					app.setShgString(master.split("\\$"));

						// Update if the group row exists, otherwise insert; the later ShgMaster
						// and MeetingSetting writes follow the same pattern.
						indexM=mbkdh.getCountByValue("ShgMaster","shgid",app.getShgId());
						if(indexM>0)
						{
							mbkdh.updateByValues("ShgMaster",new String[]{
									"shgMembers"},new String[]{master},new String[]{"shgid"},new String[]{app.getShgId()});
							
						}
						else{
						mbkdh.insertintoTable("ShgMaster",MBKTables.ShgMaster.shgmaster,new String[]{app.getShgId(),
								master,"","","","","",});
						}
				}
				
				if(temp[0].length()>10){
										
										// Field 3 of the first record, up to the first '^', is
										// stored as the startup date; changeSDString ends each
										// record with '^', so the caret is present.
										String []tmp=temp[0].substring(0, temp[0].indexOf("^")).split("\\$");
					
										app.setStartupDate(tmp[3]);
										System.out.println("SD Date-DN: "+app.getStartupDate());
										
										int indexC=mbkdh.getCountByValues("ShgMaster",new String[]{"shgid"},new String[]{app.getShgId()});
										
										
										if(indexC>0)
									{
											//update query for shg
											mbkdh.updateByValues("ShgMaster",new String[]{"shgLastMeetDate",
											"shgDateFlag","shgSdString"},new String[]{app.getStartupDate(),"MCD",temp[0]},
											new String[]{"shgid"},new String[]{app.getShgId()});
									}
									else{
										//insert query for shg
										mbkdh.insertintoTable("ShgMaster",new String[]{"shgid","shgDateFlag","shgLastMeetDate","shgSdString",},
												new String[]{app.getShgId(),"MCD",app.getStartupDate(),temp[0]});
									}
										
									// When the second record starts with "MWMS", the whole record
									// is stored as form_str for the group.
									String []dataTemp=temp[0].split("\\^");
									if(dataTemp[1].startsWith("MWMS"))
									{
										System.out.println("MWMS");
										String []mws=dataTemp[1].split("\\$");
										int indexS=mbkdh.getCountByValues("MeetingSetting", new String[]{"shg_id"},new String[]{app.getShgId()});
										
										if(indexS>0)
									{
										//update query for meeting setting
										mbkdh.updateByValues("MeetingSetting",new String[]{"form_str"}, new String[]{dataTemp[1]}, new String[]{"shg_id"},new String[]{app.getShgId()});
									}
									else{
										//insert query for meeting setting
										mbkdh.insertintoTable("MeetingSetting",new String[]{"shg_id",
												"form_str"},new String[]{app.getShgId(),dataTemp[1]});
									}
	
										
									}
									
									// Sets the group's status in ShgList to "1" once its data is
									// stored.
									mbkdh.updateByValues("ShgList",new String[]{"shgStatus"},new String[]{"1"},new String[]{"shgid"},new String[]{app.getShgId()});
									System.gc();
				}
				
				closeMyDialog();

				// The success alert joins message 14 with the group name and leads to MainMenuBk.
				Helper.MyAlertBoxWithIntent(ShgWiseHit.this,MBKLabels.GprsAlerts.gprsAlerts[app.getLangCode()][14]+app.getShgName(),app.getLangCode(),app.getTypeface(),new Intent(ShgWiseHit.this,MainMenuBk.class));

			}
		}
		else{
			
			closeMyDialog();
			// split drops the trailing empty string, so App receives a one-element array holding
			// "id|name".
			String master=app.getShgId()+"|"+app.getShgName()+"$";
			app.setShgString(master.split("\\$"));
			
			Helper.MyAlertBoxWithIntent(ShgWiseHit.this,"No Members for this shg: "+app.getShgName(),app.getLangCode(),app.getTypeface(),new Intent(ShgWiseHit.this,ShgList.class));
			
		}
		System.gc();

	}
	// Key presses, including back, are not passed on while the download runs.
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return false;
	}

	
}
