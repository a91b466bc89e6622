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
		int mrecCount, srecCount, value;
		String str = "", check, compare;
		List<List<String>> lmlsldata = mbkdh.getTableColDataByCond("ShgLoans",
				"form_str", new String[] { "shg_id", "form_flag", "loan_code" },
				new String[] { shgID, "MLSL", "LL" });
		// Looks at MLSL loans first and falls back to SLSL only when no MLSL row exists at all.
		if (lmlsldata.size() > 0) {
			mrecCount = lmlsldata.size();
			for (int i = 0; i < mrecCount; i++) {
				String checkIfPresent = "", record = lmlsldata.get(i).get(0).toString().trim();
				String[] temp = Helper.split(record, "$");
				checkIfPresent = "MLSL$" + shgID + "$LL";
				if (record.startsWith(checkIfPresent)) {
					System.out.println("meetRecord:     " + record);
					
					// Collects "field5$field9@" for each matching record. field5 is read as a date
					// and field9 as the installment number.
					str = str + temp[5] + "$" + temp[9] + "@";
					
				}
			}
		} else {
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
					
						str = str + temp[5] + "$" + temp[9] + "@";
						
					}
				}
			}
		}
		System.out.println("str: " + str);
		// With no matching record str is empty, and the parse below fails with
		// NumberFormatException.
		String[] temp = Helper.split(str, "@");
		System.out.println("len: " + temp.length);
		if (temp.length == 1) {
			System.out.println("temp[]0: " + temp[0]);
			value = Integer.parseInt(temp[0].substring(temp[0].indexOf("$")+1));
			System.out.println("value: " + value);
		} else {

			compare = temp[0].substring(0, temp[0].indexOf("$"));
			value = Integer.parseInt(temp[0].substring(temp[0].indexOf("$")+1));
			System.out.println("compare: " + compare);
			for (int j = 1; j < temp.length; j++) {
				check = temp[j].substring(0, temp[j].indexOf("$"));
				int checkV = Integer.parseInt(temp[j].substring(temp[j].indexOf("$")+1));
				System.out.println("check: " + check);
				// Keeps the installment number of the latest date. A later entry replaces the
				// current one only when isFutureDate says its date is later than the one kept so
				// far.
				if (Validate.isFutureDate(Helper.getDateField(compare),
						Helper.getDateField(check))) {
					System.out.println("Y");
					compare = check;
					value = checkV;
				}
			}
		}
		System.out.println("value: "+value);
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
		String[] new_data = null;
		String record = "";
		boolean checkSdFlag = true;

		new_data = Helper.split(newSdString, "^");

		for (int i = 0; i < new_data.length; i++) {
			record = new_data[i].trim();
			System.out.println(i + ":record:" + record);

			// Only SLSL, OCCL and SAML records are checked. The loop stops at the first loan not
			// found, so the result is true when no such record exists.
			if (record.startsWith("SLSL$")) {
				checkSdFlag = checkLoanString(record, mbkdh, app);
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
		String[] new_data = null;
		boolean membFlag = false;

		new_data = Helper.split(newSDString, "^");
		String[] mems= app.getShgString();

		String[] oldSavSpilt = oldSav.split("\\$");

		for (int i = 0; i < new_data.length; i++) {
			String[] newRecordSpilt = Helper.split(new_data[i], "$");

			if (newRecordSpilt[0].equals("SLGS")) {


				// Reached only for SLGS records, and only the first one decides the result; with
				// no SLGS record in the new string the method returns false.
				if (newRecordSpilt[0].equals(oldSavSpilt[0])) {
					// Field counts must agree: old and new SLGS records have the same number of
					// fields, and the new record has three header fields plus one per member, with
					// the first entry of getShgString() not counted as a member.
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
							
							
							List<List<String>> ldata2LL = mbkdh.getTableColDataByCond("MeetingInformation", "form_str", new String[] { "shg_id",
									"form_flag" }, new String[] { app.getShgId(), "MLGS" });
							// Only the first MLGS row is used; an MLGS row exists here because its
							// count was checked above. Its fields are read at the same indexes as
							// the SLGS fields, so it is assumed to have at least as many.
							String mlgs = ldata2LL.get(0).get(0).toString().trim();

							String[] mlgsSpilt = mlgs.split("\\$");
							
							if(idr>0){
								
							
							
							List<List<String>> ldata2LP = mbkdh.getTableColDataByCond("MeetingInformation", "form_str", new String[] { "shg_id",
									"form_flag" }, new String[] { app.getShgId(), "MPGS" });
							String mpgs = ldata2LP.get(0).get(0).toString().trim();

							String[] mpgsSpilt = mpgs.split("\\$");
							
							// Member fields start at index 3; fields 0 to 2 are the header. Each
							// member field is "id,amount", and the id must be the same in the old,
							// new, MLGS and MPGS records before amounts are compared.
							for (int j = 3; j <oldSavSpilt.length; j++) {
								
								
								
								String[] ospiltM = oldSavSpilt[j].trim().split(
										"\\,");
								String[] nspiltM = newRecordSpilt[j].trim()
										.split("\\,");
								String[] mlgsspiltM = mlgsSpilt[j].trim().split("\\,");
								String[] mpgsspiltM = mpgsSpilt[j].trim().split("\\,");
								
								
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
									if (!(newSavAmt == oldSavAmt + currSavAmt - currRefundSavAmt)) {
										membFlag = false;
										break;
									} else {
										membFlag = true;
									}
									
								}
								
								

							}
						}else{
							for (int j = 3; j < oldSavSpilt.length; j++) {
								String[] ospiltM = oldSavSpilt[j].trim().split(
										"\\,");
								String[] nspiltM = newRecordSpilt[j].trim()
										.split("\\,");
								String[] mlgsspiltM = mlgsSpilt[j].trim().split("\\,");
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
							// Without an MLGS meeting record nothing was saved this meeting, so
							// each member's id and amount must match the old summary exactly, as
							// strings.
							for (int j = 3; j < oldSavSpilt.length; j++) {
								String[] ospiltM = oldSavSpilt[j].trim().split(
										"\\,");
								String[] nspiltM = newRecordSpilt[j].trim()
										.split("\\,");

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

		return membFlag;
	}

	@SuppressWarnings("null")
	public static int checkOSDWithNSDForLoans(String newSdString,
			MBKDBHelper mbkdh, App app) {
		String[] old_data = null;
		String record = "";
		int checkSdFlag = 0;
		String old_str;

		// Takes the first row of ShgMaster for this SHG; with no row, get(0) throws.
		old_str = mbkdh
				.getTableColDataByCond("ShgMaster", "shgSdString",
						new String[] { "shgid" },
						new String[] { app.getShgId() }).get(0).get(0)
				.toString().trim();

		System.out.println("Old Str===:" + old_str);
		System.out.println("new Str===:" + newSdString);

		old_data = Helper.split(old_str.trim(), "^");

		for (int i = 0; i < old_data.length; i++) {
			record = old_data[i].trim();

			// The result code gives the first failing record type: 1 for SLGS, 2 for SLSL, 3 for
			// OCCL, 4 for SAML, and 0 when every old record was found in the new string. Records
			// with other prefixes are not checked.
			if (record.startsWith("SLGS$")) {
				boolean retVal;
				retVal = checkMembers(record, newSdString, mbkdh, app);
				if (retVal == false) {
					checkSdFlag = 1;
					break;
				}
			} else if (record.startsWith("SLSL$")) {
				boolean retVal;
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

		return checkSdFlag;

	}

	@SuppressWarnings("null")
	public static boolean checkOldLoanInNewLoanString(String oldLoanStr,
			String newSdString, MBKDBHelper mbkdh, App app) {
		boolean loanFlag = false;
		String[] new_data = null;

		new_data = Helper.split(newSdString, "^");

		String[] oldLoanRecordSpilt = Helper.split(oldLoanStr, "$");

		loop: for (int i = 0; i < new_data.length; i++) {
			String[] newRecordSpilt = Helper.split(new_data[i], "$");
			if (newRecordSpilt[0].trim().equals("SLSL")) {
				if (newRecordSpilt[0].trim()
						.equals(oldLoanRecordSpilt[0].trim())) {

					// Fields 1 to 7 are trimmed and joined before comparing, so "ab"+"c" and
					// "a"+"bc" compare equal. A new record with fewer than eight fields throws
					// ArrayIndexOutOfBoundsException.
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

					// SAML records skip field 4 and compare fields 1-3 and 5-8, so field 4 may
					// differ between the old and new record.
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
					// OCCL records compare only fields 1 to 6.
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

		List<List<String>> s1 = mbkdh.getTableColDataByCond("ShgMaster",
				"shgSdString", new String[] { "shgid" },
				new String[] { app.getShgId() });
		old_str = s1.get(0).get(0).toString().trim();

		old_data = Helper.split(old_str, "^");
		String[] newRecordSpilt = Helper.split(nString, "$");
		loop: for (int i = 0; i < old_data.length; i++)

		{
			String[] oldRecordSpilt = Helper.split(old_data[i], "$");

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

		// If the record is not found in the stored summary, it is looked for among this meeting's
		// loans. SAML maps to MAML in MemberLoans, SLSL to MLSL, and any other prefix to MCCL in
		// ShgLoans.
		if (loanFlag == false) {
			String meetLoanCode;

			if (newRecordSpilt[0].equals("SAML")) {
				meetLoanCode = "MAML";
			} else if (newRecordSpilt[0].equals("SLSL")) {
				meetLoanCode = "MLSL";
			} else {
				meetLoanCode = "MCCL";
			}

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

			// The search prefix uses fields 1 to 8 and ends with "$", so it matches whole fields
			// only. A record with fewer than nine fields throws here, even for OCCL.
			String search = meetLoanCode + "$" + newRecordSpilt[1] + "$"
					+ newRecordSpilt[2] + "$" + newRecordSpilt[3] + "$"
					+ newRecordSpilt[4] + "$" + newRecordSpilt[5] + "$"
					+ newRecordSpilt[6] + "$" + newRecordSpilt[7] + "$"
					+ newRecordSpilt[8] + "$";

			if (ldata.size() > 0) {
				int size = ldata.size();

				for (int i = 0; i < size; i++) {

					String temp = ldata.get(i).get(0).toString().trim();
					if (temp.startsWith(search)) {
						loanIndex = 1;

					}
				}
			}

			if (loanIndex > 0) {
				System.out.println("Loan Code :" + loanIndex + " meetLoanCode:"
						+ meetLoanCode);
				loanFlag = true;
			}
		}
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
		// Asks the JVM to run a garbage collection before and after the query; the JVM is free to
		// ignore this, and the result does not depend on it.
		System.gc();
		// An MSLR record takes the sanctioned date from field 22 and looks in SLSL; any other
		// record takes it from field 3 and looks in OCCL.
		String[] tempRepay = shgRepayString.split("\\$");
		List<List<String>> ldata;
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
		if (ldata.size() > 0) {
			String oldRecord = ldata.get(0).get(0).toString().trim();
			String[] temp = oldRecord.split("\\$");

			{
				// Where the VRL type sits depends on the record length: field 21 when there are
				// exactly 22 fields, field 14 when there are more than 38. Any other length leaves
				// the result false.
				if (temp.length == 22) {
					vlrType = Integer.parseInt(temp[21]);
					System.out.println("vlrType: " + vlrType);
					if (vlrType == 0) {
						flag = true;
					}
				} else if (temp.length > 38) {
					vlrType = Integer.parseInt(temp[14]);
					if (vlrType == 0) {
						flag = true;
					}
				}
			}
		}

		return flag;
	}

}
