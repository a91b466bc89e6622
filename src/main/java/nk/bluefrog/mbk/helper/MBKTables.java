/*
 * Holds the table names and column names used by the rest of the app as string constants, with one
 * nested class per table, so callers can name a column through a field instead of retyping its
 * text. Each nested class pairs a TABLE_NAME with one constant per column. It also has one or more
 * String arrays that list those columns in a fixed order; these arrays are the only place this
 * file fixes column order. Most arrays are built from the class's own constants, but Register,
 * ShgMaster and ShgList spell their arrays out as literals, so in those three a renamed constant
 * does not reach the array. No methods or instances are declared: everything is reached
 * statically, as in MBKTables.ShgLoans.TABLE_NAME.
 */
package nk.bluefrog.mbk.helper;

/*
 * Table name and columns of Tables are Defined here
 */
public final class MBKTables {

    /**
     * Eleven columns with no shg id column of any spelling. The register array lists them in the
     * same order as the constants are declared, from district_Name at index 0 to password at index
     * 10.
     */
    public static class Register {
        /**
         * The array holds string literals, not references to the constants below. If a constant's
         * value is changed, this array keeps the old text, so the two must be edited together by
         * hand.
         */
        public static final String[] register = {"district_Name", "district_Code", "mandal_Name", "mandal_Code", "vo_Id", "vo_Name",
                "panchayat", "phone", "bt_Address", "imei_Number", "password"};
        /**
         * Matches the class name, as TABLE_NAME does in every class here except the four
         * R-prefixed ones that end in an underscore.
         */
        public static final String TABLE_NAME = "Register";
        /**
         * In this class each constant's value is the same text as its identifier, so the field
         * name can be read as the column name. Changing a value changes the text every caller
         * uses, but not the literal in register.
         */
        public static final String district_Name = "district_Name";
        public static final String district_Code = "district_Code";
        public static final String mandal_Name = "mandal_Name";
        public static final String mandal_Code = "mandal_Code";
        public static final String vo_Id = "vo_Id";
        public static final String vo_Name = "vo_Name";

        /**
         * Comes after a blank gap in the declarations but is still the seventh entry (index 6) in
         * register, directly after vo_Name.
         */
        public static final String panchayat = "panchayat";
        public static final String phone = "phone";
        public static final String bt_Address = "bt_Address";
        public static final String imei_Number = "imei_Number";
        public static final String password = "password";

    }

    /**
     * Seven columns led by shgid. As in Register, the shgmaster array repeats the names as
     * literals in declaration order.
     */
    public static class ShgMaster {
        /**
         * These are literals rather than constant references, so this list and the constants below
         * can drift apart if only one of them is edited. Index 0 is shgid and index 6 is
         * shgCurrentMeetId.
         */
        public static final String[] shgmaster = {"shgid",
                "shgMembers",
                "shgSdString", "shgLastMeetDate",
                "shgDateFlag",
                "shgCurrentMeetDate",
                "shgCurrentMeetId"};
        public static final String TABLE_NAME = "ShgMaster";
        /**
         * Spelled shgid, the same as ShgList.shgid. The loan, form and meeting classes below use
         * shg_id, and the R-prefixed classes use Shg_ID. These are three distinct strings, so code
         * touching several tables must take each column from its own class.
         */
        public static final String shgid = "shgid";
        public static final String shgMembers = "shgMembers";
        public static final String shgSdString = "shgSdString";
        public static final String shgLastMeetDate = "shgLastMeetDate";
        public static final String shgDateFlag = "shgDateFlag";
        /**
         * shgCurrentMeetDate and shgCurrentMeetId are the last two entries of shgmaster, at
         * indexes 5 and 6.
         */
        public static final String shgCurrentMeetDate = "shgCurrentMeetDate";
        public static final String shgCurrentMeetId = "shgCurrentMeetId";
        public static final String colNamesByComma = "";
    }

    /**
     * Eight columns describing each group's name, account and status. The class offers them two
     * ways: as a joined comma string and as an array, and these two do not hold the same set of
     * names.
     */
    public static class ShgList {
        public static final String TABLE_NAME = "ShgList";
        public static final String shgid = "shgid";
        public static final String shgName = "shgName";
        public static final String shgAccType = "shgAccType";
        public static final String shgAccLen = "shgAccLen";
        public static final String shgStatus = "shgStatus";
        /**
         * Bank_Name and SB_Account_No use upper-case initials, unlike the camel-case shg-prefixed
         * names around them. The values keep that exact spelling, so any text match on these
         * columns must use the same case.
         */
        public static final String Bank_Name = "Bank_Name";
        public static final String SB_Account_No = "SB_Account_No";
        /**
         * Declared in the class and listed in shglist, but not part of colNamesByComma below.
         */
        public static final String shg_Sontha_Nidhulu_Entered = "shg_Sontha_Nidhulu_Entered";
        /**
         * Joins seven constants with commas at compile time. The result is
         * "shgid,shgName,shgAccType,shgAccLen,shgStatus,Bank_Name,SB_Account_No", and because
         * every part is a constant the whole string is itself a compile-time constant. It holds
         * seven names while shglist holds eight, so code using this string and code using the
         * array see different column sets.
         */
        public static final String colNamesByComma = shgid + "," + shgName + "," + shgAccType + "," + shgAccLen +
                "," + shgStatus + "," + Bank_Name + "," + SB_Account_No;
        /**
         * Eight literal names: the seven from colNamesByComma in the same order, then
         * shg_Sontha_Nidhulu_Entered at index 7. Since these are literals, changing a constant
         * above updates colNamesByComma but not this array.
         */
        public static final String[] shglist = {"shgid", "shgName", "shgAccType", "shgAccLen", "shgStatus",
                "Bank_Name", "SB_Account_No", "shg_Sontha_Nidhulu_Entered"};
    }

    /**
     * Column set for ShgLoans, offered in two row layouts: shgloans without the repay status flag,
     * and shgloans_New with it appended. There is also a one-column array holding only that flag.
     */
    public static class ShgLoans {
        /**
         * The order in which these constants are declared does not set column order; positions
         * come only from the arrays below.
         */
        public static final String form_flag = "form_flag";
        public static final String form_str = "form_str";
        public static final String shg_id = "shg_id";
        public static final String meet_flag = "meet_flag";
        public static final String loan_account_no = "loan_account_no";
        public static final String loan_code = "loan_code";
        public static final String loan_sanctioned_date = "loan_sanctioned_date";
        public static final String loan_sanctionedbal = "loan_sanctionedbal";
        public static final String loan_updatedbal = "loan_updatedbal";
        public static final String TABLE_NAME = "ShgLoans";
        /**
         * Nine columns in the order shg_id, form_flag, loan_code, loan_account_no,
         * loan_sanctioned_date, loan_sanctionedbal, loan_updatedbal, form_str, meet_flag. This
         * differs from declaration order: for example, index 1 is form_flag and form_str sits at
         * index 7.
         */
        public static final String[] shgloans = {shg_id, form_flag, loan_code, loan_account_no, loan_sanctioned_date, loan_sanctionedbal, loan_updatedbal, form_str, meet_flag};
        /**
         * Declared after shgloans, which leaves it out, and before shgloans_New, which names it.
         * Java rejects a simple-name use of a static field in an initializer that comes before
         * that field's declaration, so this line cannot move below shgloans_New.
         */
        public static final String shg_repay_status_flag = "shg_repay_status_flag";
        /**
         * Ten columns: the nine of shgloans in the same positions, plus shg_repay_status_flag at
         * index 9. Any index that is valid in shgloans names the same column here.
         */
        public static final String[] shgloans_New = {shg_id, form_flag, loan_code, loan_account_no, loan_sanctioned_date,
                loan_sanctionedbal, loan_updatedbal, form_str, meet_flag, shg_repay_status_flag};
        /**
         * A one-element array holding only shg_repay_status_flag, for code that wants just that
         * column in array form instead of a full row layout.
         */
        public static final String[] shgRepayLoanStatus={shg_repay_status_flag};
    }

    /**
     * Member-level counterpart of ShgLoans. member_id takes index 3, where ShgLoans has
     * loan_account_no, and a loan_number column follows meet_flag. As in ShgLoans there is an
     * older layout, a newer one with a status flag appended, and a one-element array for the flag
     * alone.
     */
    public static class MemberLoans {
        public static final String TABLE_NAME = "MemberLoans";
        public static final String shg_id = "shg_id";
        public static final String form_flag = "form_flag";
        public static final String loan_code = "loan_code";
        /**
         * In both member arrays this sits at index 3, the slot ShgLoans gives to loan_account_no.
         */
        public static final String member_id = "member_id";
        public static final String loan_sanctioned_date = "loan_sanctioned_date";
        public static final String loan_sanctionedbal = "loan_sanctionedbal";
        public static final String loan_updatedbal = "loan_updatedbal";
        public static final String form_str = "form_str";
        public static final String meet_flag = "meet_flag";
        /**
         * At index 9 in both memberloans and memberloans_New, after meet_flag.
         */
        public static final String loan_number = "loan_number";
        /**
         * Appears only in memberloans_New and memberRepayLoanStatus, not in memberloans.
         */
        public static final String member_repay_status_flag = "member_repay_status_flag";
        /**
         * Ten columns. The first nine follow the same position pattern as ShgLoans.shgloans apart
         * from index 3, and loan_number is last.
         */
        public static final String[] memberloans = {shg_id, form_flag, loan_code, member_id, loan_sanctioned_date, loan_sanctionedbal, loan_updatedbal, form_str, meet_flag, loan_number};
        /**
         * Eleven columns: memberloans unchanged, with member_repay_status_flag appended at index
         * 10. Indexes 0 to 9 mean the same column in both arrays.
         */
        public static final String[] memberloans_New = {shg_id, form_flag, loan_code,
                member_id, loan_sanctioned_date, loan_sanctionedbal, loan_updatedbal, form_str, meet_flag, loan_number, member_repay_status_flag};
        /**
         * A one-element array with only the member repay status flag, parallel to
         * ShgLoans.shgRepayLoanStatus.
         */
        public static final String[] memberRepayLoanStatus = {member_repay_status_flag};

    }

    /**
     * One shg_id column followed by three flag/string pairs: form_flag with form_str,
     * form_flag_occp with form_str_occp, and form_flag_lh with form_str_lh. In the array, each
     * flag directly precedes its string.
     */
    public static class Livelihood {
        public static final String TABLE_NAME = "Livelihood";
        public static final String shg_id = "shg_id";
        public static final String form_flag = "form_flag";
        public static final String form_str = "form_str";
        /**
         * The _occp pair sits at indexes 3 and 4 of the array, and the _lh pair below at indexes 5
         * and 6.
         */
        public static final String form_flag_occp = "form_flag_occp";
        public static final String form_str_occp = "form_str_occp";
        public static final String form_flag_lh = "form_flag_lh";
        public static final String form_str_lh = "form_str_lh";
        // coulmn names
        public static final String[] livelihood = {shg_id, form_flag, form_str, form_flag_occp,
                form_str_occp, form_flag_lh, form_str_lh};
    }

    /**
     * Five columns: shg_id first, then meet_date, meet_type and meet_code, with meet_str last.
     */
    public static class RMeetingStrings {
        public static final String TABLE_NAME = "RMeetingStrings";
        public static final String shg_id = "shg_id";
        public static final String meet_date = "meet_date";
        public static final String meet_type = "meet_type";
        public static final String meet_code = "meet_code";
        /**
         * The same meet_str spelling is used by the Send class below. The string is identical, but
         * it is a column in two different tables.
         */
        public static final String meet_str = "meet_str";
        /**
         * Built from the constants above in declaration order, so shg_id is index 0 and meet_str
         * is index 4.
         */
        public static final String[] meetingStrings = {shg_id, meet_date, meet_type, meet_code, meet_str};

    }

    /**
     * Declared abstract, so it cannot be instantiated. Its static constants are still reached
     * exactly like those of the other classes; the modifier does not change how the names are
     * used.
     */
    public abstract static class Send {
        public static final String TABLE_NAME = "Send";
        /**
         * Three columns: shg_id, meet_flag and meet_str. The array further down keeps this same
         * order.
         */
        public static final String shg_id = "shg_id";
        public static final String meet_flag = "meet_flag";
        public static final String meet_str = "meet_str";
        // coulmn names
        public static final String[] send = {shg_id, meet_flag, meet_str};
    }

    /**
     * Six columns in the array order shg_id, form_flag, loan_code, member_id,
     * loan_sanctioned_date, form_str. ShgLoanRepayment below uses the same layout with
     * loan_account_no in place of member_id.
     */
    public static class MemberLoanRepayment {
        public static final String TABLE_NAME = "MemberLoanRepayment";

        public static final String shg_id = "shg_id";
        public static final String form_flag = "form_flag";
        public static final String form_str = "form_str";
        /**
         * Index 3 in the array. This is the only position where this layout differs from
         * ShgLoanRepayment.
         */
        public static final String member_id = "member_id";
        public static final String loan_sanctioned_date = "loan_sanctioned_date";
        public static final String loan_code = "loan_code";
        /**
         * loan_code is declared last but placed at index 2, before member_id. Only this array, not
         * declaration order, fixes positions.
         */
        public static final String[] memberloanrepayment = {shg_id, form_flag, loan_code, member_id, loan_sanctioned_date, form_str};
    }

    /**
     * Group-level twin of MemberLoanRepayment. Both arrays have six entries, and only index 3
     * differs: loan_account_no here, member_id there.
     */
    public static class ShgLoanRepayment {
        public static final String TABLE_NAME = "ShgLoanRepayment";

        public static final String shg_id = "shg_id";
        public static final String form_flag = "form_flag";
        public static final String form_str = "form_str";
        /**
         * Same text as ShgLoans.loan_account_no, reused here as a column of a different table.
         */
        public static final String loan_account_no = "loan_account_no";
        public static final String loan_sanctioned_date = "loan_sanctioned_date";
        public static final String loan_code = "loan_code";
        /**
         * shg_id, form_flag, loan_code, loan_account_no, loan_sanctioned_date and form_str, at
         * indexes 0 to 5.
         */
        public static final String[] shgloanrepayment = {shg_id, form_flag, loan_code, loan_account_no, loan_sanctioned_date, form_str};
    }

    /**
     * This is the same four-column layout as Saving and MeetingInformation: shg_id, form_flag,
     * trans_tot, form_str. Only TABLE_NAME differs between the three classes.
     */
    public static class StartupBalance {
        public static final String TABLE_NAME = "StartupBalance";

        public static final String shg_id = "shg_id";
        public static final String form_flag = "form_flag";
        public static final String form_str = "form_str";
        /**
         * Declared after form_str but placed third in the array, at index 2, ahead of form_str at
         * index 3.
         */
        public static final String trans_tot = "trans_tot";
        /**
         * Array order shg_id, form_flag, trans_tot, form_str. The same order appears in saving and
         * meetingInformation below, so a position means the same column in all three.
         */
        public static final String[] startupbalance = {shg_id, form_flag, trans_tot, form_str};
    }

    /**
     * Same four columns and array order as StartupBalance, under its own table name.
     */
    public static class Saving {
        public static final String TABLE_NAME = "Saving";

        public static final String shg_id = "shg_id";
        public static final String form_flag = "form_flag";
        public static final String form_str = "form_str";
        public static final String trans_tot = "trans_tot";
        /**
         * Index 2 is trans_tot and index 3 is form_str, matching the other two four-column
         * classes.
         */
        public static final String[] saving = {shg_id, form_flag, trans_tot, form_str};

    }

    /**
     * The third class with the shg_id, form_flag, trans_tot, form_str layout.
     */
    public static class MeetingInformation {
        public static final String TABLE_NAME = "MeetingInformation";

        public static final String shg_id = "shg_id";
        public static final String form_flag = "form_flag";
        public static final String form_str = "form_str";
        public static final String trans_tot = "trans_tot";
        /**
         * Same positions as startupbalance and saving: trans_tot at index 2, form_str at index 3.
         */
        public static final String[] meetingInformation = {shg_id, form_flag, trans_tot, form_str};
    }

    /**
     * Column set for the RPayments table; the class name ends in an underscore that the table name
     * lacks. After two leading columns, the names come in groups: principal paid, interest paid,
     * new loans to members, savings refunds, claim refunds, premiums, share capital and savings
     * pairs, other items and expenses, cash movements and closing balances. Four more columns are
     * appended at the end.
     */
    public static class RPayments_ {
        /**
         * Shg_ID and Meeting_Date are indexes 0 and 1 of payments, as in RReceipts_. RLiabilities_
         * and RAssets_ put Meeting_Date last instead, so code reading the date by position needs a
         * different index per table.
         */
        public static final String Shg_ID = "Shg_ID";
        /**
         * "RPayments", without the trailing underscore that the class name carries.
         */
        public static final String TABLE_NAME = "RPayments";
        public static final String Meeting_Date = "Meeting_Date";
        /**
         * First of twenty principal columns, at indexes 2 to 21 of payments. The interest and
         * new-loan groups below repeat the same twenty loan names in the same order, so the k-th
         * entry of each group carries the same name. For example, LINKAGE_LOAN comes first in all
         * three.
         */
        public static final String Principal_paid_for_LINKAGE_LOAN = "Principal_paid_for_LINKAGE_LOAN";
        public static final String Principal_paid_for_TFI_LOAN_BANK = "Principal_paid_for_TFI_LOAN_BANK";
        public static final String Principal_paid_for_BRIDGE_LOANBANK = "Principal_paid_for_BRIDGE_LOANBANK";
        public static final String Principal_paid_for_DAIRY_LOANBANK = "Principal_paid_for_DAIRY_LOANBANK";
        public static final String Principal_paid_for_POP_LOAN = "Principal_paid_for_POP_LOAN";
        public static final String Principal_paid_for_VO_INTERNAL_LOAN = "Principal_paid_for_VO_INTERNAL_LOAN";
        public static final String Principal_paid_for_CIF_LOAN = "Principal_paid_for_CIF_LOAN";
        public static final String Principal_paid_for_LAND_LOAN = "Principal_paid_for_LAND_LOAN";
        public static final String Principal_paid_for_CMSA_LOAN = "Principal_paid_for_CMSA_LOAN";
        public static final String Principal_paid_for_EDUCATION_LOAN = "Principal_paid_for_EDUCATION_LOAN";
        public static final String Principal_paid_for_BULK_FINANCE = "Principal_paid_for_BULK_FINANCE";
        public static final String Principal_paid_for_HN_LOAN = "Principal_paid_for_HN_LOAN";
        public static final String Principal_paid_for_HRF_LOAN = "Principal_paid_for_HRF_LOAN";
        public static final String Principal_paid_for_SGSY_SUBSIDY_FUND = "Principal_paid_for_SGSY_SUBSIDY_FUND";
        public static final String Principal_paid_for_IWMP_LOAN = "Principal_paid_for_IWMP_LOAN";
        public static final String Principal_paid_for_APRLP_LOAN = "Principal_paid_for_APRLP_LOAN";
        public static final String Principal_paid_for_SC_ST_CORPORATION = "Principal_paid_for_SC_ST_CORPORATION";
        public static final String Principal_paid_for_MAHILA_BANK = "Principal_paid_for_MAHILA_BANK";
        public static final String Principal_paid_for_STHREE_NIDHI = "Principal_paid_for_STHREE_NIDHI";
        public static final String Principal_paid_for_OTHER_AGENCIES_LOAN = "Principal_paid_for_OTHER_AGENCIES_LOAN";
        /**
         * Interest group at indexes 22 to 41, in the same name order as the principal group. Its
         * last constant, Interest_paid_for_OTHER_AGENCIES_LOAN_, ends in an underscore, and its
         * value carries the same underscore.
         */
        public static final String Interest_paid_for_LINKAGE_LOAN = "Interest_paid_for_LINKAGE_LOAN";
        public static final String Interest_paid_for_TFI_LOAN_BANK = "Interest_paid_for_TFI_LOAN_BANK";
        public static final String Interest_paid_for_BRIDGE_LOANBANK = "Interest_paid_for_BRIDGE_LOANBANK";
        public static final String Interest_paid_for_DAIRY_LOANBANK = "Interest_paid_for_DAIRY_LOANBANK";
        public static final String Interest_paid_for_POP_LOAN = "Interest_paid_for_POP_LOAN";
        public static final String Interest_paid_for_VO_INTERNAL_LOAN = "Interest_paid_for_VO_INTERNAL_LOAN";
        public static final String Interest_paid_for_CIF_LOAN = "Interest_paid_for_CIF_LOAN";
        public static final String Interest_paid_for_LAND_LOAN = "Interest_paid_for_LAND_LOAN";
        public static final String Interest_paid_for_CMSA_LOAN = "Interest_paid_for_CMSA_LOAN";
        public static final String Interest_paid_for_EDUCATION_LOAN = "Interest_paid_for_EDUCATION_LOAN";
        public static final String Interest_paid_for_BULK_FINANCE = "Interest_paid_for_BULK_FINANCE";
        public static final String Interest_paid_for_HN_LOAN = "Interest_paid_for_HN_LOAN";
        public static final String Interest_paid_for_HRF_LOAN = "Interest_paid_for_HRF_LOAN";
        public static final String Interest_paid_for_SGSY_SUBSIDY_FUND = "Interest_paid_for_SGSY_SUBSIDY_FUND";
        public static final String Interest_paid_for_IWMP_LOAN = "Interest_paid_for_IWMP_LOAN";
        public static final String Interest_paid_for_APRLP_LOAN = "Interest_paid_for_APRLP_LOAN";
        public static final String Interest_paid_for_SC_ST_CORPORATION = "Interest_paid_for_SC_ST_CORPORATION";
        public static final String Interest_paid_for_MAHILA_BANK = "Interest_paid_for_MAHILA_BANK";
        public static final String Interest_paid_for_STHREE_NIDHI = "Interest_paid_for_STHREE_NIDHI";
        public static final String Interest_paid_for_OTHER_AGENCIES_LOAN_ = "Interest_paid_for_OTHER_AGENCIES_LOAN_";
        /**
         * New-loan group at indexes 42 to 62. It has the twenty names of the groups above plus
         * New_Own_Fund_Loans_to_Members, which has no principal or interest counterpart in this
         * class.
         */
        public static final String New_LINKAGE_LOANto_Members = "New_LINKAGE_LOANto_Members";
        public static final String New_TFI_LOAN_BANK_to_Members = "New_TFI_LOAN_BANK_to_Members";
        public static final String New_BRIDGE_LOANBANK_to_Members = "New_BRIDGE_LOANBANK_to_Members";
        public static final String New_DAIRY_LOANBANK_to_Members = "New_DAIRY_LOANBANK_to_Members";
        public static final String New_POP_LOAN_to_Members = "New_POP_LOAN_to_Members";
        public static final String New_VO_INTERNAL_LOAN_to_Members = "New_VO_INTERNAL_LOAN_to_Members";
        public static final String New_CIF_LOAN_to_Members = "New_CIF_LOAN_to_Members";
        public static final String New_LAND_LOAN_to_Members = "New_LAND_LOAN_to_Members";
        public static final String New_CMSA_LOAN_to_Members = "New_CMSA_LOAN_to_Members";
        public static final String New_EDUCATION_LOAN_to_Members = "New_EDUCATION_LOAN_to_Members";
        public static final String New_BULK_FINANCE_to_Members = "New_BULK_FINANCE_to_Members";
        public static final String New_HN_LOAN_to_Members = "New_HN_LOAN_to_Members";
        public static final String New_HRF_LOAN_to_Members = "New_HRF_LOAN_to_Members";
        public static final String New_SGSY_SUBSIDY_FUND_to_Members = "New_SGSY_SUBSIDY_FUND_to_Members";
        public static final String New_IWMP_LOAN_to_Members = "New_IWMP_LOAN_to_Members";
        public static final String New_APRLP_LOAN_to_Members = "New_APRLP_LOAN_to_Members";
        public static final String New_SC_ST_CORPORATION_to_Members = "New_SC_ST_CORPORATION_to_Members";
        /**
         * Written in mixed case as Mahila_Bank_Loan, where the matching principal and interest
         * columns use MAHILA_BANK. The value follows the identifier exactly.
         */
        public static final String New_Mahila_Bank_Loan_to_Members = "New_Mahila_Bank_Loan_to_Members";
        public static final String New_STHREE_NIDHI_to_Members = "New_STHREE_NIDHI_to_Members";
        public static final String New_OTHER_AGENCIES_to_Members = "New_OTHER_AGENCIES_to_Members";
        public static final String New_Own_Fund_Loans_to_Members = "New_Own_Fund_Loans_to_Members";
        /**
         * Four savings-refund columns, at indexes 63 to 66: mandatory, health, education and
         * other.
         */
        public static final String Refund_of_Mandatory_Savings_to_Members = "Refund_of_Mandatory_Savings_to_Members";
        public static final String Refund_of_Health_Savings_to_Members = "Refund_of_Health_Savings_to_Members";
        public static final String Refund_of_Education_Savings_to_Members = "Refund_of_Education_Savings_to_Members";
        public static final String Refund_of_Other_Savings_to_Members = "Refund_of_Other_Savings_to_Members";
        /**
         * Six claim-refund columns. The six premium columns that follow use the same six name
         * prefixes in the same order, from AABY to Health_Insurance.
         */
        public static final String AABY_Insurance_Claim_Refund = "AABY_Insurance_Claim_Refund";
        public static final String YSR_Abhayahastam_Claim_Refund = "YSR_Abhayahastam_Claim_Refund";
        public static final String Loan_Insurance_Claim_Refund = "Loan_Insurance_Claim_Refund";
        public static final String Cattle_Insurance_Claim_Refund = "Cattle_Insurance_Claim_Refund";
        public static final String Janasri_Bima_Yojana_Claim_Refund = "Janasri_Bima_Yojana_Claim_Refund";
        public static final String Health_Insurance_Claim_Refund = "Health_Insurance_Claim_Refund";
        /**
         * Premium group at indexes 73 to 78, with prefixes in the same order as the claim refunds
         * at 67 to 72.
         */
        public static final String AABY_Insurance_Premium_paid = "AABY_Insurance_Premium_paid";
        public static final String YSR_Abhayahastam_Premium_paid = "YSR_Abhayahastam_Premium_paid";
        public static final String Loan_Insurance_Premium_paid = "Loan_Insurance_Premium_paid";
        public static final String Cattle_Insurance_Premium_paid = "Cattle_Insurance_Premium_paid";
        public static final String Janasri_Bima_Yojana_Premium_paid = "Janasri_Bima_Yojana_Premium_paid";
        public static final String Health_Insurance_Premium_paid = "Health_Insurance_Premium_paid";
        /**
         * Three capital-then-savings pairs, for VO, Sthree_Nidhi and Mahila_Bank, at indexes 79 to
         * 84. RAssets_ lists a pair for each of the same three names, and RReceipts_ lists a
         * refund pair for each.
         */
        public static final String Share_Capital_in_VO = "Share_Capital_in_VO";
        public static final String SHG_savings_in_VO = "SHG_savings_in_VO";
        public static final String Share_Capital_in_Sthree_Nidhi = "Share_Capital_in_Sthree_Nidhi";
        public static final String SHG_savings_in_Sthree_Nidhi = "SHG_savings_in_Sthree_Nidhi";
        public static final String Share_Capital_in_Mahila_Bank = "Share_Capital_in_Mahila_Bank";
        public static final String SHG_savings_in_Mahila_Bank = "SHG_savings_in_Mahila_Bank";
        /**
         * Term_Deposits_in_Bank_ ends in an underscore in both the identifier and the value.
         */
        public static final String Term_Deposits_in_Bank_ = "Term_Deposits_in_Bank_";
        public static final String Investments_in_Other_Organizations = "Investments_in_Other_Organizations";
        public static final String Other_Payables_Paid = "Other_Payables_Paid";
        public static final String Other_Receivables_paid = "Other_Receivables_paid";
        public static final String Revolving_Fund_Refund = "Revolving_Fund_Refund";
        public static final String Gender_Fund_Payment = "Gender_Fund_Payment";
        public static final String Fixed_Assets_Purchases = "Fixed_Assets_Purchases";
        public static final String Pavalavaddi_paid_to_Members = "Pavalavaddi_paid_to_Members";
        public static final String SHG_Entry_Membership_fee_paid_to_VO = "SHG_Entry_Membership_fee_paid_to_VO";
        public static final String Penalties_paid_to_VO = "Penalties_paid_to_VO";
        /**
         * Honorarium, Travel_Expenses, Other_Expenses, Stationary_Expenses, Audit_Charges and
         * Bank_Charges run consecutively from index 95 to index 100.
         */
        public static final String Honorarium = "Honorarium";
        public static final String Travel_Expenses = "Travel_Expenses";
        public static final String Other_Expenses = "Other_Expenses";
        public static final String Stationary_Expenses = "Stationary_Expenses";
        public static final String Audit_Charges = "Audit_Charges";
        public static final String Bank_Charges = "Bank_Charges";
        /**
         * The cash movements and the two closing balances occupy indexes 101 to 104. They are the
         * last columns before the four appended at the end.
         */
        public static final String Cash_Withdrawn_from_Saving_Bank = "Cash_Withdrawn_from_Saving_Bank";
        public static final String Cash_Deposited_in_Saving_Bank = "Cash_Deposited_in_Saving_Bank";
        public static final String Closing_Cash_Balance = "Closing_Cash_Balance";
        public static final String Closing_Bank_Balance = "Closing_Bank_Balance";
        /**
         * These four come after the closing balances, although three of them match by name the
         * principal, interest and new-loan groups. Placing them at the end leaves the index of
         * every earlier column unchanged.
         */
        public static final String VLR_Paid_to_Member = "VLR_Paid_to_Member";
        /**
         * Index 106. It is not placed inside the principal group at 2 to 21, so that group still
         * holds exactly twenty entries.
         */
        public static final String Principal_paid_for_Cash_Credit_LOAN = "Principal_paid_for_Cash_Credit_LOAN";
        public static final String Interest_paid_for_Cash_Credit_LOAN = "Interest_paid_for_Cash_Credit_LOAN";
        public static final String New_Cash_Credit_Loanto_Members = "New_Cash_Credit_Loanto_Members";
        /**
         * Shg_ID, Meeting_Date, then every constant declared above, in declaration order: 109
         * entries in all, indexes 0 to 108. Inserting a name mid-array would shift the index of
         * every name after it, so new names have been added at the end.
         */
        public static final String[] payments = {Shg_ID,
                Meeting_Date,
                Principal_paid_for_LINKAGE_LOAN,
                Principal_paid_for_TFI_LOAN_BANK,
                Principal_paid_for_BRIDGE_LOANBANK,
                Principal_paid_for_DAIRY_LOANBANK,
                Principal_paid_for_POP_LOAN,
                Principal_paid_for_VO_INTERNAL_LOAN,
                Principal_paid_for_CIF_LOAN,
                Principal_paid_for_LAND_LOAN,
                Principal_paid_for_CMSA_LOAN,
                Principal_paid_for_EDUCATION_LOAN,
                Principal_paid_for_BULK_FINANCE,
                Principal_paid_for_HN_LOAN,
                Principal_paid_for_HRF_LOAN,
                Principal_paid_for_SGSY_SUBSIDY_FUND,
                Principal_paid_for_IWMP_LOAN,
                Principal_paid_for_APRLP_LOAN,
                Principal_paid_for_SC_ST_CORPORATION,
                Principal_paid_for_MAHILA_BANK,
                Principal_paid_for_STHREE_NIDHI,
                Principal_paid_for_OTHER_AGENCIES_LOAN,
                Interest_paid_for_LINKAGE_LOAN,
                Interest_paid_for_TFI_LOAN_BANK,
                Interest_paid_for_BRIDGE_LOANBANK,
                Interest_paid_for_DAIRY_LOANBANK,
                Interest_paid_for_POP_LOAN,
                Interest_paid_for_VO_INTERNAL_LOAN,
                Interest_paid_for_CIF_LOAN,
                Interest_paid_for_LAND_LOAN,
                Interest_paid_for_CMSA_LOAN,
                Interest_paid_for_EDUCATION_LOAN,
                Interest_paid_for_BULK_FINANCE,
                Interest_paid_for_HN_LOAN,
                Interest_paid_for_HRF_LOAN,
                Interest_paid_for_SGSY_SUBSIDY_FUND,
                Interest_paid_for_IWMP_LOAN,
                Interest_paid_for_APRLP_LOAN,
                Interest_paid_for_SC_ST_CORPORATION,
                Interest_paid_for_MAHILA_BANK,
                Interest_paid_for_STHREE_NIDHI,
                Interest_paid_for_OTHER_AGENCIES_LOAN_,
                New_LINKAGE_LOANto_Members,
                New_TFI_LOAN_BANK_to_Members,
                New_BRIDGE_LOANBANK_to_Members,
                New_DAIRY_LOANBANK_to_Members,
                New_POP_LOAN_to_Members,
                New_VO_INTERNAL_LOAN_to_Members,
                New_CIF_LOAN_to_Members,
                New_LAND_LOAN_to_Members,
                New_CMSA_LOAN_to_Members,
                New_EDUCATION_LOAN_to_Members,
                New_BULK_FINANCE_to_Members,
                New_HN_LOAN_to_Members,
                New_HRF_LOAN_to_Members,
                New_SGSY_SUBSIDY_FUND_to_Members,
                New_IWMP_LOAN_to_Members,
                New_APRLP_LOAN_to_Members,
                New_SC_ST_CORPORATION_to_Members,
                New_Mahila_Bank_Loan_to_Members,
                New_STHREE_NIDHI_to_Members,
                New_OTHER_AGENCIES_to_Members,
                New_Own_Fund_Loans_to_Members,
                Refund_of_Mandatory_Savings_to_Members,
                Refund_of_Health_Savings_to_Members,
                Refund_of_Education_Savings_to_Members,
                Refund_of_Other_Savings_to_Members,
                AABY_Insurance_Claim_Refund,
                YSR_Abhayahastam_Claim_Refund,
                Loan_Insurance_Claim_Refund,
                Cattle_Insurance_Claim_Refund,
                Janasri_Bima_Yojana_Claim_Refund,
                Health_Insurance_Claim_Refund,
                AABY_Insurance_Premium_paid,
                YSR_Abhayahastam_Premium_paid,
                Loan_Insurance_Premium_paid,
                Cattle_Insurance_Premium_paid,
                Janasri_Bima_Yojana_Premium_paid,
                Health_Insurance_Premium_paid,
                Share_Capital_in_VO,
                SHG_savings_in_VO,
                Share_Capital_in_Sthree_Nidhi,
                SHG_savings_in_Sthree_Nidhi,
                Share_Capital_in_Mahila_Bank,
                SHG_savings_in_Mahila_Bank,
                Term_Deposits_in_Bank_,
                Investments_in_Other_Organizations,
                Other_Payables_Paid,
                Other_Receivables_paid,
                Revolving_Fund_Refund,
                Gender_Fund_Payment,
                Fixed_Assets_Purchases,
                Pavalavaddi_paid_to_Members,
                SHG_Entry_Membership_fee_paid_to_VO,
                Penalties_paid_to_VO,
                Honorarium,
                Travel_Expenses,
                Other_Expenses,
                Stationary_Expenses,
                Audit_Charges,
                Bank_Charges,
                Cash_Withdrawn_from_Saving_Bank,
                Cash_Deposited_in_Saving_Bank,
                Closing_Cash_Balance,
                Closing_Bank_Balance,
                // 4 rows
                VLR_Paid_to_Member,
                Principal_paid_for_Cash_Credit_LOAN,
                Interest_paid_for_Cash_Credit_LOAN,
                New_Cash_Credit_Loanto_Members
        };
    }

    /**
     * Column set for the RReceipts table. After the key columns come opening balances and four
     * member-savings columns. Then follow principal and interest groups, new loans to the group,
     * premiums, fees, claims, refunds, grants, interest income and cash movements, with six
     * further columns appended last.
     */
    public static class RReceipts_ {
        /**
         * "RReceipts", without the trailing underscore of the class name.
         */
        public static final String TABLE_NAME = "RReceipts";

        /**
         * Shg_ID at index 0 and Meeting_Date at index 1, the same positions as in
         * RPayments_.payments.
         */
        public static final String Shg_ID = "Shg_ID";
        public static final String Meeting_Date = "Meeting_Date";
        /**
         * Opening balances at indexes 2 and 3. RPayments_ holds the closing balances near the end
         * of its array.
         */
        public static final String Opening_Cash_Balance = "Opening_Cash_Balance";
        public static final String Opening_Bank_Balance = "Opening_Bank_Balance";
        /**
         * Four member-savings columns at indexes 4 to 7: thrift, health, education and other.
         */
        public static final String ThriftSavings_from_Members = "ThriftSavings_from_Members";
        public static final String HealthSavings_from_Members = "HealthSavings_from_Members";
        public static final String EducationSavings_from_Members = "EducationSavings_from_Members";
        public static final String OtherSavings_From_Members = "OtherSavings_From_Members";
        /**
         * First of twenty-one principal columns, at indexes 8 to 28. They cover the twenty loan
         * names of RPayments_ in the same order, with Internalfunds_Principlepaid last. The
         * spelling style differs from RPayments_ (Linkageloan_Principlepaid against
         * Principal_paid_for_LINKAGE_LOAN), so no column name is shared between the two tables
         * here.
         */
        public static final String Linkageloan_Principlepaid = "Linkageloan_Principlepaid";
        public static final String Tfiloan_bank_Principlepaid = "Tfiloan_bank_Principlepaid";
        public static final String Bridgeloan_bank_Principlepaid = "Bridgeloan_bank_Principlepaid";
        public static final String Dairyloan_bank_Principlepaid = "Dairyloan_bank_Principlepaid";
        public static final String Poploan_Principlepaid = "Poploan_Principlepaid";
        public static final String Vointernalloan_Principlepaid = "Vointernalloan_Principlepaid";
        public static final String Cifloan_Principlepaid = "Cifloan_Principlepaid";
        public static final String Landloan_Principlepaid = "Landloan_Principlepaid";
        public static final String Cmsaloan_Principlepaid = "Cmsaloan_Principlepaid";
        public static final String Educationloan_Principlepaid = "Educationloan_Principlepaid";
        public static final String Bulkfinance_Principlepaid = "Bulkfinance_Principlepaid";
        public static final String Hnloan_Principlepaid = "Hnloan_Principlepaid";
        public static final String Hrfloan_Principlepaid = "Hrfloan_Principlepaid";
        public static final String Sgsysubsidyfund_Principlepaid = "Sgsysubsidyfund_Principlepaid";
        public static final String Iwmploan_Principlepaid = "Iwmploan_Principlepaid";
        public static final String Aprlploan_Principlepaid = "Aprlploan_Principlepaid";
        public static final String Sc_st_corporation_Principlepaid = "Sc_st_corporation_Principlepaid";
        public static final String Mahilabank_Principlepaid = "Mahilabank_Principlepaid";
        public static final String Streenidhi_Principlepaid = "Streenidhi_Principlepaid";
        public static final String Otheragenciesloan_Principlepaid = "Otheragenciesloan_Principlepaid";
        /**
         * The twenty-first principal column. It has no counterpart among the twenty RPayments_
         * principal columns.
         */
        public static final String Internalfunds_Principlepaid = "Internalfunds_Principlepaid";
        /**
         * Interest group at indexes 29 to 49, in the same name order as the principal group and
         * ending with Internal_Funds_Interestpaid.
         */
        public static final String Linkageloan_Interestpaid = "Linkageloan_Interestpaid";
        public static final String Tfi_loan_bank_Interestpaid = "Tfi_loan_bank_Interestpaid";
        public static final String Bridge_loan_bank_Interestpaid = "Bridge_loan_bank_Interestpaid";
        public static final String Dairy_loan_bank_Interestpaid = "Dairy_loan_bank_Interestpaid";
        public static final String Pop_loan_Interestpaid = "Pop_loan_Interestpaid";
        public static final String Vo_internalloan_Interestpaid = "Vo_internalloan_Interestpaid";
        public static final String Cif_loan_Interestpaid = "Cif_loan_Interestpaid";
        public static final String Land_loan_Interestpaid = "Land_loan_Interestpaid";
        public static final String Cmsa_loan_Interestpaid = "Cmsa_loan_Interestpaid";
        public static final String Education_loan_Interestpaid = "Education_loan_Interestpaid";
        public static final String Bulk_finance_Interestpaid = "Bulk_finance_Interestpaid";
        public static final String Hn_loan_Interestpaid = "Hn_loan_Interestpaid";
        public static final String Hrf_loan_Interestpaid = "Hrf_loan_Interestpaid";
        public static final String Sgsy_subsidy_fund_Interestpaid = "Sgsy_subsidy_fund_Interestpaid";
        public static final String Iwmp_loan_Interestpaid = "Iwmp_loan_Interestpaid";
        public static final String Aprlp_loan_Interestpaid = "Aprlp_loan_Interestpaid";
        public static final String Sc_st_corporation_Interestpaid = "Sc_st_corporation_Interestpaid";
        public static final String Mahila_bank_Interestpaid = "Mahila_bank_Interestpaid";
        public static final String Sthreenidhi_Interestpaid = "Sthreenidhi_Interestpaid";
        public static final String Other_agencies_loan_Interestpaid = "Other_agencies_loan_Interestpaid";
        public static final String Internal_Funds_Interestpaid = "Internal_Funds_Interestpaid";
        /**
         * New loans to the group at indexes 50 to 69: the twenty outside loan names, with no
         * internal-funds entry.
         */
        public static final String New_Linkageloan_to_SHG = "New_Linkageloan_to_SHG";
        public static final String New_Tfi_loan_bank_to_SHG = "New_Tfi_loan_bank_to_SHG";
        public static final String New_Bridgeloan_bank_to_SHG = "New_Bridgeloan_bank_to_SHG";
        public static final String New_Dairyloan_bank_to_SHG = "New_Dairyloan_bank_to_SHG";
        public static final String New_Poploan_to_SHG = "New_Poploan_to_SHG";
        public static final String New_Vo_internalloan_to_SHG = "New_Vo_internalloan_to_SHG";
        public static final String New_Cifloan_to_SHG = "New_Cifloan_to_SHG";
        public static final String New_Landloan_to_SHG = "New_Landloan_to_SHG";
        public static final String New_Cmsaloan_to_SHG = "New_Cmsaloan_to_SHG";
        public static final String New_Educationloan_to_SHG = "New_Educationloan_to_SHG";
        public static final String New_Bulkfinance_to_SHG = "New_Bulkfinance_to_SHG";
        public static final String New_Hnloan_to_SHG = "New_Hnloan_to_SHG";
        public static final String New_Hrfloan_to_SHG = "New_Hrfloan_to_SHG";
        public static final String New_Sgsy_subsidyfund_to_SHG = "New_Sgsy_subsidyfund_to_SHG";
        public static final String New_Iwmploan_to_SHG = "New_Iwmploan_to_SHG";
        public static final String New_Aprlploan_to_SHG = "New_Aprlploan_to_SHG";
        public static final String New_Sc_st_corporation_to_SHG = "New_Sc_st_corporation_to_SHG";
        public static final String New_Mahila_BankLoan_to_SHG = "New_Mahila_BankLoan_to_SHG";
        public static final String New_Streenidhi_to_SHG = "New_Streenidhi_to_SHG";
        public static final String New_Other_agencies_to_SHG = "New_Other_agencies_to_SHG";
        /**
         * Premium columns at indexes 70 to 75. The claim columns at 81 to 86 use the same six
         * prefixes in the same order.
         */
        public static final String AABY_Insurance_Premium = "AABY_Insurance_Premium";
        public static final String YSR_Abhayahastam_Premium = "YSR_Abhayahastam_Premium";
        public static final String Loan_Insurance_Premium = "Loan_Insurance_Premium";
        /**
         * Cattel_Insurance_Premium is kept exactly as spelled. RPayments_ uses
         * Cattle_Insurance_Premium_paid, and these are different strings.
         */
        public static final String Cattel_Insurance_Premium = "Cattel_Insurance_Premium";
        public static final String Janasri_Bhima_Yojana_Premium = "Janasri_Bhima_Yojana_Premium";
        public static final String Health_Insurance_Premium = "Health_Insurance_Premium";
        /**
         * Penalties, Entry_Membership_Fee, Gender_Savings, Service_Charges and Others fill indexes
         * 76 to 80.
         */
        public static final String Penalties = "Penalties";
        public static final String Entry_Membership_Fee = "Entry_Membership_Fee";
        public static final String Gender_Savings = "Gender_Savings";
        public static final String Service_Charges = "Service_Charges";
        public static final String Others = "Others";
        /**
         * Claim columns at indexes 81 to 86.
         */
        public static final String AABY_Insurance_Claim = "AABY_Insurance_Claim";
        public static final String YSR_Abhayahastam_Claim = "YSR_Abhayahastam_Claim";
        public static final String Loan_Insurance_Claim = "Loan_Insurance_Claim";
        public static final String Cattel_Insurance_Claim = "Cattel_Insurance_Claim";
        public static final String Janasri_Bhima_Yojana_Claim = "Janasri_Bhima_Yojana_Claim";
        public static final String Health_Insurance_Claim = "Health_Insurance_Claim";
        /**
         * Eight refund columns at indexes 87 to 94: share capital and thrift pairs for VO,
         * Streenidhi and Mahila, then term deposits and investments. This follows the order of the
         * matching columns in RPayments_.
         */
        public static final String Refund_ShareCapital_VO = "Refund_ShareCapital_VO";
        public static final String Refund_Thrift_VO = "Refund_Thrift_VO";
        public static final String Refund_Sharecapital_Streenidhi = "Refund_Sharecapital_Streenidhi";
        public static final String Refund_Thrift_Streenidhi = "Refund_Thrift_Streenidhi";
        public static final String Refund_Sharecapital_MahilaBank = "Refund_Sharecapital_MahilaBank";
        public static final String Refund_Thrift_Mahila = "Refund_Thrift_Mahila";
        public static final String Refund_Termdeposits_Bank = "Refund_Termdeposits_Bank";
        public static final String Refund_Investiments_Other_Organizations = "Refund_Investiments_Other_Organizations";
        /**
         * Thirteen columns from Other_Payables_Received to Cash_Deposited_in_Bank, at indexes 95
         * to 107.
         */
        public static final String Other_Payables_Received = "Other_Payables_Received";
        public static final String Other_Receivables_Received = "Other_Receivables_Received";
        /**
         * Revolving_Fund, SGSY_Subsidy_Fund, Other_Grants and Grants_for_Assets have the same text
         * as constants in RLiabilities_. The strings are identical, but each names a column of a
         * different table.
         */
        public static final String Revolving_Fund = "Revolving_Fund";
        public static final String SGSY_Subsidy_Fund = "SGSY_Subsidy_Fund";
        public static final String Fixed_Assets_Sale = "Fixed_Assets_Sale";
        public static final String Pavalavaddi_Received_to_SHG = "Pavalavaddi_Received_to_SHG";
        public static final String Other_Grants = "Other_Grants";
        public static final String Pop_Fund = "Pop_Fund";
        public static final String Grants_for_Assets = "Grants_for_Assets";
        public static final String SBAccount_Interest = "SBAccount_Interest";
        public static final String Investiments_Interest = "Investiments_Interest";
        /**
         * Named Cash_Withdrawn_from_Bank here but Cash_Withdrawn_from_Saving_Bank in RPayments_.
         * The two tables do not share this column name.
         */
        public static final String Cash_Withdrawn_from_Bank = "Cash_Withdrawn_from_Bank";
        public static final String Cash_Deposited_in_Bank = "Cash_Deposited_in_Bank";
        /**
         * Six columns appended after the cash movements, at indexes 108 to 113, which leaves every
         * earlier index unchanged.
         */
        public static final String New_CCLloan_to_SHG = "New_CCLloan_to_SHG";
        public static final String vl_recived_shg_repay = "vl_recived_shg_repay";
        /**
         * Capital N here, while RLiabilities_ declares npm_contribution in lower case. As Java
         * strings these are different, so a case-sensitive comparison will not match them.
         */
        public static final String Npm_contribution = "Npm_contribution";
        public static final String cclloan_Principlepaid = "cclloan_Principlepaid";
        public static final String cclloan_Interestpaid = "cclloan_Interestpaid";
        /**
         * Same text as RLiabilities_.catail_infusion, and last in the receipts array.
         */
        public static final String catail_infusion = "catail_infusion";

        /**
         * Shg_ID, Meeting_Date and every constant above, in declaration order: 114 entries,
         * indexes 0 to 113. As with payments, position in this array is the column order.
         */
        public static final String[] receipts = {Shg_ID,
                Meeting_Date,
                Opening_Cash_Balance,
                Opening_Bank_Balance,
                ThriftSavings_from_Members,
                HealthSavings_from_Members,
                EducationSavings_from_Members,
                OtherSavings_From_Members,
                Linkageloan_Principlepaid,
                Tfiloan_bank_Principlepaid,
                Bridgeloan_bank_Principlepaid,
                Dairyloan_bank_Principlepaid,
                Poploan_Principlepaid,
                Vointernalloan_Principlepaid,
                Cifloan_Principlepaid,
                Landloan_Principlepaid,
                Cmsaloan_Principlepaid,
                Educationloan_Principlepaid,
                Bulkfinance_Principlepaid,
                Hnloan_Principlepaid,
                Hrfloan_Principlepaid,
                Sgsysubsidyfund_Principlepaid,
                Iwmploan_Principlepaid,
                Aprlploan_Principlepaid,
                Sc_st_corporation_Principlepaid,
                Mahilabank_Principlepaid,
                Streenidhi_Principlepaid,
                Otheragenciesloan_Principlepaid,
                Internalfunds_Principlepaid,
                Linkageloan_Interestpaid,
                Tfi_loan_bank_Interestpaid,
                Bridge_loan_bank_Interestpaid,
                Dairy_loan_bank_Interestpaid,
                Pop_loan_Interestpaid,
                Vo_internalloan_Interestpaid,
                Cif_loan_Interestpaid,
                Land_loan_Interestpaid,
                Cmsa_loan_Interestpaid,
                Education_loan_Interestpaid,
                Bulk_finance_Interestpaid,
                Hn_loan_Interestpaid,
                Hrf_loan_Interestpaid,
                Sgsy_subsidy_fund_Interestpaid,
                Iwmp_loan_Interestpaid,
                Aprlp_loan_Interestpaid,
                Sc_st_corporation_Interestpaid,
                Mahila_bank_Interestpaid,
                Sthreenidhi_Interestpaid,
                Other_agencies_loan_Interestpaid,
                Internal_Funds_Interestpaid,
                New_Linkageloan_to_SHG,
                New_Tfi_loan_bank_to_SHG,
                New_Bridgeloan_bank_to_SHG,
                New_Dairyloan_bank_to_SHG,
                New_Poploan_to_SHG,
                New_Vo_internalloan_to_SHG,
                New_Cifloan_to_SHG,
                New_Landloan_to_SHG,
                New_Cmsaloan_to_SHG,
                New_Educationloan_to_SHG,
                New_Bulkfinance_to_SHG,
                New_Hnloan_to_SHG,
                New_Hrfloan_to_SHG,
                New_Sgsy_subsidyfund_to_SHG,
                New_Iwmploan_to_SHG,
                New_Aprlploan_to_SHG,
                New_Sc_st_corporation_to_SHG,
                New_Mahila_BankLoan_to_SHG,
                New_Streenidhi_to_SHG,
                New_Other_agencies_to_SHG,
                AABY_Insurance_Premium,
                YSR_Abhayahastam_Premium,
                Loan_Insurance_Premium,
                Cattel_Insurance_Premium,
                Janasri_Bhima_Yojana_Premium,
                Health_Insurance_Premium,
                Penalties,
                Entry_Membership_Fee,
                Gender_Savings,
                Service_Charges,
                Others,
                AABY_Insurance_Claim,
                YSR_Abhayahastam_Claim,
                Loan_Insurance_Claim,
                Cattel_Insurance_Claim,
                Janasri_Bhima_Yojana_Claim,
                Health_Insurance_Claim,
                Refund_ShareCapital_VO,
                Refund_Thrift_VO,
                Refund_Sharecapital_Streenidhi,
                Refund_Thrift_Streenidhi,
                Refund_Sharecapital_MahilaBank,
                Refund_Thrift_Mahila,
                Refund_Termdeposits_Bank,
                Refund_Investiments_Other_Organizations,
                Other_Payables_Received,
                Other_Receivables_Received,
                Revolving_Fund,
                SGSY_Subsidy_Fund,
                Fixed_Assets_Sale,
                Pavalavaddi_Received_to_SHG,
                Other_Grants,
                Pop_Fund,
                Grants_for_Assets,
                SBAccount_Interest,
                Investiments_Interest,
                Cash_Withdrawn_from_Bank,
                Cash_Deposited_in_Bank,
                New_CCLloan_to_SHG,
                vl_recived_shg_repay,
                Npm_contribution,
                cclloan_Principlepaid,
                cclloan_Interestpaid,
                catail_infusion
        };
    }

    /**
     * Column set for the RLiabilities table. Unlike payments and receipts, the lib array puts
     * Meeting_Date last, at index 41, right after catail_infusion, so reading the date by position
     * needs index 41 here but index 1 there.
     */
    public static class RLiabilities_ {
        /**
         * "RLiabilities", without the trailing underscore of the class name.
         */
        public static final String TABLE_NAME = "RLiabilities";
        public static final String Shg_ID = "Shg_ID";
        public static final String Meeting_Date = "Meeting_Date";
        /**
         * Four member-savings columns at indexes 1 to 4, right after Shg_ID. Meeting_Date does not
         * sit between them as it does in payments and receipts.
         */
        public static final String Member_General_Savings = "Member_General_Savings";
        public static final String Member_Health_Savings = "Member_Health_Savings";
        public static final String Member_Education_Savings = "Member_Education_Savings";
        public static final String Member_Other_Savings = "Member_Other_Savings";
        /**
         * Revolving_Fund through Other_Payments fill indexes 5 to 10.
         */
        public static final String Revolving_Fund = "Revolving_Fund";
        public static final String SGSY_Subsidy_Fund = "SGSY_Subsidy_Fund";
        public static final String POP_Fund = "POP_Fund";
        public static final String Grants_for_Assets = "Grants_for_Assets";
        public static final String Other_Grants = "Other_Grants";
        public static final String Other_Payments = "Other_Payments";
        /**
         * Twenty borrowing columns at indexes 11 to 30. RAssets_ has twenty Member_Borrowing_
         * columns with the same suffixes in the same order, but they start at index 2 there. So
         * the k-th suffix sits at index 11+k here and 2+k in RAssets_; for Linkageloan (k=0) that
         * is 11 against 2.
         */
        public static final String Shg_Borrowing_Linkageloan = "Shg_Borrowing_Linkageloan";
        public static final String Shg_Borrowing_TFIloan = "Shg_Borrowing_TFIloan";
        public static final String Shg_Borrowing_Bridgeloan = "Shg_Borrowing_Bridgeloan";
        public static final String Shg_Borrowing_Dairyloan = "Shg_Borrowing_Dairyloan";
        public static final String Shg_Borrowing_POPloan = "Shg_Borrowing_POPloan";
        public static final String Shg_Borrowing_VOIloan = "Shg_Borrowing_VOIloan";
        public static final String Shg_Borrowing_CIFloan = "Shg_Borrowing_CIFloan";
        public static final String Shg_Borrowing_Landloan = "Shg_Borrowing_Landloan";
        public static final String Shg_Borrowing_CMSAloan = "Shg_Borrowing_CMSAloan";
        public static final String Shg_Borrowing_Educationloan = "Shg_Borrowing_Educationloan";
        public static final String Shg_Borrowing_Bulkloan = "Shg_Borrowing_Bulkloan";
        public static final String Shg_Borrowing_HNLloan = "Shg_Borrowing_HNLloan";
        public static final String Shg_Borrowing_HRFloan = "Shg_Borrowing_HRFloan";
        public static final String Shg_Borrowing_SGSYloan = "Shg_Borrowing_SGSYloan";
        public static final String Shg_Borrowing_IWMPloan = "Shg_Borrowing_IWMPloan";
        public static final String Shg_Borrowing_ALloan = "Shg_Borrowing_ALloan";
        public static final String Shg_Borrowing_SCTloan = "Shg_Borrowing_SCTloan";
        public static final String Shg_Borrowing_MBLloan = "Shg_Borrowing_MBLloan";
        public static final String Shg_Borrowing_SNloan = "Shg_Borrowing_SNloan";
        public static final String Shg_Borrowing_OALloan = "Shg_Borrowing_OALloan";
        /**
         * Index 31. In RAssets_, Excess_Expenditure sits at index 34.
         */
        public static final String Shg_Excess_Income = "Shg_Excess_Income";
        public static final String Gender_Fund = "Gender_Fund";
        public static final String Pavalavaddi_Paid_to_SHG = "Pavalavaddi_Paid_to_SHG";
        public static final String Memb_Insurances_Preimium = "Memb_Insurances_Preimium";
        public static final String Shg_Insurances_Claim = "Shg_Insurances_Claim";
        /**
         * VLR_Payable_Members and SHG_Borrwings_Cash_Credit are at indexes 36 and 37. They are
         * spelled exactly as written, and the values match the identifiers.
         */
        public static final String VLR_Payable_Members = "VLR_Payable_Members";
        public static final String SHG_Borrwings_Cash_Credit = "SHG_Borrwings_Cash_Credit";
        /**
         * Same text as RAssets_.RCV_Amount, but at index 38 here and index 40 in assets, so the
         * position differs even though the name is shared.
         */
        public static final String RCV_Amount = "RCV_Amount";
        /**
         * Lower-case npm_contribution at index 39. RReceipts_ uses Npm_contribution, which is a
         * different string.
         */
        public static final String npm_contribution = "npm_contribution";
        public static final String catail_infusion = "catail_infusion";

        /**
         * Shg_ID, then the forty constants from Member_General_Savings to catail_infusion in
         * declaration order, then Meeting_Date: 42 entries, indexes 0 to 41.
         */
        public static final String[] lib = {Shg_ID,
                Member_General_Savings,
                Member_Health_Savings,
                Member_Education_Savings,
                Member_Other_Savings,
                Revolving_Fund,
                SGSY_Subsidy_Fund,
                POP_Fund,
                Grants_for_Assets,
                Other_Grants,
                Other_Payments,
                Shg_Borrowing_Linkageloan,
                Shg_Borrowing_TFIloan,
                Shg_Borrowing_Bridgeloan,
                Shg_Borrowing_Dairyloan,
                Shg_Borrowing_POPloan,
                Shg_Borrowing_VOIloan,
                Shg_Borrowing_CIFloan,
                Shg_Borrowing_Landloan,
                Shg_Borrowing_CMSAloan,
                Shg_Borrowing_Educationloan,
                Shg_Borrowing_Bulkloan,
                Shg_Borrowing_HNLloan,
                Shg_Borrowing_HRFloan,
                Shg_Borrowing_SGSYloan,
                Shg_Borrowing_IWMPloan,
                Shg_Borrowing_ALloan,
                Shg_Borrowing_SCTloan,
                Shg_Borrowing_MBLloan,
                Shg_Borrowing_SNloan,
                Shg_Borrowing_OALloan,
                Shg_Excess_Income,
                Gender_Fund,
                Pavalavaddi_Paid_to_SHG,
                Memb_Insurances_Preimium,
                Shg_Insurances_Claim,
                VLR_Payable_Members,
                SHG_Borrwings_Cash_Credit,
                RCV_Amount,
                npm_contribution,
                catail_infusion,
                Meeting_Date
        };
    }

    /**
     * Column set for the RAssets table. As in RLiabilities_, the assets array starts with Shg_ID
     * and ends with Meeting_Date at index 41. In between come member borrowings, investments held
     * elsewhere, cash and several balancing columns.
     */
    public static class RAssets_ {
        /**
         * "RAssets", without the trailing underscore of the class name.
         */
        public static final String TABLE_NAME = "RAssets";
        public static final String Shg_ID = "Shg_ID";
        public static final String Meeting_Date = "Meeting_Date";
        /**
         * Index 1. It comes before the twenty named borrowing columns, which therefore occupy
         * indexes 2 to 21 instead of 1 to 20.
         */
        public static final String Member_Borrowing_InternalLoan = "Member_Borrowing_InternalLoan";
        public static final String Member_Borrowing_Linkageloan = "Member_Borrowing_Linkageloan";
        public static final String Member_Borrowing_TFIloan = "Member_Borrowing_TFIloan";
        public static final String Member_Borrowing_Bridgeloan = "Member_Borrowing_Bridgeloan";
        public static final String Member_Borrowing_Dairyloan = "Member_Borrowing_Dairyloan";
        public static final String Member_Borrowing_POPloan = "Member_Borrowing_POPloan";
        public static final String Member_Borrowing_VOIloan = "Member_Borrowing_VOIloan";
        public static final String Member_Borrowing_CIFloan = "Member_Borrowing_CIFloan";
        public static final String Member_Borrowing_Landloan = "Member_Borrowing_Landloan";
        public static final String Member_Borrowing_CMSAloan = "Member_Borrowing_CMSAloan";
        public static final String Member_Borrowing_Educationloan = "Member_Borrowing_Educationloan";
        public static final String Member_Borrowing_Bulkloan = "Member_Borrowing_Bulkloan";
        public static final String Member_Borrowing_HNLloan = "Member_Borrowing_HNLloan";
        public static final String Member_Borrowing_HRFloan = "Member_Borrowing_HRFloan";
        public static final String Member_Borrowing_SGSYloan = "Member_Borrowing_SGSYloan";
        public static final String Member_Borrowing_IWMPloan = "Member_Borrowing_IWMPloan";
        public static final String Member_Borrowing_ALloan = "Member_Borrowing_ALloan";
        public static final String Member_Borrowing_SCTloan = "Member_Borrowing_SCTloan";
        public static final String Member_Borrowing_MBLloan = "Member_Borrowing_MBLloan";
        public static final String Member_Borrowing_SNloan = "Member_Borrowing_SNloan";
        public static final String Member_Borrowing_OALloan = "Member_Borrowing_OALloan";
        /**
         * Three share-capital and savings pairs at indexes 22 to 27, in the same VO, Streenidhi,
         * MahilaBank order as RPayments_. Term deposits follow at 28 and investments at 29.
         */
        public static final String Shg_VO_Sharecapital = "Shg_VO_Sharecapital";
        public static final String Shg_VO_Savings = "Shg_VO_Savings";
        public static final String Shg_Streenidhi_Sharecapital = "Shg_Streenidhi_Sharecapital";
        public static final String Shg_Streenidhi_Savings = "Shg_Streenidhi_Savings";
        public static final String Shg_MahilaBank_Sharecapital = "Shg_MahilaBank_Sharecapital";
        public static final String Shg_MahilaBank_Savings = "Shg_MahilaBank_Savings";
        public static final String Shg_Bank_TermDeposits = "Shg_Bank_TermDeposits";
        public static final String Investments_in_Other_Organisations = "Investments_in_Other_Organisations";
        public static final String Fixed_Assets_Purchased = "Fixed_Assets_Purchased";
        public static final String Shg_Other_Receivables = "Shg_Other_Receivables";
        /**
         * Cash_at_SHG at index 32 and Cash_at_Bank at index 33.
         */
        public static final String Cash_at_SHG = "Cash_at_SHG";
        public static final String Cash_at_Bank = "Cash_at_Bank";
        /**
         * Index 34. RLiabilities_ holds Shg_Excess_Income at index 31.
         */
        public static final String Excess_Expenditure = "Excess_Expenditure";
        public static final String Pavalavaddi_Paid_to_Member = "Pavalavaddi_Paid_to_Member";
        public static final String Shg_Insurances_Preimium = "Shg_Insurances_Preimium";
        public static final String Member_Insurances_Claim = "Member_Insurances_Claim";
        /**
         * VLR_Receivable_Bank and Member_Loans_Cash_Credit are at indexes 38 and 39, just before
         * RCV_Amount.
         */
        public static final String VLR_Receivable_Bank = "VLR_Receivable_Bank";
        public static final String Member_Loans_Cash_Credit = "Member_Loans_Cash_Credit";
        /**
         * Index 40, the last column before Meeting_Date. RLiabilities_ holds the same text at
         * index 38.
         */
        public static final String RCV_Amount = "RCV_Amount";
        /**
         * Shg_ID, then the forty constants from Member_Borrowing_InternalLoan to RCV_Amount in
         * declaration order, then Meeting_Date: 42 entries, the same count as lib, though most
         * shared positions hold different names.
         */
        public static final String[] assets = {Shg_ID,
                Member_Borrowing_InternalLoan,
                Member_Borrowing_Linkageloan,
                Member_Borrowing_TFIloan,
                Member_Borrowing_Bridgeloan,
                Member_Borrowing_Dairyloan,
                Member_Borrowing_POPloan,
                Member_Borrowing_VOIloan,
                Member_Borrowing_CIFloan,
                Member_Borrowing_Landloan,
                Member_Borrowing_CMSAloan,
                Member_Borrowing_Educationloan,
                Member_Borrowing_Bulkloan,
                Member_Borrowing_HNLloan,
                Member_Borrowing_HRFloan,
                Member_Borrowing_SGSYloan,
                Member_Borrowing_IWMPloan,
                Member_Borrowing_ALloan,
                Member_Borrowing_SCTloan,
                Member_Borrowing_MBLloan,
                Member_Borrowing_SNloan,
                Member_Borrowing_OALloan,
                Shg_VO_Sharecapital,
                Shg_VO_Savings,
                Shg_Streenidhi_Sharecapital,
                Shg_Streenidhi_Savings,
                Shg_MahilaBank_Sharecapital,
                Shg_MahilaBank_Savings,
                Shg_Bank_TermDeposits,
                Investments_in_Other_Organisations,
                Fixed_Assets_Purchased,
                Shg_Other_Receivables,
                Cash_at_SHG,
                Cash_at_Bank,
                Excess_Expenditure,
                Pavalavaddi_Paid_to_Member,
                Shg_Insurances_Preimium,
                Member_Insurances_Claim,
                VLR_Receivable_Bank,
                Member_Loans_Cash_Credit,
                RCV_Amount,
                Meeting_Date
        };
    }

    /**
     * Two columns only: shg_id and form_str. There is no form_flag, unlike the other classes that
     * have a form_str column.
     */
    public static class MeetingSetting {
        public static final String TABLE_NAME = "MeetingSetting";

        public static final String shg_id = "shg_id";
        public static final String form_str = "form_str";
        /**
         * shg_id at index 0 and form_str at index 1.
         */
        public static final String[] meetingsetting = {shg_id, form_str};
    }

    /**
     * Three columns with no shg id column of any spelling; Register is the only other class
     * without one.
     */
    public static class LoanMaster {
        public static final String TABLE_NAME = "LoanMaster";

        public static final String loan_Name = "loan_Name";
        /**
         * Spelled loan_Code with a capital C, unlike loan_code in ShgLoans, MemberLoans and the
         * two repayment classes. As Java strings these differ, so equals() on one will not match
         * the other.
         */
        public static final String loan_Code = "loan_Code";
        public static final String loan_category = "loan_category";
        /**
         * loan_Name, loan_Code and loan_category at indexes 0 to 2, in declaration order.
         */
        public static final String[] loanMaster={loan_Name,loan_Code,loan_category};


    }

}
