/*
 * Activity that fetches the contact list from the app API and shows it with the same ordering as
 * ContactListFragment. It returns the tapped user's username to the caller as the "username" extra
 * with RESULT_OK. The adapter and click listener are created only after a successful response, so
 * before that, or on error, the list stays empty.
 */
package com.android.jinwang.chat.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.commonlibs.net.ApiObserver;
import com.android.commonlibs.rx.RxSchedulersHelper;
import com.android.jinwang.R;
import com.android.jinwang.api.ApiClient;
import com.android.jinwang.chat.EmUtils;
import com.hyphenate.easeui.adapter.EaseContactAdapter;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.widget.EaseSidebar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressLint("Registered")
public class PickContactNoCheckboxActivity extends BaseActivity {
	protected EaseContactAdapter contactAdapter;
	private List<EaseUser> contactList;
	private ListView mListView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.em_activity_pick_contact_no_checkbox);
		mListView = (ListView) findViewById(R.id.list);
		EaseSidebar sidebar = (EaseSidebar) findViewById(R.id.sidebar);
		sidebar.setListView(mListView);
		// Created before the request so the success callback always has a list to fill.
		contactList = new ArrayList<>();
		getContactList();

	}

	protected void onListItemClick(int position) {
		// The username is read from the adapter at the tapped position, and the activity closes at
		// once.
		setResult(RESULT_OK, new Intent().putExtra("username", ((EaseUser) contactAdapter.getItem(position)).getUsername()));
		finish();
	}

	@Override
	public void back(View view) {
		finish();
	}

	private void getContactList() {
		ApiClient.getContactApi().index()
				.compose(RxSchedulersHelper.io_main())
				.subscribe(new ApiObserver<List<EaseUser>>() {
					@Override
					protected void onApiSuccess(List<EaseUser> data, String msg) {
						// The result is saved locally and sorted with the same comparator as
						// ContactListFragment: "#" last, then nick within a letter.
						contactList.clear();
						contactList.addAll(data);
						EmUtils.saveEaseUser(data);
						Collections.sort(contactList, (lhs, rhs) -> {
							if (lhs.getInitialLetter().equals(rhs.getInitialLetter())) {
								return lhs.getNick().compareTo(rhs.getNick());
							} else {
								if ("#".equals(lhs.getInitialLetter())) {
									return 1;
								} else if ("#".equals(rhs.getInitialLetter())) {
									return -1;
								}
								return lhs.getInitialLetter().compareTo(rhs.getInitialLetter());
							}
						});

						// A new adapter is made on each successful load, and the click listener is
						// attached only here.
						contactAdapter = new EaseContactAdapter(PickContactNoCheckboxActivity.this, R.layout.ease_row_contact, contactList);
						mListView.setAdapter(contactAdapter);
						mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
							@Override
							public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
								onListItemClick(position);
							}
						});
					}

				});
	}

}
