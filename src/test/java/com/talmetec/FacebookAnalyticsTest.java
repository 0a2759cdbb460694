/*
 * Checks the strings that FacebookAnalytics sends to the AppEventsLogger log tag. Start logs
 * "Activity Start", init logs one event built from its arguments, and android_statistics logs
 * named events for some codes, using the level that init gave.
 */
package com.talmetec;

import static org.junit.Assert.assertEquals;

import com.game.FreshStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(FreshStart.class)
public class FacebookAnalyticsTest {
    private static List<String> loggedEvents() {
        return ShadowLog.getLogsForTag("AppEventsLogger").stream().map(log -> log.msg).collect(Collectors.toList());
    }

    @Test
    public void theGamesEventsReachTheFacebookLogger() throws Exception {
        FreshStart.start();
        FacebookAnalytics.init(1001, 3, 3, 3, 0, 0);
        FacebookAnalytics.logEvent("level up");

        // The double space in the second event is how the string is expected to appear.
        assertEquals(Arrays.asList("Activity Start", "play  tetris hard 3", "level up"), loggedEvents());
    }

    @Test
    public void androidStatisticsNamesEachEventCodeAndKeepsTheLevelThatInitGave() throws Exception {
        FreshStart.start();
        FacebookAnalytics.init(1001, 1, 2, 7, 0, 0);
        // Drops the start and init events, so only the statistics events are compared.
        ShadowLog.clear();

        FacebookAnalytics.android_statistics(1002, 9);
        FacebookAnalytics.android_statistics(1003, 11);
        // Code 1004 logs nothing, so only two events follow the three calls.
        FacebookAnalytics.android_statistics(1004, 3);

        assertEquals(Arrays.asList("pass sudoku  normal 7", "prop magic net normal 7"), loggedEvents());
    }
}
