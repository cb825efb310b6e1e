/*
 * Loads a paged, filterable ranking of teams into a pull-to-refresh list from the url passed in
 * the arguments. getInstance stores url, type and token, onCreate reads them, and onCreateView
 * sets up the list and requests page 1. Filter setters update one of grade, location or keyword,
 * reset the page to 1 and reload. Replies either replace info on page 1 or append to it on later
 * pages, and failures roll the page counter back. A row tap opens TeamActivity with that row's
 * team id.
 */
package com.elnovex.footballgame.fragments;

import android.content.Intent;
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
import com.elnovex.footballgame.adapter.HuoyueAdapter;
import com.elnovex.footballgame.bean.DataBean;
import com.elnovex.footballgame.bean.InfoBean;
import com.elnovex.footballgame.bean.RankBean;
import com.elnovex.footballgame.util.MyToast;

import java.util.List;

public class HuoyueFragment extends Fragment implements PullToRefreshBase.OnRefreshListener2<ListView>,AdapterView.OnItemClickListener {

    /**
     * Filled from the arguments in onCreate; type is both the "order_type" parameter and a number
     * passed to the adapter.
     */
    private String url;
    private String type;
    private String token;

    private PullToRefreshListView listView;
    private HuoyueAdapter huoyueAdapter;
    private RankBean rankBean;
    /**
     * Last requested page; raised before a pull-up request and restored by the callbacks when that
     * request does not succeed.
     */
    private int pageno=1;
    /**
     * Accumulated rows; stays null until a successful reply, which blocks pull-up paging until
     * then.
     */
    private List<InfoBean> info;

    /**
     * Current filters, starting empty and sent with every request, so changing one keeps the
     * others.
     */
    private String grade="";
    private String location="";
    private String keyword="";
    private String flag="";

    // 图片文字分开无数据
    private LinearLayout layout_rank_nodata;
    private ImageView iv_rank_nodata;
    private TextView tv_rank_nodata;

    public static Fragment getInstance(String url, String type, String token){
        Fragment fragment=new HuoyueFragment();
        Bundle bundle=new Bundle();
        bundle.putString("url",url);
        bundle.putString("type",type);
        bundle.putString("token",token);

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        url=getArguments().getString("url");
        type=getArguments().getString("type");
        token=getArguments().getString("token");

    }

    /**
     * Resets to page 1 so the reply replaces rows loaded under the previous grade.
     */
    public void getGrade(String grade){
        this.grade=grade;
        flag="level";
        pageno=1;
        getData(pageno,location,this.grade,keyword);
    }
    public void getLocation(String location){
        this.location=location;
        flag="place";
        pageno=1;
        getData(pageno,this.location,grade,keyword);
    }
    public void getQuery(String keyword){
        this.keyword=keyword;
        flag="key";
        pageno=1;
        getData(pageno,location,grade,this.keyword);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_battle,container,false);
        listView= (PullToRefreshListView) view.findViewById(R.id.listview);

        iv_rank_nodata = (ImageView) view.findViewById(R.id.rank_animation_nodata);
        tv_rank_nodata = (TextView) view.findViewById(R.id.tv_rank_nodata);
        layout_rank_nodata = (LinearLayout) view.findViewById(R.id.layout_rank_nodata);

        listView.setOnRefreshListener(this);
        listView.setOnItemClickListener(this);
        // BOTH turns on pull-down reload and pull-up paging, each handled below.
        listView.setMode(PullToRefreshBase.Mode.BOTH);

        pageno=1;
        // Initial request for page 1 with empty filters.
        getData(pageno,location,grade,keyword);
        flag="first";
        return view;
    }

    /**
     * The pageno parameter shadows the field, so the callbacks see the page this request was for,
     * not any later change to the field.
     */
    private void getData(int pageno, String location, String grade, String keyword) {
        MyToast.showProgressDialog(getActivity());
        RequestParams params=new RequestParams();
        params.addBodyParameter("pageno",String.valueOf(pageno));
        params.addBodyParameter("order_type",type);
        params.addBodyParameter("team_token",token);
        params.addBodyParameter("location",location);
        params.addBodyParameter("level",grade);
        params.addBodyParameter("search",keyword);
        HttpUtils httpUtils=new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException e, String s) {
                MyToast.closeDialog();
                listView.onRefreshComplete();
                // Example: page 4 fails, so the field goes back to 3; page 1 is never lowered.
                if(pageno>1){
                    HuoyueFragment.this.pageno=pageno-1;
                }
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                rankBean=JSON.parseObject(responseInfo.result,RankBean.class);
                String msg=rankBean.getMsg();
                if(msg.equals("succ")){
                    DataBean data = rankBean.getData();

                    // Page 1 replaces info and the adapter; later pages add to info and keep the
                    // current adapter.
                    if(pageno==1){
                        info = data.getInfo();
                        // Passes type as an Integer to the adapter, so type must be a numeric
                        // string.
                        huoyueAdapter=new HuoyueAdapter(info,getActivity(),Integer.valueOf(type));
                        listView.setAdapter(huoyueAdapter);
                    }else {
                        // An empty later page adds nothing, and the page number is not rolled
                        // back.
                        if(data.getInfo().size()>0){
                            info.addAll(data.getInfo());
                        }
                    }

                    // Visibility follows the server total string parsed as an int: 0 shows the
                    // no-data layout, anything else hides it.
                    if (Integer.parseInt(data.getTotal()) == 0) {
                        layout_rank_nodata.setVisibility(View.VISIBLE);
                    }else {
                        layout_rank_nodata.setVisibility(View.GONE);
                    }

                    huoyueAdapter.notifyDataSetChanged();
                    listView.onRefreshComplete();

                } else {
                    MyToast.showToast(getActivity(), msg);
                    listView.onRefreshComplete();
                    // A reply whose msg is not "succ" rolls the page back the same way onFailure
                    // does.
                    if(pageno>1){
                        HuoyueFragment.this.pageno=pageno-1;
                    }
                }
                MyToast.closeDialog();
            }
        });

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        pageno=1;
        // Pull-down reloads only once a reply has been parsed; before that it just ends the
        // refresh.
        if(rankBean!=null) {
            getData(pageno, location,grade,keyword);
        }else {
            listView.onRefreshComplete();
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        pageno+=1;
        if(info!=null){
            getData(pageno,location,grade,keyword);
        }else {
            // Restores the counter when nothing has loaded yet, so the next pull-up asks for page
            // 2 again.
            pageno-=1;
            listView.onRefreshComplete();
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if(rankBean!=null){
            Intent intent = new Intent(getActivity(), TeamActivity.class);
            intent.putExtra("teamname","1");
            // position - 1 skips the row ahead of the data, so tapping position 1 opens
            // info.get(0).
            intent.putExtra("team_id",info.get(position-1).getTeam_id());
            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.in_to_right, R.anim.out_to_left);
        }
    }

}
