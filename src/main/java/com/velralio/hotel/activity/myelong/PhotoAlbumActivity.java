/*
 * Shows the device's image buckets in a grid and passes the tapped bucket's image list to
 * PhotoListActivity. initViews reads the picture limit, prepares the shared AlbumHelper, loads the
 * buckets and then builds the grid. A tap forwards the limit, the list and the complaint tag. A
 * RESULT_OK coming back closes this screen as well, so both pickers leave together.
 */
package com.velralio.hotel.activity.myelong;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.velralio.android.hotel.R;
import com.velralio.android.tracelessdot.newagent.OnItemClickListenerAgent;
import com.velralio.adapter.ImageBucketAdapter;
import com.velralio.hotel.base.PluginBaseActivity;
import com.velralio.hotel.entity.ImageBucket;
import com.velralio.hotel.utils.AlbumHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.List;

/**
 * 相册，xml布局
 */
public class PhotoAlbumActivity extends PluginBaseActivity {
    /**
     * Robust hot-patch hook: each method's first PatchProxy check runs a loaded patch in place of
     * the body and then returns.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    AlbumHelper albumHelper;
    List<ImageBucket> imageBuckets;
    GridView gridView;
    ImageBucketAdapter bucketAdapter;
    private int maxPictureCount;
    /**
     * Decoded again on each initData call; being static, it outlives this activity and can be read
     * without an instance.
     */
    public static Bitmap addPicBitmap;
    private String complaintTag;
    /**
     * Request code for the PhotoListActivity launch; onActivityResult does not compare it, so any
     * RESULT_OK result closes this screen.
     */
    public static int photoRequestCode = 100;

    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20062, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setContentView(R.layout.ih_photo_album);
        setHeader("相册");
        // Limit passed on to PhotoListActivity; it is 5 when the caller sets none.
        maxPictureCount = getIntent().getIntExtra("MaxPictureCount", 5);
        albumHelper = AlbumHelper.getInstance();
        // The helper is initialised before initData because initData asks it for the buckets.
        albumHelper.init(getApplicationContext());
        initData();
        // Must follow initData: the adapter is built from imageBuckets, which would still be null
        // before it.
        setupGridView();
    }

    private void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20063, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // PhotoListActivity reads the same "CompalintTag" key; a null or blank tag means ordinary
        // selection there.
        complaintTag = getIntent().getStringExtra("CompalintTag");
        imageBuckets = albumHelper.getImageBuckets(true);
        addPicBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ih_icon_addpic_unfocused);
    }

    private void setupGridView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20064, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        gridView = (GridView) findViewById(R.id.photo_album_gridview);
        bucketAdapter = new ImageBucketAdapter(this, imageBuckets);
        gridView.setAdapter(bucketAdapter);
        AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
                if (PatchProxy.proxy(new Object[]{parent, view, new Integer(position), new Long(id)}, this, changeQuickRedirect, false, 20066, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                Intent intent = new Intent(PhotoAlbumActivity.this, PhotoListActivity.class);
                intent.putExtra("MaxPictureCount", maxPictureCount);
                // The cast throws ClassCastException if the bucket's list is not Serializable;
                // PhotoListActivity reads it back with getSerializableExtra.
                intent.putExtra("imagelist",
                        (Serializable) imageBuckets.get(position).imageList);
                intent.putExtra("CompalintTag", complaintTag);
                startActivityForResult(intent, photoRequestCode);
            }
        };
        if (listener instanceof AdapterView.OnItemClickListener) {
            gridView.setOnItemClickListener(new OnItemClickListenerAgent(listener));
        } else {
            gridView.setOnItemClickListener(listener);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 20065, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        // -1 is Activity.RESULT_OK, which PhotoListActivity sets when its finish header is tapped,
        // so this screen closes too and the user lands back at the caller.
        if (-1 == resultCode) {
            goBackWithAnim();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
