/*
 * Compares a newly built summary string with the group's stored loan, savings and meeting records,
 * and builds the group's full statement from those same records. Every record is a '$'-separated
 * string whose first field is a form code such as SLSL, SAML, OCCL, SLGS or MLGS, and a summary is
 * a '^'-separated list of such records. checkNSDWithOSDForLoans, checkOSDWithNSDForLoans and
 * getBalChecking split a summary into records and pass each loan or savings record to
 * checkLoanString, checkOldLoanInNewLoanString, checkMembers, checkOldLoansIntoNewLoansString or
 * checkOldSavIntoNewSavString, which read ShgMaster, ShgLoans, MemberLoans and MeetingInformation
 * through MBKDBHelper. getAllSummary totals every record type into fixed slots and returns
 * statement text; when finalMeetStr is 1 it also rebuilds the stored records, using
 * getShgRepaymentLoans, getMemberRepaymentLoans and getDrawlAmtForOld. The class has no fields, so
 * each call works only from the App and MBKDBHelper it is passed.
 */
package nk.bluefrog.mbk.helper;

import java.util.List;

import nk.bluefrog.mbk.App;

/**
 * Static helpers that compare saved summary strings with the stored loan,
 * member and savings records, and a check for a VRL type on a repayment
 * record.
 */
public class SummaryTables {

	/**
	 * getInstallmentNo method to get the installment number of the latest
	 * "LL" ShgLoan
	 * 
	 * @param shgID,
	 *            MBKDBHelper
	 * @return int installment number
	 */
	public static int getInstallmentNo(String shgID, MBKDBHelper mbkdh) {
		// value ends up as the installment number, taken from the text after '$' in the chosen
		// 'date$number' entry of str.
		int mrecCount, srecCount, value;
		String str = "", check, compare;
		// Asks ShgLoans for rows with this group's shg_id, form_flag MLSL and loan_code LL. The
		// SLSL query in the else branch runs only when this query returns no rows, so a group with
		// any MLSL LL row never has its SLSL loans considered here.
		List<List<String>> lmlsldata = mbkdh.getTableColDataByCond("ShgLoans",
				"form_str", new String[] { "shg_id", "form_flag", "loan_code" },
				new String[] { shgID, "MLSL", "LL" });
		if (lmlsldata.size() > 0) {
			mrecCount = lmlsldata.size();
			for (int i = 0; i < mrecCount; i++) {
				// Only the first column of each row is read, trimmed, and split into parts with
				// Helper.split on '$'.
				String checkIfPresent = "", record = lmlsldata.get(i).get(0).toString().trim();
				String[] temp = Helper.split(record, "$");
				// The prefix test repeats the query conditions on the stored string itself, so
				// only strings that begin with MLSL$<shgID>$LL add an entry.
				checkIfPresent = "MLSL$" + shgID + "$LL";
				if (record.startsWith(checkIfPresent)) {
					System.out.println("meetRecord:     " + record);
					
					// Each matching record appends 'part5$part9@'. Part 5 is later given to
					// Helper.getDateField and part 9 is parsed as an int, so two records give a
					// string such as 'd1$3@d2$4@'.
					str = str + temp[5] + "$" + temp[9] + "@";
					
				}
			}
		} else {
			// Fallback with the same shape as the MLSL loop, but on rows whose form_flag is SLSL.
			List<List<String>> lslsldata = mbkdh.getTableColDataByCond(
					"ShgLoans", "form_str", new String[] { "shg_id",
							"form_flag", "loan_code" }, new String[] { shgID,
							"SLSL", "LL" });
			if (lslsldata.size() > 0) {
				srecCount = lslsldata.size();
				for (int i = 0; i < srecCount; i++) {
					String checkIfPresent = "", record = lslsldata.get(i)
							.get(0).toString().trim();
					String[] temp = Helper.split(record, "$");
					checkIfPresent = "SLSL$" + shgID + "$LL";
					if (record.startsWith(checkIfPresent)) {
						System.out.println("shgRecord:     " + record);
					
						// Same entry format as the MLSL branch, so the selection code below
						// handles both sources alike.
						str = str + temp[5] + "$" + temp[9] + "@";
						
					}
				}
			}
		}
		System.out.println("str: " + str);
		// Splitting on '@' gives one 'date$number' entry for each record that matched.
		String[] temp = Helper.split(str, "@");
		System.out.println("len: " + temp.length);
		// With a single entry there is nothing to compare, so its number is used directly.
		if (temp.length == 1) {
			System.out.println("temp[]0: " + temp[0]);
			// Takes the text after the first '$', so the entry 'd1$7' gives 7.
			value = Integer.parseInt(temp[0].substring(temp[0].indexOf("$")+1));
			System.out.println("value: " + value);
		} else {

			// compare holds the date part of the entry chosen so far and value holds its number.
			// Each later entry replaces both when Validate.isFutureDate(compare, check) returns
			// true. For entries d1$3, d2$4 and d3$5, if the test is true for (d1,d2) and false for
			// (d2,d3), the result is 4.
			compare = temp[0].substring(0, temp[0].indexOf("$"));
			value = Integer.parseInt(temp[0].substring(temp[0].indexOf("$")+1));
			System.out.println("compare: " + compare);
			for (int j = 1; j < temp.length; j++) {
				check = temp[j].substring(0, temp[j].indexOf("$"));
				int checkV = Integer.parseInt(temp[j].substring(temp[j].indexOf("$")+1));
				System.out.println("check: " + check);
				// Each test is made against the entry chosen so far, not against the previous
				// entry, so the scan keeps a running best.
				if (Validate.isFutureDate(Helper.getDateField(compare),
						Helper.getDateField(check))) {
					System.out.println("Y");
					compare = check;
					value = checkV;
				}
			}
		}
		System.out.println("value: "+value);
		// The number belongs to the entry that survived every comparison, or to the only entry if
		// there was one.
		return value;
	}
	
	
	/**
	 * checkNSDWithOSDForLoans method checks that every loan in the newly
	 * formed summary string is present in the stored summary data or in the
	 * meeting loans
	 * 
	 * @param newSdString,
	 *            mbkdh, app
	 * @return boolean checkSdFlag
	 */

	public static boolean checkNSDWithOSDForLoans(String newSdString,
			MBKDBHelper mbkdh, App app) {
		// new_data holds the records of the candidate summary, and checkSdFlag the result so far.
		String[] new_data = null;
		String record = "";
		boolean checkSdFlag = true;

		// Records in the new summary are separated by '^'.
		new_data = Helper.split(newSdString, "^");

		// Only SLSL, OCCL and SAML records are checked. Records of any other type are skipped and
		// leave the flag as it was.
		for (int i = 0; i < new_data.length; i++) {
			record = new_data[i].trim();
			System.out.println(i + ":record:" + record);

			// All three loan types go to checkLoanString. It looks first in the stored ShgMaster
			// summary and then in the meeting loan rows for the matching loan.
			if (record.startsWith("SLSL$")) {
				checkSdFlag = checkLoanString(record, mbkdh, app);
				// The first loan that cannot be matched ends the scan, so one unmatched record
				// makes the whole result false.
				if (checkSdFlag == false) {
					break;
				}
			} else if (record.startsWith("OCCL$")) {
				checkSdFlag = checkLoanString(record, mbkdh, app);
				if (checkSdFlag == false) {
					break;
				}
			} else if (record.startsWith("SAML$")) {
				checkSdFlag = checkLoanString(record, mbkdh, app);
				if (checkSdFlag == false) {
					break;
				}
			}

		}

		System.out.println("checkSdFlag:" + checkSdFlag);

		// Stays true when the new string holds no SLSL, OCCL or SAML record at all.
		return checkSdFlag;

	}

	/**
	 * checkMembers method compares the members' savings of the previous
	 * summary data with that of the new summary data and the present meeting
	 * 
	 * @param oldSav,
	 *            newSDString, mbkdh, app
	 * @return boolean membFlag
	 */
	@SuppressWarnings("null")
	public static boolean checkMembers(String oldSav, String newSDString,
			MBKDBHelper mbkdh, App app) {
		// membFlag starts false, so the method returns false when no SLGS record in the new string
		// pairs with oldSav, or when the matched records have no member fields past index 2.
		String[] new_data = null;
		boolean membFlag = false;

		new_data = Helper.split(newSDString, "^");
		// The size check below needs mems to be one entry longer than the member count. For
		// example, 6 entries from getShgString go with 5 member fields.
		String[] mems= app.getShgString();

		// oldSav is the SLGS record from the stored summary. Fields 0 to 2 hold the form code, the
		// group id and the total, and each field from 3 on is a 'memberKey,amount' pair, the
		// layout getAllSummary writes.
		String[] oldSavSpilt = oldSav.split("\\$");

		for (int i = 0; i < new_data.length; i++) {
			String[] newRecordSpilt = Helper.split(new_data[i], "$");

			// Only SLGS records in the new string are considered. The first one whose code also
			// matches oldSav decides the result, because every path inside returns.
			if (newRecordSpilt[0].equals("SLGS")) {


				// oldSav must also start with SLGS for any comparison to happen.
				if (newRecordSpilt[0].equals(oldSavSpilt[0])) {
					// Both records must have the same number of fields, and the member count from
					// App must equal the number of member fields. With 5 members, mems has 6
					// entries and both records need 8 fields; any other shape returns false at
					// once.
					if (!(oldSavSpilt.length == newRecordSpilt.length)
							|| !(mems.length-1 == newRecordSpilt.length - 3)) {
						return false;
					} else {
					
						
						// MLGS=======================================
						if(mbkdh.getCountByValues("MeetingInformation", new String[] { "shg_id",
								"form_flag" }, new String[] { app.getShgId(), "MLGS" })>0){
							
							
							//MPGS===========================================
							
							int idr=mbkdh.getCountByValues("MeetingInformation", new String[] { "shg_id",
									"form_flag" }, new String[] { app.getShgId(), "MPGS" });
							
							
							// Only the first MLGS row is read. Its fields from 3 on are matched
							// index by index with the member fields of the old and new records, so
							// all three must list the members in the same order.
							List<List<String>> ldata2LL = mbkdh.getTableColDataByCond("MeetingInformation", "form_str", new String[] { "shg_id",
									"form_flag" }, new String[] { app.getShgId(), "MLGS" });
							String mlgs = ldata2LL.get(0).get(0).toString().trim();

							String[] mlgsSpilt = mlgs.split("\\$");
							
							// idr counts MPGS rows. When there is at least one, the first is read
							// and its amounts are subtracted in the check below; otherwise the
							// branch without subtraction runs.
							if(idr>0){
								
							
							
							List<List<String>> ldata2LP = mbkdh.getTableColDataByCond("MeetingInformation", "form_str", new String[] { "shg_id",
									"form_flag" }, new String[] { app.getShgId(), "MPGS" });
							String mpgs = ldata2LP.get(0).get(0).toString().trim();

							String[] mpgsSpilt = mpgs.split("\\$");
							
							// Walks the member fields from index 3. At each index, the member key
							// before the comma must be the same in the old, new, MLGS and MPGS
							// records.
							for (int j = 3; j <oldSavSpilt.length; j++) {
								
								
								
								String[] ospiltM = oldSavSpilt[j].trim().split(
										"\\,");
								String[] nspiltM = newRecordSpilt[j].trim()
										.split("\\,");
								String[] mlgsspiltM = mlgsSpilt[j].trim().split("\\,");
								String[] mpgsspiltM = mpgsSpilt[j].trim().split("\\,");
								
								
								// A key mismatch at any index ends the loop with false, so the
								// order of members is as strict as the amounts.
								if (!(ospiltM[0].trim().equals(nspiltM[0].trim())) || !(ospiltM[0].trim().equals(mlgsspiltM[0].trim())) || !(ospiltM[0].trim().equals(mpgsspiltM[0].trim()))) {
									membFlag = false;
									break;
								} else {
									
									//nsd-osd=mls-mps
									
									
									double newSavAmt = Double
											.parseDouble(nspiltM[1].trim());
									double oldSavAmt = Double
											.parseDouble(ospiltM[1].trim());
									double currSavAmt = Double
											.parseDouble(mlgsspiltM[1].trim());
									double currRefundSavAmt = Double
											.parseDouble(mpgsspiltM[1].trim());
									// Requires new = old + MLGS - MPGS for each member, compared
									// as doubles. For example old 500, MLGS 100 and MPGS 50 pass
									// only when the new amount is 550.
									if (!(newSavAmt == oldSavAmt + currSavAmt - currRefundSavAmt)) {
										membFlag = false;
										break;
									} else {
										// The flag is set true again for each member that passes.
										// Any failing member breaks out with false, so true means
										// every member up to the last passed.
										membFlag = true;
									}
									
								}
								
								

							}
						}else{
							// With MLGS rows but no MPGS rows the rule drops the subtraction: new
							// = old + MLGS, so old 500 and MLGS 100 require 550.
							for (int j = 3; j < oldSavSpilt.length; j++) {
								String[] ospiltM = oldSavSpilt[j].trim().split(
										"\\,");
								String[] nspiltM = newRecordSpilt[j].trim()
										.split("\\,");
								String[] mlgsspiltM = mlgsSpilt[j].trim().split("\\,");
								// In this branch a key mismatch returns false at once instead of
								// breaking out of the loop.
								if (!(ospiltM[0].trim().equals(nspiltM[0].trim())) || !(ospiltM[0].trim().equals(mlgsspiltM[0].trim()))) {
									membFlag = false;
									return membFlag;
								} else {
									double newSavAmt = Double
											.parseDouble(nspiltM[1].trim());
									double oldSavAmt = Double
											.parseDouble(ospiltM[1].trim());
									double currSavAmt = Double
											.parseDouble(mlgsspiltM[1].trim());
									// The amounts are compared as doubles, so '550' and '550.0' in
									// the strings are equal here.
									if (!(newSavAmt == oldSavAmt + currSavAmt)) {
											membFlag = false;
											break;
										} else {
											membFlag = true;
										}
									
								}
								
								

							}
						}
							
						}else{
							// With no MLGS rows, each member's key and amount must be the same
							// text in the old and new records after trimming. Here '500' and
							// '500.0' are not equal, unlike the numeric branches above.
							for (int j = 3; j < oldSavSpilt.length; j++) {
								String[] ospiltM = oldSavSpilt[j].trim().split(
										"\\,");
								String[] nspiltM = newRecordSpilt[j].trim()
										.split("\\,");

								// Amounts are compared as strings here, not parsed, so no number
								// format is needed for these fields.
								if (!(ospiltM[0].trim().equals(nspiltM[0].trim()))
										|| !(ospiltM[1].trim()
												.equals(nspiltM[1].trim()))) {
									
									membFlag = false;
									break;
								} else {
									
									membFlag = true;
								}
							}
						}
						// only the first matching SLGS record is checked
						return membFlag;
						
					}
				}
			}
		}

		// Reached only when no SLGS record in the new string pairs with oldSav, so the initial
		// false is returned.
		return membFlag;
	}

	/**
	 * Walks the stored summary for the current group (ShgMaster.shgSdString) and checks each
	 * stored record against newSdString. It returns the code of the first failure: 1 when
	 * checkMembers rejects the SLGS savings, 2, 3 or 4 when an SLSL, OCCL or SAML loan is not
	 * found again by checkOldLoanInNewLoanString, and 0 when every checked record passes.
	 */
	@SuppressWarnings("null")
	public static int checkOSDWithNSDForLoans(String newSdString,
			MBKDBHelper mbkdh, App app) {
		String[] old_data = null;
		String record = "";
		int checkSdFlag = 0;
		String old_str;

		// Takes the first column of the first returned row, so the group must have a ShgMaster
		// row. get(0) on an empty list throws IndexOutOfBoundsException.
		old_str = mbkdh
				.getTableColDataByCond("ShgMaster", "shgSdString",
						new String[] { "shgid" },
						new String[] { app.getShgId() }).get(0).get(0)
				.toString().trim();

		System.out.println("Old Str===:" + old_str);
		System.out.println("new Str===:" + newSdString);

		// The stored summary uses the same '^' record separator as the new one.
		old_data = Helper.split(old_str.trim(), "^");

		for (int i = 0; i < old_data.length; i++) {
			record = old_data[i].trim();

			// Records of types other than SLGS, SLSL, OCCL and SAML are not checked and cannot
			// cause a failure code.
			if (record.startsWith("SLGS$")) {
				boolean retVal;
				// SLGS savings are checked member by member against the new string and this
				// meeting's MLGS and MPGS rows.
				retVal = checkMembers(record, newSdString, mbkdh, app);
				if (retVal == false) {
					checkSdFlag = 1;
					break;
				}
			} else if (record.startsWith("SLSL$")) {
				boolean retVal;
				// Each stored loan must reappear in the new string with the same identifying
				// fields. The first one missing ends the scan, so only one failure code is
				// reported even when several records differ.
				retVal = checkOldLoanInNewLoanString(record, newSdString,
						mbkdh, app);
				if (retVal == false) {
					checkSdFlag = 2;
					break;
				}
			} else if (record.startsWith("OCCL$")) {
				boolean retVal;
				retVal = checkOldLoanInNewLoanString(record, newSdString,
						mbkdh, app);
				if (retVal == false) {
					checkSdFlag = 3;
					break;
				}
			} else if (record.startsWith("SAML$")) {
				boolean retVal;
				retVal = checkOldLoanInNewLoanString(record, newSdString,
						mbkdh, app);
				if (retVal == false) {
					checkSdFlag = 4;
					break;
				}
			}
		}
		
		System.out.println("checkSdFlag:" + checkSdFlag);

		// 0 means every checked stored record passed. Any other value names the kind of record
		// that failed first.
		return checkSdFlag;

	}

	/**
	 * Searches the '^'-separated new summary for a record of the same loan type as oldLoanStr
	 * whose identifying fields match, and returns true on the first match. SLSL compares fields 1
	 * to 7, SAML fields 1 to 3 and 5 to 8, and OCCL fields 1 to 6. Each set is trimmed and joined
	 * before the comparison. Records of other types never match, so false means no counterpart was
	 * found.
	 */
	@SuppressWarnings("null")
	public static boolean checkOldLoanInNewLoanString(String oldLoanStr,
			String newSdString, MBKDBHelper mbkdh, App app) {
		boolean loanFlag = false;
		String[] new_data = null;

		new_data = Helper.split(newSdString, "^");

		String[] oldLoanRecordSpilt = Helper.split(oldLoanStr, "$");

		// The labelled loop stops at the first match; later records are not examined.
		loop: for (int i = 0; i < new_data.length; i++) {
			String[] newRecordSpilt = Helper.split(new_data[i], "$");
			// Only this SLSL test trims field 0 before comparing. The SAML and OCCL tests compare
			// field 0 as split.
			if (newRecordSpilt[0].trim().equals("SLSL")) {
				if (newRecordSpilt[0].trim()
						.equals(oldLoanRecordSpilt[0].trim())) {

					// The seven trimmed fields of each record are joined into one string, and the
					// two strings must be equal.
					if ((newRecordSpilt[1].trim() + newRecordSpilt[2].trim()
							+ newRecordSpilt[3].trim()
							+ newRecordSpilt[4].trim()
							+ newRecordSpilt[5].trim()
							+ newRecordSpilt[6].trim() + newRecordSpilt[7]
							.trim())
							.equals(oldLoanRecordSpilt[1].trim()
									+ oldLoanRecordSpilt[2].trim()
									+ oldLoanRecordSpilt[3].trim()
									+ oldLoanRecordSpilt[4].trim()
									+ oldLoanRecordSpilt[5].trim()
									+ oldLoanRecordSpilt[6].trim()
									+ oldLoanRecordSpilt[7].trim())) {
						loanFlag = true;
						break loop;

					}
				}
			} else if (newRecordSpilt[0].equals("SAML")) {
				if (newRecordSpilt[0].equals(oldLoanRecordSpilt[0])) {

					// Field 4 is left out of the SAML comparison, so two SAML records that differ
					// only in that field still match.
					if ((newRecordSpilt[1].trim() + newRecordSpilt[2].trim()
							+ newRecordSpilt[3].trim()
							+ newRecordSpilt[5].trim()
							+ newRecordSpilt[6].trim()
							+ newRecordSpilt[7].trim() + newRecordSpilt[8]
							.trim())
							.equals(oldLoanRecordSpilt[1].trim()
									+ oldLoanRecordSpilt[2].trim()
									+ oldLoanRecordSpilt[3].trim()
									+ oldLoanRecordSpilt[5].trim()
									+ oldLoanRecordSpilt[6].trim()
									+ oldLoanRecordSpilt[7].trim()
									+ oldLoanRecordSpilt[8].trim())) {
						loanFlag = true;
						break loop;

					}
				}
			} else if (newRecordSpilt[0].equals("OCCL")) {
				if (newRecordSpilt[0].equals(oldLoanRecordSpilt[0])) {
					// OCCL uses fields 1 to 6, one fewer than SLSL.
					if ((newRecordSpilt[1].trim() + newRecordSpilt[2].trim()
							+ newRecordSpilt[3].trim()
							+ newRecordSpilt[4].trim()
							+ newRecordSpilt[5].trim() + newRecordSpilt[6]
							.trim())
							.equals(oldLoanRecordSpilt[1].trim()
									+ oldLoanRecordSpilt[2].trim()
									+ oldLoanRecordSpilt[3].trim()
									+ oldLoanRecordSpilt[4].trim()
									+ oldLoanRecordSpilt[5].trim()
									+ oldLoanRecordSpilt[6].trim())) {
						
						loanFlag = true;
						break loop;

					}
				}
			}

		}
		System.out.println("loanFlag :" + loanFlag);

		// Stays false when no record of the same type matched.
		return loanFlag;
	}

	/**

	 * checkLoanString method checks that a loan record of the newly formed
	 * summary string is present in the stored summary data or in the meeting
	 * loans
	 * 
	 * @param nString,
	 *            mbkdh, app
	 * @return boolean loanFlag
	 */

	@SuppressWarnings("null")
	public static boolean checkLoanString(String nString, MBKDBHelper mbkdh,
			App app) {
		String[] old_data = null;
		String old_str;
		boolean loanFlag = false;

		// Reads the current group's stored summary from ShgMaster. The row must exist, since
		// get(0) on an empty list throws.
		List<List<String>> s1 = mbkdh.getTableColDataByCond("ShgMaster",
				"shgSdString", new String[] { "shgid" },
				new String[] { app.getShgId() });
		old_str = s1.get(0).get(0).toString().trim();

		old_data = Helper.split(old_str, "^");
		// nString is split once, before the loop. Its form code decides which field set is
		// compared with each stored record.
		String[] newRecordSpilt = Helper.split(nString, "$");
		// First pass: look for a stored record of the same type with the same identifying fields,
		// using the same field sets as checkOldLoanInNewLoanString.
		loop: for (int i = 0; i < old_data.length; i++)

		{
			String[] oldRecordSpilt = Helper.split(old_data[i], "$");

			// Field 0 of the new record is checked first, so a stored record of another type is
			// skipped without comparing fields.
			if (newRecordSpilt[0].equals("SLSL")) {

				if (newRecordSpilt[0].equals(oldRecordSpilt[0])) {
					if ((newRecordSpilt[1].trim() + newRecordSpilt[2].trim()
							+ newRecordSpilt[3].trim()
							+ newRecordSpilt[4].trim()
							+ newRecordSpilt[5].trim()
							+ newRecordSpilt[6].trim() + newRecordSpilt[7]
							.trim())
							.equals(oldRecordSpilt[1].trim()
									+ oldRecordSpilt[2].trim()
									+ oldRecordSpilt[3].trim()
									+ oldRecordSpilt[4].trim()
									+ oldRecordSpilt[5].trim()
									+ oldRecordSpilt[6].trim()
									+ oldRecordSpilt[7].trim())) {
						System.out.println("i:" + i + "old record:"
								+ old_data[i]);
						loanFlag = true;
						break loop;

					}
				}
			} else if (newRecordSpilt[0].equals("SAML")) {
				// SAML again leaves field 4 out of the compared fields.
				if (newRecordSpilt[0].equals(oldRecordSpilt[0])) {

					if ((newRecordSpilt[1].trim() + newRecordSpilt[2].trim()
							+ newRecordSpilt[3].trim()
							+ newRecordSpilt[5].trim()
							+ newRecordSpilt[6].trim()
							+ newRecordSpilt[7].trim() + newRecordSpilt[8]
							.trim())
							.equals(oldRecordSpilt[1].trim()
									+ oldRecordSpilt[2].trim()
									+ oldRecordSpilt[3].trim()
									+ oldRecordSpilt[5].trim()
									+ oldRecordSpilt[6].trim()
									+ oldRecordSpilt[7].trim()
									+ oldRecordSpilt[8].trim())) {
						System.out.println("i:" + i + "old record:"
								+ old_data[i]);
						loanFlag = true;
						break loop;

					}
				}
			} else if (newRecordSpilt[0].equals("OCCL")) {
				// OCCL compares fields 1 to 6.
				if (newRecordSpilt[0].equals(oldRecordSpilt[0])) {
					if ((newRecordSpilt[1].trim() + newRecordSpilt[2].trim()
							+ newRecordSpilt[3].trim()
							+ newRecordSpilt[4].trim()
							+ newRecordSpilt[5].trim() + newRecordSpilt[6]
							.trim())
							.equals(oldRecordSpilt[1].trim()
									+ oldRecordSpilt[2].trim()
									+ oldRecordSpilt[3].trim()
									+ oldRecordSpilt[4].trim()
									+ oldRecordSpilt[5].trim()
									+ oldRecordSpilt[6].trim())) {
						System.out.println("i:" + i + "old record:"
								+ old_data[i]);
						loanFlag = true;
						break loop;

					}
				}
			}
		}

		System.out.println("loanFlag :" + loanFlag);

		// Second pass, run only when the stored summary has no match. The meeting form of the same
		// loan is looked up instead: SAML maps to MAML in MemberLoans, SLSL to MLSL in ShgLoans,
		// and any other type to MCCL in ShgLoans.
		if (loanFlag == false) {
			String meetLoanCode;

			if (newRecordSpilt[0].equals("SAML")) {
				meetLoanCode = "MAML";
			} else if (newRecordSpilt[0].equals("SLSL")) {
				meetLoanCode = "MLSL";
			} else {
				meetLoanCode = "MCCL";
			}

			// ldata receives the meeting rows and loanIndex records whether one matched.
			List<List<String>> ldata;
			int loanIndex = 0;

			if (meetLoanCode.equals("MAML")) {
				ldata = mbkdh.getTableColDataByCond("MemberLoans", "form_str",
						new String[] { "shg_id", "form_flag" }, new String[] {
								app.getShgId(), meetLoanCode });
			} else {

				ldata = mbkdh.getTableColDataByCond("ShgLoans", "form_str",
						new String[] { "shg_id", "form_flag" }, new String[] {
								app.getShgId(), meetLoanCode });

			}

			// The search prefix is the meeting code followed by fields 1 to 8 of nString,
			// untrimmed, with a closing '$', as in 'MLSL$a$b$c$d$e$f$g$h$'. A row matches only
			// when its first nine fields are exactly these, and the closing '$' stops a longer
			// last field from matching. nString needs at least nine parts.
			String search = meetLoanCode + "$" + newRecordSpilt[1] + "$"
					+ newRecordSpilt[2] + "$" + newRecordSpilt[3] + "$"
					+ newRecordSpilt[4] + "$" + newRecordSpilt[5] + "$"
					+ newRecordSpilt[6] + "$" + newRecordSpilt[7] + "$"
					+ newRecordSpilt[8] + "$";

			if (ldata.size() > 0) {
				int size = ldata.size();

				for (int i = 0; i < size; i++) {

					String temp = ldata.get(i).get(0).toString().trim();
					// loanIndex serves only as a found marker: any match sets it to 1, and the
					// loop still runs over the remaining rows.
					if (temp.startsWith(search)) {
						loanIndex = 1;

					}
				}
			}

			// A match in the meeting rows turns the result to true even though the stored summary
			// had no such loan.
			if (loanIndex > 0) {
				System.out.println("Loan Code :" + loanIndex + " meetLoanCode:"
						+ meetLoanCode);
				loanFlag = true;
			}
		}
		// True when the loan was found in either the stored summary or the meeting rows.
		return loanFlag;
	}

	/**
	 * checkVrlapplicableForShg method Fetches the stored loan of the
	 * repayment record and checks whether its VLR type is 0
	 * 
	 * @param String
	 *            shgRepayString, MBKDBHelper mbkdh
	 * @return true or false
	 */

	private static boolean checkVrlapplicableForShg(String shgRepayString,
			MBKDBHelper mbkdh) {
		boolean flag = false;
		int vlrType;
		System.gc();
		// The repayment record is split on '$'. Part 1 is used as the group id, part 2 as the loan
		// code and part 4 as the account number in both queries.
		String[] tempRepay = shgRepayString.split("\\$");
		List<List<String>> ldata;
		// MSLR repayments are matched to SD-marked SLSL loans using the sanction date in part 22,
		// so an MSLR record needs at least 23 parts. Any other record, such as the MRCL rows
		// getAllSummary passes in, is matched to an SD-marked OCCL loan using part 3.
		if (shgRepayString.trim().startsWith("MSLR$")) {
			ldata = mbkdh.getTableColDataByCond("ShgLoans", "form_str",
					new String[] { "shg_id", "loan_code",
							"loan_account_no",
							"loan_sanctioned_date", "meet_flag", "form_flag" },
					new String[] { tempRepay[1].trim(), tempRepay[2].trim(),
							tempRepay[4].trim(), tempRepay[22].trim(), "SD",
							"SLSL" });
		} else {
			ldata = mbkdh.getTableColDataByCond("ShgLoans", "form_str",
					new String[] { "shg_id", "loan_code",
							"loan_account_no",
							"loan_sanctioned_date", "meet_flag", "form_flag" },
					new String[] { tempRepay[1].trim(), tempRepay[2].trim(),
							tempRepay[4].trim(), tempRepay[3].trim(), "SD",
							"OCCL" });
		}
		System.gc();
		// Only the first stored loan row is examined. With no row the result stays false.
		if (ldata.size() > 0) {
			String oldRecord = ldata.get(0).get(0).toString().trim();
			String[] temp = oldRecord.split("\\$");

			{
				// Where the type field sits depends on the length of the loan record. A 22-field
				// record keeps it in its last field (21), a record of more than 38 fields keeps it
				// in field 14, and any other length leaves the result false.
				if (temp.length == 22) {
					vlrType = Integer.parseInt(temp[21]);
					System.out.println("vlrType: " + vlrType);
					if (vlrType == 0) {
						flag = true;
					}
				} else if (temp.length > 38) {
					// Field 14 must be integer text in the long format, or parseInt throws.
					vlrType = Integer.parseInt(temp[14]);
					if (vlrType == 0) {
						flag = true;
					}
				}
			}
		}

		// True only when a loan row was found, its length is one of the two known shapes, and the
		// type field parses to 0.
		return flag;
	}



    /**
     * Drops field 0, the form code, from a '$' record and returns the rest, so each index shifts
     * down by one: 'SLSL$g$LL$x' gives [g, LL, x]. String.split drops trailing empty fields, so a
     * record ending in '$$' yields a shorter array. A record without '$' gives an empty array.
     */
    public static String[] getChangeArray(String data){
        String temp[] = data.split("\\$");
        // Sized one smaller than the split, because field 0 is the one left out.
        String d[] = new String[temp.length-1];
        for(int i=0;i<d.length;i++){
            d[i] = temp[i+1];
        }
        return d;
    }

    /**
     * Rebuilds each SD-marked member loan record of the group that has an MMLR repayment row. It
     * uses the repayment figures, fresh EMI values and the meeting date, and returns all kept
     * records as one '^'-terminated string. A rebuilt record always starts with SAML, even when
     * the stored one was MAML. A loan without an MMLR row is copied unchanged.
     */
    public static String getMemberRepaymentLoans(App app, MBKDBHelper mbkdh, String meetDate){
        String memData = "";
        String shgID = app.getShgId();

        // Reads every MemberLoans row of the group whose meet_flag is SD. The form code is
        // filtered below by prefix.
        List<List<String>> lmemrepay = mbkdh.getTableColDataByCond("MemberLoans","form_str",
                new String[]{"shg_id", "meet_flag"}, new String[]{shgID,"SD"});
        if(lmemrepay.size() > 0){
            int mrecCount = lmemrepay.size();
            for(int j=0;j < mrecCount;j++) {
                String oldRecord = lmemrepay.get(j).get(0).toString().trim();
                // Rows that do not start with this group's SAML or MAML prefix are left out of the
                // result entirely. They are not copied through unchanged.
                if (oldRecord.startsWith("SAML$" + shgID) || oldRecord.startsWith("MAML$" + shgID)) {
                    System.out.println("mlRecord: " + oldRecord);
                    // temp is the record without its form code, so temp[k] is stored field k+1.
                    // The MMLR lookup uses member id temp[1], loan code temp[2] and sanction date
                    // temp[4].
                    String temp[] = getChangeArray(oldRecord);
                    int len = temp.length;
                    List<List<String>> lMMLR = mbkdh.getTableColDataByCond("MemberLoanRepayment", "form_str",
                            new String[]{"form_flag", "shg_id", "member_id", "loan_code", "loan_sanctioned_date"}, new String[]{"MMLR", shgID, temp[1], temp[2], temp[4]});
                    if (lMMLR.size() > 0) {
                        // Only the first MMLR row is used, even if the query returns several.
                        String record = lMMLR.get(0).get(0).toString().trim();
                        System.out.println("MMLR-record: " + record);
                        String tmp[] = record.split("\\$");
                        String[] emiValues;
                        // CCL loans pass one more argument to LoanFunctions.getEMIValues: part 26
                        // of the repayment row when that row has exactly 27 parts, otherwise the
                        // literal '3'.
                        if(temp[2].equals("CCL")){
                            // temp[11] takes repayment part 14 before getEMIValues runs, because
                            // that call reads temp[11] as one of its inputs.
                            temp[11] = "" + tmp[14];
                            emiValues = LoanFunctions.getEMIValues(temp[6], temp[7], temp[9], temp[11], temp[2],1, tmp.length == 27 ? tmp[26] : "3").split("\\$");

                        } else {
                            temp[11] = "" + tmp[14];
                            emiValues = LoanFunctions.getEMIValues(temp[6], temp[7], temp[9], temp[11], temp[2], 1).split("\\$");
                        }
                        // The first three '$'-parts returned by getEMIValues replace temp[12],
                        // temp[13] and temp[14]. The call's result must have at least three parts.
                        temp[12] = emiValues[0];
                        temp[13] = emiValues[1];
                        temp[14] = emiValues[2];
                        temp[15] = "" + tmp[15];
                        temp[16] = "" + tmp[17];
                        // temp[17] is the integer sum of the values just copied into temp[15] and
                        // temp[16], so 200 and 50 give 250. Both must be integer text.
                        temp[17] = "" + (Integer.parseInt(temp[15]) + Integer.parseInt(temp[16]));
                        temp[18] = "" + tmp[16];
                        System.out.println("len: " + len);
                        // The meeting date goes in the last slot. With 20 entries it goes to
                        // temp[19]. With 21, temp[19] becomes '0' and the date goes to temp[20].
                        // With any other length the date is written to temp[20] and later entries
                        // are kept as they were.
                        if (temp.length == 20) {
                            temp[19] = "" + meetDate;
                        } else if (temp.length == 21) {
                            temp[19] = "0";
                            temp[20] = "" + meetDate;
                        } else {
                            temp[20] = "" + meetDate;
                        }

                        // Rejoins all len entries after a fixed 'SAML' code, which restores the
                        // input's field positions with the code replaced.
                        String rec = "SAML";
                        for (int k = 0; k < len; k++) {
                            rec = rec + "$" + temp[k];
                        }
                        memData += rec + "^";
                        System.out.println("Modified-M: "+rec);
                    } else {
                        // Without a repayment row the stored string is kept as it is, still with
                        // its own form code.
                        memData += oldRecord + "^";
                    }
                }
                System.gc();
            }
        }
        return memData;

    }

    /**
     * Rebuilds the group's SD-marked SLSL and OCCL loan records from this meeting's repayment and
     * drawing rows, and returns them '^'-terminated. SLSL records are updated from their MSLR row.
     * OCCL records are updated from their MRCL, MDCL and MECL rows in that order. A record with
     * none of these rows is copied unchanged, and records of other types are left out.
     */
    public static String getShgRepaymentLoans(App app,String meetDate, MBKDBHelper mbkdh){
        Runtime.getRuntime().gc();
        String shgID = app.getShgId();
        String shgData = "";

        // Both loan types come from one ShgLoans query on the group and meet_flag SD, and are told
        // apart by prefix below.
        List<List<String>> lShgRepayment = mbkdh.getTableColDataByCond("ShgLoans", "form_str",
                new String[]{"shg_id", "meet_flag"}, new String[]{shgID,"SD"});
        if(lShgRepayment.size() > 0){
            int srecCount = lShgRepayment.size();
            for(int j=0;j < srecCount;j++) {
                String oldRecord = lShgRepayment.get(j).get(0).toString().trim();
                if (oldRecord.startsWith("SLSL$" + shgID)) {
                    System.out.println("slRecord: " + oldRecord);
                    // SLSL records are handled without their form code, so temp[k] is stored field
                    // k+1. The MSLR lookup uses loan code temp[1], account temp[3] and sanction
                    // date temp[4].
                    String temp[] = getChangeArray(oldRecord);
                    int len = temp.length;
                    List<List<String>> lmslr = mbkdh.getTableColDataByCond("ShgLoanRepayment", "form_str",
                            new String[]{"form_flag", "shg_id", "loan_code", "loan_account_no", "loan_sanctioned_date"}, new String[]{"MSLR", shgID, temp[1], temp[3], temp[4]});
                    // Only the first MSLR row is used.
                    if (lmslr.size() > 0) {
                        String record = lmslr.get(0).get(0).toString().trim();
                        System.out.println("MSLR-record: " + record);
                        String tmp[] = record.split("\\$");

                        // temp[10] must be set from repayment part 14 before getEMIValues reads
                        // it.
                        temp[10] = "" + tmp[14];
                        System.out.println("MSLR-Step 1");
                        // The last argument is 0 here, while getMemberRepaymentLoans passes 1. The
                        // first three '$'-parts of the result go to temp[11] to temp[13].
                        String emiValues[] = LoanFunctions.getEMIValues(temp[5], temp[6], temp[8], temp[10], temp[1],0).toString().trim().split("\\$");
                        System.out.println("MSLR-Step 2");
                        temp[11] = emiValues[0];
                        temp[12] = emiValues[1];
                        temp[13] = emiValues[2];
                        System.out.println("MSLR-Step 3 tmp[15]" + tmp[15]);
                        temp[14] = "" + tmp[15];
                        System.out.println("MSLR-Step 4 tmp[17]" + tmp[17]);
                        temp[15] = "" + tmp[17];
                        System.out.println("MSLR-Step 5 temp[14]" + temp[14]);
                        // temp[16] is the integer sum of the two values just placed in temp[14]
                        // and temp[15], so 300 and 20 give 320.
                        temp[16] = "" + (Integer.parseInt(temp[14]) + Integer.parseInt(temp[15]));
                        System.out.println("MSLR-Step 6 temp[16]" + temp[16]);
                        temp[17] = "" + tmp[16];
                        System.out.println("MSLR-Step 7 tmp[16]" + tmp[16] + meetDate);
                        // Same date placement as for member loans, one slot earlier. With 19
                        // entries the date goes to temp[18]. With 20, temp[18] becomes '0' and the
                        // date goes to temp[19]. Otherwise the date goes to temp[19].
                        if (temp.length == 19) {
                            temp[18] = "" + meetDate;
                        } else if (temp.length == 20) {
                            temp[18] = "0";
                            temp[19] = "" + meetDate;
                        } else {
                            temp[19] = "" + meetDate;
                        }
                        System.out.println("MSLR-Step 8" + meetDate);
                        // The rebuilt record starts again with SLSL and keeps every entry of temp.
                        String rec = "SLSL";
                        for (int k = 0; k < len; k++) {
                            rec = rec + "$" + temp[k];
                        }
                        System.out.println("rec: " + rec);
                        shgData += rec + "^";
                        System.out.println("Modified-S: " + rec);
                    } else {
                        shgData += oldRecord + "^";
                    }

                } else if (oldRecord.startsWith("OCCL$" + shgID)) {
                    System.out.println("slCCLRecord: " + oldRecord);
                    // OCCL records keep their form code in the split, so here temp[k] is stored
                    // field k and the lookups use fields 2, 3 and 4. The record needs at least 43
                    // fields for the updates below.
                    String temp[] = oldRecord.split("\\$");
                    int len = temp.length;
                    List<List<String>> lMRCL = mbkdh.getTableColDataByCond("ShgLoanRepayment", "form_str",
                            new String[]{"form_flag", "shg_id", "loan_code", "loan_account_no", "loan_sanctioned_date"}, new String[]{"MRCL", shgID, temp[2], temp[3], temp[4]});
                    if (lMRCL.size() > 0) {
                        String recordMRCL = lMRCL.get(0).get(0).toString().trim();
                        System.out.println("MRCL-record: " + recordMRCL);
                        String tmp[] = recordMRCL.split("\\$");
                        // MRCL part 14 is copied into fields 20, 37 and 40, and the EMI parts in
                        // fields 26 to 28 are recomputed from it together with fields 13 and 15.
                        temp[20] = "" + tmp[14];
                        temp[37] = "" + tmp[14];
                        temp[40] = "" + tmp[14];
                        String emiValues[] = LoanFunctions.updateCCLEMIValues(tmp[14].trim(), temp[13], temp[15]).split("\\$");
                        temp[26] = "" + emiValues[0];
                        temp[27] = "" + emiValues[1];
                        temp[28] = "" + emiValues[2];
                        // Fields 31, 32 and 39 are running totals: repayment parts 12, 13 and 23
                        // are added to what is stored, so a stored 1000 plus a repayment of 200
                        // gives 1200.
                        temp[31] = "" + (Integer.parseInt(temp[31]) + Integer.parseInt(tmp[12]));
                        temp[32] = "" + (Integer.parseInt(temp[32]) + Integer.parseInt(tmp[13]));
                        temp[33] = "" + tmp[15];
                        temp[34] = "" + tmp[17];
                        // Field 35 is the sum of MRCL parts 15 and 17, while fields 33 and 34 take
                        // those two parts as they are.
                        temp[35] = "" + (Integer.parseInt(tmp[15]) + Integer.parseInt(tmp[17]));
                        temp[39] = "" + (Integer.parseInt(temp[39]) + Integer.parseInt(tmp[23]));
                        temp[41] = "" + tmp[24];
                        temp[42] = "" + meetDate;
                    }
                    // The MDCL step runs after MRCL, so its additions to fields 20, 37 and 40
                    // build on the values MRCL just wrote.
                    List<List<String>> lMDCL = mbkdh.getTableColDataByCond("ShgLoans", "form_str",
                            new String[]{"form_flag", "shg_id", "loan_code", "loan_account_no", "loan_sanctioned_date"}, new String[]{"MDCL", shgID, temp[2], temp[3], temp[4]});
                    if (lMDCL.size() > 0) {
                        String recordMDCL = lMDCL.get(0).get(0).toString().trim();
                        System.out.println("MDCL-record: " + recordMDCL);
                        String tmp[] = recordMDCL.split("\\$");
                        // MDCL part 9 is added to fields 40, 37, 20 and 21 and subtracted from
                        // field 41. For example field 40 at 5000 with part 9 at 1000 becomes 6000,
                        // and the EMI parts are recomputed from 6000.
                        temp[40] = "" + (Integer.parseInt(temp[40]) + Integer.parseInt(tmp[9]));
                        temp[37] = "" + (Integer.parseInt(temp[37]) + Integer.parseInt(tmp[9]));
                        temp[20] = "" + (Integer.parseInt(temp[20]) + Integer.parseInt(tmp[9]));
                        String emiValues[] = LoanFunctions.updateCCLEMIValues(temp[40], temp[13], temp[15]).split("\\$");
                        temp[26] = "" + emiValues[0];
                        temp[27] = "" + emiValues[1];
                        temp[28] = "" + emiValues[2];
                        temp[12] = "" + tmp[10];
                        temp[21] = "" + (Integer.parseInt(temp[21]) + Integer.parseInt(tmp[9]));
                        temp[22] = "" + meetDate;
                        temp[23] = "" + tmp[9];
                        temp[41] = "" + (Integer.parseInt(temp[41]) - Integer.parseInt(tmp[9]));
                    }
                    // MECL comes last. Field 41 gains MECL part 5 minus the stored field 29, and
                    // then field 29 is replaced by part 5, so field 41 moves by the change in that
                    // amount: an old 100 and a new 150 add 50.
                    List<List<String>> lMECL = mbkdh.getTableColDataByCond("ShgLoans", "form_str",
                            new String[]{"form_flag", "shg_id", "loan_code", "loan_account_no", "loan_sanctioned_date"}, new String[]{"MECL", shgID, temp[2], temp[3], temp[4]});
                    if (lMECL.size() > 0) {
                        String recordMECL = lMECL.get(0).get(0).toString().trim();
                        System.out.println("MECL-record: " + recordMECL);
                        String tmp[] = recordMECL.split("\\$");
                        temp[41] = "" + (Integer.parseInt(temp[41]) + Integer.parseInt(tmp[5]) - Integer.parseInt(temp[29]));
                        temp[29] = "" + tmp[5];
                        temp[30] = "" + tmp[7];
                        // Field 16 is parsed as a float, so decimal text is accepted. The sum with
                        // MECL part 10 is then truncated to an int.
                        temp[16] = "" + (int) (Float.parseFloat(temp[16]) + Integer.parseInt(tmp[10]));
                        System.out.println("Values: " + (int) (Float.parseFloat(temp[16]) + Integer.parseInt(tmp[10])));
                    }
                    // The record is rebuilt when at least one of the three rows was found;
                    // otherwise the stored string is kept.
                    if (lMRCL.size() > 0 || lMDCL.size() > 0 || lMECL.size() > 0) {
                        String rec = "OCCL";
                        // k starts at 1 because temp[0] is the 'OCCL' code already placed in rec.
                        for (int k = 1; k < len; k++) {
                            rec = rec + "$" + temp[k];
                        }
                        System.out.println("rec: " + rec);
                        shgData += rec + "^";
                        System.out.println("Modified-S: " + rec);
                    } else {
                        shgData += oldRecord + "^";
                    }
                }
                System.gc();
            }
        }

        Runtime.getRuntime().gc();
        return shgData;
    }

    /**
     * Adds up part 9 of the first MDCL row for each OCCL loan of the group, matching on loan code,
     * account number and sanction date. The result is 0 when the group has no OCCL loans or none
     * has an MDCL row.
     */
    public static int getDrawlAmtForOld(App app,  MBKDBHelper mbkdh, String meetDate){
        Runtime.getRuntime().gc();
        String shgID = app.getShgId();
        int totDrawlAmt = 0;

        List<List<String>> lshgloans = mbkdh.getTableColDataByCond("ShgLoans", "form_str",
                new String[]{"shg_id", "form_flag"}, new String[]{shgID,"OCCL"});
        if(lshgloans.size() > 0){
            int srecCount = lshgloans.size();
            for(int j=0;j < srecCount;j++) {
                String oldRecord = lshgloans.get(j).get(0).toString().trim();
                // The prefix repeats the group id, so only strings beginning OCCL$<shgID> are
                // used.
                if(oldRecord.startsWith("OCCL$"+shgID)){
                    System.out.println("slCCLRecord: "+oldRecord);
                    String temp[] = oldRecord.split("\\$");
                    int len = temp.length;
                    List<List<String>> lMDCL = mbkdh.getTableColDataByCond("ShgLoans","form_str",
                            new String[]{"form_flag", "shg_id", "loan_code", "loan_account_no", "loan_sanctioned_date"}, new String[]{"MDCL", shgID, temp[2], temp[3], temp[4]});
                    if(lMDCL.size() > 0){
                        String recordMDCL = lMDCL.get(0).get(0).toString().trim();
                        System.out.println("MDCL-record: "+recordMDCL);
                        String tmp[] = recordMDCL.split("\\$");
                        // Only the first MDCL row per loan is counted, and its part 9 must be
                        // integer text.
                        totDrawlAmt += Integer.parseInt(tmp[9]);
                    }

                }
                System.gc();
            }
        }

        Runtime.getRuntime().gc();
        return totDrawlAmt;
    }


    /**
     * Builds the full statement for the current group and meeting from every stored and meeting
     * record. Totals go into values (377 slots indexed to match the fields labels), nrlmShgBal and
     * nrlmMembBal (sized from extraLabels and extraLoanLabels), and membBal (ten savings kinds by
     * member). The result has eight parts, each followed by '#': receipts^payments,
     * expenditure^income, liabilities^assets, in^out, inout, fs, the rebuilt records, and the
     * negative items. Each part is a list of 'label$amount@'. fields needs labels up to index 373,
     * extraLabels 26 entries and extraLoanLabels 40.
     */
    public static String getAllSummary(App app, MBKDBHelper mbkdh, String[] fields, int finalMeetStr,
            String[] extraLabels, String[] extraLoanLabels) {

        Runtime.getRuntime().gc();

        String shgID = app.getShgId();
        String selectDate = app.getMeetDate();
        String[] memberArray = app.getShgString();

        // nrlmShgBal is indexed up to 25 and nrlmMembBal up to 39 below, which sets the minimum
        // lengths of the two label arrays.
        long[] nrlmShgBal = new long[extraLabels.length];
        long[] nrlmMembBal = new long[extraLoanLabels.length];

        // Each total is stored at the index of its label in fields, so fields[i] and values[i] are
        // always printed together.
        long[] values = new long[377];

        // memberArrayLenth leaves out element 0 of the App member list, which gives one membBal
        // column for each member.
        int memberArrayLenth = memberArray.length - 1;
        long[][] membBal = new long[10][memberArrayLenth];

        // sabdAmounts holds four extra SABD amounts. They are filled only from a 12-field SABD
        // record and written back unchanged at the end.
        long[] sabdAmounts = new long[4];

        // These insurance figures are gathered from several loan and meeting records and then
        // added to fixed receipt, payment, liability and asset items.
        long shgInsurancePaid = 0, membInsurancePaid = 0, totShgInsuPreAmt = 0, totShgInsuClaim = 0;

        String fs = "";
        String cumulativeData = "";
        String nsl = "";
        String nml = "";
        int i = 0, k = 0, l = 0, n = 0;

        //SLSL structure (start)
        List<List<String>> withDrawalShgDetail = mbkdh.getTableColDataByCond("ShgLoans", "form_str",
                new String[]{"shg_id", "meet_flag"}, new String[]{shgID, "SD"});

        // SD-marked ShgLoans rows. An SLSL loan adds the amount at index 10 after getChangeArray
        // (stored field 11) into values[1..20] by loan code, or into nrlmMembBal slots 0, 8, 16,
        // 24 and 32 for NRLM, SCSP-SERP, TSP-SERP, HDIF Loan and VRF Loan. An OCCL row adds its
        // field 20 into nrlmShgBal[2].
        if (withDrawalShgDetail.size() > 0) {
            k = 0;
            l = withDrawalShgDetail.size();

            while (k < l) {

                String withdrawalrecd = withDrawalShgDetail.get(k).get(0).toString().trim();

                if (withdrawalrecd.startsWith("SLSL" + "$" + shgID)) {
                    System.out.println("SLSL-Record: " + withdrawalrecd);
                    String[] sepWithdrawalrecd = getChangeArray(withdrawalrecd);

                    // After getChangeArray, index 1 holds the loan code and index 10 the summed
                    // amount.
                    String loanBifurcation = sepWithdrawalrecd[1];

                    if (loanBifurcation.equals("LL")) {
                        values[1] += Integer.parseInt(sepWithdrawalrecd[10]);
                    } else if (loanBifurcation.equals("TFI")) {
                        values[2] += Integer.parseInt(sepWithdrawalrecd[10]);
                    } else if (loanBifurcation.equals("BL")) {
                        values[3] += Integer.parseInt(sepWithdrawalrecd[10]);
                    } else if (loanBifurcation.equals("DL")) {
                        values[4] += Integer.parseInt(sepWithdrawalrecd[10]);
                    } else if (loanBifurcation.equals("POP")) {
                        values[5] += Integer.parseInt(sepWithdrawalrecd[10]);
                    } else if (loanBifurcation.equals("VOI")) {
                        values[6] += Integer.parseInt(sepWithdrawalrecd[10]);
                    } else if (loanBifurcation.equals("CIF")) {
                        values[7] += Integer.parseInt(sepWithdrawalrecd[10]);
                    } else if (loanBifurcation.equals("LAND")) {
                        values[8] += Integer.parseInt(sepWithdrawalrecd[10]);
                    } else if (loanBifurcation.equals("CMSA")) {
                        values[9] += Integer.parseInt(sepWithdrawalrecd[10]);
                    } else if (loanBifurcation.equals("ECF")) {
                        values[10] += Integer.parseInt(sepWithdrawalrecd[10]);
                    } else if (loanBifurcation.equals("BF")) {
                        values[11] += Integer.parseInt(sepWithdrawalrecd[10]);
                    } else if (loanBifurcation.equals("HNL")) {
                        values[12] += Integer.parseInt(sepWithdrawalrecd[10]);
                    } else if (loanBifurcation.equals("HRF")) {
                        values[13] += Integer.parseInt(sepWithdrawalrecd[10]);
                    } else if (loanBifurcation.equals("SGSY")) {
                        values[14] += Integer.parseInt(sepWithdrawalrecd[10]);
                    } else if (loanBifurcation.equals("IWMP")) {
                        values[15] += Integer.parseInt(sepWithdrawalrecd[10]);
                    } else if (loanBifurcation.equals("AL")) {
                        values[16] += Integer.parseInt(sepWithdrawalrecd[10]);
                    } else if (loanBifurcation.equals("SCT")) {
                        values[17] += Integer.parseInt(sepWithdrawalrecd[10]);
                    } else if (loanBifurcation.equals("MB")) {
                        values[18] += Integer.parseInt(sepWithdrawalrecd[10]);
                    } else if (loanBifurcation.equals("SN")) {
                        values[19] += Integer.parseInt(sepWithdrawalrecd[10]);
                    } else if (loanBifurcation.equals("OAL")) {
                        values[20] += Integer.parseInt(sepWithdrawalrecd[10]);
                    } else if (loanBifurcation.equals("NRLM")) {
                        nrlmMembBal[0] += Integer.parseInt(sepWithdrawalrecd[10]);
                    } else if (loanBifurcation.equals("SCSP-SERP")) {
                        nrlmMembBal[8] += Integer.parseInt(sepWithdrawalrecd[10]);
                    } else if (loanBifurcation.equals("TSP-SERP")) {
                        nrlmMembBal[16] += Integer.parseInt(sepWithdrawalrecd[10]);
                    } else if (loanBifurcation.equals("HDIF Loan")) {
                        nrlmMembBal[24] += Integer.parseInt(sepWithdrawalrecd[10]);
                    } else if (loanBifurcation.equals("VRF Loan")) {
                        nrlmMembBal[32] += Integer.parseInt(sepWithdrawalrecd[10]);
                    }

                    System.gc();
                } else if (withdrawalrecd.startsWith("OCCL" + "$" + shgID)) {
                    System.out.println("OCCL-Record: " + withdrawalrecd);
                    String[] sepWithdrawalrecd = withdrawalrecd.split("\\$");
                    // OCCL rows are split without getChangeArray, so 20 is the stored field index.
                    nrlmShgBal[2] += Integer.parseInt(sepWithdrawalrecd[20]);
                }

                k++;
            }

        }
        //SLSL structure (end)

        //SAML structure (start)
        List<List<String>> withDrawalAllDetail = mbkdh.getTableColDataByCond("MemberLoans", "form_str",
                new String[]{"shg_id", "meet_flag"}, new String[]{shgID, "SD"});

        // Member loans stored as SAML or MAML. After getChangeArray the loan code is at index 2
        // and the amount at index 11. Listed codes go to values[21..41], CCL to nrlmShgBal[4], and
        // NRLM, SCSP-SERP, TSP-SERP, HDIF Loan and VRF Loan to nrlmMembBal slots 4, 12, 20, 28 and
        // 36.
        if (withDrawalAllDetail.size() > 0) {
            k = 0;
            l = withDrawalAllDetail.size();

            while (k < l) {

                String memberrecd = withDrawalAllDetail.get(k).get(0).toString().trim();
                if (memberrecd.startsWith("SAML" + "$" + shgID) || memberrecd.startsWith("MAML" + "$" + shgID)) {
                    System.out.println("SAML-Record: " + memberrecd);
                    String[] seppageRecd = getChangeArray(memberrecd);
                    String loanBifurcation = seppageRecd[2];

                    // The slot order follows the group loan chain above, shifted by 20, so
                    // values[21+i] pairs with values[1+i] for the same code.
                    if (loanBifurcation.equals("LL")) {
                        values[21] += Integer.parseInt(seppageRecd[11]);
                    } else if (loanBifurcation.equals("TFI")) {
                        values[22] += Integer.parseInt(seppageRecd[11]);
                    } else if (loanBifurcation.equals("BL")) {
                        values[23] += Integer.parseInt(seppageRecd[11]);
                    } else if (loanBifurcation.equals("DL")) {
                        values[24] += Integer.parseInt(seppageRecd[11]);
                    } else if (loanBifurcation.equals("POP")) {
                        values[25] += Integer.parseInt(seppageRecd[11]);
                    } else if (loanBifurcation.equals("VOI")) {
                        values[26] += Integer.parseInt(seppageRecd[11]);
                    } else if (loanBifurcation.equals("CIF")) {
                        values[27] += Integer.parseInt(seppageRecd[11]);
                    } else if (loanBifurcation.equals("LAND")) {
                        values[28] += Integer.parseInt(seppageRecd[11]);
                    } else if (loanBifurcation.equals("CMSA")) {
                        values[29] += Integer.parseInt(seppageRecd[11]);
                    } else if (loanBifurcation.equals("ECF")) {
                        values[30] += Integer.parseInt(seppageRecd[11]);
                    } else if (loanBifurcation.equals("BF")) {
                        values[31] += Integer.parseInt(seppageRecd[11]);
                    } else if (loanBifurcation.equals("HNL")) {
                        values[32] += Integer.parseInt(seppageRecd[11]);
                    } else if (loanBifurcation.equals("HRF")) {
                        values[33] += Integer.parseInt(seppageRecd[11]);
                    } else if (loanBifurcation.equals("SGSY")) {
                        values[34] += Integer.parseInt(seppageRecd[11]);
                    } else if (loanBifurcation.equals("IWMP")) {
                        values[35] += Integer.parseInt(seppageRecd[11]);
                    } else if (loanBifurcation.equals("AL")) {
                        values[36] += Integer.parseInt(seppageRecd[11]);
                    } else if (loanBifurcation.equals("SCT")) {
                        values[37] += Integer.parseInt(seppageRecd[11]);
                    } else if (loanBifurcation.equals("MB")) {
                        values[38] += Integer.parseInt(seppageRecd[11]);
                    } else if (loanBifurcation.equals("SN")) {
                        values[39] += Integer.parseInt(seppageRecd[11]);
                    } else if (loanBifurcation.equals("OAL")) {
                        values[40] += Integer.parseInt(seppageRecd[11]);
                    } else if (loanBifurcation.equals("CCL")) {
                        nrlmShgBal[4] += Integer.parseInt(seppageRecd[11]);
                    } else if (loanBifurcation.equals("NRLM")) {
                        nrlmMembBal[4] += Integer.parseInt(seppageRecd[11]);
                    } else if (loanBifurcation.equals("SCSP-SERP")) {
                        nrlmMembBal[12] += Integer.parseInt(seppageRecd[11]);
                    } else if (loanBifurcation.equals("TSP-SERP")) {
                        nrlmMembBal[20] += Integer.parseInt(seppageRecd[11]);
                    } else if (loanBifurcation.equals("OWN")) {
                        values[41] += Integer.parseInt(seppageRecd[11]);
                    } else if (loanBifurcation.equals("HDIF Loan")) {
                        nrlmMembBal[28] += Integer.parseInt(seppageRecd[11]);
                    } else if (loanBifurcation.equals("VRF Loan")) {
                        nrlmMembBal[36] += Integer.parseInt(seppageRecd[11]);
                    }
                }

                k++;
            }

        }
        //SAML structure (end)

        //SLGF structure (start)
        List<List<String>> recdsSavList = mbkdh.getTableColDataByCond("Saving", "form_str",
                new String[]{"shg_id"}, new String[]{shgID});

        // Saving rows of the group set the opening figures. Most fields are assigned rather than
        // added, so a later row with the same code overwrites an earlier one. The per-member
        // savings of the SL** rows are added into membBal.
        if (recdsSavList.size() > 0) {
            k = 0;
            l = recdsSavList.size();

            while (k < l) {
                String recdsSavStr = recdsSavList.get(k).get(0).toString().trim();

                System.gc();
                // indexOf(shgID) > 0 requires the id to appear after the first character. Each
                // branch then checks the exact 'CODE$shgID' prefix as well.
                if (recdsSavStr.indexOf(shgID) > 0) {
                    if (recdsSavStr.startsWith("SLGF" + "$" + shgID)) {
                        System.out.println("SLGF-Record: " + recdsSavStr);
                        String[] sepRecdsSavStr = recdsSavStr.split("\\$");

                        // SLGF fields 3 to 10 go to values[42..49] and field 11 to values[360].
                        // These are the opening balances that the closing figures are built from.
                        values[42] = Integer.parseInt(sepRecdsSavStr[3]);
                        values[43] = Integer.parseInt(sepRecdsSavStr[4]);
                        values[44] = Integer.parseInt(sepRecdsSavStr[5]);
                        values[45] = Integer.parseInt(sepRecdsSavStr[6]);
                        values[46] = Integer.parseInt(sepRecdsSavStr[7]);
                        values[47] = Integer.parseInt(sepRecdsSavStr[8]);
                        values[48] = Integer.parseInt(sepRecdsSavStr[9]);
                        values[49] = Integer.parseInt(sepRecdsSavStr[10]);
                        values[360] = Integer.parseInt(sepRecdsSavStr[11].trim());
                        // A 12- or 16-field SLGF record carries no field 16, so nrlmShgBal[16] is
                        // 0. Any other length reads field 16 and fields 12 to 15, which is the
                        // 17-field form this method writes at the end.
                        if (sepRecdsSavStr.length == 12) {
                            nrlmShgBal[16] = 0;
                        } else if (sepRecdsSavStr.length == 16) {
                            nrlmShgBal[16] = 0;
                        } else {
                            System.out.println("OLD Catail:" + Integer.parseInt(sepRecdsSavStr[16]));
                            nrlmShgBal[16] = Integer.parseInt(sepRecdsSavStr[16]);//OLD CATAIL
                            System.out.println("OLD Catail:" + Integer.parseInt(sepRecdsSavStr[16]) + "extraValues[16]:" + nrlmShgBal[16]);
                            nrlmShgBal[20] = Integer.parseInt(sepRecdsSavStr[12]);
                            nrlmShgBal[21] = Integer.parseInt(sepRecdsSavStr[13]);
                            nrlmShgBal[22] = Integer.parseInt(sepRecdsSavStr[14]);
                            nrlmShgBal[23] = Integer.parseInt(sepRecdsSavStr[15]);
                        }
                    } else if (recdsSavStr.startsWith("SABD" + "$" + shgID)) {
                        System.out.println("SABD-Record: " + recdsSavStr);
                        String[] sepRecdsSavStr = recdsSavStr.split("\\$");

                        // SABD amounts are parsed as long. Fields 3 to 6 go to values[50..53], and
                        // values[50] and values[51] later become openingSHG and openingBank.
                        // Because the SABD record written at the end carries the closing cash and
                        // bank in those fields, each run opens with the previous closing.
                        values[50] = Long.parseLong(sepRecdsSavStr[3]);
                        values[51] = Long.parseLong(sepRecdsSavStr[4]);
                        values[52] = Long.parseLong(sepRecdsSavStr[5]);
                        values[53] = Long.parseLong(sepRecdsSavStr[6]);
                        values[361] = Long.parseLong(sepRecdsSavStr[7].trim());
                        // Only a 12-field record fills sabdAmounts; any other length leaves all
                        // four at 0.
                        if (sepRecdsSavStr.length == 12) {
                            sabdAmounts[0] = Long.parseLong(sepRecdsSavStr[8]);
                            sabdAmounts[1] = Long.parseLong(sepRecdsSavStr[9]);
                            sabdAmounts[2] = Long.parseLong(sepRecdsSavStr[10]);
                            sabdAmounts[3] = Long.parseLong(sepRecdsSavStr[11]);
                        }
                    } else if (recdsSavStr.startsWith("SAID" + "$" + shgID)) {
                        System.out.println("SAID-Record: " + recdsSavStr);
                        String[] sepRecdsSavStr = recdsSavStr.split("\\$");

                        // SAID fields 3 to 11 go to values[54..62], the opening amounts that
                        // values[346..354] are later built from.
                        values[54] = Integer.parseInt(sepRecdsSavStr[3]);
                        values[55] = Integer.parseInt(sepRecdsSavStr[4]);
                        values[56] = Integer.parseInt(sepRecdsSavStr[5]);
                        values[57] = Integer.parseInt(sepRecdsSavStr[6]);
                        values[58] = Integer.parseInt(sepRecdsSavStr[7]);
                        values[59] = Integer.parseInt(sepRecdsSavStr[8]);
                        values[60] = Integer.parseInt(sepRecdsSavStr[9]);
                        values[61] = Integer.parseInt(sepRecdsSavStr[10]);
                        values[62] = Integer.parseInt(sepRecdsSavStr[11]);

                    } else if (recdsSavStr.startsWith("SLGS" + "$" + shgID)) {
                        System.out.println("SLGS-Record: " + recdsSavStr);
                        String[] sepRecdsSavStrComma = recdsSavStr.split("\\$");

                        // Field 2 is the group total. Each field from 3 on is a 'member,amount'
                        // pair, and the text after the first comma is added to the member's
                        // membBal row by position, so field 3 goes to member 0 and 'm1,250' adds
                        // 250.
                        values[63] = Integer.parseInt(sepRecdsSavStrComma[2]);

                        System.out.println("len: " + sepRecdsSavStrComma.length);
                        for (n = 3; n < sepRecdsSavStrComma.length; n++) {
                            // Position n-3 must be below memberArrayLenth, so a stored record may
                            // not list more members than App reports.
                            membBal[0][n - 3] += Integer
                                    .parseInt(sepRecdsSavStrComma[n]
                                    .substring(sepRecdsSavStrComma[n].indexOf(",") + 1, sepRecdsSavStrComma[n].length()));

                            System.out.println("=L memb" + (n - 3) + "=" + membBal[0][n - 3]);
                        }

                    } else if (recdsSavStr.startsWith("SLHS" + "$" + shgID)) {
                        System.out.println("SLHS-Record: " + recdsSavStr);
                        String[] sepRecdsSavStrComma = recdsSavStr.split("\\$");

                        // SLHS, SLES, SLSN, SLOS, SLSC, SLVO, SLVS, SLSS and SVOS follow the SLGS
                        // pattern. They use membBal rows 1 to 9 and put their totals in
                        // values[64..70], values[375] and values[376].
                        values[64] = Integer.parseInt(sepRecdsSavStrComma[2]);

                        for (n = 3; n < sepRecdsSavStrComma.length; n++) {
                            membBal[1][n - 3] += Integer
                                    .parseInt(sepRecdsSavStrComma[n]
                                    .substring(sepRecdsSavStrComma[n].indexOf(",") + 1, sepRecdsSavStrComma[n].length()));

                            System.out.println("=L memb" + (n - 3) + "=" + membBal[1][n - 3]);
                        }

                    } else if (recdsSavStr.startsWith("SLES" + "$" + shgID)) {
                        System.out.println("SLES-Record: " + recdsSavStr);
                        String[] sepRecdsSavStrComma = recdsSavStr.split("\\$");

                        values[65] = Integer.parseInt(sepRecdsSavStrComma[2]);

                        for (n = 3; n < sepRecdsSavStrComma.length; n++) {
                            membBal[2][n - 3] += Integer
                                    .parseInt(sepRecdsSavStrComma[n]
                                    .substring(sepRecdsSavStrComma[n].indexOf(",") + 1, sepRecdsSavStrComma[n].length()));

                            System.out.println("=L memb" + (n - 3) + "=" + membBal[2][n - 3]);
                        }
                    } else if (recdsSavStr.startsWith("SLSN" + "$" + shgID)) {
                        System.out.println("SLSN-Record: " + recdsSavStr);
                        String[] sepRecdsSavStrComma = recdsSavStr.split("\\$");

                        values[66] = Integer.parseInt(sepRecdsSavStrComma[2]);

                        for (n = 3; n < sepRecdsSavStrComma.length; n++) {
                            membBal[3][n - 3] += Integer
                                    .parseInt(sepRecdsSavStrComma[n]
                                    .substring(sepRecdsSavStrComma[n].indexOf(",") + 1, sepRecdsSavStrComma[n].length()));

                            System.out.println("=L memb" + (n - 3) + "=" + membBal[3][n - 3]);
                        }
                    } else if (recdsSavStr.startsWith("SLOS" + "$" + shgID)) {
                        System.out.println("SLOS-Record: " + recdsSavStr);
                        String[] sepRecdsSavStrComma = recdsSavStr.split("\\$");

                        values[67] = Integer.parseInt(sepRecdsSavStrComma[2]);

                        for (n = 3; n < sepRecdsSavStrComma.length; n++) {
                            membBal[4][n - 3] += Integer
                                    .parseInt(sepRecdsSavStrComma[n]
                                    .substring(sepRecdsSavStrComma[n].indexOf(",") + 1, sepRecdsSavStrComma[n].length()));

                            System.out.println("=L memb" + (n - 3) + "=" + membBal[4][n - 3]);
                        }
                    } else if (recdsSavStr.startsWith("SLSC" + "$" + shgID)) {
                        System.out.println("SLSC-Record: " + recdsSavStr);
                        String[] sepRecdsSavStrComma = recdsSavStr.split("\\$");

                        values[68] = Integer.parseInt(sepRecdsSavStrComma[2]);

                        for (n = 3; n < sepRecdsSavStrComma.length; n++) {
                            membBal[5][n - 3] += Integer
                                    .parseInt(sepRecdsSavStrComma[n]
                                    .substring(sepRecdsSavStrComma[n].indexOf(",") + 1, sepRecdsSavStrComma[n].length()));
                        }
                    } else if (recdsSavStr.startsWith("SLVO" + "$" + shgID)) {
                        System.out.println("SLVO-Record: " + recdsSavStr);
                        String[] sepRecdsSavStrComma = recdsSavStr.split("\\$");

                        values[69] = Integer.parseInt(sepRecdsSavStrComma[2]);

                        for (n = 3; n < sepRecdsSavStrComma.length; n++) {
                            membBal[6][n - 3] += Integer
                                    .parseInt(sepRecdsSavStrComma[n]
                                    .substring(sepRecdsSavStrComma[n].indexOf(",") + 1, sepRecdsSavStrComma[n].length()));
                        }
                    } else if (recdsSavStr.startsWith("SLVS" + "$" + shgID)) {
                        System.out.println("SLVS-Record: " + recdsSavStr);
                        String[] sepRecdsSavStrComma = recdsSavStr.split("\\$");

                        values[70] = Integer.parseInt(sepRecdsSavStrComma[2]);

                        for (n = 3; n < sepRecdsSavStrComma.length; n++) {
                            membBal[7][n - 3] += Integer
                                    .parseInt(sepRecdsSavStrComma[n]
                                    .substring(sepRecdsSavStrComma[n].indexOf(",") + 1, sepRecdsSavStrComma[n].length()));
                        }
                    } else if (recdsSavStr.startsWith("SLSS" + "$" + shgID)) {
                        System.out.println("SLSS-Record: " + recdsSavStr);
                        String[] sepRecdsSavStrComma = recdsSavStr.split("\\$");

                        values[375] = Integer.parseInt(sepRecdsSavStrComma[2]);

                        for (n = 3; n < sepRecdsSavStrComma.length; n++) {
                            membBal[8][n - 3] += Integer
                                    .parseInt(sepRecdsSavStrComma[n]
                                    .substring(sepRecdsSavStrComma[n].indexOf(",") + 1, sepRecdsSavStrComma[n].length()));
                        }
                    } else if (recdsSavStr.startsWith("SVOS" + "$" + shgID)) {
                        System.out.println("SVOS-Record: " + recdsSavStr);
                        String[] sepRecdsSavStrComma = recdsSavStr.split("\\$");

                        values[376] = Integer.parseInt(sepRecdsSavStrComma[2]);

                        for (n = 3; n < sepRecdsSavStrComma.length; n++) {
                            membBal[9][n - 3] += Integer
                                    .parseInt(sepRecdsSavStrComma[n]
                                    .substring(sepRecdsSavStrComma[n].indexOf(",") + 1, sepRecdsSavStrComma[n].length()));
                        }
                    } else if (recdsSavStr.startsWith("SIPC" + "$" + shgID)) {
                        System.out.println("SIPC-Record: " + recdsSavStr);
                        String[] sepRecdsSavStrComma = recdsSavStr.split("\\$");

                        System.out.println("len: " + sepRecdsSavStrComma.length);
                        // A 4-field SIPC record holds only two amounts: field 3 goes to
                        // values[369], field 2 to values[372], and slots 368 and 373 are 0. A
                        // longer record fills all four slots from fields 2 to 5, the form written
                        // at the end.
                        if (sepRecdsSavStrComma.length == 4) {
                            values[368] = 0;
                            values[369] = Integer.parseInt(sepRecdsSavStrComma[3]);
                            values[372] = Integer.parseInt(sepRecdsSavStrComma[2]);
                            values[373] = 0;
                        } else {
                            values[368] = Integer.parseInt(sepRecdsSavStrComma[2]);
                            values[369] = Integer.parseInt(sepRecdsSavStrComma[3]);
                            values[372] = Integer.parseInt(sepRecdsSavStrComma[4]);
                            values[373] = Integer.parseInt(sepRecdsSavStrComma[5]);
                        }

                    } else if (recdsSavStr.startsWith("VERC" + "$" + shgID)) {
                        System.out.println("VERC-Record: " + recdsSavStr);
                        String[] sepRecdsSavStrComma = recdsSavStr.split("\\$");

                        // VERC fields 2 and 3 go to values[370] and values[371], which end up as
                        // one liability and one asset.
                        values[370] = Integer.parseInt(sepRecdsSavStrComma[2]);
                        values[371] = Integer.parseInt(sepRecdsSavStrComma[3]);

                    } else if (recdsSavStr.startsWith("SEXL" + "$" + shgID)) {
                        System.out.println("SEXL-Record: " + recdsSavStr);
                        String[] sepRecdsSavStr = recdsSavStr.split("\\$");
                        // SEXL fields 2, 3 and 4 go to nrlmShgBal[1], [0] and [3], in that order.
                        nrlmShgBal[1] = Integer.parseInt(sepRecdsSavStr[2]);
                        nrlmShgBal[0] = Integer.parseInt(sepRecdsSavStr[3]);
                        nrlmShgBal[3] = Integer.parseInt(sepRecdsSavStr[4]);

                    }

                    System.gc();
                }
                System.gc();
                k++;
            }
        }
        //SLGF structure (end)

        if (finalMeetStr == 1) {
            String shgRepaymentStr = getShgRepaymentLoans(app, selectDate, mbkdh);
            String memberRepaymentStr = getMemberRepaymentLoans(app, mbkdh, selectDate);
            cumulativeData = shgRepaymentStr + memberRepaymentStr;
        }

        System.out.println("Cumulative: " + cumulativeData);
        // The MDCL drawings on existing OCCL loans are added to nrlmShgBal[5] whatever
        // finalMeetStr is. The MCCL loop later adds to the same slot.
        nrlmShgBal[5] += getDrawlAmtForOld(app, mbkdh, selectDate);

        // shgToIntforVlr adds up part 13 of MSLR and MRCL repayments whose loan passes
        // checkVrlapplicableForShg.
        int shgToIntforVlr = 0;

        Runtime.getRuntime().gc();

        //MMLR structure (start)
        List<List<String>> vlrRepDetail = mbkdh.getTableColDataByCond("MemberLoanRepayment", "form_str",
                new String[]{"shg_id"}, new String[]{shgID});

        // Member repayments (MMLR). Part 3 is the loan code. Parts 12 and 23 are added together
        // into values[90..110] for the code, part 13 into values[111..131], and part 23 also into
        // nrlmShgBal[10] for every listed code.
        if (vlrRepDetail.size() > 0) {
            k = 0;
            l = vlrRepDetail.size();

            while (k < l) {

                String membvlrloanrepayStr = vlrRepDetail.get(k).get(0).toString().trim();
                if (membvlrloanrepayStr.startsWith("MMLR" + "$" + shgID)) {
                    String[] sepMemberRepayLoan = membvlrloanrepayStr.split("\\$");

                    String loanBifurcation = sepMemberRepayLoan[3];

                    System.out.println("Record-MMLR: " + membvlrloanrepayStr);

                    if (loanBifurcation.equals("LL")) {
                        // For example parts 12, 23 and 13 of 500, 20 and 30 add 520 to values[90],
                        // 30 to values[111] and 20 to nrlmShgBal[10].
                        values[90] += (Integer.parseInt(sepMemberRepayLoan[12]) + Integer.parseInt(sepMemberRepayLoan[23]));
                        values[111] += Integer.parseInt(sepMemberRepayLoan[13]);
                        nrlmShgBal[10] += Integer.parseInt(sepMemberRepayLoan[23]);
                    } else if (loanBifurcation.equals("TFI")) {
                        values[91] += (Integer.parseInt(sepMemberRepayLoan[12]) + Integer.parseInt(sepMemberRepayLoan[23]));
                        values[112] += Integer.parseInt(sepMemberRepayLoan[13]);
                        nrlmShgBal[10] += Integer.parseInt(sepMemberRepayLoan[23]);
                    } else if (loanBifurcation.equals("BL")) {
                        values[92] += (Integer.parseInt(sepMemberRepayLoan[12]) + Integer.parseInt(sepMemberRepayLoan[23]));
                        values[113] += Integer.parseInt(sepMemberRepayLoan[13]);
                        nrlmShgBal[10] += Integer.parseInt(sepMemberRepayLoan[23]);
                    } else if (loanBifurcation.equals("DL")) {
                        values[93] += (Integer.parseInt(sepMemberRepayLoan[12]) + Integer.parseInt(sepMemberRepayLoan[23]));
                        values[114] += Integer.parseInt(sepMemberRepayLoan[13]);
                        nrlmShgBal[10] += Integer.parseInt(sepMemberRepayLoan[23]);
                    } else if (loanBifurcation.equals("POP")) {
                        values[94] += (Integer.parseInt(sepMemberRepayLoan[12]) + Integer.parseInt(sepMemberRepayLoan[23]));
                        values[115] += Integer.parseInt(sepMemberRepayLoan[13]);
                        nrlmShgBal[10] += Integer.parseInt(sepMemberRepayLoan[23]);
                    } else if (loanBifurcation.equals("VOI")) {
                        values[95] += (Integer.parseInt(sepMemberRepayLoan[12]) + Integer.parseInt(sepMemberRepayLoan[23]));
                        values[116] += Integer.parseInt(sepMemberRepayLoan[13]);
                        nrlmShgBal[10] += Integer.parseInt(sepMemberRepayLoan[23]);
                    } else if (loanBifurcation.equals("CIF")) {
                        values[96] += (Integer.parseInt(sepMemberRepayLoan[12]) + Integer.parseInt(sepMemberRepayLoan[23]));
                        values[117] += Integer.parseInt(sepMemberRepayLoan[13]);
                        nrlmShgBal[10] += Integer.parseInt(sepMemberRepayLoan[23]);
                    } else if (loanBifurcation.equals("LAND")) {
                        values[97] += (Integer.parseInt(sepMemberRepayLoan[12]) + Integer.parseInt(sepMemberRepayLoan[23]));
                        values[118] += Integer.parseInt(sepMemberRepayLoan[13]);
                        nrlmShgBal[10] += Integer.parseInt(sepMemberRepayLoan[23]);
                    } else if (loanBifurcation.equals("CMSA")) {
                        values[98] += (Integer.parseInt(sepMemberRepayLoan[12]) + Integer.parseInt(sepMemberRepayLoan[23]));
                        values[119] += Integer.parseInt(sepMemberRepayLoan[13]);
                        nrlmShgBal[10] += Integer.parseInt(sepMemberRepayLoan[23]);
                    } else if (loanBifurcation.equals("ECF")) {
                        values[99] += (Integer.parseInt(sepMemberRepayLoan[12]) + Integer.parseInt(sepMemberRepayLoan[23]));
                        values[120] += Integer.parseInt(sepMemberRepayLoan[13]);
                        nrlmShgBal[10] += Integer.parseInt(sepMemberRepayLoan[23]);
                    } else if (loanBifurcation.equals("BF")) {
                        values[100] += (Integer.parseInt(sepMemberRepayLoan[12]) + Integer.parseInt(sepMemberRepayLoan[23]));
                        values[121] += Integer.parseInt(sepMemberRepayLoan[13]);
                        nrlmShgBal[10] += Integer.parseInt(sepMemberRepayLoan[23]);
                    } else if (loanBifurcation.equals("HNL")) {
                        values[101] += (Integer.parseInt(sepMemberRepayLoan[12]) + Integer.parseInt(sepMemberRepayLoan[23]));
                        values[122] += Integer.parseInt(sepMemberRepayLoan[13]);
                        nrlmShgBal[10] += Integer.parseInt(sepMemberRepayLoan[23]);
                    } else if (loanBifurcation.equals("HRF")) {
                        values[102] += (Integer.parseInt(sepMemberRepayLoan[12]) + Integer.parseInt(sepMemberRepayLoan[23]));
                        values[123] += Integer.parseInt(sepMemberRepayLoan[13]);
                        nrlmShgBal[10] += Integer.parseInt(sepMemberRepayLoan[23]);
                    } else if (loanBifurcation.equals("SGSY")) {
                        values[103] += (Integer.parseInt(sepMemberRepayLoan[12]) + Integer.parseInt(sepMemberRepayLoan[23]));
                        values[124] += Integer.parseInt(sepMemberRepayLoan[13]);
                        nrlmShgBal[10] += Integer.parseInt(sepMemberRepayLoan[23]);
                    } else if (loanBifurcation.equals("IWMP")) {
                        values[104] += (Integer.parseInt(sepMemberRepayLoan[12]) + Integer.parseInt(sepMemberRepayLoan[23]));
                        values[125] += Integer.parseInt(sepMemberRepayLoan[13]);
                        nrlmShgBal[10] += Integer.parseInt(sepMemberRepayLoan[23]);
                    } else if (loanBifurcation.equals("AL")) {
                        values[105] += (Integer.parseInt(sepMemberRepayLoan[12]) + Integer.parseInt(sepMemberRepayLoan[23]));
                        values[126] += Integer.parseInt(sepMemberRepayLoan[13]);
                        nrlmShgBal[10] += Integer.parseInt(sepMemberRepayLoan[23]);
                    } else if (loanBifurcation.equals("SCT")) {
                        values[106] += (Integer.parseInt(sepMemberRepayLoan[12]) + Integer.parseInt(sepMemberRepayLoan[23]));
                        values[127] += Integer.parseInt(sepMemberRepayLoan[13]);
                        nrlmShgBal[10] += Integer.parseInt(sepMemberRepayLoan[23]);
                    } else if (loanBifurcation.equals("MB")) {
                        values[107] += (Integer.parseInt(sepMemberRepayLoan[12]) + Integer.parseInt(sepMemberRepayLoan[23]));
                        values[128] += Integer.parseInt(sepMemberRepayLoan[13]);
                        nrlmShgBal[10] += Integer.parseInt(sepMemberRepayLoan[23]);
                    } else if (loanBifurcation.equals("SN")) {
                        values[108] += (Integer.parseInt(sepMemberRepayLoan[12]) + Integer.parseInt(sepMemberRepayLoan[23]));
                        values[129] += Integer.parseInt(sepMemberRepayLoan[13]);
                        nrlmShgBal[10] += Integer.parseInt(sepMemberRepayLoan[23]);
                    } else if (loanBifurcation.equals("OAL")) {
                        values[109] += (Integer.parseInt(sepMemberRepayLoan[12]) + Integer.parseInt(sepMemberRepayLoan[23]));
                        values[130] += Integer.parseInt(sepMemberRepayLoan[13]);
                        nrlmShgBal[10] += Integer.parseInt(sepMemberRepayLoan[23]);
                    } else if (loanBifurcation.equals("CCL")) {
                        nrlmShgBal[8] += (Integer.parseInt(sepMemberRepayLoan[12]) + Integer.parseInt(sepMemberRepayLoan[23]));
                        nrlmShgBal[9] += Integer.parseInt(sepMemberRepayLoan[13]);
                        nrlmShgBal[10] += Integer.parseInt(sepMemberRepayLoan[23]);
                    } else if (loanBifurcation.trim().equals("OWN")) {
                        values[110] += (Integer.parseInt(sepMemberRepayLoan[12]) + Integer.parseInt(sepMemberRepayLoan[23]));
                        values[131] += Integer.parseInt(sepMemberRepayLoan[13]);
                        nrlmShgBal[10] += Integer.parseInt(sepMemberRepayLoan[23]);

                    } else if (loanBifurcation.equals("HDIF Loan")) {
                        nrlmMembBal[29] += (Integer.parseInt(sepMemberRepayLoan[12]) + Integer.parseInt(sepMemberRepayLoan[23]));
                        nrlmMembBal[30] += Integer.parseInt(sepMemberRepayLoan[13]);
                        nrlmShgBal[10] += Integer.parseInt(sepMemberRepayLoan[23]);
                    } else if (loanBifurcation.equals("VRF Loan")) {
                        nrlmMembBal[37] += (Integer.parseInt(sepMemberRepayLoan[12]) + Integer.parseInt(sepMemberRepayLoan[23]));
                        nrlmMembBal[38] += Integer.parseInt(sepMemberRepayLoan[13]);
                        nrlmShgBal[10] += Integer.parseInt(sepMemberRepayLoan[23]);

                    }
                }

                k++;
            }

        }
        //MMLR structure (end)

        //MLSL structure (start)
        List<List<String>> surakshaloanrecdDetail = mbkdh.getTableColDataByCond("ShgLoans", "form_str",
                new String[]{"shg_id", "form_flag"}, new String[]{shgID, "MLSL"});
        // Meeting loans in MLSL form. Part 2 is the code and part 11 the amount, which is added
        // into values[132..151] or nrlmMembBal slots 3, 11, 19, 27 and 35.
        if (surakshaloanrecdDetail.size() > 0) {
            k = 0;
            l = surakshaloanrecdDetail.size();

            while (k < l) {

                String surakshaloanrecd = surakshaloanrecdDetail.get(k).get(0).toString().trim();
                String[] seploanrecd = surakshaloanrecd.split("\\$");

                if (surakshaloanrecd.startsWith("MLSL" + "$" + shgID)) {
                    System.out.println("Record-MLSL: " + surakshaloanrecd);
                    String loanBifurcation = seploanrecd[2];
                    // Each MLSL record is also copied into nsl with its code changed to SLSL,
                    // since substring(4) drops the four-letter code. These copies lead the rebuilt
                    // records.
                    nsl += "SLSL" + surakshaloanrecd.substring(4) + "^";

                    if (loanBifurcation.equals("LL")) {
                        values[132] += Integer.parseInt(seploanrecd[11]);
                        // Only LL loans add part 19, parsed as a float and truncated, to
                        // shgInsurancePaid.
                        shgInsurancePaid += (int) Float.parseFloat(seploanrecd[19]);
                    } else if (loanBifurcation.equals("TFI")) {
                        values[133] += Integer.parseInt(seploanrecd[11]);
                    } else if (loanBifurcation.equals("BL")) {
                        values[134] += Integer.parseInt(seploanrecd[11]);
                    } else if (loanBifurcation.equals("DL")) {
                        values[135] += Integer.parseInt(seploanrecd[11]);
                    } else if (loanBifurcation.equals("POP")) {
                        values[136] += Integer.parseInt(seploanrecd[11]);
                    } else if (loanBifurcation.equals("VOI")) {
                        values[137] += Integer.parseInt(seploanrecd[11]);
                    } else if (loanBifurcation.equals("CIF")) {
                        values[138] += Integer.parseInt(seploanrecd[11]);
                    } else if (loanBifurcation.equals("LAND")) {
                        values[139] += Integer.parseInt(seploanrecd[11]);
                    } else if (loanBifurcation.equals("CMSA")) {
                        values[140] += Integer.parseInt(seploanrecd[11]);
                    } else if (loanBifurcation.equals("ECF")) {
                        values[141] += Integer.parseInt(seploanrecd[11]);
                    } else if (loanBifurcation.equals("BF")) {
                        values[142] += Integer.parseInt(seploanrecd[11]);
                    } else if (loanBifurcation.equals("HNL")) {
                        values[143] += Integer.parseInt(seploanrecd[11]);
                    } else if (loanBifurcation.equals("HRF")) {
                        values[144] += Integer.parseInt(seploanrecd[11]);
                    } else if (loanBifurcation.equals("SGSY")) {
                        values[145] += Integer.parseInt(seploanrecd[11]);
                    } else if (loanBifurcation.equals("IWMP")) {
                        values[146] += Integer.parseInt(seploanrecd[11]);
                    } else if (loanBifurcation.equals("AL")) {
                        values[147] += Integer.parseInt(seploanrecd[11]);
                    } else if (loanBifurcation.equals("SCT")) {
                        values[148] += Integer.parseInt(seploanrecd[11]);
                    } else if (loanBifurcation.equals("MB")) {
                        values[149] += Integer.parseInt(seploanrecd[11]);
                    } else if (loanBifurcation.equals("SN")) {
                        values[150] += Integer.parseInt(seploanrecd[11]);
                    } else if (loanBifurcation.equals("OAL")) {
                        values[151] += Integer.parseInt(seploanrecd[11]);
                    } else if (loanBifurcation.equals("NRLM")) {
                        nrlmMembBal[3] += Integer.parseInt(seploanrecd[11]);
                    } else if (loanBifurcation.equals("SCSP-SERP")) {
                        nrlmMembBal[11] += Integer.parseInt(seploanrecd[11]);
                    } else if (loanBifurcation.equals("TSP-SERP")) {
                        nrlmMembBal[19] += Integer.parseInt(seploanrecd[11]);
                    } else if (loanBifurcation.equals("HDIF Loan")) {
                        nrlmMembBal[27] += Integer.parseInt(seploanrecd[11]);
                    } else if (loanBifurcation.equals("VRF Loan")) {
                        nrlmMembBal[35] += Integer.parseInt(seploanrecd[11]);
                    }
                }

                k++;
            }

        }
        //MLSL structure (end)

        //MECL structure (start)
        List<List<String>> surakshaloanrecdDeatil = mbkdh.getTableColDataByCond("ShgLoans", "form_str",
                new String[]{"shg_id", "form_flag"}, new String[]{shgID, "MECL"});
        if (surakshaloanrecdDeatil.size() > 0) {
            k = 0;
            l = surakshaloanrecdDeatil.size();

            while (k < l) {

                String surakshaloanrecd = surakshaloanrecdDeatil.get(k).get(0).toString().trim();
                String[] seploanrecd = surakshaloanrecd.split("\\$");

                if (surakshaloanrecd.startsWith("MECL" + "$" + shgID)) {
                    // Each MECL row adds part 10, truncated from a float, to shgInsurancePaid.
                    shgInsurancePaid += (int) Float.parseFloat(seploanrecd[10]);
                }

                k++;
            }

        }
        //MECL structure (end)

        //MCCL structure (start)
        List<List<String>> surakshaloanrecdDetiail = mbkdh.getTableColDataByCond("ShgLoans", "form_str",
                new String[]{"shg_id", "form_flag"}, new String[]{shgID, "MCCL"});

        // Meeting loans in MCCL form. Each adds part 40 to nrlmShgBal[5] and part 16 to
        // shgInsurancePaid. When it has an MDCL row, it is also copied into nsl as OCCL, followed
        // by that row renamed ODCL.
        if (surakshaloanrecdDetiail.size() > 0) {
            k = 0;
            l = surakshaloanrecdDetiail.size();

            while (k < l) {

                String surakshaloanrecd = surakshaloanrecdDetiail.get(k).get(0).toString().trim();
                String[] seploanrecd = surakshaloanrecd.split("\\$");

                if (surakshaloanrecd.startsWith("MCCL" + "$" + shgID)) {
                    System.out.println("Record-MCCL: " + surakshaloanrecd);

                    List<List<String>> MDCLlist = mbkdh.getTableColDataByCond("ShgLoans", "form_str",
                            new String[]{"form_flag", "shg_id", "loan_code", "loan_account_no", "loan_sanctioned_date"},
                            new String[]{"MDCL", shgID, seploanrecd[2], seploanrecd[3], seploanrecd[4]});

                    if (MDCLlist.size() > 0) {
                        String oDCLrecd = MDCLlist.get(0).get(0).toString().trim();
                        // With no MDCL row the MCCL record is not copied into nsl, though its
                        // amounts still count.
                        nsl += "OCCL" + surakshaloanrecd.substring(4) + "^ODCL" + oDCLrecd.substring(4) + "^";
                    }

                    // Part 40 adds to the same slot that getDrawlAmtForOld filled, so
                    // nrlmShgBal[5] covers both existing and meeting drawings.
                    nrlmShgBal[5] += Integer.parseInt(seploanrecd[40]);
                    shgInsurancePaid += (int) Float.parseFloat(seploanrecd[16]);

                }

                k++;
            }

        }
        //MCCL structure (end)

        //MSLR structure (start)
        List<List<String>> shgLoanRepaydetail = mbkdh.getTableColDataByCond("ShgLoanRepayment", "form_str",
                new String[]{"shg_id"}, new String[]{shgID});

        if (shgLoanRepaydetail.size() > 0) {
            k = 0;
            l = shgLoanRepaydetail.size();

            while (k < l) {

                String shgloanrepayStr = shgLoanRepaydetail.get(k).get(0).toString().trim();
                String[] sepShgRepayLoan = shgloanrepayStr.split("\\$");

                if (shgloanrepayStr.startsWith("MSLR" + "$" + shgID)) {

                    // checkVrlapplicableForShg makes one more ShgLoans lookup for every MSLR row.
                    if (checkVrlapplicableForShg(shgloanrepayStr, mbkdh)) {
                        shgToIntforVlr += Integer.parseInt(sepShgRepayLoan[13]);
                    }

                    System.out.println("MSLR-Record: " + shgloanrepayStr);

                    String loanBifurcation = sepShgRepayLoan[2];

                    // MSLR codes follow the MMLR layout. Parts 12 and 23 go into values[179..198],
                    // part 13 into values[199..218], and part 23 into nrlmShgBal[6]. HDIF Loan and
                    // VRF Loan use nrlmMembBal slots 25, 26, 33 and 34.
                    if (loanBifurcation.equals("LL")) {
                        values[179] += (Integer.parseInt(sepShgRepayLoan[12]) + Integer.parseInt(sepShgRepayLoan[23]));
                        values[199] += Integer.parseInt(sepShgRepayLoan[13]);
                        nrlmShgBal[6] += Integer.parseInt(sepShgRepayLoan[23]);
                    } else if (loanBifurcation.equals("TFI")) {
                        values[180] += (Integer.parseInt(sepShgRepayLoan[12]) + Integer.parseInt(sepShgRepayLoan[23]));
                        values[200] += Integer.parseInt(sepShgRepayLoan[13]);
                        nrlmShgBal[6] += Integer.parseInt(sepShgRepayLoan[23]);
                    } else if (loanBifurcation.equals("BL")) {
                        values[181] += (Integer.parseInt(sepShgRepayLoan[12]) + Integer.parseInt(sepShgRepayLoan[23]));
                        values[201] += Integer.parseInt(sepShgRepayLoan[13]);
                        nrlmShgBal[6] += Integer.parseInt(sepShgRepayLoan[23]);
                    } else if (loanBifurcation.equals("DL")) {
                        values[182] += (Integer.parseInt(sepShgRepayLoan[12]) + Integer.parseInt(sepShgRepayLoan[23]));
                        values[202] += Integer.parseInt(sepShgRepayLoan[13]);
                        nrlmShgBal[6] += Integer.parseInt(sepShgRepayLoan[23]);
                    } else if (loanBifurcation.equals("POP")) {
                        values[183] += (Integer.parseInt(sepShgRepayLoan[12]) + Integer.parseInt(sepShgRepayLoan[23]));
                        values[203] += Integer.parseInt(sepShgRepayLoan[13]);
                        nrlmShgBal[6] += Integer.parseInt(sepShgRepayLoan[23]);
                    } else if (loanBifurcation.equals("VOI")) {
                        values[184] += (Integer.parseInt(sepShgRepayLoan[12]) + Integer.parseInt(sepShgRepayLoan[23]));
                        values[204] += Integer.parseInt(sepShgRepayLoan[13]);
                        nrlmShgBal[6] += Integer.parseInt(sepShgRepayLoan[23]);
                    } else if (loanBifurcation.equals("CIF")) {
                        values[185] += (Integer.parseInt(sepShgRepayLoan[12]) + Integer.parseInt(sepShgRepayLoan[23]));
                        values[205] += Integer.parseInt(sepShgRepayLoan[13]);
                        nrlmShgBal[6] += Integer.parseInt(sepShgRepayLoan[23]);
                    } else if (loanBifurcation.equals("LAND")) {
                        values[186] += (Integer.parseInt(sepShgRepayLoan[12]) + Integer.parseInt(sepShgRepayLoan[23]));
                        values[206] += Integer.parseInt(sepShgRepayLoan[13]);
                        nrlmShgBal[6] += Integer.parseInt(sepShgRepayLoan[23]);
                    } else if (loanBifurcation.equals("CMSA")) {
                        values[187] += (Integer.parseInt(sepShgRepayLoan[12]) + Integer.parseInt(sepShgRepayLoan[23]));
                        values[207] += Integer.parseInt(sepShgRepayLoan[13]);
                        nrlmShgBal[6] += Integer.parseInt(sepShgRepayLoan[23]);
                    } else if (loanBifurcation.equals("ECF")) {
                        values[188] += (Integer.parseInt(sepShgRepayLoan[12]) + Integer.parseInt(sepShgRepayLoan[23]));
                        values[208] += Integer.parseInt(sepShgRepayLoan[13]);
                        nrlmShgBal[6] += Integer.parseInt(sepShgRepayLoan[23]);
                    } else if (loanBifurcation.equals("BF")) {
                        values[189] += (Integer.parseInt(sepShgRepayLoan[12]) + Integer.parseInt(sepShgRepayLoan[23]));
                        values[209] += Integer.parseInt(sepShgRepayLoan[13]);
                        nrlmShgBal[6] += Integer.parseInt(sepShgRepayLoan[23]);
                    } else if (loanBifurcation.equals("HNL")) {
                        values[190] += (Integer.parseInt(sepShgRepayLoan[12]) + Integer.parseInt(sepShgRepayLoan[23]));
                        values[210] += Integer.parseInt(sepShgRepayLoan[13]);
                        nrlmShgBal[6] += Integer.parseInt(sepShgRepayLoan[23]);
                    } else if (loanBifurcation.equals("HRF")) {
                        values[191] += (Integer.parseInt(sepShgRepayLoan[12]) + Integer.parseInt(sepShgRepayLoan[23]));
                        values[211] += Integer.parseInt(sepShgRepayLoan[13]);
                        nrlmShgBal[6] += Integer.parseInt(sepShgRepayLoan[23]);
                    } else if (loanBifurcation.equals("SGSY")) {
                        values[192] += (Integer.parseInt(sepShgRepayLoan[12]) + Integer.parseInt(sepShgRepayLoan[23]));
                        values[212] += Integer.parseInt(sepShgRepayLoan[13]);
                        nrlmShgBal[6] += Integer.parseInt(sepShgRepayLoan[23]);
                    } else if (loanBifurcation.equals("IWMP")) {
                        values[193] += (Integer.parseInt(sepShgRepayLoan[12]) + Integer.parseInt(sepShgRepayLoan[23]));
                        values[213] += Integer.parseInt(sepShgRepayLoan[13]);
                        nrlmShgBal[6] += Integer.parseInt(sepShgRepayLoan[23]);
                    } else if (loanBifurcation.equals("AL")) {
                        values[194] += (Integer.parseInt(sepShgRepayLoan[12]) + Integer.parseInt(sepShgRepayLoan[23]));
                        values[214] += Integer.parseInt(sepShgRepayLoan[13]);
                        nrlmShgBal[6] += Integer.parseInt(sepShgRepayLoan[23]);
                    } else if (loanBifurcation.equals("SCT")) {
                        values[195] += (Integer.parseInt(sepShgRepayLoan[12]) + Integer.parseInt(sepShgRepayLoan[23]));
                        values[215] += Integer.parseInt(sepShgRepayLoan[13]);
                        nrlmShgBal[6] += Integer.parseInt(sepShgRepayLoan[23]);
                    } else if (loanBifurcation.equals("MB")) {
                        values[196] += (Integer.parseInt(sepShgRepayLoan[12]) + Integer.parseInt(sepShgRepayLoan[23]));
                        values[216] += Integer.parseInt(sepShgRepayLoan[13]);
                        nrlmShgBal[6] += Integer.parseInt(sepShgRepayLoan[23]);
                    } else if (loanBifurcation.equals("SN")) {
                        values[197] += (Integer.parseInt(sepShgRepayLoan[12]) + Integer.parseInt(sepShgRepayLoan[23]));
                        values[217] += Integer.parseInt(sepShgRepayLoan[13]);
                        nrlmShgBal[6] += Integer.parseInt(sepShgRepayLoan[23]);
                    } else if (loanBifurcation.equals("OAL")) {
                        values[198] += (Integer.parseInt(sepShgRepayLoan[12]) + Integer.parseInt(sepShgRepayLoan[23]));
                        values[218] += Integer.parseInt(sepShgRepayLoan[13]);
                        nrlmShgBal[6] += Integer.parseInt(sepShgRepayLoan[23]);
                    } else if (loanBifurcation.equals("HDIF Loan")) {
                        nrlmMembBal[25] += (Integer.parseInt(sepShgRepayLoan[12]) + Integer.parseInt(sepShgRepayLoan[23]));
                        nrlmMembBal[26] += Integer.parseInt(sepShgRepayLoan[13]);
                        nrlmShgBal[6] += Integer.parseInt(sepShgRepayLoan[23]);
                    } else if (loanBifurcation.equals("VRF Loan")) {
                        nrlmMembBal[33] += (Integer.parseInt(sepShgRepayLoan[12]) + Integer.parseInt(sepShgRepayLoan[23]));
                        nrlmMembBal[34] += Integer.parseInt(sepShgRepayLoan[13]);
                        nrlmShgBal[6] += Integer.parseInt(sepShgRepayLoan[23]);
                    }

                } else if (shgloanrepayStr.startsWith("MRCL" + "$" + shgID)) {
                    if (checkVrlapplicableForShg(shgloanrepayStr, mbkdh)) {
                        shgToIntforVlr += Integer.parseInt(sepShgRepayLoan[13]);
                    }
                    System.out.println("MRCL-Record: " + shgloanrepayStr);

                    // MRCL rows have no code chain. Parts 12 and 23 go into nrlmShgBal[11], part
                    // 13 into nrlmShgBal[12], and part 23 into nrlmShgBal[6].
                    nrlmShgBal[11] += (Integer.parseInt(sepShgRepayLoan[12]) + Integer.parseInt(sepShgRepayLoan[23]));
                    nrlmShgBal[12] += Integer.parseInt(sepShgRepayLoan[13]);
                    nrlmShgBal[6] += Integer.parseInt(sepShgRepayLoan[23]);
                }

                k++;
            }

        }
        //MSLR structure (end)

        //MAML structure (start)
        List<List<String>> liabiMemberLoanList = mbkdh.getTableColDataByCond("MemberLoans", "form_str",
                new String[]{"shg_id", "form_flag"}, new String[]{shgID, "MAML"});

        // Meeting member loans in MAML form. Part 3 is the code and part 12 the amount, which is
        // added into values[219..239], nrlmShgBal[13] for CCL, or nrlmMembBal slots 7, 15, 23, 31
        // and 39.
        if (liabiMemberLoanList.size() > 0) {
            k = 0;
            l = liabiMemberLoanList.size();

            while (k < l) {

                String liabilitiesLoanMem = liabiMemberLoanList.get(k).get(0).toString().trim();
                String[] sepLiabiMemLoan = liabilitiesLoanMem.split("\\$");

                if (liabilitiesLoanMem.startsWith("MAML" + "$" + shgID)) {
                    System.out.println("MAML-Record: " + liabilitiesLoanMem);
                    String loanBifurcation = sepLiabiMemLoan[3];

                    // Each MAML record is also copied into nml as SAML. nml follows the savings
                    // records in the rebuilt output.
                    nml += "SAML" + liabilitiesLoanMem.substring(4) + "^";

                    if (loanBifurcation.equals("LL")) {
                        values[219] += Integer.parseInt(sepLiabiMemLoan[12]);
                        // Only LL and CCL member loans add part 20 to membInsurancePaid, which
                        // later raises receipt slot 81 and the member insurance liability.
                        membInsurancePaid += (int) Float.parseFloat(sepLiabiMemLoan[20]);
                    } else if (loanBifurcation.equals("TFI")) {
                        values[220] += Integer.parseInt(sepLiabiMemLoan[12]);
                    } else if (loanBifurcation.equals("BL")) {
                        values[221] += Integer.parseInt(sepLiabiMemLoan[12]);
                    } else if (loanBifurcation.equals("DL")) {
                        values[222] += Integer.parseInt(sepLiabiMemLoan[12]);
                    } else if (loanBifurcation.equals("POP")) {
                        values[223] += Integer.parseInt(sepLiabiMemLoan[12]);
                    } else if (loanBifurcation.equals("VOI")) {
                        values[224] += Integer.parseInt(sepLiabiMemLoan[12]);
                    } else if (loanBifurcation.equals("CIF")) {
                        values[225] += Integer.parseInt(sepLiabiMemLoan[12]);
                    } else if (loanBifurcation.equals("LAND")) {
                        values[226] += Integer.parseInt(sepLiabiMemLoan[12]);
                    } else if (loanBifurcation.equals("CMSA")) {
                        values[227] += Integer.parseInt(sepLiabiMemLoan[12]);
                    } else if (loanBifurcation.equals("ECF")) {
                        values[228] += Integer.parseInt(sepLiabiMemLoan[12]);
                    } else if (loanBifurcation.equals("BF")) {
                        values[229] += Integer.parseInt(sepLiabiMemLoan[12]);
                    } else if (loanBifurcation.equals("HNL")) {
                        values[230] += Integer.parseInt(sepLiabiMemLoan[12]);
                    } else if (loanBifurcation.equals("HRF")) {
                        values[231] += Integer.parseInt(sepLiabiMemLoan[12]);
                    } else if (loanBifurcation.equals("SGSY")) {
                        values[232] += Integer.parseInt(sepLiabiMemLoan[12]);
                    } else if (loanBifurcation.equals("IWMP")) {
                        values[233] += Integer.parseInt(sepLiabiMemLoan[12]);
                    } else if (loanBifurcation.equals("AL")) {
                        values[234] += Integer.parseInt(sepLiabiMemLoan[12]);
                    } else if (loanBifurcation.equals("SCT")) {
                        values[235] += Integer.parseInt(sepLiabiMemLoan[12]);
                    } else if (loanBifurcation.equals("MB")) {
                        values[236] += Integer.parseInt(sepLiabiMemLoan[12]);
                    } else if (loanBifurcation.equals("SN")) {
                        values[237] += Integer.parseInt(sepLiabiMemLoan[12]);
                    } else if (loanBifurcation.equals("OAL")) {
                        values[238] += Integer.parseInt(sepLiabiMemLoan[12]);
                    } else if (loanBifurcation.equals("CCL")) {
                        nrlmShgBal[13] += Integer.parseInt(sepLiabiMemLoan[12]);
                        membInsurancePaid += (int) Float.parseFloat(sepLiabiMemLoan[20]);
                    } else if (loanBifurcation.trim().equals("OWN")) {
                        values[239] += Integer.parseInt(sepLiabiMemLoan[12]);
                    } else if (loanBifurcation.equals("NRLM")) {
                        nrlmMembBal[7] += Integer.parseInt(sepLiabiMemLoan[12]);
                    } else if (loanBifurcation.equals("SCSP-SERP")) {
                        nrlmMembBal[15] += Integer.parseInt(sepLiabiMemLoan[12]);
                    } else if (loanBifurcation.equals("TSP-SERP")) {
                        nrlmMembBal[23] += Integer.parseInt(sepLiabiMemLoan[12]);
                    } else if (loanBifurcation.equals("HDIF Loan")) {
                        nrlmMembBal[31] += Integer.parseInt(sepLiabiMemLoan[12]);
                    } else if (loanBifurcation.equals("VRF Loan")) {
                        nrlmMembBal[39] += Integer.parseInt(sepLiabiMemLoan[12]);
                    }
                }

                k++;
            }

        }
        //MAML structure (end)

        //MLGS structure (start)
        List<List<String>> memberLoanRepaydetail = mbkdh.getTableColDataByCond("MeetingInformation", "form_str",
                new String[]{"shg_id"}, new String[]{shgID});

        // Meeting rows. ML** savings add each member amount both to a total (values[71..78] or
        // nrlmShgBal[18], [19]) and to the member's membBal row. MR** rows only total into
        // values[79..89] or nrlmShgBal[7]. MP** rows total into values[240..253] or
        // nrlmShgBal[24], [25] and subtract from membBal. The totals are assigned, so a repeated
        // code keeps its last row.
        if (memberLoanRepaydetail.size() > 0) {
            k = 0;
            l = memberLoanRepaydetail.size();

            while (k < l) {
                String shgmeetingStr = memberLoanRepaydetail.get(k).get(0).toString().trim();

                // The same indexOf test as the Saving loop: the group id must appear after the
                // first character.
                if (shgmeetingStr.indexOf(shgID) > 0) {
                    String[] memMeetingRecs = shgmeetingStr.split("\\$");

                    // Each member field is 'key,amount'. The text after the first comma must be
                    // integer text.
                    if (shgmeetingStr.startsWith("MLGS" + "$" + shgID)) {
                        System.out.println("MLGS-Record: " + shgmeetingStr);

                        int savings = 0;

                        int membLen = memMeetingRecs.length;
                        for (int j = 3; j < membLen; j++) {
                            savings += Integer.parseInt(memMeetingRecs[j].substring(memMeetingRecs[j].indexOf(",") + 1, memMeetingRecs[j].length()));
                            // membBal[0] now holds the stored SLGS amount plus this meeting's MLGS
                            // amount, so 500 and 100 give 600.
                            membBal[0][j - 3] += Integer.parseInt(memMeetingRecs[j].substring(memMeetingRecs[j].indexOf(",") + 1, memMeetingRecs[j].length()));

                            System.out.println("=R memb" + (j - 3) + "=" + membBal[0][j - 3]);
                        }
                        values[71] = savings;
                    } else if (shgmeetingStr.startsWith("MLHS" + "$" + shgID)) {
                        System.out.println("MLHS-Record: " + shgmeetingStr);

                        int savings = 0;

                        for (int j = 3; j < memMeetingRecs.length; j++) {
                            savings += Integer.parseInt(memMeetingRecs[j]
                            .substring(memMeetingRecs[j]
                            .indexOf(",") + 1,
                            memMeetingRecs[j]
                            .length()));
                            membBal[1][j - 3] += Integer
                                    .parseInt(memMeetingRecs[j]
                                    .substring(memMeetingRecs[j].indexOf(",") + 1, memMeetingRecs[j].length()));

                            System.out.println("=R memb" + (j - 3) + "=" + membBal[1][j - 3]);
                        }
                        values[72] = savings;
                    } else if (shgmeetingStr.startsWith("MLES" + "$" + shgID)) {
                        System.out.println("MLES-Record: " + shgmeetingStr);

                        int savings = 0;
                        for (int j = 3; j < memMeetingRecs.length; j++) {
                            savings += Integer.parseInt(memMeetingRecs[j]
                            .substring(memMeetingRecs[j]
                            .indexOf(",") + 1,
                            memMeetingRecs[j]
                            .length()));
                            membBal[2][j - 3] += Integer
                                    .parseInt(memMeetingRecs[j]
                                    .substring(memMeetingRecs[j].indexOf(",") + 1, memMeetingRecs[j].length()));

                            System.out.println("=R memb" + (j - 3) + "=" + membBal[2][j - 3]);
                        }
                        values[73] = savings;
                    } else if (shgmeetingStr.startsWith("MLSN" + "$" + shgID)) {
                        System.out.println("MLSN-Record: " + shgmeetingStr);

                        int savings = 0;

                        for (int j = 3; j < memMeetingRecs.length; j++) {
                            savings += Integer.parseInt(memMeetingRecs[j]
                            .substring(memMeetingRecs[j]
                            .indexOf(",") + 1,
                            memMeetingRecs[j]
                            .length()));
                            membBal[3][j - 3] += Integer
                                    .parseInt(memMeetingRecs[j]
                                    .substring(memMeetingRecs[j].indexOf(",") + 1, memMeetingRecs[j].length()));
                        }
                        values[74] = savings;
                    } else if (shgmeetingStr.startsWith("MLOS" + "$" + shgID)) {
                        System.out.println("MLOS-Record: " + shgmeetingStr);

                        int savings = 0;
                        for (int j = 3; j < memMeetingRecs.length; j++) {
                            savings += Integer.parseInt(memMeetingRecs[j]
                            .substring(memMeetingRecs[j]
                            .indexOf(",") + 1,
                            memMeetingRecs[j]
                            .length()));
                            membBal[4][j - 3] += Integer
                                    .parseInt(memMeetingRecs[j]
                                    .substring(memMeetingRecs[j].indexOf(",") + 1, memMeetingRecs[j].length()));

                            System.out.println("=R memb" + (j - 3) + "=" + membBal[4][j - 3]);

                        }
                        values[75] = savings;
                    } else if (shgmeetingStr.startsWith("MLSC" + "$" + shgID)) {
                        System.out.println("MLSC-Record: " + shgmeetingStr);

                        int savings = 0;

                        for (int j = 3; j < memMeetingRecs.length; j++) {
                            savings += Integer.parseInt(memMeetingRecs[j]
                            .substring(memMeetingRecs[j]
                            .indexOf(",") + 1,
                            memMeetingRecs[j]
                            .length()));
                            membBal[5][j - 3] += Integer
                                    .parseInt(memMeetingRecs[j]
                                    .substring(memMeetingRecs[j].indexOf(",") + 1, memMeetingRecs[j].length()));
                        }
                        values[76] = savings;
                    } else if (shgmeetingStr.startsWith("MLVO" + "$" + shgID)) {
                        System.out.println("MLVO-Record: " + shgmeetingStr);

                        int savings = 0;

                        for (int j = 3; j < memMeetingRecs.length; j++) {
                            savings += Integer.parseInt(memMeetingRecs[j]
                            .substring(memMeetingRecs[j]
                            .indexOf(",") + 1,
                            memMeetingRecs[j]
                            .length()));
                            membBal[6][j - 3] += Integer
                                    .parseInt(memMeetingRecs[j]
                                    .substring(memMeetingRecs[j].indexOf(",") + 1, memMeetingRecs[j].length()));
                        }
                        values[77] = savings;
                    } else if (shgmeetingStr.startsWith("MLVS" + "$" + shgID)) {
                        System.out.println("MLVS-Record: " + shgmeetingStr);

                        int savings = 0;
                        for (int j = 3; j < memMeetingRecs.length; j++) {
                            savings += Integer.parseInt(memMeetingRecs[j]
                            .substring(memMeetingRecs[j]
                            .indexOf(",") + 1,
                            memMeetingRecs[j]
                            .length()));
                            membBal[7][j - 3] += Integer
                                    .parseInt(memMeetingRecs[j]
                                    .substring(memMeetingRecs[j].indexOf(",") + 1, memMeetingRecs[j].length()));
                        }
                        values[78] = savings;
                    } else if (shgmeetingStr.startsWith("MRAI" + "$" + shgID)) {
                        System.out.println("MRAI-Record: " + shgmeetingStr);

                        int savings = 0;

                        for (int j = 3; j < memMeetingRecs.length; j++) {
                            savings += Integer.parseInt(memMeetingRecs[j]
                            .substring(memMeetingRecs[j]
                            .indexOf(",") + 1,
                            memMeetingRecs[j]
                            .length()));
                        }
                        // MR** totals have no per-member part; only the sum of the amounts after
                        // the commas is kept.
                        values[79] = savings;
                    } else if (shgmeetingStr.startsWith("MRYI" + "$" + shgID)) {
                        System.out.println("MRYI-Record: " + shgmeetingStr);

                        int savings = 0;

                        for (int j = 3; j < memMeetingRecs.length; j++) {
                            savings += Integer.parseInt(memMeetingRecs[j]
                            .substring(memMeetingRecs[j]
                            .indexOf(",") + 1,
                            memMeetingRecs[j]
                            .length()));
                        }
                        values[80] = savings;
                    } else if (shgmeetingStr.startsWith("MRLI" + "$" + shgID)) {
                        System.out.println("MRLI-Record: " + shgmeetingStr);

                        int savings = 0;

                        for (int j = 3; j < memMeetingRecs.length; j++) {
                            savings += Integer.parseInt(memMeetingRecs[j]
                            .substring(memMeetingRecs[j]
                            .indexOf(",") + 1,
                            memMeetingRecs[j]
                            .length()));
                        }
                        values[81] = savings;
                    } else if (shgmeetingStr.startsWith("MRCI" + "$" + shgID)) {
                        System.out.println("MRCI-Record: " + shgmeetingStr);

                        int savings = 0;

                        for (int j = 3; j < memMeetingRecs.length; j++) {
                            savings += Integer.parseInt(memMeetingRecs[j]
                            .substring(memMeetingRecs[j]
                            .indexOf(",") + 1,
                            memMeetingRecs[j]
                            .length()));
                        }

                        values[82] = savings;
                    } else if (shgmeetingStr.startsWith("MRJI" + "$" + shgID)) {
                        System.out.println("MRJI-Record: " + shgmeetingStr);

                        int savings = 0;

                        for (int j = 3; j < memMeetingRecs.length; j++) {
                            savings += Integer.parseInt(memMeetingRecs[j]
                            .substring(memMeetingRecs[j]
                            .indexOf(",") + 1,
                            memMeetingRecs[j]
                            .length()));
                        }

                        values[83] = savings;
                    } else if (shgmeetingStr.startsWith("MRHI" + "$" + shgID)) {
                        System.out.println("MRHI-Record: " + shgmeetingStr);

                        int savings = 0;

                        for (int j = 3; j < memMeetingRecs.length; j++) {
                            savings += Integer.parseInt(memMeetingRecs[j]
                            .substring(memMeetingRecs[j]
                            .indexOf(",") + 1,
                            memMeetingRecs[j]
                            .length()));
                        }
                        values[84] = savings;

                    } else if (shgmeetingStr.startsWith("MRPS" + "$" + shgID)) {
                        System.out.println("MRPS-Record: " + shgmeetingStr);

                        int savings = 0;

                        for (int j = 3; j < memMeetingRecs.length; j++) {
                            savings += Integer.parseInt(memMeetingRecs[j]
                            .substring(memMeetingRecs[j]
                            .indexOf(",") + 1,
                            memMeetingRecs[j]
                            .length()));
                        }
                        values[85] = savings;

                    } else if (shgmeetingStr.startsWith("MRMS" + "$" + shgID)) {
                        System.out.println("MRMS-Record: " + shgmeetingStr);

                        int savings = 0;
                        for (int j = 3; j < memMeetingRecs.length; j++) {
                            savings += Integer.parseInt(memMeetingRecs[j]
                            .substring(memMeetingRecs[j]
                            .indexOf(",") + 1,
                            memMeetingRecs[j]
                            .length()));
                        }
                        values[86] = savings;
                    } else if (shgmeetingStr.startsWith("MRGF" + "$" + shgID)) {
                        System.out.println("MRGF-Record: " + shgmeetingStr);

                        int savings = 0;

                        for (int j = 3; j < memMeetingRecs.length; j++) {
                            savings += Integer.parseInt(memMeetingRecs[j]
                            .substring(memMeetingRecs[j]
                            .indexOf(",") + 1,
                            memMeetingRecs[j]
                            .length()));
                        }
                        values[87] = savings;
                    } else if (shgmeetingStr.startsWith("MRCO" + "$" + shgID)) {
                        System.out.println("MRCO-Record: " + shgmeetingStr);
                        int savings = 0;

                        for (int j = 3; j < memMeetingRecs.length; j++) {
                            savings += Integer.parseInt(memMeetingRecs[j]
                            .substring(memMeetingRecs[j]
                            .indexOf(",") + 1,
                            memMeetingRecs[j]
                            .length()));
                        }

                        values[88] = savings;
                    } else if (shgmeetingStr.startsWith("MROC" + "$" + shgID)) {
                        System.out.println("MROC-Record: " + shgmeetingStr);
                        int savings = 0;

                        for (int j = 3; j < memMeetingRecs.length; j++) {
                            savings += Integer.parseInt(memMeetingRecs[j]
                            .substring(memMeetingRecs[j]
                            .indexOf(",") + 1,
                            memMeetingRecs[j]
                            .length()));
                        }
                        values[89] = savings;

                    } else if (shgmeetingStr.startsWith("MRNP" + "$" + shgID)) {
                        System.out.println("MRNP-Record: " + shgmeetingStr);
                        int savings = 0;

                        for (int j = 3; j < memMeetingRecs.length; j++) {
                            savings += Integer.parseInt(memMeetingRecs[j]
                            .substring(memMeetingRecs[j]
                            .indexOf(",") + 1,
                            memMeetingRecs[j]
                            .length()));
                        }
                        // MRNP goes to nrlmShgBal[7], which is later a receipt and part of the
                        // totNPM liability.
                        nrlmShgBal[7] = savings;

                    } else if (shgmeetingStr.startsWith("MLSS" + "$" + shgID)) {
                        System.out.println("MLSS-Record: " + shgmeetingStr);

                        int savings = 0;

                        for (int j = 3; j < memMeetingRecs.length; j++) {
                            savings += Integer.parseInt(memMeetingRecs[j]
                            .substring(memMeetingRecs[j]
                            .indexOf(",") + 1,
                            memMeetingRecs[j]
                            .length()));
                            membBal[8][j - 3] += Integer
                                    .parseInt(memMeetingRecs[j]
                                    .substring(memMeetingRecs[j].indexOf(",") + 1, memMeetingRecs[j].length()));
                        }
                        // MLSS and MVOS add to membBal rows 8 and 9 and put their totals in
                        // nrlmShgBal[18] and [19] instead of values.
                        nrlmShgBal[18] = savings;
                    } else if (shgmeetingStr.startsWith("MVOS" + "$" + shgID)) {
                        System.out.println("MVOS-Record: " + shgmeetingStr);
                        int savings = 0;

                        for (int j = 3; j < memMeetingRecs.length; j++) {
                            savings += Integer.parseInt(memMeetingRecs[j]
                            .substring(memMeetingRecs[j]
                            .indexOf(",") + 1,
                            memMeetingRecs[j]
                            .length()));
                            membBal[9][j - 3] += Integer
                                    .parseInt(memMeetingRecs[j]
                                    .substring(memMeetingRecs[j].indexOf(",") + 1, memMeetingRecs[j].length()));
                        }
                        nrlmShgBal[19] = savings;

                    } else if (shgmeetingStr.startsWith("MPGS" + "$" + shgID)) {
                        System.out.println("MPGS-Record: " + shgmeetingStr);

                        int savings = 0;

                        for (int j = 3; j < memMeetingRecs.length; j++) {
                            savings += Integer.parseInt(memMeetingRecs[j]
                            .substring(memMeetingRecs[j]
                            .indexOf(",") + 1,
                            memMeetingRecs[j]
                            .length()));
                            // Subtracting here leaves membBal[0] as stored + MLGS - MPGS, so 500 +
                            // 100 - 50 gives 550, the same rule checkMembers enforces on the new
                            // string.
                            membBal[0][j - 3] -= Integer
                                    .parseInt(memMeetingRecs[j]
                                    .substring(memMeetingRecs[j].indexOf(",") + 1, memMeetingRecs[j].length()));

                            System.out.println("=P memb" + (j - 3) + "=" + membBal[0][j - 3]);
                        }
                        values[240] = savings;
                    } else if (shgmeetingStr.startsWith("MPHS" + "$" + shgID)) {
                        System.out.println(
                                "MPHS-Record: " + shgmeetingStr);

                        int savings = 0;

                        for (int j = 3; j < memMeetingRecs.length; j++) {
                            savings += Integer.parseInt(memMeetingRecs[j]
                            .substring(memMeetingRecs[j]
                            .indexOf(",") + 1,
                            memMeetingRecs[j]
                            .length()));
                            membBal[1][j - 3] -= Integer
                                    .parseInt(memMeetingRecs[j]
                                    .substring(memMeetingRecs[j].indexOf(",") + 1, memMeetingRecs[j].length()));

                            System.out.println("=P memb" + (j - 3) + "=" + membBal[1][j - 3]);
                        }
                        values[241] = savings;
                    } else if (shgmeetingStr.startsWith("MPES" + "$" + shgID)) {
                        System.out.println("MPES-Record: " + shgmeetingStr);

                        int savings = 0;

                        for (int j = 3; j < memMeetingRecs.length; j++) {
                            savings += Integer.parseInt(memMeetingRecs[j]
                            .substring(memMeetingRecs[j]
                            .indexOf(",") + 1,
                            memMeetingRecs[j]
                            .length()));
                            membBal[2][j - 3] -= Integer
                                    .parseInt(memMeetingRecs[j]
                                    .substring(memMeetingRecs[j].indexOf(",") + 1, memMeetingRecs[j].length()));

                            System.out.println("=P memb" + (j - 3) + "=" + membBal[2][j - 3]);
                        }
                        values[242] = savings;
                    } else if (shgmeetingStr.startsWith("MPSN" + "$" + shgID)) {
                        System.out.println("MPSN-Record: " + shgmeetingStr);

                        int savings = 0;

                        for (int j = 3; j < memMeetingRecs.length; j++) {
                            savings += Integer.parseInt(memMeetingRecs[j]
                            .substring(memMeetingRecs[j]
                            .indexOf(",") + 1,
                            memMeetingRecs[j]
                            .length()));
                            membBal[3][j - 3] -= Integer
                                    .parseInt(memMeetingRecs[j]
                                    .substring(memMeetingRecs[j].indexOf(",") + 1, memMeetingRecs[j].length()));
                        }
                        values[243] = savings;
                    } else if (shgmeetingStr.startsWith("MPOS" + "$" + shgID)) {
                        System.out.println("MPOS-Record: " + shgmeetingStr);

                        int savings = 0;

                        for (int j = 3; j < memMeetingRecs.length; j++) {
                            savings += Integer.parseInt(memMeetingRecs[j]
                            .substring(memMeetingRecs[j]
                            .indexOf(",") + 1,
                            memMeetingRecs[j]
                            .length()));
                            membBal[4][j - 3] -= Integer
                                    .parseInt(memMeetingRecs[j]
                                    .substring(memMeetingRecs[j].indexOf(",") + 1, memMeetingRecs[j].length()));

                            System.out.println("=P memb" + (j - 3) + "=" + membBal[4][j - 3]);
                        }
                        values[244] = savings;
                    } else if (shgmeetingStr.startsWith("MPSC" + "$" + shgID)) {
                        System.out.println("MPSC-Record: " + shgmeetingStr);
                        int savings = 0;

                        for (int j = 3; j < memMeetingRecs.length; j++) {
                            savings += Integer.parseInt(memMeetingRecs[j]
                            .substring(memMeetingRecs[j]
                            .indexOf(",") + 1,
                            memMeetingRecs[j]
                            .length()));
                            membBal[5][j - 3] -= Integer
                                    .parseInt(memMeetingRecs[j]
                                    .substring(memMeetingRecs[j].indexOf(",") + 1, memMeetingRecs[j].length()));
                        }
                        values[245] = savings;
                    } else if (shgmeetingStr.startsWith("MPVO" + "$" + shgID)) {
                        System.out.println("MPVO-Record: " + shgmeetingStr);
                        int savings = 0;
                        for (int j = 3; j < memMeetingRecs.length; j++) {
                            savings += Integer.parseInt(memMeetingRecs[j]
                            .substring(memMeetingRecs[j]
                            .indexOf(",") + 1,
                            memMeetingRecs[j]
                            .length()));
                            membBal[6][j - 3] -= Integer
                                    .parseInt(memMeetingRecs[j]
                                    .substring(memMeetingRecs[j].indexOf(",") + 1, memMeetingRecs[j].length()));
                        }

                        values[246] = savings;

                    } else if (shgmeetingStr.startsWith("MPVS" + "$" + shgID)) {
                        System.out.println("MPVS-Record: " + shgmeetingStr);

                        int savings = 0;

                        for (int j = 3; j < memMeetingRecs.length; j++) {
                            savings += Integer.parseInt(memMeetingRecs[j]
                            .substring(memMeetingRecs[j]
                            .indexOf(",") + 1,
                            memMeetingRecs[j]
                            .length()));
                            membBal[7][j - 3] -= Integer
                                    .parseInt(memMeetingRecs[j]
                                    .substring(memMeetingRecs[j].indexOf(",") + 1, memMeetingRecs[j].length()));
                        }
                        values[247] = savings;
                    } else if (shgmeetingStr.startsWith("MPSS" + "$" + shgID)) {
                        System.out.println("MPSS-Record: " + shgmeetingStr);

                        int savings = 0;

                        for (int j = 3; j < memMeetingRecs.length; j++) {
                            savings += Integer.parseInt(memMeetingRecs[j]
                            .substring(memMeetingRecs[j]
                            .indexOf(",") + 1,
                            memMeetingRecs[j]
                            .length()));
                            membBal[8][j - 3] -= Integer
                                    .parseInt(memMeetingRecs[j]
                                    .substring(memMeetingRecs[j].indexOf(",") + 1, memMeetingRecs[j].length()));
                        }
                        nrlmShgBal[24] = savings;
                    } else if (shgmeetingStr.startsWith("MPVV" + "$" + shgID)) {
                        System.out.println("MPVV-Record: " + shgmeetingStr);

                        int savings = 0;
                        for (int j = 3; j < memMeetingRecs.length; j++) {
                            savings += Integer.parseInt(memMeetingRecs[j]
                            .substring(memMeetingRecs[j]
                            .indexOf(",") + 1,
                            memMeetingRecs[j]
                            .length()));
                            membBal[9][j - 3] -= Integer
                                    .parseInt(memMeetingRecs[j]
                                    .substring(memMeetingRecs[j].indexOf(",") + 1, memMeetingRecs[j].length()));
                        }
                        nrlmShgBal[25] = savings;

                    } else if (shgmeetingStr.startsWith("MPAI" + "$" + shgID)) {
                        System.out.println("MPAI-Record: " + shgmeetingStr);

                        int savings = 0;
                        for (int j = 3; j < memMeetingRecs.length; j++) {
                            savings += Integer.parseInt(memMeetingRecs[j]
                            .substring(memMeetingRecs[j]
                            .indexOf(",") + 1,
                            memMeetingRecs[j]
                            .length()));
                        }

                        values[248] = savings;
                    } else if (shgmeetingStr.startsWith("MPYI" + "$" + shgID)) {
                        System.out.println("MPYI-Record: " + shgmeetingStr);

                        int savings = 0;
                        for (int j = 3; j < memMeetingRecs.length; j++) {
                            savings += Integer.parseInt(memMeetingRecs[j]
                            .substring(memMeetingRecs[j]
                            .indexOf(",") + 1,
                            memMeetingRecs[j]
                            .length()));
                        }

                        values[249] = savings;
                    } else if (shgmeetingStr.startsWith("MPLI" + "$" + shgID)) {
                        System.out.println("MPLI-Record: " + shgmeetingStr);

                        int savings = 0;
                        for (int j = 3; j < memMeetingRecs.length; j++) {
                            savings += Integer.parseInt(memMeetingRecs[j]
                            .substring(memMeetingRecs[j]
                            .indexOf(",") + 1,
                            memMeetingRecs[j]
                            .length()));
                        }

                        values[250] = savings;

                    } else if (shgmeetingStr.startsWith("MPCI" + "$" + shgID)) {
                        System.out.println("MPCI-Record: " + shgmeetingStr);

                        int savings = 0;
                        for (int j = 3; j < memMeetingRecs.length; j++) {
                            savings += Integer.parseInt(memMeetingRecs[j]
                            .substring(memMeetingRecs[j]
                            .indexOf(",") + 1,
                            memMeetingRecs[j]
                            .length()));
                        }

                        values[251] = savings;

                    } else if (shgmeetingStr.startsWith("MPJI" + "$" + shgID)) {
                        System.out.println("MPJI-Record: " + shgmeetingStr);
                        int savings = 0;
                        for (int j = 3; j < memMeetingRecs.length; j++) {
                            savings += Integer.parseInt(memMeetingRecs[j]
                            .substring(memMeetingRecs[j]
                            .indexOf(",") + 1,
                            memMeetingRecs[j]
                            .length()));
                        }

                        values[252] = savings;

                    } else if (shgmeetingStr.startsWith("MPHI" + "$" + shgID)) {
                        System.out.println("MPHI-Record: " + shgmeetingStr);

                        int savings = 0;
                        for (int j = 3; j < memMeetingRecs.length; j++) {
                            savings += Integer.parseInt(memMeetingRecs[j]
                            .substring(memMeetingRecs[j]
                            .indexOf(",") + 1,
                            memMeetingRecs[j]
                            .length()));
                        }

                        values[253] = savings;
                    } else if (shgmeetingStr.startsWith("MSIP" + "$" + shgID)) {
                        System.out.println("MSIP-Record: " + shgmeetingStr);

                        // MSIP: part 2 is kept as totShgInsuPreAmt, and parts 3 onward add into
                        // values[254..], so part 3 goes to values[254] and part 8 to values[259].
                        totShgInsuPreAmt = Integer.parseInt(memMeetingRecs[2]);

                        for (int j = 3; j < memMeetingRecs.length; j++) {
                            // Parts here are plain integers with no comma pairs.
                            values[j + 254 - 3] += Integer.parseInt(memMeetingRecs[j]);

                        }
                    } else if (shgmeetingStr.startsWith("MRSI" + "$" + shgID)) {
                        System.out.println("MRSI-Record: " + shgmeetingStr);

                        totShgInsuClaim = Integer.parseInt(memMeetingRecs[2]);

                        for (int j = 3; j < memMeetingRecs.length; j++) {
                            // MRSI: part 2 becomes totShgInsuClaim, and parts 3 onward add into
                            // values[152..], so part 3 goes to values[152].
                            values[j + 152 - 3] += Integer.parseInt(memMeetingRecs[j]);

                        }
                    } else if (shgmeetingStr.startsWith("MPSI" + "$" + shgID)) {
                        System.out.println("MPSI-Record: " + shgmeetingStr);

                        // MPSI: part 3 adds into values[271] and parts 4 onward into
                        // values[260..], so part 4 goes to values[260].
                        values[271] += Integer.parseInt(memMeetingRecs[3]);

                        for (int j = 4; j < memMeetingRecs.length; j++) {
                            values[j + 260 - 4] += Integer.parseInt(memMeetingRecs[j]);

                        }
                    } else if (shgmeetingStr.startsWith("MRIR" + "$" + shgID)) {
                        System.out.println("MRIR-Record: " + shgmeetingStr);

                        for (int j = 3; j < memMeetingRecs.length; j++) {
                            // MRIR parts 3 onward add into values[158..], the slots later
                            // subtracted when values[346..353] are formed.
                            values[j + 158 - 3] += Integer.parseInt(memMeetingRecs[j]);

                        }
                    } else if (shgmeetingStr.startsWith("MROF" + "$" + shgID)) {
                        System.out.println("MROF-Record: " + shgmeetingStr);

                        // MROF parts 3 to 11 add into fixed slots that the closing fund balances
                        // below are built from. The record needs at least 13 parts.
                        values[166] += Integer
                        .parseInt(memMeetingRecs[3]);
                        values[366] += Integer
                        .parseInt(memMeetingRecs[4]);
                        values[167] += Integer
                        .parseInt(memMeetingRecs[5]);
                        values[168] += Integer
                        .parseInt(memMeetingRecs[6]);
                        values[169] += Integer
                        .parseInt(memMeetingRecs[7]);
                        values[170] += Integer
                        .parseInt(memMeetingRecs[8]);
                        values[171] += Integer
                        .parseInt(memMeetingRecs[9]);
                        values[362] += Integer
                        .parseInt(memMeetingRecs[10]);
                        values[363] += Integer
                        .parseInt(memMeetingRecs[11]);
                        // Part 12 is assigned, not added. It becomes a receipt and, with
                        // nrlmShgBal[16], the totCatail liability.
                        nrlmShgBal[17] = Integer
                        .parseInt(memMeetingRecs[12]);
                    } else if (shgmeetingStr.startsWith("MROI" + "$" + shgID)) {
                        System.out.println("MROI-Record: " + shgmeetingStr);

                        // MROI parts 3 and 4 go to values[172] and [173], which count as both
                        // receipts and income.
                        values[172] += Integer
                        .parseInt(memMeetingRecs[3]);
                        values[173] += Integer
                        .parseInt(memMeetingRecs[4]);

                    } else if (shgmeetingStr.startsWith("MPOP" + "$" + shgID)) {
                        System.out.println("MPOP-Record: " + shgmeetingStr);

                        // MPOP parts are subtracted from the matching fund balances below, such as
                        // values[268] from values[303].
                        values[268] += Integer
                        .parseInt(memMeetingRecs[3]);
                        values[367] += Integer
                        .parseInt(memMeetingRecs[4]);
                        values[269] += Integer
                        .parseInt(memMeetingRecs[5]);
                        values[270] += Integer
                        .parseInt(memMeetingRecs[6]);
                        values[272] += Integer
                        .parseInt(memMeetingRecs[7]);

                    } else if (shgmeetingStr.startsWith("MPSE" + "$" + shgID)) {
                        System.out.println("MPSE-Record: " + shgmeetingStr);

                        // MPSE parts 3 to 10 go to values[273..280], which count as both payments
                        // and expenditure.
                        values[273] += Integer
                        .parseInt(memMeetingRecs[3]);
                        values[274] += Integer
                        .parseInt(memMeetingRecs[4]);
                        values[275] += Integer
                        .parseInt(memMeetingRecs[5]);
                        values[276] += Integer
                        .parseInt(memMeetingRecs[6]);
                        values[277] += Integer
                        .parseInt(memMeetingRecs[7]);
                        values[278] += Integer
                        .parseInt(memMeetingRecs[8]);
                        values[279] += Integer
                        .parseInt(memMeetingRecs[9]);
                        values[280] += Integer
                        .parseInt(memMeetingRecs[10]);

                    } else if (shgmeetingStr.startsWith("MSBW" + "$" + shgID)) {
                        System.out.println("MSBW-Record: " + shgmeetingStr);

                        // MSBW and MSBC amounts become debitAmt and creditAmt, which move the
                        // closing bank balance.
                        values[176] += Integer
                        .parseInt(memMeetingRecs[2]);

                    } else if (shgmeetingStr.startsWith("MSBC" + "$" + shgID)) {
                        System.out.println("MSBC-Record: " + shgmeetingStr);

                        values[177] += Integer
                        .parseInt(memMeetingRecs[2]);

                    }

                    System.gc();
                }

                k++;
            }

        }
        //MLGS structure (end)

        System.gc();

        String recdStr = "";
        String payStr = "";
        String incomeStr = "";
        String expenditureStr = "";
        String liabilityStr = "";
        String assetStr = "";
        String in = "";
        String out = "";
        String inout = "";
        String negLiabStr = "";

        long recdAmt = 0;
        long payAmt = 0;
        long incAmt = 0;
        long expAmt = 0;
        long newLoanAmt = 0;
        long liabAmt = 0;
        long assAmt = 0;

        // The opening figures come from SLGF (values[48]) and SABD (values[50], [51], [52]). The
        // cash and bank openings are also stored at values[174] and [175] so they print with their
        // own labels.
        long oldIncome = values[48];
        long openingSHG = values[50];
        long openingBank = values[51];
        long oldExpenses = values[52];
        // values[174] and [175] are later written to fs as the opening balances.
        values[174] = openingSHG;
        values[175] = openingBank;

        System.out.println("Old Income: " + oldIncome);
        System.out.println("Old Expenses: " + oldExpenses);
        System.out.println("Opening Cash Balance: " + values[174]);
        System.out.println("Opening Bank Balance: " + values[175]);
        // The receipt list starts with the opening cash and bank, but these are kept out of
        // recdAmt and added only in grandReceipts.
        recdStr += fields[174] + "$" + values[174] + "@";
        recdStr += fields[175] + "$" + values[175] + "@";

        System.gc();

        //receipts
        for (i = 71; i <= 78; i++) {
            // Only savings slots 71, 72, 73 and 75 are receipts. Slots 74, 76, 77 and 78 are left
            // out of recdAmt.
            if (i == 71 || i == 72 || i == 73 || i == 75) {
                System.out.println("i:savings_Recepits " + i);
                recdStr += fields[i] + "$" + values[i] + "@";
                recdAmt += values[i];
            }
        }

        // The member repayment totals (values[90..110]) are receipts only.
        for (i = 90; i <= 110; i++) {
            recdStr += fields[i] + "$" + values[i] + "@";
            recdAmt += values[i];
        }

        // The member repayment parts at 111 to 131 count as both receipts and income.
        for (i = 111; i <= 131; i++) {
            recdStr += fields[i] + "$" + values[i] + "@";
            incomeStr += fields[i] + "$" + values[i] + "@";
            recdAmt += values[i];
            incAmt += values[i];
        }

        // The meeting loans at 132 to 151 are receipts and are also added up in newLoanAmt.
        for (i = 132; i < 152; i++) {
            recdStr += fields[i] + "$" + values[i] + "@";
            recdAmt += values[i];
            newLoanAmt += values[i];
        }

        // Slot 81 has membInsurancePaid added both in its label line and in the total. Slots 85,
        // 86, 88 and 89 are also income.
        for (i = 79; i <= 89; i++) {
            if (i == 81) {
                System.out.println("membInsurance: " + membInsurancePaid);
                recdStr += fields[i] + "$" + (values[i] + membInsurancePaid) + "@";
                recdAmt += values[i] + membInsurancePaid;
            } else {
                recdStr += fields[i] + "$" + values[i] + "@";
                recdAmt += values[i];
            }
            if (i == 85 || i == 86 || i == 88 || i == 89) {
                incomeStr += fields[i] + "$" + values[i] + "@";
                incAmt += values[i];
            }
        }

        // The MRSI parts at 152 to 157 are receipts only.
        for (i = 152; i <= 157; i++) {
            recdStr += fields[i] + "$" + values[i] + "@";
            recdAmt += values[i];
        }

        for (i = 158; i <= 166; i++) {
            recdStr += fields[i] + "$" + values[i] + "@";
            recdAmt += values[i];
        }

        // Slot 366 (MROF part 4) is listed between the MRIR and MROF slots.
        recdStr += fields[366] + "$" + values[366] + "@";
        recdAmt += values[366];

        for (i = 167; i <= 168; i++) {
            recdStr += fields[i] + "$" + values[i] + "@";
            recdAmt += values[i];
        }

        for (i = 169; i <= 171; i++) {
            recdStr += fields[i] + "$" + values[i] + "@";
            recdAmt += values[i];
        }

        recdStr += fields[362] + "$" + values[362] + "@";
        recdAmt += values[362];
        recdStr += fields[363] + "$" + values[363] + "@";
        recdAmt += values[363];

        // The MROI slots 172 and 173 are both receipts and income.
        for (i = 172; i <= 173; i++) {
            recdStr += fields[i] + "$" + values[i] + "@";
            recdAmt += values[i];
            incomeStr += fields[i] + "$" + values[i] + "@";
            incAmt += values[i];
        }

        // Slots 176 and 177 are listed on both sides but added to neither total. They reach the
        // statement through debitAmt and creditAmt in the closing bank figure.
        recdStr += fields[176] + "$" + values[176] + "@";
        recdStr += fields[177] + "$" + values[177] + "@";
        long debitAmt = values[176];

        System.gc();

        //payments
        for (i = 179; i <= 198; i++) {
            payStr += fields[i] + "$" + values[i] + "@";
            payAmt += values[i];
        }

        for (i = 199; i <= 218; i++) {
            payStr += fields[i] + "$" + values[i] + "@";
            expenditureStr += fields[i] + "$" + values[i] + "@";
            payAmt += values[i];
            expAmt += values[i];
        }

        for (i = 219; i <= 239; i++) {
            payStr += fields[i] + "$" + values[i] + "@";
            payAmt += values[i];
        }

        // Savings payments mirror the receipts: only 240, 241, 242 and 244 are counted.
        for (i = 240; i < 248; i++) {
            if (i == 240 || i == 241 || i == 242 || i == 244) {
                System.out.println("i:SavingsPayments " + i);
                payStr += fields[i] + "$" + values[i] + "@";
                payAmt += values[i];
            }
        }

        // The MPSS and MPVV totals (nrlmShgBal[24], [25]) are the other savings payments.
        payStr += extraLabels[24] + "$" + nrlmShgBal[24] + "@";
        payAmt += nrlmShgBal[24];
        payStr += extraLabels[25] + "$" + nrlmShgBal[25] + "@";
        payAmt += nrlmShgBal[25];

        // Slot 256 has shgInsurancePaid added, covering the LL, MECL and MCCL insurance gathered
        // earlier.
        for (i = 248; i <= 259; i++) {
            if (i == 256) {
                System.out.println("shgInsurance: " + shgInsurancePaid);
                payStr += fields[i] + "$" + (values[i] + shgInsurancePaid) + "@";
                payAmt += values[i] + shgInsurancePaid;
            } else {
                payStr += fields[i] + "$" + values[i] + "@";
                payAmt += values[i];
            }
        }

        for (i = 260; i <= 268; i++) {
            payStr += fields[i] + "$" + values[i] + "@";
            payAmt += values[i];
        }

        payStr += fields[367] + "$" + values[367] + "@";
        payAmt += values[367];

        for (i = 269; i <= 270; i++) {
            payStr += fields[i] + "$" + values[i] + "@";
            payAmt += values[i];
        }

        for (i = 271; i <= 272; i++) {
            payStr += fields[i] + "$" + values[i] + "@";
            payAmt += values[i];
        }

        // The MPSE slots 273 to 280 are both payments and expenditure.
        for (i = 273; i <= 280; i++) {
            payStr += fields[i] + "$" + values[i] + "@";
            expenditureStr += fields[i] + "$" + values[i] + "@";
            payAmt += values[i];
            expAmt += values[i];
        }

        // The bank movement labels are listed on the payments side too, without adding to payAmt.
        payStr += fields[176] + "$" + values[176] + "@";
        payStr += fields[177] + "$" + values[177] + "@";
        long creditAmt = values[177];

        System.gc();

        // NRLM group extras go to receipts: nrlmShgBal[5] to [9] and [17] to [19]. nrlmShgBal[5]
        // also counts as a new loan.
        recdStr += extraLabels[5] + "$" + nrlmShgBal[5] + "@";
        recdAmt += nrlmShgBal[5];
        newLoanAmt += nrlmShgBal[5];

        recdStr += extraLabels[6] + "$" + nrlmShgBal[6] + "@";
        recdAmt += nrlmShgBal[6];

        recdStr += extraLabels[7] + "$" + nrlmShgBal[7] + "@";
        recdAmt += nrlmShgBal[7];

        recdStr += extraLabels[8] + "$" + nrlmShgBal[8] + "@";
        recdAmt += nrlmShgBal[8];

        recdStr += extraLabels[9] + "$" + nrlmShgBal[9] + "@";
        recdAmt += nrlmShgBal[9];

        recdStr += extraLabels[17] + "$" + nrlmShgBal[17] + "@";
        recdAmt += nrlmShgBal[17];

        recdStr += extraLabels[18] + "$" + nrlmShgBal[18] + "@";
        recdAmt += nrlmShgBal[18];

        recdStr += extraLabels[19] + "$" + nrlmShgBal[19] + "@";
        recdAmt += nrlmShgBal[19];

        // nrlmShgBal[9] counts as income here. Its label is added to the income list only at the
        // surplus step below.
        incAmt += nrlmShgBal[9];

        //NRLM
        recdStr += extraLoanLabels[3] + "$" + nrlmMembBal[3] + "@";
        // nrlmMembBal runs in five groups of eight slots starting at 0, 8, 16, 24 and 32. Receipts
        // take offsets 3, 5 and 6 of each group, and offset 3 also counts as new loans.
        recdAmt += nrlmMembBal[3];
        newLoanAmt += nrlmMembBal[3];

        recdStr += extraLoanLabels[5] + "$" + nrlmMembBal[5] + "@";
        recdAmt += nrlmMembBal[5];

        recdStr += extraLoanLabels[6] + "$" + nrlmMembBal[6] + "@";
        recdAmt += nrlmMembBal[6];

        recdStr += extraLoanLabels[11] + "$" + nrlmMembBal[11] + "@";
        recdAmt += nrlmMembBal[11];
        newLoanAmt += nrlmMembBal[11];

        recdStr += extraLoanLabels[13] + "$" + nrlmMembBal[13] + "@";
        recdAmt += nrlmMembBal[13];

        recdStr += extraLoanLabels[14] + "$" + nrlmMembBal[14] + "@";
        recdAmt += nrlmMembBal[14];

        recdStr += extraLoanLabels[19] + "$" + nrlmMembBal[19] + "@";
        recdAmt += nrlmMembBal[19];
        newLoanAmt += nrlmMembBal[19];

        recdStr += extraLoanLabels[21] + "$" + nrlmMembBal[21] + "@";
        recdAmt += nrlmMembBal[21];

        recdStr += extraLoanLabels[22] + "$" + nrlmMembBal[22] + "@";
        recdAmt += nrlmMembBal[22];

        recdStr += extraLoanLabels[27] + "$" + nrlmMembBal[27] + "@";
        recdAmt += nrlmMembBal[27];
        newLoanAmt += nrlmMembBal[27];

        recdStr += extraLoanLabels[29] + "$" + nrlmMembBal[29] + "@";
        recdAmt += nrlmMembBal[29];

        recdStr += extraLoanLabels[30] + "$" + nrlmMembBal[30] + "@";
        recdAmt += nrlmMembBal[30];

        recdStr += extraLoanLabels[35] + "$" + nrlmMembBal[35] + "@";
        recdAmt += nrlmMembBal[35];
        newLoanAmt += nrlmMembBal[35];

        recdStr += extraLoanLabels[37] + "$" + nrlmMembBal[37] + "@";
        recdAmt += nrlmMembBal[37];

        recdStr += extraLoanLabels[38] + "$" + nrlmMembBal[38] + "@";
        recdAmt += nrlmMembBal[38];

        // Income takes offset 6 of each nrlmMembBal group. The labels are listed later, after the
        // surplus step.
        incAmt += nrlmMembBal[6];
        incAmt += nrlmMembBal[14];
        incAmt += nrlmMembBal[22];
        incAmt += nrlmMembBal[30];
        incAmt += nrlmMembBal[38];

        // nrlmShgBal[10] to [13] are counted in payAmt now, and their labels are appended to the
        // payments list after the closing balances.
        payAmt += nrlmShgBal[10];
        payAmt += nrlmShgBal[11];
        payAmt += nrlmShgBal[12];
        payAmt += nrlmShgBal[13];

        // nrlmShgBal[12] is both a payment and an expenditure.
        expenditureStr += extraLabels[12] + "$" + nrlmShgBal[12] + "@";
        expAmt += nrlmShgBal[12];

        // Payments take offsets 1, 2 and 7 of each nrlmMembBal group, and expenditure also takes
        // offset 2.
        payAmt += nrlmMembBal[1];
        payAmt += nrlmMembBal[2];
        payAmt += nrlmMembBal[7];
        payAmt += nrlmMembBal[9];
        payAmt += nrlmMembBal[10];
        payAmt += nrlmMembBal[15];
        payAmt += nrlmMembBal[17];
        payAmt += nrlmMembBal[18];
        payAmt += nrlmMembBal[23];
        payAmt += nrlmMembBal[25];
        payAmt += nrlmMembBal[26];
        payAmt += nrlmMembBal[31];
        payAmt += nrlmMembBal[33];
        payAmt += nrlmMembBal[34];
        payAmt += nrlmMembBal[39];

        // These five expenditure amounts are listed later with their labels.
        expAmt += nrlmMembBal[2];
        expAmt += nrlmMembBal[10];
        expAmt += nrlmMembBal[18];
        expAmt += nrlmMembBal[26];
        expAmt += nrlmMembBal[34];

        Runtime.getRuntime().gc();

        // Old income and old expenses head their lists and also go into the totals.
        incomeStr = fields[48] + "(old)$" + oldIncome + "@" + incomeStr;
        incAmt += values[48];
        expenditureStr = fields[52] + "(old)$" + oldExpenses + "@" + expenditureStr;
        expAmt += values[52];

        incomeStr += extraLabels[6] + "$" + nrlmShgBal[6] + "@";
        incAmt += nrlmShgBal[6];
        expenditureStr += extraLabels[10] + "$" + nrlmShgBal[10] + "@";
        expAmt += nrlmShgBal[10];

        // Closing bank is fixed first and cash is what remains. For example receipts 1000 plus
        // opening cash 200 and bank 300 give 1500; less payments 900 leaves 600; bank = 300 +
        // credit 100 - debit 50 + nrlmShgBal[17] 0 = 350, so cash is 250 and grandPayments = 900 +
        // 250 + 350 = 1500. grandPayments always equals grandReceipts by construction.
        long grandReceipts = recdAmt + openingSHG + openingBank;
        long grandTotalX = grandReceipts - payAmt;
        long closingBank = openingBank + creditAmt - debitAmt + nrlmShgBal[17];
        long closingSHG = grandTotalX - closingBank;
        long grandPayments = payAmt + closingSHG + closingBank;
        values[281] = closingSHG;
        values[282] = closingBank;

        // surplus and deficit of income over expenditure
        long incomAmt;
        // At most one of incomAmt and expenseAmt is non-zero. A surplus goes to the expenditure
        // side and a deficit to the income side, so the two totals come out equal. Income 800 and
        // expenditure 650 give incomAmt 150 and both totals 800.
        if (incAmt > expAmt) {
            incomAmt = incAmt - expAmt;
        } else {
            incomAmt = 0;
        }
        long expenseAmt = incAmt > expAmt ? 0 : expAmt - incAmt;

        // The deficit label and amount are added to the income list and total.
        incomeStr += extraLabels[14] + "$" + expenseAmt + "@";
        incAmt += expenseAmt;
        incomeStr += extraLabels[9] + "$" + nrlmShgBal[9] + "@";
        expenditureStr += extraLabels[15] + "$" + incomAmt + "@";
        expAmt += incomAmt;

        // These NRLM items were already added to incAmt and expAmt above; here they are only
        // listed.
        incomeStr += extraLoanLabels[6] + "$" + nrlmMembBal[6] + "@";
        incomeStr += extraLoanLabels[14] + "$" + nrlmMembBal[14] + "@";
        incomeStr += extraLoanLabels[22] + "$" + nrlmMembBal[22] + "@";
        incomeStr += extraLoanLabels[30] + "$" + nrlmMembBal[30] + "@";
        incomeStr += extraLoanLabels[38] + "$" + nrlmMembBal[38] + "@";

        expenditureStr += extraLoanLabels[2] + "$" + nrlmMembBal[2] + "@";
        expenditureStr += extraLoanLabels[10] + "$" + nrlmMembBal[10] + "@";
        expenditureStr += extraLoanLabels[18] + "$" + nrlmMembBal[18] + "@";
        expenditureStr += extraLoanLabels[26] + "$" + nrlmMembBal[26] + "@";
        expenditureStr += extraLoanLabels[34] + "$" + nrlmMembBal[34] + "@";

        // The closing balances go at the end of the payments list, after the figures they were
        // derived from.
        payStr += fields[281] + "$" + values[281] + "@";
        payStr += fields[282] + "$" + values[282] + "@";

        payStr += extraLabels[10] + "$" + nrlmShgBal[10] + "@";
        payStr += extraLabels[11] + "$" + nrlmShgBal[11] + "@";
        payStr += extraLabels[12] + "$" + nrlmShgBal[12] + "@";
        payStr += extraLabels[13] + "$" + nrlmShgBal[13] + "@";

        System.out.println("Closing Cash Balance: " + values[281]);
        System.out.println("Closing Bank Balance: " + values[282]);

        payStr += extraLoanLabels[1] + "$" + nrlmMembBal[1] + "@";
        payStr += extraLoanLabels[2] + "$" + nrlmMembBal[2] + "@";
        payStr += extraLoanLabels[7] + "$" + nrlmMembBal[7] + "@";
        payStr += extraLoanLabels[9] + "$" + nrlmMembBal[9] + "@";
        payStr += extraLoanLabels[10] + "$" + nrlmMembBal[10] + "@";
        payStr += extraLoanLabels[15] + "$" + nrlmMembBal[15] + "@";
        payStr += extraLoanLabels[17] + "$" + nrlmMembBal[17] + "@";
        payStr += extraLoanLabels[18] + "$" + nrlmMembBal[18] + "@";
        payStr += extraLoanLabels[23] + "$" + nrlmMembBal[23] + "@";
        payStr += extraLoanLabels[25] + "$" + nrlmMembBal[25] + "@";
        payStr += extraLoanLabels[26] + "$" + nrlmMembBal[26] + "@";
        payStr += extraLoanLabels[31] + "$" + nrlmMembBal[31] + "@";
        payStr += extraLoanLabels[33] + "$" + nrlmMembBal[33] + "@";
        payStr += extraLoanLabels[34] + "$" + nrlmMembBal[34] + "@";
        payStr += extraLoanLabels[39] + "$" + nrlmMembBal[39] + "@";

        System.out.println("----------------------------------------");
        System.out.println("ReceptAmt: " + recdAmt);
        System.out.println("PaymentAmt: " + payAmt);
        System.out.println("----------------------------------------");
        System.out.println("NewLoanAmt: " + newLoanAmt);
        System.out.println("CreditAmt: " + creditAmt);
        System.out.println("DebitAmt: " + debitAmt);
        System.out.println("----------------------------------------");
        System.out.println("IncomeAmt: " + incAmt);
        System.out.println("ExpenditureAmt: " + expAmt);
        System.out.println("----------------------------------------");

        // These grand totals are stored so the fs part can print them with their labels.
        values[288] = incAmt;
        values[289] = expAmt;
        values[178] = grandReceipts;
        values[283] = grandPayments;
        values[284] = incomAmt;
        values[285] = expenseAmt;

        System.out.println("----------------------------------------");
        System.out.println("receipts: " + recdStr);
        System.out.println("payments: " + payStr);
        System.out.println("----------------------------------------");
        System.out.println("expenditure: " + expenditureStr);
        System.out.println("income: " + incomeStr);
        System.out.println("----------------------------------------");

        System.gc();
        values[281] = closingSHG;
        values[282] = closingBank;
        System.gc();

        // tot_VLRAmt = shgToIntforVlr + nrlmShgBal[3] - nrlmShgBal[6], so 120 + 500 - 20 gives
        // 600. The same amount is listed as both a liability and an asset and written twice into
        // SEXL.
        long tot_VLRAmt = shgToIntforVlr + nrlmShgBal[3] - nrlmShgBal[6];

        // Each membBal row is added up into values[290 + row]. Rows 0, 1, 2 and 4 become the
        // savings liabilities at 290, 291, 292 and 294.
        for (i = 0; i < 10; i++) {
            System.out.println("i:" + i);
            for (k = 0; k < memberArrayLenth; k++) {
                System.out.println("membA[" + i + "][" + k + "]:" + membBal[i][k]);
                values[i + 290] += membBal[i][k];
            }
        }

        // Closing fund balances are opening plus meeting receipts minus payments. For example
        // values[298] is SLGF's values[42] plus MROF's values[167] minus MPOP's values[269].
        values[298] = (values[42] + values[167]) - values[269];
        values[299] = (values[43] + values[168]);
        values[300] = (values[44] + values[362]);
        values[301] = (values[45] + values[363]);
        values[302] = (values[46] + values[171]);
        values[303] = (values[47] + values[166]) - values[268];
        values[359] = (values[49] + values[87]) - values[270];
        values[364] = (values[360] + values[170]);
        values[375] = (values[375] + nrlmShgBal[18]) - nrlmShgBal[24];
        values[376] = (values[376] + nrlmShgBal[19]) - nrlmShgBal[25];
        // totCatail joins the stored nrlmShgBal[16] with this meeting's MROF part 12.
        long totCatail = (nrlmShgBal[16] + nrlmShgBal[17]);

        // Group loans outstanding by code: values[304+i] = stored (1+i) + meeting loans (132+i) -
        // MSLR repayments (179+i), so 10000 + 2000 - 1500 gives 10500.
        for (i = 0; i < 20; i++) {
            values[304 + i] = (values[1 + i] + values[132 + i]) - values[179 + i];
        }

        // The income surplus is placed at 324 so the liability loop up to 324 includes it.
        values[324] = values[284];

        //liabilities
        for (i = 290; i < 298; i++) {
            // Savings liabilities use only slots 290, 291, 292 and 294, the same kinds written
            // back as SLGS, SLHS, SLES and SLOS.
            if ((i == 290) || (i == 291) || (i == 292) || (i == 294)) {
                liabilityStr += fields[i] + "$" + values[i] + "@";
                // Any negative liability or asset is also added to negLiabStr, the last part of
                // the result.
                if (values[i] < 0) {
                    negLiabStr += fields[i] + "$" + values[i] + "@";
                }
                liabAmt += values[i];
            }
        }
        // Slots 298 to 324 cover the fund balances, the group loans outstanding and the surplus.
        for (i = 298; i <= 324; i++) {
            liabilityStr += fields[i] + "$" + values[i] + "@";
            if (values[i] < 0) {
                negLiabStr += fields[i] + "$" + values[i] + "@";
            }
            liabAmt += values[i];
        }
        liabilityStr += fields[359] + "$" + values[359] + "@";
        if (values[359] < 0) {
            negLiabStr += fields[359] + "$" + values[359] + "@";
        }
        liabAmt += values[359];

        liabilityStr += fields[364] + "$" + values[364] + "@";
        if (values[364] < 0) {
            negLiabStr += fields[364] + "$" + values[364] + "@";
        }
        liabAmt += values[364];

        // Member insurance premium adds SIPC's values[372], the MR** slots 79 to 84, and
        // membInsurancePaid.
        long totInsuPremem = values[372] +
                values[79] +
                values[80] +
                values[81] +
                values[82] +
                values[83] +
                values[84] +
                membInsurancePaid;

        liabilityStr += fields[372] + "$" + totInsuPremem + "@";
        if (totInsuPremem < 0) {
            negLiabStr += fields[372] + "$" + totInsuPremem + "@";
        }
        liabAmt += totInsuPremem;

        // Group insurance claims add SIPC's values[369] and the MRSI part 2.
        long totInsuClaimsshg = values[369] + totShgInsuClaim;

        liabilityStr += fields[369] + "$" + totInsuClaimsshg + "@";
        if (totInsuClaimsshg < 0) {
            negLiabStr += fields[369] + "$" + totInsuClaimsshg + "@";
        }
        liabAmt += totInsuClaimsshg;

        // tot_VLRAmt is added without a negative check, unlike most other items.
        liabilityStr += extraLabels[1] + "$" + tot_VLRAmt + "@";
        liabAmt += tot_VLRAmt;

        // Group CCL outstanding = SD OCCL amounts (nrlmShgBal[2]) + drawings (nrlmShgBal[5]) -
        // MRCL repayments (nrlmShgBal[11]).
        long shgCclSum = nrlmShgBal[2] + nrlmShgBal[5];
        long shgCclRepay = nrlmShgBal[11];
        long totShgCCLAmt = shgCclSum - shgCclRepay;

        liabilityStr += extraLabels[2] + "$" + totShgCCLAmt + "@";
        if (totShgCCLAmt < 0) {
            negLiabStr += extraLabels[2] + "$" + totShgCCLAmt + "@";
        }
        liabAmt += totShgCCLAmt;

        liabilityStr += fields[370] + "$" + values[370] + "@";
        if (values[370] < 0) {
            negLiabStr += fields[370] + "$" + values[370] + "@";
        }
        liabAmt += values[370];

        // totNPM adds SEXL's nrlmShgBal[0] and MRNP's nrlmShgBal[7].
        long totNPM = nrlmShgBal[0] + nrlmShgBal[7];

        liabilityStr += extraLabels[0] + "$" + totNPM + "@";
        if (totNPM < 0) {
            negLiabStr += extraLabels[0] + "$" + totNPM + "@";
        }
        liabAmt += totNPM;

        liabilityStr += extraLabels[16] + "$" + totCatail + "@";
        if (totCatail < 0) {
            negLiabStr += extraLabels[16] + "$" + totCatail + "@";
        }
        liabAmt += totCatail;

        liabilityStr += extraLabels[18] + "$" + values[375] + "@";
        if (values[375] < 0) {
            negLiabStr += extraLabels[18] + "$" + values[375] + "@";
        }
        liabAmt += values[375];

        liabilityStr += extraLabels[19] + "$" + values[376] + "@";
        if (values[376] < 0) {
            negLiabStr += extraLabels[19] + "$" + values[376] + "@";
        }
        liabAmt += values[376];

        liabilityStr += extraLabels[20] + "$" + nrlmShgBal[20] + "@";
        if (nrlmShgBal[20] < 0) {
            negLiabStr += extraLabels[20] + "$" + nrlmShgBal[20] + "@";
        }
        liabAmt += nrlmShgBal[20];

        liabilityStr += extraLabels[21] + "$" + nrlmShgBal[21] + "@";
        if (nrlmShgBal[21] < 0) {
            negLiabStr += extraLabels[21] + "$" + nrlmShgBal[21] + "@";
        }
        liabAmt += nrlmShgBal[21];

        liabilityStr += extraLabels[22] + "$" + nrlmShgBal[22] + "@";
        if (nrlmShgBal[22] < 0) {
            negLiabStr += extraLabels[22] + "$" + nrlmShgBal[22] + "@";
        }
        liabAmt += nrlmShgBal[22];

        liabilityStr += extraLabels[23] + "$" + nrlmShgBal[23] + "@";
        if (nrlmShgBal[23] < 0) {
            negLiabStr += extraLabels[23] + "$" + nrlmShgBal[23] + "@";
        }
        liabAmt += nrlmShgBal[23];

        // Each group-side NRLM balance is offset 0 + offset 3 - offset 1 of its eight-slot group,
        // that is stored + meeting loans - repayments.
        long totShgNRLMAmt = nrlmMembBal[0] + nrlmMembBal[3] - nrlmMembBal[1];

        liabilityStr += extraLoanLabels[0] + "$" + totShgNRLMAmt + "@";
        liabAmt += totShgNRLMAmt;
        if (totShgNRLMAmt < 0) {
            negLiabStr += extraLoanLabels[0] + "$" + totShgNRLMAmt + "@";
        }

        // For the SCSP-SERP group the same rule reads 8 + 11 - 9.
        long scpSum = nrlmMembBal[8] + nrlmMembBal[11];
        long scpRepay = nrlmMembBal[9];
        long totShgSCPAmt = scpSum - scpRepay;

        liabilityStr += extraLoanLabels[8] + "$" + totShgSCPAmt + "@";
        liabAmt += totShgSCPAmt;
        if (totShgSCPAmt < 0) {
            negLiabStr += extraLoanLabels[8] + "$" + totShgSCPAmt + "@";
        }

        long totShgTSPAmt = nrlmMembBal[16] + nrlmMembBal[19] - nrlmMembBal[17];
        liabilityStr += extraLoanLabels[16] + "$" + totShgTSPAmt + "@";
        liabAmt += totShgTSPAmt;
        if (totShgTSPAmt < 0) {
            negLiabStr += extraLoanLabels[16] + "$" + totShgTSPAmt + "@";
        }

        long totShgHDIFAmt = nrlmMembBal[24] + nrlmMembBal[27] - nrlmMembBal[25];
        liabilityStr += extraLoanLabels[24] + "$" + totShgHDIFAmt + "@";
        liabAmt += totShgHDIFAmt;
        if (totShgHDIFAmt < 0) {
            negLiabStr += extraLoanLabels[24] + "$" + totShgHDIFAmt + "@";
        }

        long totShgVRFAmt = nrlmMembBal[32] + nrlmMembBal[35] - nrlmMembBal[33];
        liabilityStr += extraLoanLabels[32] + "$" + totShgVRFAmt + "@";
        liabAmt += totShgVRFAmt;
        if (totShgVRFAmt < 0) {
            negLiabStr += extraLoanLabels[32] + "$" + totShgVRFAmt + "@";
        }

        System.gc();

        // Member loans outstanding by code: values[325+i] = stored SAML (21+i) + meeting MAML
        // (219+i) - MMLR repayments (90+i), so 4000 + 1000 - 800 gives 4200.
        for (i = 0; i < 21; i++) {
            values[325 + i] = (values[21 + i] + values[219 + i]) - values[90 + i];
        }

        // values[346..353] = SAID opening (55+i) + MPSI (260+i) - MRIR (158+i).
        for (i = 0; i < 8; i++) {
            values[346 + i] = (values[55 + i] + values[260 + i]) - values[158 + i];
        }

        // values[354] pairs SAID field 3 with MPSI part 3 and MROF part 9 in the same way.
        values[354] = (values[54] + values[271]) - values[169];
        values[355] = (values[53] + values[367]) - values[366];
        // The closing cash and bank and the deficit sit on the asset side, as the surplus sits on
        // the liability side.
        values[356] = values[281];
        values[357] = values[282];
        values[358] = values[285];
        values[365] = (values[361] + values[272]);

        //assets
        assetStr += fields[345] + "$" + values[345] + "@";
        if (values[345] < 0) {
            negLiabStr += fields[345] + "$" + values[345] + "@";
        }
        assAmt += values[345];

        // Slots 325 to 358 cover member loans, SAID items, SABD items and the deficit.
        for (i = 325; i < 359; i++) {
            if (i != 345) {
                assetStr += fields[i] + "$" + values[i] + "@";
                if (values[i] < 0) {
                    negLiabStr += fields[i] + "$" + values[i] + "@";
                }
                assAmt += values[i];
            }
        }

        assetStr += fields[365] + "$" + values[365] + "@";
        if (values[365] < 0) {
            negLiabStr += fields[365] + "$" + values[365] + "@";
        }
        assAmt += values[365];

        // The group insurance premium asset adds the MSIP part 2, SIPC's values[368] and
        // shgInsurancePaid.
        long totInsuPreshg = totShgInsuPreAmt + values[368] +
                shgInsurancePaid;
        assetStr += fields[368] + "$" + totInsuPreshg + "@";
        if (totInsuPreshg < 0) {
            negLiabStr += fields[368] + "$" + totInsuPreshg + "@";
        }
        assAmt += totInsuPreshg;

        // The member insurance claim asset adds SIPC's values[373] and the MP** slots 248 to 253.
        long totInsuClaimsmem = values[373] +
                (values[248] + values[249] + values[250] + values[251] + values[252] + values[253]);
        assetStr += fields[373] + "$" + totInsuClaimsmem + "@";
        if (totInsuClaimsmem < 0) {
            negLiabStr += fields[373] + "$" + totInsuClaimsmem + "@";
        }
        assAmt += totInsuClaimsmem;

        assetStr += extraLabels[3] + "$" + tot_VLRAmt + "@";
        assAmt += tot_VLRAmt;

        // Member CCL outstanding = SD SAML CCL amounts + MAML CCL amounts - MMLR CCL repayments.
        long membCclSum = nrlmShgBal[4] + nrlmShgBal[13];
        long membCclRepay = nrlmShgBal[8];
        long totMembCCL = membCclSum - membCclRepay;
        assetStr += extraLabels[4] + "$" + totMembCCL + "@";
        if (totMembCCL < 0) {
            negLiabStr += extraLabels[4] + "$" + totMembCCL + "@";
        }
        assAmt += totMembCCL;

        assetStr += fields[371] + "$" + values[371] + "@";
        if (values[371] < 0) {
            negLiabStr += fields[371] + "$" + values[371] + "@";
        }
        assAmt += values[371];

        long totMembNRLM = nrlmMembBal[4] + nrlmMembBal[7] - nrlmMembBal[5];
        assetStr += extraLoanLabels[4] + "$" + totMembNRLM + "@";
        if (totMembNRLM < 0) {
            negLiabStr += extraLoanLabels[4] + "$" + totMembNRLM + "@";
        }
        assAmt += totMembNRLM;

        long totMembSCP = nrlmMembBal[12] + nrlmMembBal[15] - nrlmMembBal[13];
        assetStr += extraLoanLabels[12] + "$" + totMembSCP + "@";
        if (totMembSCP < 0) {
            negLiabStr += extraLoanLabels[12] + "$" + totMembSCP + "@";
        }
        assAmt += totMembSCP;

        long totMembTSP = nrlmMembBal[20] + nrlmMembBal[23] - nrlmMembBal[21];
        assetStr += extraLoanLabels[20] + "$" + totMembTSP + "@";
        if (totMembTSP < 0) {
            negLiabStr += extraLoanLabels[20] + "$" + totMembTSP + "@";
        }
        assAmt += totMembTSP;

        long totMembHDIF = nrlmMembBal[28] + nrlmMembBal[31] - nrlmMembBal[29];
        assetStr += extraLoanLabels[28] + "$" + totMembHDIF + "@";
        if (totMembHDIF < 0) {
            negLiabStr += extraLoanLabels[28] + "$" + totMembHDIF + "@";
        }
        assAmt += totMembHDIF;

        long totMembVRF = nrlmMembBal[36] + nrlmMembBal[39] - nrlmMembBal[37];
        assetStr += extraLoanLabels[36] + "$" + totMembVRF + "@";
        if (totMembVRF < 0) {
            negLiabStr += extraLoanLabels[36] + "$" + totMembVRF + "@";
        }
        assAmt += totMembVRF;

        // The four SABD extras are carried into assets unchanged.
        assetStr += extraLabels[20] + "$" + sabdAmounts[0] + "@";
        assAmt += sabdAmounts[0];

        assetStr += extraLabels[21] + "$" + sabdAmounts[1] + "@";
        assAmt += sabdAmounts[1];

        assetStr += extraLabels[22] + "$" + sabdAmounts[2] + "@";
        assAmt += sabdAmounts[2];

        assetStr += extraLabels[23] + "$" + sabdAmounts[3] + "@";
        assAmt += sabdAmounts[3];

        // liabAmt and assAmt go to fs. They are printed but not compared here.
        values[286] = liabAmt;
        values[287] = assAmt;

        System.out.println("liabilities: " + liabilityStr);
        System.out.println("assets: " + assetStr);

        //used to get data from statement to cumulative data
        if (finalMeetStr == 1) {

            in += fields[271] + "$" + values[271] + "@";
            // The in list starts with slot 271 and continues with the MPSI slots 260 to 267, the
            // fund receipts, and slot 53's label carrying values[366] - values[367].
            for (i = 260; i <= 267; i++) {
                in += fields[i] + "$" + values[i] + "@";
            }
            in += fields[167] + "$" + values[167] + "@";
            in += fields[87] + "$" + values[87] + "@";
            in += fields[170] + "$" + values[170] + "@";
            in += fields[168] + "$" + values[168] + "@";
            in += fields[362] + "$" + values[362] + "@";
            in += fields[363] + "$" + values[363] + "@";
            in += fields[171] + "$" + values[171] + "@";
            in += fields[53] + "$" + (values[366] - values[367]) + "@";
            in += extraLabels[17] + "$" + nrlmShgBal[17] + "@";
            in += extraLabels[18] + "$" + nrlmShgBal[18] + "@";
            in += extraLabels[19] + "$" + nrlmShgBal[19] + "@";

            // The out list mirrors in with the MROF part 9 slot, the MRIR slots 158 to 165, and
            // the MPOP slots.
            out += fields[169] + "$" + values[169] + "@";
            for (i = 158; i <= 165; i++) {
                out += fields[i] + "$" + values[i] + "@";
            }
            out += fields[269] + "$" + values[269] + "@";
            out += fields[270] + "$" + values[270] + "@";
            out += fields[272] + "$" + values[272] + "@";
            // Slot 47's label carries values[166] - values[268], the MROF minus MPOP amount, not
            // values[47] itself.
            out += fields[47] + "$" + (values[166] - values[268]) + "@";

            // inout lists the closing fund and asset balances that feed the rebuilt SAID, SLGF and
            // SABD records.
            inout += fields[354] + "$" + values[354] + "@";
            for (i = 346; i <= 353; i++) {
                inout += fields[i] + "$" + values[i] + "@";
            }
            inout += fields[298] + "$" + values[298] + "@";
            inout += fields[359] + "$" + values[359] + "@";
            inout += fields[364] + "$" + values[364] + "@";
            inout += fields[299] + "$" + values[299] + "@";
            inout += fields[300] + "$" + values[300] + "@";
            inout += fields[301] + "$" + values[301] + "@";
            inout += fields[302] + "$" + values[302] + "@";
            inout += fields[303] + "$" + values[303] + "@";
            inout += fields[324] + "$" + values[324] + "@";

            for (i = 355; i <= 358; i++) {
                inout += fields[i] + "$" + values[i] + "@";
            }
            inout += fields[365] + "$" + values[365] + "@";

            inout += extraLabels[16] + "$" + totCatail + "@";
            inout += extraLabels[18] + "$" + values[375] + "@";
            inout += extraLabels[19] + "$" + values[376] + "@";

            Runtime.getRuntime().gc();

            // fs lists the opening and closing cash and bank, grandReceipts, grandPayments, the
            // surplus and deficit, and the liability and asset totals.
            for (i = 174; i <= 175; i++) {
                fs += fields[i] + "$" + values[i] + "@";
            }
            for (i = 281; i <= 282; i++) {
                fs += fields[i] + "$" + values[i] + "@";
            }
            fs += fields[178] + "$" + values[178] + "@";
            for (i = 283; i <= 287; i++) {
                fs += fields[i] + "$" + values[i] + "@";
            }
            System.out.println("fs: " + fs);

            // The rebuilt savings records carry the new totals and are extended below with one
            // 'key,balance' field per member, the layout checkMembers expects.
            String SLGS = "SLGS$" + shgID + "$" + values[290];
            String SLHS = "SLHS$" + shgID + "$" + values[291];
            String SLES = "SLES$" + shgID + "$" + values[292];
            String SLOS = "SLOS$" + shgID + "$" + values[294];
            String SLSS = "SLSS$" + shgID + "$" + values[375];
            String SVOS = "SVOS$" + shgID + "$" + values[376];

            System.out.println("member wise saving");

            // Only membBal rows 0, 1, 2, 4, 8 and 9 become records; rows 3, 5, 6 and 7 are not
            // written back.
            for (n = 0; n < 10; n++) {

                for (i = 1; i < memberArray.length; i++) {
                    if (n == 0) {
                        // The member key is the part of the App member entry before '|', so every
                        // entry from index 1 must contain '|'.
                        String membArray_LSGS = memberArray[i].substring(0, memberArray[i].indexOf("|"));
                        SLGS += "$" + membArray_LSGS + "," + membBal[n][i - 1];

                        if (membBal[n][i - 1] < 0) {
                            negLiabStr += "GS" + ":" + fields[63] + "*" + memberArray[i] + "$" + membBal[n][i - 1] + "@";
                        }
                    } else if (n == 1) {
                        String membArray_LSHS = memberArray[i].substring(0, memberArray[i].indexOf("|"));
                        SLHS += "$" + membArray_LSHS + "," + membBal[n][i - 1];

                        if (membBal[n][i - 1] < 0) {
                            negLiabStr += "HS" + ":" + fields[64] + "*" + memberArray[i] + "$" + membBal[n][i - 1] + "@";
                        }
                    } else if (n == 2) {
                        String membArray_LSES = memberArray[i].substring(0, memberArray[i].indexOf("|"));
                        SLES += "$" + membArray_LSES + "," + membBal[n][i - 1];

                        if (membBal[n][i - 1] < 0) {
                            negLiabStr += "ES" + ":" + fields[65] + "*" + memberArray[i] + "$" + membBal[n][i - 1] + "@";
                        }
                    } else if (n == 4) {
                        String membArray_LSOS = memberArray[i].substring(0, memberArray[i].indexOf("|"));
                        SLOS += "$" + membArray_LSOS + "," + membBal[n][i - 1];

                        if (membBal[n][i - 1] < 0) {
                            negLiabStr += "OS" + ":" + fields[67] + "*" + memberArray[i] + "$" + membBal[n][i - 1] + "@";
                        }
                    } else if (n == 8) {
                        String membArray_LSSS = memberArray[i].substring(0, memberArray[i].indexOf("|"));
                        SLSS += "$" + membArray_LSSS + "," + membBal[n][i - 1];

                        if (membBal[n][i - 1] < 0) {
                            negLiabStr += "SS" + ":" + extraLabels[18] + "*" + memberArray[i] + "$" + membBal[n][i - 1] + "@";
                        }
                    } else if (n == 9) {
                        String membArray_LSVOS = memberArray[i].substring(0, memberArray[i].indexOf("|"));
                        SVOS += "$" + membArray_LSVOS + "," + membBal[n][i - 1];

                        if (membBal[n][i - 1] < 0) {
                            negLiabStr += "VO" + ":" + extraLabels[19] + "*" + memberArray[i] + "$" + membBal[n][i - 1] + "@";
                        }
                    }
                }
            }

            // ogfTot is field 2 of the rebuilt SLGF record.
            long ogfTot = (values[298] +
                    values[299] +
                    values[300] +
                    values[301] +
                    values[302] +
                    values[303] +
                    values[324] +
                    values[359] +
                    values[364] +
                    totCatail);

            // oldTot is field 2 of SAID, the sum of the nine amounts that follow it.
            long oldTot = (values[354] +
                    values[346] +
                    values[347] +
                    values[348] +
                    values[349] +
                    values[350] +
                    values[351] +
                    values[352] +
                    values[353]);

            // obdTot is field 2 of SABD: closing cash and bank, deficit, and slots 355 and 365.
            long obdTot = (values[356] + values[357] + values[358] + values[355] + values[365]);

            // Seventeen fields, matching the reader above. On the next run, fields 3 to 11 reopen
            // as values[42..49] and values[360], fields 12 to 15 as nrlmShgBal[20..23], and field
            // 16 as nrlmShgBal[16].
            String SLGF = "SLGF" + "$" + shgID
                    + "$" + ogfTot
                    + "$" + values[298]
                    + "$" + values[299]
                    + "$" + values[300]
                    + "$" + values[301]
                    + "$" + values[302]
                    + "$" + values[303]
                    + "$" + values[324]
                    + "$" + values[359]
                    + "$" + values[364]
                    + "$" + nrlmShgBal[20]
                    + "$" + nrlmShgBal[21]
                    + "$" + nrlmShgBal[22]
                    + "$" + nrlmShgBal[23]
                    + "$" + totCatail;

            // Fields 3 to 11 reopen as values[54..62] on the next run, so 354 comes back as 54 and
            // 346 as 55.
            String SAID = "SAID" + "$" + shgID + "$" + oldTot + "$" + values[354] + "$" + values[346] + "$" + values[347] + "$" + values[348] + "$" + values[349] + "$" + values[350] + "$" + values[351] + "$" + values[352] + "$" + values[353];
            // Twelve fields, so the reader fills sabdAmounts. Closing cash and bank become next
            // run's values[50] and [51].
            String SABD = "SABD" + "$" + shgID + "$" + obdTot + "$" + values[356] + "$" + values[357] + "$" + values[358] + "$" + values[355] + "$" + values[365]
                    + "$" + sabdAmounts[0]
                    + "$" + sabdAmounts[1]
                    + "$" + sabdAmounts[2]
                    + "$" + sabdAmounts[3];

            // Six fields, so the next read takes the long SIPC form and fills slots 368, 369, 372
            // and 373.
            String SIPC = "SIPC" + "$" + shgID
                    + "$" + totInsuPreshg
                    + "$" + totInsuClaimsshg
                    + "$" + totInsuPremem
                    + "$" + totInsuClaimsmem;

            String VERC = "VERC" + "$" + shgID
                    + "$" + values[370]
                    + "$" + values[371];
            // Fields 2, 3 and 4 reopen as nrlmShgBal[1], [0] and [3].
            String SEXL = "SEXL" + "$" + shgID
                    + "$" + tot_VLRAmt
                    + "$" + totNPM
                    + "$" + tot_VLRAmt;
            // The order is nsl (meeting loans renamed SLSL, OCCL, ODCL), the rebuilt SD loans, nml
            // (renamed SAML), then the savings and balance records, joined by '^' with none after
            // SEXL.
            cumulativeData = nsl + cumulativeData + nml + SLGS + "^" + SLHS + "^" + SLES + "^" + SLOS
                    + "^" + SLSS + "^" + SVOS + "^" + SLGF + "^" + SAID + "^" + SABD + "^" + SIPC + "^" + VERC + "^" + SEXL;

        }
        System.out.println("CumulativeData: " + cumulativeData);
        System.out.println("negLiabStr: " + negLiabStr);

        System.out.println("\nSummary of All-6\n");
        System.out.println(recdAmt + " *** " + payAmt);
        System.out.println(incAmt + " *** " + expAmt);
        System.out.println(liabAmt + " *** " + assAmt);

        System.gc();

        // Each pair is joined by '^' and the parts by '#', with a '#' after every part including
        // the last.
        String rp = recdStr + "^" + payStr;
        String ie = expenditureStr + "^" + incomeStr;
        String la = liabilityStr + "^" + assetStr;
        String io = in + "^" + out;
        // in, out, inout and fs are empty, and cumulativeData holds only the empty start, unless
        // finalMeetStr was 1.
        return rp + "#" + ie + "#" + la + "#" + io + "#" + inout + "#" + fs + "#" + cumulativeData + "#" + negLiabStr + "#";
    }


    // Builds the loan and balance summary arrays for a group by reading loan and startup balance records.
    public static int[][] getOldSummary_new(
            App app,
            MBKDBHelper mbkdh,
            int lsize,
            int asize) {

        Runtime.getRuntime().gc();

        String shgID = app.getShgId();

        // ldata and adata are sized by the caller. The indexes below need lsize of at least 51 and
        // asize of at least 49.
        int ldata[], adata[];

        ldata = new int[lsize];
        adata = new int[asize];

        List<List<String>> lldbdata = null;
        // Three columns are read and used by position: loan_code, loan_updatedbal and form_flag.
        lldbdata = mbkdh.getTableColDataByCond(
                "ShgLoans",
                "loan_code,loan_updatedbal,form_flag",
                new String[]{"shg_id"},
                new String[]{shgID});

        String code, amt, flag;
        if (lldbdata.size() > 0) {
            int i, dbsize;
            dbsize = lldbdata.size();
            for (i = 0; i < dbsize; i++) {
                List<String> temp = lldbdata.get(i);
                flag = temp.get(2).toString().trim();
                // Only SLSL and OCCL rows count. Rows with other form flags are skipped.
                if (flag.equals("SLSL") || flag.equals("OCCL")) {
                    code = temp.get(0).toString().trim();
                    amt = temp.get(1).toString().trim();

                    // Loan codes map to ldata[10..29], CCL to ldata[36], and NRLM, SCSP-SERP,
                    // TSP-SERP, HDIF Loan and VRF Loan to ldata[40..44]. An unknown code adds
                    // nothing here.
                    if (code.equals("LL")) //LL
                    {
                        ldata[10] += Integer.parseInt(amt);
                    } else if (code.equals("TFI")) {
                        ldata[11] += Integer.parseInt(amt); //TFI
                    } else if (code.equals("BL")) {
                        ldata[12] += Integer.parseInt(amt); //BL
                    } else if (code.equals("DL")) {
                        ldata[13] += Integer.parseInt(amt); //DL
                    } else if (code.equals("POP")) {
                        ldata[14] += Integer.parseInt(amt); //POP
                    } else if (code.equals("VOI")) {
                        ldata[15] += Integer.parseInt(amt); //VOI
                    } else if (code.equals("CIF")) {
                        ldata[16] += Integer.parseInt(amt); //CIF
                    } else if (code.equals("LAND")) {
                        ldata[17] += Integer.parseInt(amt); //LAND
                    } else if (code.equals("CMSA")) //CMSA
                    {
                        ldata[18] += Integer.parseInt(amt);
                    } else if (code.equals("ECF")) //ECF
                    {
                        ldata[19] += Integer.parseInt(amt);
                    } else if (code.equals("BF")) //BF
                    {
                        ldata[20] += Integer.parseInt(amt);
                    } else if (code.equals("HNL")) {
                        ldata[21] += Integer.parseInt(amt); //HNL
                    } else if (code.equals("HRF")) {
                        ldata[22] += Integer.parseInt(amt); //HRF
                    } else if (code.equals("SGSY")) {
                        ldata[23] += Integer.parseInt(amt); //SGSY
                    } else if (code.equals("IWMP")) {
                        ldata[24] += Integer.parseInt(amt); //IWMP
                    } else if (code.equals("AL")) {
                        ldata[25] += Integer.parseInt(amt); //AL
                    } else if (code.equals("SCT")) {
                        ldata[26] += Integer.parseInt(amt); //SCT
                    } else if (code.equals("MB")) {
                        ldata[27] += Integer.parseInt(amt); //MB
                    } else if (code.equals("SN")) {
                        ldata[28] += Integer.parseInt(amt); //SN
                    } else if (code.equals("OAL")) {
                        ldata[29] += Integer.parseInt(amt); //OAL
                    } else if (code.equals("CCL")) {
                        ldata[36] += Integer.parseInt(amt); //CCL
                    } else if (code.equals("NRLM")) //NRLM
                    {
                        ldata[40] += Integer.parseInt(amt);
                    } else if (code.equals("SCSP-SERP")) //SCSP-SERP
                    {
                        ldata[41] += Integer.parseInt(amt);
                    } else if (code.equals("TSP-SERP")) //TSP-SERP
                    {
                        ldata[42] += Integer.parseInt(amt);
                    } else if (code.equals("HDIF Loan")) {
                        ldata[43] += Integer.parseInt(amt);
                    } else if (code.equals("VRF Loan"))
                    {
                        ldata[44] += Integer.parseInt(amt);
                    }

                }
            }
        }
        lldbdata.clear();

        List<List<String>> lldbdata1 = null;
        // Every MemberLoans row of the group is used, whatever its form flag.
        lldbdata1 = mbkdh.getTableColDataByCond(
                "MemberLoans",
                "loan_code,loan_updatedbal",
                new String[]{"shg_id"},
                new String[]{shgID});

        // The same code chain fills adata[1..20], with CCL at 38 and the NRLM codes at 40 to 44.
        // Unknown codes go to adata[0].
        if (lldbdata1.size() > 0) {
            int i, dbsize;
            dbsize = lldbdata1.size();
            for (i = 0; i < dbsize; i++) {
                List<String> temp = lldbdata1.get(i);
                code = temp.get(0).toString().trim();
                amt = temp.get(1).toString().trim();

                if (code.equals("LL")) //LL
                {
                    adata[1] += Integer.parseInt(amt);
                } else if (code.equals("TFI")) {
                    adata[2] += Integer.parseInt(amt); //TFI
                } else if (code.equals("BL")) {
                    adata[3] += Integer.parseInt(amt); //BL
                } else if (code.equals("DL")) {
                    adata[4] += Integer.parseInt(amt); //DL
                } else if (code.equals("POP")) {
                    adata[5] += Integer.parseInt(amt); //POP
                } else if (code.equals("VOI")) {
                    adata[6] += Integer.parseInt(amt); //VOI
                } else if (code.equals("CIF")) {
                    adata[7] += Integer.parseInt(amt); //CIF
                } else if (code.equals("LAND")) {
                    adata[8] += Integer.parseInt(amt); //LAND
                } else if (code.equals("CMSA")) //CMSA
                {
                    adata[9] += Integer.parseInt(amt);
                } else if (code.equals("ECF")) //ECF
                {
                    adata[10] += Integer.parseInt(amt);
                } else if (code.equals("BF")) //BF
                {
                    adata[11] += Integer.parseInt(amt);
                } else if (code.equals("HNL")) {
                    adata[12] += Integer.parseInt(amt); //HNL
                } else if (code.equals("HRF")) {
                    adata[13] += Integer.parseInt(amt); //HRF
                } else if (code.equals("SGSY")) {
                    adata[14] += Integer.parseInt(amt); //SGSY
                } else if (code.equals("IWMP")) {
                    adata[15] += Integer.parseInt(amt); //IWMP
                } else if (code.equals("AL")) {
                    adata[16] += Integer.parseInt(amt); //AL
                } else if (code.equals("SCT")) {
                    adata[17] += Integer.parseInt(amt); //SCT
                } else if (code.equals("MB")) {
                    adata[18] += Integer.parseInt(amt); //MB
                } else if (code.equals("SN")) {
                    adata[19] += Integer.parseInt(amt); //SN
                } else if (code.equals("OAL")) {
                    adata[20] += Integer.parseInt(amt); //OAL
                } else if (code.equals("CCL")) {
                    adata[38] += Integer.parseInt(amt); //CCL
                } else if (code.equals("NRLM")) //NRLM
                {
                    adata[40] += Integer.parseInt(amt);
                } else if (code.equals("SCSP-SERP")) //SCSP-SERP
                {
                    adata[41] += Integer.parseInt(amt);
                } else if (code.equals("TSP-SERP")) //TSP-SERP
                {
                    adata[42] += Integer.parseInt(amt);
                } else if (code.equals("HDIF Loan")) {
                    adata[43] += Integer.parseInt(amt);
                } else if (code.equals("VRF Loan"))
                {
                    adata[44] += Integer.parseInt(amt);
                } else {
                    adata[0] += Integer.parseInt(amt); // any other loan code
                }

            }
        }
        lldbdata1.clear();
        // StartupBalance rows hold whole form strings, read below by their code prefix.
        lldbdata1 = mbkdh.getTableColDataByCond(
                "StartupBalance",
                "form_str",
                new String[]{"shg_id"},
                new String[]{shgID});
        if (lldbdata1.size() > 0) {
            int i, dbsize;
            dbsize = lldbdata1.size();
            for (i = 0; i < dbsize; i++) {
                String record = lldbdata1.get(i).get(0).toString().trim();
                System.out.println("Record: " + record);
                String temp[] = record.split("\\$");

                // SLGF needs at least 16 fields, since fields 3 to 15 are read unconditionally.
                if (record.startsWith("SLGF" + "$" + shgID))
                {
                    // Fields 3 to 8 go to ldata[4..9], fields 9 to 11 to ldata[30..32], and fields
                    // 12 to 15 to ldata[45..48].
                    ldata[4] = Integer.parseInt(temp[3]);
                    ldata[5] = Integer.parseInt(temp[4]);
                    ldata[6] = Integer.parseInt(temp[5]);
                    ldata[7] = Integer.parseInt(temp[6]);
                    ldata[8] = Integer.parseInt(temp[7]);
                    ldata[9] = Integer.parseInt(temp[8]);
                    ldata[30] = Integer.parseInt(temp[9]);
                    ldata[31] = Integer.parseInt(temp[10]);
                    ldata[32] = Integer.parseInt(temp[11]);
                    ldata[45] = Integer.parseInt(temp[12]);
                    ldata[46] = Integer.parseInt(temp[13]);
                    ldata[47] = Integer.parseInt(temp[14]);
                    ldata[48] = Integer.parseInt(temp[15]);
                    // A 16-field record has no field 16, so ldata[39] is 0.
                    if (temp.length == 16) {
                        ldata[39] = 0;
                    } else {
                        ldata[39] = Integer.parseInt(temp[16]);
                        // adata[32] gets field 16 here and SABD field 4 below, both added, so the
                        // result does not depend on which record comes first.
                        adata[32] += Integer.parseInt(temp[16]);
                    }
                } else if (record.startsWith("SLGS" + "$" + shgID)) {
                    ldata[0] = Integer.parseInt(temp[2]);
                } else if (record.startsWith("SLHS" + "$" + shgID)) {
                    ldata[1] = Integer.parseInt(temp[2]);
                } else if (record.startsWith("SLES" + "$" + shgID)) {
                    ldata[2] = Integer.parseInt(temp[2]);
                } else if (record.startsWith("SLOS" + "$" + shgID)) {
                    ldata[3] = Integer.parseInt(temp[2]);
                } else if (record.startsWith("SABD" + "$" + shgID)) {
                    // SABD needs 12 fields. Fields 3 to 11 go to adata slots 31, 32, 33, 30, 34
                    // and 45 to 48.
                    adata[31] = Integer.parseInt(temp[3]);
                    adata[32] += Integer.parseInt(temp[4]);
                    adata[33] = Integer.parseInt(temp[5]);
                    adata[30] = Integer.parseInt(temp[6]);
                    adata[34] = Integer.parseInt(temp[7].trim());
                    adata[45] = Integer.parseInt(temp[8].trim());
                    adata[46] = Integer.parseInt(temp[9].trim());
                    adata[47] = Integer.parseInt(temp[10].trim());
                    adata[48] = Integer.parseInt(temp[11].trim());
                } else if (record.startsWith("SAID" + "$" + shgID)) {
                    // SAID fields 3 to 11 go to adata[29] and adata[21..28].
                    adata[29] = Integer.parseInt(temp[3]);
                    adata[21] = Integer.parseInt(temp[4]);
                    adata[22] = Integer.parseInt(temp[5]);
                    adata[23] = Integer.parseInt(temp[6]);
                    adata[24] = Integer.parseInt(temp[7]);
                    adata[25] = Integer.parseInt(temp[8]);
                    adata[26] = Integer.parseInt(temp[9]);
                    adata[27] = Integer.parseInt(temp[10]);
                    adata[28] = Integer.parseInt(temp[11]);
                } else if (record.startsWith("SLSS" + "$" + shgID)) {
                    ldata[49] = Integer.parseInt(temp[2]);
                } else if (record.startsWith("SVOS$" + shgID)) {
                    ldata[50] = Integer.parseInt(temp[2]);
                }
            }
        }
        System.gc();
        // ldata is the first row of the returned array and adata the second.
        return new int[][]{ldata, adata};
    }

	/*
	 * Tallies the records of a SHG summary string, compares the totals, and checks old
	 * loan and saving entries against the new string. Returns 0 when everything matches,
	 * otherwise a flag telling which check failed.
	 */
	public static int getBalChecking(String sdSTr, String statusCFlag, MBKDBHelper mbkdb, App app) {
		// Left-side totals are gathered in total and right-side totals in total1, then compared.
		System.out.println("getBalChecking");
		int ushgrlc=0;int ushgclc=0;int umemlc=0;

		Runtime.getRuntime().gc(); //free the memory by using this option

		// values has 93 slots. SLSL amounts go to 0 to 19, SAML to 20 to 40, SLGF to 41 to 48 and
		// 70, SABD and SAID to 49 to 61 and 71, savings totals to 62 to 69, and SIPC, VERC and the
		// extra SLGF and SABD fields to 72 to 92.
		int[] values = new int[93]; int total=0; int total1=0;
		// valuesL, valuesA, valuesSave and the two newloans arrays hold amounts that have no slot
		// in values.
		int[] valuesL=new int[4]; int[] valuesA=new int[3]; int[] valuesSave=new int[2];
		int[] valuesL_newloans=new int[5]; int[] valuesA_newloans=new int[5];
		// Records are split with String.split, so trailing empty fields are dropped before the
		// index lookups.
		String[] new_data = sdSTr.split("\\^");
		for (int i = 0; i < new_data.length; i++) {
			String record = new_data[i].trim();
			System.gc();
			String[] temp = record.split("\\$");
			// SLSL: field 2 is the loan code and field 11 the amount.
			if (record.startsWith("SLSL$")) {
				ushgrlc = ushgrlc+1;
				System.out.println("Record-SLSL: " + record);
				String code = temp[2];
				if (code.equals("LL")) {
					values[0] += Integer.parseInt(temp[11]);
				} else if (code.equals("TFI")) {
					values[1] += Integer.parseInt(temp[11]);
				} else if (code.equals("BL")) {
					values[2] += Integer.parseInt(temp[11]);
				} else if (code.equals("DL")) {
					values[3] += Integer.parseInt(temp[11]);
				} else if (code.equals("POP")) {
					values[4] += Integer.parseInt(temp[11]);
				} else if (code.equals("VOI")) {
					values[5] += Integer.parseInt(temp[11]);
				} else if (code.equals("CIF")) {
					values[6] += Integer.parseInt(temp[11]);
				} else if (code.equals("LAND")) {
					values[7] += Integer.parseInt(temp[11]);
				} else if (code.equals("CMSA")) {
					values[8] += Integer.parseInt(temp[11]);
				} else if (code.equals("ECF")) {
					values[9] += Integer.parseInt(temp[11]);
				} else if (code.equals("BF")) {
					values[10] += Integer.parseInt(temp[11]);
				} else if (code.equals("HNL")) {
					values[11] += Integer.parseInt(temp[11]);
				} else if (code.equals("HRF")) {
					values[12] += Integer.parseInt(temp[11]);
				} else if (code.equals("SGSY")) {
					values[13] += Integer.parseInt(temp[11]);
				} else if (code.equals("IWMP")) {
					values[14] += Integer.parseInt(temp[11]);
				} else if (code.equals("AL")) {
					values[15] += Integer.parseInt(temp[11]);
				} else if (code.equals("SCT")) {
					values[16] += Integer.parseInt(temp[11]);
				} else if (code.equals("MB")) {
					values[17] += Integer.parseInt(temp[11]);
				} else if (code.equals("SN")) {
					values[18] += Integer.parseInt(temp[11]);
				} else if (code.equals("OAL")) {// "Other Agency Loan"
					values[19] += Integer.parseInt(temp[11]);

				} else if (code.equals("NRLM")) {// "NRLM "
					// NRLM, SCSP-SERP, TSP-SERP, HDIF Loan and VRF Loan amounts go to
					// valuesL_newloans[0..4], all on the total side.
					valuesL_newloans[0] += Integer.parseInt(temp[11]);
				} else if (code.equals("SCSP-SERP")) {// "SCSP-SERP"
					valuesL_newloans[1] += Integer.parseInt(temp[11]);

				} else if (code.equals("TSP-SERP")) {// "TSP-SERP"
					valuesL_newloans[2] += Integer.parseInt(temp[11]);
				} else if (code.equals("HDIF Loan")) {// "HDIF Loan"
					valuesL_newloans[3] += Integer.parseInt(temp[11]);
				} else if (code.equals("VRF Loan")) {// "VRF Loan"
					valuesL_newloans[4] += Integer.parseInt(temp[11]);
				}
			}
			// OCCL block starts here
			else if (record.startsWith("OCCL$")) {
				ushgclc = ushgclc+1;
				System.out.println("OCCL-Record: " + record);
				// OCCL field 20 is added to the total side.
				valuesL[0] += Integer.parseInt(temp[20]); //OCCLO recovery
			}
			// OCCL block ends here
			else if (record.startsWith("SLGF$")) {
				System.out.println("Record-SLGF: " + record);
				values[41] = Integer.parseInt(temp[3]); // LL op
				values[42] = Integer.parseInt(temp[4]); // LL rec
				values[43] = Integer.parseInt(temp[5]); // LL clo
				values[44] = Integer.parseInt(temp[6]); // AL op
				values[45] = Integer.parseInt(temp[7]); // AL rec
				values[46] = Integer.parseInt(temp[8]); // AL clo
				values[47] = Integer.parseInt(temp[9]); // OAL op
				values[48] = Integer.parseInt(temp[10]); // OAL rec
				values[70] = Integer.parseInt(temp[11]); // Saving amount
				// A 17-field SLGF record, the form getAllSummary writes, adds fields 12 to 15 to
				// values[85], [86], [91], [92] and field 16 to valuesL[3]. Any other length leaves
				// all five at 0.
				if (temp.length == 17) {
					values[85] = Integer.parseInt(temp[12]);// LL BAN Rec
					values[86] = Integer.parseInt(temp[13]);// OAL BAN Rec
					values[91] = Integer.parseInt(temp[14]);// LL BAN Bal
					values[92] = Integer.parseInt(temp[15]);// OAL BAN Bal
				} else {
					values[85] = 0;
					values[86] = 0;
					values[91] = 0;
					values[92] = 0;
				}
				// Lengths other than 12 and 17 leave valuesL[3] at its initial 0.
				if (temp.length == 12) {
					valuesL[3] = 0;
				} else if (temp.length == 17) {
					valuesL[3] = Integer.parseInt(temp[16]);
				}

			} else if (record.startsWith("SLGS$")) {
				System.out.println("Record-SLGS: " + record);
				values[62] = Integer.parseInt(temp[2]);
			} else if (record.startsWith("SLHS$")) {
				System.out.println("Record-SLHS: " + record);
				values[63] = Integer.parseInt(temp[2]);
			} else if (record.startsWith("SLES$")) {
				System.out.println("Record-SLES: " + record);
				values[64] = Integer.parseInt(temp[2]);
			} else if (record.startsWith("SLSN$")) {
				System.out.println("Record-SLSN: " + record);
				values[65] = Integer.parseInt(temp[2]);
			} else if (record.startsWith("SLOS$")) {
				System.out.println("Record-SLOS: " + record);
				values[66] = Integer.parseInt(temp[2]);
			} else if (record.startsWith("SLSC$")) {
				System.out.println("Record-SLSC: " + record);
				values[67] = Integer.parseInt(temp[2]);
			} else if (record.startsWith("SLVO$")) {
				System.out.println("Record-SLSC: " + record);
				values[68] = Integer.parseInt(temp[2]);
			} else if (record.startsWith("SLVS$")) {
				System.out.println("Record-SLSC: " + record);
				values[69] = Integer.parseInt(temp[2]);
			} else if (record.startsWith("SAML$")) {
				umemlc = umemlc+1;
				String code = temp[3];
				System.out.println("Record-SAML: " + record);
				// SAML: field 3 is the loan code and field 12 the amount, all on the total1 side.
				// CCL goes to valuesA[0] and the NRLM codes to valuesA_newloans.
				if (code.equals("LL")) {
					values[20] += Integer.parseInt(temp[12]);
				} else if (code.equals("TFI")) {
					values[21] += Integer.parseInt(temp[12]);
				} else if (code.equals("BL")) {
					values[22] += Integer.parseInt(temp[12]);
				} else if (code.equals("DL")) {
					values[23] += Integer.parseInt(temp[12]);
				} else if (code.equals("POP")) {
					values[24] += Integer.parseInt(temp[12]);
				} else if (code.equals("VOI")) {
					values[25] += Integer.parseInt(temp[12]);
				} else if (code.equals("CIF")) {
					values[26] += Integer.parseInt(temp[12]);
				} else if (code.equals("LAND")) {
					values[27] += Integer.parseInt(temp[12]);
				} else if (code.equals("CMSA")) {
					values[28] += Integer.parseInt(temp[12]);
				} else if (code.equals("ECF")) {
					values[29] += Integer.parseInt(temp[12]);
				} else if (code.equals("BF")) {
					values[30] += Integer.parseInt(temp[12]);
				} else if (code.equals("HNL")) {
					values[31] += Integer.parseInt(temp[12]);
				} else if (code.equals("HRF")) {
					values[32] += Integer.parseInt(temp[12]);
				} else if (code.equals("SGSY")) {
					values[33] += Integer.parseInt(temp[12]);
				} else if (code.equals("IWMP")) {
					values[34] += Integer.parseInt(temp[12]);
				} else if (code.equals("AL")) {
					values[35] += Integer.parseInt(temp[12]);
				} else if (code.equals("SCT")) {
					values[36] += Integer.parseInt(temp[12]);
				} else if (code.equals("MB")) {
					values[37] += Integer.parseInt(temp[12]);
				} else if (code.equals("SN")) {
					values[38] += Integer.parseInt(temp[12]);
				} else if (code.equals("OAL")) {
					values[39] += Integer.parseInt(temp[12]);
				} else if (code.equals("CCL")) {
					// CCL member loans count on the total1 side, while OCCL group loans count on
					// the total side.
					valuesA[0] += Integer.parseInt(temp[12]);
				}

				else if (code.equals("NRLM")) {
					valuesA_newloans[0] += Integer.parseInt(temp[12]);
				} else if (code.equals("SCSP-SERP")) {
					valuesA_newloans[1] += Integer.parseInt(temp[12]);

				} else if (code.equals("TSP-SERP")) {
					valuesA_newloans[2] += Integer.parseInt(temp[12]);
				}

				else if (code.equals("OWN")) {
					values[40] += Integer.parseInt(temp[12]);
				} else if (code.equals("HDIF Loan")) {// "HDIF Loan"
					valuesA_newloans[3] += Integer.parseInt(temp[12]);
				} else if (code.equals("VRF Loan")) {// "VRF Loan"
					valuesA_newloans[4] += Integer.parseInt(temp[12]);
				}
			} else if (record.startsWith("SABD$")) {
				System.out.println("Record-SABD: " + record);
				values[49] = Integer.parseInt(temp[3]);
				values[50] = Integer.parseInt(temp[4]);
				values[51] = Integer.parseInt(temp[5]);
				values[52] = Integer.parseInt(temp[6]);
				values[71] = Integer.parseInt(temp[7].trim());
				// A 12-field SABD record adds fields 8 to 11. Other lengths leave values[87..90]
				// at 0.
				if (temp.length == 12) {
					values[87] = Integer.parseInt(temp[8].trim()); // LI BAN REC
					values[88] = Integer.parseInt(temp[9].trim()); // LI MAL REC
					values[89] = Integer.parseInt(temp[10].trim()); // MI BAN REC
					values[90] = Integer.parseInt(temp[11].trim()); // MI MAL REC

				} else {

					values[87] = 0;
					values[88] = 0;
					values[89] = 0;
					values[90] = 0;
				}

			} else if (record.startsWith("SAID$")) {
				System.out.println("Record-SAID: " + record);
				values[53] = Integer.parseInt(temp[3]);
				values[54] = Integer.parseInt(temp[4]);
				values[55] = Integer.parseInt(temp[5]);
				values[56] = Integer.parseInt(temp[6]);
				values[57] = Integer.parseInt(temp[7]);
				values[58] = Integer.parseInt(temp[8]);
				values[59] = Integer.parseInt(temp[9]);
				values[60] = Integer.parseInt(temp[10]);
				values[61] = Integer.parseInt(temp[11]);
			} else if (record.startsWith("SIPC$")) {
				System.out.println("SIPC-Record: " + record);
				// The short SIPC form has only fields 2 and 3, as in getAllSummary's reader.
				if (temp.length == 4) {

					values[72] = 0;// amount
					values[73] = Integer.parseInt(temp[3]);// interest
					values[74] = Integer.parseInt(temp[2]);// princple
					values[75] = 0;// others

				} else {
					values[72] = Integer.parseInt(temp[2]);// amount
					values[73] = Integer.parseInt(temp[3]);// interest
					values[74] = Integer.parseInt(temp[4]);// princple
					values[75] = Integer.parseInt(temp[5]);// others
				}
			} else if (record.startsWith("VERC$")) {
				System.out.println("VERC-Record: " + record);
				values[76] = Integer.parseInt(temp[2]);
				values[77] = Integer.parseInt(temp[3]);// sgf
			}

			else if (record.startsWith("SEXL$")) {
				System.out.println("VERC-Record: " + record);
				// SEXL fields 2 and 3 go to the total side and field 4 to the total1 side.
				valuesL[1] = Integer.parseInt(temp[2]);// NonLoans GF
				valuesL[2] = Integer.parseInt(temp[3]);// NonLoans SF
				valuesA[1] = Integer.parseInt(temp[4]);// Loans Center Fund
			} else if (record.startsWith("SLSS$")) {
				System.out.println("Record-SLSS: " + record);
				valuesSave[0] = Integer.parseInt(temp[2]);
			} else if (record.startsWith("SVOS$")) {
				System.out.println("Record-SVOS: " + record);
				valuesSave[1] = Integer.parseInt(temp[2]);
			}

		}
		// total adds the SLSL loans (0 to 19), SLGF funds (41 to 48), the savings totals 62, 63,
		// 64 and 66, SLGF field 11, SIPC fields 3 and 4, VERC field 2, and the valuesL, newloans,
		// extra SLGF and valuesSave amounts.
		for (int i = 0; i < 20; i++) {
			total += values[i];
		}
		for (int i = 41; i < 49; i++) {
			total += values[i];
		}
		for (int i = 62; i < 70; i++) {
			if (i == 62 || i == 63 || i == 64 || i == 66)
				total += values[i];
		}
		// Slots 73 and 74 are the two SIPC items getAllSummary lists as liabilities.
		total += values[70] + values[73] + values[74] + values[76];
		total += valuesL[0] + valuesL[1] + valuesL[2] + valuesL[3] + valuesL_newloans[0] + valuesL_newloans[1]
				+ valuesL_newloans[2] + valuesL_newloans[3] + valuesL_newloans[4];
		total += values[85] + values[86] + values[91] + values[92];
		total += valuesSave[0] + valuesSave[1];
		// total1 adds the SAML loans (20 to 40), the SABD and SAID amounts (49 to 61), SABD field
		// 7, SIPC fields 2 and 5, VERC field 3, and the valuesA and newloans amounts.
		for (int i = 20; i < 41; i++) {
			total1 += values[i];
		}
		for (int i = 49; i < 62; i++) {
			total1 += values[i];
		}
		total1 += values[71] + values[72] + values[75] + values[77];
		total1 += valuesA[0] + valuesA[1] + valuesA_newloans[0] + valuesA_newloans[1] + valuesA_newloans[2]
				+ valuesA_newloans[3] + valuesA_newloans[4];
		total1 += values[87] + values[88] + values[89] + values[90];
		System.out.println("total: " + total);
		System.out.println("total1: " + total1);
		// differences within the tolerance count as balanced
		if ((total - total1) < 100 && (total - total1) > -100) {
			// For example total 5000 and total1 4950 are treated as equal, while 5000 and 4900
			// fail with flag 1.
			total1 = total;
		}
		// flag stays 0 when every check passes.
		int flag = 0;
		// With status DSTR only the totals are compared. Otherwise, once the totals agree, each
		// stored record of the group is also checked against the new string.
		if (statusCFlag.trim().equals("DSTR")) {
			if (total == total1) {

			} else {
				flag = 1;
				Runtime.getRuntime().gc();
			}
		} else {
			if (total == total1) {

				// Reads the stored summary again, so the group's ShgMaster row must exist here
				// too.
				String old_str = mbkdb.getTableColDataByCond("ShgMaster", "shgSdString", new String[]{"shgid"}, new String[]{app.getShgId()}).get(0).get(0).toString().trim();
				System.out.println("oldSDString:" + old_str);
				String old_data[] = old_str.split("\\^");
				int old_dataCount = old_data.length;
				for (int i = 0; i < old_dataCount; i++) {
					String old_record = old_data[i];
					// The prefix includes the current group id and a trailing '$', so records of
					// another group are ignored.
					if (old_record.startsWith("SLSL$"+ app.getShgId() +"$")) {
						
						String old_temp[] = old_record.split("\\$");
						// Only SLSL loans whose field 11 is above 0 must still appear in the new
						// string; a loan at 0 may be left out.
						if (Integer.parseInt(old_temp[11]) > 0) {
							if (!checkOldLoansIntoNewLoansString(old_record, new_data)) {
								flag = 2;
								break;
							}

						}

					} else if (old_record.startsWith("OCCL$" + app.getShgId() + "$")) {
						String OCCLTemp[] = old_record.split("\\$");
						// For OCCL the tested amount is field 40, so the stored record needs at
						// least 41 fields.
						if (Integer.parseInt(OCCLTemp[40]) > 0) {
							if (!checkOldLoansIntoNewLoansString(old_record, new_data)) {
								flag = 3;
								break;
							}

						}
					} else if (old_record.startsWith("SAML$" + app.getShgId() + "$")) {
						String OCCLTemp[] = old_record.split("\\$");
						// For SAML the tested amount is field 12, the same field totalled into
						// total1 above.
						if (Integer.parseInt(OCCLTemp[12]) > 0) {
							if (!checkOldLoansIntoNewLoansString(old_record, new_data)) {
								flag = 4;
								break;
							}

						}

					}
					else if (old_record.startsWith("SLGS$" + app.getShgId() + "$")) {
						String OCCLTemp[] = old_record.split("\\$");

						// The savings total must satisfy old + receipts - payments = new through
						// checkOldSavIntoNewSavString. Each kind uses its own meeting codes: GS
						// with MLGS and MPGS, HS with MLHS and MPHS, ES with MLES and MPES, OS
						// with MLOS and MPOS.
						if (!checkOldSavIntoNewSavString(Integer.parseInt(OCCLTemp[2].trim()), values[62], "MLGS", "MPGS", mbkdb, app)) {
							flag = 5;
							break;
						}

					}
					else if (old_record.startsWith("SLHS$" + app.getShgId() + "$")) {
						String OCCLTemp[] = old_record.split("\\$");

						if (!checkOldSavIntoNewSavString(Integer.parseInt(OCCLTemp[2].trim()), values[63], "MLHS", "MPHS", mbkdb, app)) {
							flag = 6;
							break;
						}

					}
					else if (old_record.startsWith("SLES$" + app.getShgId() + "$")) {
						String OCCLTemp[] = old_record.split("\\$");

						if (!checkOldSavIntoNewSavString(Integer.parseInt(OCCLTemp[2].trim()), values[64], "MLES", "MPES", mbkdb, app)) {
							flag = 7;
							break;
						}

					}
					else if (old_record.startsWith("SLOS$" + app.getShgId() + "$")) {
						String OCCLTemp[] = old_record.split("\\$");

						if (!checkOldSavIntoNewSavString(Integer.parseInt(OCCLTemp[2].trim()), values[66], "MLOS", "MPOS", mbkdb, app)) {
							flag = 8;
							break;
						}

					}
				}
				Runtime.getRuntime().gc();
			} else {
				flag = 1;
				Runtime.getRuntime().gc();
			}
		}
		// 0 means pass, 1 means the totals differ, 2 to 4 mean an SLSL, OCCL or SAML loan is
		// missing, and 5 to 8 mean a savings kind does not add up.
		return flag;
	}

	/**
	 * Checks old + R - P = new for one savings kind. R and P are the trans_tot of the first
	 * MeetingInformation row of the current group with form_flag savingRCode or savingPCode, and a
	 * missing row counts as 0. For example old 500, R 100 and P 50 pass only when new is 550.
	 */
	public static boolean checkOldSavIntoNewSavString(int oldSavingAmt, int newSavingAmt, String savingRCode,
			String savingPCode, MBKDBHelper mbkdb, App app) {
		int rSavAmt = 0;
		int pSavAmt = 0;
		// Rows are counted first so that get(0) is called only when a row exists.
		int rIndex = mbkdb.getCountByValues("MeetingInformation", new String[] { "shg_id", "form_flag" },
				new String[] { app.getShgId(), savingRCode.trim() });
		int pIndex = mbkdb.getCountByValues("MeetingInformation", new String[] { "shg_id", "form_flag" },
				new String[] { app.getShgId(), savingPCode.trim() });

		// trans_tot must be integer text once trimmed.
		if (rIndex > 0) {
			rSavAmt = Integer.parseInt(mbkdb.getTableColDataByCond("MeetingInformation", "trans_tot", new String[] {"shg_id", "form_flag" }, new String[] { app.getShgId(), savingRCode.trim() }).get(0).get(0).toString().trim());
		}

		if (pIndex > 0) {
			pSavAmt = Integer.parseInt(mbkdb.getTableColDataByCond("MeetingInformation", "trans_tot", new String[] { "shg_id", "form_flag" }, new String[] {app.getShgId(), savingPCode.trim() }).get(0).get(0).toString().trim());
		}
		boolean savFlag = false;
		// The comparison is exact on ints, with no tolerance like the one on the totals in
		// getBalChecking.
		if ((oldSavingAmt + rSavAmt) - pSavAmt == newSavingAmt) {
			savFlag = true;

		}
		return savFlag;

	}

	/**
	 * Returns true when some record in newString starts with the same five characters as oldString
	 * and matches it on a few key fields: SLSL on fields 1, 2 and 5, SAML on 1, 2, 3 and 5, and
	 * OCCL on 1, 2 and 4. The fields are trimmed and joined before comparing. These are fewer
	 * fields than checkOldLoanInNewLoanString compares.
	 */
	public static boolean checkOldLoansIntoNewLoansString(String oldString, String[] newString) {
		int newStringCount = newString.length;
		boolean statusFlag = false;
		for (int i = 0; i < newStringCount; i++) {
			// oldString must be at least five characters long for substring(0, 5). The five
			// characters are the code plus '$', as in 'SLSL$'.
			if (newString[i].startsWith(oldString.substring(0, 5))) {

				String oldSpilt[] = oldString.trim().split("\\$");
				String newSpilt[] = newString[i].trim().split("\\$");
				String strCode = oldString.substring(0, 5);
				// The first record that matches returns true at once, so later records are not
				// examined.
				if (strCode.equals("SLSL$")) {

					if ((oldSpilt[1].trim() + oldSpilt[2].trim() + oldSpilt[5].trim()).equals((newSpilt[1].trim()
							+ newSpilt[2].trim() + newSpilt[5].trim()))) {
						return true;
					}
				} else if (strCode.equals("SAML$")) {

					if ((oldSpilt[1].trim() + oldSpilt[2].trim() + oldSpilt[3].trim() + oldSpilt[5].trim())
							.equals((newSpilt[1].trim() + newSpilt[2].trim() + newSpilt[3].trim() + newSpilt[5].trim()))) {
						return true;
					}
				} else if (strCode.equals("OCCL$")) {

					if ((oldSpilt[1].trim() + oldSpilt[2].trim() + oldSpilt[4].trim())
							.equals((newSpilt[1].trim() + newSpilt[2].trim() + newSpilt[4].trim()))) {
						return true;
					}
				}

			}
		}

		// False when no record of the same code matched, or when the code is not SLSL, SAML or
		// OCCL.
		return statusFlag;

	}

	
}
