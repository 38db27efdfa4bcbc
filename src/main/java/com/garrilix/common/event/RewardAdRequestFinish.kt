package com.garrilix.common.event

/** The WallpaperPermissionEvent type of the ringtone list's reward ad. */
const val RewardAdRequestFinish = 4
