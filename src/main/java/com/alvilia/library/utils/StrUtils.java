/*
 * String helpers: emptiness tests that accept null and give defaults, comma splitting and joining,
 * and regex checks for phone numbers, codes, passwords, nicknames and ID numbers. It also masks
 * phone and ID numbers and filters input in money fields. Most helpers build on isEmpty, which
 * also treats the text "null" and blank strings as empty.
 */
package com.alvilia.library.utils;

import android.text.Editable;
import android.text.TextUtils;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StrUtils {
	/**
	 * 判断字符串是否为空或为"null"
	 * 
	 * @param s
	 * @return
	 */
	public static boolean isEmpty(String s) {
		// Null, "", "null", "NULL" and whitespace-only strings all count as empty; "Null" does
		// not.
		return TextUtils.isEmpty(s) || "null".equals(s) || "NULL".equals(s) || s.equals(" ") || s.trim().equals("");
	}

	//字符串为空，则用某个默认值
	public static String filterEmpty(String str, String defaultStr) {
		if (isEmpty(str)) {
			return defaultStr;
		}
		return str;
	}

	public static String filterEmpty(String str) {
		return filterEmpty(str, "");
	}

	public static boolean isEquals(String s1, String s2) {
		// Two empty values never count as equal, so isEquals(null, null) and isEquals("", "") both
		// return false.
		return (!isEmpty(s1) && !isEmpty(s2) && s1.equals(s2));
	}

	public static String subString(String s, int begin, int end) {
		if (isEmpty(s) || s.length() < end || begin > end) {
			return "";
		}
		return s.substring(begin, end);
	}


	//字符串拆分
	public static List<String> splitString(String str){
		str = StrUtils.filterEmpty(str);
		// split drops trailing empty pieces; inner pieces are kept only if EmptyUtils.isEmpty does
		// not flag them.
		String [] array = str.split(",");
		List<String> list = new ArrayList<>();
		for(String s : array){
			if(EmptyUtils.isEmpty(s)){
				continue;
			}
			list.add(s);
		}
		return list;
	}

	//字符串拧成一股绳
	public static String splitListStr(List<String> list){
		StringBuffer ss = new StringBuffer();
		for(int i =0;i<list.size();i++){
			// A separator is added only after non-empty output, so a leading empty element adds no
			// comma: ["", "a"] joins to "a", and an empty list gives "".
			if(ss.length()>0){
				ss.append(",");
			}
			ss.append(list.get(i));
		}
		return ss.toString();
	}

	public static String replaceAll(String orgin,String target,String replacemtnt){
		if(isEmpty(orgin)){
			return "";
		}
		// contains matches target as plain text but replaceAll reads it as a regex, so
		// metacharacters such as "." match more than themselves.
		if(!orgin.contains(target)){
			return orgin;
		}
		return orgin.replaceAll(target,replacemtnt);
	}

	public static String format(String format, Object... args) {
		return String.format(format,args);
	}

	/**
	 * @param mobile 检查手机格式是否正确
	 */
	public static boolean checkMobile(String mobile) {
		String regex = "^1\\d{10}$";
		Pattern p = Pattern.compile(regex);
		Matcher matcher = p.matcher(mobile);
		return matcher.matches();
	}

	/**
	 * @param verification 检查验证码格式是否正确
	 */
	public static boolean checkImgVerification(String verification) {
		// Exactly four ASCII letters or digits, mixing both kinds: the lookaheads reject input
		// that is all digits or all letters, so "a1b2" passes and "1234" or "abcd" fail.
		String regex = "^(?!^\\d+$)(?!^[a-zA-Z]+$)[0-9a-zA-Z]{4,4}$";
		Pattern p = Pattern.compile(regex);
		Matcher matcher = p.matcher(verification);
		return matcher.matches();
	}

	/**
	 * @param password 检查密码格式是否正确
	 */
	public static boolean checkPsw(String password) {
		// 6-12位，是数字+大(小)写字母

		String regex = "^(?!^\\d+$)(?!^[a-zA-Z]+$)[0-9a-zA-Z]{6,12}$";
		Pattern p = Pattern.compile(regex);
		Matcher matcher = p.matcher(password);
		return matcher.matches();
	}

	/**
	 * 判断字符串是否全为数字
	 *
	 * @param str
	 * @return boolean> 是true; 否false
	 */
	public static boolean strIsAllNum(String str) {
		String regex = "[0-9]+";
		Pattern p = Pattern.compile(regex);
		Matcher matcher = p.matcher(str);
		return matcher.matches();
	}

	/**
	 * 判断字符串是否全为字母
	 *
	 * @param str
	 * @return boolean> 是true; 否false
	 */
	public static boolean strIsAllLetter(String str) {
		String regex = "[a-zA-Z]+";
		Pattern p = Pattern.compile(regex);
		Matcher matcher = p.matcher(str);
		return matcher.matches();
	}

	/**
	 * 检查昵称格式是否正确
	 * @param nickName
	 * @return boolean> 是true; 否false
	 */
	public static boolean checkNickName(String nickName) {
		// The first character must be a CJK ideograph or an ASCII letter; the regex needs at least
		// two characters, and the length check then caps the name at 12 UTF-16 chars.
		String regex = "^[\\u4e00-\\u9fa5a-zA-Z][\\u4e00-\\u9fa5a-zA-Z\\d\\-－＿=+*!@#$%^&()~:?<>.]+$";
		boolean isValid = matcher(regex, nickName);
		if(isValid){
			int count = nickName.length();
			isValid = (count >= 2 && count <= 12) ? true :false;
		}
		return isValid;
	}


	/**
	 * 获取汉字+字母混合字符串的长度
	 * @param s
	 * @return
	 */
	public static int getStrLength(String s) {
		int valueLength = 0;
		String chinese = "[\u0391-\uFFE5]";
		for (int i = 0; i < s.length(); i++) {
			final String temp = s.substring(i, i + 1);
			// Any character from U+0391 to U+FFE5, which includes Greek, CJK and full-width forms,
			// counts 2 and all others count 1: "ab中" gives 4.
			if (temp.matches(chinese)) {
				valueLength += 2;
			} else {
				valueLength += 1;
			}
		}
		return valueLength;
	}


	private static boolean matcher(String regex, String string) {
		Pattern p = Pattern.compile(regex);
		Matcher matcher = p.matcher(string);
		return matcher.matches();
	}

	/**
	 * 格式化银行卡号：去掉空白字符并在末尾追加一个空格
	 *
	 * @param bankCode
	 * @return 格式化后的卡号
	 */
	public static String formatBankCode(String bankCode) {
		bankCode = bankCode.replaceAll("\\s*", "");
		int i = bankCode.length() % 4;
		bankCode += " ";
		return bankCode;
	}

	public static String formatPhoneNum(String str) {
		if (StrUtils.isEmpty(str)) {
			return "";
		}
		// Keeps the first three characters and everything from index 7 on: "13812345678" gives
		// "138 **** 5678"; strings shorter than 7 lose the tail part.
		return StrUtils.subString(str, 0, 3) + " **** " + StrUtils.subString(str, 7, str.length());
	}



	/**
	 * 将身份证号中从第4位起的数字变成*号
	 */
	public static String idCardReplaceWithStar(String cardId) {
		if (cardId != null && !cardId.isEmpty()) {
			// Each digit that has three digits right before it becomes "*": "123456789" gives
			// "123******", and a trailing X is kept.
			return replaceAction(cardId, "(?<=\\d{3})\\d(?=\\d{0})");
		}
		return null;
	}

	/**
	 * 将手机号中的角标第4到第7之间的字符变成*号
	 */
	public static String phoneReplaceWithStar(String phoneNum) {
		if (phoneNum != null && !phoneNum.isEmpty()) {
			// Masks the middle four digits of each 11-digit run: "13812345678" gives
			// "138****5678"; text without such a run is returned unchanged.
			phoneNum = phoneNum.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
			return phoneNum;
		}
		return null;
	}


	/**
	 * @param content 传进来的值
	 * @param regularExpression 用正则截取的值
	 * @return
	 */
	private static String replaceAction(String content, String regularExpression) {
		return content.replaceAll(regularExpression,"*");
	}

	/**
	 * 判断sourceStr中是否包含targetString
	 * @param sourceStr
	 * @param targetString
	 * @return
	 */
	public static boolean isOnLineTestItem(String sourceStr,String targetString){
		if(sourceStr != null){
			return sourceStr.contains(targetString);
		}else {
			return false;
		}
	}

	/**
	 * 获取金额
	 * @return
	 */
	public static String getMoney(){
		return String.valueOf("\u00A5");
	}

	/**
	 * 是否包含表情符号
	 *
	 * @param string
	 * @return
	 */
	public static boolean containsEmoji(String string) {
		int len = string.length();
		for (int i = 0; i < len; i++) {
			// Checks single UTF-16 chars, so each surrogate half of an emoji, or of any other
			// supplementary character, falls outside the allowed ranges and makes this return
			// true.
			if (!isNonEmojiCharacter(string.charAt(i))) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 是否是非表情符号的普通字符
	 *
	 * @param codePoint
	 * @return
	 */
	private static boolean isNonEmojiCharacter(char codePoint) {
		return (codePoint == 0x0) ||
				(codePoint == 0x9) ||
				(codePoint == 0xA) ||
				(codePoint == 0xD) ||
				((codePoint >= 0x20) && (codePoint <= 0xD7FF)) ||
				((codePoint >= 0xE000) && (codePoint <= 0xFFFD)) ||
				((codePoint >= 0x10000) && (codePoint <= 0x10FFFF));
	}

	/**
	 * 金额输入的数字控制：整数部分最多9位，小数部分最多2位
	 * @param s
	 * @param editCaption
	 */
	public static void judgeNumber(Editable s, EditText editCaption) {
		String text = s.toString();
		int index = text.indexOf(".");
		// Assumes the offending character was just typed directly before the cursor, and deletes
		// only that character.
		int source = editCaption.getSelectionStart();
		if (index < 0) { //没有小数点
			if (text.length() > 9) {
				s.delete(source - 1, source);
			}
			return;
		} else if(index> 9){
			s.delete(source - 1, source);
			return;
		}
		// Counts the digits after the dot: "12.345" has 6-2-1=3 decimals, so the character before
		// the cursor is removed.
		if (text.length() - index - 1 > 2) {
			s.delete(source - 1, source);
			return;
		}
	}

	/**
	 *  检查身份证号码格式
	 */
	public static boolean checkIDCard(String idCard) {
		//（身份证全部为数字 || 18位数字最后一位为字母） &&（年月日匹配）
		if (idCard.length() == 15) {
			String verification = "^[0-9]*$";
			Matcher verNun = Pattern.compile(verification).matcher(idCard);
			return verNun.matches();
		} else {
			String verification = "(\\d{17}[0-9xX])";
			Matcher verNun = Pattern.compile(verification).matcher(idCard);
			Matcher m = null;
			boolean juageDatas = false;
			if (verNun.matches()) {
				// Year, month and day come from positions 6 to 13: "12345619900115123X" gives
				// 1990, 1, 15 and passes; month and day are checked only against 12 and 31.
				String regex = "\\d{6}(\\d{4})(\\d{2})(\\d{2}).*";
				m = Pattern.compile(regex).matcher(idCard);
				if (m.find()) {
					int birthyear = Integer.parseInt(m.group(1));//匹配年
					int birthmonth = Integer.parseInt(m.group(2));//匹配月
					int birthday = Integer.parseInt(m.group(3));  //匹配日 1-31
					//月、日、年 的判断
					if ((birthyear >= 1900) && (birthmonth <= 12) && (birthday <= 31)) {
						juageDatas = true;
					} else {
						juageDatas = false;
					}
					if (!juageDatas) {
						return false;
					}
				}
				return true;
			} else {
				return false;
			}
		}
	}

}
