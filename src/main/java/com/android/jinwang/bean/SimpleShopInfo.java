/*
 * Declares an empty Serializable type with no fields or methods of its own.
 */
package com.android.jinwang.bean;

import java.io.Serializable;

public class SimpleShopInfo implements Serializable {
}
