/*
 * Keeps one shared list. push appends, and pop removes the first equal entry. getActivities
 * returns a copy, so iterating it, as AppManager does, is unaffected by later push or pop.
 */
package com.garrilix.common.app;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/** The app's live activities, oldest first, kept by App's lifecycle observer. */
public final class ActivityStack
{
    private static final ActivityStack INSTANCE = new ActivityStack();
    private final List<Activity> activities = new ArrayList<>();

    public static ActivityStack getInstance()
    {
        return INSTANCE;
    }

    public void push(Activity activity)
    {
        activities.add(activity);
    }

    public void pop(Activity activity)
    {
        activities.remove(activity);
    }

    public List<Activity> getActivities()
    {
        return new ArrayList<>(activities);
    }
}
