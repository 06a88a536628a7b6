/*
 * Lazily created single ActivityStack whose public list holds FragmentActivity objects in order;
 * the list's last entry is reported as the top activity, or null when the list is empty.
 */
package app.core;

import androidx.fragment.app.FragmentActivity;

import java.util.LinkedList;

public class ActivityStack {

    public static ActivityStack    instance;
    public final  LinkedList<FragmentActivity> activities = new LinkedList<>();

    public static ActivityStack getInstance() {
        if (instance == null) {
            synchronized (ActivityStack.class) {
                if (instance == null) {
                    instance = new ActivityStack();
                }
            }
        }

        return instance;
    }

    public FragmentActivity getTopActivity() {
        return activities.peekLast();
    }
}
