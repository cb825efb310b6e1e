/*
 * Shows one news item in a WebView and lets the user like it. The ShouyeBean passed as the
 * "shouye" extra supplies the news_id for the page URL and the starting like count. Tapping the
 * thumb icon posts that news_id to the click endpoint and replaces the count with the number the
 * server returns. Every tap sends a new request, and the displayed count is always the server's
 * latest reply, never a local increment.
 */
package com.elnovex.footballgame.activities;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.elnovex.footballgame.R;
import com.elnovex.footballgame.base.BaseActivity;
import com.elnovex.footballgame.bean.ShouyeBean;
import com.elnovex.footballgame.util.MyToast;

/** 资讯详情: 页面和点赞 */
public class DetailsActivity extends BaseActivity {
	private WebView web_detail;
	private ImageView iv_detail_good;
	private TextView tv_detail_likes;
	private ShouyeBean shouye;

	@Override
	protected void initHead() {
		tv_head_left_shuaixuan.setVisibility(View.GONE);
		tv_head_title.setText("资讯详情");
		tv_head_right.setVisibility(View.GONE);
		tv_head_left_back.setVisibility(View.VISIBLE);
	}

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_details);
	}

	@Override
	protected void findViewById() {
		web_detail = (WebView) findViewById(R.id.web_detail);
		iv_detail_good = (ImageView) findViewById(R.id.iv_detail_good);
		tv_detail_likes = (TextView) findViewById(R.id.tv_detail_likes);
	}

	@Override
	protected void setUpView() {
		// The "shouye" extra must be present, since the next two lines dereference it.
		shouye = (ShouyeBean) getIntent().getSerializableExtra("shouye");
		web_detail.loadUrl("http://api.example/news/details?news_id=" + shouye.getNews_id());
		tv_detail_likes.setText(shouye.getLikes());
	}

	@Override
	protected void setListener() {
		iv_detail_good.setOnClickListener(this);
	}

	@Override
	protected void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.iv_detail_good:
			RequestParams params = new RequestParams();
			params.addBodyParameter("news_id", shouye.getNews_id());
			HttpUtils httpUtils = new HttpUtils();
			httpUtils.send(HttpRequest.HttpMethod.POST, "https://api.example/news/click", params, new RequestCallBack<String>() {
				@Override
				public void onFailure(HttpException arg0, String arg1) {
					// On a network failure the library's message string is toasted as is.
					MyToast.showToast(DetailsActivity.this, arg1);
				}

				@Override
				public void onSuccess(ResponseInfo<String> responseInfo) {
					JSONObject object = JSON.parseObject(responseInfo.result);
					// Compared against the exact string "succ"; on success "data" holds the new
					// like count as text.
					if (object.getString("msg").equals("succ")) {
						tv_detail_likes.setText(object.getString("data"));
					} else {
						MyToast.showToast(DetailsActivity.this, object.getString("msg"));
					}
				}
			});
			break;
		default:
			break;
		}
	}
}
