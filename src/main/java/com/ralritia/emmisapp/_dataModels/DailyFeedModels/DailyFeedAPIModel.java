/*
 * Pairs a list of DailyFeedView items with an int record count.
 */
package com.ralritia.emmisapp._dataModels.DailyFeedModels;

import java.util.List;

public class DailyFeedAPIModel {
    public List<DailyFeedView> FeedList;
    public int TotalRecords;
}
