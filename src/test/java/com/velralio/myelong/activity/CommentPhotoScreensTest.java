package com.velralio.myelong.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.dp.android.elong.RouteConfig;
import com.velralio.android.myelong.R;
import com.velralio.myelong.entity.PhotosEntity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Comment and photo screens, showing their titles. */
@RunWith(RobolectricTestRunner.class)
public class CommentPhotoScreensTest extends ScreenTestSupport {

    @Test
    public void commentListByRouteShowsItsTitle() {
        assertTitle("酒店点评", route(RouteConfig.MyElongHotelCommentListActivity, MyElongHotelCommentListActivity.class));
    }

    @Test
    public void commentSuccessShowsItsTitle() {
        assertTitle("点评成功", direct(MyElongHotelCommentSuccessActivity.class));
    }

    @Test
    public void commentedListFromTheAccountTabShowsItsTitle() {
        assertTitle("我的点评", direct(MyElongHotelCommentedListActivity.class));
    }

    @Test
    public void photosWithDescriptionShowsItsTitle() {
        assertTitle("图片", direct(PhotosWithDiscriptionActivity.class));
    }

    @Test
    public void uploadImagesShowsItsTitle() {
        assertTitle("上传凭证", direct(UploadImagesActivity.class));
    }

    @Test
    public void bigPhotosShowsTheFirstPhotoTitleAndTheCount() {
        PhotosEntity first = new PhotosEntity();
        first.imgUrl = "file:///a.jpg";
        first.title = "大堂";
        first.desc = "一楼";
        PhotosEntity second = new PhotosEntity();
        second.imgUrl = "file:///b.jpg";
        BigPhotosActivity.start(from, Arrays.asList(first, second), 0);
        Intent intent = shadowOf(from).getNextStartedActivity();
        BigPhotosActivity activity = open(BigPhotosActivity.class, intent);
        assertEquals("大堂", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("2", ((TextView) activity.findViewById(R.id.tv_total_index)).getText().toString());
    }
}
