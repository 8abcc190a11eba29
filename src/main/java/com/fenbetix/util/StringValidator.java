/*
 * Input checks for user text: equal and non-empty, length outside 6–20, or containing a forbidden
 * character.
 */
package com.fenbetix.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringValidator {
	
	public static boolean isEqualNonEmpty(String s1, String s2) {
		// Both strings must be non-null and non-empty before equality counts, so two empty strings
		// return false.
		return s1 != null && !s1.equals("") && s2 != null && !s2.equals("")
				&& s1.equals(s2);
	}
	
	/**
	 * 判断字符串长度是否不在6-20之间
	 * @param str
	 * @return
	 */
	public static boolean isInvalidLength(String str){
		int minLength=6;
		int maxLength=20;
		// A length of 6 to 20 inclusive is valid; null, 5 or 21 characters return true.
		return null==str||str.length()==0||str.length()<minLength||str.length()>maxLength;
	}
	

	
	/**判断字符串是否包括特殊字符
	 * @param s
	 * @return
	 */
	public static boolean containsIllegalChar(String s){
		// Flags any whitespace, '<', '>', ';', a single quote or a backslash; find() stops at the
		// first one.
		Pattern p = Pattern.compile("[\\s<>;'\\\\]");   
		Matcher m = p.matcher(s);  
		return m.find();		
	}
}
