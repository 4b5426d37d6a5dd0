/*
 * Groups three small value types, each pairing an int id with a name string that is read only
 * through getters; the outer class holds no state of its own. Only ShopType implements
 * Serializable, so it is the only one of the three that can be put into an Intent or Bundle as a
 * Serializable extra.
 */
package com.android.jinwang.bean;

import java.io.Serializable;

/**
 * Shop types, business types and business scopes.
 */
public class ShopAllType {

    public static class ShopType implements Serializable {
        private int type_id;
        private String type_name;

        public int getType_id() {
            return type_id;
        }

        public String getType_name() {
            return type_name;
        }
    }

    public static class BizType {
        private int business_id;
        private String business_name;

        public int getBusiness_id() {
            return business_id;
        }

        public String getBusiness_name() {
            return business_name;
        }
    }

    public static class BizScope {
        private int operate_id;
        private String operate_name;

        public int getOperate_id() {
            return operate_id;
        }

        public String getOperate_name() {
            return operate_name;
        }
    }
}
