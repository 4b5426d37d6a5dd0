/*
 * Binds the group-detail screen's views to a presenter object and an EaseGroup record. Each setter
 * stores its value, sets a dirty bit and requests a rebind: 0x1 for the presenter, 0x2 for the
 * data, and 0x4 for everything. executeBindings takes the bits under a lock and clears them. It
 * then rebuilds only what changed: click listeners when the presenter changed (mask 0x5), and
 * button, intro, name and notice texts when the data changed (mask 0x6). The static inflate and
 * bind methods are the entry points, and each of them ends in the constructor.
 */
package com.android.jinwang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.jinwang.R;
import com.android.jinwang.bean.EaseGroup;
import com.android.jinwang.ui.fragment.contacts.GroupDetailFragment;

public class FragmentGroupDetailBinding extends android.databinding.ViewDataBinding  {

    /**
     * Stays null because this layout includes no sub-layouts with their own binding.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 6 to 10 of the bindings array; slots 0 to 5 hold the views found
     * through their binding tags instead.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.group_bg, 6);
        sViewsWithIds.put(R.id.group_type, 7);
        sViewsWithIds.put(R.id.group_distinct, 8);
        sViewsWithIds.put(R.id.group_users, 9);
        sViewsWithIds.put(R.id.group_member, 10);
    }
    // views
    @NonNull
    public final android.widget.TextView btnSubmit;
    /**
     * Looked up by id only; executeBindings never touches it, so callers populate it themselves.
     */
    @NonNull
    public final android.widget.ImageView groupBg;
    @NonNull
    public final android.widget.TextView groupDistinct;
    @NonNull
    public final android.widget.TextView groupIntro;
    @NonNull
    public final android.widget.TextView groupMember;
    @NonNull
    public final android.widget.TextView groupName;
    @NonNull
    public final android.widget.TextView groupNotice;
    @NonNull
    public final android.widget.TextView groupType;
    @NonNull
    public final android.support.v7.widget.RecyclerView groupUsers;
    /**
     * Unnamed container at slot 3; it receives the onClickGroupUser listener.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    public final com.android.commonlibs.widget.pull_to_refresh.WWPullRefreshLayout refreshLayout;
    // variables
    @Nullable
    private GroupDetailFragment.Presenter mPresenter;
    /**
     * May be null; executeBindings then treats the group as not joined, with empty strings.
     */
    @Nullable
    private EaseGroup mData;
    // listeners
    private OnClickListenerImpl mPresenterOnClickGroupUserAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mPresenterOnViewClickedAndroidViewViewOnClickListener;

    /**
     * Expects the root of fragment_group_detail; mapBindings fills 11 slots, and each cast relies
     * on the slot numbers matching that layout.
     */
    public FragmentGroupDetailBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.btnSubmit = (android.widget.TextView) bindings[5];
        // Clears the binding tag on each bound view once it has been captured; views looked up
        // only by id keep their tags.
        this.btnSubmit.setTag(null);
        this.groupBg = (android.widget.ImageView) bindings[6];
        this.groupDistinct = (android.widget.TextView) bindings[8];
        this.groupIntro = (android.widget.TextView) bindings[1];
        this.groupIntro.setTag(null);
        this.groupMember = (android.widget.TextView) bindings[10];
        this.groupName = (android.widget.TextView) bindings[2];
        this.groupName.setTag(null);
        this.groupNotice = (android.widget.TextView) bindings[4];
        this.groupNotice.setTag(null);
        this.groupType = (android.widget.TextView) bindings[7];
        this.groupUsers = (android.support.v7.widget.RecyclerView) bindings[9];
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.refreshLayout = (com.android.commonlibs.widget.pull_to_refresh.WWPullRefreshLayout) bindings[0];
        this.refreshLayout.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, so every view receives values even before any setter
        // runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x4 alone already satisfies both masks used in
                // executeBindings.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit, including the all-ones start value, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 6 and 3 are the binding ids of presenter and data; any other id returns false so the
        // caller knows nothing was set.
        if (6 == variableId) {
            setPresenter((GroupDetailFragment.Presenter) variable);
        }
        else if (3 == variableId) {
            setData((EaseGroup) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(@Nullable GroupDetailFragment.Presenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // The property id matches the one setVariable routes to setPresenter.
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Nullable
    public GroupDetailFragment.Presenter getPresenter() {
        return mPresenter;
    }
    public void setData(@Nullable EaseGroup Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Nullable
    public EaseGroup getData() {
        return mData;
    }

    /**
     * No observable fields are tracked, so an outside change never marks this binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // A flag set by another thread after the snapshot survives the clear and triggers the next
        // pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataInGroupInt1BtnSubmitAndroidStringExitTheGroupChatBtnSubmitAndroidStringApplyJoin = null;
        java.lang.String textUtilsIsEmptyDataGroupIntroduceGroupIntroAndroidStringEmptyGroupNoticeDataGroupIntroduce = null;
        boolean textUtilsIsEmptyDataGroupIntroduce = false;
        boolean dataInGroupInt1 = false;
        boolean textUtilsIsEmptyDataGroupNotice = false;
        com.android.jinwang.ui.fragment.contacts.GroupDetailFragment.Presenter presenter = mPresenter;
        android.view.View.OnClickListener presenterOnClickGroupUserAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener presenterOnViewClickedAndroidViewViewOnClickListener = null;
        com.android.jinwang.bean.EaseGroup data = mData;
        int dataInGroup = 0;
        java.lang.String dataGroupNotice = null;
        java.lang.String textUtilsIsEmptyDataGroupNoticeGroupNoticeAndroidStringEmptyGroupNoticeDataGroupNotice = null;
        java.lang.String dataGroupName = null;
        java.lang.String dataGroupIntroduce = null;

        // 0x5 means the presenter changed or everything was invalidated.
        if ((dirtyFlags & 0x5L) != 0) {

                // With a null presenter both listener locals stay null, so the later
                // setOnClickListener calls remove the clicks.
                if (presenter != null) {
                    // read presenter::onClickGroupUser
                    if (mPresenterOnClickGroupUserAndroidViewViewOnClickListener == null) {
                        mPresenterOnClickGroupUserAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    // setValue returns the same cached instance, now pointing at the new
                    // presenter.
                    presenterOnClickGroupUserAndroidViewViewOnClickListener = mPresenterOnClickGroupUserAndroidViewViewOnClickListener.setValue(presenter);
                    // read presenter::onViewClicked
                    if (mPresenterOnViewClickedAndroidViewViewOnClickListener == null) {
                        mPresenterOnViewClickedAndroidViewViewOnClickListener = new OnClickListenerImpl1();
                    }
                    presenterOnViewClickedAndroidViewViewOnClickListener = mPresenterOnViewClickedAndroidViewViewOnClickListener.setValue(presenter);
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {



                // With null data, inGroup stays 0 and all three strings stay null.
                if (data != null) {
                    // read data.inGroup
                    dataInGroup = data.getIn_group();
                    // read data.groupNotice
                    dataGroupNotice = data.getGroup_notice();
                    // read data.groupName
                    dataGroupName = data.getGroup_name();
                    // read data.groupIntroduce
                    dataGroupIntroduce = data.getGroup_introduce();
                }


                // read data.inGroup == 1
                dataInGroupInt1 = (dataInGroup) == (1);
                // read TextUtils.isEmpty(data.groupNotice)
                textUtilsIsEmptyDataGroupNotice = android.text.TextUtils.isEmpty(dataGroupNotice);
                // read TextUtils.isEmpty(data.groupIntroduce)
                textUtilsIsEmptyDataGroupIntroduce = android.text.TextUtils.isEmpty(dataGroupIntroduce);
            // Records in the local flags which branch of each condition was taken: 0x100 or 0x80
            // for membership, 0x40 or 0x20 for notice, and 0x10 or 0x08 for intro.
            if((dirtyFlags & 0x6L) != 0) {
                if(dataInGroupInt1) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(textUtilsIsEmptyDataGroupNotice) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(textUtilsIsEmptyDataGroupIntroduce) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read data.inGroup == 1 ? @string/Exit_the_group_chat : @string/apply_join
                dataInGroupInt1BtnSubmitAndroidStringExitTheGroupChatBtnSubmitAndroidStringApplyJoin = ((dataInGroupInt1) ? (btnSubmit.getResources().getString(R.string.Exit_the_group_chat)) : (btnSubmit.getResources().getString(R.string.apply_join)));
        }
        // TextUtils.isEmpty treats null and "" alike. For example, a notice of "" shows
        // empty_group_notice, and the intro falls back to that same string.
        if ((dirtyFlags & 0x6L) != 0) {

                // read TextUtils.isEmpty(data.groupIntroduce) ? @string/empty_group_notice : data.groupIntroduce
                textUtilsIsEmptyDataGroupIntroduceGroupIntroAndroidStringEmptyGroupNoticeDataGroupIntroduce = ((textUtilsIsEmptyDataGroupIntroduce) ? (groupIntro.getResources().getString(R.string.empty_group_notice)) : (dataGroupIntroduce));
                // read TextUtils.isEmpty(data.groupNotice) ? @string/empty_group_notice : data.groupNotice
                textUtilsIsEmptyDataGroupNoticeGroupNoticeAndroidStringEmptyGroupNoticeDataGroupNotice = ((textUtilsIsEmptyDataGroupNotice) ? (groupNotice.getResources().getString(R.string.empty_group_notice)) : (dataGroupNotice));
        }
        // Runs on the presenter mask, so a data-only change leaves the listeners as they are.
        if ((dirtyFlags & 0x5L) != 0) {
            // The submit button calls onViewClicked, and the slot-3 container calls
            // onClickGroupUser.
            this.btnSubmit.setOnClickListener(((android.view.View.OnClickListener)presenterOnViewClickedAndroidViewViewOnClickListener));
            this.mboundView3.setOnClickListener(((android.view.View.OnClickListener)presenterOnClickGroupUserAndroidViewViewOnClickListener));
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The name has no fallback, so a null name shows as empty text.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.btnSubmit, dataInGroupInt1BtnSubmitAndroidStringExitTheGroupChatBtnSubmitAndroidStringApplyJoin);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.groupIntro, textUtilsIsEmptyDataGroupIntroduceGroupIntroAndroidStringEmptyGroupNoticeDataGroupIntroduce);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.groupName, dataGroupName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.groupNotice, textUtilsIsEmptyDataGroupNoticeGroupNoticeAndroidStringEmptyGroupNoticeDataGroupNotice);
        }
    }

    /**
     * Uses the process-wide default binding component.
     */
    @NonNull
    public static FragmentGroupDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentGroupDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Attaches to the given parent when requested; DataBindingUtil picks this class from the
        // layout id.
        return DataBindingUtil.<FragmentGroupDetailBinding>inflate(inflater, R.layout.fragment_group_detail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentGroupDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentGroupDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, then binds through the tag check below.
        return bind(inflater.inflate(R.layout.fragment_group_detail, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentGroupDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentGroupDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root view of fragment_group_detail carries this tag; any other view throws here
        // instead of failing on a cast later.
        if (!"layout/fragment_group_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentGroupDetailBinding(bindingComponent, view);
    }
        /**
         * Forwards submit-button clicks to the presenter's onViewClicked.
         */
        public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
            private GroupDetailFragment.Presenter value;
            public OnClickListenerImpl1 setValue(GroupDetailFragment.Presenter value) {
                this.value = value;
                // Returning null for a null presenter lets executeBindings install no listener at
                // all.
                return value == null ? null : this;
            }
            @Override
            public void onClick(android.view.View arg0) { 
                this.value.onViewClicked(arg0); 
            }
        }
        /**
         * Forwards clicks on the slot-3 container to the presenter's onClickGroupUser.
         */
        public static class OnClickListenerImpl implements android.view.View.OnClickListener{
            private GroupDetailFragment.Presenter value;
            public OnClickListenerImpl setValue(GroupDetailFragment.Presenter value) {
                this.value = value;
                return value == null ? null : this;
            }
            @Override
            public void onClick(android.view.View arg0) { 
                this.value.onClickGroupUser(arg0); 
            }
        }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
