/*
 * Checks that a picture set on a food category and on a dish is uploaded, saved in the record, and
 * served back byte for byte from the stored address. Both tests go through upload. It plays the
 * gallery and the crop app by answering the screen's started intents with files it writes itself.
 * It then builds the download address from the last upload the server recorded. The category path
 * asks the oss parameters service once; with object_storage_type set to 1, the dish path never
 * calls it.
 */
package com.welletra.assistant.module.setting;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.welletra.assistant.R;
import com.welletra.assistant.common.utils.CacheUtils;
import com.welletra.assistant.module.foodmanager.FoodClassificationActivity;
import com.welletra.assistant.module.foodmanager.FoodClassificationEditActivity;
import com.welletra.assistant.module.foodmanager.FoodDetailEditActivity;
import com.welletra.assistant.module.foodmanager.FoodListManageActivity;
import com.welletra.assistant.module.main.ManagerGrid;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Base64;

import stubserver.State;
import stubserver.StubServer;

public class UploadImgTest extends ManagerGrid {

    /**
     * The picture's bytes. They are written as the gallery file and compared with every downloaded
     * copy.
     */
    static final byte[] PICTURE = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");

    @Test
    public void aCategoryPictureGoesToTheObjectStoreAndIsServedFromThere() throws Exception {
        FoodClassificationActivity list = openTile(2, FoodClassificationActivity.class);
        RecyclerView rows = list.findViewById(R.id.rv_food_classification);
        waitFor("the categories", () -> rows.getAdapter() != null);
        // The edit control of the second category row starts the edit screen, and open builds that
        // screen from the intent the list started.
        row(rows, 1).findViewById(R.id.rl_edit).performClick();
        FoodClassificationEditActivity edit = open(FoodClassificationEditActivity.class, waitForStarted(list));

        String address = upload(server, edit, edit.findViewById(R.id.iv_img), edit.getString(R.string.save_success));
        edit.findViewById(R.id.btn_save).performClick();
        waitFor("the saved category", edit::isFinishing);
        // The saved category's picture field must equal the address of this upload.
        assertEquals(address, State.str(server.state().find("goods_categories", "category_id", "32"), "category_pic"));
        assertEquals(1, calls("service/oss/getParams"));
        // Reading the address back shows the server kept exactly the bytes it received.
        try (InputStream in = new URL(address).openStream()) {
            assertArrayEquals(PICTURE, in.readAllBytes());
        }
    }

    @Test
    public void withObjectStorageType1ADishPictureGoesThroughUploadFile() throws Exception {
        FoodListManageActivity dishes = openDishes(0);
        RecyclerView dishRows = dishes.findViewById(R.id.rv_food_list);
        row(dishRows, 0).findViewById(R.id.rl_edit).performClick();
        FoodDetailEditActivity detail = open(FoodDetailEditActivity.class, waitForStarted(dishes));
        GridView remarks = detail.findViewById(R.id.gv_remark);
        // The cache value below is set only after the form's remark grid has its adapter, that is,
        // once the form has loaded.
        waitFor("the form", () -> remarks.getAdapter() != null);
        // what HttpConstants caches for the zh_TW locale
        CacheUtils.cacheStringData("object_storage_type", "1");

        // The dish screen ends its upload with a literal "success" toast, where the category
        // screen uses a string resource.
        String address = upload(server, detail, detail.findViewById(R.id.iv_img), "success");
        detail.findViewById(R.id.tv_right).performClick();
        waitFor("the saved dish", detail::isFinishing);
        assertEquals(address, State.str(server.state().find("goods", "id", "101"), "goods_pic"));
        // With type 1, the parameters service is not asked even once.
        assertEquals(0, calls("service/oss/getParams"));
        try (InputStream in = new URL(address).openStream()) {
            assertArrayEquals(PICTURE, in.readAllBytes());
        }
    }

    /**
     * Taps the picture, picks PICTURE from the gallery, crops it (the crop app writes its output
     * file) and waits for the upload's toast; returns the address of the stored file.
     */
    static String upload(StubServer server, Activity screen, View picture, String done) throws Exception {
        // Toasts shown before the tap are counted, so an earlier toast with the same text cannot
        // end the wait early.
        int toasts = ShadowToast.shownToastCount();
        picture.performClick();
        // Runs the main looper's queued work so the picture dialog is showing before its gallery
        // button is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        inDialog(R.id.btn_gallery).performClick();
        Intent pick = waitForStarted(screen);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File gallery = new File(screen.getCacheDir(), "gallery.png");
        Files.write(gallery.toPath(), PICTURE);
        // Answers the pick intent with a file URI, as a gallery app would.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(gallery)));

        Intent crop = waitForStarted(screen);
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        Uri output = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The crop intent names its input in its data and its output in EXTRA_OUTPUT. Copying one
        // onto the other does the crop app's work, and REPLACE_EXISTING covers an output file the
        // screen has already created.
        Files.copy(new File(crop.getData().getPath()).toPath(), new File(output.getPath()).toPath(),
                StandardCopyOption.REPLACE_EXISTING);
        shadowOf(screen).receiveResult(crop, Activity.RESULT_OK, new Intent());
        // Done only when a new toast has appeared and the latest toast is the expected one.
        waitFor("the upload", () -> ShadowToast.shownToastCount() > toasts && done.equals(lastToast()));
        JsonArray uploads = server.state().list("uploads");
        // The last entry in the uploads list is taken to be this upload. Its key, placed under the
        // server's base URL, forms the download address.
        return server.baseUrl() + "oss/file?key=" + State.str(uploads.get(uploads.size() - 1).getAsJsonObject(), "key");
    }
}
