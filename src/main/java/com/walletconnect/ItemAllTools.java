package com.walletconnect;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melrofen.R;
import com.melrofen.model.homepage.HomePageTool;

import java.util.List;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * One titled section of the all-tools screen (the user's tools, or all tools) as a grid.
 */
@EViewGroup(R.layout.item_all_tools)
public class ItemAllTools extends LinearLayout {
    @ViewById(R.id.tv_title)
    public TextView titleView;
    @ViewById(R.id.rv)
    public RecyclerView recyclerView;

    public HomeToolAdapter adapter;

    public ItemAllTools(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setup(HomeToolAdapter.Listener listener, String title, List<HomePageTool> tools) {
        titleView.setText(title);
        adapter = new HomeToolAdapter(listener);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        recyclerView.setAdapter(adapter);
        adapter.setTools(tools);
    }

    /** Enters edit mode showing tools, with the ones in selectedTools marked. */
    public void refreshSelection(List<HomePageTool> tools, List<HomePageTool> selectedTools) {
        adapter.setTools(tools);
        adapter.setEditing(true, selectedTools);
    }

    public void exitEdit(List<HomePageTool> tools) {
        adapter.setTools(tools);
        adapter.setEditing(false, null);
    }

    public void refresh() {
        adapter.notifyDataSetChanged();
    }
}
