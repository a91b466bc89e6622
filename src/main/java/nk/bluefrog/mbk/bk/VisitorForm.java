/*
 * Records which kinds of visitors attended a self-help group's meeting and stores them as one
 * delimited record in the MeetingInformation table. onCreate must call formLabels before
 * initializeFields, because the label arrays set the size and text of each checklist.
 * initializeFields then rebuilds any saved record into the checkboxes and text fields, and the
 * visitor-type spinner shows one checklist group at a time through setVisibility. Save runs
 * validateform, which checks the inputs, turns the checked rows back into index strings, and
 * either updates or inserts the record before returning to MeetingInformationList.
 */
package nk.bluefrog.mbk.bk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.List;

import nk.bluefrog.mbk.App;
import nk.bluefrog.mbk.R;
import nk.bluefrog.mbk.helper.Helper;
import nk.bluefrog.mbk.helper.MBKDBHelper;
import nk.bluefrog.mbk.helper.MBKTables;
import nk.bluefrog.mbk.helper.Validate;

/**
 * Both spinners register this class as their listener, but onItemSelected reacts only to
 * sp_values.
 */
public class VisitorForm extends Activity implements AdapterView.OnItemSelectedListener{
	Spinner sp_values,sp_units;
	MBKDBHelper mbkdh;
	/**
	 * Filled by formLabels; each array's length decides how many checkbox rows its group gets.
	 */
	String[] cbostaff,cbomem,crps,desig,unit;
	App app;
	CheckedTextView[] ctv_cbostaff,ctv_cbomember,ctv_crps,ctv_projectstaff;
	LinearLayout ll_cbostaff,ll_cbomember,ll_crps,ll_projectstaff,ll_unitscheckbox,ll_other;
	/**
	 * Comma-joined row indices for each group; set when a saved record is restored and rebuilt
	 * from scratch in validateform.
	 */
	public String cbostaffStr="";
	public String cbomemStr="";
	public String crpsStr="";
	public String desigStr="";
	public String othersStr="";
	EditText et_name,et_organization;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.visitor);
		mbkdh=new MBKDBHelper(this);
		app = (App)getApplication();
		formLabels();
		initializeFields();
	}
	
	String[] listofvisitors;
	String[] formLabel;
	String[] formAlert;
	private void initializeFields() { 
		((TextView)findViewById(R.id.tv_shg_value)).setText(app.getShgName());
		sp_values=(Spinner)findViewById(R.id.sp_values);
		Helper.setSpinnerData(this, sp_values, listofvisitors);
		sp_values.setOnItemSelectedListener(this);
		
		sp_units=(Spinner)findViewById(R.id.sp_units);
		Helper.setSpinnerData(this, sp_units, unit);
		sp_units.setOnItemSelectedListener(this);
		
		ll_cbostaff=(LinearLayout)findViewById(R.id.ll_cbostaff);
		ll_cbomember=(LinearLayout)findViewById(R.id.ll_cbomember);
		ll_crps=(LinearLayout)findViewById(R.id.ll_crps);
		ll_projectstaff=(LinearLayout)findViewById(R.id.ll_projectstaff);
		ll_unitscheckbox=(LinearLayout)findViewById(R.id.ll_unitscheckbox);
		ll_other=(LinearLayout)findViewById(R.id.ll_other);
		
		et_name=(EditText)findViewById(R.id.et_name);
		et_organization=(EditText)findViewById(R.id.et_organization);
		
		// Each checkbox array is sized from its label array, so index i in a saved string means
		// label i of that group.
		ctv_cbostaff = new CheckedTextView[cbostaff.length];
		getInfulater(ctv_cbostaff,cbostaff,ll_cbostaff);
		
		ctv_cbomember = new CheckedTextView[cbomem.length];
		getInfulater(ctv_cbomember,cbomem,ll_cbomember);
		
		ctv_crps = new CheckedTextView[crps.length];
		getInfulater(ctv_crps,crps,ll_crps);
		
		ctv_projectstaff = new CheckedTextView[desig.length];
		getInfulater(ctv_projectstaff,desig,ll_projectstaff);
		
		// A saved record is looked up by the group's id plus the "MVTB" form flag.
		int index=mbkdh.getCountByValues("MeetingInformation",new String[]{"shg_id","form_flag"},new String[]{app.getShgId(),"MVTB"});
		if(index>0){
			List<List<String>> GetSavedData=mbkdh.getTableColDataByCond("MeetingInformation", "form_str", new String[]{"shg_id","form_flag"}, new String[]{app.getShgId(),"MVTB"});
			// Only the first column of the first matching row (form_str) is read.
			String retriveData= GetSavedData.get(0).get(0).toString().trim();
			System.out.println("retriveData : "+retriveData);
			
			// After splitting on "$", field 0 is the flag, field 1 the group id, and fields 2 to 6
			// the sections; each comma-separated number here is a checkbox index to tick.
			cbostaffStr=Helper.split(retriveData, "$")[2];
			if(cbostaffStr.trim().length()>0){
				String[] cbostaffCG=Helper.split(cbostaffStr, ",");
				for(int i=0;i<cbostaffCG.length;i++){
					System.out.println("cbostaffCG : "+i);
					ctv_cbostaff[Integer.parseInt(cbostaffCG[i].trim())].setChecked(true);
				}
			}
			
			cbomemStr=Helper.split(retriveData, "$")[3];
			if(cbomemStr.trim().length()>0){
				String[] cbomemCG=Helper.split(cbomemStr, ",");
				for(int i=0;i<cbomemCG.length;i++){
					System.out.println("cbomemCG : "+i);
					ctv_cbomember[Integer.parseInt(cbomemCG[i].trim())].setChecked(true);
				}
			}
			
			crpsStr=Helper.split(retriveData, "$")[4];
			if(crpsStr.trim().length()>0){
				String[] crpsCG=Helper.split(crpsStr, ",");
				for(int i=0;i<crpsCG.length;i++){
					System.out.println("crpsCG : "+i);
					ctv_crps[Integer.parseInt(crpsCG[i].trim())].setChecked(true);
				}
			}
			
			// This field has the form unit_indices; for example "3_1,4" selects unit spinner
			// position 3 and ticks project-staff rows 1 and 4.
			desigStr=Helper.split(retriveData, "$")[5];
			if(desigStr.trim().length()>0){
				int subDropDownindex=Integer.parseInt(Helper.split(desigStr, "_")[0]);
				sp_units.setSelection(subDropDownindex);
				String[] desigCG=Helper.split(Helper.split(desigStr, "_")[1], ",");
				for(int i=0;i<desigCG.length;i++){
					System.out.println("desigCG : "+i);
					ctv_projectstaff[Integer.parseInt(Helper.split(Helper.split(desigStr, "_")[1], ",")[i])].setChecked(true);
				}
			}
			
			// Field 6 holds name and organization separated by a comma, in that order.
			othersStr=Helper.split(retriveData, "$")[6];
			if(othersStr.trim().length()>0){
				et_name.setText(Helper.split(othersStr, ",")[0]);
				et_organization.setText(Helper.split(othersStr, ",")[1]);
			}
			System.gc();
			
		}
		
	}

	/**
	 * Runs the checks as an else-if chain, so only the first failing check sets an error; the
	 * record is built and saved only when all checks pass.
	 */
	private void validateform() {
		
		boolean flag=true;
		boolean unitFlag=true;
		boolean desigCGFlag=false;
		// Cleared first so that values restored in initializeFields are not appended to again.
		othersStr=desigStr=crpsStr=cbomemStr=cbostaffStr="";
		
		// unitFlag ends false if any project-staff row is ticked while the unit spinner is still
		// at position 0 ("Select").
		for (int i = 0; i < ctv_projectstaff.length; i++) {
			if(ctv_projectstaff[i].isChecked()){
				int ind=sp_units.getSelectedItemPosition();
				if(ind<=0)
				{unitFlag=false;break;}
				else
				{unitFlag=true;}	
			}//Main If for Project staff Checkboxes
		}//project staff for loop
		
		// Position 0 of the visitor spinner is "Select", so a real visitor type must be chosen.
		if(sp_values.getSelectedItemPosition()==0){
			flag=false;
			Helper.setSPError(this, sp_values);
		}
		
		else if(et_name.getText().toString().trim().length()>0 && !Validate.validateName(et_name.getText().toString().trim())){
			
			flag=false;
			Helper.setETError(et_name, "Please Enter Proper Name");
		}
		else if(et_organization.getText().toString().trim().length()>0 && !Validate.validateName(et_organization.getText().toString().trim())){
			
			flag=false;
			Helper.setETError(et_organization, "Please Enter Proper Organization Name");
		}
		
		else if(unitFlag==false)/**Project Staff Checkboxes.........Unit Flag is false*/
		{
			flag=false;
			Helper.setSPError(this, sp_units, "Please Select Unit Flag in project Staff",app.getTypeface());
		}
		else if(et_name.getText().toString().trim().length()==0&&et_organization.getText().toString().trim().length()>0){
			flag=false;
			Helper.setETError(et_name, "Please Enter Proper Name in Others");
		}
		else if(et_name.getText().toString().trim().length()>0&&et_organization.getText().toString().trim().length()==0){
			flag=false;
			Helper.setETError(et_organization, "Please Enter Proper Organization in Others");
		}
		
		if(flag){
			
			// Each ticked index is written with a trailing comma, which is cut off below; ticking
			// rows 0 and 2 gives "0,2," and then "0,2".
			for (int i = 0; i < ctv_cbostaff.length; i++) {
				if(ctv_cbostaff[i].isChecked()){
					cbostaffStr+=i+",";
				}
			}
			for (int i = 0; i < ctv_cbomember.length; i++) {
				if(ctv_cbomember[i].isChecked()){
					cbomemStr+=i+",";
				}
			}
			for (int i = 0; i < ctv_crps.length; i++) {
				if(ctv_crps[i].isChecked()){
					crpsStr+=i+",";
				}
			}
			
			// Project staff are kept only when a unit is chosen and at least one row is ticked;
			// otherwise desigStr stays empty.
			if(sp_units.getSelectedItemPosition()>0)/** Project Staff Checkboxes.........*/
			{
				for (int i = 0; i < ctv_projectstaff.length; i++) {
					if(ctv_projectstaff[i].isChecked()){
						desigCGFlag=true;
						}
					}
			}
			
			if(desigCGFlag){
				if(sp_units.getSelectedItemPosition()>0)
				{
					// The unit position comes first, followed by "_" and then the ticked indices,
					// matching the parse in initializeFields.
					desigStr=sp_units.getSelectedItemPosition()+"_";
					for (int i = 0; i < ctv_projectstaff.length; i++) {
						if(ctv_projectstaff[i].isChecked()){
							desigStr+=i+",";
							}
						}
				}
			}
			
			// Others are stored only when both name and organization are filled.
			if(et_name.getText().toString().trim().length()>0&&et_organization.getText().toString().trim().length()>0)
				othersStr=et_name.getText().toString().trim()+","+et_organization.getText().toString().trim();
			
			System.out.println("cbostaffCG : "+cbostaffStr);
			System.out.println("cbomemCG : "+cbomemStr);
			System.out.println("crpsCG : "+crpsStr);
			System.out.println("desigCG : "+desigStr);
			System.out.println("othersStr : "+othersStr);
			
			
			// This removes the trailing comma from each list; for project staff, "3_1,4," becomes
			// "3_1,4".
			if(cbostaffStr.length()>0)
				cbostaffStr=cbostaffStr.substring(0,cbostaffStr.length()-1);
			if(cbomemStr.length()>0)
				cbomemStr=cbomemStr.substring(0,cbomemStr.length()-1);
			if(crpsStr.length()>0)
				crpsStr=crpsStr.substring(0,crpsStr.length()-1);
			if(desigStr.length()>0)
				desigStr=desigStr.substring(0,desigStr.length()-1);

			// The count decides between update and insert, so each group id and flag pair keeps a
			// single row.
			int index=mbkdh.getCountByValues("MeetingInformation",new String[]{"shg_id","form_flag"},new String[]{app.getShgId(),"MVTB"});
			// The field order here must match the split indices read in initializeFields, with the
			// flag at 0, the id at 1 and the sections at 2 to 6.
			String finalDataString="MVTB$"+app.getShgId()+"$"+cbostaffStr+"$"+cbomemStr+"$"+crpsStr+"$"+desigStr+"$"+othersStr+"$";
			System.out.println("finalDataString : "+finalDataString);
			if(index>0){
				mbkdh.updateByValues("MeetingInformation", new String[]{"form_str"}, new String[]{finalDataString}, new String[]{"shg_id","form_flag"},new String[]{app.getShgId(),"MVTB"});	

			}
			else{
				// The values follow the column order of
				// MBKTables.MeetingInformation.meetingInformation, with an empty third value.
				mbkdh.insertintoTable("MeetingInformation", MBKTables.MeetingInformation.meetingInformation, new String[]{app.getShgId(),"MVTB","",finalDataString});
			}				
			
			Helper.showToast(this, "Visitors Data Saved Successfully");
			startActivity(new Intent(this,MeetingInformationList.class));
			finish();
		}
	}
	
	/**
	 * Back always opens the list screen and finishes this one, so the form does not stay on the
	 * back stack.
	 */
	@Override
	public void onBackPressed() {
		startActivity(new Intent(this,MeetingInformationList.class));
		finish();
	}

	/**
	 * Takes a View argument, the signature Android needs for a click handler set from a layout.
	 */
	public void Save(View v) {
		validateform();
	}

	
	/**
	 * Inflates one attendance_row per label, stores its CheckedTextView in ctv at the same index,
	 * and adds the row to ll.
	 */
	private void getInfulater(CheckedTextView[] ctv,String[] label,LinearLayout ll) {
		
		LayoutInflater linflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View rView=null;
		for (int i = 0; i < ctv.length; i++) {
			// A final copy of i lets each listener toggle the row it was created for.
			final int checkIndex=i;
			rView = linflater.inflate(R.layout.attendance_row,null);
			ctv[i] = (CheckedTextView)rView.findViewById(R.id.ctv_item);
			ctv[i].setTypeface(app.getTypeface(),Typeface.BOLD);
			ctv[i].setText(label[i]);
			ctv[i].setChecked(false);
			
			ctv[i].setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// CheckedTextView does not toggle by itself on click, so the listener flips
					// the checked state by hand.
					if(ctv[checkIndex].isChecked())
					{
						ctv[checkIndex].setChecked(false);
					}

					else{
						ctv[checkIndex].setChecked(true);
					}
					
				}
			});
			ll.addView(rView);
		}
		// Each group starts hidden; onItemSelected reveals it when its visitor type is chosen.
		ll.setVisibility(View.GONE);
	}
	
	/**
	 * Saved records store positions in these arrays, so reordering or inserting entries changes
	 * what existing records mean.
	 */
	private void formLabels(){

		listofvisitors = new String[] { "Select","CBO staff","CBO members"," CRPs ", "Project Staff", "Others" };
		cbostaff= new String[] { "VOA","VA-NPM","HA - H&N","ECE - Teacher","CA - NPM","MS - Accountant","MS - Computer Operator","ZS Accountant","ZS Manager","Job Resource Person" };
		cbomem = new String[] { "VO OB","VO FC","MS OB","MS FC","ZS OB","ZS FC" };
		crps = new String[] { "IB SHG Trainers","IB MTs","MMTs","Community Auditors","Marketing CRPs","Bank Linkage CRPs","Bank Mithra","Bheema Mithra","H&N CRPs","Disbility CRPs","KRUSHEE Mithras","SAC members" };
		// The unit spinner's position is saved in desigStr, and position 0 "Select" counts as no
		// unit.
		unit= new String[] {"Select","IB", "BL", "Gender", "Insurance", "CMSA", "H&N","Education","Disability","SN","Krushee","Land","PoP","Dairy","CMSA","POP","EGMM","CMES"};
		desig=new String[]{"DPM","APM","CC","AC","PM","Director","YP","Consultant","Project  Director","APD","Paralegal","Community Surveyor","H&N MTs"};
		
		formLabel = new String[] { "List of Visitors : ","Units : " };
		formAlert = new String[] { "" };
	}

	/**
	 * Positions 1 to 5 of sp_values map in order to the staff, member, CRP, project-staff and
	 * others containers; position 0 leaves the current visibility as it is.
	 */
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,long id) {
		if(parent==sp_values){
			if(position>0){
				if(position==1){
					setVisibility(ll_cbostaff);
				}else if (position==2) {
					setVisibility(ll_cbomember);
				}else if (position==3) {
					setVisibility(ll_crps);
				}else if (position==4) {
					setVisibility(ll_projectstaff);
					
				}else if (position==5) {
					setVisibility(ll_other);
				}

			}
		}
		
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		
	}
	/**
	 * Hides all five groups and then shows the given one, so at most one group is visible;
	 * ll_unitscheckbox is not touched.
	 */
	private void setVisibility(LinearLayout ll){
		ll_cbostaff.setVisibility(View.GONE);
		ll_cbomember.setVisibility(View.GONE);
		ll_crps.setVisibility(View.GONE);
		ll_projectstaff.setVisibility(View.GONE);
		ll_other.setVisibility(View.GONE);
		ll.setVisibility(View.VISIBLE);
	}
}
