/*
 * Lets the user tick images from one bucket and copies the picks into the static lists in Bimp
 * when the header's finish button is tapped. Without a complaint tag the limit is 1 and picks go
 * to Bimp.selectedImages. With a tag the limit is the passed MaxPictureCount, and picks go to
 * Bimp.complaintImages with a parallel false entry in Bimp.complaintImageStates. ImageGridAdapter
 * holds the current picks, reports their count through TextCallback to refresh the header, and is
 * given the handler that shows the limit toast. Finishing returns RESULT_OK, which
 * PhotoAlbumActivity uses to close as well.
 */
package com.velralio.hotel.activity.myelong;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.velralio.android.hotel.R;
import com.velralio.android.tracelessdot.newagent.OnClickListenerAgent;
import com.velralio.android.tracelessdot.newagent.OnItemClickListenerAgent;
import com.velralio.base.utils.ToastUtil;
import com.velralio.adapter.ImageGridAdapter;
import com.velralio.hotel.base.PluginBaseActivity;
import com.velralio.hotel.entity.ImageItem;
import com.velralio.hotel.utils.AlbumHelper;
import com.velralio.hotel.utils.Bimp;
import com.velralio.utils.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * 相册图片，xml布局
 *
 */
public class PhotoListActivity extends PluginBaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    GridView gridView;
    List<ImageItem> images;
    ImageGridAdapter adapter;
    AlbumHelper albumHelper;
    TextView finishView;
    private String complaintTag;
    /**
     * Number of images already in the target Bimp list when this screen opened; the header adds
     * the adapter's new picks to it.
     */
    private int selectedCount;
    /**
     * Cap on the size of the target Bimp list: 1 normally, maxPictureCount in complaint mode.
     */
    private int maxCount;
    private int maxPictureCount;

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 20067, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(bundle);
        albumHelper = AlbumHelper.getInstance();
        albumHelper.init(getApplicationContext());
        maxPictureCount = getIntent().getIntExtra("MaxPictureCount", 5);
        // Unchecked cast of the list PhotoAlbumActivity put under "imagelist".
        images = (List<ImageItem>) getIntent()
                .getSerializableExtra("imagelist");
        complaintTag = getIntent().getStringExtra("CompalintTag");
        maxCount = 1;
        selectedCount = Bimp.selectedImages.size();
        // Example: with a tag, no MaxPictureCount extra and 2 images already in complaintImages,
        // maxCount is 5, selectedCount is 2 and the header reads 完成(2/5).
        if (!StringUtils.isBlankString(complaintTag)) {
            // 投诉选择照相
            maxCount = maxPictureCount;
            selectedCount = Bimp.complaintImages.size();
        }
        // The layout is set only in initViews, so these view lookups rely on it having run during
        // super.onCreate; initGridView also needs maxCount and complaintTag set above.
        initGridView();
        finishView = (TextView) findViewById(R.id.common_head_finish);
        finishView.setText("完成(" + selectedCount + "/" + maxCount + ")");
        finishView.setVisibility(View.VISIBLE);
        View.OnClickListener listener = new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 20070, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                ArrayList<String> list = new ArrayList<String>();
                // Snapshot of the adapter's picks, in the order the map's values iterate; that
                // order decides which picks survive the cap below.
                Collection<String> c = adapter.selectedItems.values();
                for (Iterator<String> it = c.iterator(); it.hasNext(); ) {
                    list.add(it.next());
                }
                // Clears the shared change flag whenever the finish button is used.
                if (Bimp.selectionChanged) {
                    Bimp.selectionChanged = false;
                }
                for (int i = 0; i < list.size(); i++) {
                    // A blank tag selects case 1 and a set tag selects case 5, so the two
                    // constants only encode the mode.
                    switch (StringUtils.isBlankString(complaintTag) ? 1 : 5) {
                        case 1:
                            if (Bimp.selectedImages.size() < maxCount) {
                                Bimp.selectedImages.add(list.get(i));
                            }
                            break;
                        // Complaint mode fills complaintImages, whatever the limit.
                        case 5:
                            // Picks beyond the cap are dropped without notice. Example: maxCount
                            // 5, complaintImages already holds 3, and four are picked: the first
                            // two are added, each with a false state so both lists keep the same
                            // length, and the other two are skipped.
                            if (Bimp.complaintImages.size() < maxCount) {
                                Bimp.complaintImages.add(list.get(i));
                                Bimp.complaintImageStates.add(false);
                            }
                            break;
                        default:
                            if (Bimp.selectedImages.size() < maxCount) {
                                Bimp.selectedImages.add(list.get(i));
                            }
                            break;
                    }
                }
                Intent intent = new Intent();
                // RESULT_OK with an empty intent: the picks travel through Bimp rather than the
                // result, and PhotoAlbumActivity closes itself when it sees this code.
                setResult(RESULT_OK, intent);
                goBackWithAnim();
            }
        };
        if (listener instanceof View.OnClickListener) {
            finishView.setOnClickListener(new OnClickListenerAgent(listener));
        } else {
            finishView.setOnClickListener(listener);
        }
    }

    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20068, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setContentView(R.layout.ih_photo_list);
        setHeader("相册图片");
    }

    /**
     * Created on the main thread during field initialisation, so the adapter's messages are
     * handled there; only what == 0 does anything, showing the cap in a toast.
     */
    Handler handler = new Handler() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void handleMessage(Message msg) {
            if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 20071, new Class[]{Message.class}, Void.TYPE).isSupported) {
                return;
            }
            switch (msg.what) {
                case 0:
                    ToastUtil.showAtBottom(PhotoListActivity.this, "最多选择" + maxCount + "张图片");
                    break;
                default:
                    break;
            }
        }
    };

    private void initGridView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20069, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        gridView = (GridView) findViewById(R.id.hotel_comment_photolist_gridview);
        // A transparent selector removes the grid's built-in pressed highlight on cells.
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        // Only complaint mode passes the tag to the adapter.
        if (!StringUtils.isBlankString(complaintTag)) {
            adapter = new ImageGridAdapter(PhotoListActivity.this, images, handler, maxCount, complaintTag);
        } else {
            adapter = new ImageGridAdapter(PhotoListActivity.this, images, handler, maxCount);
        }
        gridView.setAdapter(adapter);
        adapter.setTextCallback(new ImageGridAdapter.TextCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSelectedCountChanged(int count) {
                if (PatchProxy.proxy(new Object[]{new Integer(count)}, this, changeQuickRedirect, false, 20072, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // count is the adapter's number of current picks; for example, selectedCount 2 and
                // count 1 with maxCount 5 give 完成(3/5).
                finishView.setText("完成(" + (selectedCount + count) + "/" + maxCount + ")");
            }
        });
        AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (PatchProxy.proxy(new Object[]{parent, view, new Integer(position), new Long(id)}, this, changeQuickRedirect, false, 20073, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Selection state is not changed here; the tap only makes the adapter redraw every
                // cell.
                adapter.notifyDataSetChanged();
            }
        };
        if (listener instanceof AdapterView.OnItemClickListener) {
            gridView.setOnItemClickListener(new OnItemClickListenerAgent(listener));
        } else {
            gridView.setOnItemClickListener(listener);
        }
    }
}
