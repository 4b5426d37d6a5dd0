/*
 * Plain holder for a video's ID, title, size, file path and duration.
 */
package com.android.jinwang.chat.domain;

public class VideoEntity {

	public int ID;
	public String title;
	public int size;
	public String filePath;
	public int duration;

}
