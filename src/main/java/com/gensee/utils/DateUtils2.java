/*
 * Static helpers that parse, format and shift dates held as strings, mostly in the yyyy-MM-dd and
 * yyyy-MM-dd HH:mm:ss patterns, using the default time zone. Each call builds its own
 * SimpleDateFormat, so no formatter is shared between threads. Many helpers go through parseDate,
 * which returns null on bad input instead of throwing. Others report failure as an empty string, 0
 * or a caught exception, so check each method's failure value before reusing it.
 */
package com.gensee.utils;

import java.text.Format;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.Random;

public class DateUtils2 {
  public static String formatNow(String pattern) {  
    Date date = new Date();  
    final SimpleDateFormat sdf = new SimpleDateFormat(pattern);  
    return sdf.format(date);  
  }  

  public static String getWeekdayEnglish(String dateString) {
    // An unparsable string makes parseDate return null, and Calendar.setTime then throws. EEEE
    // gives the full weekday name in the default locale.
    Date date = parseDate(dateString);  
    Calendar cal = Calendar.getInstance();  
    cal.setTime(date);  
    String weekDays = null;  
    Format f1 = new SimpleDateFormat("EEEE");  
    weekDays = f1.format(cal.getTime());  
    return weekDays;
  }  
  
  /**
   * strWeek "0" means Sunday, and "1" to "6" mean Monday to Saturday; any other value returns the
   * input date unchanged. The day moves within the calendar week of the default locale. For a
   * Wednesday input in a Sunday-first locale, "1" gives the Monday two days earlier and "0" the
   * Sunday three days earlier.
   */
  public static String getDateOfWeekday(String dateString,String strWeek) {
    Date date = parseDate(dateString);  
    Calendar cal = Calendar.getInstance();  
    cal.setTime(date);  
    
    if(strWeek.equals("1")){
    	cal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
    }else if(strWeek.equals("2")){
    	cal.set(Calendar.DAY_OF_WEEK, Calendar.TUESDAY);
    }else if(strWeek.equals("3")){
    	cal.set(Calendar.DAY_OF_WEEK, Calendar.WEDNESDAY);
    }else if(strWeek.equals("4")){
    	cal.set(Calendar.DAY_OF_WEEK, Calendar.THURSDAY);
    }else if(strWeek.equals("5")){
    	cal.set(Calendar.DAY_OF_WEEK, Calendar.FRIDAY);
    }else if(strWeek.equals("6")){
    	cal.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);
    }else if(strWeek.equals("0")){
    	cal.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
    }
    
    String tempStr = new String(new SimpleDateFormat("yyyy-MM-dd").format(cal.getTime()));

    return tempStr;  
  }  
  
  public static String getChineseWeekday(String dateString) {
	    Calendar cal = Calendar.getInstance();
	    cal.setTime(parseDate(dateString));
	    // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), and each value maps to the matching
	    // Chinese weekday name.
	    String weekDays = "" + cal.get(Calendar.DAY_OF_WEEK);
	    if("1".equals(weekDays)){
	    	weekDays = "星期日";
	    }else if("2".equals(weekDays)){
	    	weekDays = "星期一";
	    }else if("3".equals(weekDays)){
	    	weekDays = "星期二";
	    }else if("4".equals(weekDays)){
	    	weekDays = "星期三";
	    }else if("5".equals(weekDays)){
	    	weekDays = "星期四";
	    }else if("6".equals(weekDays)){
	    	weekDays = "星期五";
	    }else if("7".equals(weekDays)){
	    	weekDays = "星期六";
	    }
	    return weekDays;
	  }
  
  public static boolean isLeapYear(String dateString) {
    Date date = parseDate(dateString);  
    GregorianCalendar gc = (GregorianCalendar) Calendar.getInstance();  
    gc.setTime(date);  
    int year = gc.get(Calendar.YEAR);  
    // Gregorian rule: years divisible by 400 are leap, other years divisible by 100 are not, and
    // the remaining multiples of 4 are. So 2000 gives true, 1900 false and 2024 true.
    if ((year % 400) == 0)  
      return true;  
    else if ((year % 4) == 0) {  
      if ((year % 100) == 0)  
        return false;  
      else  
        return true;  
    } else  
      return false;  
  }  
  
  public static boolean isSameWeek(Date date1,Date date2){
      Calendar calFirst=Calendar.getInstance();
      Calendar calSecond=Calendar.getInstance();
      calFirst.setTime(date1);
      calSecond.setTime(date2);
      int a=calFirst.get(Calendar.YEAR)-calSecond.get(Calendar.YEAR);
      if(0==a){
          if(calFirst.get(Calendar.WEEK_OF_YEAR)==calSecond.get(Calendar.WEEK_OF_YEAR)){
        	return true;
          }
      }else if(1==a){
           // Across adjacent years, the earlier date must fall in December (MONTH is zero-based,
           // so 11), where its last days can carry week 1 of the following year. Equal week
           // numbers then count as the same week.
           if(11==calSecond.get(Calendar.MONTH))//如果12月的最后一天与第二年的第一天，在同一周
           {
              if(calFirst.get(Calendar.WEEK_OF_YEAR)==calSecond.get(Calendar.WEEK_OF_YEAR)){
            	  return true;
              }
          }
      }else if(-1==a){
          if(11==calFirst.get(Calendar.MONTH))//如果12月的最后一天与第二年的第一天，在同一周
          {
              if(calFirst.get(Calendar.WEEK_OF_YEAR)==calSecond.get(Calendar.WEEK_OF_YEAR)){
                 return true;
              }
          }
      }
      return false;
  }
  
  public static Date parseDate(String dateString){
    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");  
    ParsePosition pos = new ParsePosition(0);  
    String strTtime = dateString;  
    // Parsing through a ParsePosition returns null on failure instead of throwing, and it ignores
    // any text after the date, so a full datetime string yields its date at midnight. The default
    // formatter is lenient, so out-of-range fields roll over.
    Date strtoDate = formatter.parse(strTtime,pos);  
    return strtoDate;
  }

  public static Date parseDateTime(String dateTimeString){
    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    ParsePosition pos = new ParsePosition(0);
    String strTtime = dateTimeString;
    // A null input returns null, and other unparsable input also returns null through the
    // ParsePosition parse.
    if(strTtime == null){
      return null;
    }
    Date strtoDate = formatter.parse(strTtime,pos);
    return strtoDate;
  }
  
  public static long getTimeMillis(String strYYYY_MM_DD_HH_MM_SS) {
	if (StringUtil.isEmpty(strYYYY_MM_DD_HH_MM_SS)) {
		return 0;
	}
	SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	long timeMillis = 0;
	try {
		Calendar cal = Calendar.getInstance();
		// Adds the current zone and DST offset to the parsed epoch time, so the result equals the
		// wall-clock reading taken as UTC. In UTC+8, a local 08:00:00 gives the millis of 08:00:00
		// UTC. Empty or unparsable input returns 0.
		long timeZoneOffset = cal.get(Calendar.ZONE_OFFSET) + cal.get(Calendar.DST_OFFSET);
		if (strYYYY_MM_DD_HH_MM_SS != null) {
			timeMillis = fmt.parse(strYYYY_MM_DD_HH_MM_SS).getTime() + timeZoneOffset;
		}
	} catch (Exception e) {
		e.printStackTrace();
        return 0;
	}
	return timeMillis;
}
  
  /**
   * 功能描述:是否是有效的日期或日期时间
   * 
   * @param strDate
   * @return
   */
  public static boolean isValidDate(String strDate) {
	SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");	 
	if(strDate == null)
		return false;
    // Strings longer than the 10 characters of yyyy-MM-dd are checked as date-time, and shorter
    // ones as date only. parse(String) fails only when the start of the text does not match.
    if (strDate.length() > 10) {// 日期时间型
    	formatter = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
	}else {//日期型
		formatter = new SimpleDateFormat("yyyy-MM-dd");
	}
    try {
		formatter.parse(strDate);
		return true;
	} catch (ParseException e) {
		return false;
	}
  }
  
  public static String formatDate(Date dtDate) {
	SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");	 
    return formatter.format(dtDate);  
  }
  
  public static String formatDateTime(Date dtDate) {
	SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");	 
    return formatter.format(dtDate);  
  }
  
  public static long daysBetween(String strDate1,String strDate2) {
    long between_days = 0; 
    if(strDate1==null || strDate1.equals("") || strDate2==null || strDate2.equals("")){
         return between_days;
    } 
  
    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd"); 
    Date date1=null,date2=null;
    
    try {
		date1 = formatter.parse(strDate1);
		date2 = formatter.parse(strDate2);
	} catch (Exception e) {
	} 
 
    long time1 = date1.getTime(); 
    long time2 = date2.getTime(); 
    // The result is positive when strDate1 is later. The millisecond difference is divided by
    // 86,400,000 and truncated toward zero, so dates three days apart give 3 or -3 depending on
    // order.
    between_days = (time1 - time2)/(1000 * 60 * 60 * 24); 
    
    return between_days; 
  }

  public static String daysBetweenString(String strDate1,String strDate2) {
	    String between_days = "";
	    long lBetweenDays = 0;
	    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd"); 
	    Date date1=null,date2=null;
	    
	    try {
			date1 = formatter.parse(strDate1);
			date2 = formatter.parse(strDate2);
			lBetweenDays = (date1.getTime() - date2.getTime())/(1000 * 60 * 60 * 24);
			between_days = "" + lBetweenDays;
		} catch (Exception e) {
			// Any failure, including a null argument, returns the empty string.
			return between_days;
		} 	  	  	  
	    
	    return between_days; 
	  }
  
  // 将yyyy-MM-dd转换为日月年缩写形式（如03AUG12）
  public static String toDateCode(String strDate) {
    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");  
    ParsePosition pos = new ParsePosition(0);  
    String strTtime = strDate;  
    Date strtodate = formatter.parse(strTtime, pos);  
    String m_strDate = strtodate.toString();//Fri Aug 03 00:00:00 CST 2012  
    String[] m_strArray = m_strDate.split(" ");  
    // Date.toString yields EEE MMM dd HH:mm:ss zzz yyyy, so after splitting on spaces index 2 is
    // the day, index 1 the month abbreviation and index 5 the year. Only the last two digits of
    // the year are kept.
    return m_strArray[2] + m_strArray[1].toUpperCase() + m_strArray[5].substring(2, 4);  
  }
  
public static String getMonthEnd(String tttttt){
 // Keeps yyyy-MM- and appends the month's last day, reading the month from substring 5 to 7. A
 // -04-15 date becomes -04-30, and February asks isLeapYear about the full string.
 String strBegin=tttttt.substring(0,8);//前八位
 int month= Integer.parseInt(tttttt.substring(5,7));
 if(month==1||month==3||month==5||month==7||month==8||month==10||month==12)
 strBegin=strBegin+"31";
 else if(month==4||month==6||month==9||month==11)
 strBegin=strBegin+"30";
 else
 {
  if(isLeapYear(tttttt))
   strBegin=strBegin+"29";
  else
   strBegin=strBegin+"28";
 }
 return strBegin;
}    

//一天24小时的当前小时数（00至23）
public static String getCurrentHour(){
	Date now = new Date();  
    final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");  
    String currentTime = sdf.format(now);
    // Characters 11 to 13 of yyyy-MM-dd HH:mm:ss are the HH field.
    String currentHour = currentTime.substring(11,13);
    return currentHour;
}

  // 每个单位按34小时计算
  public static Date getDaysAgo(long l_expired_days) {
	    Date date1 = null;
	    Date now = new Date();
	    long lc = now.getTime();
	    long l_expired = 34 * 60 * 60 * 1000;

	    // The result is now minus days × 122,400,000 ms, so 2 moves back 68 hours.
	    l_expired = l_expired_days * l_expired;

	    long lc_expired = lc - l_expired;

	    date1 = new Date(lc_expired);

	    return date1;
  }	  
  
  /**
	 * 将yyyy-MM-dd格式的日期字符串加上指定天数，失败时返回空字符串
	 */
  public static String addDays(String strTtime,String strAdd) {
	  	String rv = "";
	  	try {
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
			Date strtodate = parseDate(strTtime);
			// Works in seconds. The day offset is multiplied as an int, so it stays exact only
			// while its magnitude times 86,400 fits in an int, which is about 24,855 days. Adding
			// 3 to the 30th of a 31-day month gives the 2nd of the next month, and a negative
			// count moves back.
			long i_strtodate = (strtodate.getTime()/1000) + Integer.parseInt(strAdd)*24*60*60;
			strtodate.setTime(i_strtodate*1000);
			rv= formatter.format(strtodate);
	    }catch(Exception e) {
	    }
	  
		return rv;
	}
  
  public static String generateId(int iNumOfRandom) {
	  String strId = "";
	  // Produces 14 timestamp digits followed by iNumOfRandom random digits.
	  strId = formatNow("yyyyMMddhhmmss");
	  strId += randomDigits(iNumOfRandom);
	  return strId;
  }

  public static String randomDigits(int iNumOfRandom) {
	  Random rd = new Random();
	  String rv = "";
	  // A count of zero or less yields the empty string.
	  if (iNumOfRandom == 0)
		  return "";
	  for(int i=0; i<iNumOfRandom; i++) {
		  rv += rd.nextInt(9);
	  }
	  
	  return rv;
  }
  
  public static Date getNow() {
	  Date now = new Date();
	  return now;
  }
  
  public static Date getCurrentDateTime() {
	  Date dtInstance = new Date();
	  SimpleDateFormat sdFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
	  // Formatting and then reparsing drops the milliseconds. getCurrentDate below does the same
	  // at day level, which gives local midnight.
	  Date rv = sdFormat.parse(sdFormat.format(dtInstance), new ParsePosition(0));
	  return rv;
  }

  public static Date getCurrentDate() {
	  Date dtInstance = new Date();
	  SimpleDateFormat sdFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
	  Date rv = sdFormat.parse(sdFormat.format(dtInstance), new ParsePosition(0));
	  return rv;
  }
  public static String getWeekStartOfMonth(String strParam) {
	  String rv = strParam.substring(0, 8) + "01";		
	  Date d_dtSelected = parseDate(rv);
	  Calendar c = Calendar.getInstance();
	  c.setTime(d_dtSelected);
	  // DAY_OF_WEEK of the 1st is 1 for Sunday, so adding 1 minus it steps back to the Sunday on
	  // or before the 1st. A 1st that falls on a Wednesday (4) moves back 3 days, possibly into
	  // the previous month.
	  rv = DateUtils2.addDays(rv, "" + (1 - c.get(Calendar.DAY_OF_WEEK)));
	  
	  return rv;
  }
  
  public static String addMinutes(String strParam, String strMinutes) {  
	    Date dtInstance;
	    SimpleDateFormat sdFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	    String rv = "";
		try {
			dtInstance = sdFormat.parse(strParam);
			long iStrMS = (dtInstance.getTime()/1000);
			// Minutes are added as seconds in int arithmetic, so counts beyond about 35.7 million
			// minutes overflow. Parse or number errors return the empty string.
			iStrMS = iStrMS + Integer.parseInt(strMinutes)*60;
			dtInstance.setTime(iStrMS*1000);
			rv = sdFormat.format(dtInstance);
		} catch (Exception e) {
		}
		return rv;
  }
  
//yyyyWW
  public static String getYearWeek(){
	  Calendar calendar = Calendar.getInstance(Locale.CHINA);
	  String strWeekNo = Integer.toString(calendar.get(Calendar.WEEK_OF_YEAR));
	  // Week numbers below 10 are zero-padded, so week 5 yields the year followed by 05.
	  if (strWeekNo.length() == 1)
		  strWeekNo = "0" + strWeekNo;
	  return Integer.toString(calendar.get(Calendar.YEAR)) + strWeekNo;
  }
  
  public static String getDateTimeString() {
	  Date dtInstance = new Date();
	  SimpleDateFormat sdFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
	  return sdFormat.format(dtInstance);
  }
  public static String getDateTimeStringNow() {
	  Date dtInstance = new Date();
	  SimpleDateFormat sdFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
	  return sdFormat.format(dtInstance);
  }
  
  public static String formatTimestamp(long timestamp) {
    // timestamp is in seconds, hence the multiplication by 1000. formatHourMinute below also takes
    // seconds.
    Date date = new Date(timestamp * 1000);
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
    return sdf.format(date);
  }
public static String getCompactDateTime(){
	Date dtInstance = new Date();
	SimpleDateFormat sdFormat = new SimpleDateFormat("yyyyMMdd HHmmss");
	return sdFormat.format(dtInstance);

}
public static String getCurrentMinute(){
	
	  Date now = new Date();  
    final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");  
    String currentTime = sdf.format(now);
    // Characters 14 to 16 pick the mm field.
    String currentHour = currentTime.substring(14,16);
    return currentHour;
 
}
  public static String getCurrentTimeOnly() {
	  Date dtInstance = new Date();
	  SimpleDateFormat sdFormat = new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH);
	  return sdFormat.format(dtInstance);
  }

	public static String formatHourMinute(long ts) {
		Date date = new Date(ts * 1000);
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
		return sdf.format(date);
	}
    //获取小时差
  public static String getHourDifference(String strBeginTime, String strEndTime) {
      String rv = "0";
      String strBeginTimeTemps[] = strBeginTime.split(":");
      String strEndTimeTemps[] = strEndTime.split(":");
      // Expects HH:mm inputs, and a begin hour earlier than the end hour returns "0". Otherwise
      // the result is begin minus end in decimal hours when that is positive. "10:30" and "08:15"
      // give 10.5-8.25, returned as "2.25", while equal times give "0".
      if(Integer.parseInt(strBeginTimeTemps[0]) < Integer.parseInt(strEndTimeTemps[0]))
        return rv;
      double temp = Double.parseDouble(strBeginTimeTemps[0]) + Double.parseDouble(strBeginTimeTemps[1])/60-(Double.parseDouble(strEndTimeTemps[0]) + Double.parseDouble(strEndTimeTemps[1])/60);
      if(temp > 0)
        return "" + temp;
      else
        return rv;
    }


}
