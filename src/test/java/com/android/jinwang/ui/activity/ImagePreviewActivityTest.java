/*
 * Checks the full-screen image preview opened from an image grid and in edit mode. The tests read
 * the one-based index label, the pager position and the result handed back after a delete. Image
 * URLs point at files under the backend's base URL and are built by images().
 */
package com.android.jinwang.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.jinwang.AppTest;
import com.android.jinwang.R;
import com.android.jinwang.ui.adapter.ImageGridAdapter;
import com.android.jinwang.utils.JinwangUIHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;

import me.yokeyword.fragmentation.SupportFragment;

/** J149: preview images full-screen (ImagePreviewActivity). */
public class ImagePreviewActivityTest extends AppTest {

    @Test
    public void aTappedGridImageOpensThePreviewAtItAndATapCloses() {
        openMain();
        ImageGridAdapter grid = new ImageGridAdapter(main, images("a", "b", "c"));
        // Tapping the grid cell at position 1 starts the preview at that image; the label is
        // one-based, so it reads 2/3.
        grid.getView(1, null, new FrameLayout(main)).performClick();
        ImagePreviewActivity preview = Robolectric.buildActivity(ImagePreviewActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        idle();
        assertEquals("2/3", ((TextView) preview.findViewById(R.id.image_index_text)).getText().toString());
        // Opened from the grid, the preview hides its delete button.
        assertEquals(View.GONE, preview.findViewById(R.id.image_delete_btn).getVisibility());
        ViewPager pager = preview.findViewById(R.id.image_pager);
        assertEquals(1, pager.getCurrentItem());
        // Moving the pager to item 2 updates the label to 3/3 with no idle in between.
        pager.setCurrentItem(2);
        assertEquals("3/3", ((TextView) preview.findViewById(R.id.image_index_text)).getText().toString());
        waitFor("the pages", () -> pager.getChildCount() > 0);
        // A tap on a page closes the preview.
        pager.getChildAt(0).performClick();
        assertTrue(preview.isFinishing());
    }

    @Test
    public void inEditModeDeletingReturnsTheImagesLeft() {
        openMain();
        JinwangUIHelper.startImagePreview((SupportFragment) main.getTopFragment(), images("a", "b"), 0,
                new View(main), true);
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        // A request started from a support fragment carries the fragment's index in the upper 16
        // bits of the request code, so only the low half, the preview's code 6, is compared.
        assertEquals(6, started.requestCode & 0xffff);
        ImagePreviewActivity preview = Robolectric.buildActivity(ImagePreviewActivity.class, started.intent).setup().get();
        idle();
        View delete = preview.findViewById(R.id.image_delete_btn);
        // Deleting image 0 leaves b, which is returned at once as RESULT_OK under image_urls, and
        // the preview stays open while images remain.
        delete.performClick();
        ShadowActivity shadow = shadowOf(preview);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals(images("b"), shadow.getResultIntent().getStringArrayListExtra("image_urls"));
        assertEquals("1/1", ((TextView) preview.findViewById(R.id.image_index_text)).getText().toString());
        assertFalse(preview.isFinishing());
        delete.performClick();
        // Deleting the last image returns an empty list and closes the preview.
        assertTrue(shadow.getResultIntent().getStringArrayListExtra("image_urls").isEmpty());
        assertTrue(preview.isFinishing());
    }

    private ArrayList<String> images(String... names) {
        ArrayList<String> urls = new ArrayList<>();
        for (String name : Arrays.asList(names)) {
            // Each name becomes a PNG URL under the backend's base URL; a gives the base URL
            // followed by files/a.png.
            urls.add(backend.baseUrl() + "files/" + name + ".png");
        }
        return urls;
    }
}
