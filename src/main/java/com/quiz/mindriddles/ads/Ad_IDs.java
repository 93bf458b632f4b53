/*
 * Public string constants holding the interstitial and video ad unit IDs for the ads package.
 */
package com.quiz.mindriddles.ads;

public class Ad_IDs {

    public static final String interstetial1 = "YOUR_INTERSTITIAL_AD_UNIT_ID_1";
    public static final String interstetial2 = "YOUR_INTERSTITIAL_AD_UNIT_ID_2";
    public static final String vid1 = "YOUR_VIDEO_AD_UNIT_ID_1";
    public static final String vid2 = "YOUR_VIDEO_AD_UNIT_ID_2";
}
