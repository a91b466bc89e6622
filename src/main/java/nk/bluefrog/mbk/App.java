/*
 * Application subclass that holds session state shared by the activities: the selected VO, SHG,
 * meeting and account details, the language code, the typeface and two input filters. Nearly every
 * member is a plain getter/setter pair over a private field, and each value stays null or zero
 * until some screen sets it. Login fills the VO fields and phone number from the register table
 * and changes the language code when a spinner entry is picked. getInitialSetup is the one method
 * with logic: it resets language and typeface and builds both input filters.
 */
package nk.bluefrog.mbk;

import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.text.InputFilter;
import android.text.Spanned;

public class App extends Application{

	/**
	 * Login shows this without its first character, so "A4.4.2" is shown as "4.4.2".
	 */
	public String versionA = "A4.4.2";
	public String releaseDate = "22-02-2022";


	private Context context;
	/**
	 * langCode selects the row in the per-language label and alert tables. Login sets it to the
	 * spinner position minus one, so the first real language is 0.
	 */
	private int langCode, shgStatus;
	private String voID,voName, phno, simnumber, voPanchName;
	private InputFilter ldfilter,dfilter;
	private Typeface typeface = null;
	/**
	 * The setter keeps the caller's array reference, so later changes to that array also show
	 * through getShgString.
	 */
	private String[] shgString;
	private String shgId,shgName,shgAccType,shgAccLen, screenFlag;
	private String startupDate, meetDate, listFlag, imeinumber;
	int meetNumber;
	/**
	 * Static and mutable, so one value is shared by every user of the class for the life of the
	 * process.
	 */
	public static String GPS_TYPE="gps";
	public static boolean gprsFlag=true;
	// Loan group last opened in RepayLoanList (BANK_LOANS, VO_LOANS, ...); null until one is opened.
	public String SELECTED_LOAN_HEADER;

	private String shg_Bank_Name,shg_sb_account_no,shg_Sontha_Nidhulu_Entered;

	public String getImeinumber() {
		return imeinumber;
	}

	public void setImeinumber(String imeinumber) {
		this.imeinumber = imeinumber;
	}

	public int getMeetNumber() {
		return meetNumber;
	}

	public void setMeetNumber(int meetNumber) {
		this.meetNumber = meetNumber;
	}
	public String getStartupDate() {
		return startupDate;
	}

	public void setStartupDate(String startupDate) {
		this.startupDate = startupDate;
	}
	public String getMeetDate() {
		return meetDate;
	}

	public void setMeetDate(String meetDate) {
		this.meetDate = meetDate;
	}


	public String getScreenFlag() {
		return screenFlag;
	}

	public void setScreenFlag(String screenFlag) {
		this.screenFlag = screenFlag;
	}

	public String getListFlag() {
		return listFlag;
	}

	public void setListFlag(String listFlag) {
		this.listFlag = listFlag;
	}

	public String[] getShgString() {
		return shgString;
	}

	public void setShgString(String[] shgString) {
		this.shgString = shgString;
	}

	public String getShgId() {
		return shgId;
	}

	public void setShgId(String shgId) {
		this.shgId = shgId;
	}

	public String getShgName() {
		return shgName;
	}

	public void setShgName(String shgName) {
		this.shgName = shgName;
	}

	public String getShgAccType() {
		return shgAccType;
	}

	public void setShgAccType(String shgAccType) {
		this.shgAccType = shgAccType;
	}

	public String getShgAccLen() {
		return shgAccLen;
	}

	public void setShgAccLen(String shgAccLen) {
		this.shgAccLen = shgAccLen;
	}

	public int getShgStatus() {
		return shgStatus;
	}

	public void setShgStatus(int shgStatus) {
		this.shgStatus = shgStatus;
	}

	public String getVoID() {
		return voID;
	}

	public void setVoID(String voID) {
		this.voID = voID;
	}

	public String getVoPanchName() {
		return voPanchName;
	}

	public void setVoPanchName(String voPanchName) {
		this.voPanchName = voPanchName;
	}

	public String getVoName() {
		return voName;
	}

	public void setVoName(String voName) {
		this.voName = voName;
	}

	public String getPhno() {
		return phno;
	}

	public void setPhno(String phno) {
		this.phno = phno;
	}

	public String getSimnumber() {
		return simnumber;
	}

	public void setSimnumber(String simnumber) {
		this.simnumber = simnumber;
	}

	public int getLangCode() {
		return langCode;
	}

	public void setLangCode(int langCode) {
		this.langCode = langCode;
	}

	public Context getContext() {
		return context;
	}

	/**
	 * Stores the reference as given; getContext returns that same object.
	 */
	public void setContext(Context context) {
		this.context = context;
	}

	public Typeface getTypeface() {
		return typeface;
	}

	public void setTypeface(Typeface typeface) {
		this.typeface = typeface;
	}

	public InputFilter getDfilter() {
		return dfilter;
	}

	public void setDfilter(InputFilter dfilter) {
		this.dfilter = dfilter;
	}

	public InputFilter getLdfilter() {
		return ldfilter;
	}

	public void setLdfilter(InputFilter ldfilter) {
		this.ldfilter = ldfilter;
	}

	/**
	 * Returns nothing. It stores the context, resets the language to 0 and the typeface to null,
	 * and replaces both filters. getLdfilter and getDfilter return null until this has run once.
	 */
	public void getInitialSetup(Context context){
		setContext(context);
		setLangCode(0);
		setTypeface(null);
		// Letters-and-digits filter. Any non-matching character rejects the whole inserted chunk,
		// because returning "" inserts nothing and returning null keeps the input as typed. For
		// example, pasting "ab-1" inserts nothing, while "ab1" goes through. A deletion has start
		// == end, so the loop never runs and the deletion is accepted.
		setLdfilter(new InputFilter() {
			public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
				for (int i = start; i < end; i++) {
					if (!Character.isLetterOrDigit(source.charAt(i))) {
						return "";
					}
				}
				return null;
			}
		});

		// Digits-only filter with the same all-or-nothing rule: typing "12" is kept, but pasting
		// "12a" inserts nothing.
		setDfilter(new InputFilter() {
			public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
				for (int i = start; i < end; i++) {
					if (!Character.isDigit(source.charAt(i))) {
						return "";
					}
				}
				// Accept
				return null;
			}
		});
	}

	public String getShg_sb_account_no() {
		return shg_sb_account_no;
	}

	public void setShg_sb_account_no(String shg_sb_account_no) {
		this.shg_sb_account_no = shg_sb_account_no;
	}

	public String getShg_Bank_Name() {
		return shg_Bank_Name;
	}

	public void setShg_Bank_Name(String shg_Bank_Name) {
		this.shg_Bank_Name = shg_Bank_Name;
	}

	public String getShg_Sontha_Nidhulu_Entered() {
		return shg_Sontha_Nidhulu_Entered;
	}

	public void setShg_Sontha_Nidhulu_Entered(String shg_Sontha_Nidhulu_Entered) {
		this.shg_Sontha_Nidhulu_Entered = shg_Sontha_Nidhulu_Entered;
	}
}
