/*
 * Shared names for the app: a log tag, intent-extra keys, the map keys that list rows are stored
 * under, and venue identifiers passed between the menu screens and their adapters.
 */
package com.bellalia.ultimatespeedway.utilities;

public class Constants {
	public static final String APP_NAME = "ULTIMATE_SPEEDWAY";
	
	/**
	 * This string has the same value as the platform's Intent.EXTRA_LOCAL_ONLY key.
	 */
	public static final String EXTRA_LOCAL_ONLY = "android.intent.extra.LOCAL_ONLY";
	
	/**
	 * UscStandingsActivity stores heading rows under the first key and driver lines under the
	 * second, one map per row.
	 */
	public static String KEY_USC_STANDINGS_HEADING = "Heading";
	public static String KEY_USC_STANDINGS_TEXT = "text";
	
	public static String KEY_USC_SCHEDULE_DATE = "event_date";
	public static String KEY_USC_SCHEDULE_EVENT = "event";
	public static String KEY_USC_SCHEDULE_MONTH = "month";
	
	public static String KEY_USC_NEWS_HEADING = "news_heading";
	public static String KEY_USC_NEWS_AUTHOR = "news_author";
	public static String KEY_USC_NEWS_STORY = "news_story";
	public static String KEY_USC_NEWS_ID= "news_id";
	
	public static String KEY_USC_RESULT_DETAIL = "result_detail";
	public static String KEY_USC_RESULT_DATE = "result_date";
	
	/**
	 * Extra names under which ValvolineActivity passes its VALVOLINE identifier to the schedule
	 * and news screens.
	 */
	public static String SCHEDULE_ENTER_MODE = "schedule_enter_mode";
	public static String NEWS_ENTER_MODE = "news_enter_mode";
	
	public static String USC = "usc";
	public static String CLAY_PER_VIEW="clayperview";
	public static String HI_TECH_OIL = "hitechoil";
	public static String VALVOLINE = "valvoline";
	public static String MURRAYBRIDGE = "murraybridge";
	public static String type = "";
}
