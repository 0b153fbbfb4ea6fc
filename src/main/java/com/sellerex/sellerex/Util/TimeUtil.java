/*
 * Compares times of day and calendar dates held in strings. isInTime and isInDate check whether
 * the clock time of a Date falls inside an "HH:mm:ss" window, and isInTime splits a window that
 * crosses midnight into two. The compare methods parse "yyyy-MM-dd" or "yyyy-MM-dd HH:mm:ss" in
 * the default time zone and compare against the current moment or against another date. A
 * ParseException is printed and turns into false.
 */
package com.sellerex.sellerex.Util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtil {

	/**
	 * Only the two hour digits decide the path. For "22:00:00" to "06:00:00", 6 is not above 22,
	 * so the window is checked as 22:00:00–23:59:59 or 00:00:00–06:00:00. Equal hours also take
	 * the split path. Both strings must start with two digits, or Integer.parseInt throws.
	 */
	public static boolean isInTime(Date nowTime, String strDateBegin,
			String strDateEnd) {
		boolean flag = false;
		String strDawn = "00:00:00";
		String strBe = strDateBegin.substring(0, 2);
		String strEnd = strDateEnd.substring(0, 2);
		int be = Integer.parseInt(strBe);
		int end = Integer.parseInt(strEnd);
		if (end > be) {
			flag = isInDate(nowTime, strDateBegin, strDateEnd);
		} else {
			// 跨越零点的时间段
			if (isInDate(nowTime, strDateBegin, "23:59:59")
					|| isInDate(nowTime, strDawn, strDateEnd)) {
				flag = true;
			}
		}
		return flag;
	}

	/**
	 * Returns true when the parsed moment is at or before now. A blank or unparsable string gives
	 * false.
	 */
	public static boolean compareTimeOut(String scheduleTime) {
		boolean result = false;
		if (!StringUtil.isBlank(scheduleTime)) {
			SimpleDateFormat dateF = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			try {
				Date beginDate = dateF.parse(scheduleTime);
				Calendar calendar = Calendar.getInstance();
				calendar.setTime(beginDate);
				long time1 = calendar.getTimeInMillis();
				Calendar curCalendar = Calendar.getInstance();
				long time2 = curCalendar.getTimeInMillis();
				if (time1 <= time2) {
					result = true;
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * A date-only string parses to local midnight at the start of that day, so today's date
	 * already counts as reached, since midnight is at or before now.
	 */
	public static boolean compareDateOut(String scheduleTime) {
		boolean result = false;
		if (!StringUtil.isBlank(scheduleTime)) {
			SimpleDateFormat dateF = new SimpleDateFormat("yyyy-MM-dd");
			try {
				Date beginDate = dateF.parse(scheduleTime);
				Calendar calendar = Calendar.getInstance();
				calendar.setTime(beginDate);
				long time1 = calendar.getTimeInMillis();
				Calendar curCalendar = Calendar.getInstance();
				long time2 = curCalendar.getTimeInMillis();
				if (time1 <= time2) {
					result = true;
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * True only when year, month and day all match today in the default zone. There is no blank
	 * check here, so a blank string fails to parse and returns false.
	 */
	public static boolean compareDateEqual(String scheduleTime) {
		boolean result = true;
		SimpleDateFormat dateF = new SimpleDateFormat("yyyy-MM-dd");
		try {
			Date beginDate = dateF.parse(scheduleTime);
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(beginDate);
			int time1_year = calendar.get(Calendar.YEAR);
			int time1_month = calendar.get(Calendar.MONTH);
			int time1_day = calendar.get(Calendar.DAY_OF_MONTH);

			Calendar curCalendar = Calendar.getInstance();
			int time2_year = curCalendar.get(Calendar.YEAR);
			int time2_month = curCalendar.get(Calendar.MONTH);
			int time2_day = curCalendar.get(Calendar.DAY_OF_MONTH);
			if (time1_year == time2_year && time1_month == time2_month
					&& time1_day == time2_day) {
				return result;
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * True only when endTime falls on a strictly later day than scheduleTime. The same day, an
	 * earlier day or a parse failure all give false.
	 */
	public static boolean compareTwoDateEqual(String scheduleTime, String endTime) {
		boolean result = true;
		SimpleDateFormat dateF = new SimpleDateFormat("yyyy-MM-dd");
		try {
			Date beginDate = dateF.parse(scheduleTime);
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(beginDate);
			int time1_year = calendar.get(Calendar.YEAR);
			int time1_month = calendar.get(Calendar.MONTH);
			int time1_day = calendar.get(Calendar.DAY_OF_MONTH);

			//查询的结束时间
			Date overDate = dateF.parse(endTime);
			Calendar endCalendar = Calendar.getInstance();
			endCalendar.setTime(overDate);
			int time2_year = endCalendar.get(Calendar.YEAR);
			int time2_month = endCalendar.get(Calendar.MONTH);
			int time2_day = endCalendar.get(Calendar.DAY_OF_MONTH);
			// The later-day test runs from coarse to fine. A later year wins at once; otherwise a
			// later month in the same year; otherwise a later day in the same year and month.
			if (time2_year > time1_year){
				return result;
			}else if (time1_year == time2_year && time2_month >time1_month){
				return result;
			} else if (time1_year == time2_year && time1_month == time2_month
					&& time2_day > time1_day) {
				return result;
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Only the clock part of date counts. begin and end must be "HH:mm:ss" with two-digit fields,
	 * because they are sliced at fixed positions.
	 */
	public static boolean isInDate(Date date, String strDateBegin,
			String strDateEnd) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// In "yyyy-MM-dd HH:mm:ss", the hour, minute and second sit at offsets 11, 14 and 17,
		// which is what the substrings below read.
		String strDate = sdf.format(date);
		int strDateH = Integer.parseInt(strDate.substring(11, 13));
		int strDateM = Integer.parseInt(strDate.substring(14, 16));
		int strDateS = Integer.parseInt(strDate.substring(17, 19));
		int strDateBeginH = Integer.parseInt(strDateBegin.substring(0, 2));
		int strDateBeginM = Integer.parseInt(strDateBegin.substring(3, 5));
		int strDateBeginS = Integer.parseInt(strDateBegin.substring(6, 8));
		int strDateEndH = Integer.parseInt(strDateEnd.substring(0, 2));
		int strDateEndM = Integer.parseInt(strDateEnd.substring(3, 5));
		int strDateEndS = Integer.parseInt(strDateEnd.substring(6, 8));
		// Any hour outside the range from the begin hour to the end hour is false before minutes
		// are looked at.
		if ((strDateH >= strDateBeginH && strDateH <= strDateEndH)) {
			if (strDateH > strDateBeginH && strDateH < strDateEndH) {
				return true;
			} else if (strDateH == strDateBeginH && strDateM >= strDateBeginM
					&& (strDateH < strDateEndH || strDateM <= strDateEndM)) {
				return true;
			} else if (strDateH == strDateBeginH && strDateM == strDateBeginM
					&& strDateS >= strDateBeginS && strDateS <= strDateEndS) {
				return true;
			} else if (strDateH >= strDateBeginH && strDateH == strDateEndH
					&& strDateM <= strDateEndM) {
				return true;
			} else if (strDateH >= strDateBeginH && strDateH == strDateEndH
					&& strDateM == strDateEndM && strDateS <= strDateEndS) {
				return true;
			} else {
				return false;
			}
		}
		return false;
	}
}
