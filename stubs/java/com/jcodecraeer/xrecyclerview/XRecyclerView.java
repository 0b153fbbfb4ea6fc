// Stand-in for XRecyclerView: a RecyclerView whose adapter is wrapped as [refresh header row at
// position 0][added header views][the adapter's rows][load-more footer]. Pulling down at the top and
// releasing, or setRefreshing(true), calls onRefresh; reaching the end or tapping the footer calls
// onLoadMore, until setNoMore(true).
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class XRecyclerView extends RecyclerView {
    private static final int TYPE_REFRESH = 100000, TYPE_FOOTER = 100001, TYPE_HEADER = 100002;
    private final List<View> headers = new ArrayList<>();
    private final TextView refreshHeader, footer;
    private final int pullHeight;
    private Adapter inner;
    private final WrapAdapter wrap = new WrapAdapter();
    private LoadingListener listener;
    private boolean pullRefresh = true, refreshing, loading, noMore;
    private int arrow;
    private float lastY = -1;

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pullHeight = (int) (50 * getResources().getDisplayMetrics().density);
        refreshHeader = row(context);
        footer = row(context);
        footer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                loadMore();
            }
        });
        showHeader(0, null);
    }

    private static TextView row(Context c) {
        TextView tv = new TextView(c);
        tv.setGravity(Gravity.CENTER);
        tv.setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return tv;
    }

    public void setLoadingListener(LoadingListener l) {
        listener = l;
    }

    public void addHeaderView(View v) {
        headers.add(v);
        wrap.notifyDataSetChanged();
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefresh = enabled;
    }

    /** The rows here are plain text, so there is no spinner style to choose. */
    public void setRefreshProgressStyle(int style) {
    }

    /**
     * Ignores the style, unlike XRecyclerView, whose load-more footer switches its progress
     * indicator to the given style.
     */
    public void setLoadingMoreProgressStyle(int style) {
    }

    /** Drawable shown beside the "pull" text. */
    public void setArrowImageView(int resId) {
        arrow = resId;
    }

    public void setRefreshing(boolean on) {
        if (on && pullRefresh && listener != null) {
            refreshing = true;
            noMore = false;
            showHeader(pullHeight, "正在刷新...");
            updateFooter();
            listener.onRefresh();
        } else if (!on) {
            refreshComplete();
        }
    }

    public void refreshComplete() {
        refreshing = false;
        showHeader(0, null);
    }

    public void loadMoreComplete() {
        loading = false;
        updateFooter();
    }

    public void setNoMore(boolean b) {
        noMore = b;
        loading = false;
        updateFooter();
    }

    private void loadMore() {
        if (listener == null || loading || noMore || refreshing) return;
        loading = true;
        updateFooter();
        listener.onLoadMore();
    }

    private void showHeader(int height, String text) {
        refreshHeader.setText(text);
        refreshHeader.setCompoundDrawablesWithIntrinsicBounds(text != null && !refreshing ? arrow : 0, 0, 0, 0);
        refreshHeader.getLayoutParams().height = Math.max(height, 0);
        refreshHeader.setVisibility(height > 0 ? VISIBLE : GONE);
        refreshHeader.requestLayout();
    }

    private void updateFooter() {
        footer.setText(loading ? "正在加载..." : noMore ? "没有更多了" : "点击加载更多");
        footer.setVisibility(loading || (inner != null && inner.getItemCount() > 0) ? VISIBLE : GONE);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        inner = adapter;
        adapter.registerAdapterDataObserver(new AdapterDataObserver() {
            @Override
            public void onChanged() {
                wrap.notifyDataSetChanged();
                updateFooter();
            }

            @Override
            public void onItemRangeChanged(int start, int count) {
                onChanged();
            }

            @Override
            public void onItemRangeInserted(int start, int count) {
                onChanged();
            }

            @Override
            public void onItemRangeRemoved(int start, int count) {
                onChanged();
            }

            @Override
            public void onItemRangeMoved(int from, int to, int count) {
                onChanged();
            }
        });
        updateFooter();
        super.setAdapter(wrap);
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        super.setLayoutManager(layout);
        if (layout instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) layout;
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return wrap.isInner(position) ? 1 : grid.getSpanCount();
                }
            });
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (lastY == -1) lastY = e.getRawY();
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = e.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = e.getRawY() - lastY;
                lastY = e.getRawY();
                int h = refreshHeader.getVisibility() == VISIBLE ? refreshHeader.getLayoutParams().height : 0;
                if (pullRefresh && listener != null && !refreshing && refreshHeader.getParent() != null && (dy > 0 || h > 0)) {
                    h += (int) (dy / 2);
                    showHeader(h, h >= pullHeight ? "释放立即刷新" : "下拉刷新");
                    if (h > 0) return true;
                }
                break;
            default:
                lastY = -1;
                if (!refreshing && refreshHeader.getVisibility() == VISIBLE) {
                    if (refreshHeader.getLayoutParams().height >= pullHeight) setRefreshing(true);
                    else showHeader(0, null);
                }
        }
        return super.onTouchEvent(e);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != SCROLL_STATE_IDLE || inner == null || inner.getItemCount() == 0) return;
        int last = -1;
        for (int i = 0; i < getChildCount(); i++) last = Math.max(last, getChildAdapterPosition(getChildAt(i)));
        if (last >= wrap.getItemCount() - 1) loadMore();
    }

    private static class Holder extends ViewHolder {
        Holder(View v) {
            super(v);
        }
    }

    private class WrapAdapter extends Adapter<ViewHolder> {
        boolean isInner(int position) {
            return position > headers.size() && position < getItemCount() - 1;
        }

        @Override
        public int getItemCount() {
            return headers.size() + 2 + (inner == null ? 0 : inner.getItemCount());
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) return TYPE_REFRESH;
            if (position <= headers.size()) return TYPE_HEADER + position - 1;
            if (position == getItemCount() - 1) return TYPE_FOOTER;
            return inner.getItemViewType(position - 1 - headers.size());
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
            View v = type == TYPE_REFRESH ? refreshHeader : type == TYPE_FOOTER ? footer : type >= TYPE_HEADER ? headers.get(type - TYPE_HEADER) : null;
            if (v == null) return inner.onCreateViewHolder(parent, type);
            if (v.getParent() != null) ((ViewGroup) v.getParent()).removeView(v);
            int h = v.getLayoutParams() == null ? LayoutParams.WRAP_CONTENT : v.getLayoutParams().height;
            if (getLayoutManager() instanceof StaggeredGridLayoutManager) {
                StaggeredGridLayoutManager.LayoutParams lp = new StaggeredGridLayoutManager.LayoutParams(LayoutParams.MATCH_PARENT, h);
                lp.setFullSpan(true);
                v.setLayoutParams(lp);
            } else {
                v.setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, h));
            }
            return new Holder(v);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (isInner(position)) inner.onBindViewHolder(holder, position - 1 - headers.size());
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
            if (isInner(position)) inner.onBindViewHolder(holder, position - 1 - headers.size(), payloads);
        }
    }
}
