/*
 * Parses numeric strings and formats numbers for display. The parse helpers catch bad input, print
 * the stack trace and return 0. The Safe and BlankZero formatters parse first and then delegate to
 * formatTwoDecimals, formatThreeDecimals or formatFourDecimals, so blank or unparseable text
 * formats as zero, or as an empty string for BlankZero. Most patterns set HALF_UP rounding;
 * formatAmount and toIntegerString keep DecimalFormat's default. The remaining methods mask
 * account numbers, scale large counts, and add or subtract through BigDecimal.
 */
package com.zalverix.store.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

public class NumberFormatUtils {


	public static String formatAmount(String data) {
		// Grouped with two decimals, so "1234.5" gives "1,234.50"; null or "abc" parses to 0 and
		// gives "0.00".
		DecimalFormat decimalFormat = new DecimalFormat("#,##0.00");
		double number = parseDouble(data);
		return decimalFormat.format(number);
	}

	/**
	 * 字符串转成double
	 * 
	 * @param data
	 * @return
	 */
	public static double parseDouble(String data) {
		Double d = 0.0;
		try {
			// Double.valueOf trims surrounding whitespace; null (NullPointerException) and bad
			// text are both caught, leaving 0.0.
			d = Double.valueOf(data);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return d;
	}

	/**
	 * 字符串转成float
	 * 
	 * @param data
	 * @return
	 */
	public static float parseFloat(String data) {
		float d = 0.0f;
		try {
			d = Float.parseFloat(data);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return d;
	}

	/**
	 * 字符串转成int
	 * 
	 * @param data
	 * @return
	 */
	public static int parseInt(String data) {
		int i = 0;
		try {
			// Decimal text is rejected too, so "12.5" returns 0.
			i = Integer.parseInt(data);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return i;
	}

	/**
	 * 浮点型转成整型
	 * 
	 * @param number
	 * @return
	 */
	public static int floatToInt(float number) {
		// Truncates toward zero: 2.9 gives 2 and -2.9 gives -2; NaN gives 0, and out-of-range
		// values clamp to the int limits.
		int i = (int) number;
		return i;
	}

	/**
	 * 保留两位小数位(四舍五入)
	 */
	public static String formatTwoDecimals(Double number) {
		// No grouping: 1234.5 gives "1234.50" and 0.5 gives "0.50".
		DecimalFormat df = new DecimalFormat("##0.00");
		df.setRoundingMode(RoundingMode.HALF_UP);
		return df.format(number);
	}
	
	/**
	 * 保留整数(四舍五入)，千位分隔
	 */
	public static String formatInteger(Double number) {
		// The leading comma sets groups of three, so 1234567.5 gives "1,234,568".
		DecimalFormat df = new DecimalFormat(",##0");
		df.setRoundingMode(RoundingMode.HALF_UP);
		return df.format(number);
	}
	
	/**
	 * 保留整数(四舍五入)，千位分隔
	 */
	public static String formatIntegerString(String number) {
		Double num = 0.0;
		try {
			// Null skips parsing and an empty or bad string is caught, so both give "0".
			if(number!=null){
				num = Double.parseDouble(number);
			}
		}catch (NumberFormatException nfe){
			nfe.printStackTrace();
		}
		DecimalFormat df = new DecimalFormat(",##0");
		df.setRoundingMode(RoundingMode.HALF_UP);
		return df.format(num);
	}
	
    /**
     * 保留几位小数,为0不显示
     */
    public static String formatByPoints(String data,int points) {
        Double num  = 0.0 ;
        try {
            if(data!=null){
               num = Double.parseDouble(data);
            }
        }catch (NumberFormatException nfe){
            nfe.printStackTrace();
        }
        // A points value outside 1 to 4 falls back to no decimals.
        String pointStr ="##0";
        if(points==1){
             pointStr ="##0.0";
        }else if(points==2){
            pointStr ="##0.00";
        }else if(points==3){
            pointStr ="##0.000";
        }else if(points==4){
            pointStr ="##0.0000";
        }
        DecimalFormat df = new DecimalFormat(pointStr);
        df.setRoundingMode(RoundingMode.HALF_UP);
        // Only an exact zero blanks: "0.004" with points 2 gives "0.00", whereas
        // formatTwoDecimalsBlankZero gives "".
        return (num==0) ? "" : df.format(num);
    }

	/**
	 * 保留三位小数位(四舍五入)
	 */
	public static String formatThreeDecimals(Double number) {
		DecimalFormat df = new DecimalFormat("##0.000");
		df.setRoundingMode(RoundingMode.HALF_UP);
		return df.format(number);
	}

	/**
	 * 保留两位小数位(四舍五入)
	 * 如果字符串为空默认为“0.00”
	 */
	public static String formatTwoDecimalsSafe(String number) {
		Double num = 0d;
		try {
			if (!TextUtils.isEmpty(number)) {
				num = Double.parseDouble(number);
			}
		}catch (NumberFormatException nfe){
			nfe.printStackTrace();
		}
		return formatTwoDecimals(num);
	}


	/**
	 *
	 * @param isTwoPrice 2:两位 其他:三位
	 * @param number
	 * @return
	 */
	public static String formatPriceByStock(int isTwoPrice,String number) {
		// Only the value 2 picks two decimals; 0, 3 or any other value picks three.
		return (isTwoPrice==2)  ? NumberFormatUtils.formatTwoDecimalsBlankZero(number) : NumberFormatUtils.formatThreeDecimalsBlankZero(number);
	}
	/**
	 * 保留两位小数位(四舍五入)
	 * 如果字符串为空默认为“空”
	 * 0.00->空
	 */
	public static String formatTwoDecimalsBlankZero(String number) {
		Double num = 0d;
		try {
			if (!TextUtils.isEmpty(number)) {
				num = Double.parseDouble(number);
			}
		}catch (NumberFormatException nfe){
			nfe.printStackTrace();
		}
		// Tests the formatted text, so any value that rounds to zero blanks: "0.004" gives "".
		return "0.00".equals(formatTwoDecimals(num))?"":formatTwoDecimals(num);
	}


	/**
	 * 保留三位小数位(四舍五入)
	 * 如果字符串为空默认为“空”
	 * 0.000->空
	 */
	public static String formatThreeDecimalsBlankZero(String number) {
		Double num = 0d;
		try {
			if (!TextUtils.isEmpty(number)) {
				num = Double.parseDouble(number);
			}
		}catch (NumberFormatException nfe){
			nfe.printStackTrace();
		}
		return "0.000".equals(formatThreeDecimals(num))?"":formatThreeDecimals(num);
	}



	/**
	 * 保留三位小数位(四舍五入)
	 * 如果字符串为空默认为"0.000"
	 */
	public static String formatThreeDecimalsSafe(String number) {
		Double num = 0d;
		try {
			if (!TextUtils.isEmpty(number)) {
				num = Double.parseDouble(number);
			}
		}catch (NumberFormatException nfe){
			nfe.printStackTrace();
		}
		return formatThreeDecimals(num);
	}

	/**
	 * 保留四位小数位(四舍五入)
	 * 如果字符串为空默认为“0.0000”
	 */
	public static String formatFourDecimalsSafe(String number) {
		Double num = 0d;
		try {
			if (!TextUtils.isEmpty(number)) {
				num = Double.parseDouble(number);
			}
		}catch (NumberFormatException nfe){
			nfe.printStackTrace();
		}
		return formatFourDecimals(num);
	}


	/**
	 * 保留四位小数位(四舍五入)
	 */
	public static String formatFourDecimals(Double  n){
		DecimalFormat df = new DecimalFormat("##0.0000");
		df.setRoundingMode(RoundingMode.HALF_UP);
		return df.format(n);
	}

	/**
	 * 字符串转整型 ：
	 * @param num(输入空字符串，返回空字符串)
	 * @return
	 */
	public static String toIntegerString(String num) {
		// Empty or null returns ""; other text isn't caught, so "abc" or a value beyond int range
		// throws NumberFormatException. Rounding is the default half-even, so "2.5" gives "2" and
		// "3.5" gives "4".
		if(TextUtils.isEmpty(num)){return "";}
		Double doubleNum = Double.parseDouble(num);
		int intnum = Integer.parseInt(new DecimalFormat("0").format(doubleNum));
		return String.valueOf(intnum);
	}

	/**
	 * String转Double
	 * @param data
	 * @return
	 */
	public static double parseDoubleSafe(String data) {
		double number = 0.0d;
		try {
			if (!TextUtils.isEmpty(data)) {
				number = Double.parseDouble(data);
			}
		}catch (NumberFormatException nfe){
			nfe.printStackTrace();
		}
		return number;
	}

	public static String intToString(int number){
		// The "0" pattern has no grouping, so the text parses back and the result is the plain
		// decimal form of number.
		return String.valueOf(Integer.parseInt(new DecimalFormat("0").format(number)));
	}

	/**
	 * 保留0位小数位
	 */
	public static String formatDoubleNoDecimals(double number) {
		// HALF_UP without grouping: 2.5 gives "3" and 12345.4 gives "12345".
		DecimalFormat df = new DecimalFormat("0");
		df.setRoundingMode(RoundingMode.HALF_UP);
		return df.format(number);
	}

	/**
	 * 资金账号只显示后四位，前面用****代替
	 * @param fundAccount 资金账号
	 * @return  ****1234
	 */
	public static String maskAccountNumber(String fundAccount){
		// "1234567890" gives "****7890"; null, or a string of four characters or fewer, comes back
		// unchanged.
		if(null != fundAccount && fundAccount.length()>4){
			return  "****"+fundAccount.substring(fundAccount.length() - 4);
		}
		return fundAccount;
	}

	/**
	 * 格式化显示金额 每三位数便有逗号隔开，保留两位小数
	 * @param number
	 * @return
	 */
	public static String formatGroupedAmount(String number) {
		// Null becomes "" and, like any unparseable text, is returned as it is when parsing fails;
		// "1234567.891" gives "1,234,567.89".
		if (number == null) {
			number = "";
		}
		String value = number;
		DecimalFormat df;
		try {
			df = new DecimalFormat(",##0.00");
			df.setRoundingMode(RoundingMode.HALF_UP);
			double valueNum = Double.parseDouble(number);
			value = df.format(valueNum);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return value;
	}


	/**
	 * 根据mainFlag返回卡类型
	 * @return
	 */
	public static String mainFlagLabel(String mainFlag) {
		String label = "";
		if ("1".equals(mainFlag)) {
			label = "";
		} else if ("0".equals(mainFlag)) {
			label = "";
		}
		return label;
	}

	/**
	 * 币种单位名称
	 * @return
	 */
	public static String moneyTypeLabel(String moneyType) {
		String moneyTypeLabel = "";
		if ("0".equals(moneyType)) {
			moneyTypeLabel = "";
		} else if ("1".equals(moneyType)) {
			moneyTypeLabel = "";
		} else if ("2".equals(moneyType)) {
			moneyTypeLabel = "";
		}
		return moneyTypeLabel;
	}


	/**
	 * 数字格式化成万元、亿元
	 */
	public static String formatLargeNumber(String number){
		String result = number;
		if (result == null) return result;

		long value = 0;
		try {
			// Only whole numbers parse; "12.5" or other text leaves value at 0, so the original
			// string is returned.
			value = Long.parseLong(number);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		DecimalFormat decimalFormat = new DecimalFormat("#.00");
		decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
		// 123456789 gives 1.23456789, formatted "1.23"; 56789 gives "5.68"; values below 10000 and
		// negatives keep the input string.
		if (value >= 1_0000_0000){
			result = decimalFormat.format((value / 1_0000_0000d)) + "";
		}else if (value >= 1_0000){
			result = decimalFormat.format((value / 1_0000d)) + "";
		}

		return result;
	}


	/**
	 * 浮点型数据 精准加法
	 * @param d1
	 * @param d2
	 * @return
	 */
	public static double addPrecise(double d1,double d2){
		// Going through Double.toString makes 0.1 + 0.2 give 0.3 instead of 0.30000000000000004.
		BigDecimal b1 = new BigDecimal(Double.toString(d1));
		BigDecimal b2 = new BigDecimal(Double.toString(d2));
		return b1.add(b2).doubleValue();
	}

	/**
	 * 浮点型数据 精准减法
	 * @param d1
	 * @param d2
	 * @return
	 */
	public static double subtractPrecise(double d1,double d2){
		BigDecimal b1 = new BigDecimal(Double.toString(d1));
		BigDecimal b2 = new BigDecimal(Double.toString(d2));
		// The same conversion makes 0.3 - 0.1 give 0.2 rather than 0.19999999999999998.
		return b1.subtract(b2).doubleValue();
	}


}
