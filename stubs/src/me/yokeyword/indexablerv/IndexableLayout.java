// Replacement for IndexableRecyclerView (me.yokeyword.indexablerv): a RecyclerView of the header
// adapters' rows, then the adapter's rows grouped under index titles (the first letter of each
// row's pinyin, from android.icu's Han-Latin transliteration; "#" otherwise), with a letter bar on
// the right that scrolls to a group and shows its letter in a centre overlay.
package me.yokeyword.indexablerv;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class IndexableLayout extends FrameLayout {
    public static final int MODE_FAST = 0;
    public static final int MODE_ALL_LETTERS = 1;
    public static final int MODE_NONE = 2;
    private static final int TYPE_TITLE = Integer.MAX_VALUE;
    private static final int TYPE_CONTENT = Integer.MAX_VALUE - 1;

    private final RecyclerView recyclerView;
    private final LinearLayout indexBar;
    private final TextView overlay;
    private final List<IndexableHeaderAdapter> headers = new ArrayList<>();
    private final List<Row> rows = new ArrayList<>();
    private final Map<String, Integer> indexPositions = new LinkedHashMap<>();
    private IndexableAdapter adapter;
    private int compareMode = MODE_FAST;
    private Object transliterator;

    private static class Row {
        int type;
        String title;
        Object entity;
        IndexableHeaderAdapter header;
        int originalPosition = -1;
    }

    public IndexableLayout(Context context) {
        this(context, null);
    }

    public IndexableLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndexableLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        addView(recyclerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indexBar = new LinearLayout(context);
        indexBar.setOrientation(LinearLayout.VERTICAL);
        indexBar.setGravity(Gravity.CENTER);
        addView(indexBar, new LayoutParams((int) (24 * density), ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END));
        overlay = new TextView(context);
        overlay.setGravity(Gravity.CENTER);
        overlay.setTextSize(36);
        overlay.setTextColor(0xffffffff);
        overlay.setBackgroundColor(0xaa000000);
        overlay.setVisibility(GONE);
        addView(overlay, new LayoutParams((int) (72 * density), (int) (72 * density), Gravity.CENTER));
        indexBar.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int count = indexBar.getChildCount();
                if (count == 0) {
                    return false;
                }
                int i = (int) (event.getY() / Math.max(1, indexBar.getHeight()) * count);
                i = Math.max(0, Math.min(i, count - 1));
                String index = ((TextView) indexBar.getChildAt(i)).getText().toString();
                if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                    overlay.setVisibility(GONE);
                } else {
                    overlay.setText(index);
                    overlay.setVisibility(VISIBLE);
                    scrollToIndex(index);
                }
                return true;
            }
        });
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public <T extends IndexableEntity> void setAdapter(IndexableAdapter<T> adapter) {
        this.adapter = adapter;
        adapter.setObserver(new Runnable() {
            @Override
            public void run() {
                rebuild();
            }
        });
        recyclerView.setAdapter(inner);
        rebuild();
    }

    public void addHeaderAdapter(IndexableHeaderAdapter headerAdapter) {
        headers.add(headerAdapter);
        headerAdapter.setObserver(new Runnable() {
            @Override
            public void run() {
                inner.notifyDataSetChanged();
            }
        });
        rebuild();
    }

    /**
     * In this stub the centre overlay is always created and shown while the index bar is touched,
     * and this call only hides it; in the library, no overlay appears until this method creates
     * the centre overlay.
     */
    public void setOverlayStyle_Center() {
        overlay.setVisibility(GONE);
    }

    public void setCompareMode(int mode) {
        this.compareMode = mode;
        rebuild();
    }

    private void scrollToIndex(String index) {
        Integer position = indexPositions.get(index);
        if (position != null && recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(position, 0);
        }
    }

    private String pinyin(String text) {
        if (text == null) {
            return "";
        }
        try {
            if (transliterator == null) {
                transliterator = android.icu.text.Transliterator.getInstance("Han-Latin; Latin-ASCII");
            }
            return ((android.icu.text.Transliterator) transliterator).transliterate(text).toUpperCase(Locale.ROOT);
        } catch (Throwable e) {
            return text.toUpperCase(Locale.ROOT);
        }
    }

    @SuppressWarnings("unchecked")
    private void rebuild() {
        rows.clear();
        indexPositions.clear();
        for (IndexableHeaderAdapter header : headers) {
            if (header.index != null) {
                indexPositions.put(header.index, rows.size());
            }
            if (header.indexTitle != null) {
                Row title = new Row();
                title.type = TYPE_TITLE;
                title.title = header.indexTitle;
                rows.add(title);
            }
            for (Object datum : header.datas) {
                Row row = new Row();
                row.type = header.getItemViewType();
                row.entity = datum;
                row.header = header;
                rows.add(row);
            }
        }
        if (adapter != null) {
            List<IndexableEntity> items = adapter.getItems();
            final List<Object[]> keyed = new ArrayList<>();
            for (int i = 0; i < items.size(); i++) {
                IndexableEntity entity = items.get(i);
                String py = pinyin(entity.getFieldIndexBy());
                entity.setFieldPinyinIndexBy(py);
                String letter = py.length() > 0 && py.charAt(0) >= 'A' && py.charAt(0) <= 'Z' ? py.substring(0, 1) : "#";
                keyed.add(new Object[]{letter, py, i, entity});
            }
            if (compareMode != MODE_NONE) {
                Collections.sort(keyed, new Comparator<Object[]>() {
                    @Override
                    public int compare(Object[] a, Object[] b) {
                        int c = letterOrder((String) a[0]).compareTo(letterOrder((String) b[0]));
                        if (c == 0 && compareMode == MODE_ALL_LETTERS) {
                            c = ((String) a[1]).compareTo((String) b[1]);
                        }
                        return c;
                    }
                });
            }
            String last = null;
            for (Object[] k : keyed) {
                if (!k[0].equals(last)) {
                    last = (String) k[0];
                    indexPositions.put(last, rows.size());
                    Row title = new Row();
                    title.type = TYPE_TITLE;
                    title.title = last;
                    rows.add(title);
                }
                Row row = new Row();
                row.type = TYPE_CONTENT;
                row.entity = k[3];
                row.originalPosition = (Integer) k[2];
                rows.add(row);
            }
        }
        indexBar.removeAllViews();
        for (String index : indexPositions.keySet()) {
            TextView letter = new TextView(getContext());
            letter.setText(index);
            letter.setGravity(Gravity.CENTER);
            letter.setTextSize(11);
            letter.setTextColor(0xff666666);
            indexBar.addView(letter);
        }
        inner.notifyDataSetChanged();
    }

    private static String letterOrder(String letter) {
        return "#".equals(letter) ? "\uffff" : letter;
    }

    private final RecyclerView.Adapter<RecyclerView.ViewHolder> inner = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @Override
        public int getItemViewType(int position) {
            return rows.get(position).type;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == TYPE_TITLE) {
                return adapter.onCreateTitleViewHolder(parent);
            }
            if (viewType == TYPE_CONTENT) {
                final RecyclerView.ViewHolder holder = adapter.onCreateContentViewHolder(parent);
                holder.itemView.setOnClickListener(new OnClickListener() {
                    @SuppressWarnings("unchecked")
                    @Override
                    public void onClick(View v) {
                        int position = holder.getAdapterPosition();
                        if (position >= 0 && adapter.getOnItemContentClickListener() != null) {
                            Row row = rows.get(position);
                            adapter.getOnItemContentClickListener().onItemClick(v, row.originalPosition, position, (IndexableEntity) row.entity);
                        }
                    }
                });
                return holder;
            }
            for (IndexableHeaderAdapter header : headers) {
                if (header.getItemViewType() == viewType) {
                    return header.onCreateContentViewHolder(parent);
                }
            }
            throw new IllegalStateException("no adapter for view type " + viewType);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Row row = rows.get(position);
            if (row.type == TYPE_TITLE) {
                adapter.onBindTitleViewHolder(holder, row.title);
            } else if (row.type == TYPE_CONTENT) {
                adapter.onBindContentViewHolder(holder, (IndexableEntity) row.entity);
            } else {
                row.header.onBindContentViewHolder(holder, row.entity);
            }
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }
    };
}
