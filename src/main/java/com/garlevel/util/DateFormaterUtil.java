/*
 * Converts between date text and java.util.Date using patterns built from fixed tokens such as dd,
 * hh, minute, mm, mmm, month, yyyy, yy, day and am. Each call lowercases the pattern, resets the
 * shared parse state and splits the pattern into Field markers and literal text in parsedData.
 * Parsing walks the input along that list and then applies the collected values over the current
 * time. Formatting reads each field from a Calendar and restores capital first letters written in
 * the pattern. All callers share one instance and its parse state, which every call overwrites.
 */
package com.garlevel.util;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.Vector;

public class DateFormaterUtil {

	/**
	 * A field's input length is either exactly its token's length (fixed) or the run of matching
	 * characters (variable); see getFieldLengthType.
	 */
	private static final int FIXED_TYPE = 0;
	private static final int VARIABLE_TYPE = 1;

	/**
	 * Decides whether a variable field collects digits (integer) or lowercase letters (string),
	 * and whether setData parses the text as an int.
	 */
	private static final int STRING_TYPE = 0;
	private static final int INTEGER_TYPE = 1;

	/**
	 * Field types, each equal to the row of formatRecoznizer that holds that field's tokens.
	 */
	private static final int DATE_INDEX = 0;
	private static final int HOUR_INDEX = 1;
	private static final int SECOND_INDEX = 2;
	private static final int MONTH_INDEX = 3;
	private static final int ZONE_INDEX = 4;
	private static final int DAY_INDEX = 5;
	private static final int MINUT_INDEX = 6;
	private static final int YEAR_INDEX = 7;
	private static final int PHASE_INDEX = 8;

	private static DateFormaterUtil instance;

	/**
	 * Row order and the order of alternatives within a row settle ties when getField finds two
	 * tokens at the same position, so "mmm" is chosen over "mm" and "days" over "day". An
	 * alternative's position in its row becomes the field's locationIndex.
	 */
	private static final String[][] formatRecoznizer = new String[][] {
			{ "dd" }, { "hh" }, { "second", "ss" }, { "mmm", "month", "mm" },
			{ "zone", "tzd" }, { "sday", "days", "day" }, { "minute" },
			{ "yyyy", "yy" }, { "am", "pm" } };

	private static final String[] MONTH_SHORT_FORMAT = new String[] { "jan",
			"feb", "mar", "apr", "may", "jun", "jul", "aug", "sep", "oct",
			"nov", "dec" };

	private static final String[] MONTH_FULL_FORMAT = new String[] { "january",
			"february", "march", "april", "may", "june", "july", "august",
			"september", "october", "november", "december" };

	private static final String[] DAYS_SHORT_FORM = new String[] { "sun",
			"mon", "tues", "wed", "thu", "fri", "sat" };

	private static final String[] DAYS_FULL_FORM = new String[] {

	"sunday", "monday", "tuesday", "wednesday", "thursday",
			"friday", "saturday" };

	/**
	 * Lookup tables begin with Sunday so that their index plus one equals the matching
	 * Calendar.DAY_OF_WEEK constant.
	 */
	private static final String[] DAYS_VERY_SHORT_FORM = new String[] { "sn",
			"m", "t", "w", "th", "f", "s" };

	/**
	 * Holds Field objects and literal strings in pattern order; parseFormat refills it on every
	 * call.
	 */
	private Vector parsedData = new Vector();

	private String format;

	private String dateData;

	/**
	 * A value of -1, or null for the string fields, means the input did not set that field, and
	 * makeDateObject then keeps the current time's value.
	 */
	private int date = -1;
	private int hours = -1;
	private int second = -1;
	private int month = -1;
	private int minutes = -1;
	private String zone;
	private String year;
	private String phase;
	private int day = -1;

	/**
	 * Pattern in its original case; literal text is copied from it and capitalisation is checked
	 * against it.
	 */
	private String origionalData;

	private Date dateObj;

	private DateFormaterUtil() {

	}

	public static synchronized DateFormaterUtil getInstance() {
		if (instance == null) {
			instance = new DateFormaterUtil();
		}
		return instance;
	}

	/**
	 * Blank input returns an empty string. Otherwise the text is parsed with inFormate into a
	 * Date, which is then printed with outFormate.
	 */
	public String formateDate(String data, String inFormate, String outFormate) {
		if (data.trim().length() == 0) {
			return "";

		} else
			return formateDate(outFormate, formateDate(inFormate, data));
	}

	/**
	 * Parsing needs this order: reset clears the earlier values, parseFormat builds the token
	 * list, and parseDateFormat fills the fields before the Date is built.
	 */
	public Date formateDate(String format, String data) {
		this.dateData = data.toLowerCase();
		this.format = format.toLowerCase();
		this.origionalData = format;
		reset();
		parseFormat();
		parseDateFormat();

		return makeDateObject();
	}

	/**
	 * Field values are written out in pattern order, and literal text is copied from the pattern
	 * unchanged. For example, the pattern "Mmm dd" prints the short month name with its first
	 * letter capitalised, followed by a space and the two-digit day of month.
	 */
	public String formateDate(String format, Date dateObj) {
		this.dateObj = dateObj;
		this.format = format.toLowerCase();
		this.origionalData = format;

		reset();
		parseFormat();

		int fieldType;
		int locationIndex;
		String data = "";
		for (int i = 0; i < parsedData.size(); i++) {
			Object datum = parsedData.elementAt(i);
			if (datum instanceof Field) {
				Field field = (Field) datum;
				fieldType = field.getFieldType();
				locationIndex = field.getLocationIndex();
				String frmtData = getDateField(fieldType, locationIndex, dateObj);
				// A capital first letter in the pattern token, such as "Month", makes the output
				// capitalised. The table names are lowercase.
				if(isCapitalLatter(field.getLeftIndex() , this.origionalData)){
					frmtData = makeCapitalLatter(frmtData);
				}
				data +=frmtData;
				
			} else {
				data += datum.toString();
			}
		}
		return data;
	}
	
	private boolean isCapitalLatter(int leftIndex, String data) {
		char ch =  data.charAt(leftIndex);		
		return ch >= 'A' && ch <= 'Z';
	}
	
	private String makeCapitalLatter(String data){
		String remainingData = data.substring(1, data.length());
		String frstLetterCapital = data.substring(0, 1).toUpperCase();
		return frstLetterCapital+remainingData;
	}
	
	/**
	 * Tells whether the current pattern contains a field of the given type. Hour formatting uses
	 * it to choose a 12-hour clock when an am/pm token is present.
	 */
	private boolean isFieldPresent(int fieldType ){
		for (int i = 0; i < parsedData.size(); i++) {
			Object datum = parsedData.elementAt(i);
			if (datum instanceof Field) {
				Field field = (Field) datum;
				if(field.getFieldType() == fieldType){
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * The Calendar uses the default time zone. So the zone field prints that zone's ID, whatever
	 * zone the Date was parsed with.
	 */
	private String getDateField(int fieldType, int locationIndex, Date dateObj2) {
		Calendar cal = Calendar.getInstance();
		Date oldDate = cal.getTime();
		cal.setTime(dateObj2);
		String returnValue;
		switch (fieldType) {
		case DATE_INDEX: {
			returnValue = cal.get(Calendar.DATE) + "";
			if (returnValue.trim().length() < 2) {
				returnValue = "0" + returnValue;
			}
		}
			break;
		case HOUR_INDEX: {
			// With an am/pm token, HOUR gives 0 to 11, so 21:05 prints as 9 and noon prints as 0.
			// Hours, minutes and seconds are not zero-padded.
			if(isFieldPresent(PHASE_INDEX)){
				returnValue  = cal.get(Calendar.HOUR)+"";
			}else{
				returnValue = cal.get(Calendar.HOUR_OF_DAY)+"";
			}
		}
			break;
		case SECOND_INDEX:
			returnValue = cal.get(Calendar.SECOND)+"";
			break;
		case MONTH_INDEX:
			int monthIndex = cal.get(Calendar.MONTH);
			// locationIndex 0 is "mmm" (short name), 1 is "month" (full name), and 2 is "mm"
			// (number). Only the numeric form can be shorter than two characters, so only it gets
			// padded: March becomes 03.
			if (locationIndex == 0) {
				returnValue = MONTH_SHORT_FORMAT[monthIndex];
			} else if (locationIndex == 1) {
				returnValue = MONTH_FULL_FORMAT[monthIndex];
			} else {
				returnValue = (monthIndex + 1) + "";
			}
			if (returnValue.length() < 2) {
				returnValue = "0" + returnValue;
			}
			break;
		case ZONE_INDEX:
			returnValue = cal.getTimeZone().getID();
			break;
		case DAY_INDEX: {
			int dayIndex = cal.get(Calendar.DAY_OF_WEEK) - 1;
			if (locationIndex == 0) {
				returnValue = DAYS_VERY_SHORT_FORM[dayIndex];
			} else if (locationIndex == 1) {
				returnValue = DAYS_FULL_FORM[dayIndex];
			} else {
				returnValue = DAYS_SHORT_FORM[dayIndex];
			}
		}
			break;
		case MINUT_INDEX:
			returnValue = cal.get(Calendar.MINUTE)+"";
			break;

		case YEAR_INDEX: {
			returnValue = cal.get(Calendar.YEAR)+"";
			// For "yy", only the digits after the first two of the four-digit year are kept.
			if (locationIndex == 1) {
				returnValue = returnValue.substring(2, returnValue.length());
			}
		}
			break;

		case PHASE_INDEX:
			int amPmIndex = cal.get(Calendar.AM_PM);
			if (amPmIndex == Calendar.AM) {
				returnValue = "AM";
			} else {
				returnValue = "PM";
			}
			break;

		default:
			returnValue = null;
			break;
		}
		cal.setTime(oldDate);
		return returnValue;
	}

	/**
	 * Only integer-type fields go through Integer.parseInt, so an empty or non-digit run for those
	 * fields throws NumberFormatException. String fields are stored as they are or looked up by
	 * name.
	 */
	private void setData(int index, int locationIndex, String data) {
		int iParsedData = 0;
		if (getFieldDataType(index, locationIndex) == INTEGER_TYPE) {
			iParsedData = Integer.parseInt(data);
		}
		switch (index) {
		case DATE_INDEX: {
			date = iParsedData;
		}
			break;
		case HOUR_INDEX: {
			hours = iParsedData;
		}
			break;
		case SECOND_INDEX:
			second = iParsedData;
			break;
		case MONTH_INDEX:

			// A numeric month is 1-based in the input, while Calendar.MONTH is 0-based. A month
			// name that matches nothing gives -1, so makeDateObject leaves the month unchanged.
			if (locationIndex == 2) {
				month = iParsedData - 1;
			} else {
				month = getMonthIndex(data, locationIndex);
			}
			break;
		case ZONE_INDEX:
			zone = new String(data);
			break;
		case DAY_INDEX: {
			day = getDayIndex(data, locationIndex);
		}
			break;
		case MINUT_INDEX:
			minutes = iParsedData;
			break;

		case YEAR_INDEX: {
			year = new String(data);
		}
			break;

		case PHASE_INDEX:
			phase = new String(data);
			break;

		default:
			break;
		}
	}

	/**
	 * Starts from the current date and time, so any field the pattern does not give keeps its
	 * present value.
	 */
	private Date makeDateObject() {
		Calendar cal = Calendar.getInstance();
		Date oldDate = cal.getTime();
		if (date != -1) {
			cal.set(Calendar.DATE, date);
		}
		if (second != -1) {
			cal.set(Calendar.SECOND, second);
		}
		if (month != -1) {
			cal.set(Calendar.MONTH, month);
		}

		if (minutes != -1) {
			cal.set(Calendar.MINUTE, minutes);
		}
		if (year != null) {
			// A two-digit year takes the first two digits of the current year, so "07" gets the
			// current century's digits in front of it.
			if (year.length() == 2) {
				year = (cal.get(Calendar.YEAR) + "").substring(0, 2) + year;
			}
			cal.set(Calendar.YEAR, Integer.parseInt(year));
		}
		if (hours != -1) {
			// Without an am/pm token, or when the hour is above 12, the value is a 24-hour hour.
			// Otherwise it goes into HOUR modulo 12, so 12 pm becomes 0 plus PM, which is noon.
			boolean normalFormat = phase == null ? true : false;
			if (normalFormat || hours > 12) {
				cal.set(Calendar.HOUR_OF_DAY, hours);
			} else {
				cal.set(Calendar.HOUR, hours % 12);
			}
		}
		// Any phase other than "pm" is treated as AM.
		if (phase != null) {
			if (phase.equals("pm")) {
				cal.set(Calendar.AM_PM, Calendar.PM);
			} else {
				cal.set(Calendar.AM_PM, Calendar.AM);
			}
		}
		if (zone != null) {
			cal.setTimeZone(java.util.TimeZone.getTimeZone(zone.toUpperCase()));
		}
		// The day index is 0 for Sunday, and Calendar.SUNDAY is 1. Setting the weekday moves the
		// date within the current week.
		if(day!=-1){
			cal.set(Calendar.DAY_OF_WEEK, day+1);
		}
		Date returnDate = cal.getTime();
		cal.setTime(oldDate);
		return returnDate;
	}

	/**
	 * Walks the input and the parsed pattern in step. Literal text is skipped by its length
	 * without being compared. For example, "hh:minute am" with "9:05 pm" reads 9, skips ":", reads
	 * 05, skips the space, and then takes exactly two characters, "pm".
	 */
	private void parseDateFormat() {
		int index = 0;
		int j = 0;
		while (index < dateData.length()) {
			Object fieldData = parsedData.elementAt(j++);
			int length;
			if (fieldData instanceof Field) {
				Field field = (Field) fieldData;
				int fieldType = field.getFieldType();
				int locationIndex = field.getLocationIndex();
				int fieldLengthType = getFieldLengthType(fieldType);
				int dataType = getFieldDataType(fieldType, locationIndex);
				String data;
				// Only year and am/pm are fixed-width. They take exactly as many characters as
				// their token, so "yyyy" reads four and "yy" reads two.
				if (fieldLengthType == FIXED_TYPE) {
					data = dateData.substring(index,
							formatRecoznizer[fieldType][locationIndex].length() + index);
				} else {
					data = getVariableData(dateData, index, dataType);
				}
				setData(fieldType, locationIndex, data);
				length = data.length();
				
			} else {
				String field = fieldData.toString();
				length = field.length();
			}
			index += length;

		}
	}

	/**
	 * Splits the pattern into the earliest token at or after i, plus any literal text before it.
	 * When no tokens remain, the rest of the pattern becomes one literal.
	 */
	private void parseFormat() {
		parsedData.removeAllElements();
		int i = 0;
		while (i < format.length()) {
			Field field = getField(i);
			if (field == null) {
				parsedData.addElement(origionalData.substring(i, format.length()));
				i = format.length();
				continue;

			}

			if (field.getLeftIndex() != i) {
				String data = origionalData.substring(i, field.getLeftIndex());
				parsedData.addElement(data);
			}
			parsedData.addElement(field);
			// Scanning resumes just after the matched token, so tokens never overlap.
			i = field.getLeftIndex()
					+ formatRecoznizer[field.getFieldType()][field
							.getLocationIndex()].length();
		}
	}

	/**
	 * "mmm" reads short month names, and "month" reads full names. Numeric months never reach this
	 * method.
	 */
	private int getMonthIndex(String monthData, int locationIndex) {
		if (formatRecoznizer[MONTH_INDEX][locationIndex].equals("mmm")) {
			return getIndex(MONTH_SHORT_FORMAT, monthData);
		} else {
			return getIndex(MONTH_FULL_FORMAT, monthData);
		}
	}

	private int getDayIndex(String day, int locationIndex) {
		if (formatRecoznizer[DAY_INDEX][locationIndex].equals("sday")) {
			return getIndex(DAYS_VERY_SHORT_FORM, day);
		} else if (formatRecoznizer[DAY_INDEX][locationIndex].equals("days")) {
			return getIndex(DAYS_FULL_FORM, day);
		} else {
			return getIndex(DAYS_SHORT_FORM, day);
		}
	}

	/**
	 * A case-insensitive exact match gives the position in the table. When nothing matches, the
	 * result is -1, which the caller treats as unset.
	 */
	private int getIndex(String[] array, String data) {
		for (int i = 0; i < array.length; i++) {
			if (array[i].toLowerCase().equals(data.toLowerCase())) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Collects characters from index until the first one that is not of the wanted kind. The
	 * result can be empty when the input at index does not match.
	 */
	private String getVariableData(String dateData, int index, int dataType) {
		StringBuffer buffer = new StringBuffer();
		while (index < dateData.length()) {
			char ch = dateData.charAt(index);
			if(dataType == INTEGER_TYPE && isNumber(dateData.charAt(index))){
				buffer.append(ch);
			}else if (dataType == STRING_TYPE && isAlphabate(dateData.charAt(index))) {
				buffer.append(ch);
			}else{
				break;
			}
			index++;
		}
		return buffer.toString();
	}

	/**
	 * Clears the values from the previous call on the shared instance, so a field missing from the
	 * new pattern does not carry over.
	 */
	private void reset() {
		parsedData.removeAllElements();
		date = -1;
		hours = -1;
		second = -1;
		month = -1;
		minutes = -1;
		zone = null;
		year = null;
		phase = null;
		day = -1;
	}

	/**
	 * Searches every token with indexOf from position j and keeps the leftmost match. Strict
	 * less-than means that, at equal positions, the token seen first in formatRecoznizer wins.
	 */
	private Field getField(int j) {
		int index = Integer.MAX_VALUE;
		Field field = null;
		for (int i = 0; i < formatRecoznizer.length; i++) {
			for (int k = 0; k < formatRecoznizer[i].length; k++) {
				int leftIndex = format.indexOf(formatRecoznizer[i][k], j);
				if (leftIndex != -1 && leftIndex < index) {
					field = new Field(i, leftIndex, k);
					index = leftIndex;
				}

			}
		}
		return field;
	}

	/**
	 * Date, hour, second, minute, year and numeric month ("mm") are digits. Month names, weekdays,
	 * zone and am/pm are letters.
	 */
	private int getFieldDataType(int fieldType, int locationIndex) {

		switch (fieldType) {
		case DATE_INDEX:
		case HOUR_INDEX:
		case SECOND_INDEX:
		case MINUT_INDEX:
		case YEAR_INDEX:
			return INTEGER_TYPE;

		case MONTH_INDEX: {
			if (locationIndex == 2) {
				return INTEGER_TYPE;
			} else {
				return STRING_TYPE;
			}
		}

		default:
			return STRING_TYPE;
		}
	}

	/**
	 * Depends on the constant order: every type up to MINUT_INDEX is variable, and YEAR_INDEX and
	 * PHASE_INDEX are fixed.
	 */
	private int getFieldLengthType(int fieldType) {
		if (fieldType <= MINUT_INDEX) {
			return VARIABLE_TYPE;
		} else {
			return FIXED_TYPE;
		}
	}

	/**
	 * A token found in the pattern. fieldType is its row, leftIndex is its start in the pattern,
	 * and locationIndex is which alternative in the row matched.
	 */
	private class Field {
		int leftIndex;
		int fieldType;
		int locationIndex;

		public Field(int fieldType, int leftIndex, int locationIndex) {
			this.fieldType = fieldType;
			this.leftIndex = leftIndex;
			this.locationIndex = locationIndex;
		}

		int getFieldType() {
			return fieldType;
		}

		int getLeftIndex() {
			return leftIndex;
		}

		int getLocationIndex() {
			return locationIndex;
		}
	}

	/**
	 * Only lowercase letters are accepted; this is enough because the input is lowercased before
	 * parsing.
	 */
	private boolean isAlphabate(char ch) {
		return (ch >= 'a' && ch <= 'z');
	}

	private boolean isNumber(char ch) {
		return ch >= '0' && ch <= '9';
	}
}
