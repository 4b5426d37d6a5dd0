/*
 * Static helpers that start the image and video picker, the camera, the QR scanner and the city
 * picker for a result, and that turn picker results into file paths. Other helpers wrap HTML
 * fragments into a full page, size views by a height-to-width ratio of the screen width, and call
 * the clipboard, dialer, task and process services. The picker helpers use fixed request codes:
 * 4096 for gallery images, 4097 for the camera and 2457 for video. The calling fragment must match
 * these codes when the result comes back and then read the chosen paths with getImgPath. The edit
 * helpers turn a comma-separated list of image URLs into LocalMedia entries and later split the
 * paths by their http prefix, which separates those URLs from newly picked images.
 */
package com.android.jinwang.base;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.android.commonlibs.cache.ACache;
import com.android.jinwang.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.uuzuche.lib_zxing.activity.CaptureActivity;
import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.zaaach.citypicker.CityPickerActivity;

import java.util.ArrayList;
import java.util.List;

public class BaseUtils {
    /**
     * Gallery pick of up to num images with the camera entry, free-style cropping and compression
     * on; mSelectedList preselects earlier choices, and the result comes back under request code
     * 4096.
     */
    public static void selectPicture(Fragment fragment, int num, List<LocalMedia> mSelectedList) {
        PictureSelector.create(fragment)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(num)
                .isCamera(true)
                .sizeMultiplier(0.5f)
                .enableCrop(true)
                .compress(true)
                .selectionMedia(mSelectedList)
                .freeStyleCropEnabled(true)
                .forResult(4096);
    }

    /**
     * Same as the four-argument version, except that flag turns cropping on or off.
     */
    public static void selectPicture(Fragment fragment, int num, boolean flag, List<LocalMedia> mSelectedList) {
        PictureSelector.create(fragment)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(num)
                .isCamera(true)
                .sizeMultiplier(0.5f)
                .enableCrop(flag)
                .compress(true)
                .selectionMedia(mSelectedList)
                .freeStyleCropEnabled(true)
                .forResult(4096);
    }

    /**
     * The crop box is held to the x:y aspect ratio instead of free-style, so 1 and 1 give a square
     * crop.
     */
    public static void selectPicture(Fragment fragment, int num, int x, int y, List<LocalMedia> mSelectedList) {
        PictureSelector.create(fragment)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(num)
                .isCamera(true)
                .sizeMultiplier(0.5f)
                .enableCrop(true)
                .compress(true)
                .freeStyleCropEnabled(false)
                .withAspectRatio(x, y)
                .selectionMedia(mSelectedList)
                .forResult(4096);
    }

    /**
     * Opens the camera directly, and the result uses code 4097 rather than 4096, so a screen that
     * offers both gallery and camera must handle both codes.
     */
    public static void launchCamera(Fragment fragment, boolean isCut) {
        PictureSelector.create(fragment)
                .openCamera(PictureMimeType.ofImage())
                .enableCrop(isCut)
                .compress(true)
                .freeStyleCropEnabled(true)
                .forResult(4097);
    }

    public static void launchCamera(Fragment fragment, boolean isCut, int x, int y) {
        PictureSelector.create(fragment)
                .openCamera(PictureMimeType.ofImage())
                .enableCrop(isCut)
                .compress(true)
                .freeStyleCropEnabled(true)
                .withAspectRatio(x, y)
                .freeStyleCropEnabled(false)
                .forResult(4097);
    }

    /**
     * Picks or records a single video, with both the recording limit and the maximum video length
     * set to time seconds; the result uses code 2457.
     */
    public static void selectVideo(Fragment fragment, int time) {
        PictureSelector.create(fragment)
                .openGallery(PictureMimeType.ofVideo())
                .previewVideo(true)
                .isCamera(true)
                .maxSelectNum(1)
                .recordVideoSecond(time)
                .videoMaxSecond(time)
                .videoQuality(1)
                .forResult(2457);
    }

    /**
     * 获取图片列表
     *
     * @param data data
     * @return img path
     */
    public static List<String> getImgPath(Intent data) {
        // Each picked item gives one path, chosen in order: the compressed file, then the cropped
        // file, then the original. A missing or empty result gives an empty list, never null.
        List<String> mPath = new ArrayList<>();
        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
        if (selectList != null && selectList.size() > 0) {
            for (int i = 0; i < selectList.size(); i++) {
                LocalMedia localMedia = selectList.get(i);
                if (localMedia.isCompressed()) {
                    mPath.add(localMedia.getCompressPath());
                } else if (localMedia.isCut()) {
                    mPath.add(localMedia.getCutPath());
                } else {
                    mPath.add(localMedia.getPath());
                }
            }
        }
        return mPath;
    }

    /**
     * 获取图片列表
     *
     * @param selectList localList
     * @return img path
     */
    public static List<String> getImgPath(List<LocalMedia> selectList) {
        // Same path choice as the Intent version, applied to a list the caller already holds.
        List<String> mPath = new ArrayList<>();
        if (selectList != null && selectList.size() > 0) {
            for (int i = 0; i < selectList.size(); i++) {
                LocalMedia localMedia = selectList.get(i);
                if (localMedia.isCompressed()) {
                    mPath.add(localMedia.getCompressPath());
                } else if (localMedia.isCut()) {
                    mPath.add(localMedia.getCutPath());
                } else {
                    mPath.add(localMedia.getPath());
                }
            }
        }
        return mPath;
    }

    /**
     * 将网络图片地址转化为本地String,便于编辑
     * @param imgUrls
     * @return
     */
    public static List<LocalMedia> netImgUrlToLocalForEdit(String imgUrls) {
        List<LocalMedia> imgPath = new ArrayList<>();
        // Splits on commas, so "a.jpg,b.jpg" gives two LocalMedia entries, while null or an empty
        // string gives an empty list.
        if (!TextUtils.isEmpty(imgUrls)) {
            String[] s = TextUtils.split(imgUrls, ",");
            if (s.length > 0) {
                for (String l : s) {
                    imgPath.add(new LocalMedia(l,0L,0,null));
                }
            }
        }
        return imgPath;
    }


    public static List<String> getLocalImgPathForEdit(List<LocalMedia> localMediaList) {
        List<String> imgStrings = getImgPath(localMediaList);
        List<String> imgPath = new ArrayList<>();
        for (int i = 0; i < imgStrings.size(); i++) {
            // Keeps only paths that do not start with http, which leaves out entries made from
            // URLs; an https URL is also left out, because it starts with http.
            if (!imgStrings.get(i).startsWith("http")){
                imgPath.add(imgStrings.get(i));
            }
        }
        return imgPath;
    }

    public static List<String> getNetImagePathsForEdit(List<LocalMedia> localMediaList) {
        List<String> imgStrings = getImgPath(localMediaList);
        List<String> imgPath = new ArrayList<>();
        for (int i = 0; i < imgStrings.size(); i++) {
            // The complement of getLocalImgPathForEdit: only paths starting with http or https, so
            // the two lists together hold every path from getImgPath.
            if (imgStrings.get(i).startsWith("http")){
                imgPath.add(imgStrings.get(i));
            }
        }
        return imgPath;
    }

    /**
     * The result has the form html, head, then body holding the content followed by the script.
     * The head sets a device-width viewport and CSS that limits images to the page width. The
     * script sets the same limit on each img element's inline style when the end of the body is
     * parsed.
     */
    public static String getHtmlData(String htmlStr1) {
        StringBuilder htmlStr = new StringBuilder()
                .append("<head>")
                .append("<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> ")
                .append("<style>img{max-width: 100%; width:auto; height:auto;}  body{margin:0;padding:0;}</style>")
                .append("</head>");
        String js = getJsData();
        String html = htmlStr + "<body>" + htmlStr1 + js + "</body></html>";
        return "<html>" + html;
    }

    private static String getJsData() {
        StringBuilder js = new StringBuilder();
        js.append("<script>")
                .append("(function(){")
                .append("var objs = document.getElementsByTagName(\"img\"); ")
                .append("for(var i=0;i<objs.length;i++){")
                .append("objs[i].style.maxWidth = \"100%\"; ")
                .append("objs[i].style.height = \"auto\";")
                .append("}")
                .append("})()")
                .append("</script>");
        return js.toString();
    }

    private static String getHTML(String detail) {
        if (TextUtils.isEmpty(detail)) {
            return "";
        } else {
            StringBuilder result = new StringBuilder();
            // Splitting on the img src prefix leaves the text before the first image in element 0
            // and one piece per image after it. Each later piece gets the prefix back, with the
            // server address put in front when the path does not begin with http. Example: a,
            // image x.png splits into "a" and a piece starting with x.png, which becomes an
            // absolute path. Text with no image is returned unchanged.
            String[] temp_arr = detail.split("<img src=\"");
            StringBuilder str = new StringBuilder();
            if (temp_arr.length > 1) {
                for (int j = 0; j < temp_arr.length; j++) {
                    if (j != 0) {
                        String str2 = temp_arr[j];
                        String str3 = str2.substring(0, 4);
                        // relative image paths get the server address prepended
                        if (!str3.equals("http")) {
                            temp_arr[j] = "<img src=\"http://app.example/" + temp_arr[j];
                        } else {
                            temp_arr[j] = "<img src=\"" + temp_arr[j];
                        }
                    }
                }
                for (String str4 : temp_arr) {
                    str = str.append(str4);
                }
                result = result.append(str.toString());
                if (!TextUtils.isEmpty(result)) {
                    detail = result.toString();
                }
            }
        }
        return detail;
    }

    /**
     * Keeps the city that the city picker (started for request 4098) answers, with
     * UserHelper.saveCity; requests send it as region_name from then on.
     */
    public static void savePickedCity(int requestCode, int resultCode, Intent data) {
        if (requestCode == 4098 && resultCode == Activity.RESULT_OK) {
            UserHelper.saveCity(data.getStringExtra(CityPickerActivity.KEY_PICKED_CITY));
        }
    }

    public static void captcherQrCOde(Fragment fragment) {
        Intent intent = new Intent(fragment.getContext(), CaptureActivity.class);
        // Starts the scanner screen with request code 0x4, and the scan result comes back to this
        // fragment's onActivityResult.
        fragment.startActivityForResult(intent, 0x4);
    }

    /**
     * 生成二维码 要转换的地址
     *
     * @param content
     * @return
     */
    public static Bitmap generaterQrCodeImage(String content) {
        // Produces a square 400 by 400 pixel image; the null argument means no logo is drawn in
        // the middle.
        return CodeUtils.createImage(content, 400, 400, null);
    }

    public static void showCallDialog(Activity activity, String phone) {
        new QMUIDialog.MessageDialogBuilder(activity)
                .setMessage(phone)
                .addAction(R.string.cancel, (dialog, index) -> dialog.dismiss())
                .addAction(R.string.ok, (dialog, index) -> {
                    dialog.dismiss();
                    // ACTION_DIAL only opens the dialer with the number filled in, and the user
                    // still has to place the call.
                    Uri uri = Uri.parse("tel:" + phone);
                    Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                    activity.startActivity(intent);
                })
                .show();
    }

    /**
     * 判断当前任务栈中是否只有一个 Activity
     */
    public static boolean isSingleActivity(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> list = null;
        try {
            // Asks for at most the top task, and numRunning counts the running activities in it;
            // if the call throws SecurityException, the method returns false.
            list = am.getRunningTasks(1);
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        if ((list != null) && (list.size() >= 1)) {
            return list.get(0).numRunning == 1;
        }
        return false;
    }

    public static void copyUrl(Context c, String content) {

        ClipboardManager cm = (ClipboardManager) c
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // Puts the text on the system clipboard, then confirms with a short toast.
        cm.setText(content);
        Toast.makeText(c, "复制成功", Toast.LENGTH_SHORT).show();
    }

    public static void setViewHeightRadio(Context context, View view, float rag) {
        setViewHeightRadio(context, view, rag, 0);
    }

    public static void setViewHeightRadio(Context context, View view, float rag, float left) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int w_screen = dm.widthPixels;
        // Height is rag times (screen width minus left), cut down to an int, and the view's width
        // is left as it is. Example: on a 1080-pixel-wide screen with ratio 0.6, left 0 gives 648
        // and left 80 gives 0.6 × 1000 = 600.
        lp.height = (int) (rag * (w_screen - left));
        view.setLayoutParams(lp);
    }

    /**
     * return 0.6 height/width
     */
    public static float getBannerRadio() {
        return 0.6f;
    }

    /**
     * return 0.46666667 height/width
     */
    public static float getShopPicRadio() {
        // On a 1080-pixel-wide screen this ratio gives a height of 504.
        return 0.46666667f;
    }

    /**
     * return 1 height/width
     */
    public static float getGoodsPicRadio() {
        return 1f;
    }

    public static void saveBitmap(Context context, String key, String url) {
        // Loads in the background, so the method returns before the image arrives; the bitmap is
        // stored in ACache under key only when onResourceReady delivers a non-null bitmap.
        Glide.with(context)
                .asBitmap()
                .load(url)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        if (resource != null) {
                            ACache.get(context).put(key, resource);
                        }
                    }
                });
    }

    /**
     * @param cxt
     * @param pid
     * @return 根据Pid得到进程真实名字
     */
    public static String getProcessName(Context cxt, int pid) {
        // Compares pid with each running app process; returns an empty string when the process
        // list is null or no entry matches.
        ActivityManager am = (ActivityManager) cxt.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningApps = am.getRunningAppProcesses();
        if (runningApps == null) {
            return "";
        }
        for (ActivityManager.RunningAppProcessInfo procInfo : runningApps) {
            if (procInfo.pid == pid) {
                return procInfo.processName;
            }
        }
        return "";
    }
}
