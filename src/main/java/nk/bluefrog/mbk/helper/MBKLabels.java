package nk.bluefrog.mbk.helper;

// Reason-type list and the nested PreviousMeetingReportsLabels holder with the label tables
// for the meeting reports (English row first, Telugu row second).
public class MBKLabels {


    /**
     * Loan reason names in a fixed order, English only. A position in this array identifies a
     * reason, so reordering or inserting entries changes which name a given position refers to.
     */
    public static String[] resaonType = {"Consumption", "IGA", "Emergency",
            "Education", "Dairy", "Agriculture", "Marriage", "Member"};

    public static class PreviousMeetingReportsLabels{

        /**
         * Indexed as labels[report][language][field]. Each report has three language rows: English
         * first, Telugu second, and a third empty row. The third row has length zero, so any field
         * index into it throws ArrayIndexOutOfBoundsException. The array is public, static and
         * mutable, so writing to an element changes it for every reader in the process.
         */
        public static String[][][] labels = {
                {{"Member Savings Report ","on:","",""},{" సభ్యురాలి పొడుపుల వివరాలు"," మీద : ","",""},{}},
                {{"Member Loans Report ","on:","",""},{"సభ్యురాలి అప్పు వివరాలు"," మీద : ","",""},{}},
                {{"SHG Loans Report ","on:","",""},{"సంఘ రుణ వివరాలు"," మీద : ","",""},{}},
                {{"Liabilities and Assets Report ","on:","Liabilities","Assets"},{"భాద్యతలు మరియు  ఆస్తుల  వివరాలు ","మీద:","భాద్యతలు","ఆస్తులు"},{}},
                {{"Receipts and Payments Report ","on:","Receipts","Payments"},{"వసూళ్లు మరియు చెల్లింపుల వివరాలు ","మీద","వసూళ్లు","చెల్లింపులు"},{}}
        };
        /**
         * Sub-heading pairs use the same language rows as labels: English first, Telugu second,
         * then an empty third row. Index 0 of a pair is the first column heading and index 1 the
         * second. For example, savSubHeads[1][1] is the Telugu "Till Date" heading.
         */
        public static String savSubHeads[][] = {{"Current Meeting","Till Date"},{"ప్రస్తుత సమావేశం","తేదీ వరకు"},{}};
        /**
         * Column headings for the loan report, in the order principal, then interest. The English
         * spelling is kept exactly as written, because any code comparing against this text would
         * depend on it.
         */
        public static String lonSubHeads[][] = {{"Prinicipal","Interest"},{"అసలు","వడ్డీ"},{}};
        /**
         * Liability section column headings: line name, then amount.
         */
        public static String liabSubHeads[][] = {{"Liabilities","Amount"},{"భాద్యతలు","మొత్తం"},{}};
        /**
         * Asset section column headings: line name, then amount.
         */
        public static String assestSubHeads[][] = {{"Assest","Amount"},{"ఆస్తులు","మొత్తం"},{}};
        /**
         * Receipts section column headings: line name, then amount.
         */
        public static String recpSubHeads[][] = {{"Receipts","Amount"},{"వసూళ్లు","మొత్తం"},{}};
        /**
         * Payments section column headings: line name, then amount.
         */
        public static String paymentSubHeads[][] = {{"Payments","Amount"},{"చెల్లింపులు","మొత్తం"},{}};

        //reports labels
        public static String recepitsReportLabels[][] = {{"Opening Cash Balance", "Opening Bank Balance",
                "SAVINGS from Members", "HEALTH SAVINGS from Members", "EDUCATION SAVINGS from Members", "OTHER SAVINGS from Members",
                "principle paid for LINKAGE LOAN ", "principle paid for TFI LOAN -BANK", "principle paid for BRIDGE LOAN-BANK",
                "principle paid for DAIRY LOAN-BANK", "principle paid for POP LOAN", "principle paid for VO INTERNAL LOAN",
                "principle paid for CIF LOAN", "principle paid for LAND LOAN", "principle paid for CMSA LOAN", "principle paid for EDUCATION LOAN",
                "principle paid for BULK FINANCE", "principle paid for HN LOAN", "principle paid for HRF LOAN",
                "principle paid for HDIF LOAN", "principle paid for VRF LOAN", "principle paid for SGSY SUBSIDY FUND",
                "principle paid for IWMP LOAN", "principle paid for APRLP LOAN", "principle paid for SC_ST CORPORATION",
                "principle paid for MAHILA BANK", "principle paid for STHREE NIDHI", "principle paid for OTHER AGENCIES LOAN",
                "principle paid for INTERNAL FUNDS","interest paid for LINKAGE LOAN ","interest paid for TFI LOAN -BANK",
                "interest paid for BRIDGE LOAN-BANK", "interest paid for DAIRY LOAN-BANK",
                "interest paid for POP LOAN", "interest paid for VO INTERNAL LOAN",
                "interest paid for CIF LOAN", "interest paid for LAND LOAN", "interest paid for CMSA LOAN",
                "interest paid for EDUCATION LOAN", "interest paid for BULK FINANCE", "interest paid for HN LOAN",
                "interest paid for HRF LOAN", "interest paid for HDIF LOAN", "interest paid for VRF LOAN",
                "interest paid for SGSY SUBSIDY FUND", "interest paid for IWMP LOAN", "interest paid for APRLP LOAN",
                "interest paid for SC_ST CORPORATION", "interest paid for MAHILA BANK", "interest paid for STHREE NIDHI",
                "interest paid for OTHER AGENCIES LOAN", "interest paid for Internal Funds",
                "New LINKAGE LOAN  to SHG", "New TFI LOAN -BANK to SHG", "New BRIDGE LOAN-BANK to SHG",
                "New DAIRY LOAN-BANK to SHG", "New POP LOAN to SHG", "New VO INTERNAL LOAN to SHG",
                "New CIF LOAN to SHG", "New LAND LOAN to SHG", "New CMSA LOAN to SHG",
                "New EDUCATION LOAN to SHG", "New BULK FINANCE to SHG", "New HN LOAN to SHG",
                "New HRF LOAN to SHG", "New HDIF LOAN to SHG", "New VRF LOAN to SHG",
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
                "Interest collected for Cash Credit LOAN", "Catail infusion"}, {}};

        /**
         * Payment line labels in English only; the second row is empty. Several labels also appear
         * in the receipts table, such as "SAVINGS from Members" and "Cash Withdrawn from Bank".
         * Each table is a separate array, so a change to one label does not carry over to the
         * other.
         */
        public static String paymentsReportLabels[][] = {{
                "principle paid for LINKAGE LOAN ", "principle paid for TFI LOAN -BANK", "principle paid for BRIDGE LOAN-BANK",
                "principle paid for DAIRY LOAN-BANK", "principle paid for POP LOAN", "principle paid for VO INTERNAL LOAN",
                "principle paid for CIF LOAN", "principle paid for LAND LOAN", "principle paid for CMSA LOAN", "principle paid for EDUCATION LOAN",
                "principle paid for BULK FINANCE", "principle paid for HN LOAN", "principle paid for HRF LOAN",
                "principle paid for HDIF LOAN", "principle paid for VRF LOAN", "principle paid for SGSY SUBSIDY FUND",
                "principle paid for IWMP LOAN", "principle paid for APRLP LOAN", "principle paid for SC_ST CORPORATION",
                "principle paid for MAHILA BANK", "principle paid for STHREE NIDHI", "principle paid for OTHER AGENCIES LOAN",
                "interest paid for LINKAGE LOAN ", "interest paid for TFI LOAN -BANK", "interest paid for BRIDGE LOAN-BANK",
                "interest paid for DAIRY LOAN-BANK", "interest paid for POP LOAN", "interest paid for VO INTERNAL LOAN",
                "interest paid for CIF LOAN", "interest paid for LAND LOAN", "interest paid for CMSA LOAN", "interest paid for EDUCATION LOAN",
                "interest paid for BULK FINANCE", "interest paid for HN LOAN", "interest paid for HRF LOAN",
                "interest paid for HDIF LOAN", "interest paid for VRF LOAN", "interest paid for SGSY SUBSIDY FUND",
                "interest paid for IWMP LOAN", "interest paid for APRLP LOAN", "interest paid for SC_ST CORPORATION",
                "interest paid for MAHILA BANK", "interest paid for STHREE NIDHI", "interest paid for OTHER AGENCIES LOAN",
                "New LINKAGE LOAN  to Members", "New TFI LOAN -BANK to Members", "New BRIDGE LOAN-BANK to Members",
                "New DAIRY LOAN-BANK to Members", "New POP LOAN to Members", "New VO INTERNAL LOAN to Members",
                "New CIF LOAN to Members", "New LAND LOAN to Members", "New CMSA LOAN to Members",
                "New EDUCATION LOAN to Members", "New BULK FINANCE to Members", "New HN LOAN to Members",
                "New HRF LOAN to Members", "New HDIF LOAN to Members", "New VRF LOAN to Members",
                "New SGSY SUBSIDY FUND to Members", "New IWMP LOAN to Members", "New APRLP LOAN to Members",
                "New SC_ST CORPORATION to Members", "New Mahila Bank Loan to Members", "New STHREE NIDHI to Members",
                "New OTHER AGENCIES to Members", "New Own Fund Loans to Members", "SAVINGS from Members", "HEALTH SAVINGS from Members",
                "EDUCATION SAVINGS from Members", "OTHER SAVINGS from Members",  "AABY Insurance Claim",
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
                "Principal paid for Cash Credit LOAN", "Interest paid for Cash Credit LOAN", "New Cash Credit Loan  to Members"}, {}};

        /**
         * Liability line labels for the liabilities and assets report, in English only; the second
         * row is empty. The borrowing entries follow the same loan-source order as the principal
         * and interest entries in the receipts and payments tables.
         */
        public static String libReportLabels[][] = {{
                "SAVINGS from Members", "HEALTH SAVINGS from Members", "EDUCATION SAVINGS from Members", "OTHER SAVINGS from Members",
                "Revolving Fund in SHG", "SGSY Fund", "POP Fund", "Grants for Assets", "Other Grants", "Other Payments",
                "SHG Borrowings From LINKAGE LOAN ", "SHG Borrowings From TFI LOAN -BANK", "SHG Borrowings From BRIDGE LOAN-BANK",
                "SHG Borrowings From DAIRY LOAN", "SHG Borrowings From POP LOAN", "SHG Borrowings From VO INTERNAL LOAN",
                "SHG Borrowings From CIF LOAN", "SHG Borrowings From LAND LOAN", "SHG Borrowings From CMSA LOAN",
                "SHG Borrowings From EDUCATION LOAN", "SHG Borrowings From BULK FINANCE", "SHG Borrowings From HN LOAN",
                "SHG Borrowings From HRF LOAN", "SHG Borrowings From HDIF LOAN", "SHG Borrowings From VRF LOAN",
                "SHG Borrowings From SGSY SUBSIDY FUND", "SHG Borrowings From IWMP LOAN", "SHG Borrowings From APRLP LOAN",
                "SHG Borrowings From SC_ST CORPORATION", "SHG Borrowings From MAHILA BANK", "SHG Borrowings From STHREE NIDHI",
                "SHG Borrowings From OTHER AGENCIES LOAN", "Excess Income", "Gender Contribution", "Pavalavaddi received to shg",
                "Member Insurance Premium","Shg Insurance Claim", "VLR Payable to Members","SHG Borrowings- Cash Credit",
                "Liabilities Reconciliation-Variation", "NPM Contribution", "Catail infusion"},
                {}};

        /**
         * Asset line labels, in English only; the second row is empty. Unlike the liabilities
         * table, this list begins with an INTERNAL FUNDS borrowing entry and ends with three extra
         * loan-source entries. Because of this, positions in this table do not line up with
         * positions in libReportLabels.
         */
        public static String asstReportLabels[][] = {{
                "Member Borrowings From INTERNAL FUNDS", "Member Borrowings From LINKAGE LOAN ", "Member Borrowings From TFI LOAN -BANK",
                "Member Borrowings From BRIDGE LOAN-BANK", "Member Borrowings From DAIRY LOAN", "Member Borrowings From POP LOAN",
                "Member Borrowings From VO INTERNAL LOAN", "Member Borrowings From CIF LOAN", "Member Borrowings From LAND LOAN",
                "Member Borrowings From CMSA LOAN", "Member Borrowings From EDUCATION LOAN", "Member Borrowings From BULK FINANCE",
                "Member Borrowings From HN LOAN", "Member Borrowings From HRF LOAN", "Member Borrowings From HDIF LOAN",
                "Member Borrowings From VRF LOAN", "Member Borrowings From SGSY SUBSIDY FUND", "Member Borrowings From IWMP LOAN",
                "Member Borrowings From APRLP LOAN", "Member Borrowings From SC_ST CORPORATION", "Member Borrowings From MAHILA BANK",
                "Member Borrowings From STHREE NIDHI", "Member Borrowings From OTHER AGENCIES LOAN", "SHG Sharecapital in VO", "SHG Savings in VO",
                "SHG Sharecapital in Sthree Nidhi", "SHG Savings in Sthree Nidhi", "SHG Sharecapital Mahila Bank",
                "SHG Savings Mahila Bank", "Term Deposit", "Other Investiments", "Fixed Assets", "Other Receivables",
                "Closing Cash Balance", "Closing Bank Balance", "excess expenditure", "Pavalavaddi paid to members",
                "Shg Insurance Premium", "Member Insurance Claim",  "VLR Receivable from Bank","Member Loans- Cash Credit",
                "Assets Reconciliation-Variation", "Members Loans From NRLM","Members Loans From SCP-SERP","Members Loans From TSP-SERP"},
                {}};

    }


}
