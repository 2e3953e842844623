/*
 * Robolectric tests of the main screen, all run on a fixed 360x640dp xhdpi screen with native
 * graphics so that views lay out and draw real pixels. Each test builds MainActivity through
 * start(), and reaches a tab's content through page(), which switches the ViewPager first. The
 * helpers imported from HbActivityTest click list items, run pending work and read pixels, and
 * HbActivityTest.start opens the editor from a captured intent. The tests cover the two tabs, the
 * editor launched from the template and ratio lists, and the works list reloading saved pictures
 * on resume.
 */
package com.taltano.logo.moban;

import static com.taltano.logo.moban.HbActivityTest.clickItem;
import static com.taltano.logo.moban.HbActivityTest.idle;
import static com.taltano.logo.moban.HbActivityTest.resPixel;
import static com.taltano.logo.moban.HbActivityTest.stickerPixel;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.doris.media.picker.model.MediaModel;
import com.taltano.logo.moban.activity.HbActivity;
import com.taltano.logo.moban.activity.MainActivity;
import com.taltano.logo.moban.entity.PictureModel;
import com.taltano.logo.moban.fragment.HomeFragment;
import com.taltano.logo.moban.fragment.MineFragment;
import com.taltano.logo.moban.utils.ThisUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MainActivityTest {

    /**
     * The controller is taken as an argument rather than built here, so a test can keep it and
     * later drive pause and resume on the same activity; setup() takes the activity through
     * create, start and resume and makes it visible.
     */
    private static MainActivity start(ActivityController<MainActivity> controller) {
        MainActivity activity = controller.setup().get();
        idle(0);
        return activity;
    }

    /**
     * The pager is switched and idled before the fragment's view is read, so that page has been
     * laid out before a test searches it with findViewById.
     */
    private static View page(MainActivity activity, int index) {
        ViewPager pager = activity.findViewById(R.id.vp);
        pager.setCurrentItem(index);
        idle(0);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView();
    }

    @Test
    public void startPagesBetweenHomeAndMine() {
        MainActivity activity = start(Robolectric.buildActivity(MainActivity.class));
        ViewPager pager = activity.findViewById(R.id.vp);
        // Fixes the page order: index 0 is the home page and index 1 is the mine page, which the
        // other tests rely on when they call page().
        assertEquals(HomeFragment.class, ((FragmentPagerAdapter) pager.getAdapter()).getItem(0).getClass());
        assertEquals(MineFragment.class, ((FragmentPagerAdapter) pager.getAdapter()).getItem(1).getClass());
        // Mine is clicked first because the pager starts at 0, so clicking home first would pass
        // without the button doing anything.
        activity.findViewById(R.id.tv_mine).performClick();
        assertEquals(1, pager.getCurrentItem());
        activity.findViewById(R.id.tv_home).performClick();
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void templateOpensEditorWithThatSticker() {
        MainActivity activity = start(Robolectric.buildActivity(MainActivity.class));
        RecyclerView categories = page(activity, 0).findViewById(R.id.rv);
        // findViewHolderForAdapterPosition gives null for rows that are not laid out, so this
        // needs the second category row (position 1) on screen at this size; each row holds its
        // own recycler_sc list.
        RecyclerView row = categories.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.recycler_sc);
        clickItem(row, 3);
        // getNextStartedActivity only pops the recorded intent, so the editor is not running until
        // HbActivityTest.start builds it from that intent.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(HbActivity.class.getName(), started.getComponent().getClassName());
        // The indices match the click: row 1 and item 3 are expected to pick the same entry as
        // ThisUtils.gettz(1).get(3).
        assertEquals(resPixel(ThisUtils.gettz(1).get(3)), stickerPixel(HbActivityTest.start(started)));

        // Rebinding every row and expecting the count to stay at 2 means binding a row must not
        // add its item decorations again.
        categories.getAdapter().notifyDataSetChanged();
        idle(0);
        assertEquals(2, ((RecyclerView) categories.findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.recycler_sc)).getItemDecorationCount());
    }

    @Test
    public void ratioOpensEditorWithThatCanvas() {
        MainActivity activity = start(Robolectric.buildActivity(MainActivity.class));
        // Item 6 of the mine page's list is expected to send type 7; getIntExtra's default of 0
        // makes a missing extra fail.
        clickItem(page(activity, 1).findViewById(R.id.rv), 6);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(7, started.getIntExtra("type", 0));
        View canvas = HbActivityTest.start(started).findViewById(R.id.rlall);
        // The division runs before the multiplication, so the layout must round the same way: a
        // width of 700 gives 700 / 16 = 43, then 43 * 9 = 387.
        assertEquals(canvas.getWidth() / 16 * 9, canvas.getHeight());
    }

    @Test
    public void worksListSavedPicturesAndRefresh() {
        // Saved before the activity starts, so the works list must find this picture on its first
        // load.
        PictureModel first = new PictureModel();
        first.path = "/a.png";
        first.save();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        RecyclerView works = page(start(controller), 1).findViewById(R.id.rv_works);
        assertEquals(1, works.getAdapter().getItemCount());

        PictureModel second = new PictureModel();
        second.path = "/b.png";
        second.save();
        // Pausing and resuming the same activity is expected to reload the list, which then shows
        // the picture saved while it ran.
        controller.pause().resume();
        assertEquals(2, works.getAdapter().getItemCount());
        // The newer picture is expected at index 1, after the older one, and the adapter's items
        // are MediaModel objects built from the saved paths.
        assertEquals("/b.png", ((MediaModel) ((BaseQuickAdapter<?, ?>) works.getAdapter()).getItem(1)).getPath());
    }
}
