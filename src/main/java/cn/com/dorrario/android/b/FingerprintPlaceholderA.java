/*
 * Declares an empty public class with no members.
 */
package cn.com.dorrario.android.b;

public class FingerprintPlaceholderA {}
