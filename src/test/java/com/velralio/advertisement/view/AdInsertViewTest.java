/*
 * Robolectric tests for two ad views, the insert view and the banner view, each given one ad
 * without an image url followed by one with. A shared listener records every ad reported as shown.
 * Each test checks that after showAd only the ad with an image was reported, so the ad without one
 * does not use up the first impression.
 */
package com.velralio.advertisement.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.velralio.advertisement.entity.AdEntity;
import com.velralio.advertisement.interfaces.IAdListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdInsertViewTest {
    /**
     * JUnit creates a new instance for each test method, so each test starts with this list empty.
     */
    private final List<AdEntity> shown = new ArrayList<>();

    private final IAdListener listener = new IAdListener() {
        @Override
        public void onAdShown(AdEntity adEntity) {
            shown.add(adEntity);
        }

        @Override
        public void onAdClicked(AdEntity adEntity) {
        }

        @Override
        public void onAdSkipped() {
        }
    };

    @Test
    public void anAdWithoutAnImageDoesNotTakeTheFirstPagesImpression() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdInsertView view = new AdInsertView(activity);
        activity.setContentView(view);
        AdEntity noImage = new AdEntity();
        AdEntity withImage = new AdEntity();
        withImage.url = "https://img.example/1.jpg";
        view.setAdListener(listener);
        view.setAdEntities(Arrays.asList(noImage, withImage));
        view.showAd();
        // List equality checks count and order: exactly one impression, and it is for the ad that
        // has a url.
        assertEquals(Arrays.asList(withImage), shown);
    }

    @Test
    public void anAdWithoutAnImageDoesNotTakeTheBannersFirstImpressionEither() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdBannerView view = new AdBannerView(activity);
        activity.setContentView(view);
        AdEntity noImage = new AdEntity();
        AdEntity withImage = new AdEntity();
        withImage.url = "https://img.example/1.jpg";
        // The banner is sized to 400 by 150 before its listener and ads are set.
        view.setWidthAndHeight(400, 150);
        view.setAdListener(listener);
        view.setAdEntities(Arrays.asList(noImage, withImage));
        view.showAd();
        assertEquals(Arrays.asList(withImage), shown);
    }
}
