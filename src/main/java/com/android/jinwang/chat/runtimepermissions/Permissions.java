package com.android.jinwang.chat.runtimepermissions;

enum Permissions {
    /** Permission has been granted */
    GRANTED,

    /** Permission has NOT been granted */
    DENIED,

    /** Permission cannot be found in the application manifest */
    NOT_FOUND
}
