// Stand-in for PictureSelector 2 (com.luck.picture.lib), which is not served: hands the choice to the system's picker
// through the activity's result registry and returns at most maxSelectNum picked pictures as files.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {

    private final Activity activity;
    private String mimeType;
    private int maxSelectNum;
    private ActivityResultLauncher<Intent> launcher;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public PictureSelector openGallery(String mimeType) {
        this.mimeType = mimeType;
        return this;
    }

    public PictureSelector maxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    /** The system's picker shows its own thumbnails, so the engine is not needed. */
    public PictureSelector imageEngine(ImageEngine engine) {
        return this;
    }

    public void forResult(OnResultCallbackListener<LocalMedia> listener) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType(mimeType)
                .addCategory(Intent.CATEGORY_OPENABLE).putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        // The activity must be a ComponentActivity or this cast throws, whereas PictureSelector
        // itself takes any Activity.
        launcher = ((ComponentActivity) activity).getActivityResultRegistry().register("PictureSelector",
                new ActivityResultContracts.StartActivityForResult(), result -> {
                    launcher.unregister();
                    List<Uri> uris = new ArrayList<>();
                    Intent data = result.getData();
                    if (result.getResultCode() == Activity.RESULT_OK && data != null) {
                        ClipData clip = data.getClipData();
                        if (clip != null) {
                            for (int i = 0; i < clip.getItemCount(); i++) {
                                uris.add(clip.getItemAt(i).getUri());
                            }
                        } else if (data.getData() != null) {
                            uris.add(data.getData());
                        }
                    }
                    List<LocalMedia> media = new ArrayList<>();
                    // The system's picker lets more than maxSelectNum pictures be chosen, so the
                    // extras are dropped here, whereas PictureSelector's own gallery stops the
                    // user at the limit.
                    for (Uri uri : uris.subList(0, Math.min(maxSelectNum, uris.size()))) {
                        try {
                            media.add(new LocalMedia(copy(uri)));
                        } catch (IOException e) {
                            // an unreadable pick is left out
                        }
                    }
                    // onCancel also comes when every pick fails to copy, not only when the user
                    // backs out.
                    if (media.isEmpty()) {
                        listener.onCancel();
                    } else {
                        listener.onResult(media);
                    }
                });
        launcher.launch(intent);
    }

    /** The picker hands out content uris; the app reads files, so each picture is copied into the cache. */
    private String copy(Uri uri) throws IOException {
        File file = new File(activity.getCacheDir(), "picked_" + System.nanoTime());
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            Files.copy(in, file.toPath());
        }
        return file.getPath();
    }
}
