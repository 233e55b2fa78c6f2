/*
 * Checks StringUtils.addUrlParam. It adds a pair after "?" or "&", replaces an existing value in
 * place, keeps a "#" fragment last, drops a blank value and matches only whole parameter names.
 */
package com.velralio.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import android.app.Application;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StringUtilsTest {

    @Test
    public void addUrlParamAppendsOrReplacesTheParameter() {
        assertEquals("http://h/p?a=1", StringUtils.addUrlParam("http://h/p", "a", "1"));
        assertEquals("http://h/p?x=0&a=1", StringUtils.addUrlParam("http://h/p?x=0", "a", "1"));
        assertEquals("http://h/p?a=2&b=3#f", StringUtils.addUrlParam("http://h/p?a=1&b=3#f", "a", "2"));
        assertEquals("http://h/p", StringUtils.addUrlParam("http://h/p", "a", " "));
    }

    @Test
    public void addUrlParamLeavesAParameterWhoseNameOnlyContainsTheName() {
        // "chid" sits inside "subchid", yet the old pair is kept and a new chid pair is appended.
        assertEquals("http://h/p?subchid=5&chid=7", StringUtils.addUrlParam("http://h/p?subchid=5", "chid", "7"));
    }
}
