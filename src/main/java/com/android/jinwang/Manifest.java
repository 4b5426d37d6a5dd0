/*
 * Holds the app's custom permission name as a string constant.
 */
package com.android.jinwang;

public final class Manifest {
	public static final class permission {
		public static final String JPUSH_MESSAGE="com.android.jinwang.permission.JPUSH_MESSAGE";
	}
}
