/*
 * Lists a team's matches in a pull-to-refresh list, page by page, with an optional filter.
 * setUpView loads page 1 for the team id from the intent. The filter screen returns date, format
 * and grade through onActivityResult, which restarts at page 1. Pulling down reloads page 1, and
 * pulling up asks for the next page. getData is the only path to the server. It replaces or
 * extends matchHallInfos depending on the page, and lowers the pageno field again when a later
 * page fails.
 */
package com.elnovex.footballgame.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageButton;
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
import com.elnovex.footballgame.adapter.MatchAdapter;
import com.elnovex.footballgame.base.BaseActivity;
import com.elnovex.footballgame.bean.MatchHall;
import com.elnovex.footballgame.bean.MatchHallData;
import com.elnovex.footballgame.bean.MatchHallInfo;
import com.elnovex.footballgame.util.MyBitmapUtils;
import com.elnovex.footballgame.util.MyToast;

import java.util.List;

/**
 * 球队历史Activity
 */
public class TeamDetailActivity extends BaseActivity implements
        PullToRefreshBase.OnRefreshListener2<ListView> {
    LinearLayout noDataLayout;
    TextView nodataTextView;
    /**
     * Request code for the filter screen started from the select button.
     */
    public static final int ATTRNTION = 0;
    private PullToRefreshListView listView;
    private ImageButton btn_hall_shaixuan;
    private MatchHall matchHall;
    private List<MatchHallInfo> matchHallInfos;
    private MatchAdapter matchAdapter;
    private String teamName = "";
    private String passive_id = "";
    /**
     * Page last asked for. Pull-up raises it, and failed later pages lower it again.
     */
    private int pageno = 1;
    
    /**
     * Filter values sent with every request. Before the user picks a filter, they are sent as "",
     * "0" and "0".
     */
    private String date = "";
	private int format = 0;
	private int grade = 0;

    @Override
    protected void initHead() {
        // The team name from the intent is used only as the screen title.
        teamName = getIntent().getStringExtra("name");
        tv_head_left_shuaixuan.setVisibility(View.GONE);
        tv_head_title.setText(teamName);
        tv_head_left_back.setVisibility(View.VISIBLE);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_teamhistory);
    }

    @Override
    protected void findViewById() {
        listView = (PullToRefreshListView) findViewById(R.id.team_his_listview);
        btn_hall_shaixuan = (ImageButton) findViewById(R.id.btn_history_add);
        noDataLayout=(LinearLayout) findViewById(R.id.layout_his_nodata);
        nodataTextView=(TextView) findViewById(R.id.tv_his_nodata);
        ImageView nodataImageview=(ImageView) findViewById(R.id.his_animation_nodata);
        Bitmap readBitMap = MyBitmapUtils.readBitMap(TeamDetailActivity.this, R.drawable.animation02);
        nodataImageview.setImageBitmap(readBitMap);
        nodataTextView.setText(R.string.attteam);
        btn_hall_shaixuan.setImageResource(R.drawable.select);
        // BOTH enables pull-down and pull-up, which call onPullDownToRefresh and onPullUpToRefresh
        // on this activity.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(this);
    }

    @Override
    protected void setUpView() {
        // The team whose matches are listed. It is posted as team_id.
        passive_id = getIntent().getStringExtra("passive_id");
        getData(String.valueOf(format), date, String.valueOf(grade), pageno);
    }

    @Override
    protected void setListener() {
        btn_hall_shaixuan.setOnClickListener(this);
    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.btn_history_add:
                Intent intent = new Intent(TeamDetailActivity.this,
                        MatchPopActivity.class);
                startActivityForResult(intent, ATTRNTION);
                break;

            default:
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a confirmed filter reloads. A cancelled filter screen leaves the list and filter as
        // they were.
        if (resultCode == RESULT_OK) {
            date = data.getStringExtra("date");
            format = data.getIntExtra("format", 0);
            grade = data.getIntExtra("grade", 0);
            // A new filter restarts paging, so the list is replaced rather than extended.
            pageno = 1;
            getData(String.valueOf(format), date, String.valueOf(grade), pageno);
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * The pageno parameter shadows the field. The callbacks read this request's page and write the
     * field through TeamDetailActivity.this.
     */
    private void getData(String format, String schedule_time, String grade,
                         final int pageno) {
        // Both callbacks close this dialog before doing anything else.
        MyToast.showProgressDialog(this);
        RequestParams params = new RequestParams();
        params.addBodyParameter("team_id", passive_id);
        params.addBodyParameter("format", format);
        params.addBodyParameter("schedule_time", schedule_time);
        params.addBodyParameter("grade", grade);
        params.addBodyParameter("pageno", String.valueOf(pageno));
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, "https://api.example/game/list", params,
                new RequestCallBack<String>() {

                    @Override
                    public void onFailure(HttpException arg0, String arg1) {
                        MyToast.closeDialog();
                        MyToast.showToast(TeamDetailActivity.this, arg1);
                        // A failed later page is asked for again by the next pull-up.
                        if (pageno > 1) {
                            TeamDetailActivity.this.pageno = pageno - 1;
                        }
                        listView.onRefreshComplete();
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> arg0) {
                        MyToast.closeDialog();
                        // The reply is parsed with fastjson into MatchHall. Only a "succ" msg
                        // changes the list.
                        matchHall = JSON.parseObject(arg0.result, MatchHall.class);
                        String msg = matchHall.getMsg();
                        if (msg.equals("succ")) {
                            MatchHallData data = matchHall.getData();
                            // Page 1 gets a new list and a new adapter, which drops earlier pages
                            // and older filter results.
                            if (pageno == 1) {
                                matchHallInfos = data.getInfo();
                                matchAdapter = new MatchAdapter(matchHallInfos, TeamDetailActivity.this);
                                listView.setAdapter(matchAdapter);
                            } else {
                                // Later pages append to matchHallInfos, and the shared
                                // notifyDataSetChanged call below shows them.
                                if (data.getInfo().size() > 0) {
                                    matchHallInfos.addAll(data.getInfo());
                                }
                            }
                            // total is the server's count as a string. Zero shows the no-data
                            // layout over the list, and any other value hides it.
                            if(Integer.parseInt(data.getTotal())==0){
                            	noDataLayout.setVisibility(View.VISIBLE);
                            }else{
                            	noDataLayout.setVisibility(View.GONE);
                            }
                            matchAdapter.notifyDataSetChanged();
                            listView.onRefreshComplete();

                        } else {
                            MyToast.showToast(TeamDetailActivity.this, msg);
                            // Same rollback as in onFailure. For example, a refused page 3 sets
                            // the field back to 2, so the next pull-up asks for 3 again.
                            if (pageno > 1) {
                                TeamDetailActivity.this.pageno = pageno - 1;
                            }
                            listView.onRefreshComplete();
                        }

                    }
                });
    }

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Pull-down always reloads from page 1 with the current filter.
		pageno = 1;
		getData(String.valueOf(format), date, String.valueOf(grade), pageno);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Incremented before the request, so the number sent is one past the last page loaded;
		// until a first page has arrived, page 1 is asked for again.
		if (matchHallInfos != null) {
			pageno++;
		}
		getData(String.valueOf(format), date, String.valueOf(grade), pageno);
	}
}
