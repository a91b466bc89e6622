/*
 * Computes loan repayment splits, amounts due, EMI figures and month gaps for member, SHG and CCL
 * loans, and maps loan codes to display labels. Each loan record arrives as one delimited string.
 * Each repay method asks its matching demand method for the principal and interest due since the
 * last repayment date, which is measured with getNumberOfMonths. It then applies the paid amount
 * to interest first and the remainder plus vlrAmt to principal, and returns ten '$'-joined fields.
 * Member and SHG records are turned into arrays by SummaryTables.getChangeArray, while CCL records
 * are split on '$' directly and read at higher fixed indices.
 */
package nk.bluefrog.mbk.helper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class LoanFunctions {

	/**
	 * Splits a member payment against the demand from getMemberDemandValues and projects the next
	 * instalment. Here temp[11] is the principal balance, temp[12] the per-instalment principal
	 * and temp[13] the per-instalment interest, the same indices the demand method reads.
	 */
	public static String getNewMemberRepayValues(String paidAmt, String mlString, String meetDate, String emino, String vlrAmt) {

		Runtime.getRuntime().gc();
		int vlrAt = Integer.parseInt(vlrAmt);

		int pa = Integer.parseInt(paidAmt);
		String temp[] = SummaryTables.getChangeArray(mlString);

		for(int i=0;i<temp.length;i++) {
			System.out.println("i:"+i+": temp:"+temp[i]);
		}

		// The demand string is "principal^interest^total", so index 0 is principal and index 1 is
		// interest.
		String[] demandValues = getMemberDemandValues(meetDate,mlString).trim().split("\\^");
		int loan_pri_bal=0,loan_pri_od=0,loan_int_od=0,toInt,toPri,toPri_vlrAmt;
		int nextPrin=0,nextInt=0,nextTot=0,nextemino=0,prinPrePay=0;

		int demandInt = Integer.parseInt(demandValues[1]);
		int demandPri = Integer.parseInt(demandValues[0]);

		System.out.println("demandInt:"+demandInt);
		System.out.println("demandPri:"+demandPri);

		// Interest is settled before principal, so toInt is min(pa, demandInt) and toPri is
		// whatever exceeds the interest due.
		if(pa>demandInt)
			toInt = demandInt;
		else
			toInt = pa;

		System.out.println("toInt:"+toInt);
		System.out.println("pa:"+pa);

		if(pa>demandInt)toPri= pa-demandInt;
		else toPri = 0;

		System.out.println("toPri:"+toPri);

		// vlrAt is credited to principal along with toPri, but the returned toPri field excludes
		// it.
		toPri_vlrAmt = toPri + vlrAt;

		System.out.println("toPri_vlrAmt:"+toPri_vlrAmt);
		// Example: temp[11]=5000, pa=1500, demandInt=400, vlrAt=100 gives toPri=1100,
		// toPri_vlrAmt=1200 and loan_pri_bal=3800.
		loan_pri_bal = Integer.parseInt(temp[11])-toPri_vlrAmt;

		System.out.println("loanPrinBal:"+loan_pri_bal);
		// When the payment clears the balance (zero or below), the OD, prepay and next-instalment
		// fields all stay 0, and so does nextemino.
		if(loan_pri_bal>0)
		{
			// prinPrePay and loan_pri_od exclude each other. Paying past demandPri sets only the
			// prepay, and paying short of it sets only the overdue.
			if(toPri_vlrAmt>demandPri)
				prinPrePay=toPri_vlrAmt-demandPri;

			System.out.println("prinPrePay:"+prinPrePay);

			if(toPri_vlrAmt>demandPri)
				loan_pri_od = 0;
			else
				loan_pri_od = demandPri-toPri_vlrAmt;

			System.out.println("loanPrinOD:"+loan_pri_od);

			if(toInt<demandInt)
				loan_int_od = demandInt-toInt;

			System.out.println("loanIntOD:"+loan_int_od);

			// A prepayment reduces the next principal and an overdue adds to it. For example, OD
			// 0, prepay 200 and temp[12]=1000 give np=800. A negative result is floored to 0.
			int np = loan_pri_od-prinPrePay+Integer.parseInt(temp[12]);

			if(np>=0)
			{
				nextPrin=np;
			}
			else
				nextPrin = 0;

			// Next principal never exceeds the remaining balance, so the final instalment asks
			// only for what is left.
			if(nextPrin>loan_pri_bal)
				nextPrin=loan_pri_bal;

			nextInt = Integer.parseInt(temp[13])+loan_int_od;

			nextTot = nextPrin+nextInt;

			nextemino = Integer.parseInt(emino)+1;
		}

		// Field order is toPri, toInt, balance, principal OD, prepay, interest OD, next principal,
		// next interest, next total, next EMI number.
		String data = toPri+"$"+toInt+"$"+loan_pri_bal+"$"+loan_pri_od+"$"+prinPrePay+"$"+loan_int_od+"$"+nextPrin+"$"+nextInt+"$"+nextTot+"$"+nextemino;

		System.gc();

		System.out.println("data: "+data);

		return data;
	}


	/**
	 * Same algorithm as getNewMemberRepayValues for SHG records, whose fields sit one index lower:
	 * temp[10] is the balance, temp[11] the instalment principal and temp[12] the instalment
	 * interest.
	 */
	public static String getNewShgRepayValues(String paidAmt, String slString, String meetDate, String emino, String vlrAmt) {

		Runtime.getRuntime().gc();
		int vlrAt = Integer.parseInt(vlrAmt);

		int pa = Integer.parseInt(paidAmt);
		String temp[] = SummaryTables.getChangeArray(slString);


		String[] demandValues = getShgDemandValues(meetDate,slString).trim().split("\\^");
		int loan_pri_bal=0,loan_pri_od=0,loan_int_od=0,toInt,toPri,toPri_vlrAmt;
		int nextPrin=0,nextInt=0,nextTot=0,nextemino=0,prinPrePay=0;

		int demandInt = Integer.parseInt(demandValues[1]);
		int demandPri = Integer.parseInt(demandValues[0]);

		if(pa>demandInt)
			toInt = demandInt;
		else
			toInt = pa;

		if(pa>demandInt)toPri= pa-demandInt;
		else toPri = 0;

		toPri_vlrAmt = toPri + vlrAt;

		loan_pri_bal = Integer.parseInt(temp[10])-toPri_vlrAmt;

		if(loan_pri_bal>0)
		{
			if(toPri_vlrAmt>demandPri)
				prinPrePay=toPri_vlrAmt-demandPri;

			if(toPri_vlrAmt>demandPri)
				loan_pri_od = 0;
			else
				loan_pri_od = demandPri-toPri_vlrAmt;

			if(toInt<demandInt)
				loan_int_od = demandInt-toInt;

			int np = loan_pri_od-prinPrePay+Integer.parseInt(temp[11]);

			if(np>=0)
			{
				nextPrin=np;
			}
			else
				nextPrin = 0;

			if(nextPrin>loan_pri_bal)
				nextPrin=loan_pri_bal;

			nextInt = loan_int_od+Integer.parseInt(temp[12]);

			nextTot = nextPrin+nextInt;

			nextemino = Integer.parseInt(emino)+1;
		}

		String data = toPri+"$"+toInt+"$"+loan_pri_bal+"$"+loan_pri_od+"$"+prinPrePay+"$"+loan_int_od+"$"+nextPrin+"$"+nextInt+"$"+nextTot+"$"+nextemino;

		System.gc();

		System.out.println("data: "+data);

		return data;
	}

	/**
	 * Returns "principal^interest^total" due on an SHG loan as of currentTransDate, counting whole
	 * months since the last repayment date.
	 */
	public static String getShgDemandValues(String currentTransDate, String slString) {

		Runtime.getRuntime().gc();

		int demandInt,demandPri=0,noofEmis;
		String temp[] = SummaryTables.getChangeArray(slString);
		String lastRepDate = "";
		System.out.println("len: "+temp.length);
		// The last repayment date sits at temp[18] in 19-field records. In 20-field records it
		// sits at temp[18] only when that field looks like yyyy-..., and otherwise at temp[19].
		// Longer records use temp[19].
		if(temp.length == 19)
			lastRepDate = temp[18];
		else if (temp.length == 20) {
			System.out.println("temp[18].length():"+temp[18].length());
			// A dash at index 4 with more than nine characters matches the yyyy-MM-dd form that
			// getNumberOfMonths also accepts.
			if(temp[18].length() > 9 && temp[18].substring(4, 5).equals("-"))
				lastRepDate = temp[18];
			else
				lastRepDate = temp[19];
		} else 
			lastRepDate = temp[19];

		System.out.println("Last repayment Date: "+lastRepDate);

		int monthsGap = getNumberOfMonths(lastRepDate, currentTransDate);

		noofEmis = Integer.parseInt(temp[8].trim());

		// Once the gap reaches the number of EMIs, the whole balance in temp[10] is due.
		if(monthsGap>=noofEmis)
			demandPri = Integer.parseInt(temp[10].trim());

		// Before that, the carried principal in temp[14] grows by temp[11] per elapsed month. For
		// example, 500 + 1000×2 = 2500 for a two-month gap.
		if(monthsGap<noofEmis)
			demandPri = Integer.parseInt(temp[14].trim())+(Integer.parseInt(temp[11])*(monthsGap));

		// Demand principal is capped at the balance in temp[10].
		if(demandPri > Integer.parseInt(temp[10].trim()))
			demandPri = Integer.parseInt(temp[10].trim());

		// Interest is the carried amount in temp[15] plus temp[12] per elapsed month, with no cap.
		demandInt = Integer.parseInt(temp[15].trim())+(Integer.parseInt(temp[12])*(monthsGap));

		System.gc();
		System.out.println("demandPri :" + demandPri);
		System.out.println("demandPri :" + demandInt);

		return ""+demandPri+"^"+demandInt+"^"+(demandPri+demandInt);
	}

	/**
	 * Member version of getShgDemandValues. Every field index is one higher, and the date sits at
	 * temp[19] or temp[20] depending on record length.
	 */
	public static String getMemberDemandValues(String currentTransDate, String mlString) {

		Runtime.getRuntime().gc();

		int demandInt,demandPri=0,noofEmis;
		String temp[] = SummaryTables.getChangeArray(mlString);
		String lastRepDate = "";
		System.out.println("mlString: "+mlString);
		System.out.println("len: "+temp.length);
		if(temp.length == 20)
			lastRepDate = temp[19];
		else if (temp.length == 21) {
			System.out.println("temp[19].length():"+temp[19].length());
			if(temp[19].length() > 9 && temp[19].substring(4, 5).equals("-"))
				lastRepDate = temp[19];
			else
				lastRepDate = temp[20];
		} else 
			lastRepDate = temp[20];

		System.out.println("Last repayment Date: "+lastRepDate);

		int monthsGap = getNumberOfMonths(lastRepDate, currentTransDate);

		noofEmis = Integer.parseInt(temp[9].trim());

		if(monthsGap>=noofEmis)
			demandPri = Integer.parseInt(temp[11].trim());

		if(monthsGap<noofEmis)
			demandPri = Integer.parseInt(temp[15].trim())+(Integer.parseInt(temp[12])*(monthsGap));

		if(demandPri > Integer.parseInt(temp[11].trim()))
			demandPri = Integer.parseInt(temp[11].trim());

		demandInt = Integer.parseInt(temp[16].trim())+(Integer.parseInt(temp[13])*(monthsGap));


		System.gc();

		return ""+demandPri+"^"+demandInt+"^"+(demandPri+demandInt);
	}


	/**
	 * CCL repayment uses the same interest-first split. Here the next instalment comes from the
	 * minimum repayment percentage and the rate instead of fixed per-EMI amounts, and temp[20]
	 * holds the balance.
	 */
	public static String getNewCCLShgRepayValues(String paidAmt, String slString, String meetDate, String emino, String vlrAmt) {

		Runtime.getRuntime().gc();
		int vlrAt = Integer.parseInt(vlrAmt);

		int pa = Integer.parseInt(paidAmt);
		String temp[] = slString.split("\\$");


		System.out.println("CCL Repay");
		String[] demandValues = getCCLShgDemandValues(meetDate,slString).trim().split("\\^");
		int loan_pri_bal=0,loan_pri_od=0,loan_int_od=0,toInt,toPri,toPri_vlrAmt;
		int nextPrin=0,nextInt=0,nextTot=0,nextemino=0,prinPrePay=0;

		int demandInt = Integer.parseInt(demandValues[1]);
		int demandPri = Integer.parseInt(demandValues[0]);

		if(pa>demandInt)
			toInt = demandInt;
		else
			toInt = pa;

		if(pa>demandInt)toPri= pa-demandInt;
		else toPri = 0;

		toPri_vlrAmt = toPri + vlrAt;

		loan_pri_bal = Integer.parseInt(temp[20])-toPri_vlrAmt;

		if(loan_pri_bal>0)
		{
			if(toPri_vlrAmt>demandPri)
				prinPrePay=toPri_vlrAmt-demandPri;

			if(toPri_vlrAmt>demandPri)
				loan_pri_od = 0;
			else
				loan_pri_od = demandPri-toPri_vlrAmt;

			if(toInt<demandInt)
				loan_int_od = demandInt-toInt;

			// next total is the minimum repayment percentage of the dues
			nextTot = (int) Math.ceil((loan_pri_od+loan_int_od+loan_pri_bal)*(Integer.parseInt(temp[13])/100.0));

			// interest on the average of the previous and new outstanding
			nextInt = (int) Math.ceil(((Integer.parseInt(temp[40]) + loan_pri_bal) / 2) * (Double.parseDouble(temp[15])/(12*100)));

			// Principal is what remains of the total after interest. For example, a balance of
			// 10000 with no OD at 5% gives a total of 500. Then (12000+10000)/2 = 11000 at rate 12
			// gives interest 110, so principal is 390. The /2 is integer division and truncates
			// before the rate is applied.
			nextPrin = nextTot-nextInt;

			nextemino = Integer.parseInt(emino)+1;
		}

		String data = toPri+"$"+toInt+"$"+loan_pri_bal+"$"+loan_pri_od+"$"+prinPrePay+"$"+loan_int_od+"$"+nextPrin+"$"+nextInt+"$"+nextTot+"$"+nextemino;

		System.gc();

		System.out.println("CCL data: "+data);

		return data;
	}

	/**
	 * Computes CCL demand from the fields the code logs as principal outstanding (temp[40]),
	 * minimum repayment percent (temp[13]), principal OD (temp[33]) and interest OD (temp[34]).
	 * temp[15] is the annual rate and temp[42] the last repayment date.
	 */
	public static String getCCLShgDemandValues(String currentTransDate, String slString) {

		Runtime.getRuntime().gc();

		int demandInt,demandPri=0;
		String temp[] = slString.split("\\$");
		String lastRepDate = "";
		System.out.println("len: "+temp.length);
		lastRepDate = temp[42];

		System.out.println("Last repayment Date: "+lastRepDate);
		System.out.println("CCL Demand");
		int monthsGap = getNumberOfMonths(lastRepDate, currentTransDate);

		System.out.println("Principle_outstanding:" + Integer.parseInt(temp[40]));
		System.out.println("Monthly_Minimum_Repayment:" + Integer.parseInt(temp[13]));
		System.out.println("Principal_OD : " + Integer.parseInt(temp[33]));
		System.out.println("Int OD: " + Integer.parseInt(temp[34]));

		// Example: a gap of 2, outstanding 10000 at 5%, OD 100 and interest OD 50 give 1000+150 =
		// 1150. The cast truncates any fraction.
		int demandTot = (int) ((monthsGap*(Double.parseDouble(temp[40]) * Double.parseDouble(temp[13]))/100.0) 
				+ Double.parseDouble(temp[33])+Double.parseDouble(temp[34]));

		double demandIn =(monthsGap*(Double.parseDouble(temp[40])) * (Double.parseDouble(temp[15])/(12*100)))
				+ (Integer.parseInt(temp[34]));

		demandInt = (int) demandIn;
		// Principal is derived as total minus interest. With a 12% rate in the example, interest
		// is 2×10000×0.01+50 = 250, so principal is 900.
		demandPri = demandTot-demandInt;


		// Principal demand is capped at the outstanding in temp[40].
		if(demandPri > Integer.parseInt(temp[40]))
			demandPri = Integer.parseInt(temp[40]); 

		System.out.println("Total: "+""+demandPri+"^"+demandInt+"^"+demandTot);

		System.gc();

		return ""+demandPri+"^"+demandInt+"^"+demandTot;
	}

	/**
	 * Counts calendar months from loanDate to meetingDate, ignoring days. For example, 2020-11-xx
	 * to 2021-02-xx takes the else branch and gives 0×12 + (2+12−11) = 3. Returns 1 when the
	 * meeting year precedes the loan year, and 0 when either string has one character or fewer.
	 */
	public static int getEMINumber(String loanDate, String separator, String meetingDate) {
		if(loanDate.length()>1 && meetingDate.length()>1) {
			Runtime.getRuntime().gc();
			int numberOfEMIs = 1;
			Calendar cal = Calendar.getInstance();

			cal.setTime(getDate(loanDate,separator));
			int yearOld = cal.get(Calendar.YEAR);
			int monthOld = cal.get(Calendar.MONTH)+1;

			cal.setTime(getDate(meetingDate,separator));
			int yearNew = cal.get(Calendar.YEAR);
			int monthNew = cal.get(Calendar.MONTH)+1;

			if(yearNew >= yearOld) {
				if(monthNew >= monthOld) {
					numberOfEMIs = ((yearNew-yearOld)*12) + (monthNew-monthOld);
				} else {
					numberOfEMIs= ((yearNew-yearOld-1)*12) + (monthNew + 12 - monthOld);
				}
			}
			System.gc();
			return numberOfEMIs;
		} else 
			return 0;
	}

	/**
	 * Parses year-first dates split on '/' if present, else on '-'. Calendar months are
	 * zero-based, hence the −1. Time-of-day fields keep the current time from
	 * Calendar.getInstance.
	 */
	public static Date getDate(String dateString, String separator) {
		String s="/";
		if(dateString.contains(s))
			s="/";
		else
			s="-";
		Calendar cal = Calendar.getInstance();
		String tmp[] = dateString.split("\\"+s);
		cal.set(Calendar.YEAR, Integer.parseInt(tmp[0]));
		cal.set(Calendar.MONTH, Integer.parseInt(tmp[1])-1);
		cal.set(Calendar.DATE, Integer.parseInt(tmp[2]));
		System.gc();
		return cal.getTime();
	}

	/**
	 * Example: outstanding 10000, minimum 5%, rate 12 give repay 500, interest ceil(10000×12/1200)
	 * = 100 and principal 400. The total always equals the rounded-up minimum repayment.
	 */
	public static String updateCCLEMIValues(String loanOutstanding, String monthlyMinimumRepayment, String rateOfInterest) {
		double outstandingAmt = Integer.parseInt(loanOutstanding.trim());
		double repayRate = (Double.parseDouble((monthlyMinimumRepayment.trim())))/100;

		double repayamt=outstandingAmt * repayRate;

		repayamt = Math.ceil(repayamt);

		double interestBase = Integer.parseInt(loanOutstanding.trim());
		double monthlyRateValue = (Double.parseDouble(rateOfInterest.trim()))/1200;
		double emiinterest = interestBase * monthlyRateValue;

		emiinterest = (int) Math.ceil(emiinterest);

		double emiprincipal = repayamt - emiinterest;
		emiprincipal = (int) Math.ceil(emiprincipal);
		double emitotal = emiprincipal + emiinterest;
		emitotal = (int) Math.ceil(emitotal);
		return (int) emiprincipal + "$" + (int) emiinterest + "$" + (int) emitotal;
	}


	/**
	 * Principal is the sanctioned amount divided evenly by EMI count. Interest is one month on
	 * loanBal via calInterestMonths. Fields are returned as "principal$interest$total".
	 */
	public static String getEMIValues(String sancLoanAmt,String rate,String noofEMI,String loanBal,String loanCode,int code) {

		Runtime.getRuntime().gc();
		int interest;

		int p = Integer.parseInt(sancLoanAmt);
		int n = Integer.parseInt(noofEMI);
		// Integer division truncates. For example, 10000/12 gives 833, so the remainder is not
		// spread over any EMI.
		int principal = p/n;

		if(code==0)
		{
			if(loanCode.equals("LL") || loanCode.equals("TFI") || loanCode.equals("BL") || loanCode.equals("DL"))
				interest = calInterestMonths(loanBal,1,rate);
			else
				interest = calInterestMonths(loanBal,1,rate);
		}else
		{
			// When code is non-zero, CCL loans use a fixed rate of "3" instead of the rate
			// argument.
			if(loanCode.equals("CCL"))
				interest = calInterestMonths(loanBal, 1, "3");
			else
				interest = calInterestMonths(loanBal, 1,rate);
		}

		int value=0;
		// A negative interest result is replaced by 0 so it cannot reduce the EMI.
		if(interest>0) value=interest;

		int emiAmt = principal + value;

		System.out.println("principal: "+principal);
		System.out.println("interest: "+value);
		System.out.println("Emi Amt: "+emiAmt);

		return principal+"$"+value+"$"+emiAmt;
	}


	/**
	 * Same as the six-argument getEMIValues, except that CCL with a non-zero code uses the
	 * supplied rate.
	 */
	public static String getEMIValues(String sancLoanAmt,String rate,String noofEMI,String loanBal,String loanCode,int code, String cclMinRepayPer) {

		Runtime.getRuntime().gc();
		int interest;

		int p = Integer.parseInt(sancLoanAmt);
		int n = Integer.parseInt(noofEMI);
		int principal = p/n;

		if(code==0)
		{
			if(loanCode.equals("LL") || loanCode.equals("TFI") || loanCode.equals("BL") || loanCode.equals("DL"))
				interest = calInterestMonths(loanBal,1,rate);
			else
				interest = calInterestMonths(loanBal,1,rate);
		}else
		{
			if(loanCode.equals("CCL"))
				interest = calInterestMonths(loanBal, 1, rate);
			else
				interest = calInterestMonths(loanBal, 1,rate);
		}

		int value=0;
		if(interest>0) value=interest;

		int emiAmt = principal + value;

		System.out.println("principal: "+principal);
		System.out.println("interest: "+value);
		System.out.println("Emi Amt: "+emiAmt);

		return principal+"$"+value+"$"+emiAmt;
	}




	/**
	 * Simple interest at an annual percent rate, rounded up. For example, 5000 for 2 months at 12
	 * gives ceil(5000×2×12/1200) = 100.
	 */
	public static int calInterestMonths(String loanOutStand,int months, String rate) {
		float r = Float.parseFloat(rate);

		int bAmt = Integer.parseInt(loanOutStand);

		return (int) Math.ceil(bAmt*months*r/(1200));
	}

	/**
	 * Average-balance interest over the term: amount×rate×(emis+1)/(2×emis×1200). For example,
	 * 12000 at 12 over 12 EMIs gives 1872000/28800 = 65.
	 */
	public static int calInterestBank(String actLoanAmt, int gaps, String rate ,String noOfEmi) {

		float r =Float.parseFloat(rate);

		int emis = Integer.parseInt(noOfEmi);

		int bAmt = Integer.parseInt(actLoanAmt);
		return (int) Math.ceil((emis+1)*bAmt*r/(emis*2*100*12));
	}


	/**
	 * Returns the number of month boundaries between the two dates. The pattern is picked from
	 * fromDateStr alone, so both dates must share its format. A "0" in either date returns 0.
	 */
	public static int getNumberOfMonths(String fromDateStr , String toDateStr) {
		int monthCount = 0;

		if(!fromDateStr.equals("0") && !toDateStr.equals("0"))
			try {
				Date fromdate;
				Date toDate;
				// dates come either as dd-MM-yyyy or yyyy-MM-dd
				if(fromDateStr.split("\\-")[2].length()==4) {
					fromdate= new SimpleDateFormat("dd-MM-yyyy").parse(fromDateStr);
					toDate = new SimpleDateFormat("dd-MM-yyyy").parse(toDateStr);
				} else {
					fromdate= new SimpleDateFormat("yyyy-MM-dd").parse(fromDateStr);
					toDate = new SimpleDateFormat("yyyy-MM-dd").parse(toDateStr);
				}
				// Date.getYear is years since 1900, but only differences are used. Days are
				// ignored, so 31-01-2021 to 01-02-2021 counts as 1.
				int c1Year = fromdate.getYear();
				int c2year = toDate.getYear();
				int c1month = fromdate.getMonth();
				int c2month = toDate.getMonth();

				monthCount = (c2year - c1Year) * 12 + (c2month - c1month);
			} catch (ParseException e) {
				e.printStackTrace();
			}
		else
			return 0;
		// When parsing fails, the trace is printed and monthCount stays 0.
		return monthCount;

	}


	/**
	 * Maps a loan code to the label at its fixed position in the language's name array. An unknown
	 * code yields an empty string.
	 */
	public static String getLoanName_new(String code,int langCode) {
		String[] listLoanName=MBKLabels.LoansList.loanNames_newname[langCode];
		String loan_name="";
		if(code.equals("LL")) 				loan_name = listLoanName[0];
		else if(code.equals("TFI")) 		loan_name = listLoanName[1];
		else if(code.equals("BL")) 			loan_name = listLoanName[2];
		else if(code.equals("DL")) 			loan_name = listLoanName[3];
		else if(code.equals("POP")) 		loan_name = listLoanName[4];
		else if(code.equals("VOI")) 		loan_name = listLoanName[5];
		else if(code.equals("CIF")) 		loan_name = listLoanName[6];
		else if(code.equals("LAND")) 		loan_name = listLoanName[7];
		else if(code.equals("CMSA"))		loan_name = listLoanName[8];
		else if(code.equals("ECF")) 		loan_name = listLoanName[9];
		else if(code.equals("BF")) 			loan_name = listLoanName[10];
		else if(code.equals("HNL")) 		loan_name = listLoanName[11];
		else if(code.equals("HRF")) 		loan_name = listLoanName[12];
		else if(code.equals("SGSY")) 		loan_name = listLoanName[13];
		else if(code.equals("IWMP")) 		loan_name = listLoanName[14];
		else if(code.equals("AL")) 			loan_name = listLoanName[15];
		else if(code.equals("SCT")) 		loan_name = listLoanName[16];
		else if(code.equals("MB")) 			loan_name = listLoanName[17];
		else if(code.equals("SN")) 			loan_name = listLoanName[18];
		else if(code.equals("OAL")) 		loan_name = listLoanName[19];
		else if(code.equals("OWN")) 		loan_name = listLoanName[20];
		else if(code.equals("CCL")) 		loan_name = listLoanName[21];
		else if(code.equals("NRLM")) 		loan_name = listLoanName[22];
		else if(code.equals("SCSP-SERP")) 	loan_name = listLoanName[23];
		else if(code.equals("TSP-SERP")) 	loan_name = listLoanName[24];
		else if(code.equals("HDIF Loan")) 	loan_name = listLoanName[25];
		else if(code.equals("VRF Loan")) 	loan_name = listLoanName[26];
		return loan_name;
	}

	/**
	 * Maps a category (mainIndex) and position within it (subIndex) to a loan code. Unmatched
	 * pairs yield an empty string, and mainIndex 4 ignores subIndex.
	 */
	public static String getLoanCode_new(int subIndex, int mainIndex) {
		String lone_code="";
		if (mainIndex == 0) {
			switch (subIndex) {
			case 0:	lone_code = "LL";	break;
			case 1: lone_code = "TFI";	break;
			case 2: lone_code = "BL";	break;
			case 3: lone_code = "DL";	break;
			case 4: lone_code = "CCL";	break;
			default:						break;
			}

		} else if (mainIndex == 1) {
			switch (subIndex) {
			case 0: lone_code = "POP";		break;
			case 1: lone_code = "VOI";		break;
			case 2: lone_code = "CIF";		break;
			case 3: lone_code = "LAND";		break;
			case 4: lone_code = "HNL";		break;
			case 5: lone_code = "HRF";		break;
			case 6: lone_code = "HDIF Loan";		break;
			case 7: lone_code = "VRF Loan";		break;
			default:							break;
			}
		} else if (mainIndex == 2) {
			switch (subIndex) {
			case 0: lone_code = "SGSY";		break;
			case 1: lone_code = "IWMP";		break;
			case 2: lone_code = "AL";		break;
			case 3: lone_code = "SCT";		break;
			default:							break;
			}
		} else if (mainIndex == 3) {
			switch (subIndex) {
			case 0: lone_code = "OAL";		break;
			case 1: lone_code = "NRLM";		break;
			default:							break;
			}
		} else if (mainIndex == 4) {
			lone_code = "OWN";
		} 
		System.gc();
		return lone_code;
	}
}
