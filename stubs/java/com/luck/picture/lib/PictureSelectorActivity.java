/**
 * Stand-in for PictureSelector's selection screens (library not served for the support library; gallery and
 * camera are devices): asks the device's storage for images or videos (ACTION_GET_CONTENT), copies each
 * chosen file into the app's cache dir and answers RESULT_OK with the preselection followed by the new files
 * as LocalMedia (read by PictureSelector.obtainMultipleResult), or RESULT_CANCELED when nothing was chosen.
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.webkit.MimeTypeMap;
import android.widget.TextView;
import android.widget.Toast;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class PictureSelectorActivity extends Activity {
    static final String EXTRA_MIME_TYPE = "picture_mime_type";
    static final String EXTRA_MAX_SELECT_NUM = "picture_max_select_num";
    static final String EXTRA_VIDEO_MAX_SECOND = "picture_video_max_second";
    static final String EXTRA_SELECTION = "picture_selection";
    private static final int REQUEST_GET_CONTENT = 1;

    private int mMimeType;
    private int mMaxSelectNum;
    private int mVideoMaxSecond;
    private ArrayList<LocalMedia> mSelection;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        mMimeType = intent.getIntExtra(EXTRA_MIME_TYPE, PictureMimeType.ofImage());
        mMaxSelectNum = intent.getIntExtra(EXTRA_MAX_SELECT_NUM, 1);
        mVideoMaxSecond = intent.getIntExtra(EXTRA_VIDEO_MAX_SECOND, 0);
        mSelection = (ArrayList<LocalMedia>) intent.getSerializableExtra(EXTRA_SELECTION);
        if (mSelection == null) {
            mSelection = new ArrayList<>();
        }
        TextView hint = new TextView(this);
        hint.setGravity(Gravity.CENTER);
        hint.setText(isVideo() ? "请选择视频" : "请选择图片");
        setContentView(hint);
        if (savedInstanceState != null) {
            return;
        }
        int remaining = mMaxSelectNum - mSelection.size();
        if (remaining <= 0) {
            Toast.makeText(this, "最多只能选择" + mMaxSelectNum + "个", Toast.LENGTH_SHORT).show();
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        // PictureSelector shows its own album grid. This stub instead hands the choice to
        // whichever app answers ACTION_GET_CONTENT. That app may ignore EXTRA_ALLOW_MULTIPLE or
        // return more files than remain, so the count limit is only enforced afterwards, when the
        // results are copied.
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.setType(isVideo() ? "video/*" : "image/*");
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        if (remaining > 1) {
            pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        try {
            startActivityForResult(pick, REQUEST_GET_CONTENT);
        } catch (ActivityNotFoundException e) {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_GET_CONTENT) {
            return;
        }
        List<Uri> uris = new ArrayList<>();
        if (resultCode == RESULT_OK && data != null) {
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    if (clip.getItemAt(i).getUri() != null) {
                        uris.add(clip.getItemAt(i).getUri());
                    }
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
        }
        ArrayList<LocalMedia> result = new ArrayList<>(mSelection);
        int added = 0;
        for (Uri uri : uris) {
            if (result.size() >= mMaxSelectNum) {
                break;
            }
            // PictureSelector answers with the paths of the chosen media where they are stored.
            // This stub answers with paths of new copies in its cache folder, named by time and by
            // the index among the files added so far.
            LocalMedia media = copyToCache(uri, added);
            if (media != null) {
                result.add(media);
                added++;
            }
        }
        if (added == 0) {
            setResult(RESULT_CANCELED);
        } else {
            Intent answer = new Intent();
            answer.putExtra(PictureSelector.EXTRA_RESULT_SELECTION, result);
            setResult(RESULT_OK, answer);
        }
        finish();
    }

    private boolean isVideo() {
        return mMimeType == PictureMimeType.ofVideo();
    }

    /**
     * Copies one chosen file into cache/picture_selector; null if it can't be read or is too long a video.
     */
    private LocalMedia copyToCache(Uri uri, int index) {
        String type = getContentResolver().getType(uri);
        if (TextUtils.isEmpty(type)) {
            type = isVideo() ? "video/mp4" : "image/jpeg";
        }
        String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(type);
        if (TextUtils.isEmpty(ext)) {
            ext = isVideo() ? "mp4" : "jpg";
        }
        File dir = new File(getCacheDir(), "picture_selector");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return null;
        }
        File file = new File(dir, System.currentTimeMillis() + "_" + index + "." + ext);
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                throw new IOException("no stream for " + uri);
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (IOException | SecurityException e) {
            file.delete();
            return null;
        }
        long duration = isVideo() ? videoDuration(file) : 0L;
        if (isVideo() && mVideoMaxSecond > 0 && duration > mVideoMaxSecond * 1000L) {
            file.delete();
            Toast.makeText(this, "视频不能超过" + mVideoMaxSecond + "秒", Toast.LENGTH_SHORT).show();
            return null;
        }
        return new LocalMedia(file.getAbsolutePath(), duration, mMimeType, type);
    }

    private static long videoDuration(File file) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(file.getAbsolutePath());
            String ms = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return ms == null ? 0L : Long.parseLong(ms);
        } catch (RuntimeException e) {
            return 0L;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
