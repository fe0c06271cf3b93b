/*
 * Unit tests of library helpers on the AppTest device and backend setup. They cover the MD5 digest
 * format, RegexUtils on empty and null input, RequestThrottle's 800 ms window, and DownloadTask
 * progress while it fetches an APK stored on the test backend.
 */
package com.jf.lib;

import com.jf.lib.net.progress.DownloadCallback;
import com.jf.lib.net.progress.DownloadTask;
import com.jf.lib.text.Md5Utils;
import com.jf.lib.throttle.RequestThrottle;
import com.jf.lib.validate.RegexUtils;
import com.jf.woyo.AppTest;
import com.jf.woyo.net.ServerConfig;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.ResponseBody;
import stub.host.Device;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The library rules the jobs rest on: the request sign's hash, input matching, tap throttling, download progress. */
public class LibRulesTest extends AppTest {
    @Test
    public void md5IsLowerCaseHexPaddedTo32() {
        // Expects 32 lowercase hex characters, for the empty string as well.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", Md5Utils.md5("abc"));
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", Md5Utils.md5(""));
    }

    @Test
    public void emptyInputNeverMatches() {
        assertTrue(RegexUtils.matches("\\d*", "123"));
        // The pattern \d* matches an empty string in plain regex, so a false here shows RegexUtils
        // rejects empty input by itself.
        assertFalse(RegexUtils.matches("\\d*", ""));
        assertFalse(RegexUtils.matches("\\d*", null));
    }

    @Test
    public void aSecondTapWithin800msIsRefusedAndKeepsTheFirstTime() {
        assertFalse(RequestThrottle.isOverFrequent());
        Device.pause(500);
        // The refused tap must not restart the window, or the check 400 ms after it would also be
        // refused.
        assertTrue(RequestThrottle.isOverFrequent());
        Device.pause(400); // 900 ms after the accepted tap, though only 400 after the refused one
        assertFalse(RequestThrottle.isOverFrequent());
    }

    @Test
    public void downloadProgressReachesTheMainThreadUpToTheWholeBody() {
        byte[] apk = new byte[70000];
        Arrays.fill(apk, (byte) 7);
        // Writes to the backend's store go under its lock, as every other test access to the store
        // does.
        synchronized (server.store) {
            server.account.apks.put("progress.apk", apk);
        }
        List<long[]> progress = new ArrayList<>();
        // One-element arrays act as holders the callback can write, since captured locals must be
        // effectively final.
        byte[][] saved = new byte[1][];
        boolean[] done = new boolean[1];
        new DownloadTask().download(ServerConfig.API, "/download/progress.apk", new DownloadCallback() {
            @Override
            public void onProgress(int percent, long received, long total) {
                assertTrue(android.os.Looper.myLooper() == android.os.Looper.getMainLooper());
                progress.add(new long[]{percent, received, total});
            }

            @Override
            public void onSuccess(ResponseBody body) {
                try {
                    saved[0] = body.bytes();
                } catch (java.io.IOException e) {
                    throw new AssertionError(e);
                }
            }

            @Override
            public void onError(String error) {
                throw new AssertionError(error);
            }

            @Override
            public void onComplete() {
                done[0] = true;
            }
        });
        Device.waitFor("the download", () -> done[0]);
        // Gives main-thread work that is still queued time to run before the checks.
        Device.run(100);
        assertArrayEquals(apk, saved[0]);
        // The last report must cover the whole 70000-byte body at 100 percent, and received counts
        // must never go down between reports.
        long[] last = progress.get(progress.size() - 1);
        assertEquals(100, last[0]);
        assertEquals(apk.length, last[1]);
        assertEquals(apk.length, last[2]);
        for (int i = 1; i < progress.size(); i++) assertTrue(progress.get(i)[1] >= progress.get(i - 1)[1]);
    }
}
