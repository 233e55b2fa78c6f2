/*
 * Checks JSONObjectResponse.isValid on fastjson content. A body without an IsError key is expected
 * to count as valid, and a body with IsError true is expected to count as invalid.
 */
package com.velralio.framework.netmid.response;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.alibaba.fastjson.JSON;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JSONObjectResponseTest {

    @Test
    public void aBodyWithoutIsErrorIsValidAsInBaseResponse() {
        JSONObjectResponse response = new JSONObjectResponse();
        response.setContent(JSON.parseObject("{\"ErrorCode\":\"0\",\"hotels\":[]}"));
        assertTrue(response.isValid());

        // The same response is reused, so setContent must replace what isValid reads and not merge
        // it.
        response.setContent(JSON.parseObject("{\"IsError\":true,\"ErrorMessage\":\"no room\"}"));
        assertFalse(response.isValid());
    }
}
