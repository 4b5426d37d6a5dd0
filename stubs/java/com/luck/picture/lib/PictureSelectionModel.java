/**
 * Stand-in for PictureSelector's PictureSelectionModel (library not served for the support library): the
 * options the callers chain. The stand-in selector honours the media kind, the maximum count, the
 * preselection and the longest video; it neither crops, compresses, previews nor records, so those
 * options are accepted and have no effect.
 */
package com.luck.picture.lib;

import android.content.Intent;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class PictureSelectionModel {
    private final PictureSelector mSelector;
    private final int mMimeType;
    private final boolean mCamera;
    private int mMaxSelectNum = 1;
    private int mVideoMaxSecond;
    private List<LocalMedia> mSelection;

    PictureSelectionModel(PictureSelector selector, int mimeType, boolean camera) {
        mSelector = selector;
        mMimeType = mimeType;
        mCamera = camera;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        mMaxSelectNum = maxSelectNum;
        return this;
    }

    public PictureSelectionModel isCamera(boolean isCamera) {
        return this;
    }

    public PictureSelectionModel sizeMultiplier(float sizeMultiplier) {
        return this;
    }

    public PictureSelectionModel enableCrop(boolean enableCrop) {
        return this;
    }

    public PictureSelectionModel compress(boolean compress) {
        return this;
    }

    public PictureSelectionModel selectionMedia(List<LocalMedia> selection) {
        mSelection = selection;
        return this;
    }

    public PictureSelectionModel freeStyleCropEnabled(boolean enabled) {
        return this;
    }

    public PictureSelectionModel withAspectRatio(int x, int y) {
        return this;
    }

    public PictureSelectionModel previewVideo(boolean previewVideo) {
        return this;
    }

    public PictureSelectionModel recordVideoSecond(int seconds) {
        return this;
    }

    public PictureSelectionModel videoMaxSecond(int seconds) {
        mVideoMaxSecond = seconds;
        return this;
    }

    public PictureSelectionModel videoQuality(int quality) {
        return this;
    }

    public void forResult(int requestCode) {
        if (mSelector.getActivity() == null) {
            return;
        }
        Intent intent = new Intent(mSelector.getActivity(), PictureSelectorActivity.class);
        intent.putExtra(PictureSelectorActivity.EXTRA_MIME_TYPE, mMimeType);
        // A camera shot is always one file.
        intent.putExtra(PictureSelectorActivity.EXTRA_MAX_SELECT_NUM, mCamera ? 1 : mMaxSelectNum);
        intent.putExtra(PictureSelectorActivity.EXTRA_VIDEO_MAX_SECOND, mVideoMaxSecond);
        // Copied now: the caller's list may change before the answer comes.
        ArrayList<LocalMedia> selection = new ArrayList<>();
        if (mSelection != null && !mCamera) {
            selection.addAll(mSelection);
        }
        intent.putExtra(PictureSelectorActivity.EXTRA_SELECTION, selection);
        mSelector.startForResult(intent, requestCode);
    }
}
