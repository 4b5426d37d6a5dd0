/** Stand-in for EaseUI's EaseConstant (Hyphenate UI kit not served): the kit's chat type values. */
package com.hyphenate.easeui;

public class EaseConstant {
    public static final int CHATTYPE_SINGLE = 1;
}
