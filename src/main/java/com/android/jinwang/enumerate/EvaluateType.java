/*
 * Maps review ratings to display names and integer scores (5, 3 and 1, with ALL as -1), and looks
 * a constant up by score either as its name or as the constant itself.
 */
package com.android.jinwang.enumerate;

import java.util.ArrayList;
import java.util.List;

public enum EvaluateType {
    HIGH("好评", 5),
    MIDDLE("中评", 3),
    LOW("差评", 1),
    ALL("", -1);
    // 成员变量
    private String mStatusName;
    private int nStatusValue;

    // 构造方法
    private EvaluateType(String value, int text) {
        this.mStatusName = value;
        this.nStatusValue = text;
    }

    public String getName() {
        return mStatusName;
    }

    public void setName(String strName) {
        this.mStatusName = strName;
    }

    public int getValue() {
        return nStatusValue;
    }

    /**
     * Setters change the single shared constant, so the new name or score applies to every later
     * lookup.
     */
    public void setValue(int value) {
        this.nStatusValue = value;
    }

    public static List<EvaluateType> toList() {
        EvaluateType[] distances = EvaluateType.values();
        List<EvaluateType> listDistances = new ArrayList<>();

        for (int i = 0; i < distances.length; i++) {
            listDistances.add(distances[i]);
        }
        return listDistances;
    }

    /**
     * An unmatched score returns an empty string rather than null, unlike get below.
     */
    public static String getNameById(int id) {
        List<EvaluateType> list = toList();
        String strName = "";
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getValue() == id) {
                strName = list.get(i).getName();
                break;
            }
        }
        return strName;
    }

    /**
     * Scans values() in declaration order and returns null when no constant has the given score,
     * e.g. 4.
     */
    public static EvaluateType get(int foreignId) {
        for (EvaluateType item : EvaluateType.values()) {
            if (item.getValue() == foreignId) {
                return item;
            }
        }
        return null;
    }
}
