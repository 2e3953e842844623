package com.doris.media.picker.result.contract;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.activity.result.contract.ActivityResultContract;

import com.doris.media.picker.model.MediaPickerParameter;
import com.doris.media.picker.result.MediaPickerResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the media picker library (not served): opens the system's image picker and turns
 * the picked image into a file path.
 */
public class MediaPickerContract extends ActivityResultContract<MediaPickerParameter, MediaPickerResult> {
    private Context context;

    @Override
    public Intent createIntent(Context context, MediaPickerParameter input) {
        this.context = context;
        return new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
    }

    @Override
    public MediaPickerResult parseResult(int resultCode, Intent intent) {
        List<String> paths = new ArrayList<>();
        Uri uri = intent == null ? null : intent.getData();
        if (resultCode == android.app.Activity.RESULT_OK && uri != null) {
            if ("file".equals(uri.getScheme())) {
                paths.add(uri.getPath());
            } else {
                try (Cursor cursor = context.getContentResolver().query(uri,
                        new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
                    if (cursor != null && cursor.moveToFirst()) paths.add(cursor.getString(0));
                }
            }
        }
        return new MediaPickerResult(paths);
    }
}
