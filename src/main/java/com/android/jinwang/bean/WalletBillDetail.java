/*
 * A bill record for the wallet, holding server-side bill fields alongside three display fields
 * that the bill itself does not fill in. Every field is a private value with a plain getter and
 * setter, and none of them derives from another. It implements neither Serializable nor
 * Parcelable, so it cannot be passed through those mechanisms as it stands.
 */
package com.android.jinwang.bean;

/**
 * +----------------------------------------------------------------------
 * | 钱包账单实体
 * +----------------------------------------------------------------------
 */
public class WalletBillDetail {

    /**
     * Defaults to 0 when absent from the data used to fill it.
     */
    private int bill_id;// 账单ID
    private int user_id; // 用户ID
    /**
     * The amount is text, so sign, precision and currency formatting stay as supplied and any
     * arithmetic needs explicit parsing.
     */
    private String bill_money; // 账单金额
    /**
     * Type 3 here is a payment, and type_id then narrows which kind of payment it was; nothing
     * here ties the two together.
     */
    private int bill_type; // 账单类型(1:充值,2:提现,3:支付,4:退款)
    private int type_id; // 支付类型(1:店铺消费,2:充值会员,3:余额充值,4:服务消费)
    /**
     * The setter stores any int, so a status outside 1 to 3 passes through unchanged.
     */
    private int bill_status; // 账单状态(1:成功,2:进行中,3:失败)
    private String bill_desc; // 账单描述
    private String create_time;// 创建时间
    private String bank_name; // 银行名称
    private String bank_realname; // 开户人真实姓名
    /**
     * Carries the card number as given, with no masking applied in this class.
     */
    private String bank_card; // 银行卡号


    //自定义的
    private String title;
    /**
     * These display fields are independent of bill_money and bill_status; setting money or status
     * never updates the bill fields, and the reverse is also true.
     */
    private String money;
    private String status;

    public int getBill_id() {
        return bill_id;
    }

    public void setBill_id(int bill_id) {
        this.bill_id = bill_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getBill_money() {
        return bill_money;
    }

    public void setBill_money(String bill_money) {
        this.bill_money = bill_money;
    }

    public int getBill_type() {
        return bill_type;
    }

    public void setBill_type(int bill_type) {
        this.bill_type = bill_type;
    }

    public int getType_id() {
        return type_id;
    }

    public void setType_id(int type_id) {
        this.type_id = type_id;
    }

    public int getBill_status() {
        return bill_status;
    }

    public void setBill_status(int bill_status) {
        this.bill_status = bill_status;
    }

    public String getBill_desc() {
        return bill_desc;
    }

    public void setBill_desc(String bill_desc) {
        this.bill_desc = bill_desc;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getBank_name() {
        return bank_name;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public String getBank_realname() {
        return bank_realname;
    }

    public void setBank_realname(String bank_realname) {
        this.bank_realname = bank_realname;
    }

    public String getBank_card() {
        return bank_card;
    }

    public void setBank_card(String bank_card) {
        this.bank_card = bank_card;
    }

    /**
     * Returns null until a caller sets a title, since no bill field feeds it.
     */
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    /**
     * The text status and the numeric bill_status can disagree, because each has its own setter.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
