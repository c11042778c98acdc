package com.garreza.camera.fatch.clean.up;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.ads.AdData;
import com.garreza.camera.fatch.clean.up.activity.name.My_Creation.ImageFragment;
import com.garreza.camera.fatch.clean.up.activity.name.My_Creation.MyImageActivity;
import com.garreza.camera.fatch.clean.up.activity.name.Share.ShareNewActivity;
import com.garreza.camera.fatch.clean.up.activity.name.accessories.Act_Option;
import com.garreza.camera.fatch.clean.up.utils.Glob;
import com.melvetia.admanager.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** Sharing the saved picture, and the album of saved pictures. */
@RunWith(RobolectricTestRunner.class)
public class ShareAlbumTest {
    private File folder;

    @Before
    public void setUp() {
        Utils.setAdData(new AdData());
        Utils.getAdData().setIsAdmob(false);
        Utils.getAdData().setIsFb(false);
        folder = new File(Environment.getExternalStorageDirectory(), Glob.Edit_Folder_name);
        File[] old = folder.listFiles();
        // listFiles is null when the folder does not exist yet, and the loop guard covers that
        // case. Emptying the folder makes every test start with no pictures.
        for (int i = 0; old != null && i < old.length; i++) old[i].delete();
    }

    private static void install(String pkg) throws Exception {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        pm.installPackage(info);
        ComponentName share = new ComponentName(pkg, pkg + ".Share");
        pm.addActivityIfNotPresent(share);
        IntentFilter send = new IntentFilter(Intent.ACTION_SEND, "image/*");
        // The default category is added because an implicit intent started as an activity only
        // resolves to filters that carry it.
        send.addCategory(Intent.CATEGORY_DEFAULT);
        pm.addIntentFilterForActivity(share, send);
    }

    @Test
    public void shareShowsPictureSendsToAppsOrToastsAndReturnsOk() throws Exception {
        File picture = TestSupport.picture(new File(folder, "20240101_120000.jpeg"), 300, 400);
        // The share screen takes the path to show and send from this static field.
        Glob.shareuri = picture.getPath();
        ShareNewActivity share = Robolectric.buildActivity(ShareNewActivity.class).setup().get();
        assertEquals(picture.getPath(), ((TextView) share.findViewById(R.id.tvFinalImagePath)).getText().toString());
        assertNotNull(((ImageView) share.findViewById(R.id.finalimg)).getDrawable());

        share.findViewById(R.id.finalimg).performClick();
        Dialog full = ShadowDialog.getLatestDialog();
        assertTrue(full.isShowing());
        assertNotNull(((ImageView) full.findViewById(R.id.iv_image)).getDrawable());

        share.findViewById(R.id.iv_more).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent more = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", more.getType());
        Uri stream = more.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        // The stream is a content URI from the app's own provider, not a file URI, and its path
        // ends in the folder and file name of the saved picture.
        assertEquals("com.garreza.camera.fatch.clean.up.provider", stream.getAuthority());
        assertTrue(stream.getPath(), stream.getPath().endsWith("/Selfie Beauty Camera/20240101_120000.jpeg"));

        // With checkActivities on, an intent that no installed activity resolves is not recorded
        // as started. The test expects a toast and no started intent until the package is
        // installed.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // Each row holds the button id, the target package and the toast shown while that package
        // is missing.
        Object[][] apps = {{R.id.iv_whatsapp, "com.whatsapp", "WhatsApp doesn't installed"},
                {R.id.iv_facebook, "com.facebook.katana", "Facebook doesn't installed"},
                {R.id.iv_instragram, "com.instagram.android", "Instragram doesn't installed"}};
        for (Object[] app : apps) {
            View button = share.findViewById((Integer) app[0]);
            button.performClick();
            assertEquals(app[2], ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(share).getNextStartedActivity());
            install((String) app[1]);
            button.performClick();
            Intent sent = shadowOf(share).getNextStartedActivity();
            // Once installed, the button sends straight to that package with the same stream the
            // chooser used.
            assertEquals(app[1], sent.getPackage());
            assertEquals("image/*", sent.getType());
            assertEquals(stream, sent.getParcelableExtra(Intent.EXTRA_STREAM));
        }
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);

        share.findViewById(R.id.Iv_home).performClick();
        assertTrue(share.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(share).getResultCode());
        // A second share screen reads the same Glob.shareuri. Its back button also finishes it
        // with RESULT_OK.
        ShareNewActivity back = Robolectric.buildActivity(ShareNewActivity.class).setup().get();
        back.findViewById(R.id.Iv_back_save).performClick();
        assertTrue(back.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(back).getResultCode());
    }

    /**
     * The menu opens ImageFragment. With the folder empty the list has no items. With three images
     * and a text file it has three items in two columns, and tapping one opens MyImageActivity
     * with its path. The test ends by resuming the first screen to watch its rows follow the
     * folder.
     */
    @Test
    public void albumListsSavedPicturesInTwoColumnsAndOpensOne() throws Exception {
        Activity menu = Robolectric.buildActivity(Act_Option.class).setup().get();
        menu.findViewById(R.id.my_album).performClick();
        Intent open = shadowOf(menu).getNextStartedActivity();
        assertEquals(ImageFragment.class.getName(), open.getComponent().getClassName());

        // This screen is built while the folder is still empty, and its controller is kept so it
        // can be paused and resumed later.
        ActivityController<ImageFragment> none = Robolectric.buildActivity(ImageFragment.class, open).setup();
        assertEquals(View.GONE, none.get().findViewById(R.id.progress_image_list).getVisibility());
        RecyclerView empty = none.get().findViewById(R.id.rv_image_list);
        assertEquals(0, empty.getAdapter().getItemCount());

        TestSupport.picture(new File(folder, "a.jpg"), 200, 300);
        TestSupport.picture(new File(folder, "b.png"), 300, 200);
        TestSupport.picture(new File(folder, "c.jpeg"), 200, 200);
        // The .txt file is not listed, so only the jpg, png and jpeg count.
        TestSupport.picture(new File(folder, "notes.txt"), 20, 20);
        ImageFragment album = Robolectric.buildActivity(ImageFragment.class, open).setup().get();
        RecyclerView list = album.findViewById(R.id.rv_image_list);
        assertEquals(View.GONE, album.findViewById(R.id.progress_image_list).getVisibility());
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals(2, ((StaggeredGridLayoutManager) list.getLayoutManager()).getSpanCount());

        // Rows are bound after layout, so the test waits until row 1 has a view holder before
        // clicking it.
        TestSupport.idleUntil(() -> list.findViewHolderForAdapterPosition(1) != null);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent shown = shadowOf(album).getNextStartedActivity();
        assertEquals(MyImageActivity.class.getName(), shown.getComponent().getClassName());
        // The chosen file path travels under the extra "videoFilePath".
        assertEquals(album.imageListAdapter.imagesList.get(1).getFilePath(), shown.getStringExtra("videoFilePath"));
        MyImageActivity image = Robolectric.buildActivity(MyImageActivity.class, shown).setup().get();
        assertNotNull(((ImageView) image.findViewById(R.id.iv_my_image)).getDrawable());

        // Back after every picture was deleted: no rows are left.
        none.pause().resume();
        // Resuming the first screen reloads its list, so it now shows the three pictures added
        // since it was built.
        TestSupport.idleUntil(() -> empty.getChildCount() == 3);
        assertEquals(3, empty.getChildCount());
        for (File file : folder.listFiles()) file.delete();
        none.pause().resume();
        // After every file is deleted, another pause and resume reloads the list down to zero
        // rows.
        TestSupport.idleUntil(() -> empty.getChildCount() == 0);
        assertEquals(0, empty.getChildCount());
    }
}
