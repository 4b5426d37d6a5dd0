/**
 * Stand-in for EaseUI's EaseBaseFragment (Hyphenate UI kit not served): a support Fragment whose
 * layout has an EaseTitleBar (id ease_stub_title_bar); once the view exists it calls initView
 * (find views) and then setUpView (fill them).
 */
package com.hyphenate.easeui.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.hyphenate.easeui.R;
import com.hyphenate.easeui.widget.EaseTitleBar;

public abstract class EaseBaseFragment extends Fragment {
    protected EaseTitleBar titleBar;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        titleBar = getView().findViewById(R.id.ease_stub_title_bar);
        initView();
        setUpView();
    }

    public void hideTitleBar() {
        if (titleBar != null) {
            titleBar.setVisibility(View.GONE);
        }
    }

    protected abstract void initView();

    protected abstract void setUpView();
}
