/*
 * Bilingual text tables for a self-help-group bookkeeping app: screen captions, report headings,
 * loan-type names, button texts and alert messages, all held in public static fields of nested
 * classes with no methods. Callers read a field directly and pick a row by language and then a
 * position within that row, with English in row 0 and Telugu in row 1 throughout. Because the
 * fields are not final, any write to an element changes the text every later reader in the process
 * sees. Positions are the only link between the two language rows, so an entry added to one row
 * needs its partner at the same index in the other.
 */
package nk.bluefrog.mbk.helper;

// Reason-type list and the nested PreviousMeetingReportsLabels holder with the label tables
// for the meeting reports (English row first, Telugu row second).
public class MBKLabels {


    /**
     * Loan-reason captions in a flat array with no language dimension, unlike the tables below, so
     * it holds English text only and is indexed by reason position alone. It has eight entries:
     * index 0 is "Consumption", 3 is "Education", 7 is "Member", and index 8 or higher throws
     * ArrayIndexOutOfBoundsException. Its order is the only mapping from a stored reason index to
     * its caption, so inserting a value shifts every later caption and changes how existing
     * indices read back.
     */
    public static String[] resaonType = {"Consumption", "IGA", "Emergency",
            "Education", "Dairy", "Agriculture", "Marriage", "Member"};

    /**
     * Static holder for every caption used by the previous-meeting report screens; it has no
     * instances or methods, so callers reach it as MBKLabels.PreviousMeetingReportsLabels.field.
     * Most of its tables carry a third, empty row after English and Telugu, so any read from row 2
     * throws ArrayIndexOutOfBoundsException. Several amount-label tables have an empty Telugu row
     * as well, which means a Telugu lookup into them fails the same way rather than falling back
     * to English.
     */
    public static class PreviousMeetingReportsLabels{

        /**
         * Report titles indexed as labels[report][language][part], with five reports: 0 member
         * savings, 1 member loans, 2 SHG loans, 3 liabilities and assets, 4 receipts and payments.
         * Each language row has four parts: the title, the "on:" text, and two column captions
         * that are empty strings for the first three reports and filled for the two-sided reports.
         * For example labels[3][0][2] is "Liabilities" and labels[4][0][3] is "Payments". The
         * report numbers here match heads only up to 2; heads numbers receipts, payments, assets
         * and liabilities separately as 3 to 6.
         */
        public static String[][][] labels = {
                {{"Member Savings Report ","on:","",""},{" సభ్యురాలి పొడుపుల వివరాలు"," మీద : ","",""},{}},
                {{"Member Loans Report ","on:","",""},{"సభ్యురాలి అప్పు వివరాలు"," మీద : ","",""},{}},
                {{"SHG Loans Report ","on:","",""},{"సంఘ రుణ వివరాలు"," మీద : ","",""},{}},
                {{"Liabilities and Assets Report ","on:","Liabilities","Assets"},{"భాద్యతలు మరియు  ఆస్తుల  వివరాలు ","మీద:","భాద్యతలు","ఆస్తులు"},{}},
                {{"Receipts and Payments Report ","on:","Receipts","Payments"},{"వసూళ్లు మరియు చెల్లింపుల వివరాలు ","మీద","వసూళ్లు","చెల్లింపులు"},{}}
        };
        /**
         * Savings sub-headings as savSubHeads[language][column], two columns per language: column
         * 0 for the current meeting, column 1 for the running total up to the date. Row 2 is
         * empty, so only indices 0 and 1 are usable as the language index.
         */
        public static String savSubHeads[][] = {{"Current Meeting","Till Date"},{"ప్రస్తుత సమావేశం","తేదీ వరకు"},{}};
        /**
         * Loan sub-headings with column 0 for principal and column 1 for interest, in English and
         * Telugu rows; the text is read exactly as written, including its spelling, so callers
         * comparing captions must use it unchanged.
         */
        public static String lonSubHeads[][] = {{"Prinicipal","Interest"},{"అసలు","వడ్డీ"},{}};
        /**
         * Two-column heading for the liabilities side: column 0 names the line item and column 1
         * its amount. Same [language][column] shape as the other sub-head tables, with an empty
         * third row.
         */
        public static String liabSubHeads[][] = {{"Liabilities","Amount"},{"భాద్యతలు","మొత్తం"},{}};
        /**
         * Two-column heading for the assets side, paired in shape with liabSubHeads so both sides
         * of the liabilities and assets report can share one drawing routine indexed by column 0
         * and 1.
         */
        public static String assestSubHeads[][] = {{"Assest","Amount"},{"ఆస్తులు","మొత్తం"},{}};
        /**
         * Two-column heading for the receipts side of the receipts and payments report: item
         * caption at 0, amount at 1, one row per language.
         */
        public static String recpSubHeads[][] = {{"Receipts","Amount"},{"వసూళ్లు","మొత్తం"},{}};
        /**
         * Two-column heading for the payments side, matching recpSubHeads in shape so the two
         * sides of the report line up column for column.
         */
        public static String paymentSubHeads[][] = {{"Payments","Amount"},{"చెల్లింపులు","మొత్తం"},{}};

        //reports labels: one per amount of the section, in the order SummaryTables.getAllSummary writes them
        public static String recepitsReportLabels[][] = {{"Opening Cash Balance", "Opening Bank Balance",
                "SAVINGS from Members", "HEALTH SAVINGS from Members", "EDUCATION SAVINGS from Members", "OTHER SAVINGS from Members",
                "principle paid for LINKAGE LOAN ", "principle paid for TFI LOAN -BANK", "principle paid for BRIDGE LOAN-BANK",
                "principle paid for DAIRY LOAN-BANK", "principle paid for POP LOAN", "principle paid for VO INTERNAL LOAN",
                "principle paid for CIF LOAN", "principle paid for LAND LOAN", "principle paid for CMSA LOAN", "principle paid for EDUCATION LOAN",
                "principle paid for BULK FINANCE", "principle paid for HN LOAN", "principle paid for HRF LOAN",
                "principle paid for SGSY SUBSIDY FUND",
                "principle paid for IWMP LOAN", "principle paid for APRLP LOAN", "principle paid for SC_ST CORPORATION",
                "principle paid for MAHILA BANK", "principle paid for STHREE NIDHI", "principle paid for OTHER AGENCIES LOAN",
                "principle paid for INTERNAL FUNDS","interest paid for LINKAGE LOAN ","interest paid for TFI LOAN -BANK",
                "interest paid for BRIDGE LOAN-BANK", "interest paid for DAIRY LOAN-BANK",
                "interest paid for POP LOAN", "interest paid for VO INTERNAL LOAN",
                "interest paid for CIF LOAN", "interest paid for LAND LOAN", "interest paid for CMSA LOAN",
                "interest paid for EDUCATION LOAN", "interest paid for BULK FINANCE", "interest paid for HN LOAN",
                "interest paid for HRF LOAN",
                "interest paid for SGSY SUBSIDY FUND", "interest paid for IWMP LOAN", "interest paid for APRLP LOAN",
                "interest paid for SC_ST CORPORATION", "interest paid for MAHILA BANK", "interest paid for STHREE NIDHI",
                "interest paid for OTHER AGENCIES LOAN", "interest paid for Internal Funds",
                "New LINKAGE LOAN  to SHG", "New TFI LOAN -BANK to SHG", "New BRIDGE LOAN-BANK to SHG",
                "New DAIRY LOAN-BANK to SHG", "New POP LOAN to SHG", "New VO INTERNAL LOAN to SHG",
                "New CIF LOAN to SHG", "New LAND LOAN to SHG", "New CMSA LOAN to SHG",
                "New EDUCATION LOAN to SHG", "New BULK FINANCE to SHG", "New HN LOAN to SHG",
                "New HRF LOAN to SHG",
                "New SGSY SUBSIDY FUND to SHG", "New IWMP LOAN to SHG", "New APRLP LOAN to SHG",
                "New SC_ST CORPORATION to SHG", "New Mahila Bank Loan to SHG", "New STHREE NIDHI to SHG",
                "New OTHER AGENCIES to SHG", "AABY Insurance premium", "YSR Abhayahastam premium",
                "Loan Insurance premium", "Cattel Insurance premium", "Janasri Bhima Yojana premium",
                "Health Insurance premium", "Penalties", "Entry/Membership Fee", "Gender savings",
                "Service Charges", "Others", "AABY Insurance Claim", "YSR Abhayahastam Claim",
                "Loan Insurance Claim", "Cattel Insurance Claim", "Janasri Bhima Yojana Claim",
                "Health Insurance Claim", "Refund of Share Capital in VO", "Refund of Saving in VO", "Refund of Share Capital in Sthree Nidhi",
                "Refund of Saving in Sthree Nidhi", "Refund of Share Capital in Mahila Bank",
                "Refund of Saving in Mahila Bank", "Refund of Term Deposits in Bank",
                "Refund of Investiments in Other Organizations", "Other Payables – Received", "Other receivables – received",
                "Revolving Fund", "SGSY Subsidy Fund", "Fixed Assets Sale", "Pavalavaddi Received to SHG",
                "Other Grants", "POP Fund", "Grants for Assets","Interest on SB Account",
                "Interest on Investiments", "Cash Withdrawn from Bank", "Cash Deposited in Bank",
                "New Cash Credit to SHG", "VLR Received to SHG", "NPM Contributiion", "Principal collected for Cash Credit LOAN",
                "Interest collected for Cash Credit LOAN", "Catail infusion",
                "SN Savings", "VO Savings", "New NRLM to SHG", "Principal collected for NRLM",
                "Interest collected for NRLM", "New SCSP-SERP to SHG", "Principal collected for SCSP-SERP", "Interest collected for SCSP-SERP",
                "New TSP-SERP to SHG", "Principal collected for TSP-SERP", "Interest collected for TSP-SERP", "New HDIF Loan to SHG",
                "Principal collected for HDIF Loan", "Interest collected for HDIF Loan", "New VRF Loan to SHG", "Principal collected for VRF Loan",
                "Interest collected for VRF Loan"}, {}};

        /**
         * Payment line captions, English only; the Telugu row is empty, so a Telugu index throws.
         * Order runs: 20 principal and 20 interest entries by loan source, new member loans
         * including own-fund loans, the four savings kinds, refunds, premiums, investments,
         * expenses, the closing cash and bank balances in the middle, then the later cash-credit,
         * NRLM, SCSP-SERP, TSP-SERP, HDIF and VRF groups appended at the end. Unlike the receipts
         * table it has no internal-funds principal or interest entry, so the same loan source sits
         * at different indices in the two tables. Some captions end with a space, which exact
         * string comparison will not ignore.
         */
        public static String paymentsReportLabels[][] = {{
                "principle paid for LINKAGE LOAN ", "principle paid for TFI LOAN -BANK", "principle paid for BRIDGE LOAN-BANK",
                "principle paid for DAIRY LOAN-BANK", "principle paid for POP LOAN", "principle paid for VO INTERNAL LOAN",
                "principle paid for CIF LOAN", "principle paid for LAND LOAN", "principle paid for CMSA LOAN", "principle paid for EDUCATION LOAN",
                "principle paid for BULK FINANCE", "principle paid for HN LOAN", "principle paid for HRF LOAN",
                "principle paid for SGSY SUBSIDY FUND",
                "principle paid for IWMP LOAN", "principle paid for APRLP LOAN", "principle paid for SC_ST CORPORATION",
                "principle paid for MAHILA BANK", "principle paid for STHREE NIDHI", "principle paid for OTHER AGENCIES LOAN",
                "interest paid for LINKAGE LOAN ", "interest paid for TFI LOAN -BANK", "interest paid for BRIDGE LOAN-BANK",
                "interest paid for DAIRY LOAN-BANK", "interest paid for POP LOAN", "interest paid for VO INTERNAL LOAN",
                "interest paid for CIF LOAN", "interest paid for LAND LOAN", "interest paid for CMSA LOAN", "interest paid for EDUCATION LOAN",
                "interest paid for BULK FINANCE", "interest paid for HN LOAN", "interest paid for HRF LOAN",
                "interest paid for SGSY SUBSIDY FUND",
                "interest paid for IWMP LOAN", "interest paid for APRLP LOAN", "interest paid for SC_ST CORPORATION",
                "interest paid for MAHILA BANK", "interest paid for STHREE NIDHI", "interest paid for OTHER AGENCIES LOAN",
                "New LINKAGE LOAN  to Members", "New TFI LOAN -BANK to Members", "New BRIDGE LOAN-BANK to Members",
                "New DAIRY LOAN-BANK to Members", "New POP LOAN to Members", "New VO INTERNAL LOAN to Members",
                "New CIF LOAN to Members", "New LAND LOAN to Members", "New CMSA LOAN to Members",
                "New EDUCATION LOAN to Members", "New BULK FINANCE to Members", "New HN LOAN to Members",
                "New HRF LOAN to Members",
                "New SGSY SUBSIDY FUND to Members", "New IWMP LOAN to Members", "New APRLP LOAN to Members",
                "New SC_ST CORPORATION to Members", "New Mahila Bank Loan to Members", "New STHREE NIDHI to Members",
                "New OTHER AGENCIES to Members", "New Own Fund Loans to Members", "SAVINGS from Members", "HEALTH SAVINGS from Members",
                "EDUCATION SAVINGS from Members", "OTHER SAVINGS from Members", "SN Savings Refund", "VO Savings Refund",
                "AABY Insurance Claim",
                "YSR Abhayahastam Claim Refund", "Loan Insurance Claim Refund", "Cattel Insurance Claim Refund",
                "Janasri Bhima Yojana Claim Refund", "Health Insurance Claim Refund", "AABY Insurance premium",
                "YSR Abhayahastam premium", "Loan Insurance premium", "Cattel Insurance premium",
                "Janasri Bhima Yojana premium", "Health Insurance premium", "Share Capital in VO", "Saving in VO",
                "Share Capital in Sthree Nidhi", "Saving in Sthree Nidhi", "Share Capital in Mahila Bank", "Saving in Mahila Bank",
                "Term Deposits in Bank", "Investiments in Other Organizations", "Other Payables- Paid",
                "Other receivables – paid", "Revolving fund Refund", "Gender Fund Payment", "Fixed Assets Purches",
                "Pavalavaddi paid to Members", "SHG Entry/Membership fee paid to VO", "Penalties paid to VO",
                "Honorarium", "Travel Expenditure", "Other Expenses", "Stationary", "Audit Charges", "Bank Charges",
                "Cash Withdrawn from Bank", "Cash Deposited in Bank", "Closing Cash Balance", "Closing Bank Balance", "VLR Paid to Member",
                "Principal paid for Cash Credit LOAN", "Interest paid for Cash Credit LOAN", "New Cash Credit Loan  to Members",
                "Principal paid for NRLM", "Interest paid for NRLM", "New NRLM to Members", "Principal paid for SCSP-SERP",
                "Interest paid for SCSP-SERP", "New SCSP-SERP to Members", "Principal paid for TSP-SERP", "Interest paid for TSP-SERP",
                "New TSP-SERP to Members", "Principal paid for HDIF Loan", "Interest paid for HDIF Loan", "New HDIF Loan to Members",
                "Principal paid for VRF Loan", "Interest paid for VRF Loan", "New VRF Loan to Members"}, {}};

        /**
         * Liability line captions, English only with an empty Telugu row. The four savings kinds
         * come first, then grants and other payments, then 20 SHG borrowing sources, then surplus,
         * contribution, premium and claim items, with later sources such as NRLM, SCSP-SERP,
         * TSP-SERP, HDIF and VRF at the end. Worked example: index 0 to 3 are the savings, 4 to 9
         * the fund and grant items, so index 10 is "SHG Borrowings From LINKAGE LOAN " with its
         * trailing space, while in asstReportLabels the linkage entry is at index 1.
         */
        public static String libReportLabels[][] = {{
                "SAVINGS from Members", "HEALTH SAVINGS from Members", "EDUCATION SAVINGS from Members", "OTHER SAVINGS from Members",
                "Revolving Fund in SHG", "SGSY Fund", "POP Fund", "Grants for Assets", "Other Grants", "Other Payments",
                "SHG Borrowings From LINKAGE LOAN ", "SHG Borrowings From TFI LOAN -BANK", "SHG Borrowings From BRIDGE LOAN-BANK",
                "SHG Borrowings From DAIRY LOAN", "SHG Borrowings From POP LOAN", "SHG Borrowings From VO INTERNAL LOAN",
                "SHG Borrowings From CIF LOAN", "SHG Borrowings From LAND LOAN", "SHG Borrowings From CMSA LOAN",
                "SHG Borrowings From EDUCATION LOAN", "SHG Borrowings From BULK FINANCE", "SHG Borrowings From HN LOAN",
                "SHG Borrowings From HRF LOAN", "SHG Borrowings From SGSY SUBSIDY FUND", "SHG Borrowings From IWMP LOAN", "SHG Borrowings From APRLP LOAN",
                "SHG Borrowings From SC_ST CORPORATION", "SHG Borrowings From MAHILA BANK", "SHG Borrowings From STHREE NIDHI",
                "SHG Borrowings From OTHER AGENCIES LOAN", "Excess Income", "Gender Contribution", "Pavalavaddi received to shg",
                "Member Insurance Premium","Shg Insurance Claim", "VLR Payable to Members","SHG Borrowings- Cash Credit",
                "Liabilities Reconciliation-Variation", "NPM Contribution", "Catail infusion",
                "SN Savings", "VO Savings", "YSR Vaddi Rayithi", "YSR Aasara", "Pasupu Kunkuma -1", "Pasupu Kunkuma -2",
                "SHG Borrowings From NRLM", "SHG Borrowings From SCSP-SERP", "SHG Borrowings From TSP-SERP", "SHG Borrowings From HDIF Loan",
                "SHG Borrowings From VRF Loan"},
                {}};

        /**
         * Asset line labels, in English only; the second row is empty. Unlike the liabilities
         * table, this list begins with an INTERNAL FUNDS borrowing entry and ends with extra
         * loan-source and balance entries. Because of this, positions in this table do not line up with
         * positions in libReportLabels.
         */
        public static String asstReportLabels[][] = {{
                "Member Borrowings From INTERNAL FUNDS", "Member Borrowings From LINKAGE LOAN ", "Member Borrowings From TFI LOAN -BANK",
                "Member Borrowings From BRIDGE LOAN-BANK", "Member Borrowings From DAIRY LOAN", "Member Borrowings From POP LOAN",
                "Member Borrowings From VO INTERNAL LOAN", "Member Borrowings From CIF LOAN", "Member Borrowings From LAND LOAN",
                "Member Borrowings From CMSA LOAN", "Member Borrowings From EDUCATION LOAN", "Member Borrowings From BULK FINANCE",
                "Member Borrowings From HN LOAN", "Member Borrowings From HRF LOAN", "Member Borrowings From SGSY SUBSIDY FUND", "Member Borrowings From IWMP LOAN",
                "Member Borrowings From APRLP LOAN", "Member Borrowings From SC_ST CORPORATION", "Member Borrowings From MAHILA BANK",
                "Member Borrowings From STHREE NIDHI", "Member Borrowings From OTHER AGENCIES LOAN", "SHG Sharecapital in VO", "SHG Savings in VO",
                "SHG Sharecapital in Sthree Nidhi", "SHG Savings in Sthree Nidhi", "SHG Sharecapital Mahila Bank",
                "SHG Savings Mahila Bank", "Term Deposit", "Other Investiments", "Fixed Assets", "Other Receivables",
                "Closing Cash Balance", "Closing Bank Balance", "excess expenditure", "Pavalavaddi paid to members",
                "Shg Insurance Premium", "Member Insurance Claim",  "VLR Receivable from Bank","Member Loans- Cash Credit",
                "Assets Reconciliation-Variation", "Members Loans From NRLM","Members Loans From SCP-SERP","Members Loans From TSP-SERP",
                "Members Loans From HDIF Loan", "Members Loans From VRF Loan", "YSR Vaddi Rayithi", "YSR Aasara",
                "Pasupu Kunkuma -1", "Pasupu Kunkuma -2"},
                {}};



        /**
         * Column and row captions for the report tables, indexed as
         * heads[report][language][position], with reports 0 to 6 as marked by the inline comments
         * and an empty third language row in each. Entries ending in ",c" and entries starting
         * with "H_" keep those markers in the stored text; a lookup returns them unchanged, and
         * the Telugu rows carry the same markers at the same positions, some with English text.
         * Example: "Demand,c" is heads[1][0][7] for member loans but heads[2][0][6] for SHG loans,
         * because the SHG table drops member name and reason and adds an account number, giving 10
         * columns instead of 11.
         */
        public static String[][][] heads = {
                //0-Memebr Savings
                {
                        {
                                "S.No",
                                "Member Name",
                                "General Savings,c",
                                "Health Savings,c",
                                "Education Savings,c",
                                "Other Savings,c",
                                "Saving Total,c"
                        },
                        {
                                "S.No",
                                "సభ్యురాలి పేరు",
                                " సాధారణ పొదుపులు,c",
                                "ఆరోగ్య పొదుపులు,c",
                                "విద్యా పొదుపులు,c",
                                "ఇతర పొదుపులు,c",
                                "పొదుపులు  మొత్తం,c"
                        },
                        {

                        }
                },

                //1-Loans
                {
                        {
                                "S.No",
                                "Member Name",
                                "Type of Loan",
                                "Reason For Loan",
                                "Loan Sanctioned Date",
                                "Laon Sanctioned Amount",
                                "Loan Bal Before Loan",
                                "Demand,c",
                                "Paid Amount,c",
                                "Loan Bal After",
                                "Over Due,c"
                        },
                        {
                                "S.No",
                                "సభ్యురాలి పేరు",
                                "అప్పు రకం",
                                "అప్పు తీసుకొనుటకు కారణము",
                                "అప్పు మంజూరు తేది",
                                "మంజూరు చేసిన అప్పు మొత్తం",
                                "అప్పు నిల్వ అప్పుకు ముందు",
                                "డిమ్యాండ్,c",
                                "చెలించిన మొత్తం,c",
                                "అప్పు నిల్వ అప్పుకు  తరువాత",
                                "బకాయి,c"
                        },
                        {

                        }
                },

                //2-SHG Banklinkage
                {
                        {
                                "S.No",
                                "Type of Loan",
                                "Loan Account Number",
                                "Loan Sanctioned Date",
                                "Laon Sanctioned Amount",
                                "Loan Bal Before Loan",
                                "Demand,c",
                                "Paid Amount,c",
                                "Loan Bal After",
                                "Over Due,c"
                        },
                        {
                                "S.No",
                                "రుణ రకం",
                                "ఋణ అకౌంట్ నంబర్",
                                "ఋణం మంజూరు తేదీ",
                                "మంజూరు చేసిన ఋణం   మొత్తం",
                                "ఋణం  నిల్వ   రుణానికి ముందు  ",
                                "డిమ్యాండ్,c",
                                "చెలించిన మొత్తం,c",
                                "ఋణం  నిల్వ   రుణానికి  తరువాత",
                                "బకాయి,c"
                        },
                        {

                        }
                },

                //3-Group Receipts
                {
                        {
                                "H_Member Saving Collections",
                                "Mandatory Savings from Members",
                                "Health Savings from Members",
                                "Education Savings from Members",
                                "Other Savings from Members",
                                "H_Member Insurance Premium",
                                "AABY Insurance Premium",
                                "YSR Abhayahastam Premium",
                                "Loan Insurance Premium",
                                "Cattle Insurance Premium",
                                "Janasri Bima Yojana Premium",
                                "Health Insurance premium",
                                "H_Member Other Collections",
                                "Penalties",
                                "Entry/Membership Fee",
                                "Contibutions to Gender Fund",
                                "Service Charges",
                                "Others",
                                "NPM Contributiion",
                                "H_Member Loan Principal Collected Repay",
                                "Principal collected for LINKAGE LOAN Member",
                                "Principal collected for TFI LOAN -BANK",
                                "Principal collected for BRIDGE LOAN-BANK",
                                "Principal collected for DAIRY LOAN-BANK",
                                "Principal collected for POP LOAN",
                                "Principal collected for VO INTERNAL LOAN",
                                "Principal collected for CIF LOAN",
                                "Principal collected for LAND LOAN",
                                "Principal collected for CMSA LOAN",
                                "Principal collected for EDUCATION LOAN",
                                "Principal collected for BULK FINANCE",
                                "Principal collected for HN LOAN",
                                "Principal collected for HRF LOAN",
                                "Principal collected for HDIF LOAN",
                                "Principal collected for VRF LOAN",
                                "Principal collected for SGSY SUBSIDY FUND",
                                "Principal collected for IWMP LOAN",
                                "Principal collected for APRLP LOAN",
                                "Principal collected for SC_ST CORPORATION",
                                "Principal collected for MAHILA BANK",
                                "Principal collected for STHREE NIDHI",
                                "Principal collected for OTHER AGENCIES LOAN",
                                "Principal collected for INTERNAL FUNDS",
                                "Principal collected for for Cash Credit LOAN",
                                "H_Member Loan Interest Collected Repay",
                                "Interest collected for LINKAGE LOAN",
                                "Interest collected for TFI LOAN -BANK",
                                "Interest collected for BRIDGE LOAN-BANK",
                                "Interest collected for DAIRY LOAN-BANK",
                                "Interest collected for POP LOAN",
                                "Interest collected for VO INTERNAL LOAN",
                                "Interest collected for CIF LOAN",
                                "Interest collected for LAND LOAN",
                                "Interest collected for CMSA LOAN",
                                "Interest collected for EDUCATION LOAN",
                                "Interest collected for BULK FINANCE",
                                "Interest collected for HN LOAN",
                                "Interest collected for HRF LOAN",
                                "Interest collected for HDIF LOAN",
                                "Interest collected for VRF LOAN",
                                "Interest collected for SGSY SUBSIDY FUND",
                                "Interest collected for IWMP LOAN",
                                "Interest collected for APRLP LOAN",
                                "Interest collected for SC_ST CORPORATION",
                                "Interest collected for MAHILA BANK",
                                "Interest collected for STHREE NIDHI",
                                "Interest collected for OTHER AGENCIES LOAN",
                                "Interest collected for Internal Funds",
                                "Interest collected for for Cash Credit LOAN",
                                "H_SHG Insurance Claim",
                                "AABY Insurance Claim",
                                "YSR Abhayahastam Claim",
                                "Loan Insurance Claim",
                                "Cattel Insurance Claim",
                                "Janasri Bima Yojana Claim",
                                "Health Insurance Claim",
                                "H_SHG Investment Refund",
                                "Refund of Share Capital in VO",
                                "Refund of Savings in VO",
                                "Refund of Share Capital in Sthree Nidhi ",
                                "Refund of Savings in Sthree Nidhi",
                                "Refund of Share Capital in Mahila Bank ",
                                "Refund of Savings in Mahila Bank ",
                                "Refund of Term Deposits in Bank",
                                "Refund of Investiments in Other Organizations",
                                "H_SHG New Loans",
                                "New LINKAGE LOAN to SHG",
                                "New TFI LOAN-BANK to SHG",
                                "New BRIDGE LOAN-BANK to SHG",
                                "New DAIRY LOAN-BANK to SHG",
                                "New POP LOAN to SHG",
                                "New VO INTERNAL LOAN to SHG",
                                "New CIF LOAN to SHG",
                                "New LAND LOAN to SHG",
                                "New CMSA LOAN to SHG",
                                "New EDUCATION LOAN to SHG",
                                "New BULK FINANCE to SHG",
                                "New HN LOAN to SHG",
                                "New HRF LOAN to SHG",
                                "New HDIF LOAN to SHG",
                                "New VRF LOAN to SHG",
                                "New SGSY SUBSIDY FUND to SHG",
                                "New IWMP LOAN to SHG",
                                "New APRLP LOAN to SHG",
                                "New SC_ST CORPORATION to SHG",
                                "New Mahila Bank Loan to SHG",
                                "New STHREE NIDHI to SHG",
                                "New OTHER AGENCIES to SHG",
                                "New Cash Credit to SHG",
                                "H_Cash Withdrawn from Saving",
                                "Cash Withdrawn from Saving Bank",
                                "H_Cash Deposited in Saving",
                                "Cash Deposited in Saving Bank",
                                "H_Other Receivables",
                                "Other Payables Received",
                                "Other Receivables Received",
                                "Revolving Fund ",
                                "SGSY Subsidy Fund ",
                                "Fixed Assets Sale ",
                                "Pavalavaddi Received to SHG",
                                "Other Grants",
                                "POP Fund ",
                                "Grants for Assets ",
                                "Interest on SB Account ",
                                "Interest on Investments ",
                                "H_VLR Received to SHG",
                                "H_Opening Cash Balance",
                                "H_Opening Bank Balance",
                                "H_Catail infusion"
                        },
                        {
                                "H_Member Saving Collections",
                                "సభ్యుల నుండి సాధారణ/నిర్బంధ పొదుపులు వసూలు",
                                "సభ్యుల నుండి ఆరోగ్య పొదుపులు వసూలు",
                                "సభ్యుల నుండి విద్యా పొదుపులు వసూలు ",
                                "సభ్యుల నుండి ఇతర పొదుపులు వసూలు",
                                "H_Member Insurance Premium",
                                "సభ్యుల నుంచి ఆమ్ ఆద్మీ భీమా యోజన ప్రీమియం వసూలు",
                                "సభ్యుల నుంచి వై.ఎస్.ఆర్.అభయహస్తం ప్రీమియం వసూలు",
                                "సభ్యుల నుంచి రుణ బీమా ప్రీమియం వసూలు",
                                "సభ్యుల నుంచి పశువులు భీమా ప్రీమియం వసూలు",
                                "సభ్యుల నుంచి జనశ్రీ బీమా యోజన ప్రీమియం వసూలు",
                                "సభ్యుల నుంచి ఆరోగ్య భీమా ప్రీమియం వసూలు",
                                "H_Member Other Collections",
                                "సభ్యుల నుంచి జరిమానాలు",
                                "సభ్యుల నుంచి ఎంట్రీ/సభ్యత్వ రుసుము",
                                "సభ్యుల నుంచి జెండర్ కాంట్రిబ్యూషన్",
                                "సభ్యుల నుంచి  సేవ రుసుములు",
                                "సభ్యుల నుంచి  ఇతరములు",
                                " ఎన్.పి.ఎమ్ కాంట్రిబ్యూషన్ ",
                                "H_Member Loan Principal Collected Repay",
                                "లింకేజే నిధి అప్పులు కి సభ్యులు చెల్లించిన అసలు",
                                "టి.ఎఫ్.ఐ లోన్ కి సభ్యులు చెల్లించిన అసలు",
                                "బ్రిడ్జి  లోన్ కి సభ్యులు చెల్లించిన అసలు",
                                "డైరీ  లోన్ కి సభ్యులు చెల్లించిన అసలు",
                                "పి.ఓ.పి లోన్ కి సభ్యులు చెల్లించిన అసలు",
                                "వి.వో అంతర్గత లోన్ కి సభ్యులు చెల్లించిన అసలు",
                                "సి.ఐ.ఎఫ్ లోన్ కి సభ్యులు చెల్లించిన అసలు",
                                "ల్యాండ్ లోన్ కి సభ్యులు చెల్లించిన అసలు",
                                "సి.ఎం.ఎస్.ఏ లోన్ కి సభ్యులు చెల్లించిన అసలు",
                                "విద్య నిధి అప్పులు కి సభ్యులు చెల్లించిన అసలు",
                                "బుల్క్ ఫైనాన్స్ అప్పులు కి సభ్యులు చెల్లించిన అసలు",
                                "హెచ్.ఎన్ లోన్ కి సభ్యులు చెల్లించిన అసలు",
                                "హెచ్.ఆర్.ఎఫ్ లోన్ కి సభ్యులు చెల్లించిన అసలు",
                                "HDIF లోన్ కి సభ్యులు చెల్లించిన అసలు",
                                "VRF లోన్ కి సభ్యులు చెల్లించిన అసలు",
                                "ఎస్.జి.ఎస్.వై సబ్సిడీ నిధి అప్పులకు సభ్యులు చెల్లించిన అసలు",
                                "ఐ.డబ్ల్యు.ఎం.పి లోన్ కి సభ్యులు చెల్లించిన అసలు",
                                "ఏ.పి.ఆర్.ఎల్.పి లోన్ కి సభ్యులు చెల్లించిన అసలు",
                                "ఎస్సీ ఎస్టి కార్పోరేషన్ లోన్ కి సభ్యులు చెల్లించిన అసలు",
                                "మహిళా బ్యాంకు లోన్ కి సభ్యులు చెల్లించిన అసలు",
                                "స్త్రీ నిధి లోన్ కి సభ్యులు చెల్లించిన అసలు",
                                "ఇతర సంస్థల లోన్ కి సభ్యులు చెల్లించిన అసలు",
                                "అంతర్గత నిధుల అప్పులకు సభ్యులు చెల్లించిన అసలు  ",
                                "క్యాష్ క్రెడిట్ రుణం కి చెల్లించిన అసలు",
                                "H_Member Loan Interest Collected Repay",
                                "బ్యాంకు లింకేజే  నిధి అప్పులు కి సభ్యులు చెల్లించిన వడ్డీ",
                                "టి.ఎఫ్.ఐ లోన్ కి సభ్యులు చెల్లించిన వడ్డీ",
                                "బ్రిడ్జి  లోన్ కి సభ్యులు చెల్లించిన వడ్డీ",
                                "డైరీ  లోన్ కి సభ్యులు చెల్లించిన వడ్డీ",
                                "పి.ఓ.పి లోన్ కి సభ్యులు చెల్లించిన వడ్డీ",
                                "వి.వోఅంతర్గత  లోన్ కి సభ్యులు చెల్లించిన వడ్డీ",
                                "సి.ఐ.ఎఫ్ లోన్ కి సభ్యులు చెల్లించిన వడ్డీ",
                                "ల్యాండ్ లోన్ కి సభ్యులు చెల్లించిన వడ్డీ",
                                "సి.ఎం.ఎస్.ఏ లోన్ కి సభ్యులు చెల్లించిన వడ్డీ",
                                "విద్య నిధి అప్పులు కి సభ్యులు చెల్లించిన వడ్డీ",
                                "బుల్క్  ఫైనాన్స్ అప్పులు కి సభ్యులు చెల్లించిన వడ్డీ",
                                "హెచ్.ఎన్ లోన్ కి సభ్యులు చెల్లించిన వడ్డీ",
                                "హెచ్.ఆర్.ఎఫ్ లోన్ కి సభ్యులు చెల్లించిన వడ్డీ",
                                "HDIF లోన్ కి సభ్యులు చెల్లించిన వడ్డీ",
                                "VRF లోన్ కి సభ్యులు చెల్లించిన వడ్డీ",
                                "ఎస్.జి.ఎస్.వై సబ్సిడీ కి సభ్యులు చెల్లించిన వడ్డీ",
                                "ఐ.డబ్ల్యు.ఎం.పి లోన్ కిసభ్యులు చెల్లించిన వడ్డీ",
                                "ఏ.పి.ఆర్.ఎల్.పి  లోన్ కి సభ్యులు చెల్లించిన వడ్డీ",
                                "ఎస్సీ ఎస్టి కార్పోరేషన్ లోన్ కి సభ్యులు చెల్లించిన వడ్డీ",
                                "మహిళా బ్యాంకు లోన్ కి సభ్యులు చెల్లించిన వడ్డీ",
                                "స్త్రీ నిధి లోన్ కి సభ్యులు చెల్లించిన వడ్డీ",
                                "ఇతర సంస్థల లోన్ కి సభ్యులు చెల్లించిన వడ్డీ",
                                "అంతర్గత నిధుల రుణాలపై చెల్లించిన వడ్డీ",
                                "క్యాష్ క్రెడిట్ రుణం కి చెల్లించిన వడ్డీ",
                                "H_SHG Insurance Claim",
                                "ఆమ్ ఆద్మీ భీమా యోజన క్లెయిమ్ వచినది",
                                "వై.ఎస్.ఆర్.అభయహస్తం క్లెయిమ్ వచినది",
                                "రుణ బీమా క్లెయిమ్ వచినది",
                                "పశువులు భీమా క్లెయిమ్ వచినది",
                                "జనశ్రీ బీమా యోజన క్లెయిమ్ వచినది",
                                "ఆరోగ్య భీమా క్లెయిమ్ వచినది",
                                "H_SHG Investment Refund",
                                "గ్రామ సంఘం నుంచి వాటాధనం వాపసు",
                                "గ్రామ సంఘం నుంచి పొదుపు వాపసు",
                                "స్త్రీ నిధి నుంచి వాటాధనం వాపసు",
                                "స్త్రీ నిధి నుంచి పొదుపు వాపసు",
                                "మహిళా బ్యాంకు నుంచి వాటాధనం వాపసు",
                                "మహిళా బ్యాంకు నుంచి పొదుపు వాపసు",
                                "బ్యాంకు టర్మ్ డిపోసిట్ వాపసు",
                                "ఇతర సంస్థలలోని పెట్టుబడులు వాపసు ",
                                "H_SHG New Loans",
                                "సంఘానికి బ్యాంకు లింకేజే రుణం",
                                "సంఘానికి టి.ఎఫ్.ఐ రుణం",
                                "సంఘానికి బ్రిడ్జి రుణం",
                                "సంఘానికి డైరీ  రుణం",
                                "సంఘానికి పి.ఓ.పి రుణం",
                                "సంఘానికి వి.వో అంతర్గత  రుణం",
                                "సంఘానికి సి.ఐ.ఎఫ్ రుణం",
                                "సంఘానికి ల్యాండ్ రుణం",
                                "సంఘానికి సి.ఎం.ఎస్.ఏ రుణం",
                                "సంఘానికి విద్య నిధి రుణం",
                                "సంఘానికి బుల్క్ ఫైనాన్స రుణం",
                                "సంఘానికి హెచ్.ఎన్ రుణం",
                                "సంఘానికి హెచ్.ఆర్.ఎఫ్ రుణం",
                                "సంఘానికి HDIF రుణం",
                                "సంఘానికి VRF రుణం",
                                "సంఘానికి ఎస్.జి.ఎస్.వై సబ్సిడీ ఫండ్ రుణం",
                                "సంఘానికి ఐ.డబ్ల్యు.ఎం.పి రుణం",
                                "సంఘానికి ఏ.పి.ఆర్.ఎల్.పి రుణం",
                                "సంఘానికి ఎస్సీ ఎస్టి కార్పోరేషన్ రుణం",
                                "సంఘానికి మహిళా బ్యాంకు రుణం",
                                "సంఘానికి స్త్రీ నిధి రుణం",
                                "సంఘానికి ఇతర సంస్థల రుణం ",
                                " సంఘానికి కొత్త  క్యాష్ క్రెడిట్ రుణం ",
                                "H_బ్యాంకు ఖాతా నుండి తీసిన మొత్తం",
                                "బ్యాంకు ఖాతా నుండి తీసిన మొత్తం ",
                                "H_బ్యాంకు ఖాతా లో జమచేసిన మొత్తం",
                                "బ్యాంకు ఖాతా లో జమచేసిన మొత్తం ",
                                "H_చెల్లించవలసిన ఇతరములు - (వచ్చినవి)",
                                "చెల్లించవలసిన ఇతరములు - (వచ్చినవి)",
                                "రావలసిన ఇతర మొత్తాలు - వచ్చిన",
                                "రివాల్వింగ్ ఫండ్ వచ్చినవి",
                                "ఎస్.జి.ఎస్.వై సబ్సిడీ ఫండ్ వచ్చినవి",
                                "స్థిరచరాస్తులు అమ్మకం",
                                "సంఘాని కి వచ్చిన పావలావడ్డి",
                                "వచ్చిన ఇతర గ్రాంట్స్ ",
                                "పి ఓ పి ఫండ్    ",
                                "ఆస్తులు కోసం గ్రాంటు  ",
                                "పొదుపు ఖాతా మీద వచ్చిన వడ్డీ",
                                "పెట్టుబడులు మీద వచ్చిన వడ్డీ   ",
                                "H_సంఘానికి వచ్చిన వి.యల్.అర్ ",
                                "H_ప్రారంభ నగదు నిల్వ",
                                "H_ప్రారంభ బ్యాంకు నిల్వ",
                                "H_Catail infusion"
                        },
                        {

                        }
                },

                //4-Group Payments
                {
                        {
                                "H_Member Saving Refunds",
                                "Refund of Mandatory Savings to Members",
                                "Refund of Health Savings to Members",
                                "Refund of Education Savings to Members",
                                "Refund of Other Savings to Members",
                                "H_Member Insurance Refund",
                                "AABY Insurance Claim Refund",
                                "YSR Abhayahastam Claim Refund",
                                "Loan Insurance Claim Refund",
                                "Cattle Insurance Claim Refund",
                                "Janasri Bima Yojana Claim Refund",
                                "Health Insurance Claim Refund",
                                "H_SHG Loan Principal Repay",
                                "Principal paid for LINKAGE LOAN ",
                                "Principal paid for TFI LOAN -BANK",
                                "Principal paid for BRIDGE LOAN-BANK",
                                "Principal paid for DAIRY LOAN-BANK",
                                "Principal paid for POP LOAN",
                                "Principal paid for VO INTERNAL LOAN",
                                "Principal paid for CIF LOAN",
                                "Principal paid for LAND LOAN",
                                "Principal paid for CMSA LOAN",
                                "Principal paid for EDUCATION LOAN",
                                "Principal paid for BULK FINANCE",
                                "Principal paid for HN LOAN",
                                "Principal paid for HRF LOAN",
                                "Principal paid for HDIF LOAN",
                                "Principal paid for VRF LOAN",
                                "Principal paid for SGSY SUBSIDY FUND",
                                "Principal paid for IWMP LOAN",
                                "Principal paid for APRLP LOAN",
                                "Principal paid for SC_ST CORPORATION",
                                "Principal paid for MAHILA BANK",
                                "Principal paid for STHREE NIDHI",
                                "Principal paid for OTHER AGENCIES LOAN",
                                "Principal paid for Cash Credit LOAN",
                                "H_SHG Loan Interest Repay",
                                "Interest paid for LINKAGE LOAN",
                                "Interest paid for TFI LOAN -BANK ",
                                "Interest paid for BRIDGE LOAN-BANK",
                                "Interest paid for DAIRY LOAN-BANK",
                                "Interest paid for POP LOAN ",
                                "Interest paid for VO INTERNAL LOAN ",
                                "Interest paid for CIF LOAN ",
                                "Interest paid for LAND LOAN ",
                                "Interest paid for CMSA LOAN ",
                                "Interest paid for EDUCATION LOAN ",
                                "Interest paid for BULK FINANCE ",
                                "Interest paid for HN LOAN ",
                                "Interest paid for HRF LOAN",
                                "Interest paid for HDIF LOAN",
                                "Interest paid for VRF LOAN",
                                "Interest paid for SGSY SUBSIDY FUND ",
                                "Interest paid for IWMP LOAN",
                                "Interest paid for APRLP LOAN",
                                "Interest paid for SC_ST CORPORATION ",
                                "Interest paid for MAHILA BANK ",
                                "Interest paid for STHREE NIDHI",
                                "Interest paid for OTHER AGENCIES LOAN",
                                "Interest paid for Cash Credit LOAN",
                                "H_SHG Insurance ",
                                "AABY Insurance Premium paid",
                                "YSR Abhayahastam Premium paid",
                                "Loan Insurance Premium paid",
                                "Cattle Insurance Premium paid",
                                "Janasri Bima Yojana Premium paid",
                                "Health Insurance Premium paid",
                                "H_SHG Investment",
                                "Share Capital in VO",
                                "SHG savings in VO ",
                                "Share Capital in Sthree Nidhi ",
                                "SHG savings in Sthree Nidhi",
                                "Share Capital in Mahila Bank",
                                "SHG savings in Mahila Bank",
                                "Term Deposits in Bank ",
                                "Investments in Other Organizations",
                                "H_Other Payments",
                                "Other Payables- Paid",
                                "Other Receivables paid",
                                "Revolving Fund Refund",
                                "Gender Fund Payment ",
                                "Fixed Assets Purchases",
                                "Pavalavaddi paid to Members",
                                "SHG Entry/Membership fee paid to VO",
                                "Penalties paid to VO",
                                "Honorarium ",
                                "Travel Expenses ",
                                "Other Expenses",
                                "Stationary Expenses",
                                "Audit Charges ",
                                "Bank Charges",
                                "H_NEW Member Loans",
                                "New LINKAGE LOAN to Members",
                                "New TFI LOAN -BANK to Members",
                                "New BRIDGE LOAN-BANK to Members",
                                "New DAIRY LOAN-BANK to Members",
                                "New POP LOAN to Members",
                                "New VO INTERNAL LOAN to Members",
                                "New CIF LOAN to Members",
                                "New LAND LOAN to Members",
                                "New CMSA LOAN to Members",
                                "New EDUCATION LOAN to Members",
                                "New BULK FINANCE to Members",
                                "New HN LOAN to Members",
                                "New HRF LOAN to Members",
                                "New HDIF LOAN to Members",
                                "New VRF LOAN to Members",
                                "New SGSY SUBSIDY FUND to Members",
                                "New IWMP LOAN to Members",
                                "New APRLP LOAN to Members",
                                "New SC_ST CORPORATION to Members",
                                "New Mahila Bank Loan to Members",
                                "New STHREE NIDHI to Members",
                                "New OTHER AGENCIES to Members",
                                "New Own Fund Loans to Members",
                                "New Cash Credit Loan to Members ",
                                "H_VLR Paid to Member",
                                "H_Cash Withdrawn from Saving",
                                "Cash Withdrawn from Saving Bank",
                                "H_Cash Deposited in Saving",
                                "Cash Deposited in Saving Bank ",
                                "H_Closing Cash Balance ",
                                "H_Closing Bank Balance"
                        },
                        {
                                "H_Member Saving Refunds",
                                "సభ్యుల నుండి సాధారణ/నిర్బంధ పొదుపులు వసూలు",
                                "సభ్యుల నుండి ఆరోగ్య పొదుపులు వసూలు",
                                "సభ్యుల నుండి విద్యా పొదుపులు వసూలు",
                                "సభ్యుల నుండి ఇతర పొదుపులు వసూలు ",
                                "H_Member Insurance Refund",
                                "ఆమ్ ఆద్మీ భీమా యోజన క్లెయిమ్ చెల్లింపు",
                                "వై.ఎస్.ఆర్.అభయహస్తం క్లెయిమ్ చెల్లింపు",
                                "రుణ బీమా క్లెయిమ్ చెల్లింపు",
                                "పశువులు భీమా క్లెయిమ్ చెల్లింపు",
                                "జనశ్రీ బీమా యోజన క్లెయిమ్ చెల్లింపు",
                                "జనశ్రీ బీమా యోజన క్లెయిమ్ చెల్లింపు",
                                "H_SHG Loan Principal Repay",
                                "లింకేజే నిధి రుణంకు సంఘం చెల్లించిన అసలు",
                                "టి.ఎఫ్.ఐ రుణంకు సంఘం చెల్లించిన అసలు",
                                "బ్రిడ్జి  రుణంకు సంఘం చెల్లించిన అసలు",
                                "డైరీ  రుణంకు సంఘం చెల్లించిన అసలు",
                                "పి.ఓ.పి రుణంకు సంఘం చెల్లించిన అసలు",
                                "వి.వో అంతర్గత రుణంకు సంఘం చెల్లించిన అసలు",
                                "సి.ఐ.ఎఫ్ రుణంకు సంఘం చెల్లించిన అసలు",
                                "ల్యాండ్ రుణంకు సంఘం చెల్లించిన అసలు",
                                "సి.ఎం.ఎస్.ఏ రుణంకు సంఘం చెల్లించిన అసలు",
                                "విద్య నిధి రుణంకు సంఘం చెల్లించిన అసలు",
                                "బుల్క్ ఫైనాన్స్ రుణంకు సంఘం చెల్లించిన అసలు",
                                "హెచ్.ఎన్ రుణంకు సంఘం చెల్లించిన అసలు",
                                "హెచ్.ఆర్.ఎఫ్ రుణంకు సంఘం చెల్లించిన అసలు",
                                "HDIF రుణంకు సంఘం చెల్లించిన అసలు",
                                "VRF రుణంకు సంఘం చెల్లించిన అసలు",
                                "ఎస్.జి.ఎస్.వై సబ్సిడీ నిధి రుణంకు సంఘం చెల్లించిన అసలు",
                                "ఐ.డబ్ల్యు.ఎం.పి రుణంకు సంఘం చెల్లించిన అసలు",
                                "ఏ.పి.ఆర్.ఎల్.పి రుణంకు సంఘం చెల్లించిన అసలు",
                                "ఎస్సీ ఎస్టి కార్పోరేషన్ రుణంకు సంఘం చెల్లించిన అసలు",
                                "మహిళా బ్యాంకు రుణంకు సంఘం చెల్లించిన అసలు",
                                "స్త్రీ నిధి రుణంకు సంఘం చెల్లించిన అసలు",
                                "ఇతర సంస్థల రుణంకు సంఘం చెల్లించిన అసలు",
                                "క్యాష్ క్రెడిట్ అప్పు కి చెల్లించిన అసలు  ",
                                "H_SHG Loan Interest Repay",
                                "బ్యాంకు లింకేజే  రుణంకు సంఘం చెల్లించిన వడ్డీ",
                                "టి.ఎఫ్.ఐ రుణంకు సంఘం చెల్లించిన వడ్డీ",
                                "బ్రిడ్జి  రుణంకు సంఘం చెల్లించిన వడ్డీ",
                                "డైరీ  రుణంకు సంఘం చెల్లించిన వడ్డీ",
                                "పి.ఓ.పి రుణంకు సంఘం చెల్లించిన వడ్డీ",
                                "వి.వో అంతర్గత  రుణంకు సంఘం చెల్లించిన వడ్డీ",
                                "సి.ఐ.ఎఫ్ రుణంకు సంఘం చెల్లించిన వడ్డీ",
                                "ల్యాండ్ రుణంకు సంఘం చెల్లించిన వడ్డీ",
                                "సి.ఎం.ఎస్.ఏ రుణంకు సంఘం చెల్లించిన వడ్డీ",
                                "విద్య రుణంకు సంఘం చెల్లించిన వడ్డీ",
                                "బుల్క్  ఫైనాన్స్ రుణంకు సంఘం చెల్లించిన వడ్డీ",
                                "హెచ్.ఎన్ రుణంకు సంఘం చెల్లించిన వడ్డీ",
                                "హెచ్.ఆర్.ఎఫ్ రుణంకు సంఘం చెల్లించిన వడ్డీ",
                                "HDIF రుణంకు సంఘం చెల్లించిన వడ్డీ",
                                "VRF రుణంకు సంఘం చెల్లించిన వడ్డీ",
                                "ఎస్.జి.ఎస్.వై సబ్సిడీ రుణంకు సంఘం చెల్లించిన వడ్డీ",
                                "ఐ.డబ్ల్యు.ఎం.పి రుణంకు సంఘం చెల్లించిన వడ్డీ",
                                "ఏ.పి.ఆర్.ఎల్.పి  రుణంకు సంఘం చెల్లించిన వడ్డీ",
                                "ఎస్సీ ఎస్టి కార్పోరేషన్ రుణంకు సంఘం చెల్లించిన వడ్డీ",
                                "మహిళా బ్యాంకు రుణంకు సంఘం చెల్లించిన వడ్డీ",
                                "స్త్రీ నిధి రుణంకు సంఘం చెల్లించిన వడ్డీ",
                                "ఇతర సంస్థల రుణంకు సంఘం చెల్లించిన వడ్డీ",
                                "క్యాష్ క్రెడిట్ అప్పు కి చెల్లించిన వడ్డీ   ",
                                "H_SHG Insurance ",
                                "ఆమ్ ఆద్మీ భీమా యోజన ప్రీమియం చెల్లింపు",
                                "వై.ఎస్.ఆర్.అభయహస్తం ప్రీమియం చెల్లింపు",
                                "రుణ బీమా ప్రీమియం చెల్లింపు",
                                "పశువులు భీమా ప్రీమియం చెల్లింపు",
                                "జనశ్రీ బీమా యోజన ప్రీమియం చెల్లింపు",
                                "ఆరోగ్య భీమా ప్రీమియం చెల్లింపు ",
                                "H_SHG Investment",
                                "గ్రామ సంఘం లో వాటాధనం చెల్లింపు",
                                "గ్రామ సంఘం లో పొదుపు చెల్లింపు",
                                "స్త్రీ నిధిలో వాటాధనం చెల్లింపు",
                                "స్త్రీ నిధిలో పొదుపు చెల్లింపు",
                                "మహిళా బ్యాంకు లో వాటాధనం చెల్లింపు",
                                "మహిళా బ్యాంకు లో పొదుపు చెల్లింపు",
                                "బ్యాంకు లో టర్మ్ డిపోసిట్ చెల్లింపు",
                                "ఇతర సంస్థలలో పెట్టుబడులు చెల్లింపు",
                                "H_Other Payments",
                                "చెల్లించవలసిన ఇతరములు - చెల్లింపు",
                                "రావలసిన ఇతర మొత్తాలు - చెల్లింపు",
                                "రివాల్వింగ్ ఫండ్ వాపసు",
                                "జెండర్ ఫండ్ వాపసు",
                                "స్థిర ఆస్తులు కొనుగోలు",
                                " సభ్యులకు ఇచ్చిన పావలావడ్డి",
                                "గ్రామ సంఘానికి చెల్లించిన సంఘం ప్రవేశ / సభ్యత్వం రుసుము ",
                                "గ్రామ సంఘానికి చెల్లించిన జరిమానాలు",
                                "గౌరవ వేతనము",
                                "ప్రయాణం ఖర్చు",
                                "ఇతర ఖర్చులు",
                                "స్టేషనరి ఖర్చులు",
                                "ఆడిట్ చార్జీలు",
                                "బ్యాంకు చార్జీలు  ",
                                "H_NEW Member Loans",
                                "సభ్యులకు బ్యాంకు లింకేజే రుణం",
                                "సభ్యులకు టి.ఎఫ్.ఐ రుణం",
                                "సభ్యులకు బ్రిడ్జి రుణం",
                                "సభ్యులకు డైరీ  రుణం",
                                "సభ్యులకు పి.ఓ.పి రుణం",
                                "సభ్యులకు వి.వో అంతర్గత  రుణం",
                                "సభ్యులకు సి.ఐ.ఎఫ్ రుణం",
                                "సభ్యులకు ల్యాండ్ రుణం",
                                "సభ్యులకు సి.ఎం.ఎస్.ఏ రుణం",
                                "సభ్యులకు విద్య నిధి రుణం",
                                "సభ్యులకు బుల్క్ ఫైనాన్స రుణం",
                                "సభ్యులకు హెచ్.ఎన్ రుణం",
                                "సభ్యులకు హెచ్.ఆర్.ఎఫ్ రుణం",
                                "సభ్యులకు HDIF రుణం",
                                "సభ్యులకు VRF రుణం",
                                "సభ్యులకు ఎస్.జి.ఎస్.వై సబ్సిడీ ఫండ్ రుణం",
                                "సభ్యులకు ఐ.డబ్ల్యు.ఎం.పి రుణం",
                                "సభ్యులకు ఏ.పి.ఆర్.ఎల్.పి రుణం",
                                "సభ్యులకు ఎస్సీ ఎస్టి కార్పోరేషన్ రుణం",
                                "సభ్యులకు మహిళా బ్యాంకు రుణం",
                                "సభ్యులకు స్త్రీ నిధి రుణం",
                                "సభ్యులకు ఇతర సంస్థల రుణం",
                                "సభ్యులకు అంతర్గత నిధులు అప్పులు",
                                "సభ్యులకి కొత్త  క్యాష్ క్రెడిట్ రుణం ",
                                "H_సభ్యులకి చెల్లించిన వి.యల్.అర్ ",
                                "H_బ్యాంకు ఖాతా నుండి తీసిన మొత్తం ",
                                "బ్యాంకు ఖాతా నుండి తీసిన మొత్తం ",
                                "H_బ్యాంకు ఖాతా లో జమచేసిన మొత్తం",
                                "బ్యాంకు ఖాతా లో జమచేసిన మొత్తం",
                                "H_ముగింపు నగదు నిల్వ ",
                                "H_ముగింపు బ్యాంకు నిల్వ  "
                        },
                        {

                        }
                },

                //5-Assets
                {
                        {
                                "H_Member Loans",
                                "Members Loans From INTERNAL FUNDS",
                                "Members Loans From LINKAGE LOAN",
                                "Members Loans From TFI LOAN BANK",
                                "Members Loans From BRIDGE LOAN-BANK",
                                "Members Loans From DAIRY LOAN",
                                "Members Loans From POP LOAN",
                                "Members Loans From VO INTERNAL LOAN",
                                "Members Loans From CIF LOAN",
                                "Members Loans From LAND LOAN",
                                "Members Loans From CMSA LOAN",
                                "Members Loans From EDUCATION LOAN",
                                "Members Loans From BULK FINANCE",
                                "Members Loans From HN LOAN",
                                "Members Loans From HRF LOAN",
                                "Members Loans From HDIF LOAN",
                                "Members Loans From VRF LOAN",
                                "Members Loans From SGSY SUBSIDY FUND",
                                "Members Loans From IWMP LOAN",
                                "Members Loans From APRLP LOAN",
                                "Members Loans From SC ST CORPORATION",
                                "Members Loans From MAHILA BANK",
                                "Members Loans From STHREE NIDHI",
                                "Members Loans From OTHER AGENCIES",
                                "Members Loans From Cash_Credit",
                                "H_Shg Investment",
                                "Share Capital in VO",
                                "SHG Savings in VO",
                                "Share Capital in Sthree Nidhi",
                                "SHG Savings in Sthree Nidhi",
                                "Share Capital in Mahila Bank",
                                "SHG Savings in Mahila Bank",
                                "Term Deposits in Bank",
                                "Investiments in Other Organizations",
                                "H_Purchase of Fixed Assets",
                                "H_Other Receivables",
                                "H_Pavalavaddi paid to members",
                                "H_SHG Insurance Premium",
                                "H_Member Insurance Claim",
                                "H_Excess Expenditure",
                                "H_Closing Balance",
                                "Cash at SHG",
                                "Cash in Bank",
                                "H_Assets Reconciliation-Variation",
                                "H_VLR Receivable Bank"
                        },
                        {
                                "H_Member Loans",
                                "సభ్యులు చెల్లించవలసిన అంతర్గత నిధుల అప్పులు",
                                "సభ్యులు చెల్లించవలసిన లింకేజే అప్పులు",
                                "సభ్యులు చెల్లించవలసిన టి.ఎఫ్.ఐ అప్పులు",
                                "సభ్యులు చెల్లించవలసిన బ్రిడ్జి అప్పులు",
                                "సభ్యులు చెల్లించవలసిన డైరీ అప్పులు",
                                "సభ్యులు చెల్లించవలసిన పి.ఓ.పి ఫండ్ అప్పులు",
                                "సభ్యులు చెల్లించవలసిన వి.వో. అంతర్గత  అప్పులు",
                                "సభ్యులు చెల్లించవలసిన సి.ఐ.ఎఫ్ అప్పులు",
                                "సభ్యులు చెల్లించవలసిన  ల్యాండ్ అప్పులు",
                                "సభ్యులు చెల్లించవలసిన సి.ఎం.ఎస్.ఏ. అప్పులు",
                                "సభ్యులు చెల్లించవలసిన విద్యా నిధి అప్పులు",
                                "సభ్యులు చెల్లించవలసిన బల్క్ ఫైనాన్సు అప్పులు",
                                "సభ్యులు చెల్లించవలసిన హెచ్.ఎన్. అప్పులు",
                                "సభ్యులు చెల్లించవలసిన హెచ్.ఆర్.ఎఫ్. అప్పులు",
                                "సభ్యులు చెల్లించవలసిన HDIF అప్పులు",
                                "సభ్యులు చెల్లించవలసిన VRF అప్పులు",
                                "సభ్యులు చెల్లించవలసిన ఎస్.జి.ఎస్.వై సబ్సిడీ ఫండ్ అప్పులు",
                                "సభ్యులు చెల్లించవలసిన ఐ.డబ్ల్యు.ఎం.పి. అప్పులు",
                                "సభ్యులు చెల్లించవలసిన ఏ.పి.ఆర్.ఎల్.పి. అప్పులు",
                                "సభ్యులు చెల్లించవలసిన ఎస్సీ ఎస్టి కార్పొరేషన్ అప్పులు",
                                "సభ్యులు చెల్లించవలసిన మహిళా బ్యాంకు అప్పులు",
                                "సభ్యులు చెల్లించవలసిన స్త్రీ నిధి అప్పులు",
                                "సభ్యులు చెల్లించవలసిన ఇతర సంస్థల అప్పులు",
                                "Members Loans From Cash_Credit",
                                "H_Shg Investment",
                                "గ్రామ సంఘం లో వాటాధనం",
                                "గ్రామ సంఘం లో పొదుపు",
                                "స్త్రీ నిధిలో వాటాధనం",
                                "స్త్రీ నిధిలో పొదుపు",
                                "మహిళా బ్యాంకు లో వాటాధనం",
                                "మహిళా బ్యాంకు లో పొదుపు",
                                "బ్యాంకు లో టర్మ్ డిపోసిట్",
                                "ఇతర సంస్థలలో పెట్టుబడులు",
                                "H_ఆస్తుల కొనుగోలు",
                                "H_రావలసిన ఇతర మొత్తాలు ",
                                "H_సభ్యులకు ఇచ్చిన పావలావడ్డి ",
                                "H_సభ్యులకు ఇచ్చిన పావలావడ్డి ",
                                "H_సభ్యులు భీమా క్లెయిమ్",
                                "H_సంఘ లోటు  ",
                                "H_ముగింపు నగదు నిల్వ",
                                "సంఘం లో నగదు నిల్వ",
                                "బ్యాంకు లో నగదు నిల్వ",
                                "H_Assets Reconciliation-Variation",
                                "H_VLR Receivable Bank"
                        },
                        {

                        }
                },

                //6-Liability Details
                {
                        {
                                "H_Member Savings Grand",
                                "Mandatory Savings ",
                                "Health Savings ",
                                "Education Savings ",
                                "Other Savings ",
                                "H_Capital Grants Grand",
                                "Revolving Fund ",
                                "SGSY Subsidy Fund ",
                                "POP Fund ",
                                "Grants for Assets ",
                                "Other Grants ",
                                "Gender Contributions Fund",
                                "H_Accumulated Grand",
                                "Excess Income ",
                                "H_SHG Borrowings",
                                "SHG Borrowings From LINKAGE LOAN ",
                                "SHG Borrowings From TFI LOAN -BANK ",
                                "SHG Borrowings From BRIDGE LOAN-BANK ",
                                "SHG Borrowings From DAIRY LOAN ",
                                "SHG Borrowings From POP LOAN ",
                                "SHG Borrowings From VO INTERNAL LOAN ",
                                "SHG Borrowings From CIF LOAN ",
                                "SHG Borrowings From LAND LOAN ",
                                "SHG Borrowings From CMSA LOAN ",
                                "SHG Borrowings From EDUCATION LOAN ",
                                "SHG Borrowings From BULK FINANCE ",
                                "SHG Borrowings From HN LOAN ",
                                "SHG Borrowings From HRF LOAN ",
                                "SHG Borrowings From HDIF LOAN ",
                                "SHG Borrowings From VRF LOAN ",
                                "SHG Borrowings From SGSY SUBSIDY FUND ",
                                "SHG Borrowings From IWMP LOAN ",
                                "SHG Borrowings From APRLP LOAN ",
                                "SHG Borrowings From SC ST CORPORATION ",
                                "SHG Borrowings From MAHILA BANK ",
                                "SHG Borrowings From STHREE NIDHI ",
                                "SHG Borrowings From OTHER AGENCIES ",
                                "SHG Borrowings- Cash Credit",
                                "H_Other Payables",
                                "Other Payments ",
                                "Pavalavaddi received to SHG ",
                                "H_Member Insurance Premium",
                                "H_SHG Insurance Claims",
                                "H_VLR Payable to Members ",
                                "H_NPM Contribution",
                                "H_Liabilities Reconciliation-Variation",
                                "H_Catail Infusion"
                        },
                        {
                                "H_Member Savings Grand",
                                "సాధారణ పొదుపులు",
                                "ఆరోగ్య పొదుపులు",
                                "విద్యా పొదుపులు",
                                "ఇతర పొదుపులు",
                                "H_Capital Grants Grand",
                                "రివాల్వింగ్ ఫండ్",
                                "ఎస్ జి ఎస్ వై సబ్సిడీ ఫండ్",
                                "పి ఓ పి ఫండ్",
                                "ఆస్తుల కొరకు గ్రాంటులు",
                                "ఇతర గ్రాంటులు/నిధులు",
                                "జెండర్ కాంట్రిబ్యూషన్",
                                "H_Accumulated Grand",
                                "సంఘం లో మిగులు",
                                "H_SHG Borrowings",
                                "సంఘం చెల్లించవలసిన లింకేజే ఋణము",
                                "సంఘం చెల్లించవలసిన టి.ఎఫ్.ఐ ఋణము-బ్యాంక్",
                                "సంఘం చెల్లించవలసిన బ్రిడ్జి ఋణము-బ్యాంక్",
                                "సంఘం చెల్లించవలసిన డైరీ ఋణము",
                                "సంఘం చెల్లించవలసిన పి.ఓ.పి ఫండ్ ఋణము",
                                "సంఘం చెల్లించవలసిన వి.వో. అంతర్గత  ఋణము",
                                "సంఘం చెల్లించవలసిన సి.ఐ.ఎఫ్ ఋణము",
                                "సంఘం చెల్లించవలసిన  ల్యాండ్ ఋణము",
                                "సంఘం చెల్లించవలసిన సి.ఎం.ఎస్.ఏ. ఋణము",
                                "సంఘం చెల్లించవలసిన విద్యా నిధి ఋణము",
                                "సంఘం చెల్లించవలసిన బల్క్ ఫైనాన్సు ఋణము",
                                "సంఘం చెల్లించవలసిన హెచ్.ఎన్. ఋణము",
                                "సంఘం చెల్లించవలసిన హెచ్.ఆర్.ఎఫ్. ఋణము",
                                "సంఘం చెల్లించవలసిన HDIF ఋణము",
                                "సంఘం చెల్లించవలసిన VRF ఋణము",
                                "సంఘం చెల్లించవలసిన ఎస్.జి.ఎస్.వై సబ్సిడీ ఫండ్ ఋణము",
                                "సంఘం చెల్లించవలసిన ఐ.డబ్ల్యు.ఎం.పి. ఋణము",
                                "సంఘం చెల్లించవలసిన ఏ.పి.ఆర్.ఎల్.పి. ఋణము",
                                "సంఘం చెల్లించవలసిన ఎస్సీ ఎస్టి కార్పొరేషన్ ఋణము",
                                "సంఘం చెల్లించవలసిన మహిళా బ్యాంకు ఋణము",
                                "సంఘం చెల్లించవలసిన స్త్రీ నిధి ఋణము",
                                "సంఘం చెల్లించవలసిన ఇతర సంస్థల ఋణము",
                                "SHG Borrowings- Cash Credit",
                                "H_Other Payables",
                                "ఇతర భాద్యతలు ",
                                "సంఘాని కి వచ్చిన పావలావడ్డి",
                                "H_సభ్యులు భీమా ప్రీమియం",
                                "H_సంఘం భీమా క్లెయిమ్",
                                "H_VLR Payable to Members ",
                                "H_NPM Contribution",
                                "H_Liabilities Reconciliation-Variation",
                                "H_Catail Infusion"
                        },
                        {

                        }
                }
        };
    }




    /**
     * Template holder whose two tables have only empty English and Telugu rows; reading any
     * element from either row throws ArrayIndexOutOfBoundsException, so nothing can be displayed
     * from it until entries are added to both rows.
     */
    public static class SampleLabelClass // class for labels
    {
        /**
         * Both language rows are empty arrays, so labels.length is 2 but labels[0].length and
         * labels[1].length are 0.
         */
        public static String[][] labels = new String[][]{{},{}};
        /**
         * Same empty two-row shape as labels; an alert index of 0 already falls outside either
         * row.
         */
        public static String[][] alerts = new String[][]{{},{}};
    }

	/**
	 * Captions and alerts for the startup-balance validation screen. Its label table has English
	 * text only, while its alert table has both languages plus an empty third row, so the valid
	 * language indices differ between the two fields of this class.
	 */
	public static class ValidateStartupBalance_Labels
	{
		/**
		 * Nine English captions: screen title at 0, the two side headings at 1 and 2, the
		 * head-of-account and value column captions at 3 and 4, the two side totals at 5 and 6,
		 * the overall total at 7 and the action caption at 8. The Telugu row is empty, so
		 * labels[1][i] throws for every i. The title text at index 0 equals
		 * StartupBalance.labels[0][6], so the two screens show the same wording.
		 */
		public static String[][] labels = new String[][]{{"Validate Startup Balance","Liabilities","Assets","Head of Account","Value","Liabilities Total","Assets Total","Total","Validate"},{}};

		/**
		 * Empty in both language rows; any element read throws ArrayIndexOutOfBoundsException.
		 */
		public static String[][] leftLabels = new String[][]{{},{}};
		/**
		 * Empty in both language rows, matching leftLabels in shape; any element read throws.
		 */
		public static String[][] rightLabels = new String[][]{{},{}};
		/**
		 * Four alerts with the same position in each language: 0 asks for general savings, 1 asks
		 * for meeting settings to be saved, 2 asks the user to check entries, 3 reports a
		 * successful validation. Row 2 is empty, so only 0 and 1 are usable language indices here.
		 */
		public static String[][] alerts = new String[][]{{"Please take general savings","Please save meeting settings","Please check your entries","Your start up balances validated successfully"},{"దయచేసి జనరల్  సేవింగ్స్ తీసుకోండి","దయచేసి మీటింగ్ సెట్టింగ్స్  సేవ్ చేయండి","దయచేసి మీరు నమోదుచేసిన విలువలు సరిచూసుకోండి","మీ ప్రారంభ నిల్వలు ధ్రువీకరించబడినవి "},{}};

	}

	/**
	 * Loan-type captions for the screens that add SHG and member loans. Each table is
	 * [language][position] with exactly two rows, English and Telugu, and no empty third row.
	 * Tables come in pairs ending _shg and _mem whose English rows are identical while the Telugu
	 * rows use a different loan word, so picking the wrong one of a pair changes only the Telugu
	 * display. The _NEW tables are shorter lists, so their positions do not match the full lists.
	 */
	public static class LoansList{
	/**
	 * Five loan-source categories for SHG loans: 0 bank, 1 VO, 2 government, 3 other sources, 4
	 * internal loan. Both language rows have five entries in the same order.
	 */
	public static String[][] labels_shg = new String[][]{{"Bank Loans","VO Loans","Government Sources","Other Sources","Internal Loan"},{"బ్యాంకు రుణాలు","వి.వో. రుణాలు","ప్రభుత్వం వనరులు","ఇతర వనరులు","అంతర్గత అప్పు"}};
	/**
	 * Same five categories as labels_shg with identical English text; only the Telugu wording
	 * differs, so a caller selects by whether the loan belongs to the group or to a member.
	 */
	public static String[][] labels_members = new String[][]{{"Bank Loans","VO Loans","Government Sources","Other Sources","Internal Loan"},{"బ్యాంకు అప్పులు","వి.వో. అప్పులు","ప్రభుత్వం వనరులు","ఇతర వనరులు","అంతర్గత అప్పు"}};
	/**
	 * Five bank loan types for SHG loans: linkage at 0, TFI at 1, bridge at 2, dairy at 3 and cash
	 * credit at 4. Some Telugu entries are written with Unicode escapes, which the compiler
	 * resolves into characters exactly like literal text, so comparisons and lengths are the same
	 * as for a literal string.
	 */
	public static String[][] bankloans_shg = new String[][]{{"Bank Linkage Loan","TFI Loan","Bridge Loan","Dairy Loan","Cash Credit Loan"},{"బ్యాంకు లింకేజ్ రుణం","టి.ఎఫ్.ఐ. రుణం","బ్రిడ్జి రుణం","\u0c21\u0c46\u0c56\u0c30\u0c40 రుణం","క్యాష్ క్రెడిట్ రుణం"}};
	/**
	 * Member-side counterpart of bankloans_shg with the same five English entries at the same
	 * positions; only the Telugu loan word changes.
	 */
	public static String[][] bankloans_mem = new String[][]{{"Bank Linkage Loan","TFI Loan","Bridge Loan","Dairy Loan","Cash Credit Loan"},{"బ్యాంకు లింకేజ్ అప్పు","టి.ఎఫ్.ఐ. అప్పు","బ్రిడ్జి అప్పు","\u0c21\u0c46\u0c56\u0c30\u0c40 అప్పు","క్యాష్ క్రెడిట్ అప్పు"}};

	/**
	 * Eight VO loan types for SHG loans, from POP at 0 to VRF at 7, with HDIF at 6. The last two
	 * Telugu entries keep the English abbreviations, so those positions show mixed text in the
	 * Telugu row.
	 */
	public static String[][] voloans_shg = new String[][]{{"POP Loan","VO Internal Loan","CIF loan","Land Loan","HN Loan","HRF Loan","HDIF Loan","VRF Loan"},{"పి.ఓ.పి. రుణం","వి.వో. అంతర్గత రుణం","సి.ఐ.ఎఫ్. రుణం","ల్యాండ్ రుణం","హెచ్.ఎన్. రుణం","హెచ్.ఆర్.ఎఫ్. రుణం","HDIF రుణం","VRF రుణం"}};
	/**
	 * Member-side counterpart of voloans_shg; same eight positions and English text, Telugu with
	 * the member loan word.
	 */
	public static String[][] voloans_mem = new String[][]{{"POP Loan","VO Internal Loan","CIF loan","Land Loan","HN Loan","HRF Loan","HDIF Loan","VRF Loan"},{"పి.ఓ.పి. అప్పు","వి.వో. అంతర్గత అప్పు","సి.ఐ.ఎఫ్. అప్పు","ల్యాండ్ అప్పు","హెచ్.ఎన్. అప్పు","హెచ్.ఆర్.ఎఫ్. అప్పు","HDIF అప్పు","VRF అప్పు"}};

	/**
	 * Four government loan types for SHG loans: SGSY 0, IWMP 1, APRLP 2, SC/ST corporation 3.
	 */
	public static String[][] govloans_shg = new String[][]{{"SGSY Loan","IWMP Loan","APRLP Loan","SC/ST Corporation Loan"},{"ఎస్.జి.ఎస్.వై. రుణం","ఐ.డబ్ల్యు.ఎం.పి. రుణం","ఏ.పి.ఆర్.ఎల్.పి. రుణం","ఎస్.సి./ఎస్.టి. కార్పోరేషన్ రుణం"}};
	/**
	 * Shorter government list without IWMP, so every later entry moves up one place: APRLP is
	 * index 2 in govloans_shg but index 1 here, and SC/ST corporation moves from 3 to 2. An index
	 * taken from one list must not be used to read the other.
	 */
	public static String[][] govloans_shg_NEW = new String[][]{{"SGSY Loan","APRLP Loan","SC/ST Corporation Loan"},{"ఎస్.జి.ఎస్.వై. రుణం","ఏ.పి.ఆర్.ఎల్.పి. రుణం","ఎస్.సి./ఎస్.టి. కార్పోరేషన్ రుణం"}};
	/**
	 * Member-side counterpart of govloans_shg with the same four entries and positions.
	 */
	public static String[][] govloans_mem = new String[][]{{"SGSY Loan","IWMP Loan","APRLP Loan","SC/ST Corporation Loan"},{"ఎస్.జి.ఎస్.వై. అప్పు","ఐ.డబ్ల్యు.ఎం.పి. అప్పు","ఏ.పి.ఆర్.ఎల్.పి. అప్పు","ఎస్.సి./ఎస్.టి. కార్పోరేషన్ అప్పు"}};
	/**
	 * Member-side counterpart of govloans_shg_NEW, three entries with IWMP absent, so positions
	 * follow the shortened list, not govloans_mem.
	 */
	public static String[][] govloans_mem_NEW = new String[][]{{"SGSY Loan","APRLP Loan","SC/ST Corporation Loan"},{"ఎస్.జి.ఎస్.వై. అప్పు","ఏ.పి.ఆర్.ఎల్.పి. అప్పు","ఎస్.సి./ఎస్.టి. కార్పోరేషన్ అప్పు"}};

	/**
	 * Five other-source loan types for new SHG loans: Sthree Nidhi 0, other agencies 1, NRLM 2,
	 * SCSP-SERP 3, TSP-SERP 4. The last three keep the same Latin text in both rows.
	 */
	public static String[][] otherloans_shg_newloans = new String[][]{{"Sthree Nidhi Loan","Other Agencies Loan","NRLM","SCSP-SERP","TSP-SERP"},{"స్త్రీ నిధి రుణం","ఇతర సంస్థల రుణాలు","NRLM","SCSP-SERP","TSP-SERP"}};
	/**
	 * Member-side counterpart of otherloans_shg_newloans with the same five English entries in the
	 * same order.
	 */
	public static String[][] otherloans_mem_newloans =new String[][]{{"Sthree Nidhi Loan","Other Agencies Loan","NRLM","SCSP-SERP","TSP-SERP"},{"స్త్రీ నిధి అప్పు","ఇతర సంస్థల అప్పులు","NRLM","SCSP-SERP","TSP-SERP"}};
	/**
	 * Two-entry subset keeping only other agencies and NRLM; other agencies is index 0 here but
	 * index 1 in the full list, so indices are not interchangeable between the two.
	 */
	public static String[][] otherloans_shg_newloans_NEW = new String[][]{{"Other Agencies Loan","NRLM"},{"ఇతర సంస్థల రుణాలు","NRLM"}};
	/**
	 * Member-side counterpart of otherloans_shg_newloans_NEW, same two positions.
	 */
	public static String[][] otherloans_mem_newloans_NEW =new String[][]{{"Other Agencies Loan","NRLM"},{"ఇతర సంస్థల అప్పులు","NRLM"}};

	/**
	 * Action captions for the SHG add-loan screen: index 0 adds a new loan, index 1 cancels, in
	 * both language rows.
	 */
	public static String[][] otherlabels_shg = new String[][]{{"ADD NEW LOAN","CANCEL"},{"కొత్త రుణం చేర్చు","క్యాన్సల్"}};
	/**
	 * Same two actions for the member add-loan screen; only the Telugu loan word in index 0
	 * differs from the SHG version.
	 */
	public static String[][] otherlabels_mem = new String[][]{{"ADD NEW LOAN","CANCEL"},{"కొత్త అప్పు చేర్చు","క్యాన్సల్"}};

	/**
	 * Full list of 27 loan names indexed 0 to 26 as the inline comments mark, with both language
	 * rows holding 27 entries at matching positions; the trailing comma after the last entry is
	 * legal in an array initializer and adds no element. This order differs from the report
	 * tables: internal loan is index 20 here, and HDIF and VRF are 25 and 26, whereas the report
	 * heads list them right after HRF. Entries 22 to 26 keep English text in the Telugu row.
	 */
	public static String[][] loanNames_newname = new String[][]{
			{
					"General Bank linkage",//index-0
					"TFI Loan",//index-1
					"Bridge Loan",//index-2
					"Diary Loan",//index-3
					"POP Loan",//index-4
					"VO Internal",//index-5
					"CIF Loan",//index-6
					"Land loan",//index-7
					"CMSA Loan",//index-8
					"Education (Vidyanidi) Loan",//index-9
					"Bulk Finance Loan",//index-10
					"HN Loan",//index-11
					"HRF Loan",//index-12
					"SGSY Loan",//index-13
					"IWMP Loan",//index-14
					"APRLP Loan",//index-15
					"SC/ST Corporation Loan",//index-16
					"Mahila Bank Loan",//index-17
					"Sthree nidhi Loan",//index-18
					"Other Agencies Loan",//index-19
					"Internal Loan",//index-20
					"Cash Credit Loan",//index-21
					"NRLM",//index-22
					"SCSP-SERP",//index-23
					"TSP-SERP",//index-24
					"HDIF Loan",//index-25
					"VRF Loan",//index-26
			},//English
			{
					"బ్యాంకు లింకేజ్ అప్పు",
					"టి.ఎఫ్.ఐ. అప్పు",
					"బ్రిడ్జి అప్పు",
					"\u0c21\u0c46\u0c56\u0c30\u0c40 అప్పు",
					"పి.ఓ.పి. అప్పు",
					"వి.వో. అంతర్గత అప్పు",
					"సి.ఐ.ఎఫ్. అప్పు",
					"ల్యాండ్ అప్పు",
					"సి.ఎం.ఎస్.ఏ. అప్పు",
					"విధ్యా నిధి అప్పు",
					"బల్క్ ఫైనాన్సు అప్పు",
					"హెచ్.ఎన్. అప్పు",
					"హెచ్.ఆర్.ఎఫ్. అప్పు",
					"ఎస్.జి.ఎస్.వై. అప్పు",
					"ఐ.డబ్ల్యు.ఎం.పి. అప్పు",
					"ఏ.పి.ఆర్.ఎల్.పి. అప్పు",
					"ఎస్.సి./ఎస్.టి. కార్పోరేషన్ అప్పు",
					"మహిళా బ్యాంకు అప్పు",
					"స్త్రీ నిధి అప్పు",
					"ఇతర సంస్థల అప్పులు",
					"అంతర్గత అప్పు",
					"క్యాష్ క్రెడిట్ అప్పు",
				"NRLM",//index-22
				"SCSP-SERP",//index-23
				"TSP-SERP",//index-24
				"HDIF Loan",//index-25
				"VRF Loan",
		  }//Telugu
	};

	}




    /**
     * Captions for the startup-balance section: the six entry screens at indices 0 to 5, the
     * validation step at 6 and the section title at 7, in English and Telugu rows of eight entries
     * each. Index 6 carries the same English text as the title in ValidateStartupBalance_Labels.
     * Its alert table is declared but holds no messages.
     */
    public static class StartupBalance {
        /** 0- index English  || 1-index Telugu*/
        public static String[][] labels = {
                {"Member Savings","SHG Old Loan Details","Grants & Other Funds","Old Member Loan Details","Old SHG Investments Details","SHG Other Balances","Validate Startup Balance","StartUp Balances"},
                {"సభ్యల గత పొదుపు నిల్వలు","సంఘ గత ఋణముల నిల్వలు","గ్రాంటులు, ఇతర నిధులు","సభ్యుల\u00a0గత\u00a0అప్పు నిల్వలు","సంఘం గత పెట్టుబడుల\u00a0నిల్వలు","సంఘం ఇతర నిల్వలు","పాత నిల్వలు ధ్రువీకరించండి","ప్రారంభ నిల్వల నమోద"}
        };
        /**
         * Both rows are empty, so alerts[0].length is 0 and any alert index throws
         * ArrayIndexOutOfBoundsException.
         */
        public static String[][] alerts = {
                {},{}
        };
    }

    /**
     * Captions and messages for the meeting-settings form. Its three tables all use two rows,
     * English then Telugu, with no empty third row, so both 0 and 1 are valid language indices in
     * every table of this class.
     */
    public static class MeetingSetting {
        /** 0- index English  || 1-index Telugu*/
        public static String[][] labels = {
                {"Meeting Frequency","Meeting Date","Meeting Day","First Meeting Date","Second Meeting Date","General Savings in Meeting","Health Savings in Meeting","Educational Savings in Meeting","Other Savings in Meeting","Weekly","Fortnightly","Monthly","Meeting Setting Form"},
                {"సమావేశం ఫ్రీక్వెన్సీ","సమావేశం తేది","సమావేశం రోజు","తొలి సమావేశం తేది","రెండవ సమావేశం తేది","సమావేశంలో  పొదుపు","సమావేశంలో ఆరోగ్య పొదుపు","సమావేశంలో విద్యా పొదుపు","సమావేశంలో ఇతర పొదుపు","ప్రతివారం","పక్షానికి ఒకసారి","నెలసరి","సమావేశ సెట్టింగుల ఫారం"}
        };
        /**
         * Day names from Sunday at 0 to Saturday at 6. A java.util.Calendar DAY_OF_WEEK value runs
         * from 1 for Sunday to 7 for Saturday, so such a value needs 1 subtracted to index here;
         * for example Calendar.WEDNESDAY, 4, maps to index 3, "Wednesday".
         */
        public static String[][] weeklyTypes = {
                {"Sunday","Monday","Tuesday","Wednesday","Thursday","Friday","Saturday"},
                {"ఆదివారం","సోమవారం","మంగళవారం","బుధవారం","గురువారం","శుక్రవారం","శనివారం"}
        };
        /**
         * Three messages per language: 0 reports settings modified and updated, 1 reports settings
         * updated, 2 asks for a valid value. The English text at 2 ends with ": " so a field
         * caption can follow directly, for example giving "Please enter valid value for: Meeting
         * Date"; the Telugu text ends with ":" and no space.
         */
        public static String[][] alerts = {
                {"Meeting Settings details has been Modified & Updated successfully.","Meeting Settings details has been Updated successfully.","Please enter valid value for: "},
                {"మీటింగ్ సెట్టింగ్ వివరములు విజయవంతముగా మార్చివేయబదినవి మరియు సరిచేయబదినవి ","మీటింగ్ సెట్టింగ్ వివరములు విజయవంతముగా సరిచేయబదినవి .","దయచేసి సరైన విలువను వేయండి :"}
        };
    }

    /**
     * Captions and alerts for the bookkeeping main menu, each table [language][position] with
     * English and Telugu rows and no empty third row.
     */
    public static class MainMenuBk {
        /** 0- index English  || 1-index Telugu*/
        public static String[][] labels = {
                {"M-BookKeeping Options","Member Information","StartUp Balances","Meeting Settings","Meeting information","Send to Server","Reports","Loan Calculate"},
                {"ఎం-బుక్కీపింగ్ ఆప్షన్స్","సభ్యుల సమాచారం","ప్రారంభ నిల్వల నమోదు","సమావేశ సెట్టింగులు","సమావేశ లావాదేవీలు","సమాచారం సర్వర్ కు పంపటం","నివేదికలు", "Loan Calculate"}
        };
        /**
         * Eight menu alerts per language at matching positions: 0 balances already validated, 1
         * settings already updated, 2 balances not started, 3 update settings, 4 save settings, 5
         * balances not validated, 6 start a meeting before reports, 7 save balances. Entries 2 and
         * 5 contain escaped double quotes, which appear as plain quote marks in the text.
         */
        public static String[][] alerts = {
                {"Your StartUp Balances are already validated/present.","Meeting Settings Already Updated Successfully.","You are not started \"Startup Balances\".","Please Update Your Meeting Settings Details.","Please Save your Meeting Settings Details.","You are not validated \"Startup Balances\".","Please start a meeting to see the report","Please Save your Startup Balances Details."},
                {"మీ ప్రారంభ నిల్వలు ఇదివరకే చూడబదినవి /ఉంచబడినవి.","మీటింగ్ Settings ఇదివరకే విజయవంతముగా మార్చబడినది.","మీరు ఇంకా మొదలు పెట్టలేదు  \"Startup Balances\".","దయచేసి మీ మీటింగ్ సెట్టింగ్ వివరాలు పొందుపరచండి.","దయచేసి మీ మీటింగ్ సెట్టింగ్ వివరాలు భద్రపరచండి.","మీరు సరిచూడబడలేదు \"Startup Balances\".","దయచేసి రిపోర్ట్ కొరకు మీటింగ్ మొదలు పెట్టండి.","దయచేసి మీ ప్రారంభ నిల్వల విఅవరాలు భద్రపరచండి."}
        };
    }

    /**
     * Captions, alerts and language names for the login screen. The label rows have ten entries
     * each: the form title at 0, "Login" at 1 and again at 9, and field captions ending in " : "
     * at 2 to 8 so a value can be appended after them.
     */
    public static class Login {

        /** 0- index English  || 1-index Telugu*/
        public static String[][] labels = {
                {"Welcome Login Form","Login","District : ","Mandal : ","Village Organization : ","Panchayat : ","Phone Number : ","Version : ","Language : ","Login"},
                {"స్వాగతం లాగిన్ ఫారం","లాగిన్"," జిల్లా : "," మండలం : "," వి.ఒ : "," గ్రామ పంచాయితీ : "," ఫోన్ నంబర్ : "," వర్షన్ : "," బాష : ","లాగిన్"}
        };
        /**
         * Four login alerts per language: 0 asks for a 4-digit password, 1 for a valid password, 2
         * for the correct password, 3 reports a database problem and asks for registration again.
         * Positions match between the English and Telugu rows.
         */
        public static String[][] alerts = {
                {"Please Enter 4-digit password","Please Enter Valid Password","Please Enter Correct Password","Problem with database,Please again register"},
                {"దయచేసి 4-సంఖ్యల పాస్\u200cవర్డ్ ని ఎంటర్ చేయండి","దయచేసి సరె\u0c56న పాస్\u200cవర్డ్ ని ఎంటర్ చేయండి","దయచేసి సరె\u0c56న పాస్\u200cవర్డ్ ని ఎంటర్ చేయండి","డేటాబేస్ తో సమస్య ఉంది , మరలా రిజిస్టర్ చేయండి"}
        };
        /**
         * Language names for the selector, one entry per language: "English" at 0 and the Telugu
         * name at 1, the same order as the language rows of every table in this class, so the
         * selected position can serve directly as the row index.
         */
        public static String[] langs={"English","తెలుగు"};
    }


    /**
     * Button captions stored as flat two-element arrays indexed by language alone, English at 0
     * and Telugu at 1, unlike the [language][position] tables elsewhere; reading index 2 throws
     * ArrayIndexOutOfBoundsException.
     */
    public static class Button {
        /**
         * Back button text; the Telugu entry ends with a space that is part of the caption.
         */
        public static String[] BACK = { "Back","వెనక్కు " };
        /**
         * Exit button text; the Telugu entry starts with a space that is kept in the caption.
         */
        public static String[] Exit = {"Exit"," బయటకు"};
        /**
         * Update button text in English and Telugu.
         */
        public static String[] Update = {"Update","అప్డేట్"};
        /**
         * Main-menu button text; the Telugu entry ends with a space.
         */
        public static String[] MainMenu = {"Main Menu","మెయిన్ మెనూ "};
        /**
         * Next button text in English and Telugu.
         */
        public static String[] Next = {"Next","తర్వాత"};
        /**
         * Save button text; the Telugu caption is longer than the English one, so layouts sized
         * for the English text may need more room.
         */
        public static String[] Save = {"Save","సేవ్ చేయండి"};
        /**
         * Submit button text; both language slots hold the same English word, so index 1 shows
         * English.
         */
        public static String[] Submit = {"Submit","Submit"};

    }



    /**
     * Messages for the network download and save steps, indexed as gprsAlerts[language][message]
     * with 15 messages in each row. Index 14 in English ends with "of " so a name can be appended,
     * for example producing "You Successfully Downloaded base information of " followed by that
     * name, while the Telugu text at 14 is a full sentence, so appending a name there leaves it
     * after the sentence. Unlike most tables here it has no empty third row.
     */
    public static class GprsAlerts
    {
        // First row English, second row Telugu; the same index gives the same message.
        public static  String [][] gprsAlerts = {{"Please Wait! Data Downloading...","Please Wait! Data is Processing",
                                                  "Downloading Problem","Please wait! Data is Saving",
                                                    "Data downloaded successfully.","Problem in downloading string.",
                                                        "Client Protocol Exception","URL not found",
                                                            "No Network Available", "Wrong Fornmate",
                                                                "Please Wait..!","Saving data to database",
                "This SHG approval is not updated.Please Update.",
                "Your balance is not tallying with our records.  Please contact your DRP(IT) with the SHG details.",
                "You Successfully Downloaded base information of "},
                    {
                            " దయచేసి వేచి ఉండండి .. డేటా  డౌన్‌లోడ్ అవుతున్నది...",
                            "దయచేసి వేచి ఉండండి... డేట ప్రోసెస్ అవుతుంది",
                            "డౌన్లోడ్ సమస్య",
                            "దయచేసి వేచి ఉండండి .. డేటా సేవ్ అవుతున్నది.",
                            "డేట విజయవంతముగా డౌన్‌లోడ్ అయినది.",
                            " డౌన్‌లోడింగ్ స్ట్రింగ్ లొ  ప్రాబ్లమ్"
                    ," క్లైంట్ ప్రోటొకాల్ ఎక్సెప్షన్",
                            "  URL లేదు" ," నెట్‌వర్క్ లేదు"
                    ," రాంగ్ ఫార్న్‌మేట్","దయచేసి వేచి ఉండండి..!",
                            "డాటా  డేటబేస్ లొ  సేవ్  చేయబడుచున్నది.","ఈ సంఘం అఘీకరించ బడలేదు దతచేసి మార్చుకోండి .",
                            "మీ బ్యాలెన్సు మా రికార్డులతో సరిగా జమకావటములేదు. దయచేసి మీ జిల్లా డి.అర్.పి (ఐ. టి) కు సంఘ వివరాలు తెలుపగలరు."
                    ,"మీరు విజయవంతంగా సమాచారం డౌన్లోడ్ పూర్తయింది"}
            };

    }
}
