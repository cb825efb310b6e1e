/*
 * Lists teams from a server endpoint in a pull-to-refresh list. The URL, order type and team token
 * are packed into arguments by getInstance and read back in onCreate. Every request goes through
 * getData, which posts the page number, order type, token and the current location, level and
 * search filters. The callback replaces the list on page 1 and appends to it on later pages.
 * getGrade, getLocation and getQuery each store one filter and reload from page 1 with all three
 * filters applied, so the filters accumulate. A pull-down reloads page 1 once a first reply
 * exists, a pull-up asks for the next page, and tapping a row opens TeamActivity for that team.
 */
package com.elnovex.footballgame.fragments;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.elnovex.footballgame.R;
import com.elnovex.footballgame.activities.TeamActivity;
import com.elnovex.footballgame.adapter.BattleAdapter;
import com.elnovex.footballgame.bean.DataBean;
import com.elnovex.footballgame.bean.InfoBean;
import com.elnovex.footballgame.bean.RankBean;
import com.elnovex.footballgame.util.MyBitmapUtils;
import com.elnovex.footballgame.util.MyToast;

import java.util.List;

/**
 * 约战
 *
 */
public class BattleFragment extends Fragment implements  PullToRefreshBase.OnRefreshListener2<ListView>,
        AdapterView.OnItemClickListener {
    private PullToRefreshListView listView;
    /**
     * Last parsed reply, whether or not it succeeded. Pull-down and item taps test whether it is
     * non-null.
     */
    private RankBean rankBean;
    private BattleAdapter battleAdapter; // 适配器
    private ImageView iv_rank_nodata;
    private TextView tv_rank_nodata;
    private LinearLayout layout_rank_nodata;

    private String url;//请求地址
    private String token;// token
    private String type;// 排序类型
    private String grade = ""; // 等级
    private String location = ""; // 位置
    private String keyword = ""; // 关键字

    /**
     * Page last requested. It is lowered by one again when a later page fails or comes back with a
     * msg other than "succ".
     */
    private int pageno = 1;// 页码

    /**
     * Stays null until the first successful page 1 reply. Pull-up checks it before sending any
     * request.
     */
    private List<InfoBean> info = null; // 数据集合
    private String flag = "";

    /**
     * The framework restores arguments set here when it recreates the fragment, and onCreate reads
     * them back.
     */
    public static Fragment getInstance(String url, String type, String token) {
        BattleFragment fragment = new BattleFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("type", type);
        bundle.putString("token", token);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the arguments bundle set by getInstance, since getArguments() returns null
        // otherwise.
        url = getArguments().getString("url");
        type = getArguments().getString("type");
        token = getArguments().getString("token");

    }

    /**
     * Stores the level filter and requests again from page 1, with the other filters kept.
     */
    public void getGrade(String level) {
        this.grade = level;
        flag = "level";
        pageno = 1;
        getData(pageno,location,grade,keyword);

    }

    /**
     * Works like getGrade, but for the location filter. A level chosen earlier is sent together
     * with the new place.
     */
    public void getLocation(String place) {
        this.location = place;
        flag = "place";
        pageno = 1;
        getData(pageno,location,grade,keyword);
    }

    /**
     * Sets the search keyword and reloads page 1. The level and location chosen earlier stay
     * applied.
     */
    public void getQuery(String key) {
        this.keyword = key;
        flag = "key";
        pageno = 1;
        getData(pageno,location,grade,keyword);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_battle, container, false);
        listView = (PullToRefreshListView) view.findViewById(R.id.listview);

        iv_rank_nodata = (ImageView) view.findViewById(R.id.rank_animation_nodata);
        tv_rank_nodata = (TextView) view.findViewById(R.id.tv_rank_nodata);
        layout_rank_nodata = (LinearLayout) view
                .findViewById(R.id.layout_rank_nodata);
        Bitmap readBitMap = MyBitmapUtils.readBitMap(getActivity(),
                R.drawable.animation02);
        iv_rank_nodata.setImageBitmap(readBitMap);
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(this);
        listView.setOnItemClickListener(this);

        // Resets to page 1 each time the view is built, so coming back to the fragment reloads
        // from the start with the current filters.
        pageno = 1;
        getData(pageno,location,grade,keyword);
        return view;
    }

    /**
     * pageno is final so that the callbacks know which page this reply belongs to. Writing the
     * field back needs BattleFragment.this.
     */
    public void getData(final int pageno, String location, String level,
                        String search) {
        MyToast.showProgressDialog(getActivity());
        RequestParams params = new RequestParams();
        params.addBodyParameter("pageno", String.valueOf(pageno));
        params.addBodyParameter("order_type", type);
        params.addBodyParameter("team_token", token);
        params.addBodyParameter("location", location);
        params.addBodyParameter("level", level);
        params.addBodyParameter("search", search);

        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException error, String msg) {
                MyToast.closeDialog();
                listView.onRefreshComplete();
                // Undoes the pull-up's increment, so the next pull-up asks for the same page
                // again.
                if (pageno > 1) {
                    BattleFragment.this.pageno = pageno - 1;
                }
            }
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // rankBean is replaced by every reply, successful or not.
                rankBean = JSON.parseObject(responseInfo.result,
                        RankBean.class);
                String msg = rankBean.getMsg();
                if (msg.equals("succ")) {
                    DataBean data = rankBean.getData();
                    // Page 1, whether from the first load, a filter change or a pull-down, builds
                    // a new adapter on the fresh list and drops any earlier pages.
                    if (pageno == 1) {
                        info = data.getInfo();
                        battleAdapter = new BattleAdapter(info, getActivity());
                        listView.setAdapter(battleAdapter);
                    } else {
                        if (data.getInfo().size() > 0) {
                            info.addAll(data.getInfo());
                        }
                    }
                    // total is parsed as an integer, and zero shows the placeholder layout.
                    if (Integer.parseInt(data.getTotal()) == 0) {
                        layout_rank_nodata.setVisibility(View.VISIBLE);
                    } else {
                        layout_rank_nodata.setVisibility(View.GONE);
                    }
                    battleAdapter.notifyDataSetChanged();
                    listView.onRefreshComplete();
                } else {
                    MyToast.showToast(getActivity(), msg);
                    listView.onRefreshComplete();
                    if (pageno > 1) {
                        BattleFragment.this.pageno = pageno - 1;
                    }
                }
                MyToast.closeDialog();
            }
        });
    }


    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Until some reply has arrived, for example after a failed first load, a pull-down only
        // ends its animation and sends no request.
        pageno = 1;
        if (rankBean != null) {
            getData(pageno,location,grade,keyword);
        } else {
            listView.onRefreshComplete();
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Each pull-up moves to the next page. The request goes out only once a first page has
        // arrived.
        pageno++;

        if (info != null) {
            getData(pageno,location,grade,keyword);
        } else {
            // Restores pageno, so a later pull-up still asks for the page after the last one
            // loaded.
            pageno--;
            listView.onRefreshComplete();
        }

    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (rankBean != null) {
            // Opens TeamActivity with a fixed "teamname" extra of "1" and the tapped team's id.
            Intent intent = new Intent(getActivity(), TeamActivity.class);
            intent.putExtra("teamname", "1");
            // the list's pull-to-refresh header takes position 0
            intent.putExtra("team_id",info.get(position - 1).getTeam_id());
            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.in_to_right,
                    R.anim.out_to_left);
        }
    }
}
