/*
 * A multi-line version of the edit page: it takes a title, hint and starting text as arguments and
 * edits them in a plain EditText rather than a text input layout. On save it pops with result 0
 * and no bundle if the text equals the starting text, and otherwise with -1 and the text under
 * data.
 */
package com.android.jinwang.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.android.commonlibs.base.BaseTopbarFragment;
import com.android.jinwang.R;
import com.android.jinwang.databinding.FragmentEditMultiLineBinding;

public class EditMultiLineFragment extends BaseTopbarFragment<FragmentEditMultiLineBinding> {

    private Presenter mPresenter;

    public static EditMultiLineFragment newInstance(String title, String hint, String text) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("hint", hint);
        args.putString("text", text);
        EditMultiLineFragment fragment = new EditMultiLineFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_edit_multi_line;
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
                            // Editing the text and then restoring the original still counts as
                            // unchanged, so the caller gets 0 and no data.
                            if (getInputText(mDataBinding.edit).equals(getArguments().getString("text"))) {
                                setFragmentResult(0, null);
                                pop();
                                return;
                            }
                            Bundle bundle = new Bundle();
                            // The edited text goes under data, the same key EditFragment uses.
                            bundle.putString("data", getInputText(mDataBinding.edit));
                            setFragmentResult(-1, bundle);
                            pop();
                        });

        mDataBinding.edit.setHint(getArguments().getString("hint"));
        // The starting text is also the baseline the save button compares against.
        mDataBinding.edit.setText(getArguments().getString("text"));

    }

    @Override
    protected void initData() {

    }

    public class Presenter {
        public void onViewClicked(View view) {

        }
    }
}
