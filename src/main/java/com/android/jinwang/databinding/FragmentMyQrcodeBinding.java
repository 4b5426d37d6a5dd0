/*
 * Binds the fragment_my_qrcode layout, a root LinearLayout holding one ImageView whose picture is
 * loaded from a string by MineBindingAdapter.loadAvatar. The constructor looks up the views once
 * with mapBindings. Setters record each change as a bit in mDirtyFlags and request a rebind.
 * executeBindings later takes those bits under the lock and reloads the image only when the QR
 * code or a full invalidation is pending. The presenter variable is stored and returned, but no
 * binding reads it. The static inflate and bind methods are the entry points, and bind accepts
 * only a view carrying this layout's root tag.
 */
package com.android.jinwang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.commonlibs.databinding.MineBindingAdapter;
import com.android.jinwang.R;
import com.android.jinwang.ui.fragment.user.MyQrCodeFragment;

public class FragmentMyQrcodeBinding extends ViewDataBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds = null;
	@NonNull
	private final LinearLayout mboundView0;
	@NonNull
	public final ImageView qrCode;
    @Nullable
    private MyQrCodeFragment.Presenter mPresenter;
    @Nullable
    private String mQrCode;
    
    public FragmentMyQrcodeBinding(@NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
        super(bindingComponent, root, 0);
        // mapBindings walks the root and fills an array of 2 slots: slot 0 is the root layout and
        // slot 1 the image. The markers in the views' tags have served their purpose once the
        // views are found, so those tags are cleared.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.qrCode = (ImageView) bindings[1];
        this.qrCode.setTag(null);
        setRootTag(root);
        // invalidate any pending expressions
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the flag tied to no variable. It is set so that executeBindings' mask 0x6
                // matches it (0x4 & 0x6 = 0x4), and the image is reloaded even if setQrCode was
                // never called.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flags are read under the same lock the setters use, so a pending change made on
            // another thread is seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 6 selects the presenter and 7 the QR code string, the same number setQrCode passes to
        // notifyPropertyChanged. Any other id returns false, so the caller can tell the variable
        // was not taken.
        if (6 == variableId) {
            setPresenter((MyQrCodeFragment.Presenter) variable);
        }
        else if (7 == variableId) {
            setQrCode((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(@Nullable MyQrCodeFragment.Presenter Presenter) {
        // Only stored: it sets no dirty bit and requests no rebind, since executeBindings never
        // reads the presenter.
        this.mPresenter = Presenter;
        
    }
    @Nullable
    public MyQrCodeFragment.Presenter getPresenter() {
        return mPresenter;
    }

    public void setQrCode(@Nullable String QrCode) {
        this.mQrCode = QrCode;
        synchronized(this) {
            // Bit 0x2 marks the QR code as changed. The property notice goes out, and then
            // requestRebind schedules executeBindings to apply the bit.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Nullable
    public String getQrCode() {
        return mQrCode;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags in one locked step keeps the bits from any setter
            // that runs during this pass for the next pass, so they are not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String qrCode = mQrCode;

        // 0x6 covers the QR code bit (0x2) and full invalidation (0x4), while the presenter bit
        // 0x1 alone does nothing. For example, flags 0x2 give 0x2 & 0x6 = 0x2 and the image loads.
        // A null string is handed to loadAvatar unchanged.
        if ((dirtyFlags & 0x6L) != 0) {
                    MineBindingAdapter.loadAvatar(this.qrCode, qrCode);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): qrCode
        flag 2 (0x4L): null
    flag mapping end*/

	@NonNull
	public static FragmentMyQrcodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		// Uses the default binding component.
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static FragmentMyQrcodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
		// DataBindingUtil inflates the layout, attaches it to root only when attachToRoot is true,
		// and returns the binding built for it.
		return (FragmentMyQrcodeBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_my_qrcode, root, attachToRoot, bindingComponent);
	}

	@NonNull
	public static FragmentMyQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static FragmentMyQrcodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
		// Inflates with no parent and then goes through bind, so the root-tag check still applies.
		return bind(inflater.inflate(R.layout.fragment_my_qrcode, null, false), bindingComponent);
	}

	@NonNull
	public static FragmentMyQrcodeBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static FragmentMyQrcodeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
		// Only a view inflated from this layout carries this root tag. A null or different tag
		// fails equals and throws, and the message includes the tag that was found.
		if (!"layout/fragment_my_qrcode_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
		}
		return new FragmentMyQrcodeBinding(bindingComponent, view);
	}
}
