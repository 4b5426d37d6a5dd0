package com.android.jinwang.enumerate;

/**
 * Codes as the server keeps user_sex: 0 man, 1 woman. ALL (-1) means no filter.
 */
public enum Sex {
    ALL(-1),
    MAN(0),
    WOMAN(1);

    private int value;

    Sex(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
