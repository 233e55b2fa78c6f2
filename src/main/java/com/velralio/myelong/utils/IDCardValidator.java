/*
 * Checks mainland ID card numbers by length: isValid sends 15-character ids to isValid15 and
 * everything else to isValid18. The 18-character path needs 17 leading digits, weights them with
 * weightedSum, maps the sum through getCheckCode and compares the result with the last character
 * ignoring case. The 15-character path needs all digits, a leading region code found in areaCodes,
 * and a yyMMdd birth date at positions 6 to 11 that parses, is not in the future and has a valid
 * month and day.
 */
package com.velralio.myelong.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class IDCardValidator {
	public static ChangeQuickRedirect changeQuickRedirect;

	/**
	 * 省，直辖市代码表： 11 : 北京 12 : 天津 13 : 河北 14 : 山西 15 : 内蒙古 21 : 辽宁 22 :
	 * 吉林 23 : 黑龙江 31 : 上海 32 : 江苏 33 : 浙江 34 : 安徽 35 : 福建 36 : 江西 37 : 山东
	 * 41 : 河南 42 : 湖北 43 : 湖南 44 : 广东 45 : 广西 46 : 海南 50 : 重庆 51 : 四川 52 :
	 * 贵州 53 : 云南 54 : 西藏 61 : 陕西 62 : 甘肃 63 : 青海 64 : 宁夏 65 : 新疆 71 : 台湾 81
	 * : 香港 82 : 澳门 91 : 国外
	 */
	private String provinceNames[][] = new String[][] { { "11", "北京" },
			{ "12", "天津" }, { "13", "河北" }, { "14", "山西" }, { "15", "内蒙古" },
			{ "21", "辽宁" }, { "22", "吉林" }, { "23", "黑龙江" }, { "31", "上海" },
			{ "32", "江苏" }, { "33", "浙江" }, { "34", "安徽" }, { "35", "福建" },
			{ "36", "江西" }, { "37", "山东" }, { "41", "河南" }, { "42", "湖北" },
			{ "43", "湖南" }, { "44", "广东" }, { "45", "广西" }, { "46", "海南" },
			{ "50", "重庆" }, { "51", "四川" }, { "52", "贵州" }, { "53", "云南" },
			{ "54", "西藏" }, { "61", "陕西" }, { "62", "甘肃" }, { "63", "青海" },
			{ "64", "宁夏" }, { "65", "新疆" }, { "71", "台湾" }, { "81", "香港" },
			{ "82", "澳门" }, { "91", "国外" } };

	/**
	 * 每位加权因子
	 */
	private int weights[] = new int[] { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9,
			10, 5, 8, 4, 2 };

	/**
	 * 第18位校检码
	 */
	private String checkCodes[] = new String[] { "1", "0", "X", "9", "8", "7",
			"6", "5", "4", "3", "2" };

	public boolean isValid(String id) {
		PatchProxyResult result = PatchProxy.proxy(new Object[] { id }, this, changeQuickRedirect,
				false, 30970, new Class[] { String.class }, boolean.class);
		if (result.isSupported) {
			return (Boolean) result.result;
		}
		// Any length other than 15, such as 17 or 19, goes to isValid18, which rejects it.
		if (id.length() == 15) { // 15位
			return isValid15(id);
		} else {
			return isValid18(id);
		}

	}

	public boolean isValid18(String id) {
		PatchProxyResult result = PatchProxy.proxy(new Object[] { id }, this, changeQuickRedirect,
				false, 30971, new Class[] { String.class }, boolean.class);
		if (result.isSupported) {
			return (Boolean) result.result;
		}
		if (id.length() != 18) { // 非18位
			return false;
		} else {
			// The first 17 characters are the weighted body and the 18th is the check character,
			// which may be a letter.
			String cardCode = id.substring(0, 17);
			String checkCode = id.substring(17, 18);
			// Only the body must be digits; the check character is compared as text below.
			if (isNumeric(cardCode)) { // 是数字
				char temp[] = cardCode.toCharArray();
				if (temp != null) {
					int[] intTemp = new int[cardCode.length()];
					intTemp = toDigits(temp);
					// 加权求和
					int sum = weightedSum(intTemp);
					// 计算校验码
					String trueCheckCode = getCheckCode(sum);
					// getCheckCode returns null only for a negative sum, which digit input cannot
					// produce.
					if (trueCheckCode == null) { // 编码错误
						return false;
					} else {
						// Example: seventeen 1s give a weighted sum of 100, 100 % 11 = 1 and
						// checkCodes[1] is "0", so 111111111111111110 passes; ignoring case lets
						// the check character for remainder 2 be written as X or x.
						if (!checkCode.equalsIgnoreCase(trueCheckCode)) { // 比较校验码
							return false;
						}
					}
				}
			} else {
				return false;
			}
		}
		return true;
	}

	public boolean isValid15(String id) {
		PatchProxyResult result = PatchProxy.proxy(new Object[] { id }, this, changeQuickRedirect,
				false, 30972, new Class[] { String.class }, boolean.class);
		if (result.isSupported) {
			return (Boolean) result.result;
		}
		if (id.length() != 15) { // 非15位
			return false;
		} else {
			if (isNumeric(id)) { // 数字
				// 获取省份代码
				String provinceCode = id.substring(0, 2);
				// 获取出生年月日
				String birthday = id.substring(6, 12);
				// These parses cannot fail because isNumeric has already required all digits.
				int year = Integer.parseInt(id.substring(6, 8));
				int month = Integer.parseInt(id.substring(8, 10));
				int day = Integer.parseInt(id.substring(10, 12));
				boolean flag = false;
				// The first two digits must equal one of the entries in areaCodes.
				for (String str : areaCodes) {
					if (str.equals(provinceCode)) {
						flag = true;
						break;
					}
				}
				if (false == flag) { // 不合法代码
					return false;
				}
				Date birthdate = null;
				SimpleDateFormat sdf = MyElongUtils.getSimpleDateFormat("yyMMdd");
				try {
					// A date that fails to parse leaves birthdate null and is rejected below.
					birthdate = sdf.parse(birthday);
				} catch (ParseException e) {
					e.printStackTrace();
				}
				if (birthdate == null || new Date().before(birthdate)) { // 出生日期无效或在当前日期之后
					return false;
				}
				GregorianCalendar curDay = new GregorianCalendar();
				// Last two digits of the current year, taken by dropping the first two characters
				// of the four-digit year.
				int curYear = Integer.parseInt(String.valueOf(
						curDay.get(Calendar.YEAR)).substring(2));
				// A two-digit year below 50 must not exceed the current two-digit year, while
				// years 50 to 99 pass this test.
				if (year < 50) { // 0~49
					if (year > curYear) {
						return false;
					}
				}
				if (month < 1 || month > 12) {
					return false;
				}

				boolean dayFlag = false;
				// The calendar now holds the parsed birth date, so the February test uses that
				// year's leap status, not the current year's.
				curDay.setTime(birthdate);

				switch (month) {
				case 1:
				case 3:
				case 5:
				case 7:
				case 8:
				case 10:
				case 12:
					// Day ranges are checked against the raw digits, e.g. 0431 fails because April
					// has 30 days.
					if (day >= 1 && day <= 31) {
						dayFlag = true;
					}
					break;
				case 4:
				case 6:
				case 9:
				case 11:
					if (day >= 1 && day <= 30) {
						dayFlag = true;
					}
					break;
				case 2:
					if (curDay.isLeapYear(curDay.get(Calendar.YEAR))) {
						if (day >= 1 && day <= 29) {
							dayFlag = true;
						}
					} else {
						if (day >= 1 && day <= 28) {
							dayFlag = true;
						}
					}
					break;
				default:
					break;
				}
				if (!dayFlag) { // 超出日期范围
					return false;
				}
			} else {
				return false;
			}
		}
		return true;
	}

	public boolean isNumeric(String str) {
		PatchProxyResult result = PatchProxy.proxy(new Object[] { str }, this, changeQuickRedirect,
				false, 30977, new Class[] { String.class }, boolean.class);
		if (result.isSupported) {
			return (Boolean) result.result;
		}
		if (str == null || "".equals(str)) {
			return false;
		}
		// Only ASCII digits 0 to 9 pass; the empty string had to be rejected above because this
		// pattern would match it.
		return str.matches("^[0-9]*$");

	}

	/**
	 * 将字符数组转为整型数组
	 */
	public int[] toDigits(char ch[]) throws NumberFormatException {
		PatchProxyResult result = PatchProxy.proxy(new Object[] { ch }, this, changeQuickRedirect, false, 30978, new Class[] { char[].class }, int[].class);
		if (result.isSupported) {
			return (int[]) result.result;
		}
		int ai[] = new int[ch.length];
		int i = 0;
		for (int k = ai.length; i < k; i++) {
			// A non-digit char makes parseInt throw NumberFormatException; isValid18 calls this
			// only after isNumeric.
			ai[i] = Integer.parseInt(String.valueOf(ch[i]));
		}
		return ai;
	}

	/**
	 * 将身份证的每位和对应位的加权因子相乘之后，再得到和值
	 * 
	 * @param intArr
	 */
	public int weightedSum(int[] intArr) {
		int iSum = 0;
		// Input that is not exactly 17 long gives 0. The inner loop adds only when i equals j, so
		// the result is the sum of intArr[i] * weights[i].
		if (weights.length == intArr.length) {
			for (int i = 0; i < intArr.length; i++) {
				for (int j = 0; j < weights.length; j++) {
					if (i == j) {
						iSum = iSum + intArr[i] * weights[j];
					}
				}
			}

		} else {
			return 0;
		}
		return iSum;
	}

	/**
	 * 将和值与11取模得到余数进行校验码判断
	 * 
	 * @param iSum
	 * @return 校验位
	 */
	public String getCheckCode(int iSum) {
		String iCode = null;
		// A non-negative sum leaves a remainder of 0 to 10, each mapped to the same index of
		// checkCodes except 2, which yields lowercase x; a negative sum matches no case and
		// returns null.
		switch (iSum % 11) {
		case 10:
			iCode = checkCodes[10];
			break;
		case 9:
			iCode = checkCodes[9];
			break;
		case 8:
			iCode = checkCodes[8];
			break;
		case 7:
			iCode = checkCodes[7];
			break;
		case 6:
			iCode = checkCodes[6];
			break;
		case 5:
			iCode = checkCodes[5];
			break;
		case 4:
			iCode = checkCodes[4];
			break;
		case 3:
			iCode = checkCodes[3];
			break;
		case 2:
			iCode = "x";
			break;
		case 1:
			iCode = checkCodes[1];
			break;
		case 0:
			iCode = checkCodes[0];
			break;
		}
		return iCode;

	}

	/**
	 * 地区编码表
	 */
	private String areaCodes[] = new String[] { "11", "12", "13", "14", "15",
			"21", "22", "23", "31", "32", "33", "34", "35", "36", "37", "41",
			"42", "43", "44", "45", "46", "50", "51", "52", "53", "54", "61",
			"62", "63", "64", "65", "71", "81", "82", "91" };

}
