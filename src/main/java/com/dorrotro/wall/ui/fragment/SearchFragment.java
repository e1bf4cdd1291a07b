/*
 * Shows the tags passed in the hosting activity's intent as a wrapping flexbox list. A tapped tag,
 * or a keyword search from the presenter, becomes a query path that MoreActivity loads under
 * "KEY_QUERY".
 */
package com.dorrotro.wall.ui.fragment;

import android.content.Intent;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.acg.master.wallpapers.R;
import com.dorrotro.presenter.BasePresenter;
import com.dorrotro.ui.base.BaseFragment;
import com.dorrotro.wall.model.Tag;
import com.dorrotro.wall.presenter.CategoryPresenter;
import com.dorrotro.wall.ui.adapter.TagAdapter;
import com.dorrotro.wall.ui.adapter.item.TypedItem;
import com.dorrotro.wall.ui.activity.MoreActivity;
import com.dorrotro.wall.ui.view.MessageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

public class SearchFragment extends BaseFragment implements MessageView, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.eh)
    RecyclerView recyclerView;
    @BindView(R.id.gp)
    LinearLayout adContainer;
    @BindView(R.id.g7)
    SwipeRefreshLayout swipeRefreshLayout;

    private CategoryPresenter categoryPresenter;
    private TagAdapter tagAdapter;


    /**
     * URL-encodes the query first, for example "blue sky" becomes "blue+sky", and uses the raw
     * query if encoding throws. Tag searches use a leading slash and percent-encoded brackets;
     * keyword searches use no leading slash and literal brackets.
     */
    private void openSearch(String query, boolean isTag) {
        try {
            query = URLEncoder.encode(query, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        String url;
        if (isTag) {
            url = "/shine/wallpapers?q%5Btags_name_eq%5D=" + query;
        } else {
            url = "shine/wallpapers/?q[keywords_cont_any][]=" + query;
        }

        Intent intent = new Intent();
        intent.putExtra("KEY_QUERY", url);
        intent.setClass(getActivity(), MoreActivity.class);
        startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.av;
    }

    @Override
    protected void initViews() {
        swipeRefreshLayout.setEnabled(false);
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(getContext());
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setJustifyContent(JustifyContent.FLEX_START);
        recyclerView.setLayoutManager(layoutManager);
        tagAdapter = new TagAdapter();
        tagAdapter.setOnItemClickListener(this);
    }

    /**
     * Keyword searches from the presenter take the non-tag URL form.
     */
    @Override
    public void showSearch(String words) {
        openSearch(words, false);
    }

    @Override
    protected BasePresenter createPresenter() {
        categoryPresenter = new CategoryPresenter();
        categoryPresenter.attachView(this);
        return categoryPresenter;
    }

    @Override
    protected void initData() {
        // When tags are present, an item of type 1 with null content is added first, then one item
        // of type 0 per tag. The adapter is attached even with no tags, which leaves the list
        // empty.
        ArrayList<Tag> tags = getActivity().getIntent().getParcelableArrayListExtra("KEY_TAGS");
        if (tags != null && tags.size() > 0) {
            tagAdapter.addData(new TypedItem(1, null));
            for (Tag tag : tags) {
                tagAdapter.addData(new TypedItem(0, tag));
            }
        }
        recyclerView.setAdapter(tagAdapter);
    }

    /**
     * Only items whose content is a Tag start a search, so the leading type-1 item does nothing.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        TypedItem item = tagAdapter.getItem(position);
        if (item.getContent() instanceof Tag) {
            openSearch(((Tag) item.getContent()).name, true);
        }
    }
}
