package nk.bluefrog.mbk.helper;

import java.util.List;

import nk.bluefrog.mbk.App;

/*
 * Routines that read saved loan records, look up their matching
 * repayment and demand records, and rebuild the records with updated figures.
 */
public class SummaryTables {

    /**
     * Drops the leading form flag and returns the remaining '$' fields, so index 0 of the result
     * is field 1 of the record. For example, "SAML$S1$M2" gives ["S1","M2"]. A string with no '$'
     * gives an empty array.
     */
    public static String[] getChangeArray(String data){
        String temp[] = data.split("\\$");
        String d[] = new String[temp.length-1];
        for(int i=0;i<d.length;i++){
            d[i] = temp[i+1];
        }
        return d;
    }

    /**
     * Rebuilds each saved SAML record of this group, taking figures from its first matching MMLR
     * repayment record. The records are joined by '^', and each one, including the last, is
     * followed by a '^'.
     */
    public static String getMemberRepaymentLoans(App app, MBKDBHelper mbkdh, String meetDate){
        String memData = "";
        String shgID = app.getShgId();

        List<List<String>> lmemrepay = mbkdh.getTableColDataByCond("MemberLoans","form_str",
                new String[]{"shg_id", "meet_flag"}, new String[]{shgID,"SD"});
        if(lmemrepay.size() > 0){
            int mrecCount = lmemrepay.size();
            for(int j=0;j < mrecCount;j++) {
                String oldRecord = lmemrepay.get(j).get(0).toString().trim();
                // Rows that do not start with this group's SAML prefix are left out of the result
                // entirely. They are not copied through unchanged.
                if (oldRecord.startsWith("SAML$" + shgID)) {
                    System.out.println("mlRecord: " + oldRecord);
                    // The indices below are shifted by one against the stored record because the
                    // flag has been removed. So temp[1] is stored field 2.
                    String temp[] = getChangeArray(oldRecord);
                    int len = temp.length;
                    List<List<String>> lMMLR = mbkdh.getTableColDataByCond("MemberLoanRepayment", "form_str",
                            new String[]{"form_flag", "shg_id", "member_id", "loan_code", "loan_sanctioned_date"}, new String[]{"MMLR", shgID, temp[1], temp[2], temp[4]});
                    if (lMMLR.size() > 0) {
                        String record = lMMLR.get(0).get(0).toString().trim();
                        System.out.println("MMLR-record: " + record);
                        String tmp[] = record.split("\\$");
                        String[] emiValues;
                        // CCL loans pass an extra argument, which is field 26 of the repayment
                        // record when it has exactly 27 fields and "3" otherwise.
                        if(temp[2].equals("CCL")){
                            temp[11] = "" + tmp[14];
                            // getEMIValues returns at least three '$'-separated values, which fill
                            // temp[12] to temp[14].
                            emiValues = LoanFunctions.getEMIValues(temp[6], temp[7], temp[9], temp[11], temp[2],1, tmp.length == 27 ? tmp[26] : "3").split("\\$");

                        } else {
                            temp[11] = "" + tmp[14];
                            emiValues = LoanFunctions.getEMIValues(temp[6], temp[7], temp[9], temp[11], temp[2], 1).split("\\$");
                        }
                        temp[12] = emiValues[0];
                        temp[13] = emiValues[1];
                        temp[14] = emiValues[2];
                        temp[15] = "" + tmp[15];
                        temp[16] = "" + tmp[17];
                        // Throws NumberFormatException unless both copied fields are plain
                        // integers.
                        temp[17] = "" + (Integer.parseInt(temp[15]) + Integer.parseInt(temp[16]));
                        temp[18] = "" + tmp[16];
                        System.out.println("len: " + len);
                        // The meeting date goes in the last slot. A 21-field record also gets a
                        // "0" before it, and any longer record has field 20 overwritten, with
                        // later fields kept.
                        if (temp.length == 20) {
                            temp[19] = "" + meetDate;
                        } else if (temp.length == 21) {
                            temp[19] = "0";
                            temp[20] = "" + meetDate;
                        } else {
                            temp[20] = "" + meetDate;
                        }

                        // The flag removed by getChangeArray is put back in front, so the rebuilt
                        // record keeps its original field count.
                        String rec = "SAML";
                        for (int k = 0; k < len; k++) {
                            rec = rec + "$" + temp[k];
                        }
                        memData += rec + "^";
                        System.out.println("Modified-M: "+rec);
                    } else {
                        memData += oldRecord + "^";
                    }
                }
                System.gc();
            }
        }
        return memData;

    }

    /**
     * Does the same for SHG loans. SLSL records take figures from their MSLR repayment, and OCCL
     * records take them from their MRCL, MDCL and MECL records.
     */
    public static String getShgRepaymentLoans(App app,String meetDate, MBKDBHelper mbkdh){
        Runtime.getRuntime().gc();
        String shgID = app.getShgId();
        String shgData = "";

        List<List<String>> lShgRepayment = mbkdh.getTableColDataByCond("ShgLoans", "form_str",
                new String[]{"shg_id", "meet_flag"}, new String[]{shgID,"SD"});
        if(lShgRepayment.size() > 0){
            int srecCount = lShgRepayment.size();
            for(int j=0;j < srecCount;j++) {
                String oldRecord = lShgRepayment.get(j).get(0).toString().trim();
                if (oldRecord.startsWith("SLSL$" + shgID)) {
                    System.out.println("slRecord: " + oldRecord);
                    // As in the member routine, temp is shifted by one against the stored fields.
                    String temp[] = getChangeArray(oldRecord);
                    int len = temp.length;
                    List<List<String>> lmslr = mbkdh.getTableColDataByCond("ShgLoanRepayment", "form_str",
                            new String[]{"form_flag", "shg_id", "loan_code", "loan_account_no", "loan_sanctioned_date"}, new String[]{"MSLR", shgID, temp[1], temp[3], temp[4]});
                    if (lmslr.size() > 0) {
                        String record = lmslr.get(0).get(0).toString().trim();
                        System.out.println("MSLR-record: " + record);
                        String tmp[] = record.split("\\$");

                        temp[10] = "" + tmp[14];
                        System.out.println("MSLR-Step 1");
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
                        temp[16] = "" + (Integer.parseInt(temp[14]) + Integer.parseInt(temp[15]));
                        System.out.println("MSLR-Step 6 temp[16]" + temp[16]);
                        temp[17] = "" + tmp[16];
                        System.out.println("MSLR-Step 7 tmp[16]" + tmp[16] + meetDate);
                        // The record layout is one field shorter than SAML, so these slot numbers
                        // are one lower.
                        if (temp.length == 19) {
                            temp[18] = "" + meetDate;
                        } else if (temp.length == 20) {
                            temp[18] = "0";
                            temp[19] = "" + meetDate;
                        } else {
                            temp[19] = "" + meetDate;
                        }
                        System.out.println("MSLR-Step 8" + meetDate);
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
                    // This branch uses a plain split with the flag kept at index 0, so the indices
                    // here match the stored fields. The rebuild below starts at 1 to avoid writing
                    // the flag twice.
                    String temp[] = oldRecord.split("\\$");
                    int len = temp.length;
                    List<List<String>> lMRCL = mbkdh.getTableColDataByCond("ShgLoanRepayment", "form_str",
                            new String[]{"form_flag", "shg_id", "loan_code", "loan_account_no", "loan_sanctioned_date"}, new String[]{"MRCL", shgID, temp[2], temp[3], temp[4]});
                    if (lMRCL.size() > 0) {
                        String recordMRCL = lMRCL.get(0).get(0).toString().trim();
                        System.out.println("MRCL-record: " + recordMRCL);
                        String tmp[] = recordMRCL.split("\\$");
                        // When a repayment exists, its figures are added onto the running totals
                        // in fields 31, 32 and 39. The remaining fields are replaced.
                        temp[20] = "" + tmp[14];
                        String emiValues[] = LoanFunctions.updateCCLEMIValues(tmp[14].trim(), temp[13], temp[15]).split("\\$");
                        temp[26] = "" + emiValues[0];
                        temp[27] = "" + emiValues[1];
                        temp[28] = "" + emiValues[2];
                        temp[31] = "" + (Integer.parseInt(temp[31]) + Integer.parseInt(tmp[12]));
                        temp[32] = "" + (Integer.parseInt(temp[32]) + Integer.parseInt(tmp[13]));
                        temp[33] = "" + tmp[15];
                        temp[34] = "" + tmp[17];
                        temp[35] = "" + (Integer.parseInt(tmp[15]) + Integer.parseInt(tmp[17]));
                        temp[39] = "" + (Integer.parseInt(temp[39]) + Integer.parseInt(tmp[23]));
                        temp[41] = "" + tmp[24];
                        temp[42] = "" + meetDate;
                    }
                    // The drawal step runs after repayment. Its EMI values overwrite the ones just
                    // set from MRCL, this time based on field 40 after the drawal is added.
                    List<List<String>> lMDCL = mbkdh.getTableColDataByCond("ShgLoans", "form_str",
                            new String[]{"form_flag", "shg_id", "loan_code", "loan_account_no", "loan_sanctioned_date"}, new String[]{"MDCL", shgID, temp[2], temp[3], temp[4]});
                    if (lMDCL.size() > 0) {
                        String recordMDCL = lMDCL.get(0).get(0).toString().trim();
                        System.out.println("MDCL-record: " + recordMDCL);
                        String tmp[] = recordMDCL.split("\\$");
                        temp[40] = "" + (Integer.parseInt(temp[40]) + Integer.parseInt(tmp[9]));
                        String emiValues[] = LoanFunctions.updateCCLEMIValues(temp[40], temp[13], temp[15]).split("\\$");
                        temp[26] = "" + emiValues[0];
                        temp[27] = "" + emiValues[1];
                        temp[28] = "" + emiValues[2];
                        temp[12] = "" + tmp[10];
                        temp[21] = "" + (Integer.parseInt(temp[21]) + Integer.parseInt(tmp[9]));
                        temp[22] = "" + meetDate;
                        temp[23] = "" + tmp[9];
                        // Field 41 is reduced by the drawal amount here, and the MECL step below
                        // adjusts it again.
                        temp[41] = "" + (Integer.parseInt(temp[41]) - Integer.parseInt(tmp[9]));
                    }
                    List<List<String>> lMECL = mbkdh.getTableColDataByCond("ShgLoans", "form_str",
                            new String[]{"form_flag", "shg_id", "loan_code", "loan_account_no", "loan_sanctioned_date"}, new String[]{"MECL", shgID, temp[2], temp[3], temp[4]});
                    if (lMECL.size() > 0) {
                        String recordMECL = lMECL.get(0).get(0).toString().trim();
                        System.out.println("MECL-record: " + recordMECL);
                        String tmp[] = recordMECL.split("\\$");
                        // Field 41 must be adjusted before field 29 is overwritten, because the
                        // old field 29 is subtracted. For example, a balance of 100 with old 29 =
                        // 10 and new tmp[5] = 25 gives 115.
                        temp[41] = "" + (Integer.parseInt(temp[41]) + Integer.parseInt(tmp[5]) - Integer.parseInt(temp[29]));
                        temp[29] = "" + tmp[5];
                        temp[30] = "" + tmp[7];
                        // Field 16 may hold a decimal. It is parsed as a float, and the sum is
                        // cast back to an int, which truncates toward zero.
                        temp[16] = "" + (int) (Float.parseFloat(temp[16]) + Integer.parseInt(tmp[10]));
                        System.out.println("Values: " + (int) (Float.parseFloat(temp[16]) + Integer.parseInt(tmp[10])));
                    }
                    // The record is rebuilt only if at least one of the three lookups matched.
                    // Otherwise the stored text is passed through unchanged.
                    if (lMRCL.size() > 0 || lMDCL.size() > 0 || lMECL.size() > 0) {
                        String rec = "OCCL";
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
     * Sums field 9 of the first MDCL record found for each of this group's OCCL loans. It returns
     * 0 when there are none.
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
                        totDrawlAmt += Integer.parseInt(tmp[9]);
                    }

                }
                System.gc();
            }
        }

        Runtime.getRuntime().gc();
        return totDrawlAmt;
    }
}
