/*
 * Binds the layout_bojian_filter layout, rooted in a CustomScrollerView, to typed fields for its
 * radio groups, radio buttons, range seek bar, edit texts, switch, loading view and text views. It
 * declares no data variable. The static bind and inflate overloads all reach the constructor,
 * which pulls each view from the mapBindings array and then calls invalidateAll. mDirtyFlags is
 * locked on this object and shared by invalidateAll, hasPendingBindings and executeBindings; it is
 * the binding's only mutable state.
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
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.commonlibs.widget.CustomScrollerView;
import com.android.commonlibs.widget.RangeSeekBar;
import com.android.jinwang.R;
import com.hyphenate.easeui.widget.EaseSwitchButton;
import com.qmuiteam.qmui.widget.QMUILoadingView;

public class LayoutBojianFilterBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView age;
    @NonNull
    public final RangeSeekBar ageSeek;
    @NonNull
    public final FrameLayout areaContainer;
    @NonNull
    public final TextView areaRound;
    @NonNull
    public final LinearLayout areaRoundClick;
    @NonNull
    public final TextView cancel;
    @NonNull
    public final EditText etHobby;
    @NonNull
    public final EditText etJob;
    /**
     * -1 during construction, 1 after invalidateAll, 0 after executeBindings; hasPendingBindings
     * is true whenever it is nonzero.
     */
    private long mDirtyFlags;
    @NonNull
    public final TextView ok;
    @NonNull
    public final QMUILoadingView progressBar;
    @NonNull
    public final RadioButton rbAreaJiamen;
    @NonNull
    public final RadioButton rbAreaLaoxiang;
    @NonNull
    public final RadioButton rbManCheck;
    @NonNull
    public final RadioButton rbOneHour;
    @NonNull
    public final RadioButton rbOneWeek;
    @NonNull
    public final RadioButton rbSexCheck;
    @NonNull
    public final RadioButton rbSixHour;
    @NonNull
    public final RadioButton rbToday;
    @NonNull
    public final RadioButton rbWomanCheck;
    @NonNull
    public final RadioButton rbYesterday;
    @NonNull
    public final RadioGroup rgActive;
    @NonNull
    public final RadioGroup rgAreaType;
    @NonNull
    public final RadioGroup rgSex;
    @NonNull
    public final RelativeLayout rlJustSeeVip;
    @NonNull
    public final EaseSwitchButton switchVip;
    @NonNull
    private final CustomScrollerView rootContainer;
    @NonNull
    private final LinearLayout innerContainer;
    
    static {
        sIncludes = null;
        (sViewsWithIds = new SparseIntArray()).put(R.id.rg_sex, 2);
        LayoutBojianFilterBinding.sViewsWithIds.put(R.id.rb_sex_check, 3);
        LayoutBojianFilterBinding.sViewsWithIds.put(R.id.rb_man_check, 4);
        LayoutBojianFilterBinding.sViewsWithIds.put(R.id.rb_woman_check, 5);
        LayoutBojianFilterBinding.sViewsWithIds.put(R.id.rg_active, 6);
        LayoutBojianFilterBinding.sViewsWithIds.put(R.id.rb_one_hour, 7);
        LayoutBojianFilterBinding.sViewsWithIds.put(R.id.rb_six_hour, 8);
        LayoutBojianFilterBinding.sViewsWithIds.put(R.id.rb_today, 9);
        LayoutBojianFilterBinding.sViewsWithIds.put(R.id.rb_yesterday, 10);
        LayoutBojianFilterBinding.sViewsWithIds.put(R.id.rb_one_week, 11);
        LayoutBojianFilterBinding.sViewsWithIds.put(R.id.area_round_click, 12);
        LayoutBojianFilterBinding.sViewsWithIds.put(R.id.area_round, 13);
        LayoutBojianFilterBinding.sViewsWithIds.put(R.id.progress_bar, 14);
        LayoutBojianFilterBinding.sViewsWithIds.put(R.id.area_container, 15);
        LayoutBojianFilterBinding.sViewsWithIds.put(R.id.age, 16);
        LayoutBojianFilterBinding.sViewsWithIds.put(R.id.age_seek, 17);
        LayoutBojianFilterBinding.sViewsWithIds.put(R.id.et_hobby, 18);
        LayoutBojianFilterBinding.sViewsWithIds.put(R.id.et_job, 19);
        LayoutBojianFilterBinding.sViewsWithIds.put(R.id.rg_area_type, 20);
        LayoutBojianFilterBinding.sViewsWithIds.put(R.id.rb_area_jiamen, 21);
        LayoutBojianFilterBinding.sViewsWithIds.put(R.id.rb_area_laoxiang, 22);
        LayoutBojianFilterBinding.sViewsWithIds.put(R.id.rl_just_see_vip, 23);
        LayoutBojianFilterBinding.sViewsWithIds.put(R.id.switchVip, 24);
        LayoutBojianFilterBinding.sViewsWithIds.put(R.id.cancel, 25);
        LayoutBojianFilterBinding.sViewsWithIds.put(R.id.ok, 26);
    }
    
    public LayoutBojianFilterBinding(@NonNull final DataBindingComponent dataBindingComponent, @NonNull final View view) {
        // The 0 means no observable local fields, so onFieldChange has nothing to handle.
        super(dataBindingComponent, view, 0);
        // All bits set so the binding starts dirty; invalidateAll then narrows it to 1.
        this.mDirtyFlags = -1L;
        // 27 slots for indexes 0 to 26, the last being R.id.ok; any slot mapped at 27 or above
        // needs this count raised.
        final Object[] mapBindings = mapBindings(dataBindingComponent, view, 27, LayoutBojianFilterBinding.sIncludes, LayoutBojianFilterBinding.sViewsWithIds);
        // Each cast assumes the layout's view class at that id. Changing a view's type in the XML
        // without changing the field type throws ClassCastException here.
        this.age = (TextView)mapBindings[16];
        this.ageSeek = (RangeSeekBar)mapBindings[17];
        this.areaContainer = (FrameLayout)mapBindings[15];
        this.areaRound = (TextView)mapBindings[13];
        this.areaRoundClick = (LinearLayout)mapBindings[12];
        this.cancel = (TextView)mapBindings[25];
        this.etHobby = (EditText)mapBindings[18];
        this.etJob = (EditText)mapBindings[19];
        this.rootContainer = (CustomScrollerView)mapBindings[0];
        // Drops the binding tag mapBindings used, so the view's tag is free for app code.
        this.rootContainer.setTag((Object)null);
        this.innerContainer = (LinearLayout)mapBindings[1];
        this.innerContainer.setTag((Object)null);
        this.ok = (TextView)mapBindings[26];
        this.progressBar = (QMUILoadingView)mapBindings[14];
        this.rbAreaJiamen = (RadioButton)mapBindings[21];
        this.rbAreaLaoxiang = (RadioButton)mapBindings[22];
        this.rbManCheck = (RadioButton)mapBindings[4];
        this.rbOneHour = (RadioButton)mapBindings[7];
        this.rbOneWeek = (RadioButton)mapBindings[11];
        this.rbSexCheck = (RadioButton)mapBindings[3];
        this.rbSixHour = (RadioButton)mapBindings[8];
        this.rbToday = (RadioButton)mapBindings[9];
        this.rbWomanCheck = (RadioButton)mapBindings[5];
        this.rbYesterday = (RadioButton)mapBindings[10];
        this.rgActive = (RadioGroup)mapBindings[6];
        this.rgAreaType = (RadioGroup)mapBindings[20];
        this.rgSex = (RadioGroup)mapBindings[2];
        this.rlJustSeeVip = (RelativeLayout)mapBindings[23];
        this.switchVip = (EaseSwitchButton)mapBindings[24];
        // Attaches this binding to the root view, where DataBindingUtil looks it up from the view.
        this.setRootTag(view);
        // Sets flags to 1 and schedules a rebind; no view is set when it runs.
        this.invalidateAll();
    }
    
    @NonNull
    public static LayoutBojianFilterBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static LayoutBojianFilterBinding bind(@NonNull final View view, @Nullable final DataBindingComponent dataBindingComponent) {
        // Requires the root tag "layout/layout_bojian_filter_0". Any other tag, including null,
        // falls to the exception, whose message prints the tag found.
        if ("layout/layout_bojian_filter_0".equals(view.getTag())) {
            return new LayoutBojianFilterBinding(dataBindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    
    @NonNull
    public static LayoutBojianFilterBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        // Uses the app-wide default component set through DataBindingUtil; it may be null if none
        // was set.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static LayoutBojianFilterBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final DataBindingComponent dataBindingComponent) {
        // A null parent with attach false gives an unattached root that the caller must place
        // itself.
        return bind(layoutInflater.inflate(R.layout.layout_bojian_filter, (ViewGroup)null, false), dataBindingComponent);
    }
    
    @NonNull
    public static LayoutBojianFilterBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean b) {
        return inflate(layoutInflater, viewGroup, b, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static LayoutBojianFilterBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean b, @Nullable final DataBindingComponent dataBindingComponent) {
        // When b is true the new view is added to viewGroup. The cast relies on the library
        // mapping this layout id to this class.
        return (LayoutBojianFilterBinding)DataBindingUtil.inflate(layoutInflater, R.layout.layout_bojian_filter, viewGroup, b, dataBindingComponent);
    }
    
    @Override
    public boolean hasPendingBindings() {
        // Synchronized so a flag written on another thread is visible here.
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This layout's mask uses only bit 1 (value 1); the assignment discards earlier bits.
            this.mDirtyFlags = 1L;
        }
        // Outside the lock, since requestRebind only schedules executeBindings.
        this.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        // No observed fields exist, so false: no field change can dirty this binding.
        return false;
    }
    
    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Takes and clears the mask in one locked step; the copy is unused and no view is
            // updated.
            final long mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }
    
    @Override
    public boolean setVariable(final int n, @Nullable final Object o) {
        // Returns true for every id and ignores the value, so callers cannot tell from the result
        // whether the variable exists.
        return true;
    }
}
