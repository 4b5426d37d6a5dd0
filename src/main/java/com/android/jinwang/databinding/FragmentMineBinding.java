/*
 * Holds the views of the fragment_mine layout and keeps them in step with two variables, a
 * presenter and a UserInfo bean. Each setter ORs its own bit into mDirtyFlags and asks for a
 * rebind. executeBindings later takes and clears those bits under the object's lock and redoes
 * only the work they cover. The presenter bit rebuilds the click listener shared by the account
 * row and the name text. The bean bit reloads the avatar and the formatted name and phone texts.
 * Instances come from the static inflate and bind methods, which reject a root view without the
 * expected layout tag.
 */
package com.android.jinwang.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.commonlibs.databinding.MineBindingAdapter;
import com.android.commonlibs.widget.pull_to_refresh.WWPullRefreshLayout;
import com.android.jinwang.R;
import com.android.jinwang.bean.UserInfo;
import com.android.jinwang.ui.fragment.user.MineFragment;
import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.grouplist.QMUIGroupListView;

public class FragmentMineBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 5 to 11 are views that have an id but no binding expression; slots 0 to 4 are the
     * views the constructor reads by binding tag and then clears.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.topbar, 5);
        sViewsWithIds.put(R.id.refresh_layout, 6);
        sViewsWithIds.put(R.id.container, 7);
        sViewsWithIds.put(R.id.iv_user_qr, 8);
        sViewsWithIds.put(R.id.iv_arrow, 9);
        sViewsWithIds.put(R.id.mine_list, 10);
        sViewsWithIds.put(R.id.empty_view, 11);
    }

    // views
    @NonNull
    public final ScrollView container;
    @NonNull
    public final QMUIEmptyView emptyView;
    @NonNull
    public final ImageView ivArrow;
    @NonNull
    public final QMUIRadiusImageView ivUserIcon;
    @NonNull
    public final ImageView ivUserQr;
    @NonNull
    public final QMUIGroupListView mineList;
    @NonNull
    public final WWPullRefreshLayout refreshLayout;
    @NonNull
    public final RelativeLayout rlMyAccount;
    @NonNull
    public final QMUITopBar topbar;
    @NonNull
    public final TextView tvUserAccount;
    @NonNull
    public final TextView tvUserName;
    // variables
    @Nullable
    private MineFragment.Presenter mPresenter;
    @Nullable
    private UserInfo mBean;
    // listeners
    private OnClickListenerImpl mPresenterOnViewClickedAndroidViewViewOnClickListener;
    /**
     * Pending-work bitmask, read and written only inside synchronized(this) so a set that lands
     * while executeBindings runs is not lost between its read and its clear.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final FrameLayout mboundView0;

    public FragmentMineBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 12 is the slot count, indexes 0 to 11, which must cover the highest slot (11) put into
        // sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.container = (ScrollView) bindings[7];
        this.emptyView = (QMUIEmptyView) bindings[11];
        this.ivArrow = (ImageView) bindings[9];
        this.ivUserIcon = (QMUIRadiusImageView) bindings[2];
        // The binding tag is only needed by mapBindings; clearing it leaves the view's tag free
        // for other use.
        this.ivUserIcon.setTag(null);
        this.ivUserQr = (ImageView) bindings[8];
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mineList = (QMUIGroupListView) bindings[10];
        this.refreshLayout = (WWPullRefreshLayout) bindings[6];
        this.rlMyAccount = (RelativeLayout) bindings[1];
        this.rlMyAccount.setTag(null);
        this.topbar = (QMUITopBar) bindings[5];
        this.tvUserAccount = (TextView) bindings[4];
        this.tvUserAccount.setTag(null);
        this.tvUserName = (TextView) bindings[3];
        this.tvUserName.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pass fills the listeners and texts
        // even if no variable is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x4 falls inside both masks 0x5 and 0x6, so one pass redoes
            // both the listener work and the text work.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero bit means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 6 goes to setPresenter and id 2 to setBean; any other id returns false so the caller
        // knows it was not handled, and a value of the wrong type throws ClassCastException from
        // the cast.
        if (6 == variableId) {
            setPresenter((MineFragment.Presenter) variable);
        } else if (2 == variableId) {
            setBean((com.android.jinwang.bean.UserInfo) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPresenter(@Nullable MineFragment.Presenter Presenter) {
        this.mPresenter = Presenter;
        synchronized (this) {
            // The bit is set before requestRebind so the pass it triggers sees the change.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Nullable
    public MineFragment.Presenter getPresenter() {
        return mPresenter;
    }

    public void setBean(@Nullable UserInfo Bean) {
        this.mBean = Bean;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Nullable
    public UserInfo getBean() {
        return mBean;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor passes 0 to super, so no observed fields exist; a change inside a
        // UserInfo shows only after setBean is called again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear in one locked step, so a setter running later sets fresh bits and
            // triggers another pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String beanUserNickname = null;
        com.android.jinwang.ui.fragment.user.MineFragment.Presenter presenter = mPresenter;
        android.view.View.OnClickListener presenterOnViewClickedAndroidViewViewOnClickListener = null;
        java.lang.String beanUserPortrait = null;
        com.android.jinwang.bean.UserInfo bean = mBean;
        java.lang.String tvUserNameAndroidStringNicknameFormatBeanUserNickname = null;
        java.lang.String beanUserPhone = null;
        java.lang.String tvUserAccountAndroidStringAccountFormartBeanUserPhone = null;

        // Mask 0x5 is the presenter bit or the invalidateAll bit. A null presenter leaves the
        // listener null, so the calls below remove any earlier listener.
        if ((dirtyFlags & 0x5L) != 0) {


            if (presenter != null) {
                // read presenter::onViewClicked
                if (mPresenterOnViewClickedAndroidViewViewOnClickListener == null) {
                    mPresenterOnViewClickedAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                // One OnClickListenerImpl is reused for every presenter; setValue only swaps its
                // target.
                presenterOnViewClickedAndroidViewViewOnClickListener = mPresenterOnViewClickedAndroidViewViewOnClickListener.setValue(presenter);
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {


            // With a null bean the three values stay null and are still passed as format
            // arguments, so the texts are rebuilt rather than left stale.
            if (bean != null) {
                // read bean.user_nickname
                beanUserNickname = bean.getUser_nickname();
                // read bean.user_portrait
                beanUserPortrait = bean.getUser_portrait();
                // read bean.user_phone
                beanUserPhone = bean.getUser_phone();
            }

            // read @string/nickname_format(bean.user_nickname)
            tvUserNameAndroidStringNicknameFormatBeanUserNickname = tvUserName.getResources().getString(R.string.nickname_format, beanUserNickname);
            // read @string/account_formart(bean.user_phone)
            tvUserAccountAndroidStringAccountFormartBeanUserPhone = tvUserAccount.getResources().getString(R.string.account_formart, beanUserPhone);
        }
        // Same mask as the read block, so views are written only when their values were just
        // computed.
        if ((dirtyFlags & 0x6L) != 0) {
            MineBindingAdapter.loadAvatar(this.ivUserIcon, beanUserPortrait);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvUserAccount, tvUserAccountAndroidStringAccountFormartBeanUserPhone);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvUserName, tvUserNameAndroidStringNicknameFormatBeanUserNickname);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Both views share one listener, so the presenter's onViewClicked receives the clicked
            // view and must tell the row and the name apart by it.
            this.rlMyAccount.setOnClickListener(presenterOnViewClickedAndroidViewViewOnClickListener);
            this.tvUserName.setOnClickListener(presenterOnViewClickedAndroidViewViewOnClickListener);
        }
    }

    // 获得绑定器(Inflate)
    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and passes the result to bind, which checks the layout tag.
        return bind(inflater.inflate(R.layout.fragment_mine, null, false), bindingComponent);
    }

    // 绑定并获得绑定器
    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil chooses the binding class for the layout; the cast relies on
        // fragment_mine mapping to this class.
        return (FragmentMineBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_mine, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentMineBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    // 绑定Holder视图并获得绑定器
    @NonNull
    public static FragmentMineBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Any other tag, including a null one, throws instead of binding the wrong layout.
        if (!"layout/fragment_mine_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentMineBinding(bindingComponent, view);
    }
    /**
     * Forwards clicks to the presenter's onViewClicked; setValue returns null for a null presenter
     * so no listener gets installed for it.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private MineFragment.Presenter value;
        public OnClickListenerImpl setValue(MineFragment.Presenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null here, because executeBindings installs this object only when
            // setValue returned it for a non-null presenter.
            this.value.onViewClicked(arg0);
        }
    }
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): bean
        flag 2 (0x4L): null
    flag mapping end*/
}
