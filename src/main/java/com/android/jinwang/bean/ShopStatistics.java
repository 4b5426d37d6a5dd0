/*
 * Holds six lists of Strings: order_num, amount, see_num, follow_num, comment_num and member_num.
 * Each setter stores the given list reference and each getter returns it, so no copies are made
 * and null passes straight through.
 */
package com.android.jinwang.bean;

import java.util.List;

public class ShopStatistics {

    /**
     * Nothing checks that the six lists are the same length, so code reading them by a shared
     * index must check each size.
     */
    private List<String> order_num;
    private List<String> amount;
    private List<String> see_num;
    private List<String> follow_num;
    private List<String> comment_num;
    private List<String> member_num;

    public List<String> getOrder_num() {
        return order_num;
    }

    public void setOrder_num(List<String> order_num) {
        this.order_num = order_num;
    }

    public List<String> getAmount() {
        return amount;
    }

    public void setAmount(List<String> amount) {
        this.amount = amount;
    }

    public List<String> getSee_num() {
        return see_num;
    }

    public void setSee_num(List<String> see_num) {
        this.see_num = see_num;
    }

    public List<String> getFollow_num() {
        return follow_num;
    }

    public void setFollow_num(List<String> follow_num) {
        this.follow_num = follow_num;
    }

    public List<String> getComment_num() {
        return comment_num;
    }

    public void setComment_num(List<String> comment_num) {
        this.comment_num = comment_num;
    }

    public List<String> getMember_num() {
        return member_num;
    }

    public void setMember_num(List<String> member_num) {
        this.member_num = member_num;
    }
}
