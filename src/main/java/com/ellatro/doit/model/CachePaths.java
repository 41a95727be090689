/*
 * Holds file-system paths for cached images and data, all built once in the static initializer
 * from AppUtil.getRootPath(). Two bases come straight from the root: an image directory and a
 * cache directory. Each other path appends a fixed name to one of them. Because the fields are
 * static finals, the root is read once, when the class loads, and later changes to it do not move
 * these paths.
 */
package com.ellatro.doit.model;

import com.ellatro.doit.util.AppUtil;

public class CachePaths {
	
    public static final String imageDir;
    public static final String tempImagePath;
    public static final String cameraImagePath;
    public static final String advDir;
    public static final String cacheDir;
    public static final String homeButtonDir;
    public static final String meetingInfoDir;
    public static final String meetingGuideDir;
    public static final String agendaDir;
    public static final String agendaCollectDir;
    public static final String agendaNowDir;
    public static final String guestDir;
    public static final String experienceDir;
    public static final String partnerDir;
    public static final String materialDownloadDir;
    public static final String feedbackDir;
    public static final String eventRecommendDir;
    public static final String eventNearbyDir;
    /**
     * The only non-final field; starts at 0 and is not changed in this class.
     */
    public static int retryCount;
    
    static
    {
        // String.valueOf turns a null root into the text "null" rather than throwing.
        imageDir = (new StringBuilder(String.valueOf(AppUtil.getRootPath()))).append("ehui_common/img/").toString();
        // Example: with a root of /sdcard/ this becomes /sdcard/ehui_common/img/temp.jpg.
        tempImagePath = (new StringBuilder(String.valueOf(imageDir))).append("temp.jpg").toString();
        cameraImagePath = (new StringBuilder(String.valueOf(imageDir))).append("camare.jpg").toString();
        // No trailing slash here or on the cacheDir subdirectories, unlike imageDir and cacheDir
        // themselves, so a file name placed under them needs a separator added.
        advDir = (new StringBuilder(String.valueOf(imageDir))).append("adv").toString();
        cacheDir = (new StringBuilder(String.valueOf(AppUtil.getRootPath()))).append("common/ehui/cache_EGB/").toString();
        homeButtonDir = (new StringBuilder(String.valueOf(cacheDir))).append("homebuttonitem").toString();
        meetingInfoDir = (new StringBuilder(String.valueOf(cacheDir))).append("meetingInfo").toString();
        meetingGuideDir = (new StringBuilder(String.valueOf(cacheDir))).append("meetingguide").toString();
        agendaDir = (new StringBuilder(String.valueOf(cacheDir))).append("agenda").toString();
        agendaCollectDir = (new StringBuilder(String.valueOf(cacheDir))).append("agendacollect").toString();
        agendaNowDir = (new StringBuilder(String.valueOf(cacheDir))).append("agendanow").toString();
        guestDir = (new StringBuilder(String.valueOf(cacheDir))).append("guest").toString();
        experienceDir = (new StringBuilder(String.valueOf(cacheDir))).append("experience").toString();
        partnerDir = (new StringBuilder(String.valueOf(cacheDir))).append("partner").toString();
        materialDownloadDir = (new StringBuilder(String.valueOf(cacheDir))).append("ziliaodownload").toString();
        feedbackDir = (new StringBuilder(String.valueOf(cacheDir))).append("FeedbackQuestionnaire").toString();
        eventRecommendDir = (new StringBuilder(String.valueOf(cacheDir))).append("eventrecommand").toString();
        eventNearbyDir = (new StringBuilder(String.valueOf(cacheDir))).append("eventnearby").toString();
        retryCount = 0;
    }
}
