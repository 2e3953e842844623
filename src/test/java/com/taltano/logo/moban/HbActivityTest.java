/*
 * Drives HbActivity end to end under Robolectric and checks results by reading real pixels from
 * bitmaps. Helpers start the activity, advance the paused main looper, click list rows, search
 * view trees by text or type, and read centre pixels. Stickers and images are found by their place
 * among the canvas's children. Tests cover text and image stickers, colours, backgrounds,
 * cropping, gated saving and dragging.
 */
package com.taltano.logo.moban;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.taltano.logo.moban.activity.HbActivity;
import com.taltano.logo.moban.activity.SuckActivity;
import com.taltano.logo.moban.base.AppConfig;
import com.taltano.logo.moban.entity.PictureModel;
import com.taltano.logo.moban.utils.ThisUtils;
import com.taltano.logo.moban.view.BeautifyImageView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * NATIVE graphics makes Bitmap and Canvas hold real pixels, which the centre-pixel checks need;
 * the qualifiers fix the screen size and density.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HbActivityTest {

    /**
     * setup() runs create, start and resume and makes the activity visible; the 200 ms idle then
     * runs posted and delayed main-looper work before any check.
     */
    static HbActivity start(Intent intent) {
        HbActivity activity = Robolectric.buildActivity(HbActivity.class, intent).setup().get();
        idle(200);
        return activity;
    }

    /**
     * The paused looper runs nothing by itself. This advances its clock by ms and runs every task
     * then due, so 0 runs only what is already due.
     */
    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Idles first so the list has laid out and bound the row, since a row without a holder makes
     * this throw NullPointerException. It idles again afterwards to run work the click posts.
     */
    static void clickItem(RecyclerView rv, int position) {
        idle(0);
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle(0);
    }

    /**
     * Depth-first search: the first TextView, Buttons included, whose text matches exactly wins,
     * and null means none matched.
     */
    static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Integer division picks the centre: a 30×20 bitmap is read at (15, 10).
     */
    static int center(Bitmap bitmap) {
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    static int resPixel(int res) {
        return center(BitmapFactory.decodeResource(App.getContext().getResources(), res));
    }

    static BeautifyImageView canvas(Activity activity) {
        return activity.findViewById(R.id.biv_picture_edit);
    }

    /**
     * Relies on child 0 of the canvas being the image view and holding a BitmapDrawable.
     */
    static Bitmap image(Activity activity) {
        return ((BitmapDrawable) ((ImageView) canvas(activity).getChildAt(0)).getDrawable()).getBitmap();
    }

    static View lastSticker(Activity activity) {
        return canvas(activity).getChildAt(canvas(activity).getChildCount() - 1);
    }

    static int stickerPixel(Activity activity) {
        return center(((BitmapDrawable) ((ImageView) lastSticker(activity)).getDrawable()).getBitmap());
    }

    /**
     * Fills the first EditText of the newest dialog and presses 确定; the dialog is returned so
     * callers can see whether it closed.
     */
    private static Dialog submitText(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText edit = findAll(dialog.getWindow().getDecorView(), EditText.class).get(0);
        edit.setText(text);
        findText(dialog.getWindow().getDecorView(), "确定").performClick();
        return dialog;
    }

    /**
     * Depth-first with the root first; pickColor relies on this order to map the three SeekBars to
     * red, green and blue.
     */
    private static <T extends View> List<T> findAll(View view, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(view)) found.add(type.cast(view));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(findAll(((ViewGroup) view).getChildAt(i), type));
            }
        }
        return found;
    }

    /**
     * canSave is static and outlives a test in the same JVM, so it is reset after each one.
     */
    @After
    public void lockSaving() {
        AppConfig.canSave = false;
    }

    /**
     * Text tab, then colour 2: blank input gets a toast and keeps the dialog open, while real text
     * adds a TextView sticker in getcolors().get(2).
     */
    @Test
    public void textTabAddsTextStickerInPickedColour() {
        HbActivity activity = start(new Intent());
        activity.findViewById(R.id.cb_picture_edit1).performClick();
        clickItem(activity.findViewById(R.id.rv), 2);

        // Three spaces are rejected the same way as empty input.
        Dialog dialog = submitText("   ");
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        submitText("Logo");
        assertFalse(dialog.isShowing());
        TextView sticker = (TextView) lastSticker(activity);
        assertEquals("Logo", sticker.getText().toString());
        assertEquals(activity.getColor(ThisUtils.getcolors().get(2)), sticker.getCurrentTextColor());
    }

    private static void pickColor(HbActivity activity, int red, int green, int blue) {
        activity.findViewById(R.id.qib_color).performClick();
        idle(0);
        AlertDialog dialog = (AlertDialog) ((DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("color_picker")).getDialog();
        int[] values = {red, green, blue};
        List<SeekBar> bars = findAll(dialog.getWindow().getDecorView(), SeekBar.class);
        for (int i = 0; i < 3; i++) bars.get(i).setProgress(values[i]);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
    }

    /**
     * One colour button acts per tab: under the text tab the colour goes to the next text sticker,
     * and under the background tab it fills the image.
     */
    @Test
    public void colorPickerOpensTextDialogOrFillsBackground() {
        HbActivity activity = start(new Intent());
        activity.findViewById(R.id.cb_picture_edit1).performClick();
        pickColor(activity, 255, 0, 0);
        submitText("A");
        assertEquals(Color.RED, ((TextView) lastSticker(activity)).getCurrentTextColor());

        activity.findViewById(R.id.cb_picture_edit3).performClick();
        pickColor(activity, 0, 0, 255);
        assertEquals(Color.BLUE, center(image(activity)));
    }

    /**
     * Round trip: the sticker tab starts SuckActivity, and tab 1 with item 2 returns pos 1 and
     * flag 2. Feeding that result back adds gettz(1).get(2), matched by centre pixel.
     */
    @Test
    public void stickerPickerReturnsStickerToEditor() {
        HbActivity activity = start(new Intent());
        activity.findViewById(R.id.cb_picture_edit2).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SuckActivity.class.getName(), started.getComponent().getClassName());

        SuckActivity suck = Robolectric.buildActivity(SuckActivity.class, started).setup().get();
        clickItem(suck.findViewById(R.id.rv_tab), 1);
        clickItem(suck.findViewById(R.id.rv), 2);
        ShadowActivity shadowSuck = shadowOf(suck);
        assertEquals(Activity.RESULT_OK, shadowSuck.getResultCode());
        assertEquals(1, shadowSuck.getResultIntent().getIntExtra("pos", -1));
        assertEquals(2, shadowSuck.getResultIntent().getIntExtra("flag", -1));

        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, shadowSuck.getResultIntent());
        assertEquals(resPixel(ThisUtils.gettz(1).get(2)), stickerPixel(activity));
    }

    /**
     * Background 2 becomes the image and only its row shows the check. A picked photo then
     * replaces it at its own size, as the 30-pixel width shows.
     */
    @Test
    public void backgroundFromListOrPickedPhoto() throws Exception {
        HbActivity activity = start(new Intent());
        activity.findViewById(R.id.cb_picture_edit3).performClick();
        RecyclerView rv = activity.findViewById(R.id.rv);
        clickItem(rv, 2);
        assertEquals(resPixel(ThisUtils.getbg().get(2)), center(image(activity)));
        assertEquals(View.VISIBLE, rv.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.iv_check).getVisibility());
        assertEquals(View.GONE, rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_check).getVisibility());

        File photo = File.createTempFile("photo", ".png");
        Bitmap green = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
        green.eraseColor(Color.GREEN);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            green.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        activity.findViewById(R.id.qib_pics).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, picker.getAction());
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        assertEquals(30, image(activity).getWidth());
        assertEquals(Color.GREEN, center(image(activity)));
    }

    /**
     * Crop icon 1 then OK hides the panel and keeps the height while the width becomes three
     * quarters of it; for example, height 800 gives width 600.
     */
    @Test
    public void cropPanelCropsToChosenRatio() {
        HbActivity activity = start(new Intent());
        activity.findViewById(R.id.cb_picture_edit4).performClick();
        idle(200);
        View panel = activity.findViewById(R.id.fl_picture_edit);
        assertEquals(View.VISIBLE, panel.getVisibility());
        clickItem(panel.findViewById(R.id.rv), 1);
        int height = image(activity).getHeight();
        panel.findViewById(R.id.iv_ok).performClick();
        assertEquals(View.GONE, panel.getVisibility());
        assertEquals(height * 3 / 4, image(activity).getWidth());
        assertEquals(height, image(activity).getHeight());
    }

    /**
     * Sets the app-op behind Environment.isExternalStorageManager for this app, toggling the
     * all-files branch in PermissionUtils.
     */
    private static void setAllFilesAccess(Activity activity, int mode) {
        shadowOf(activity.getSystemService(AppOpsManager.class)).setMode(
                AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), activity.getPackageName(), mode);
    }

    /**
     * Three phases. Unpaid, save shows the purchase tip, and a second tap leaves no dialog, no
     * finish and no record. Paid without all-files access, it opens the settings screen with code
     * 1025 and stores nothing. With both, it toasts success, finishes and records a decodable
     * file.
     */
    @Test
    public void saveNeedsPurchaseThenAllFilesAccess() {
        HbActivity activity = start(new Intent());
        View save = activity.findViewById(R.id.top_bar_right_image);
        setAllFilesAccess(activity, AppOpsManager.MODE_ALLOWED);
        save.performClick();
        Dialog firstTip = ShadowDialog.getLatestDialog();
        assertNotNull(findText(firstTip.getWindow().getDecorView(), "购买后才能保存"));
        save.performClick();
        idle(1000);
        assertFalse(firstTip.isShowing() || ShadowDialog.getLatestDialog().isShowing());
        assertFalse(activity.isFinishing());
        assertTrue(PictureModel.findAll().isEmpty());

        AppConfig.canSave = true;
        // Gives Robolectric an external storage root so the public Pictures folder resolves.
        ShadowEnvironment.addExternalDir("external");
        setAllFilesAccess(activity, AppOpsManager.MODE_ERRORED);
        save.performClick();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, request.intent.getAction());
        assertEquals(1025, request.requestCode);
        assertTrue(PictureModel.findAll().isEmpty());

        setAllFilesAccess(activity, AppOpsManager.MODE_ALLOWED);
        save.performClick();
        assertEquals("保存成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        String path = PictureModel.findAll().get(0).path;
        assertNotNull(BitmapFactory.decodeFile(path));
    }

    @Test
    public void stickerMovesUntilLocked() {
        // With pos 0 in the intent, the last child is a sticker for the drags to move.
        HbActivity activity = start(new Intent().putExtra("pos", 0));
        View sticker = lastSticker(activity);
        drag(sticker, 40);
        assertEquals(40f, sticker.getTranslationX(), 0.1f);
        canvas(activity).stickerLocked(true);
        // Locked, the listener returns false at once, so the second drag leaves translation at 40.
        drag(sticker, 40);
        assertEquals(40f, sticker.getTranslationX(), 0.1f);
    }

    /**
     * Events are dispatched straight to the view, so getRawX in the listener sees the given x
     * values, moving dx along x.
     */
    private static void drag(View view, float dx) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10 + dx, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 10 + dx, 10, 0));
    }
}
