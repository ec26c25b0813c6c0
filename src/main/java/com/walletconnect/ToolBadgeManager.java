package com.walletconnect;

import android.content.Context;
import android.content.SharedPreferences;

import com.melrofen.model.homepage.HomePageTool;

/**
 * Keeps which tools the user has opened: a tool shows its badge until it is first opened.
 * No server list of new tools is named in this code, so every tool not yet opened counts.
 */
public class ToolBadgeManager {
    private static ToolBadgeManager instance;
    private final SharedPreferences store;

    private ToolBadgeManager() {
        store = AppContext.context.getSharedPreferences("tool_badges", Context.MODE_PRIVATE);
    }

    public static synchronized ToolBadgeManager getInstance() {
        if (instance == null) {
            instance = new ToolBadgeManager();
        }
        return instance;
    }

    public boolean hasBadge(HomePageTool tool) {
        return tool != null && !store.getBoolean(tool.name(), false);
    }

    /** Marks the tool as opened, then runs onDone (the callers redraw their lists). */
    public void markRead(HomePageTool tool, Runnable onDone) {
        if (tool != null) {
            store.edit().putBoolean(tool.name(), true).apply();
        }
        if (onDone != null) {
            onDone.run();
        }
    }
}
