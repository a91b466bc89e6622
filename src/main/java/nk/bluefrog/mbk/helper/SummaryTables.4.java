package nk.bluefrog.mbk.helper;
import java.util.List;

import nk.bluefrog.mbk.App;

/**
 * Builds per-group totals from loan rows and startup-balance strings; each array slot is fixed by
 * the code below, so callers and this method must agree on every index.
 */
public class SummaryTables {

    // Builds the loan and balance summary arrays for a group by reading loan and startup balance records.
    public static int[][] getOldSummary_new(
            App app,
            MBKDBHelper mbkdh,
            int lsize,
            int asize) {

        Runtime.getRuntime().gc();

        String shgID = app.getShgId();

        int ldata[], adata[];

        ldata = new int[lsize];
        adata = new int[asize];

        List<List<String>> lldbdata = null;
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
                // Only group loans whose form_flag is SLSL or OCCL are summed; other rows are
                // skipped without parsing their amount.
                if (flag.equals("SLSL") || flag.equals("OCCL")) {
                    code = temp.get(0).toString().trim();
                    amt = temp.get(1).toString().trim();

                    // Group loan codes map to ldata slots 10 to 29, then 36 and 40 to 44; an
                    // unknown code is ignored here, unlike the member loop below.
                    if (code.equals("LL")) //LL
                    {
                        // Amounts must be plain integers after trimming; an empty or decimal value
                        // makes parseInt throw and aborts the whole summary.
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
        // The group loan rows are no longer needed once summed, so they are cleared before the
        // next query.
        lldbdata.clear();

        List<List<String>> lldbdata1 = null;
        lldbdata1 = mbkdh.getTableColDataByCond(
                "MemberLoans",
                "loan_code,loan_updatedbal",
                new String[]{"shg_id"},
                new String[]{shgID});

        // Member loan amounts are summed into adata, using different slots from ldata for the same
        // codes, for example LL goes to ldata[10] but adata[1].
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
                    // Every member loan code not listed above is pooled into adata[0], so a newly
                    // added code lands here until it gets its own slot.
                    adata[0] += Integer.parseInt(amt); // any other loan code
                }

            }
        }
        lldbdata1.clear();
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
                // Records are dollar-separated, with the type tag in field 0 and the group id in
                // field 1; values start at index 2 or 3 depending on the record type.
                String temp[] = record.split("\\$");

                // The prefix match on tag plus group id has no trailing separator, so an id that
                // is a prefix of another group's id also matches.
                if (record.startsWith("SLGF" + "$" + shgID))
                {
                    // An SLGF record needs at least 16 fields; fields 3 to 15 fill fixed ldata
                    // slots, and field 16 is optional.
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
                    // With exactly 16 fields there is no field 16 and slot 39 stays 0; with more,
                    // field 16 is added both to ldata[39] and to adata[32].
                    if (temp.length == 16) {
                        ldata[39] = 0;
                    } else {
                        ldata[39] = Integer.parseInt(temp[16]);
                        // adata[32] accumulates rather than being assigned, because an SABD record
                        // also adds into it, so the final value is the sum of both records
                        // whatever their order.
                        adata[32] += Integer.parseInt(temp[16]);
                    }
                } else if (record.startsWith("SLGS" + "$" + shgID)) {
                    // Single-value records such as SLGS carry their amount at index 2, and a later
                    // record of the same type overwrites the earlier one.
                    ldata[0] = Integer.parseInt(temp[2]);
                } else if (record.startsWith("SLHS" + "$" + shgID)) {
                    ldata[1] = Integer.parseInt(temp[2]);
                } else if (record.startsWith("SLES" + "$" + shgID)) {
                    ldata[2] = Integer.parseInt(temp[2]);
                } else if (record.startsWith("SLOS" + "$" + shgID)) {
                    ldata[3] = Integer.parseInt(temp[2]);
                } else if (record.startsWith("SABD" + "$" + shgID)) {
                    // An SABD record needs at least 12 fields; fields 7 to 11 are trimmed before
                    // parsing, unlike fields 3 to 6.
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
                    // An SAID record needs at least 12 fields; fields 3 to 11 fill adata slots 29
                    // and 21 to 28.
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
        // Slots that no row or record touched stay 0, because Java zero-fills new int arrays.
        return new int[][]{ldata, adata};
    }
}
