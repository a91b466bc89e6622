/*
 * Static checks for form input: text is tested by length, by forbidden characters or by numeric
 * range, and dates are compared by calendar day. Each of the three date comparisons first passes
 * both dates through validateDate. It then compares the year, month and day fields read from a
 * default Calendar, so the time of day never changes the result. Of the numeric checks, only
 * validateNumber catches a parse failure; the others let a NumberFormatException reach the caller.
 */
package nk.bluefrog.mbk.helper;

import java.util.Calendar;
import java.util.Date;

public class Validate {

	/**
	 * Accepts a name longer than two characters that has none of the characters in spl, which
	 * holds punctuation, symbols and the digits. For example "Ravi" passes, "Ra" fails on length
	 * and "R2D" fails on the digit.
	 */
	public static boolean validateName(String name)
	{
		String spl = "!@#$%^&*()+=-[]\\\';,./{}|\":<>?0987654321";
		
		boolean spl_flag = false;
		
		if(name.length()>2)
		{
				spl_flag = true;
					
				// checking for special char
				for(int i=0;i<name.length();i++)
				{
					if(spl.indexOf(name.charAt(i)) != -1)
					{
						spl_flag = false;
						break;
					}
				}
				
				// end of spl char
				
				if(spl_flag)
					return true;
				else
					return false;
		}
		else
			return false;
	}
	
	/**
	 * Accepts text that parses as a non-negative double. A leading '-' is rejected before any
	 * parsing. Text that fails to parse, and a null argument, end in the catch and give false. An
	 * empty string skips parsing, so text stays 0 and the result is true. For example "12.5" gives
	 * true, while "-3" and "abc" give false.
	 */
	public static boolean validateNumber(String number)
	{
		try
		{
			double text=0;
			System.out.println("Number Length: "+number.length());
			
			if (number.length() >= 0)
			{
				if(number.length()!=0)
				{
					if((number.substring(0, 1)).equals("-"))
					{
						System.out.println("Step 1" + number);
						text=-1;
					}
					else
					{
						text = Double.parseDouble(number);
					}
				}
				
				if(text < 0)
				{
					return false;
				}
				else
				{
					return true;
				}
			}
			else
				return false;
		}
		catch(Exception e)
		{
			return false;
		}
	}

	/**
	 * Ties the amount to the reason choice: 2000 or more needs reasonIndex "0", and less needs any
	 * other index. For example ("2500","0") and ("1500","3") pass, while ("1500","0") fails. An
	 * empty number gives false, and non-numeric text throws.
	 */
	public static boolean validateLoanReason(String number,String reasonIndex)
	{
		System.out.println("number:"+number);
		System.out.println("reasonIndex:"+reasonIndex);
		if(number.length() > 0)
		{
			double text = Double.parseDouble(number);
			
			if(text>=2000 && reasonIndex.equals("0") )
				return true;
			else if(text<2000 && !reasonIndex.equals("0") )
				return true;
			else
				return false;
		}
		else
			return false;
	}
	
	/**
	 * The result depends only on the length of name: 7 to 17 characters inclusive passes, and both
	 * accFlag branches apply the same range.
	 */
	public static boolean validateAccountNum(String name, int mainIndex,int len,boolean accFlag,String accLenStr)
	{
		int spilt = Helper.split1(name, "0");
		System.out.println("leng: "+spilt);
		System.out.println("name.length(): "+name.length());
		System.out.println("mainIndex: "+mainIndex);
		if (!accFlag) 
		{
			if (name.length()>=7 && name.length() <= 17) 
			{
				return true;
			} 
			else 
			{
				return false;
			}
		} 
		else 
		{
			if (name.length() >= 7 && name.length() <= 17) 
			{
				return true;
			} 
			else 
			{
				return false;
			}

		}
	}
	
	/**
	 * Accepts values above 0 up to and including 2,500,000, so "0" and "2500001" fail. An empty
	 * string gives false, and non-numeric text throws.
	 */
	public static boolean validateTextField(String number)
	{
		if(number.length() > 0)
		{
			double text = Double.parseDouble(number);
			if(text>0 && text<=2500000)
				return true;
			else
				return false;
		}
		else
			return false;
	}
	
	public static boolean validatePositive(String number)
	{
		if(number.length() > 0)
		{
			double text = Double.parseDouble(number);
			// Zero passes here, unlike in validateTextField.
			if(text>=0)
				return true;
			else
				return false;
		}
		else
			return false;
	}
	
	/**
	 * The rate must be below 17. The four codes listed, matched ignoring case, also allow 0, while
	 * any other code needs a rate above 0. For example ("pop","0") passes and ("XYZ","0") fails.
	 */
	public static boolean validateInterest(String loanCode, String number)
	{
		if(number.length() > 0)
		{
			double text = Double.parseDouble(number);
			if(loanCode.equalsIgnoreCase("POP") || loanCode.equalsIgnoreCase("SCSP-SERP") || loanCode.equalsIgnoreCase("TSP-SERP") || loanCode.equalsIgnoreCase("IWMP"))
			{
				if(text>=0 && text<17)
					return true;
				else
					return false;					
			}
			else
			{
				if(text>0 && text<17)
					return true;
				else
					return false;
			}
		}
		else
			return false;
	}
	
	
	
	public static boolean isFutureDate(Date firstDate ,Date secondDate) {
		
		// true when secondDate falls strictly after firstDate
		if(validateDate(firstDate) && validateDate(secondDate))
		{
			// Get an instance of the Calendar.
        	   Calendar cal= Calendar.getInstance();
        	   
               cal.setTime(secondDate);
               int year = cal.get(Calendar.YEAR);
               int month = cal.get(Calendar.MONTH);
               int day = cal.get(Calendar.DAY_OF_MONTH);
               cal = Calendar.getInstance();
               cal.setTime(firstDate);
               int year1 = cal.get(Calendar.YEAR);
               int month1 = cal.get(Calendar.MONTH);
               int day1 = cal.get(Calendar.DAY_OF_MONTH);
               // The fields are compared year first, then month, then day, so the 31st of one
               // month is before the 1st of the next. Two dates on the same day at different hours
               // give false.
               if( year> year1)
               {
                 return true;
               }
               else if(year== year1)
               {
               	if(month > month1)
               		 return true;
               	else if(month == month1)
               	{
               		if(day >day1)
               		  return true;
               		else 
               		  return false;
               	}
               	else 
               	  return false;
               }
               else 
                  return false;
		}
		else
		{
			return false;
		}
	}
	
	
	/**
	 * Reads the year, the 0-based month and the day in the default time zone. It accepts years
	 * after 1900 whose day fits the month's length. February allows day 29 whenever the year
	 * divides by 4, so 29 Feb 2000 passes, and any date in 1900 or earlier fails.
	 */
	public static boolean validateDate(Date date)
	{
		// Get an instance of the Calendar.
	    Calendar cal = Calendar.getInstance();

	    cal.setTime(date);
	    int year = cal.get(Calendar.YEAR);
	    int month = cal.get(Calendar.MONTH);
	    int day = cal.get(Calendar.DAY_OF_MONTH);
			
			if(year > 1900 && month < 12)
			{
				if( month == 0 || month == 2 || month == 4 || month == 6 || month == 7 || month == 9 || month == 11)
				{
					if(day < 32)
					{
						return true;
					}
				}
				else if( month == 3 || month == 5 || month == 8 || month == 10)
				{
					if(day < 31)
					{
						return true;
					}
				}
				else if(month == 1)
				{
					if(year % 4 == 0)
					{
						if(day < 30)
						{
							return true;
						}
					}
					else
					{
						if(day < 29)
						{
							return true;
						}						
					}
				}
			}
			
			return false;
	}
	
	/**
	 * Walks the fields like isFutureDate, but the final day test is >=, so two dates on the same
	 * day give true.
	 */
	public static boolean compareDates(Date firstDate ,Date secondDate)
	{
		// true when secondDate is on or after firstDate
		if(validateDate(firstDate) && validateDate(secondDate))
		{
			// Get an instance of the Calendar.
        	   Calendar cal= Calendar.getInstance();
        	   
               cal.setTime(secondDate);
               int year = cal.get(Calendar.YEAR);
               int month = cal.get(Calendar.MONTH);
               int day = cal.get(Calendar.DAY_OF_MONTH);
               cal = Calendar.getInstance();
               cal.setTime(firstDate);
               int year1 = cal.get(Calendar.YEAR);
               int month1 = cal.get(Calendar.MONTH);
               int day1 = cal.get(Calendar.DAY_OF_MONTH);
               if( year> year1)
               {
                 return true;
               }
               else if(year== year1)
               {
               	if(month > month1)
               		 return true;
               	else if(month == month1)
               	{
               		if(day >= day1)
               		  return true;
               		else 
               		  return false;
               	}
               	else 
               	  return false;
               }
               else 
                  return false;
		}
		else
		{
			return false;
		}
		
	}
	
	/**
	 * With a blank string, firstDate stays at the current time, so any secondDate from today
	 * onward passes.
	 */
	public static boolean compareDatesStringDate(String firstDateStr ,Date secondDate)
	{
				// true when secondDate is on or after the day following firstDateStr
				
				Date firstDate = new Date();
		 		 if(firstDateStr.trim().length() > 0 )
		 		 {
		 			 // 86,400,000 ms is one day. If the parsed string falls on the 10th, firstDate
		 			 // lands on the 11th, so a secondDate on the 10th fails and one on the 11th
		 			 // passes.
		 			 long addTime = 1000*60*60*24;
		 		     firstDate = new Date(Helper.getDateField(firstDateStr).getTime()+addTime); //one day after the given date
		 		     System.out.println("firstDate : "+firstDate);
		 		 }
		 		 
				if(validateDate(firstDate) && validateDate(secondDate))
				{
					// Get an instance of the Calendar.
		        	   Calendar cal= Calendar.getInstance();
		        	   
		               cal.setTime(secondDate);
		               int year = cal.get(Calendar.YEAR);
		               int month = cal.get(Calendar.MONTH);
		               int day = cal.get(Calendar.DAY_OF_MONTH);
		               cal = Calendar.getInstance();
		               cal.setTime(firstDate);
		               int year1 = cal.get(Calendar.YEAR);
		               int month1 = cal.get(Calendar.MONTH);
		               int day1 = cal.get(Calendar.DAY_OF_MONTH);
		               if( year> year1)
		               {
		                 return true;
		               }
		               else if(year== year1)
		               {
		               	if(month > month1)
		               		 return true;
		               	else if(month == month1)
		               	{
		               		if(day >= day1)
		               		  return true;
		               		else 
		               		  return false;
		               	}
		               	else 
		               	  return false;
		               }
		               else 
		                  return false;
				}
				else
				{
					return false;
				}
				
	}
}
