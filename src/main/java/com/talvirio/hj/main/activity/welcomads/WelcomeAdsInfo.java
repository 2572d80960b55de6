package com.talvirio.hj.main.activity.welcomads;

/**
 * The region's start-up advert as the activity call returns it. No caller reads its fields.
 */
public class WelcomeAdsInfo {
}
