/*
 * Shows one match's details and the teams that have taken up its challenge, and lets the user
 * accept or withdraw from it. setUpView reads the intent flag, picks an endpoint and an id, and
 * acceptList posts it. On "succ" the reply goes to setResult, which fills the labels and builds
 * the pages of accepted-team logos for the ViewPager. The isaccept field is shared by setResult,
 * the click handler and acceptData: it picks the endpoint to call and is flipped after each
 * successful call. setUpView and setListener use views bound in findViewById, so binding must come
 * first.
 */
package com.elnovex.footballgame.activities;

import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.elnovex.footballgame.R;
import com.elnovex.footballgame.adapter.MeViewPagerAdapter;
import com.elnovex.footballgame.base.BaseActivity;
import com.elnovex.footballgame.base.MyApplication;
import com.elnovex.footballgame.bean.AcceptInfo;
import com.elnovex.footballgame.bean.FaqiInfoBean;
import com.elnovex.footballgame.bean.FaqiInfoData;
import com.elnovex.footballgame.util.CircleImageView;
import com.elnovex.footballgame.util.FormatTextUtil;
import com.elnovex.footballgame.util.MyToast;
import com.elnovex.footballgame.util.PreferenceUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择信息Activity
 */
public class SelectInfoActivity extends BaseActivity {
    private ImageView iv_info_header;
    private TextView tv_info_teamname;
    private TextView tv_info_battle;
    private TextView tv_info_time;
    private TextView tv_info_format;
    private TextView tv_info_address;
    private TextView tv_info_remark;
    private TextView tv_info_limit;//限制
    private ImageButton btn_info_yingzhan;
    private TextView tv_info_grade;//等级
    /**
     * Both ids come from the launching intent. game_id is also the id that acceptData posts,
     * whichever flag opened the screen.
     */
    private String game_id;
    private String message_id;

    private ImageButton btn_info_left;
    private ImageButton btn_info_right;
    private ViewPager select_viewPager;
    /**
     * Set from the server reply in acceptList, then flipped by acceptData on success. It picks
     * which endpoint the button calls.
     */
    private int isaccept = 0;//0:未应战  1已应战
    private int index = 0;
    /**
     * Number of accepted-team logos on one ViewPager page.
     */
    private int row = 3;
    private RelativeLayout layout_info_list;
    /**
     * Index of the page being shown. The arrow buttons step it, and onPageSelected sets it to
     * whatever page the pager lands on.
     */
    private int nowPosition = 0;
    /**
     * One horizontal LinearLayout per page, built by setResult. isShow reads its size to decide
     * which arrows to show.
     */
    private List<View> list = new ArrayList<View>();
    /**
     * Read once, when the activity object is built, and sent as team_token with every request.
     */
    private String token = PreferenceUtil.loadString(
            MyApplication.TEAMTOKEN, "");

    @Override
    protected void initHead() {
        tv_head_left_shuaixuan.setVisibility(View.GONE);
        tv_head_title.setText("比赛信息");
        tv_head_left_back.setVisibility(View.VISIBLE);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_selectinfo);
    }

    @Override
    protected void findViewById() {
        findViewById(R.id.view).setBackgroundResource(R.drawable.gengyishi_line);
        iv_info_header = (ImageView) findViewById(R.id.iv_info_header);
        tv_info_teamname = (TextView) findViewById(R.id.tv_info_teamname);
        tv_info_battle = (TextView) findViewById(R.id.tv_info_battle);
        tv_info_time = (TextView) findViewById(R.id.tv_info_time);
        tv_info_format = (TextView) findViewById(R.id.tv_info_format);
        tv_info_address = (TextView) findViewById(R.id.tv_info_address);
        tv_info_remark = (TextView) findViewById(R.id.tv_info_remark);
        tv_info_limit = (TextView) findViewById(R.id.tv_info_limit);
        tv_info_limit.setVisibility(View.VISIBLE);
        btn_info_yingzhan = (ImageButton) findViewById(R.id.btn_info_yingzhan);
        tv_info_grade = (TextView) findViewById(R.id.tv_info_grade);
        tv_info_grade.setVisibility(View.VISIBLE);
        btn_info_left = (ImageButton) findViewById(R.id.btn_info_left);
        btn_info_right = (ImageButton) findViewById(R.id.btn_info_right);
        select_viewPager = (ViewPager) findViewById(R.id.select_viewpager);
        layout_info_list = (RelativeLayout) findViewById(R.id.layout_info_list);
    }

    @Override
    protected void setUpView() {
        game_id = getIntent().getStringExtra("game_id");
        message_id = getIntent().getStringExtra("message_id");

        // Only these three flag values start a request. Any other value leaves the screen empty.
        String flag = getIntent().getStringExtra("selectinfo");
        // The host's view loads by game_id with the accept button hidden, so it only lists the
        // challengers.
        if (flag.equals("match_host")) {
            btn_info_yingzhan.setVisibility(View.GONE);
            acceptList("https://api.example/game/mxiang", "game_id", game_id);
        } else if (flag.equals("message")) {
            btn_info_yingzhan.setVisibility(View.VISIBLE);
            acceptList("https://api.example/game/msgdetail", "message_id", message_id);
        } else if (flag.equals("match_guest")) {
            btn_info_yingzhan.setVisibility(View.VISIBLE);
            acceptList("https://api.example/game/mxiang", "game_id", game_id);
        }
    }

    @Override
    protected void setListener() {
        btn_info_yingzhan.setOnClickListener(this);
        btn_info_left.setOnClickListener(this);
        btn_info_right.setOnClickListener(this);
    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.btn_info_yingzhan:
                // Each state sends the toast text and button image for the state it moves to. For
                // example, accepting shows the cancel image once it succeeds.
                if (isaccept == 0) {
                    acceptData("https://api.example/game/accept", "应战", R.drawable.btn_cancel_change);
                } else if (isaccept == 1) {
                    acceptData("https://api.example/game/cancel", "取消应战", R.drawable.btn_yingzhan_change);
                }

                break;
            case R.id.btn_info_left:
                // Only the pager page changes here. onPageSelected then sets nowPosition and the
                // arrow visibility again.
                select_viewPager.setCurrentItem(--nowPosition);
                break;
            case R.id.btn_info_right:
                select_viewPager.setCurrentItem(++nowPosition);
                break;

            default:
                break;
        }
    }

    //应战事件
    private void acceptData(final String url, final String msg, final int resID) {
        // Posts the token and game_id to the accept or cancel endpoint. Only a "succ" reply
        // changes the button and isaccept; any other msg is shown as a toast.
        RequestParams params = new RequestParams();
        params.addBodyParameter("team_token", token);
        params.addBodyParameter("game_id", game_id);
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

            @Override
            public void onFailure(HttpException arg0, String arg1) {

            }

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                try {
                    JSONObject obj = new JSONObject(arg0.result);
                    String msg_info = obj.getString("msg");
                    if (msg_info.equals("succ")) {
                        MyToast.showToast(SelectInfoActivity.this, msg);
                        // resID already belongs to the new state, so the image and isaccept stay
                        // in step.
                        btn_info_yingzhan.setImageResource(resID);
                        // 应战与取消应战切换
                        isaccept = (isaccept == 0) ? 1 : 0;
                    } else {
                        MyToast.showToast(SelectInfoActivity.this, msg_info);
                    }
                } catch (JSONException e) {
                    // A reply that isn't valid JSON is only logged, and the state does not change.
                    e.printStackTrace();
                }
            }
        });
    }

    //请求应战列表
    private void acceptList(String url, String idName, String idValue) {
        // Posts the token plus one id, named by idName, and parses the reply with fastjson into
        // FaqiInfoBean.
        RequestParams params = new RequestParams();
        params.addBodyParameter("team_token", token);
        params.addBodyParameter(idName, idValue);
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

            @Override
            public void onFailure(HttpException arg0, String arg1) {
            }

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                FaqiInfoBean faqiInfoBean = JSON.parseObject(arg0.result, FaqiInfoBean.class);
                String msg = faqiInfoBean.getMsg();
                if (msg.equals("succ")) {
                    FaqiInfoData data = faqiInfoBean.getData();
                    // The server's value replaces the local one, so the button matches the server
                    // each time details load.
                    isaccept = data.getIsaccept();
                    String logo = data.getLogo();
                    String name = data.getName();
                    String grade = data.getGrade();
                    String points = data.getPoints();
                    String schedule_time = data.getSchedule_time();
                    String format = data.getFormat();
                    String playground = data.getPlayground();
                    String remark = data.getRemark();
                    String astrict = data.getAstrict();
                    List<AcceptInfo> accept = data.getAccept();
                    // The isaccept passed here is the field just set. setResult's parameter of the
                    // same name hides the field inside that method.
                    setResult(logo, name, grade, points, schedule_time, format, playground, astrict, remark, accept, isaccept);
                } else {
                    MyToast.showToast(SelectInfoActivity.this, msg);
                }
            }
        });
    }

    /**
     * Fills every label from the parsed reply, then builds one page per group of up to row logos.
     * With no accepted teams, the list area is hidden.
     */
    private void setResult(String logo, String name, String grade, String points,
                             String schedule_time, String format, String playground, String restrict,
                             String remark, List<AcceptInfo> accept, int isaccept) {
        // Logos are relative paths, joined to the host. An empty path shows the placeholder
        // instead.
        if (logo.length() != 0) {
            MyApplication.imageLoader.displayImage("http://api.example" + logo, iv_info_header);
        } else {
            iv_info_header.setImageResource(R.drawable.placeholder);
        }
        tv_info_teamname.setText("球队名称：" + name);
        tv_info_battle.setText("战斗力：" + points);
        tv_info_grade.setText("Lv：" + grade);
        // schedule_time is in seconds and is turned into milliseconds. For example, "1500000000"
        // becomes 1500000000000 before formatting.
        tv_info_time.setText("比赛时间：" + FormatTextUtil.dateTimeFormat(Long.valueOf(schedule_time) * 1000));
        tv_info_format.setText("比赛赛制：" + format + "人制");
        tv_info_address.setText("比赛地点：" + playground);

        if (!remark.equals("")) {
            tv_info_remark.setText("备注：" + remark);
        } else {
            tv_info_remark.setText("备注：暂无备注");
        }

        // Restriction codes 1 to 3 map to all teams, teams at or above this team's level, and
        // teams at or below it. Any other code leaves the label text as it was.
        if (restrict.equals("1")) {
            tv_info_limit.setText("限制：所有球队");
        } else if (restrict.equals("2")) {
            tv_info_limit.setText("限制：高于等于本队的球队");
        } else if (restrict.equals("3")) {
            tv_info_limit.setText("限制：低于等于本队的球队");
        }

        if (isaccept == 0) {
            btn_info_yingzhan.setImageResource(R.drawable.btn_yingzhan_change);
        } else if (isaccept == 1) {
            btn_info_yingzhan.setImageResource(R.drawable.btn_cancel_change);
        }

        if (accept.size() != 0) {
            layout_info_list.setVisibility(View.VISIBLE);

            // 每 row 个应战球队的头像放在一页
            LinearLayout layout = null;
            for (int i = 0; i < accept.size(); i++) {
                // Each index that is a multiple of row starts a new page. With row 3 and 7 teams,
                // pages start at indexes 0, 3 and 6.
                if (i % row == 0) {
                    layout = new LinearLayout(this);
                    layout.setOrientation(LinearLayout.HORIZONTAL);
                    layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    layout.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);
                }
                CircleImageView imageView = new CircleImageView(this);
                if (accept.get(i).getLogo().length() != 0) {
                    MyApplication.imageLoader.displayImage("http://api.example" + accept.get(i).getLogo(), imageView);
                } else {
                    imageView.setImageResource(R.drawable.placeholder);
                }
                // Each logo is 100 px wide and fills the page height, with 10 px of padding on
                // each side.
                imageView.setLayoutParams(new ViewGroup.LayoutParams(100, ViewGroup.LayoutParams.MATCH_PARENT));
                imageView.setPadding(10, 0, 10, 0);

                layout.addView(imageView);
                // A page is added once it holds row logos or the last team is placed. With 7
                // teams, pages are added at indexes 2, 5 and 6, giving pages of 3, 3 and 1.
                if ((i + 1) % row == 0 || i + 1 == accept.size()) {
                    list.add(layout);
                }
            }

            // Sets the arrows for the first page, because onPageSelected is not called for the
            // page shown at start.
            isShow(0);
            select_viewPager.setAdapter(new MeViewPagerAdapter(list));
            select_viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageSelected(int arg0) {
                    isShow(arg0);
                    nowPosition = arg0;
                }

                @Override
                public void onPageScrolled(int arg0, float arg1, int arg2) {

                }

                @Override
                public void onPageScrollStateChanged(int arg0) {

                }
            });
        } else {
            // INVISIBLE hides the area but keeps its space in the layout.
            layout_info_list.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Hides the right arrow on the last page and the left arrow on the first. With 3 pages,
     * position 0 shows only the right arrow and position 2 only the left. With one page, both are
     * hidden.
     */
    private void isShow(int position) {
        if (position == list.size() - 1) {
            btn_info_right.setVisibility(View.GONE);
        } else {
            btn_info_right.setVisibility(View.VISIBLE);
        }

        if (position == 0) {
            btn_info_left.setVisibility(View.GONE);
        } else {
            btn_info_left.setVisibility(View.VISIBLE);
        }
    }
}
