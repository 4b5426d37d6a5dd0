/*
 * A single-line text editor page, opened with a title, hint and starting text, that reports the
 * edited text back to the fragment that started it. Saving pops the page with result -1 and the
 * new text under the key data, or with result 0 and no bundle when the text is unchanged.
 */
package com.android.jinwang.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.android.commonlibs.base.BaseTopbarFragment;
import com.android.jinwang.R;
import com.android.jinwang.databinding.FragmentEditBinding;

public class EditFragment extends BaseTopbarFragment<FragmentEditBinding> {

    private Presenter mPresenter;

    public static EditFragment newInstance(String title, String hint, String text) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("hint", hint);
        args.putString("text", text);
        EditFragment fragment = new EditFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_edit;
    }

    @Override
    protected void initUI() {
        super.initUI();
        mPresenter = new Presenter();
        mDataBinding.setPresenter(mPresenter);

        mBaseBinding.topbar.setTitle(getArguments().getString("title"));

        mBaseBinding.topbar.addRightTextButton(R.string.save, R.id.topbar_right_action_button)
                .setOnClickListener(
                        v -> {
                            // The input is compared with the original text argument, so editing
                            // and then restoring the original counts as unchanged and returns 0.
                            if (getInputText(mDataBinding.textInputLayout.getEditText()).equals(getArguments().getString("text"))) {
                                setFragmentResult(0, null);
                                pop();
                                return;
                            }
                            Bundle bundle = new Bundle();
                            bundle.putString("data", getInputText(mDataBinding.textInputLayout.getEditText()));
                            // -1 matches Activity.RESULT_OK; the caller reads the new value from
                            // the data key.
                            setFragmentResult(-1, bundle);
                            pop();
                        });

        mDataBinding.textInputLayout.setHint(getArguments().getString("hint"));
        // The starting text is also the baseline for the unchanged check on save.
        mDataBinding.textInputLayout.getEditText().setText(getArguments().getString("text"));

    }

    @Override
    protected void initData() {

    }

    public class Presenter {
        public void onViewClicked(View view) {

        }
    }


}
