package com.android.databinding.library.baseAdapters;

public final class R {
	public static final class id {
		public static final int dataBinding = 0x7f080138;
		public static final int onAttachStateChangeListener = 0x7f080363;
		public static final int onDateChanged = 0x7f080364;
		public static final int textWatcher = 0x7f0804fb;
	}
}
