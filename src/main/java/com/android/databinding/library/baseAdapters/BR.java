/*
 * Integer ids for data-binding variables: _all is 0 and the other names take 1 to 7 in
 * alphabetical order.
 */
package com.android.databinding.library.baseAdapters;

public class BR {
    public static final int _all = 0;
    public static final int avatar = 1;
    public static final int bean = 2;
    public static final int data = 3;
    public static final int onClick = 4;
    public static final int order = 5;
    public static final int presenter = 6;
    public static final int qr_code = 7;
}
