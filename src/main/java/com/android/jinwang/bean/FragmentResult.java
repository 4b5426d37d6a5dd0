/*
 * Int request codes kept as shared constants for picking and editing actions. Codes 0x01 to 0x09
 * cover editing and selection, and 0x999 plus 0x1000 to 0x1003 cover media, city and rich-editor
 * image picking; all fourteen values differ.
 */
package com.android.jinwang.bean;

/**
 * The class holds only static constants and no state. The codes are not declared in numeric order,
 * so check the whole list before adding one.
 */
public class FragmentResult {
    /**
     * 申请编辑
     */
    public static final int REQ_EDIT               = 0x02;
    /**
     * 选择出生日期
     */
    public static final int REQ_SELECT_BIRTHDAY    = 0x01;
    /**
     * 编辑用户签名
     */
    public static final int REQ_EDIT_USER_SIGN     = 0x03;
    /**
     * 扫描二维码
     */
    public static final int REQUEST_QR_CODE        = 0x04;
    /**
     * 选择地址
     */
    public static final int REQ_GET_ADDRESS        = 0x05;
    /**
     * 修改图片
     */
    public static final int REQ_EDIT_IMG           = 0x06;
    /**
     * 编辑商品参数
     */
    public static final int REQ_EDIT_GOODS_PARAMS  = 0x07;
    /**
     * 编辑商品规格
     */
    public static final int REQUEST_EDIT_SPEC      = 0x08;
    /**
     * 添加商品规格
     */
    public static final int REQUEST_ADD_SPEC       = 0x9;

    /**
     * 相册
     */
    public static final int REQUEST_IMAGE = 0x1000;
    /**
     * 拍照
     */
    public static final int REQUEST_CAMERA = 0x1001;
    /**
     * 城市列表选择城市
     */
    public static final int REQUEST_CITY = 0x1002;
    /**
     * 富文本编辑器选择图片
     */
    public static final int REQUEST_RICH_EDITOR = 0x1003;
    /**
     * 选择视频
     */
    public static final int REQUEST_VIDEO = 0x999;
}
