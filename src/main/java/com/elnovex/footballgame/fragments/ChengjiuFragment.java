/*
 * Shows a grid of team medals loaded by a POST to the medal list endpoint. getInstance stores a
 * token and a type as arguments, and onCreate copies them into fields. onCreateView builds the
 * views, shows or hides the medal header by type, and at once calls getAllData. getAllData,
 * getData and noGetData differ only in the option they send, where the token comes from, and how
 * they treat an empty result. Each successful load refills the shared totaList and rebuilds the
 * adapter over it. A tap opens HuizhangDetail for the medal at that grid position.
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
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.elnovex.footballgame.R;
import com.elnovex.footballgame.activities.HuizhangDetail;
import com.elnovex.footballgame.adapter.AllhuizhangAdapter;
import com.elnovex.footballgame.base.MyApplication;
import com.elnovex.footballgame.bean.AllhuizhangBean;
import com.elnovex.footballgame.bean.Medal;
import com.elnovex.footballgame.util.MyBitmapUtils;
import com.elnovex.footballgame.util.MyToast;
import com.elnovex.footballgame.util.PreferenceUtil;

import java.util.ArrayList;
import java.util.List;

public class ChengjiuFragment extends Fragment implements AdapterView.OnItemClickListener{
    /**
     * Set only in onCreate from the "token" argument; getAllData sends it, while getData and
     * noGetData read a stored token instead.
     */
    private String token="";
    /**
     * Sent as the "type" body parameter and also decides whether layout_medal is shown: only the
     * exact string "0" makes it visible.
     */
    private String type="";
    private GridView gridView;
    /**
     * Holds the last parsed response from any of the three loads; onItemClick treats non-null as
     * proof that at least one response arrived.
     */
    private AllhuizhangBean allhuizhangBean;
    private AllhuizhangAdapter allhuizhangAdapter;
    /**
     * One list instance reused by every load (cleared and refilled, never replaced) and read by
     * onItemClick, so grid positions index into it directly.
     */
    private List<Medal> totaList=null;
    // 图片文字分开无数据
    private LinearLayout layout_medal_nodata;
    private ImageView iv_medal_nodata;
    private TextView tv_medal_nodata;
    private LinearLayout layout_medal;

    /**
     * Puts both values in the argument Bundle so onCreate can read them back, including when the
     * system recreates the fragment.
     */
    public static Fragment getInstance(String token, String type){
        Fragment fragment=new ChengjiuFragment();
        Bundle bundle=new Bundle();
        bundle.putString("token",token);
        bundle.putString("type",type);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs the arguments written by getInstance; a fragment created another way has no Bundle
        // to read here.
        token=getArguments().getString("token");
        type=getArguments().getString("type");
        totaList=new ArrayList<>();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.activity_all_huizhang,container,false);

        gridView = (GridView)view. findViewById(R.id.gridview_all_huizhang);
        iv_medal_nodata = (ImageView) view.findViewById(R.id.medal_animation_nodata);
        tv_medal_nodata = (TextView) view.findViewById(R.id.tv_medal_nodata);
        layout_medal_nodata = (LinearLayout) view.findViewById(R.id.layout_medal_nodata);

        layout_medal = (LinearLayout) view.findViewById(R.id.layout_all_huizhnag);

        // Example: type "0" shows layout_medal; "1" or any other value removes it with GONE, so it
        // takes no space.
        if(type.equals("0")){
            layout_medal.setVisibility(View.VISIBLE);
        }else{
            layout_medal.setVisibility(View.GONE);
        }
        gridView.setOnItemClickListener(this);
        // The first load always uses option "all"; getData and noGetData run only when called from
        // outside.
        getAllData(token,type);
        return view;
    }

    /**
     * 所有的徽章
     */
    public void getAllData(String mToken,String type){
        // The progress dialog opened here is closed on both failure and success, so every request
        // path must end in MyToast.closeDialog.
        MyToast.showProgressDialog(getActivity());
        //获取到后台数据
        RequestParams params = new RequestParams();
        // Option "all" with the token from the arguments, not the stored team token that the other
        // two loads use.
        params.addBodyParameter("option","all");
        params.addBodyParameter("team_token",mToken);
        params.addBodyParameter("type",type);

        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, "https://api.example/teammedal/list",params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException e, String s) {
                // A network failure only closes the dialog; the grid keeps whatever it showed
                // before.
                MyToast.closeDialog();
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                allhuizhangBean = JSON.parseObject(responseInfo.result, AllhuizhangBean.class);
                String msg = allhuizhangBean.getMsg();
                // Any msg other than "succ" is shown to the user as a toast, and the grid is left
                // as it was.
                if (msg.equals("succ")){
                    List<Medal> data = allhuizhangBean.getData();
                    // Only a non-empty result replaces the grid, so an empty reply shows the
                    // no-data image above the medals from the previous load rather than clearing
                    // them.
                    if(data.size() != 0 ){
                        layout_medal_nodata.setVisibility(View.GONE);
                        totaList.clear();
                        totaList.addAll(data);
                        // The adapter is rebuilt on each load over the same totaList, with 1 as
                        // its third argument in all three loads.
                        allhuizhangAdapter=new AllhuizhangAdapter(totaList,getActivity(),1);
                        gridView.setAdapter(allhuizhangAdapter);
                    } else {
                        layout_medal_nodata.setVisibility(View.VISIBLE);
                        // The no-data image is decoded on each empty result through MyBitmapUtils
                        // rather than set from the layout.
                        Bitmap map = MyBitmapUtils.readBitMap(getActivity(), R.drawable.animation02);
                        iv_medal_nodata.setImageBitmap(map);
                    }

                }else {
                    MyToast.showToast(getActivity(),msg);
                }
                // Runs after both the success and the server-error branch, so the dialog never
                // stays open after a reply.
                MyToast.closeDialog();
            }
        });

    }

    /**
     * 获得徽章
     */
    public void getData(String type){
        // Same request as getAllData but with option "has"; unlike getAllData, an empty result
        // also clears the grid.
        MyToast.showProgressDialog(getActivity());
        //获取到后台数据
        RequestParams params = new RequestParams();
        params.addBodyParameter("option","has");
        // Sends the team token stored in preferences, or an empty string if none is saved,
        // ignoring the token field.
        params.addBodyParameter("team_token", PreferenceUtil.loadString(MyApplication.TEAMTOKEN,""));
        params.addBodyParameter("type",type);
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, "https://api.example/teammedal/list",params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException e, String s) {
                MyToast.closeDialog();
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                allhuizhangBean = JSON.parseObject(responseInfo.result, AllhuizhangBean.class);
                String msg = allhuizhangBean.getMsg();
                if (msg.equals("succ")){
                    List<Medal> data = allhuizhangBean.getData();
                    if(data.size() != 0 ){
                        layout_medal_nodata.setVisibility(View.GONE);
                    } else {
                        layout_medal_nodata.setVisibility(View.VISIBLE);
                        Bitmap map = MyBitmapUtils.readBitMap(getActivity(), R.drawable.animation02);
                        iv_medal_nodata.setImageBitmap(map);
                    }
                    // Runs whether data is empty or not: for an empty reply the list is cleared
                    // and the grid shows nothing besides the no-data image.
                    totaList.clear();
                    totaList.addAll(data);
                    allhuizhangAdapter=new AllhuizhangAdapter(totaList,getActivity(),1);
                    gridView.setAdapter(allhuizhangAdapter);

                }else {
                    MyToast.showToast(getActivity(),msg);
                }
                MyToast.closeDialog();
            }
        });

    }

    /**
     *未获得徽章
     */
    public void noGetData(String type){
        // Same as getData but with option "no"; an empty result empties the grid and shows the
        // no-data image.
        MyToast.showProgressDialog(getActivity());
        //获取到后台数据
        RequestParams params = new RequestParams();
        params.addBodyParameter("option","no");
        // Same stored-token lookup as getData, with an empty string as the default.
        params.addBodyParameter("team_token", PreferenceUtil.loadString(MyApplication.TEAMTOKEN,""));
        params.addBodyParameter("type",type);
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, "https://api.example/teammedal/list",params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException e, String s) {
                MyToast.closeDialog();
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                allhuizhangBean = JSON.parseObject(responseInfo.result, AllhuizhangBean.class);
                String msg = allhuizhangBean.getMsg();
                if (msg.equals("succ")){
                    List<Medal> data = allhuizhangBean.getData();
                    if(data.size() != 0 ){
                        layout_medal_nodata.setVisibility(View.GONE);
                    } else {
                        layout_medal_nodata.setVisibility(View.VISIBLE);
                        Bitmap map = MyBitmapUtils.readBitMap(getActivity(), R.drawable.animation02);
                        iv_medal_nodata.setImageBitmap(map);
                    }
                    // Replaces the grid for both empty and non-empty replies, so positions in
                    // totaList always match what is on screen.
                    totaList.clear();
                    totaList.addAll(data);
                    allhuizhangAdapter=new AllhuizhangAdapter(totaList,getActivity(),1);
                    gridView.setAdapter(allhuizhangAdapter);

                }else {
                    MyToast.showToast(getActivity(),msg);
                }
                MyToast.closeDialog();
            }
        });

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Ignores taps before any response has been parsed.
        if (allhuizhangBean!=null){
            Intent intent = new Intent(getActivity(), HuizhangDetail.class);
            // The grid has no header row, so the position indexes totaList directly; position 0 is
            // the first medal.
            intent.putExtra("medal",totaList.get(position));
            // The "team_id" extra carries the medal's id from getMedal_id.
            intent.putExtra("team_id", totaList.get(position).getMedal_id());
            startActivity(intent);
            // Called right after startActivity so the slide animation applies to this transition.
            getActivity().overridePendingTransition(R.anim.in_to_right, R.anim.out_to_left);
        }
    }
}
