package nk.bluefrog.mbk.helper;

import java.util.List;

import nk.bluefrog.mbk.App;

public class SummaryTables {
	/*
	 * Tallies the records of a SHG summary string, compares the totals, and checks old
	 * loan and saving entries against the new string. Returns 0 when everything matches,
	 * otherwise a flag telling which check failed.
	 */
	public static int getBalChecking(String sdSTr, String statusCFlag, MBKDBHelper mbkdb, App app) {
		System.out.println("getBalChecking");
		int ushgrlc=0;int ushgclc=0;int umemlc=0;

		Runtime.getRuntime().gc(); //free the memory by using this option

		// values is indexed by fixed slots: 0 to 19 hold the SLSL code totals and 20 to 40 the
		// SAML code totals. The indexes 41 to 92 are set by single records. The totals below
		// depend on this layout, so a new slot must also be added to total or total1.
		int[] values = new int[93]; int total=0; int total1=0;
		int[] valuesL=new int[4]; int[] valuesA=new int[3]; int[] valuesSave=new int[2];
		int[] valuesL_newloans=new int[5]; int[] valuesA_newloans=new int[5];
		// Records are separated by "^" and fields by "$". Each record is trimmed before its prefix
		// is tested, so leading spaces do not hide a record.
		String[] new_data = sdSTr.split("\\^");
		for (int i = 0; i < new_data.length; i++) {
			String record = new_data[i].trim();
			System.gc();
			String[] temp = record.split("\\$");
			// SLSL amounts from field 11 are summed into total; an unknown loan code is counted in
			// ushgrlc but its amount is dropped.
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
				valuesL[0] += Integer.parseInt(temp[20]); //OCCLO recovery
			}
			// OCCL block ends here
			else if (record.startsWith("SLGF$")) {
				System.out.println("Record-SLGF: " + record);
				// SLGF and the other single records overwrite their slots, so when a record type
				// repeats only the last one counts.
				values[41] = Integer.parseInt(temp[3]); // LL op
				values[42] = Integer.parseInt(temp[4]); // LL rec
				values[43] = Integer.parseInt(temp[5]); // LL clo
				values[44] = Integer.parseInt(temp[6]); // AL op
				values[45] = Integer.parseInt(temp[7]); // AL rec
				values[46] = Integer.parseInt(temp[8]); // AL clo
				values[47] = Integer.parseInt(temp[9]); // OAL op
				values[48] = Integer.parseInt(temp[10]); // OAL rec
				values[70] = Integer.parseInt(temp[11]); // Saving amount
				// Only a 17-field SLGF fills the BAN slots and valuesL[3]. At any length other
				// than 12 or 17, valuesL[3] keeps its earlier value, which is 0 unless an earlier
				// 17-field SLGF set it.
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
				if (code.equals("LL")) {
					// SAML amounts come from field 12, one position later than SLSL, because the
					// loan code sits in field 3 instead of 2.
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
				// The four BAN/MAL recovery fields are read only from a 12-field SABD; any other
				// length zeroes them.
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
				// A 4-field SIPC has no amount or others field, and its principal sits in field 2
				// instead of 4.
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
		// total holds the SLSL and SLGF slots, the SLGS, SLHS, SLES and SLOS savings (62, 63, 64,
		// 66), SIPC interest and principal, and the VERC field 2. The savings in 65, 67, 68 and 69
		// are parsed but left out of both totals.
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
		total += values[70] + values[73] + values[74] + values[76];
		total += valuesL[0] + valuesL[1] + valuesL[2] + valuesL[3] + valuesL_newloans[0] + valuesL_newloans[1]
				+ valuesL_newloans[2] + valuesL_newloans[3] + valuesL_newloans[4];
		total += values[85] + values[86] + values[91] + values[92];
		total += valuesSave[0] + valuesSave[1];
		// total1 holds the SAML slots 20 to 40 (including OWN in 40), SABD and SAID, and the
		// amount and others fields of SIPC. Any malformed number elsewhere makes parseInt throw
		// before this point.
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
			total1 = total;
		}
		int flag = 0;
		// With a "DSTR" status only the totals are compared; the old string from ShgMaster is
		// never read, so flags 2 to 8 can only come from other statuses.
		if (statusCFlag.trim().equals("DSTR")) {
			if (total == total1) {

			} else {
				flag = 1;
				Runtime.getRuntime().gc();
			}
		} else {
			if (total == total1) {

				// Assumes ShgMaster has a row for the current SHG id; an empty result makes get(0)
				// throw instead of returning a flag.
				String old_str = mbkdb.getTableColDataByCond("ShgMaster", "shgSdString", new String[]{"shgid"}, new String[]{app.getShgId()}).get(0).get(0).toString().trim();
				System.out.println("oldSDString:" + old_str);
				String old_data[] = old_str.split("\\^");
				int old_dataCount = old_data.length;
				// Checks stop at the first failure, so the returned flag names only the first
				// mismatching old record in old-string order, not every mismatch.
				for (int i = 0; i < old_dataCount; i++) {
					String old_record = old_data[i];
					// The SHG id plus the trailing "$" in the prefix limits the check to old
					// records of the current SHG, so an id that is only a prefix of another id
					// does not match.
					if (old_record.startsWith("SLSL$"+ app.getShgId() +"$")) {
						
						String old_temp[] = old_record.split("\\$");
						if (Integer.parseInt(old_temp[11]) > 0) {
							if (!checkOldLoansIntoNewLoansString(old_record, new_data)) {
								flag = 2;
								break;
							}

						}

					} else if (old_record.startsWith("OCCL$" + app.getShgId() + "$")) {
						String OCCLTemp[] = old_record.split("\\$");
						// Old OCCL records are checked only when field 40 is positive, while the
						// new OCCL tally uses field 20, so an old OCCL record needs at least 41
						// fields.
						if (Integer.parseInt(OCCLTemp[40]) > 0) {
							if (!checkOldLoansIntoNewLoansString(old_record, new_data)) {
								flag = 3;
								break;
							}

						}
					} else if (old_record.startsWith("SAML$" + app.getShgId() + "$")) {
						String OCCLTemp[] = old_record.split("\\$");
						if (Integer.parseInt(OCCLTemp[12]) > 0) {
							if (!checkOldLoansIntoNewLoansString(old_record, new_data)) {
								flag = 4;
								break;
							}

						}

					}
					else if (old_record.startsWith("SLGS$" + app.getShgId() + "$")) {
						String OCCLTemp[] = old_record.split("\\$");

						// The old saving balance is compared with the value just parsed from the
						// new SLGS record; values[62] stays 0 when the new string has no SLGS
						// record.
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
		return flag;
	}

	/**
	 * Returns true only when old saving plus the receipt total minus the payment total equals the
	 * new saving. For example old 1000, receipts 200 and payments 50 must give a new saving of
	 * 1150. A code with no MeetingInformation row counts as 0.
	 */
	public static boolean checkOldSavIntoNewSavString(int oldSavingAmt, int newSavingAmt, String savingRCode,
			String savingPCode, MBKDBHelper mbkdb, App app) {
		int rSavAmt = 0;
		int pSavAmt = 0;
		int rIndex = mbkdb.getCountByValues("MeetingInformation", new String[] { "shg_id", "form_flag" },
				new String[] { app.getShgId(), savingRCode.trim() });
		int pIndex = mbkdb.getCountByValues("MeetingInformation", new String[] { "shg_id", "form_flag" },
				new String[] { app.getShgId(), savingPCode.trim() });

		if (rIndex > 0) {
			// Only the first matching row's trans_tot is used, even when the count shows several
			// rows.
			rSavAmt = Integer.parseInt(mbkdb.getTableColDataByCond("MeetingInformation", "trans_tot", new String[] {"shg_id", "form_flag" }, new String[] { app.getShgId(), savingRCode.trim() }).get(0).get(0).toString().trim());
		}

		if (pIndex > 0) {
			pSavAmt = Integer.parseInt(mbkdb.getTableColDataByCond("MeetingInformation", "trans_tot", new String[] { "shg_id", "form_flag" }, new String[] {app.getShgId(), savingPCode.trim() }).get(0).get(0).toString().trim());
		}
		boolean savFlag = false;
		if ((oldSavingAmt + rSavAmt) - pSavAmt == newSavingAmt) {
			savFlag = true;

		}
		return savFlag;

	}

	/**
	 * Returns true when any new record with the same five-character prefix has the same key fields
	 * as the old record; it stops at the first match. The fields are joined with no separator
	 * before comparing, so "1"+"23" and "12"+"3" count as equal.
	 */
	public static boolean checkOldLoansIntoNewLoansString(String oldString, String[] newString) {
		int newStringCount = newString.length;
		boolean statusFlag = false;
		for (int i = 0; i < newStringCount; i++) {
			if (newString[i].startsWith(oldString.substring(0, 5))) {

				String oldSpilt[] = oldString.trim().split("\\$");
				String newSpilt[] = newString[i].trim().split("\\$");
				String strCode = oldString.substring(0, 5);
				if (strCode.equals("SLSL$")) {

					// An SLSL record is matched on fields 1, 2 and 5 only; the amount in field 11
					// is not compared.
					if ((oldSpilt[1].trim() + oldSpilt[2].trim() + oldSpilt[5].trim()).equals((newSpilt[1].trim()
							+ newSpilt[2].trim() + newSpilt[5].trim()))) {
						return true;
					}
				} else if (strCode.equals("SAML$")) {

					// A SAML record also compares field 3, the loan code, so the same member's
					// loan under another code does not count as a match.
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

		return statusFlag;

	}

	
}
