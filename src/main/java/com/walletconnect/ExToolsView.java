/*
 * Shows ExTool items in a three-column grid and passes taps to an OnToolClickListener. initView
 * runs after the layout's views are bound and wires up the adapter, layout manager and scroll
 * listener. setTools then stores the list and the listener and hands the list to the adapter, so
 * it has to come after initView.
 */
package com.walletconnect;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melrofen.R;
import com.melrofen.model.ExTool;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_ex_tools)
public class ExToolsView extends FrameLayout {
    @ViewById
    public RecyclerView toolsList;

    public ExToolAdapter adapter;
    public List<ExTool> tools;
    public OnToolClickListener listener;

    public ExToolsView(Context context) {
        super(context);
        new ArrayList<>();
    }

    @AfterViews
    public void initView() {
        // The same three-column manager is given to both the adapter and the RecyclerView.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        adapter = new ExToolAdapter(new ExToolAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ExTool tool) {
                // The listener is read when the click happens, so one supplied later through
                // setTools still gets clicks; while it is null, taps are dropped.
                if (listener != null) {
                    listener.onToolClick(tool);
                }
            }
        });
        adapter.setLayoutManager(layoutManager);
        adapter.setMode(2);
        toolsList.setLayoutManager(layoutManager);
        toolsList.setAdapter(adapter);
        toolsList.addOnScrollListener(adapter.scrollListener);
    }

    public void setTools(List<ExTool> tools, OnToolClickListener listener) {
        this.tools = tools;
        this.listener = listener;
        adapter.setData(tools);
    }

    public interface OnToolClickListener {
        void onToolClick(ExTool item);
    }
}
