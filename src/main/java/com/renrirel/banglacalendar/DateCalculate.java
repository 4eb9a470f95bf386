/*
 * Converts between English (Gregorian) dates and Bangla calendar dates and lays out one Bangla
 * year as month grids for display. The constructor reads today's date, derives the Bangla year and
 * finds today's Bangla month and day through equivalent_english. setCalendar then fills date_mat
 * with day numbers by month, row and weekday column. Years from 1394 use fixed month lengths and a
 * weekday formula; earlier years use preRecord or preMonthLength from a computed start date, and
 * also record each cell's English date text. The methods share state through fields such as year,
 * leap, day and the Selected values, so year and leap must be set before equivalent_english or
 * setCalendar runs.
 */
package com.renrirel.banglacalendar;

import java.util.Calendar;
import java.util.Date;

class DateCalculate
{


    public String datestr;
    public String Yearstr;
    public String[]EnglishMonth={"Jan","Feb","Mar","Apr","May","Jun","Jul",
                          "Aug","Sep","Oct","Nov","Dec"};
    /**
     * year is the English year in which the selected Bangla year ends (Bangla year plus 594); leap
     * is 0 when that year is a Gregorian leap year; day is the weekday column where the month
     * being laid out starts; mon and ms hold the 1-based Bangla and English month from the last
     * equivalent_english call.
     */
    int year, leap, day, mon, ms;
    int DaysOfMonth;
    /**
     * date_mat[month][row][column] holds the Bangla day number shown in that grid cell, 0 for
     * empty cells; eng_date_mat holds the matching English date text and is filled only by the
     * pre-1394 layout.
     */
    byte date_mat[][][];
    String[][][]eng_date_mat;

    /**
     * English months are 0-based like Calendar.MONTH; Bangla months are 0-based and Bangla dates
     * 1-based.
     */
    int CurrentEnglishMonth, CurrentEnglishDate, CurrentEnglishYear;
    int SelectedEnglishMonth, SelectedEnglishDate, SelectedEnglishYear;
    int CurrentBanglaMonth, CurrentBanglaDate, CurrentBanglaYear;
    int SelectedBanglaMonth, SelectedBanglaDate, SelectedBanglaYear;
    /**
     * Column and row of the selected Bangla date inside its month's grid, set while the grid is
     * filled.
     */
    public int currentX, currentY;

    /**
     *  Month lengths used for years before 1360.
     *  The last month takes 31 days in a leap year, otherwise 30.
     */

    private int[] preMonthLength = {30,32,32,32,32,31,29,29,29,29,30,30};
    /**
     * Rows are looked up by Bangla year in calendarInPreviousRule, and month m (1-based) is read
     * at index m+2; for example, 1360's first month, at index 3, has 31 days, and that year begins
     * on 14 April 1953.
     */
    private int[][] preRecord =
    {
        //BanglaYear, EnglishYear, Starting English Date (April)
        //From the 4th position on the array holds the month lengths
    	{1360, 1953, 14, 31,31,32,32,31,30,30,29,30,29,30,30},
    	{1361, 1954, 14, 31,31,32,32,31,30,30,29,30,29,30,31},
    	{1362, 1955, 15, 31,31,32,31,31,31,29,30,29,30,30,30},
    	{1363, 1956, 14, 31,31,32,31,31,31,30,29,30,29,30,30},
    	{1364, 1957, 14, 31,32,31,32,31,30,30,29,30,29,30,30},
    	{1365, 1958, 14, 31,32,31,32,31,30,30,30,29,30,29,31},
    	{1366, 1959, 15, 31,31,32,31,32,30,30,29,30,29,30,30},
    	{1367, 1960, 14, 31,31,32,32,31,30,30,29,30,29,30,30},
    	{1368, 1961, 14, 31,32,31,32,31,30,30,30,29,29,30,30},
    	{1369, 1962, 14, 31,32,31,32,31,30,30,30,29,30,29,31},
    	{1370, 1963, 15, 31,31,32,31,31,31,30,29,29,30,30,30},
    	{1371, 1964, 14, 31,31,32,32,31,30,30,29,30,29,30,30},
    	{1372, 1965, 14, 31,32,31,32,31,30,30,30,29,29,30,31},
    	{1373, 1966, 15, 30,32,31,32,31,30,30,30,29,30,29,31},
    	{1374, 1967, 15, 31,31,32,31,31,31,30,29,29,30,30,30},
    	{1375, 1968, 14, 31,31,32,32,31,30,30,29,30,29,30,30},
    	{1376, 1969, 14, 31,32,31,32,31,30,30,30,29,29,30,31},
    	{1377, 1970, 15, 30,32,32,31,31,30,30,30,29,30,29,31},
    	{1378, 1971, 15, 31,31,32,31,31,31,30,29,29,30,30,30},
    	{1379, 1972, 14, 31,31,32,32,31,30,30,29,30,29,30,30},
    	{1380, 1973, 14, 31,32,31,32,31,30,30,30,29,29,30,31},
    	{1381, 1974, 15, 30,32,32,31,31,31,29,30,29,30,29,31},
    	{1382, 1975, 15, 31,31,31,32,31,30,30,30,29,30,30,30},
    	{1383, 1976, 14, 31,31,32,32,31,30,30,29,30,29,30,30},
    	{1384, 1977, 14, 31,32,31,32,31,30,30,30,29,29,30,31},
    	{1385, 1978, 15, 31,31,32,31,31,31,29,30,29,30,29,31},
    	{1386, 1979, 15, 31,31,32,32,31,30,30,29,30,29,30,30},
    	{1387, 1980, 14, 31,31,32,32,31,30,30,29,30,29,30,30},
    	{1388, 1981, 14, 31,32,31,32,31,30,30,30,29,29,30,31},
    	{1389, 1982, 15, 31,31,32,31,31,31,29,30,29,30,30,30},
    	{1390, 1983, 15, 31,31,32,31,31,31,30,29,30,29,30,30},
    	{1391, 1984, 14, 31,32,31,32,31,30,30,29,30,29,30,30},
    	{1392, 1985, 14, 31,32,31,32,31,30,30,30,29,29,30,30},
    	{1393, 1986, 14, 31,31,32,31,31,31,30,29,29,30,30,30}
    };
    
    /**
     * Order matters: year must be set before evaluateLeapYear, leap before the search
     * (equivalent_english uses it for the eleventh month), and the search must set
     * SelectedBanglaMonth and SelectedBanglaDate before setCalendar records currentX and currentY.
     */
    public DateCalculate()
    {
        Calendar cal=Calendar.getInstance();
        
        CurrentEnglishDate = cal.get(Calendar.DATE);
        CurrentEnglishMonth = cal.get(Calendar.MONTH);
        CurrentEnglishYear = cal.get(Calendar.YEAR);
        
        currentYearEvaluation(); //current selected bangla year
        // Every equivalent_english call made by the search below overwrites this value.
        SelectedEnglishYear = year;
                //call to evaluate if the year is leap
        evaluateLeapYear();
        searchCurrentBanglaDate();
        setCalendar();
    }
    
    /**
     * Example: 20 April 2024 is after 13 April, so year becomes 2025 and the Bangla year 1431; on
     * 13 April 2024 year stays 2024, giving 1430.
     */
    private void currentYearEvaluation()
    {
    	// after 13th April the current english year is increased by 1
    	// for bangla year evaluation.
    	if ((CurrentEnglishMonth+1) > 3 && ((CurrentEnglishMonth + 1)!=4 || CurrentEnglishDate > 13) )
    	{
    		year = CurrentEnglishYear + 1;
    	}
    	else
    	{
    		year = CurrentEnglishYear;
    	}
    	SelectedBanglaYear = year - 594;
    	CurrentBanglaYear = year - 594;
    }

    /**
     * Finds the Bangla month and day for SelectedEnglishDate, Month and Year, which must be set
     * first, and then redraws the grid; it uses the same 14 April boundary as
     * currentYearEvaluation.
     */
    public void setEnglishDate()
    {
        if ((SelectedEnglishMonth+1) > 3 && ((SelectedEnglishMonth + 1)!=4 || SelectedEnglishDate > 13) ) {
            year = SelectedEnglishYear + 1;
        }
        else {
                year = SelectedEnglishYear;
        }

        SelectedBanglaYear = year - 594;
        evaluateLeapYear();
        int found=0;
        int i=0;
        SelectedBanglaMonth = 0;
        // Tries each day of each Bangla month in order; with true, equivalent_english only
        // compares against the selected English date, so the first match fixes the month, and i is
        // the day.
        while(SelectedBanglaMonth<12)
        {
            int daysInMonth;
        	// Index 10 is the eleventh month, which has 31 days when leap is 0 and 30 otherwise;
        	// the first five months have 31.
        	if(SelectedBanglaMonth==10) {
                if(leap==0) daysInMonth=31;
                else daysInMonth=30;
            }
            else if (SelectedBanglaMonth>=0 && SelectedBanglaMonth<=4) daysInMonth=31;
            else daysInMonth=30;
            
            for (i=1; i<=daysInMonth;i++)
            {
            	found=equivalent_english(i, true);
            	if(found!=0) break;
            }
            if(found!=0) break;
            SelectedBanglaMonth++;
        }
        SelectedBanglaDate = i;
        setCalendar();
    }

    /**
     * Method to check is the specific year is leap year or not
     * under the previous rule.
     * @param banglayear
     * @return true for a leap year
     */
    private boolean isPreLeapYear(int banglayear)
    {
    	// Example: 1357 gives (1350 % 39) % 4 = 24 % 4 = 0, a leap year; 1359 gives 26 % 4 = 2,
    	// not leap.
    	if( ((banglayear-7)%39)%4 == 0)
    		return true;
    	return false;
    }
    
    /**
     * Formats an english date as "dd Mon yyyy".
     * 
     * @param y --> year
     * @param m --> month
     * @param d --> day
     * @return
     */
    public String getDateValue(int y, int m, int d)
    {
    	// Pads the day to two digits, and m is a 0-based index into EnglishMonth, so
    	// getDateValue(2024, 3, 5) returns "05 Apr 2024".
    	return ((d / 10) + "" + (d % 10) + " " + EnglishMonth[m] + " " + y);
    }
    
    /**
     * Returns the english date text of the given day.
     *  
     * @param dt
     * @return
     */
    private String getEnglishDate(Date dt)
    {
    	String str = "";
    	// The fields are read through a Calendar in the default time zone.
    	Calendar cal = Calendar.getInstance();
    	cal.setTime(dt);
    	
    	int dayOfMonth = cal.get(Calendar.DATE);
    	int monthOfYear = cal.get(Calendar.MONTH);
    	int year = cal.get(Calendar.YEAR);
    	
    	str = getDateValue(year, monthOfYear, dayOfMonth);
    	
    	return str;
    }

    /**
     * Evaluate the calendar for previous rules.
     * For the years 1360 to 1393 every month length and the starting date
     * are taken from preRecord.
     *
     */
    private void storeYearDatesPrevRule(Date tmpDt, int year_offset_date)
    {
    	int preYearFlag, i, k, j;
    	byte dd;
    	
    	/*
    	 * 	day holds Calendar.DAY_OF_WEEK here; Saturday (7)
    	 * 	wraps round to column zero.
    	 */
        if(day==7) day=0;
        // A fresh grid on each call; six rows are enough, because a month starting in column 6
        // uses one cell in row 0 and at most 35 more.
        date_mat=new byte[12][6][7];
        eng_date_mat = new String[12][6][7];
        
        for (i=0;i<12;i++)
        {
            for (j=0;j<6;j++)
            {
                for(k=0;k<7;k++)
                {
                    date_mat[i][j][k]=0;
                    eng_date_mat[i][j][k] = "";
                }
            }
        }
        
        i=0;
        // Used only for the twelfth month of years before 1360.
        preYearFlag = isPreLeapYear(SelectedBanglaYear)? 1:0;
        for(int month=1; month<=12; month++)
        {
        	if (SelectedBanglaYear < 1360)
        	{
	            if(month==12) 
	            	DaysOfMonth = preYearFlag==1? 31 : 30;
	            else
	            {
	            	DaysOfMonth = preMonthLength[month-1];
	            }
        	}
        	else //year between 1360 to 1393 uses the recorded month lengths.
        	{
        		DaysOfMonth = preRecord[year_offset_date][month+2];
        	}
            dd=1;
            
            for(j=0;j<6;j++)
            {
                if(j==0)
                {
                    // Row 0 runs from the month's start column to the end of the row without
                    // checking DaysOfMonth, since every month is longer than seven days.
                    for(k=day;k<7;k++)
                    {
                        date_mat[month-1][j][k]=dd;
                        eng_date_mat[month - 1][j][k] = getEnglishDate(tmpDt);
                        
            			// Moves the English date on by 24 hours per Bangla day, so tmpDt stays in
            			// step with dd across all twelve months.
            			tmpDt.setTime(tmpDt.getTime() + (1000*60*60*24));

                        // Stores the grid position of the selected Bangla date so it can be
                        // highlighted.
                        if(date_mat[month-1][j][k]==SelectedBanglaDate && month-1==SelectedBanglaMonth)
                        {
                            currentX=k;
                            currentY=j;
                        }
                        dd++;
                    }

                }else
                {
                    for(k=0;k<7;k++)
                    {
                        if(dd<=DaysOfMonth)
                        {
                            date_mat[month-1][j][k]=dd;
                            eng_date_mat[month - 1][j][k] = getEnglishDate(tmpDt);
                            
                			tmpDt.setTime(tmpDt.getTime() + (1000*60*60*24));
                            
                            if(date_mat[month-1][j][k]==SelectedBanglaDate && month-1==SelectedBanglaMonth)
                            {
                                currentX=k;
                                currentY=j;
                            }
                            dd++;
                        }
                    }
                }
            }
            
            // shift by the starting weekday of this month
            DaysOfMonth=DaysOfMonth+day;

            //adjust day to first day of the next month.
            for(k=1;k<DaysOfMonth;k++)
            {
                // The loop leaves i = (DaysOfMonth - 1) % 7, so the next month starts in column
                // (day + length) % 7; for example, start column 3 with 31 days gives 34, i = 5 and
                // a next start of 6.
                i=k%7;
            }

            day=i+1;
            if(day==7) day=0;
        }

    }
    

    /**
     *   Method to evaluate the calendar of the years before 1394.
     *
     */
    private void calendarInPreviousRule()
    {

        int year_offset_date=0;
        Date tmpDt = null;
        
        Calendar cal = Calendar.getInstance();
        
    	// Years 1360 to 1393 start on the April date recorded in their preRecord row.
    	if (SelectedBanglaYear >= 1360)
    	{
    		// 1360 is the first year recorded in preRecord.
    		for(int k=0; k<preRecord.length; k++)
    		{
    			if(preRecord[k][0] == SelectedBanglaYear)
    			{
    				year_offset_date = k;
    				break;
    			}
    		}
    
    		// Only year, month and date are set, so the time of day stays as returned by
    		// getInstance().
    		cal.set(Calendar.YEAR, preRecord[year_offset_date][1]);
    		cal.set(Calendar.MONTH, Calendar.APRIL);
    		cal.set(Calendar.DATE, preRecord[year_offset_date][2]);
    		tmpDt = cal.getTime();
    	}
    	else
    	{
            // 13 April 1953 is the day before 1360 begins, so counting back from it reaches the
            // start of any earlier year.
            cal.set(Calendar.YEAR, 1953);
            cal.set(Calendar.MONTH, Calendar.APRIL);
            cal.set(Calendar.DATE, 13);
            tmpDt = cal.getTime();
            
            // Count the days back from 13th April 1953
            // to the start of the selected year.
    		long diff = 0;
    		for(int k=1359; k>=SelectedBanglaYear; k--)
    		{
    			if(isPreLeapYear(k))
    				diff = diff + 366; //leap year
    			else 
    				diff = diff + 365; //normal year
    		}
    		
    		// Taking one day off the span lands on the year's first day: for 1359 the span is 365,
    		// diff becomes 364 and the start is 14 April 1952.
    		diff = diff - 1;
    		
			// diff is a long, so the millisecond product is computed in long arithmetic.
			tmpDt.setTime(tmpDt.getTime() -(diff * 24 * 60 * 60 * 1000));
			
        }

        cal.setTime(tmpDt);
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday); storeYearDatesPrevRule maps 7 to
        // column 0.
        day = cal.get(Calendar.DAY_OF_WEEK);
        storeYearDatesPrevRule(tmpDt, year_offset_date);
    }
    
    
    /**
     * Resets day and sets leap from year: 2024 gives 0, 2000 gives 0, and 2100 gives 1 through the
     * century rule.
     */
    private void evaluateLeapYear()
    {
    	day = 0;
    	leap=year%4;
        int temp_100 = year%100;
        int temp_400 = year%400;

        if(temp_100==0 && temp_400!=0) leap=1;//if year is leap=0 .otherwise leap != 0.(1)
    }
    
    /**
     * Needs year, SelectedBanglaYear, SelectedBanglaMonth and SelectedBanglaDate already set;
     * years from 1394 recompute leap and use the weekday formula.
     */
    public void setCalendar()
    {
        if(SelectedBanglaYear<1394) //1986 AD last used calendar
        {
            calendarInPreviousRule();
        }
        else
        {
            evaluateLeapYear();
            firstDayOfTheYear();
        }
    }
    
    
    private void firstDayOfTheYear()
    {
    	int tmpyear = year-1;
        // Example: for year 2025, tmpyear 2024 gives 506 - 20 + 5 + 738760 + 6 = 739257, and
        // 739257 % 7 = 1, so the first month starts in column 1.
        day=(((tmpyear/4-(tmpyear/100)+tmpyear/400+tmpyear*365+6)% 7));
        storeYearDatesNewRule();
    }
    
    /**
     * Maps day d of Bangla month SelectedBanglaMonth to an English day, a 1-based month ms and a
     * year tmpyear using fixed month start dates; for example, month 1 day 1 is 14 April of year-1
     * and day 18 is 1 May. With change_bangla false it stores the result in the Selected English
     * fields and returns 1 when it equals today; with true it only compares with those fields.
     * Otherwise it returns 0.
     */
    public int equivalent_english(int d, boolean change_bangla)
    {
    	int tmpyear=0;
        mon = SelectedBanglaMonth+1;

        if(mon==1)
        {
            if((d>=1)&&(d<=17))
            {
                d=d+13;
                ms=4;
            }
            else if(d>17)
            {
                d=d-17;
                ms=5;
            }
            tmpyear=year-1;
        }
        else if(mon==2)
        {
            if((d>=1) && (d<=17))
            {
                d=d+14;
                ms=5;
            }
            else if(d>17)
            {
                d=d-17;
                ms=6;
            }
            tmpyear=year-1;
        }
        else if(mon==3)
        {
            if((d>=1)&&(d<=16))
            {
                d=d+14;
                ms=6;
            }
            else if(d>16)
            {
                d=d-16;
                ms=7;
            }
            tmpyear=year-1;
        }
        else if(mon==4)
        {
            if((d>=1)&&(d<=16))
            {
                d=d+15;
                ms=7;
            }
            else if(d>16)
            {
                d=d-16;
                ms=8;
            }
            tmpyear=year-1;
        }
        else if(mon==5)
        {
            if((d>=1)&&(d<=16))
            {
                d=d+15;
                ms=8;
            }
            else if(d>16)
            {
                d=d-16;
                ms=9;
            }
            tmpyear=year-1;
        }
        else if(mon==6)
        {
            if((d>=1)&&(d<=15))
            {
                d=d+15;
                ms=9;
            }
            else if(d>15)
            {
                d=d-15;
                ms=10;
            }
            tmpyear=year-1;
        }
        else if(mon==7)
        {
            if((d>=1)&&(d<=16))
            {
                d=d+15;
                ms=10;
            }
            else if(d>16)
            {
                d=d-16;
                ms=11;
            }
            tmpyear=year-1;
        }
        else if(mon==8)
        {
            if((d>=1)&&(d<=16))
            {
                d=d+14;
                ms=11;
            }
            else if(d>16)
            {
                d=d-16;
                ms=12;
            }
            tmpyear=year-1;
        }
        else if(mon==9)
        {
            // The ninth month crosses the year end: days 1 to 17 fall in December of year-1, later
            // days in January of year.
            if((d>=1)&&(d<=17))
            {
                d=d+14;
                ms=12;
                tmpyear=year-1;
            }
            else if(d>17)
            {
                d=d-17;
                ms=1;
                tmpyear=year;
            }
        }
        else if(mon==10)
        {
            if((d>=1)&&(d<=18))
            {
                d=d+13;
                ms=1;
            }
            else if(d>18)
            {
                d=d-18;
                ms=2;
            }
            tmpyear=year;
        }
        else if(mon==11)
        {
            // With leap 0 the month has 17 February days (13 to 29), so day 18 becomes 1 March;
            // otherwise day 17 already becomes 1 March.
            if((d>=1)&&(d<=16)&&(leap!=0))
            {
                d=d+12;
                ms=2;
            }
            else if((d>=1)&&(d<=17)&&(leap==0))
            {
                d=d+12;
                ms=2;
            }
            else if(d>16&&(leap==0))
            {
                d=d-17;
                ms=3;
            }
            else if(d>16&&(leap!=0))
            {
                d=d-16;
                ms=3;
            }
            tmpyear=year;
        }
        else if(mon==12)
        {
            if((d>=1)&&(d<=17))
            {
                d=d+14;
                ms=3;
            }
            else if(d>17)
            {
                d=d-17;
                ms=4;
            }
            tmpyear=year;
        }

        //english now(dd/mm/yy)
        if(change_bangla==false)
        {
        	SelectedEnglishDate=d;
        	SelectedEnglishMonth=ms-1;
        	SelectedEnglishYear=tmpyear;
        	
            if(d==CurrentEnglishDate && ms==(CurrentEnglishMonth+1) && tmpyear==CurrentEnglishYear)
                return 1;
            else
                return 0;
        }
        else
        {
        	if ((d==SelectedEnglishDate && ms==(SelectedEnglishMonth+1) && tmpyear==SelectedEnglishYear))
        		return 1;
        	else
        		return 0;
        }

    }
    
    /**
     * Converts each Bangla day with change_bangla false until one equals today's English date;
     * each call also leaves its conversion in the Selected English fields.
     */
    private void searchCurrentBanglaDate()
    {
        int found=0;
        int i=0;  //current date

        SelectedBanglaMonth=0;
        while(SelectedBanglaMonth<12)
        {
            int daysInMonth;
            if(mon==10)
            {
                if(leap==0) daysInMonth=31;
                else daysInMonth=30;
            }
            else if(mon>=0 && mon<=4) daysInMonth=31;
            else daysInMonth=30;

            for(i=1; i<=daysInMonth; i++) {
                found=equivalent_english(i, false);
                if(found!=0) break;
            }
            if(found!=0) break;

            SelectedBanglaMonth++;
        }

        CurrentBanglaDate=i;
        SelectedBanglaDate=i;
        // mon still holds the 1-based month from the matching call, so subtracting one gives the
        // 0-based month.
        CurrentBanglaMonth=mon-1;
    }

    private void storeYearDatesNewRule()
    {
    	int i,k,j;
    	byte dd;
        // Unlike the older-rule layout, this leaves eng_date_mat untouched.
        date_mat=new byte[12][6][7];

        for(i=0;i<12;i++)
        {
            for(j=0;j<6;j++)
            {
                for(k=0;k<7;k++)
                {
                    date_mat[i][j][k]=0;
                }
            }
        }

        for(int month=1; month<=12; month++)
        {
        	// Months 1 to 5 have 31 days, month 11 has 31 only when leap is 0, and all others have
        	// 30.
        	if(month==11)
        	{
                if(leap==0) DaysOfMonth=31;
                else        DaysOfMonth=30;
            }
            else if(month>=1 && month<=5) DaysOfMonth=31;
            else                          DaysOfMonth=30;
            dd=1;
            for(j=0;j<6;j++)
            {
                if(j==0)
                {
                    for(k=day;k<7;k++)
                    {
                        date_mat[month-1][j][k]=dd;

                        if(date_mat[month-1][j][k]==SelectedBanglaDate && month-1==SelectedBanglaMonth)
                        {
                            currentX=k;
                            currentY=j;
                        }
                        dd++;
                    }

                }else
                {
                    for(k=0;k<7;k++)
                    {
                        if(dd<=DaysOfMonth)
                        {
                            date_mat[month-1][j][k]=dd;

                            if(date_mat[month-1][j][k]==SelectedBanglaDate &&month-1==SelectedBanglaMonth)
                            {
                                currentX=k;
                                currentY=j;
                            }
                            dd++;
                        }
                    }
                }
            }
            
            // shift by the starting weekday of this month
            DaysOfMonth += day;
            
            //adjust day to first day of the next month.
            for(i=1;i<DaysOfMonth;i++)
            {
                // The loop ends with day = (DaysOfMonth - 1) % 7, and the increment below turns
                // that into (start + length) % 7, the next month's first column.
                if(i%7==0) day=0;
                else day= i%7;
            }

            day++;

            if(day==7) day=0;
        }
    }
}
