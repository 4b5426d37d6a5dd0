package com.android.jinwang.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.android.commonlibs.base.BaseTopbarFragment;
import com.android.commonlibs.databinding.FragmentRichEditBinding;
import com.android.jinwang.R;
import com.android.jinwang.base.BaseUtils;
import com.android.jinwang.utils.QiniuUploadUtils;

import java.util.List;

import jp.wasabeef.richeditor.RichEditor;

public class RichEditFragmentImpl extends BaseTopbarFragment<FragmentRichEditBinding> {

    protected RichEditor mEditor;
    private View.OnClickListener mOnClickListener;


    public static RichEditFragmentImpl newInstance(String desc,boolean isShowStyle) {
        Bundle args = new Bundle();
        args.putString("desc", desc);
        args.putSerializable("isShowStyle",isShowStyle);
        RichEditFragmentImpl fragment = new RichEditFragmentImpl();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_rich_edit;
    }

    @Override
    protected void initUI() {
        super.initUI();
        mBaseBinding.topbar.setTitle(R.string.edit);
        mEditor = mDataBinding.editor;
        mEditor.setEditorHeight(200);
        mEditor.setEditorFontSize(16);
        mEditor.setEditorFontColor(Color.BLACK);
        mEditor.setPadding(10, 10, 10, 10);
        mEditor.setPlaceholder(getString(R.string.please_input));
        String desc = getArguments().getString("desc");
        if(!TextUtils.isEmpty(desc)){
            mEditor.setHtml(desc);
        }
        if(!getArguments().getBoolean("isShowStyle",true)){
            //返回false表示不显示文本编辑style布局
            mDataBinding.styleLayout.setVisibility(View.GONE);
        }
        mEditor.loadCSS("file:///android_asset/editor.css");
        mDataBinding.actionUndo.setOnClickListener(v -> mEditor.undo());
        mDataBinding.actionRedo.setOnClickListener(v -> mEditor.redo());
        mDataBinding.actionBold.setOnClickListener(v -> mEditor.setBold());
        mDataBinding.actionItalic.setOnClickListener(v -> mEditor.setItalic());
        mDataBinding.actionSubscript.setOnClickListener(v -> mEditor.setSubscript());
        mDataBinding.actionSuperscript.setOnClickListener(v -> mEditor.setSuperscript());
        mDataBinding.actionStrikethrough.setOnClickListener(v -> mEditor.setStrikeThrough());
        mDataBinding.actionUnderline.setOnClickListener(v -> mEditor.setUnderline());
        mDataBinding.actionHeading1.setOnClickListener(v -> mEditor.setHeading(1));
        mDataBinding.actionHeading2.setOnClickListener(v -> mEditor.setHeading(2));
        mDataBinding.actionHeading3.setOnClickListener(v -> mEditor.setHeading(3));
        mDataBinding.actionHeading4.setOnClickListener(v -> mEditor.setHeading(4));
        mDataBinding.actionHeading5.setOnClickListener(v -> mEditor.setHeading(5));
        mDataBinding.actionHeading6.setOnClickListener(v -> mEditor.setHeading(6));
        mDataBinding.actionTxtColor.setOnClickListener(new View.OnClickListener() {
            private boolean isChanged;
            @Override
            public void onClick(View v) {
                mEditor.setTextColor(isChanged ? Color.BLACK : Color.RED);
                isChanged = !isChanged;
            }
        });
        mDataBinding.actionBgColor.setOnClickListener(new View.OnClickListener() {
            private boolean isChanged;
            @Override
            public void onClick(View v) {
                mEditor.setTextBackgroundColor(isChanged ? Color.TRANSPARENT : Color.YELLOW);
                isChanged = !isChanged;
            }
        });
        mDataBinding.actionIndent.setOnClickListener(v -> mEditor.setIndent());
        mDataBinding.actionOutdent.setOnClickListener(v -> mEditor.setOutdent());
        mDataBinding.actionAlignLeft.setOnClickListener(v -> mEditor.setAlignLeft());
        mDataBinding.actionAlignCenter.setOnClickListener(v -> mEditor.setAlignCenter());
        mDataBinding.actionAlignRight.setOnClickListener(v -> mEditor.setAlignRight());
        mDataBinding.actionBlockquote.setOnClickListener(v -> mEditor.setBlockquote());
        mDataBinding.actionInsertBullets.setOnClickListener(v -> mEditor.setBullets());
        mDataBinding.actionInsertNumbers.setOnClickListener(v -> mEditor.setNumbers());
        mDataBinding.actionInsertImage.setOnClickListener(v -> mEditor.insertImage("http://images.example/sample/image/sample_thumb.JPG",
                "dachshund"));
        mDataBinding.actionInsertLink.setOnClickListener(v -> mEditor.insertLink("https://github.com/sample-user", "sample-user"));
        mDataBinding.actionInsertCheckbox.setOnClickListener(v -> mEditor.insertTodo());
        mDataBinding.addPicBtn.setOnClickListener(v ->{
            if(mOnClickListener!=null){
                mOnClickListener.onClick(v);
            }
        });
        mDataBinding.completeBtn.setOnClickListener(v ->{
            if(mOnClickListener!=null){
                mOnClickListener.onClick(v);
            }
        });
        setOnClickListener(v ->{
            if(v.getId()==R.id.complete_btn){
                if(TextUtils.isEmpty(getHtml())){
                    showToast(R.string.please_input);
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("data",getHtml());
                setFragmentResult(RESULT_OK,bundle);
                pop();
            }else if(v.getId()==R.id.add_pic_btn){
                BaseUtils.selectPicture(this,1,false,null);
            }
        });
    }

    public void setOnClickListener(View.OnClickListener listener){
        this.mOnClickListener = listener;
    }

    public void insertImage(String imgUrl){
        mEditor.focusEditor();
        mEditor.insertImage(imgUrl,String.valueOf(System.currentTimeMillis()));
    }

    public String getHtml() {
        return mEditor.getHtml();
    }

    @Override
    protected void initData() {

    }

    private void uploadImg(String filePath) {
        showLoading();
        QiniuUploadUtils.getInstance().uplaodQiniu(filePath, new QiniuUploadUtils.SingleUploadCallback() {
            @Override
            public void success(String imgUrl) {
                insertImage(imgUrl);
                showContent();
            }

            @Override
            public void failed() {
                showContent();
                showToast(R.string.upload_failed);
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 4096 / 4097: picture selection request codes
        if (resultCode == RESULT_OK && (requestCode == 4096 || requestCode == 4097)) {
            List<String> pathList = BaseUtils.getImgPath(data);
            if(pathList.size()>0){
                uploadImg(pathList.get(0));
            }
        }
    }
}
