package nk.bluefrog.mbk.helper;

/**
 * Label tables indexed first by language row (0 English, 1 Telugu, per the file's own markers) and
 * then by position, so every row of a table must list its entries in the same order.
 */
public class MBKLabels {

    public static class SampleLabelClass // class for labels
    {
        /**
         * Both rows are empty, so any positional lookup into this template throws
         * ArrayIndexOutOfBoundsException.
         */
        public static String[][] labels = new String[][]{{},{}};
        public static String[][] alerts = new String[][]{{},{}};
    }

	public static class ValidateStartupBalance_Labels
	{
		/**
		 * The Telugu row is empty, so only row 0 can be indexed here; adding Telugu text means
		 * filling all nine positions in this order.
		 */
		public static String[][] labels = new String[][]{{"Validate Startup Balance","Liabilities","Assets","Head of Account","Value","Liabilities Total","Assets Total","Total","Validate"},{}};

		public static String[][] leftLabels = new String[][]{{},{}};
		public static String[][] rightLabels = new String[][]{{},{}};
		/**
		 * Rows 0 and 1 each hold four matching messages; the third row is empty and has no entries
		 * to index.
		 */
		public static String[][] alerts = new String[][]{{"Please take general savings","Please save meeting settings","Please check your entries","Your start up balances validated successfully"},{"దయచేసి జనరల్  సేవింగ్స్ తీసుకోండి","దయచేసి మీటింగ్ సెట్టింగ్స్  సేవ్ చేయండి","దయచేసి మీరు నమోదుచేసిన విలువలు సరిచూసుకోండి","మీ ప్రారంభ నిల్వలు ధ్రువీకరించబడినవి "},{}};

	}

	/**
	 * The _shg and _mem tables share their English rows and differ only in the Telugu noun used
	 * for the loan.
	 */
	public static class LoansList{
	/**
	 * Position here picks the loan category, so it must match the order of the per-category tables
	 * below (bank, VO, government, other).
	 */
	public static String[][] labels_shg = new String[][]{{"Bank Loans","VO Loans","Government Sources","Other Sources","Internal Loan"},{"బ్యాంకు రుణాలు","వి.వో. రుణాలు","ప్రభుత్వం వనరులు","ఇతర వనరులు","అంతర్గత అప్పు"}};
	public static String[][] labels_members = new String[][]{{"Bank Loans","VO Loans","Government Sources","Other Sources","Internal Loan"},{"బ్యాంకు అప్పులు","వి.వో. అప్పులు","ప్రభుత్వం వనరులు","ఇతర వనరులు","అంతర్గత అప్పు"}};
	/**
	 * The Dairy entry uses a Unicode escape; it is still a single Telugu string in the same
	 * position as "Dairy Loan".
	 */
	public static String[][] bankloans_shg = new String[][]{{"Bank Linkage Loan","TFI Loan","Bridge Loan","Dairy Loan","Cash Credit Loan"},{"బ్యాంకు లింకేజ్ రుణం","టి.ఎఫ్.ఐ. రుణం","బ్రిడ్జి రుణం","\u0c21\u0c46\u0c56\u0c30\u0c40 రుణం","క్యాష్ క్రెడిట్ రుణం"}};
	public static String[][] bankloans_mem = new String[][]{{"Bank Linkage Loan","TFI Loan","Bridge Loan","Dairy Loan","Cash Credit Loan"},{"బ్యాంకు లింకేజ్ అప్పు","టి.ఎఫ్.ఐ. అప్పు","బ్రిడ్జి అప్పు","\u0c21\u0c46\u0c56\u0c30\u0c40 అప్పు","క్యాష్ క్రెడిట్ అప్పు"}};

	public static String[][] voloans_shg = new String[][]{{"POP Loan","VO Internal Loan","CIF loan","Land Loan","HN Loan","HRF Loan","HDIF Loan","VRF Loan"},{"పి.ఓ.పి. రుణం","వి.వో. అంతర్గత రుణం","సి.ఐ.ఎఫ్. రుణం","ల్యాండ్ రుణం","హెచ్.ఎన్. రుణం","హెచ్.ఆర్.ఎఫ్. రుణం","HDIF రుణం","VRF రుణం"}};
	public static String[][] voloans_mem = new String[][]{{"POP Loan","VO Internal Loan","CIF loan","Land Loan","HN Loan","HRF Loan","HDIF Loan","VRF Loan"},{"పి.ఓ.పి. అప్పు","వి.వో. అంతర్గత అప్పు","సి.ఐ.ఎఫ్. అప్పు","ల్యాండ్ అప్పు","హెచ్.ఎన్. అప్పు","హెచ్.ఆర్.ఎఫ్. అప్పు","HDIF అప్పు","VRF అప్పు"}};

	public static String[][] govloans_shg = new String[][]{{"SGSY Loan","IWMP Loan","APRLP Loan","SC/ST Corporation Loan"},{"ఎస్.జి.ఎస్.వై. రుణం","ఐ.డబ్ల్యు.ఎం.పి. రుణం","ఏ.పి.ఆర్.ఎల్.పి. రుణం","ఎస్.సి./ఎస్.టి. కార్పోరేషన్ రుణం"}};
	/**
	 * The _NEW list drops IWMP, so from index 1 onward positions differ from govloans_shg, for
	 * example APRLP is index 2 there and index 1 here.
	 */
	public static String[][] govloans_shg_NEW = new String[][]{{"SGSY Loan","APRLP Loan","SC/ST Corporation Loan"},{"ఎస్.జి.ఎస్.వై. రుణం","ఏ.పి.ఆర్.ఎల్.పి. రుణం","ఎస్.సి./ఎస్.టి. కార్పోరేషన్ రుణం"}};
	public static String[][] govloans_mem = new String[][]{{"SGSY Loan","IWMP Loan","APRLP Loan","SC/ST Corporation Loan"},{"ఎస్.జి.ఎస్.వై. అప్పు","ఐ.డబ్ల్యు.ఎం.పి. అప్పు","ఏ.పి.ఆర్.ఎల్.పి. అప్పు","ఎస్.సి./ఎస్.టి. కార్పోరేషన్ అప్పు"}};
	public static String[][] govloans_mem_NEW = new String[][]{{"SGSY Loan","APRLP Loan","SC/ST Corporation Loan"},{"ఎస్.జి.ఎస్.వై. అప్పు","ఏ.పి.ఆర్.ఎల్.పి. అప్పు","ఎస్.సి./ఎస్.టి. కార్పోరేషన్ అప్పు"}};

	public static String[][] otherloans_shg_newloans = new String[][]{{"Sthree Nidhi Loan","Other Agencies Loan","NRLM","SCSP-SERP","TSP-SERP"},{"స్త్రీ నిధి రుణం","ఇతర సంస్థల రుణాలు","NRLM","SCSP-SERP","TSP-SERP"}};
	public static String[][] otherloans_mem_newloans =new String[][]{{"Sthree Nidhi Loan","Other Agencies Loan","NRLM","SCSP-SERP","TSP-SERP"},{"స్త్రీ నిధి అప్పు","ఇతర సంస్థల అప్పులు","NRLM","SCSP-SERP","TSP-SERP"}};
	/**
	 * Only two entries remain; an index valid for otherloans_shg_newloans, such as 2 for NRLM,
	 * points elsewhere or past the end here.
	 */
	public static String[][] otherloans_shg_newloans_NEW = new String[][]{{"Other Agencies Loan","NRLM"},{"ఇతర సంస్థల రుణాలు","NRLM"}};
	public static String[][] otherloans_mem_newloans_NEW =new String[][]{{"Other Agencies Loan","NRLM"},{"ఇతర సంస్థల అప్పులు","NRLM"}};

	public static String[][] otherlabels_shg = new String[][]{{"ADD NEW LOAN","CANCEL"},{"కొత్త రుణం చేర్చు","క్యాన్సల్"}};
	public static String[][] otherlabels_mem = new String[][]{{"ADD NEW LOAN","CANCEL"},{"కొత్త అప్పు చేర్చు","క్యాన్సల్"}};

	/**
	 * Both rows hold 27 names aligned by index 0 to 26. An insertion must go at the same position
	 * in both rows, or every later index shifts. The last five Telugu entries reuse the English
	 * text.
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


}
